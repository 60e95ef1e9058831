/*
 * Draws a scrollable column of formatted items and lets the user drag or fling it to pick one.
 * onMeasure derives itemHeight from the larger text size and sizes the view to 2 *
 * halfVisibleItemCount + 1 rows. onDraw places each row from scrollOffset. onTouchEvent moves
 * scrollOffset with the finger and, on release, starts a Scroller animation that FlingRunnable
 * drives on the main handler. Until the first measure itemHeight is 0: drawing is skipped, touches
 * go to View and scrollToPosition jumps instead of animating. The companion accessors expose the
 * private scroll state inside the module.
 */
package com.evtavik.smartrc.zemkids.ui.picker

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.VelocityTracker
import android.view.View
import android.widget.Scroller
import java.text.Format
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min

/**
 * Vertical wheel picker over dataList. The selected row sits in the middle, with
 * halfVisibleItemCount rows above and below it. scrollOffset is 0 for the first item and goes
 * down by itemHeight for each later one; FlingRunnable settles a fling and reports the new index.
 */
open class BasePicker<T>(context: Context, attrs: AttributeSet?) : View(context, attrs) {

    /**
     * Setting a list keeps the selected index when it still fits, clamps it otherwise, and moves
     * the offset to it. Before the first measure itemHeight is 0, so onMeasure recomputes the
     * offset.
     */
    var dataList: List<T>? = null
        set(value) {
            field = value
            selectedIndex = clampIndex(selectedIndex)
            scrollOffset = -selectedIndex * itemHeight
            requestLayout()
            invalidate()
        }
    var dataFormat: Format? = null
    var unit: String? = null
    /**
     * Changes itemHeight through onMeasure, hence the relayout.
     */
    var textSize: Int = 40
        set(value) {
            field = value
            requestLayout()
            invalidate()
        }

    private var textColor = Color.BLACK
    private var textGradual = true
    private var cyclic = false
    private var halfVisibleItemCount = 2
    private var selectedItemTextColor = Color.BLACK
    private var selectedItemTextSize = 48
    private var itemWidthSpace = 16
    private var itemHeightSpace = 16
    private var zoomInSelectedItem = true
    private var showCurtain = true
    private var curtainColor = Color.TRANSPARENT
    private var showCurtainBorder = false
    private var curtainBorderColor = Color.BLACK
    private var indicatorTextColor = Color.BLACK
    private var maximumWidthText: String? = null

    /**
     * Row pitch in pixels: the text height at the larger text size plus itemHeightSpace. It stays
     * 0 until measured.
     */
    private var itemHeight = 0
    /**
     * Pixel offset of the wheel, equal to -selectedIndex * itemHeight when settled. Without cyclic
     * it stays between 0 and -(size - 1) * itemHeight during a drag.
     */
    private var scrollOffset = 0
    private var selectedIndex = 0
    private var listener: OnPickerChangeListener<T>? = null
    private val scroller = Scroller(context)
    private val handler = Handler(Looper.getMainLooper())
    private val flingRunnable = FlingRunnable(this)
    private var velocityTracker: VelocityTracker? = null
    private var lastTouchY = 0f
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { textAlign = Paint.Align.CENTER }
    private val textBounds = Rect()

    interface OnPickerChangeListener<T> {
        fun onPickerChanged(item: T?, index: Int)
    }

    fun setOnPickerChangeListener(listener: OnPickerChangeListener<T>?) {
        this.listener = listener
    }

    fun setItemMaximumWidthText(text: String?) {
        maximumWidthText = text
        requestLayout()
    }

    fun setTextColor(color: Int) { textColor = color; invalidate() }
    fun setTextGradual(gradual: Boolean) { textGradual = gradual; invalidate() }
    fun setCyclic(cyclic: Boolean) { this.cyclic = cyclic; invalidate() }
    fun setHalfVisibleItemCount(count: Int) { halfVisibleItemCount = count; requestLayout() }
    fun setSelectedItemTextColor(color: Int) { selectedItemTextColor = color; invalidate() }
    fun setSelectedItemTextSize(size: Int) { selectedItemTextSize = size; requestLayout() }
    fun setItemWidthSpace(space: Int) { itemWidthSpace = space; requestLayout() }
    fun setItemHeightSpace(space: Int) { itemHeightSpace = space; requestLayout() }
    fun setZoomInSelectedItem(zoomIn: Boolean) { zoomInSelectedItem = zoomIn; invalidate() }
    fun setShowCurtain(show: Boolean) { showCurtain = show; invalidate() }
    fun setCurtainColor(color: Int) { curtainColor = color; invalidate() }
    fun setShowCurtainBorder(show: Boolean) { showCurtainBorder = show; invalidate() }
    fun setCurtainBorderColor(color: Int) { curtainBorderColor = color; invalidate() }
    fun setIndicatorTextColor(color: Int) { indicatorTextColor = color; invalidate() }

