/*
 * Turns touches on a floating message view into tap and drag callbacks, and hides the view with an
 * optional fade. A down event records the touch in screen and view coordinates. Moves are compared
 * against the system touch slop, and once past it a drag starts. From then on every move reports
 * the view's top-left corner, shifted up by topOffset, to messageViewDragListener. The up event
 * either reports a tap and fades the view out or reports where the drag was released, then resets
 * the drag state.
 */
package io.eldavik.hover

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Point
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.AnimationSet
import androidx.annotation.VisibleForTesting

@SuppressLint("ViewConstructor")
class HoverMessageView 
    (context: Context, private val topOffset: Int) : HoverViewBase(context) {

    // Expects the message content to be the first child of this container.
    val messageView: View get() = getChildAt(0);

    private var positionListener: OnPositionChangedListener? = null
    /** The location of the user's most recent touch, relative to this view.  */
    private var localTouchPoint: Point = HoverViewBase.HoverViewCompanion.getOrigin()
    /** The location of the user's most recent touch, relative to the display bounds.  */
    private var rawTouchPoint: Point = HoverViewBase.HoverViewCompanion.getOrigin()
    var messageViewDragListener: HoverView.MessageViewInteractionListener? = null
    var previewDragging = false

    // Falls back to the dimension resource while the view has not been laid out yet and still
    // reports a width of zero.
    val safeWidth: Int
        get() = if (width == 0) {
            defaultWidth
        } else width

    private val defaultWidth = resources.getDimensionPixelSize(R.dimen.hover_message_default_size)

    init {
        val contentPadding = resources.getDimensionPixelSize(R.dimen.hover_tab_margin)
        val contentPaddingSides = resources.getDimensionPixelSize(R.dimen.hover_message_side_padding)
        visibility = View.GONE
        clipToPadding = false
        clipChildren = false
        setPadding(contentPaddingSides, contentPadding, contentPaddingSides, contentPadding)
        setUpTouchListener()
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun setUpTouchListener() {
        setOnTouchListener { view, event -> handleTouch(view, event) }
    }

    private fun handleTouch(view: View, event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> handleActionDown(event)
            MotionEvent.ACTION_MOVE -> handleActionMove(event)
            MotionEvent.ACTION_UP -> handleActionUp(event)
            // A cancelled gesture ends any drag without a drop or tap callback.
            MotionEvent.ACTION_CANCEL -> cancelPreviewDrag()
        }

        // Consume all touch events.
        return true
    }

    // The overload gives Java callers a one-argument form with startAlpha 1. The view goes GONE at
    // once either way; the fade runs only if the view was visible, and startAlpha lets it begin
    // from a partly faded state.
    @JvmOverloads
    fun hideWithFade(animate: Boolean, startAlpha: Float = 1f) {
        if (animate && visibility == View.VISIBLE) {
            val set = AnimationSet(true)
            val fadeOutAlpha: Animation = AlphaAnimation(startAlpha, 0f)
            fadeOutAlpha.duration = 300
            set.addAnimation(fadeOutAlpha)
            startAnimation(set)
        }
        visibility = View.GONE
    }

    fun setOnPositionChangedListener(onPositionChangedListener: OnPositionChangedListener) {
        positionListener = onPositionChangedListener
    }

    @VisibleForTesting
    fun cancelPreviewDrag() {
        localTouchPoint = HoverViewBase.HoverViewCompanion.getOrigin()
        if (previewDragging) {
            messageViewDragListener?.onDragCancel(this)
        }
        previewDragging = false
    }

    @VisibleForTesting
    fun handleActionDown(event: MotionEvent) {
        // Reset the drag state.
        previewDragging = false
        // Record the user's touch coordinates.
        rawTouchPoint = Point(event.rawX.toInt(), event.rawY.toInt())

        // Record the user's touch coordinates relative to the message.
        localTouchPoint = Point(event.x.toInt(), event.y.toInt())
        messageViewDragListener?.onTouchDown(this)
    }

    @VisibleForTesting
    fun handleActionMove(event: MotionEvent) {
        // Compute this drag event's delta x and delta y relative to our touch point.
        val rawDeltaX: Float = (event.rawX.toInt() - rawTouchPoint.x).toFloat()
        val rawDeltaY: Float = (event.rawY.toInt() - rawTouchPoint.y).toFloat()
        // Once dragging, the slop check is skipped so small moves still follow the finger.
        if (previewDragging || !isWithinTouchSlop(rawDeltaX, rawDeltaY)) {
            if (!previewDragging) {
                // onDragStart gets the view's top-left at the moment of the down event; for
                // example raw touch (500, 800), local (40, 20) and topOffset 60 give (460, 720).
                val messageX: Float = (rawTouchPoint.x - localTouchPoint.x).toFloat()
                val messageY: Float = (rawTouchPoint.y - localTouchPoint.y - topOffset).toFloat()
                messageViewDragListener?.onDragStart(this, messageX, messageY)
                previewDragging = true
            }

            // Compute this View's new x,y coordinates.
            val messageX: Float = (event.rawX.toInt() - localTouchPoint.x).toFloat()
            val messageY: Float = (event.rawY.toInt() - localTouchPoint.y - topOffset).toFloat()
            messageViewDragListener?.onDragTo(this, messageX, messageY)
        }
    }

    @VisibleForTesting
    fun handleActionUp(event: MotionEvent) {
        // onTouchUp is sent before the tap or drop callback.
        messageViewDragListener?.onTouchUp(this)
        if (!previewDragging) {

            // This was a tap on the Message.
            messageViewDragListener?.onTap(this)

            // Hide the Message with Fade.
            hideWithFade(true)
        } else {

            // This was a drag.  Drop the item.  Use the x,y coordinate for where the item was dropped.
            val messageX: Float = (event.rawX.toInt() - localTouchPoint.x).toFloat()
            val messageY: Float = (event.rawY.toInt() - localTouchPoint.y - topOffset).toFloat()
            messageViewDragListener?.onReleasedAt(this, messageX, messageY)
        }

        // Cleanup.
        localTouchPoint = HoverViewBase.HoverViewCompanion.getOrigin()
        previewDragging = false
    }

    @VisibleForTesting
    fun isWithinTouchSlop(rawXDelta: Float, rawYDelta: Float): Boolean {
        // Uses the straight-line distance from the down point: deltas of 3 and 4 give 5, which
        // counts as a tap only while it is below the device's scaled touch slop.
        val touchSlop = Math.sqrt(Math.pow(rawXDelta.toDouble(), 2.0) + Math.pow(rawYDelta.toDouble(), 2.0))
        return touchSlop < ViewConfiguration.get(context).scaledTouchSlop
    }

    fun notifyPositionChanged(floatPosition: Point) {
        // Forwards a position to the listener set through setOnPositionChangedListener, and does
        // nothing if none is set.
        positionListener?.onPositionChanged(floatPosition.x, floatPosition.y)
    }

    companion object

    // Receives positions pushed through notifyPositionChanged.
    internal interface OnPositionChangedListener {
        fun onPositionChanged(rawXPosition: Int, rawYPosition: Int)
    }
}
