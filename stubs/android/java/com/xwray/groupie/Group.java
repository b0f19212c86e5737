// Stand-in for the groupie library (not served by any registry here): only the members this app calls.
package com.xwray.groupie;

/**
 * A run of adapter rows: one Item, or a Section with its header.
 */
public interface Group {

    int getItemCount();

    Item getItem(int position);
}
