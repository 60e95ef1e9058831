package com.evtavik.smartrc.ui

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.FrameLayout
import androidx.viewpager2.widget.ViewPager2
import kotlin.math.abs
import kotlin.math.sign

class NestedScrollableHost : FrameLayout {

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    /**
     * Walks up the ancestors to the nearest ViewPager2, even if it is several levels up. Returns
     * null when there is none.
     */
    private val parentViewPager: ViewPager2?
        get() {
            var viewParent = parent
            var childParent = null as? View?

            if ( viewParent is View )
                childParent = viewParent

            while ( childParent != null && childParent !is ViewPager2) {

                viewParent = childParent.parent
                if ( viewParent is View )
                    childParent = viewParent
                else
                    childParent = null

            }

            if ( childParent is ViewPager2 ) {
                return childParent
            }
            return null
        }

    private val child: View?
        get() {
            // Only the first child is checked for scrollability; any other children are ignored.
            return if (this.childCount > 0) this.getChildAt(0) else null
        }

    /**
     * Used for tracking when a drag has started. Set to the initial x/y value then compared
     * to the current x/y to calculate whether the user has dragged or not and what direction.
     */
    private var lastX = 0f
    private var lastY = 0f

    /**
     * Cache the touch slop from the context that created the view.
     */
    private var touchSlop: Int = ViewConfiguration.get(context).scaledTouchSlop


    /**
     * Returns whether the child can scroll along the given axis.
     *
     * @param orientation the axis to check, as a ViewPager2 orientation.
     * @param delta the scroll delta; the direction checked is the negated sign of it.
     * @return true if the child view can scroll in that direction
     */
    private fun canChildScroll(orientation: Int, delta: Float): Boolean {
        // The sign is negated because a positive finger delta scrolls content toward its start.
        // For example, delta 1f checks direction -1.
        val direction = -sign(delta).toInt()
        return when (orientation) {
            // Any other orientation value throws.
            ViewPager2.ORIENTATION_HORIZONTAL -> child?.canScrollHorizontally(direction) ?: false
            ViewPager2.ORIENTATION_VERTICAL -> child?.canScrollVertically(direction) ?: false
            else -> throw IllegalArgumentException()
        }
    }

    /**
     * Decides whether parents may intercept the current gesture, based on the parent
     * ViewPager2's orientation, the drag direction and whether the child can scroll.
     */
    private fun handleTouchEvent(event: MotionEvent) {

        // Without a ViewPager2 ancestor, parents keep their normal interception.
        val orientation = parentViewPager?.orientation ?: return

        // Early return if child can't scroll in same direction as parent
        if (!canChildScroll(orientation, -1f) && !canChildScroll(orientation, 1f)) {
            return
        }

        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                lastX = event.x
                lastY = event.y
                // Allow child to scroll by not intercepting touch events
                parent.requestDisallowInterceptTouchEvent(true)
            }

            MotionEvent.ACTION_MOVE -> {
                val dx: Float = event.x - lastX
                val dy: Float = event.y - lastY
                // Movement along the pager axis is halved, so it needs twice the slop to count.
                // With slop 8 and a horizontal pager, dx must exceed 16 px but dy only 8 px.
                val scaledDx = (if (orientation == ViewPager2.ORIENTATION_HORIZONTAL) .5f else 1f) * abs(dx)
                val scaledDy = (if (orientation == ViewPager2.ORIENTATION_VERTICAL) .5f else 1f) * abs(dy)
                // Below the slop nothing changes, and the disallow request from ACTION_DOWN stays
                // in force.
                if (scaledDx > touchSlop || scaledDy > touchSlop) {
                    when {
                        (orientation == ViewPager2.ORIENTATION_HORIZONTAL) == (scaledDy > scaledDx) -> {
                            // Gesture is perpendicular, allow all parents to intercept
                            parent.requestDisallowInterceptTouchEvent(false)
                        }
                        canChildScroll(orientation, if (orientation == ViewPager2.ORIENTATION_HORIZONTAL) dx else dy) -> {
                            // Child can scroll, disallow all parents to intercept
                            parent.requestDisallowInterceptTouchEvent(true)
                        }
                        else -> {
                            // Child cannot scroll, allow all parents to intercept
                            parent.requestDisallowInterceptTouchEvent(false)
                        }
                    }
                }
            }
        }
    }

    /**
     * Updates the parents' interception state for the event before the default handling.
     *
     * @param e the motion event being dispatched to the view group.
     *
     * @return the result of the default interception.
     */
    override fun onInterceptTouchEvent(e: MotionEvent): Boolean {
        // Runs before the default handling so the parent requests apply to this event. The return
        // value is always the FrameLayout default.
        handleTouchEvent(e)
        return super.onInterceptTouchEvent(e)
    }
}
