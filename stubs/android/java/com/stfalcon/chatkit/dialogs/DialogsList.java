// Stand-in for the ChatKit library (not served by any registry here): only the members this app calls.
package com.stfalcon.chatkit.dialogs;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A RecyclerView that only takes a DialogsListAdapter.
 */
public class DialogsList extends RecyclerView {

    public DialogsList(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setAdapter(Adapter adapter) {
        throw new IllegalArgumentException("You can't set adapter to DialogsList. Use #setAdapter(DialogsListAdapter) instead.");
    }

    public void setAdapter(DialogsListAdapter<?> adapter) {
        super.setAdapter(adapter);
    }
}