    /**
     * Moves to the item at position; out-of-range positions are clamped (or wrapped when cyclic).
     * A jump reports the change at once, a smooth scroll when it settles.
     */
    fun scrollToPosition(position: Int, smooth: Boolean) {
        val target = clampIndex(position)
        // Animating needs a measured itemHeight; otherwise the jump path sets the index directly.
        if (smooth && itemHeight > 0) {
            scroller.startScroll(0, scrollOffset, 0, -target * itemHeight - scrollOffset, 300)
            handler.post(flingRunnable)
        } else {
            scroller.forceFinished(true)
            scrollOffset = -target * itemHeight
            if (selectedIndex != target) {
                selectedIndex = target
                listener?.onPickerChanged(dataList?.getOrNull(target), target)
            }
            invalidate()
        }
    }

    private fun clampIndex(index: Int): Int {
        val size = dataList?.size ?: 0
        if (size == 0) return 0
        // Cyclic wraps: with 5 items, -1 gives ((-1 % 5) + 5) % 5 = 4 and 7 gives 2. Otherwise -3
        // gives 0 and 9 gives 4. An empty or null list gives 0.
        return if (cyclic) ((index % size) + size) % size else min(max(index, 0), size - 1)
    }

    private fun format(item: T?): String {
        if (item == null) return ""
        // Without dataFormat the item's toString is shown; a null item shows nothing.
        return dataFormat?.format(item) ?: item.toString()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        paint.textSize = max(textSize, selectedItemTextSize).toFloat()
        // The width sample is the item with the longest formatted text by character count, unless
        // maximumWidthText is set. The unit is added because the selected row shows it.
        val sample = maximumWidthText ?: dataList?.maxByOrNull { format(it).length }?.let { format(it) } ?: ""
        paint.getTextBounds(sample + (unit ?: ""), 0, (sample + (unit ?: "")).length, textBounds)
        val textHeight = (paint.fontMetrics.descent - paint.fontMetrics.ascent).toInt()
        itemHeight = textHeight + itemHeightSpace
        scrollOffset = -selectedIndex * itemHeight
        val width = textBounds.width() + itemWidthSpace * 2 + paddingLeft + paddingRight
        // With halfVisibleItemCount 2 the view is 5 rows tall, plus padding.
        val height = itemHeight * (halfVisibleItemCount * 2 + 1) + paddingTop + paddingBottom
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec))
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val list = dataList ?: return
        if (list.isEmpty() || itemHeight == 0) return
        val centerX = width / 2f
        val centerY = height / 2f
        // top and top + itemHeight bound the middle row, where the curtain and its border are
        // drawn before the text.
        val top = centerY - itemHeight / 2f
        if (showCurtain) {
            paint.style = Paint.Style.FILL
            paint.color = curtainColor
            canvas.drawRect(0f, top, width.toFloat(), top + itemHeight, paint)
        }
        if (showCurtainBorder) {
            paint.style = Paint.Style.STROKE
            paint.color = curtainBorderColor
            canvas.drawRect(0f, top, width.toFloat(), top + itemHeight, paint)
        }
        paint.style = Paint.Style.FILL
        // Index of the row nearest the middle, truncated: with itemHeight 60 and scrollOffset -130
        // it is 2. The loop takes one extra row on each side so that rows sliding in at the edges
        // are drawn.
        val first = -scrollOffset / itemHeight
        for (i in first - halfVisibleItemCount - 1..first + halfVisibleItemCount + 1) {
            if (!cyclic && (i < 0 || i >= list.size)) continue
            // Continuing the example, row 2 lands at centerY - 10, within half a row, so it is
            // drawn as selected and with its unit.
            val y = centerY + i * itemHeight + scrollOffset
            val distance = abs(y - centerY)
            if (distance > itemHeight * (halfVisibleItemCount + 1)) continue
            val isSelected = distance < itemHeight / 2f
            paint.color = if (isSelected) selectedItemTextColor else textColor
            paint.textSize = (if (isSelected && zoomInSelectedItem) selectedItemTextSize else textSize).toFloat()
            if (textGradual && !isSelected) {
                // Fades with distance over halfVisibleItemCount + 1 rows, down to alpha 40. With
                // itemHeight 60 and two half-visible rows, a row 60 px away gets 255 - 85 = 170.
                paint.alpha = max(40, 255 - (255 * distance / (itemHeight * (halfVisibleItemCount + 1))).toInt())
            }
            // ascent is negative, so this baseline centres the glyphs vertically on y.
            val baseline = y - (paint.fontMetrics.ascent + paint.fontMetrics.descent) / 2f
            // clampIndex wraps i into range for a cyclic wheel. For a non-cyclic wheel the earlier
            // check has already skipped out-of-range rows.
            canvas.drawText(format(list[clampIndex(i)]) + if (isSelected) unit ?: "" else "", centerX, baseline, paint)
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        val list = dataList
        // An empty or unmeasured picker leaves the event to View and does not consume it.
        if (list.isNullOrEmpty() || itemHeight == 0) return super.onTouchEvent(event)
        if (velocityTracker == null) velocityTracker = VelocityTracker.obtain()
        velocityTracker?.addMovement(event)
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                // A new touch stops any running settle so the wheel follows the finger from where
                // it is.
                scroller.forceFinished(true)
                handler.removeCallbacks(flingRunnable)
                lastTouchY = event.y
            }
            MotionEvent.ACTION_MOVE -> {
                scrollOffset += (event.y - lastTouchY).toInt()
                if (!cyclic) {
                    // With 5 items of 60 px, the drag stays within -240 to 0.
                    scrollOffset = min(0, max(scrollOffset, -(list.size - 1) * itemHeight))
                }
                lastTouchY = event.y
                invalidate()
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                velocityTracker?.computeCurrentVelocity(1000)
                val velocity = velocityTracker?.yVelocity?.toInt() ?: 0
                velocityTracker?.recycle()
                velocityTracker = null
                // The fling ends on a whole item, so the settled offset always maps to one index.
                scroller.fling(0, scrollOffset, 0, velocity, 0, 0, Int.MIN_VALUE / 2, Int.MAX_VALUE / 2)
                // fling only predicts the landing offset, which is then rounded to the nearest
                // row. A finalY of -170 with itemHeight 60 gives round(-2.83) = -3, so -180. The
                // fling is then cancelled and replaced by a 300 ms scroll to that row.
                val end = Math.round(scroller.finalY.toFloat() / itemHeight) * itemHeight
                val limited = if (cyclic) end else min(0, max(end, -(list.size - 1) * itemHeight))
                scroller.forceFinished(true)
                scroller.startScroll(0, scrollOffset, 0, limited - scrollOffset, 300)
                handler.post(flingRunnable)
                // Reports the finished gesture to click handling and accessibility.
                performClick()
            }
        }
        return true
    }

    override fun performClick(): Boolean = super.performClick()

    override fun onDetachedFromWindow() {
        // Drops a pending settle step so none runs after the view is detached.
        handler.removeCallbacks(flingRunnable)
        super.onDetachedFromWindow()
    }

    /**
     * Module-internal access to the private scroller, handler, offset, index and listener. The two
     * setters write the fields directly, with no clamping, redraw or listener call.
     */
    companion object {
        internal fun <T> scroller(picker: BasePicker<T>): Scroller = picker.scroller
        internal fun <T> handler(picker: BasePicker<T>): Handler = picker.handler
        internal fun <T> itemHeight(picker: BasePicker<T>): Int = picker.itemHeight
        internal fun <T> scrollOffset(picker: BasePicker<T>): Int = picker.scrollOffset
        internal fun <T> setScrollOffset(picker: BasePicker<T>, offset: Int) {
            picker.scrollOffset = offset
        }
        internal fun <T> clampIndex(picker: BasePicker<T>, index: Int): Int = picker.clampIndex(index)
        internal fun <T> selectedIndex(picker: BasePicker<T>): Int = picker.selectedIndex
        internal fun <T> setSelectedIndex(picker: BasePicker<T>, index: Int) {
            picker.selectedIndex = index
        }
        internal fun <T> listener(picker: BasePicker<T>): OnPickerChangeListener<T>? = picker.listener
    }
}
