/*
 * Draws its text twice in each onDraw: first as a stroke in the outline colour, then filled in the
 * view's own colours with a fixed font, which gives outlined text.
 */
package com.evtavik.smartrc.media.player.ui

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Typeface
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.res.ResourcesCompat
import com.evtavik.smartrc.R
import com.evtavik.smartrc.util.toRoundedIntAlt

class OutlineTextView(context: Context, attrs: AttributeSet?) : AppCompatTextView(context, attrs) {
    private var outlineWidth = 2f.toRoundedIntAlt()
    private var outlineColor = Color.parseColor("#000000")
    private val outlineTypeface: Typeface? = ResourcesCompat.getFont(context, R.font.sk_btv_medium)

    override fun onDraw(canvas: Canvas) {
        // The original colours are saved before the stroke pass overwrites them and restored for
        // the fill pass.
        val textColor = textColors

        paint.style = Paint.Style.STROKE
        paint.strokeWidth = outlineWidth.toFloat()
        setTextColor(outlineColor)
        super.onDraw(canvas)

        paint.style = Paint.Style.FILL
        setTypeface(outlineTypeface, Typeface.NORMAL)
        setTextColor(textColor)
        super.onDraw(canvas)
    }

}
