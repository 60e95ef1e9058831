package com.evtavik.smartrc.media.slidingpanel

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * 스크롤을 비활성화 할 수 있는 옵션이 지원되는 LinearLayoutManager.
 * horizontalScrollEnabled를 true로 넣어야 스크롤링이 가능
 */

class MyLinearLayoutManager(context: Context) : LinearLayoutManager(context) {

    /**
     * Scrolling is allowed by default; the panel turns it off while collapsed.
     */
    var horizontalScrollEnabled = true

    init {
        orientation = RecyclerView.HORIZONTAL
    }

    override fun canScrollHorizontally(): Boolean {
        // Both the flag and the horizontal orientation must allow scrolling.
        return horizontalScrollEnabled && super.canScrollHorizontally()
    }
}
