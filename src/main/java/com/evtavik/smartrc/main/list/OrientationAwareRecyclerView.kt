/*
 * Intercepts a touch only when its layout manager can scroll along the gesture's dominant axis, so
 * child views can take other swipes. The down position is recorded on ACTION_DOWN, and each move
 * is compared against it.
 */
package com.evtavik.smartrc.main.list

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView

class OrientationAwareRecyclerView(
    context: Context, attrs: AttributeSet?
): RecyclerView(context, attrs) {

    // Set by the scroll listener; when true, the next ACTION_DOWN is passed on as ACTION_UP
    internal var forwardCancel = false

    private var downX = 0f

    private var downY = 0f

    init {
        addOnScrollListener(OrientationScrollListener(this))
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onInterceptTouchEvent(e: MotionEvent): Boolean {
        // Without a layout manager, the default interception applies.
        val layoutManager = layoutManager ?: return super.onInterceptTouchEvent(e)
        val x: Float
        val y: Float
        when (e.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downX = e.x
                downY = e.y
                if (forwardCancel) {
                    // Intercepts on a copy of the event whose action is set to UP, then recycles
                    // the copy, leaving the original event untouched.
                    return e.let { ev ->
                        val cancel = MotionEvent.obtain(ev).also { e ->
                            e.action = MotionEvent.ACTION_UP
                        }
                        super.onInterceptTouchEvent(cancel).also { cancel.recycle() }
                    }
                }
            }

            MotionEvent.ACTION_MOVE -> {
                x = e.x
                y = e.y
                val dx = Math.abs(x - downX)
                val dy = Math.abs(y - downY)
                // For example, a down at (0,0) and a move to (10,30) give dy 30 > dx 10, so
                // vertical scrollability decides. Ties go to the horizontal check.
                val canScroll = if (dy > dx) {
                    layoutManager.canScrollVertically()
                } else {
                    layoutManager.canScrollHorizontally()
                }
                if (!canScroll) {
                    return false
                }
            }
        }

        return super.onInterceptTouchEvent(e)
    }

}
