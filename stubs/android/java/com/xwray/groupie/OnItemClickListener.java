// Stand-in for the groupie library (not served by any registry here): only the members this app calls.
package com.xwray.groupie;

import android.view.View;

public interface OnItemClickListener {

    void onItemClick(Item item, View view);
}
