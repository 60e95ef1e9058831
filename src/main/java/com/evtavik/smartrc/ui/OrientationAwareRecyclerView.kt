/*
 * RecyclerView that declines to intercept a move when the drag runs mainly along an axis its
 * layout manager cannot scroll, leaving that gesture to its children. Each down event records the
 * start point that later moves are measured from, and passThrough turns a down event into an up
 * for the default handling.
 */
package com.evtavik.smartrc.ui

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.abs

open class OrientationAwareRecyclerView : RecyclerView {

    private var lastX = 0f
    private var lastY = 0f

    // When set, a down event is passed on as ACTION_UP instead
    private var passThrough = false

    constructor (context: Context, attrs: AttributeSet?) : super(context, attrs){
        // passThrough is cleared whenever ScrollListener reports that a scroll has ended.
        addOnScrollListener(object :ScrollListener(){
            override fun onScrolledEnd(absVSpeed: Float, pastVisibleItems: Int) {
                this@OrientationAwareRecyclerView.passThrough = false
            }
        })
    }

    open override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        var intercept = true
        val layoutManager = layoutManager
        // Without a layout manager the scrollable axes are unknown, so default handling applies
        // unchanged.
        if (layoutManager == null) {
            return super.onInterceptTouchEvent(ev)
        }
        val action = ev.actionMasked

        when (action) {
            MotionEvent.ACTION_MOVE -> {
                // Compare change of x and y positions, and select which ever is greater
                val x = ev.x
                val y = ev.y
                val dx = x - lastX
                val dy = y - lastY
                // Example: a drag of dx 5 and dy 20 compares 20 > 5 and asks canScrollVertically.
                // A vertical list intercepts, while a horizontal-only list returns false here.
                intercept =
                    if (abs(dy) > abs(dx)) layoutManager.canScrollVertically() else layoutManager.canScrollHorizontally()

            }
            MotionEvent.ACTION_DOWN -> {
                lastX = ev.x
                lastY = ev.y
                // Deliver a copy of the down event as ACTION_UP instead
                if (passThrough) {
                    // A copy is obtained rather than editing ev, so the original event keeps
                    // ACTION_DOWN.
                    val motionEvent = MotionEvent.obtain(ev).apply {
                        this.action = MotionEvent.ACTION_UP
                    }
                    return super.onInterceptTouchEvent(motionEvent)
                }
            }
        }

        // Even when interception is allowed, super makes the final decision.
        return if (intercept) {
            super.onInterceptTouchEvent(ev)
        } else {
            false
        }
    }
}
