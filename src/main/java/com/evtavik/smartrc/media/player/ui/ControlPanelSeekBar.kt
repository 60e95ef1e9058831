/*
 * Provides a control-panel seek bar that can draw marks over its track and can be switched to
 * ignore touch. Marks use the same units as the bar's max. onDraw scales each mark's position to
 * pixels across the padded width and draws a thin rectangle centered there. Turning isTouchEnabled
 * off swaps in a transparent thumb and swallows touches. useLargeThumb chooses the thumb size,
 * which is applied only while touch is enabled.
 */
package com.evtavik.smartrc.media.player.ui

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.Drawable
import android.os.Build
import android.util.AttributeSet
import android.view.MotionEvent

import androidx.appcompat.widget.AppCompatSeekBar

import com.evtavik.smartrc.R
import com.evtavik.smartrc.util.AppLog
import com.evtavik.smartrc.util.Utils2

import kotlin.jvm.JvmField

class ControlPanelSeekBar(context: Context, attrs: AttributeSet?) : AppCompatSeekBar(context, attrs) {
    companion object {
        private const val TAG = "ControlPanelSeekBar"
    }

    /**
     * position is in progress units, on the same scale as max; width is in pixels.
     */
    class Mark {
        @JvmField
        var position: Int = 0
        @JvmField
        var width: Int = 0
    }

    var useLargeThumb: Boolean = false
        set(value) {
            field = value
            if (isTouchEnabled) {
                // While touch is disabled, the transparent thumb stays, and the size choice is
                // applied when isTouchEnabled is set back to true.
                thumb = loadDrawable(if (useLargeThumb) R.drawable.shape_seek_thumb_large else R.drawable.shape_seek_thumb)
            }
        }
    var isTouchEnabled: Boolean = true
        set(value) {
            field = value
            thumb = if (value) {
                loadDrawable(if (useLargeThumb) R.drawable.shape_seek_thumb_large else R.drawable.shape_seek_thumb)
            } else {
                loadDrawable(R.color.transparent)
            }
        }

    /** Whether dragging this bar writes the elapsed and remaining time texts. */
    var isTimeTextEnabled: Boolean = true

    var marks: List<Mark>? = null
        set(marks) {
            AppLog.debug(TAG, "setMarks() " + if (marks == null) "null" else marks.size)

            field = marks
            // The marks color is reset to white on every assignment.
            this.marksColor = Color.parseColor("#FFFFFF")
            invalidate()
        }
    private var marksColor: Int = 0

    init {
        // Runs the setter so a thumb drawable is loaded at construction.
        isTouchEnabled = true

        val isTablet = Utils2.isTablet2()
        // Horizontal padding is 18dp on tablets and 10dp otherwise, with 10.25dp vertically;
        // onDraw offsets marks by the left padding.
        setPadding(
                Utils2.dpToPx(context, if (isTablet) 18 else 10),
                Utils2.dpToPxDouble(context, 10.25),
                Utils2.dpToPx(context, if (isTablet) 18 else 10),
                Utils2.dpToPxDouble(context, 10.25)
        )
    }

    private fun loadDrawable(id: Int): Drawable =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                context.resources.getDrawable(id, context.theme)
            } else {
                context.resources.getDrawable(id)
            }

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)

        if (marks == null || marks.isNullOrEmpty()) {
            return
        }

        // Example: a 1000 px track with max 500 gives 2 px per unit, so a 6 px mark at position
        // 100 starts at paddingLeft + 197.
        val width = measuredWidth - paddingRight - paddingLeft
        val divDuration = width.toFloat() / max.toFloat()

        // Each mark is a band 3dp tall, centered vertically.
        val startY = height.toFloat() / 2.0f - Utils2.dpToPxDouble(context, 1.5)
        val stopY = height.toFloat() / 2.0f + Utils2.dpToPxDouble(context, 1.5)

        val marksPaint: Paint = Paint().apply {
            // The SRC_ATOP filter tints the rectangles with marksColor.
            colorFilter = PorterDuffColorFilter(marksColor, PorterDuff.Mode.SRC_ATOP)
        }

        marks?.forEach {
            val left = it.position * divDuration + paddingLeft - it.width / 2.0f
            AppLog.debug(TAG, "coord = $left, $startY, ${left + it.width}, $stopY")
            val right = left + it.width
            canvas?.drawRect(left, startY, right, stopY, marksPaint)
        }
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        return if (isTouchEnabled) {
            super.onTouchEvent(event)
        } else {
            // Consumes the event so progress does not move and the touch is not passed on.
            true
        }
    }

}
