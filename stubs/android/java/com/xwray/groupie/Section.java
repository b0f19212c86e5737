// Stand-in for the groupie library (not served by any registry here): only the members this app calls.
package com.xwray.groupie;

/**
 * A group shown as its header's rows.
 */
public class Section implements Group {

    private Group header;

    public void setHeader(Group header) {
        this.header = header;
    }

    @Override
    public int getItemCount() {
        return header == null ? 0 : header.getItemCount();
    }

    @Override
    public Item getItem(int position) {
        if (header == null) throw new IndexOutOfBoundsException("Section has no rows, asked for " + position);
        return header.getItem(position);
    }
}
