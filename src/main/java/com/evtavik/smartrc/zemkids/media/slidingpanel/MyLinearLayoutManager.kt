/*
 * Horizontal LinearLayoutManager whose horizontal scrolling the caller can turn off and on at
 * runtime.
 */
package com.evtavik.smartrc.zemkids.media.slidingpanel

import android.content.Context

import androidx.recyclerview.widget.LinearLayoutManager

class MyLinearLayoutManager(context: Context) : LinearLayoutManager(context) {
    private var scrollEnabled: Boolean = true

    init {
        this.orientation = LinearLayoutManager.HORIZONTAL
    }

    /**
     * When scrolling is disabled this returns false, so the RecyclerView ignores horizontal drags.
     */
    override fun canScrollHorizontally(): Boolean {
        return scrollEnabled && super.canScrollHorizontally()
    }

    fun setScrollEnabled(scrollEnabled: Boolean) {
        this.scrollEnabled = scrollEnabled
    }
}
