/*
 * Scales a floating tab icon in and out and turns touches on it into tap, drag and release
 * callbacks for an OnIconViewListener. A down event marks a possible click and records the touch
 * in screen and view coordinates. Moves beyond the system touch slop clear the click flag, start a
 * drag and then report the icon's top-left, shifted up by topOffset. Up and cancel both report a
 * release position and reset the flags, and the animators are kept in fields so a new show or hide
 * can cancel one still running.
 */
package io.eldavik.hover

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.content.res.Configuration
import android.graphics.Point
import android.os.Build
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.animation.OvershootInterpolator
import androidx.annotation.VisibleForTesting

@SuppressLint("ViewConstructor")
class HoverTabView(context: Context, private val topOffset: Int) : HoverViewBase(context) {
    /**
     * Held so a later show or hide can cancel it mid-run; the cancel helpers cancel and clear it
     * only while it is running.
     */
    private var showAnimator: AnimatorSet? = null
    private var hideAnimator: AnimatorSet? = null
    private var iconListener: OnIconViewListener? = null
    /**
     * dragging becomes true on the first move beyond slop; iconClick is true from the down event
     * until a move leaves the slop, and both are cleared on release.
     */
    var dragging = false
    var iconClick = false
    private var localTouchOrigin: Point = HoverViewBase.HoverViewCompanion.getOrigin()

    /** The location of the user's most recent touch, relative to the display bounds.  */
    private var rawTouchOrigin: Point = HoverViewBase.HoverViewCompanion.getOrigin()

    init {
        val contentPadding = resources.getDimensionPixelSize(R.dimen.hover_tab_margin)
        clipToPadding = false
        clipChildren = false
        setPadding(contentPadding, contentPadding, contentPadding, contentPadding)
        setUpTouchListener()
    }

    private fun cancelShowAnimator() {
        if (null != showAnimator && showAnimator!!.isRunning) {
            showAnimator!!.cancel()
            showAnimator = null
        }
    }

    private fun cancelHideAnimator() {
        if (null != hideAnimator && hideAnimator!!.isRunning) {
            hideAnimator!!.cancel()
            hideAnimator = null
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun setUpTouchListener() {
        setOnTouchListener { view, event -> handleTouch(view, event) }
    }

    private fun handleTouch(view: View, event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> handleActionDown(event)
            MotionEvent.ACTION_MOVE -> handleActionMove(event)
            // Cancel is handled like a normal release, so onIconReleased fires with the cancel
            // event's coordinates.
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> handleActionUp(event)
        }
        return true
    }

    fun show(endAction: Runnable?) {
        // Any running show or hide is cancelled first so two scale animations are not driving the
        // view at once.
        cancelShowAnimator()
        cancelHideAnimator()
        showAnimator = AnimatorSet()
        this.visibility = View.VISIBLE
        // The end action runs at once, before this method returns, and the scale is reset to full
        // size.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.M) {

            // Skip the animation on this API level.
            scaleX = 1f
            scaleY = 1f
            endAction?.run()
            return
        }
        // Scales both axes from zero to full size over 300 ms, with an overshoot so the tab
        // briefly grows past full size before settling.
        val scaleX = ObjectAnimator.ofFloat(this, SCALE_X, 0f, 1f)
        val scaleY = ObjectAnimator.ofFloat(this, SCALE_Y, 0f, 1f)
        showAnimator?.apply {
            playTogether(scaleX, scaleY)
            duration = 300
            interpolator = OvershootInterpolator()
            start()
            addListener(AnimationEndRunnableListener(endAction))
        }
    }

