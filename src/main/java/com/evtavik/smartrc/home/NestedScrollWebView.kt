/*
 * Lets a WebView act as a nested scrolling child, so a scrolling parent can take vertical drag
 * distance before and after the page scrolls. Every NestedScrollingChild method forwards to one
 * NestedScrollingChildHelper, and onTouchEvent drives that helper. A down starts a vertical nested
 * scroll. Each move offers the drag to the parent first, passes the rest to WebView and reports
 * what is left over. An up or cancel stops the nested scroll. lastTouchY and nestedOffsetY carry
 * state between the events of one gesture.
 */
package com.evtavik.smartrc.home

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.webkit.WebView
import androidx.core.view.MotionEventCompat
import androidx.core.view.NestedScrollingChild
import androidx.core.view.NestedScrollingChildHelper

open class NestedScrollWebView(context: Context, attrs: AttributeSet?): WebView(context, attrs), NestedScrollingChild
{
    // Finger y from the previous event, adjusted by how far the view has moved in the window.
    private var lastTouchY = 0
    // Total distance the parent has moved this view during the current gesture. It is added to
    // each event so WebView sees coordinates as if the view had stayed put, and it is reset on
    // each down.
    private var nestedOffsetY = 0
    // Filled by the helper: index 1 holds how far this view moved in the window during a dispatch.
    // In scrollConsumed, index 1 holds how much of dy the parent took.
    private val scrollOffset = IntArray(2)
    private val scrollConsumed = IntArray(2)

    // Declared above init so it already exists when init sets isNestedScrollingEnabled, whose
    // overridden setter writes to this helper.
    private val nestedScrollingHelper: NestedScrollingChildHelper = NestedScrollingChildHelper(this)
    private val context: Context

    init
    {
        this.isNestedScrollingEnabled = true
        this.context = context
    }

    override fun dispatchNestedFling(velocityX: Float, velocityY: Float, consumed: Boolean): Boolean
    {
        return this.nestedScrollingHelper.dispatchNestedFling(velocityX, velocityY, consumed)
    }

    override fun dispatchNestedPreFling(velocityX: Float, velocityY: Float): Boolean
    {
        return this.nestedScrollingHelper.dispatchNestedPreFling(velocityX, velocityY)
    }

    override fun dispatchNestedPreScroll(dx: Int, dy: Int, consumed: IntArray?, offsetInWindow: IntArray?): Boolean
    {
        return this.nestedScrollingHelper.dispatchNestedPreScroll(dx, dy, consumed, offsetInWindow)
    }

    override fun dispatchNestedScroll(dxConsumed: Int, dyConsumed: Int, dxUnconsumed: Int, dyUnconsumed: Int, offsetInWindow: IntArray?): Boolean
    {
        return this.nestedScrollingHelper.dispatchNestedScroll(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, offsetInWindow)
    }

    override fun hasNestedScrollingParent(): Boolean
    {
        return this.nestedScrollingHelper.hasNestedScrollingParent()
    }

    override fun isNestedScrollingEnabled(): Boolean
    {
        return this.nestedScrollingHelper.isNestedScrollingEnabled
    }

    override fun onTouchEvent(ev: MotionEvent): Boolean
    {
        // Works on a copy so the offsets applied below do not change the event the caller passed
        // in.
        val event = MotionEvent.obtain(ev)
        val action = MotionEventCompat.getActionMasked(event)

        if (action == MotionEvent.ACTION_DOWN)
        {
            this.nestedOffsetY = 0
        }

        // Read before any offset is applied, so deltaY uses the raw touch position.
        val eventY = event.y.toInt()

        event.offsetLocation(0f, this.nestedOffsetY.toFloat())

        var result: Boolean

        when (action)
        {
            MotionEvent.ACTION_MOVE -> {
                // Positive when the finger moves up. Example: lastTouchY 500 and eventY 480 give
                // deltaY 20. If the parent then consumes 15 and moves the view up by 15 (offset
                // -15), deltaY drops to 5, lastTouchY becomes 495 and nestedOffsetY becomes -15.
                var deltaY = this.lastTouchY - eventY


                if (this.dispatchNestedPreScroll(0, deltaY, this.scrollConsumed, this.scrollOffset))
                {
                    deltaY -= this.scrollConsumed[1]
                    this.lastTouchY = eventY - this.scrollOffset[1]
                    event.offsetLocation(0f, -this.scrollOffset[1].toFloat())

                    this.nestedOffsetY += this.scrollOffset[1]
                }

                // WebView scrolls its own content with the event after the parent's share has been
                // taken out.
                result = super.onTouchEvent(event)

                // Reports the leftover deltaY as unconsumed so the parent can take it. Any
                // movement of the view is folded into the event, nestedOffsetY and lastTouchY in
                // the same way as in the pre-scroll step.
                if (this.dispatchNestedScroll(0, this.scrollOffset[1], 0, deltaY, this.scrollOffset))
                {
                    event.offsetLocation(0f, this.scrollOffset[1].toFloat())
                    this.nestedOffsetY += this.scrollOffset[1]
                    this.lastTouchY -= this.scrollOffset[1]
                }
            }
            MotionEvent.ACTION_DOWN -> {
                result = super.onTouchEvent(event)
                this.lastTouchY = eventY
                // Started after WebView handles the down, so later moves have a parent to dispatch
                // to. If no parent accepts, the helper's dispatch calls return false and do
                // nothing.
                this.startNestedScroll(View.SCROLL_AXIS_VERTICAL)
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                result = super.onTouchEvent(event)
                this.stopNestedScroll()
            }
            else -> {
                // Other actions, such as a second finger's down and up, go to the WebView as they
                // are.
                result = super.onTouchEvent(event)
            }
        }
        return result
    }

    override fun setNestedScrollingEnabled(enabled: Boolean)
    {
        this.nestedScrollingHelper.isNestedScrollingEnabled = enabled
    }

    override fun startNestedScroll(axes: Int): Boolean
    {
        return this.nestedScrollingHelper.startNestedScroll(axes)
    }

    override fun stopNestedScroll()
    {
        this.nestedScrollingHelper.stopNestedScroll()
    }
}
