package com.evtavik.smartrc.ui

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.abs

/**
 * A scroll listener told once a scroll comes to rest: the vertical distance of the last scroll
 * step and how many items lie above the first visible one.
 */
abstract class ScrollListener : RecyclerView.OnScrollListener() {
    private var lastDy = 0

    abstract fun onScrolledEnd(absVSpeed: Float, pastVisibleItems: Int)

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        lastDy = dy
    }

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            val pastVisibleItems = (recyclerView.layoutManager as? LinearLayoutManager)?.findFirstVisibleItemPosition() ?: 0
            onScrolledEnd(abs(lastDy).toFloat(), pastVisibleItems)
        }
    }
}
