package com.brimeren.dijitalayna.utils

import androidx.recyclerview.widget.RecyclerView

/**
 * Calls hide() once when the list is scrolled down past HIDE_THRESHOLD pixels while shown, and
 * show() once when it is scrolled up past the same distance while hidden.
 */
abstract class MyRecyclerScroll : RecyclerView.OnScrollListener() {
    private var scrolledDistance = 0
    private var controlsVisible = true

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        // Only movement towards the other state is counted.
        if ((controlsVisible && dy > 0) || (!controlsVisible && dy < 0)) {
            scrolledDistance += dy
        }

        if (controlsVisible && scrolledDistance > HIDE_THRESHOLD) {
            hide()
            controlsVisible = false
            scrolledDistance = 0
        } else if (!controlsVisible && scrolledDistance < -HIDE_THRESHOLD) {
            show()
            controlsVisible = true
            scrolledDistance = 0
        }
    }

    abstract fun show()

    abstract fun hide()

    companion object {
        private const val HIDE_THRESHOLD = 20
    }
}
