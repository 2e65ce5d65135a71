/*
 * Turns RecyclerView scroll callbacks into page-change and load-more calls, for lists that use a
 * LinearLayoutManager.
 */
package com.video.cotton.weight

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/** Reports the first visible position when it changes, and the end of the list when reached. */
abstract class RecyclerViewScrollListener : RecyclerView.OnScrollListener() {
    /**
     * -1 matches no real position, so the first visible item is always reported once.
     */
    private var lastPosition = -1

    abstract fun onPageChanged(i: Int)
    abstract fun onLoadMore()

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        val manager = recyclerView.layoutManager as? LinearLayoutManager ?: return
        val first = manager.findFirstVisibleItemPosition()
        if (first != RecyclerView.NO_POSITION && first != lastPosition) {
            lastPosition = first
            onPageChanged(first)
        }
    }

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        // Fires on each stop at the bottom, not just once: every time a non-empty list goes idle
        // and cannot scroll further down, onLoadMore runs again.
        if (newState == RecyclerView.SCROLL_STATE_IDLE && !recyclerView.canScrollVertically(1) &&
            (recyclerView.adapter?.itemCount ?: 0) > 0) onLoadMore()
    }
}
