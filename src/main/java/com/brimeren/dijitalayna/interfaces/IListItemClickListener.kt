package com.brimeren.dijitalayna.interfaces

/**
 * Receives the tapped row's item with its own type.
 */
fun interface IListItemClickListener<T> {
    fun OnListItemClicked(listItem: T)
}
