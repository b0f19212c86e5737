// Stand-in for the groupie library (not served by any registry here): only the members this app calls.
package com.xwray.groupie;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class GroupieViewHolder extends RecyclerView.ViewHolder {

    /** The item bound to this holder, so that it can be unbound when the view is recycled. */
    Item item;

    public GroupieViewHolder(View rootView) {
        super(rootView);
    }
}
