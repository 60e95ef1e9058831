/*
 * Wraps one scrollable child inside a ViewPager2 so that drags the child can still handle along
 * the pager's axis stay with the child, while other drags go to the pager. onInterceptTouchEvent
 * passes each event to updateParentIntercept. That method finds the nearest ViewPager2 ancestor,
 * asks the first child whether it can scroll, and switches requestDisallowInterceptTouchEvent on
 * the parent chain. lastTouchX and lastTouchY are set on ACTION_DOWN and read on each later
 * ACTION_MOVE, so every move is measured from the down point. On its first attach the host also
 * multiplies its padding, margins, positive width and height, and minimum height by
 * Utils2.getScreenScale.
 */
package com.evtavik.smartrc.ui

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.viewpager2.widget.ViewPager2
import com.evtavik.smartrc.util.Utils2
import kotlin.math.absoluteValue

class TabletNestedScrollableHost @JvmOverloads constructor(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    /**
     * Pixel distance that a scaled move must exceed before the host decides who handles the
     * gesture.
     */
    private var touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    private var attached = false
    private var lastTouchX = 0f
    private var lastTouchY = 0f
    /**
     * First child or null; with no child canChildScroll answers false, so updateParentIntercept
     * returns early.
     */
    private val child: View? get() = if (childCount > 0) getChildAt(0) else null
    /**
     * Walks up the ancestors until it reaches a ViewPager2 and returns null if there is none; it
     * is recomputed on every read.
     */
    private val parentViewPager: ViewPager2?
        get() {
            var view = parent as? View
            while (view != null && view !is ViewPager2)
                view = view.parent as? View
            return view as? ViewPager2
        }

    /**
     * Padding, margins and size already multiplied by the screen scale; they stay null until the
     * first attach fills them.
     */
    private var basePaddingLeft: Float? = null
    private var basePaddingTop: Float? = null
    private var basePaddingRight: Float? = null
    private var basePaddingBottom: Float? = null

    private var baseMarginLeft: Float? = null
    private var baseMarginTop: Float? = null
    private var baseMarginRight: Float? = null
    private var baseMarginBottom: Float? = null

    private var baseHeight: Float? = null
    private var baseWidth: Float? = null

    private fun canChildScroll(orientation: Int, delta: Float): Boolean {
        // The content moves opposite to the finger: a drag with delta +30 gives direction -1,
        // which asks whether the child can still scroll toward its start.
        val direction = -Math.signum(delta).toInt()
        return when (orientation) {
            // Any other orientation value throws.
            ViewPager2.ORIENTATION_HORIZONTAL -> child?.canScrollHorizontally(direction) ?: false
            ViewPager2.ORIENTATION_VERTICAL -> child?.canScrollVertically(direction) ?: false
            else -> throw IllegalArgumentException()
        }
    }

    private fun updateParentIntercept(event: MotionEvent) {
        // Without a ViewPager2 ancestor nothing is changed and FrameLayout's default interception
        // applies.
        val orientation = parentViewPager?.orientation ?: return

        // Early return if child can't scroll in same direction as parent
        if (!canChildScroll(orientation, -1f) && !canChildScroll(orientation, 1f))
            return

        if (event.action == MotionEvent.ACTION_DOWN) {
            lastTouchX = event.x
            lastTouchY = event.y
            // Claims the gesture as soon as the finger goes down; ViewGroup passes this request up
            // through every ancestor, so the pager cannot take over the first small moves.
            parent.requestDisallowInterceptTouchEvent(true)
        } else if (event.action == MotionEvent.ACTION_MOVE) {

            val dx = event.x - lastTouchX
            val dy = event.y - lastTouchY
            val isVpHorizontal = orientation == ViewPager2.ORIENTATION_HORIZONTAL

            // movement along the pager's axis counts at half
            val scaledDx = dx.absoluteValue * if (isVpHorizontal) .5f else 1f
            val scaledDy = dy.absoluteValue * if (isVpHorizontal) 1f else .5f

            // Until one scaled component passes the slop nothing changes, so the claim made on
            // down still holds.
            if (scaledDx > touchSlop || scaledDy > touchSlop) {
                // Example for a horizontal pager with touchSlop 16: dx 40 and dy 25 give scaledDx
                // 20 and scaledDy 25, and scaledDy is larger, so the drag counts as perpendicular.
                // When the two scaled values are equal, the drag counts as parallel.
                if (isVpHorizontal == (scaledDy > scaledDx)) {
                    // Gesture is perpendicular, allow all parents to intercept
                    parent.requestDisallowInterceptTouchEvent(false)
                } else {
                    // Gesture is parallel, query child if movement in that direction is possible
                    if (canChildScroll(orientation, if (isVpHorizontal) dx else dy)) {
                        // Child can scroll, disallow all parents to intercept
                        parent.requestDisallowInterceptTouchEvent(true)
                    } else {
                        // Child cannot scroll, allow all parents to intercept
                        parent.requestDisallowInterceptTouchEvent(false)
                    }
                }
            }
        }
    }

    override fun onInterceptTouchEvent(e: MotionEvent): Boolean {
        // The host only adjusts its ancestors; the value it returns is FrameLayout's own decision.
        updateParentIntercept(e)
        return super.onInterceptTouchEvent(e)
    }

    override fun onAttachedToWindow() {
        // attached is never reset, so a later attach only calls super and keeps the values scaled
        // the first time.
        if (attached) {
            super.onAttachedToWindow()

            return
        }

        attached = true

        val screenScale = Utils2.getScreenScale(context)

        if (basePaddingLeft == null) {
            basePaddingLeft = paddingLeft * screenScale
        }
        if (basePaddingTop == null) {
            basePaddingTop = paddingTop * screenScale
        }
        if (basePaddingRight == null) {
            basePaddingRight = paddingRight * screenScale
        }
        if (basePaddingBottom == null) {
            basePaddingBottom = paddingBottom * screenScale
        }

        // set padding
        setPadding(basePaddingLeft!!.toInt(), basePaddingTop!!.toInt(), basePaddingRight!!.toInt(), basePaddingBottom!!.toInt())

        val param = layoutParams
        if (param is ViewGroup.MarginLayoutParams) {
            if (baseMarginLeft == null) {
                baseMarginLeft = param.leftMargin * screenScale
            }
            if (baseMarginTop == null) {
                baseMarginTop = param.topMargin * screenScale
            }
            if (baseMarginRight == null) {
                baseMarginRight = param.rightMargin * screenScale
            }
            if (baseMarginBottom == null) {
                baseMarginBottom = param.bottomMargin * screenScale
            }

            // set margin
            param.leftMargin = baseMarginLeft!!.toInt()
            param.topMargin = baseMarginTop!!.toInt()
            param.rightMargin = baseMarginRight!!.toInt()
            param.bottomMargin = baseMarginBottom!!.toInt()

            layoutParams = param
        }

        layoutParams.let {
            if (baseHeight == null) {
                baseHeight = it.height * screenScale
            }
            if (baseWidth == null) {
                baseWidth = it.width * screenScale
            }

            // MATCH_PARENT and WRAP_CONTENT are negative, stay negative after scaling by a
            // positive factor, and are left as they are.
            if (baseHeight!! > 0) {
                it.height = baseHeight!!.toInt()
            }

            if (baseWidth!! > 0) {
                it.width = baseWidth!!.toInt()
            }

            layoutParams = it
        }

        // toInt truncates, so a minimum height of 25 at scale 0.75 becomes 18.
        minimumHeight = (minimumHeight * screenScale).toInt()

        super.onAttachedToWindow()
    }
}
