// Stand-in for the groupie library's kotlin-android-extensions module (not served by any registry here): only the members this app calls.
package com.xwray.groupie.kotlinandroidextensions

import android.view.View

/**
 * An item whose holder is the LayoutContainer GroupieViewHolder below.
 */
abstract class Item : com.xwray.groupie.Item<GroupieViewHolder>() {

    override fun createViewHolder(itemView: View): GroupieViewHolder = GroupieViewHolder(itemView)
}
