/*
 * Tab bar that, before each measure, gives every tab view a minimum width equal to the screen
 * width divided by the tab count, less 30 pixels.
 */
package com.evtavik.smartrc.ui

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup

class CustomTabLayout : com.google.android.material.tabs.TabLayout {

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Give each tab a minimum width of an equal share of the screen width
        var width = 0
        // The first child of TabLayout holds the tab views. An empty strip skips the division by
        // zero.
        val linearLayout = getChildAt(0) as ViewGroup
        val tabCnt = linearLayout.childCount
        if (tabCnt == 0) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
            return
        }
        width = context.resources.displayMetrics.widthPixels / tabCnt

        for (idx in 0 until tabCnt) {
            // For example, a 1080px-wide screen with 4 tabs gives each tab a 240px minimum.
            linearLayout.getChildAt(idx).minimumWidth = width - 30
        }

        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }
}