    fun hide(endAction: Runnable?) {
        // Only a running hide is cancelled here. The view becomes GONE and endAction runs from
        // onAnimationEnd, which Android also calls after a cancel.
        cancelHideAnimator()
        hideAnimator = AnimatorSet()
        val scaleDownX = ObjectAnimator.ofFloat(this, "scaleX", 0f)
        val scaleDownY = ObjectAnimator.ofFloat(this, "scaleY", 0f)
        hideAnimator?.apply {
            duration = 300
            playTogether(scaleDownX, scaleDownY)
            start()
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {}
                override fun onAnimationEnd(animation: Animator) {
                    this@HoverTabView.visibility = View.GONE
                    endAction?.run()
                }

                override fun onAnimationCancel(animation: Animator) {}
                override fun onAnimationRepeat(animation: Animator) {}
            })
        }
    }


    /**
     * tap takes precedence, then iconClick; only when both are false are the distances passed to
     * onIconMoved.
     */
    fun notifyIconEvent(tap: Boolean, xDistanceMoved: Int, yDistanceMoved: Int) {
        when {
            tap -> {
                iconListener?.onIconSelected()
            }
            iconClick -> {
                iconListener?.onIconTapped()
            }
            else -> {
                iconListener?.onIconMoved(xDistanceMoved, yDistanceMoved)
            }
        }
    }

    @VisibleForTesting
    fun handleActionDown(event: MotionEvent) {
        iconListener?.onIconTouchDown()
        iconClick = true
        dragging = false

        // Record the user's local/touch coordinates.
        localTouchOrigin = Point(event.x.toInt(), event.y.toInt())
        rawTouchOrigin = Point(event.rawX.toInt(), event.rawY.toInt())
    }

    @VisibleForTesting
    fun handleActionMove(event: MotionEvent) {
        val rawDeltaX = event.rawX.toInt() - rawTouchOrigin.x
        val rawDeltaY = event.rawY.toInt() - rawTouchOrigin.y
        // Moving back inside the slop sets iconClick again even mid-drag, and such moves send no
        // drag position.
        if (isWithinTouchSlop(rawDeltaX.toFloat(), rawDeltaY.toFloat())) {
            iconClick = true
        } else {
            iconClick = false
            when {
                // The first move past the slop only announces the drag; positions are reported
                // from the next move on.
                dragging.not() -> {
                    iconListener?.onIconDragStarted()
                    dragging = true
                }
                else -> {

                    // Position is the view's top-left in screen space minus topOffset: raw (300,
                    // 900), local (24, 24) and topOffset 50 give (276, 826).
                    iconListener?.onIconDragged(event.rawX.toInt() - localTouchOrigin.x, event.rawY.toInt() - localTouchOrigin.y - topOffset)
                }
            }
        }
    }

    @VisibleForTesting
    fun handleActionUp(event: MotionEvent) {
        // Drag the view to the final position.

        iconListener?.onIconReleased(event.rawX.toInt() - localTouchOrigin.x, event.rawY.toInt() - localTouchOrigin.y - topOffset)

        // Cleanup.
        iconClick = false
        // The flags are cleared only after onIconReleased returns, so code reached from that
        // callback still sees the gesture's iconClick and dragging values.
        dragging = false
        localTouchOrigin = HoverViewBase.HoverViewCompanion.getOrigin()
    }

    @VisibleForTesting
    fun isWithinTouchSlop(rawXDelta: Float, rawYDelta: Float): Boolean {
        // Straight-line distance from the down point: deltas of 6 and 8 give 10, which is compared
        // against the device's scaled touch slop.
        val touchSlop = Math.sqrt(
                Math.pow(rawXDelta.toDouble(), 2.0) + Math.pow(rawYDelta.toDouble(), 2.0))
        return touchSlop < ViewConfiguration.get(context).scaledTouchSlop
    }

    override fun onConfigurationChanged(configuration: Configuration) {
        super.onConfigurationChanged(configuration)
        // Passes configuration changes delivered to this view on to the listener.
        iconListener?.onIconConfigChanged()
    }

    fun setOnIconViewListener(onIconViewListener: OnIconViewListener) {
        iconListener = onIconViewListener
    }

    companion object

    internal interface OnIconViewListener {
        fun onIconMoved(xDistanceMoved: Int, yDistanceMoved: Int)
        fun onIconDragged(xDragged: Int, yDragged: Int)
        fun onIconSelected()
        fun onIconConfigChanged()
        fun onIconTouchDown()
        fun onIconReleased(xReleased: Int, yReleased: Int)
        fun onIconDragStarted()
        fun onIconTapped()
    }

    /**
     * Runs the given action when the animator ends; Android also calls onAnimationEnd after a
     * cancel, so the action runs then too.
     */
    internal class AnimationEndRunnableListener(private val runnable: Runnable?) : Animator.AnimatorListener {
        override fun onAnimationStart(animation: Animator) {}
        override fun onAnimationEnd(animation: Animator) {
            runnable?.run()
        }

        override fun onAnimationCancel(animation: Animator) {}
        override fun onAnimationRepeat(animation: Animator) {}
    }
}
