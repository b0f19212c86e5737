// Stand-in for the groupie library (not served by any registry here): only the members this app calls.
package com.xwray.groupie;

import android.view.View;

import java.util.concurrent.atomic.AtomicLong;

/**
 * One adapter row. Its layout is also its view type; each instance has its own stable id.
 */
public abstract class Item<VH extends GroupieViewHolder> implements Group {

    private static final AtomicLong ID_COUNTER = new AtomicLong();

    private final long id = ID_COUNTER.incrementAndGet();

    public abstract void bind(VH viewHolder, int position);

    public abstract int getLayout();

    public void unbind(VH viewHolder) {
    }

    public int getSpanSize(int spanCount, int position) {
        return spanCount;
    }

    @SuppressWarnings("unchecked")
    public VH createViewHolder(View itemView) {
        return (VH) new GroupieViewHolder(itemView);
    }

    long getId() {
        return id;
    }

    @Override
    public int getItemCount() {
        return 1;
    }

    @Override
    public Item getItem(int position) {
        if (position != 0) throw new IndexOutOfBoundsException("Item has one row, asked for " + position);
        return this;
    }
}
