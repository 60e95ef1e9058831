package com.evtavik.smartrc.main.list

import androidx.recyclerview.widget.RecyclerView

/**
 * Tells the list whether it is still settling after a fling: a touch that lands meanwhile only
 * stops the fling, so the list passes that ACTION_DOWN on as ACTION_UP.
 */
internal class OrientationScrollListener(private val view: OrientationAwareRecyclerView) : RecyclerView.OnScrollListener() {
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        view.forwardCancel = newState == RecyclerView.SCROLL_STATE_SETTLING
    }
}
