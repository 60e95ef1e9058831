/*
 * Shows text as a label outlined by a rounded stroke in the text color over a transparent fill.
 * Padding and text appearance come from fixed resources. The setPadding, setTextAppearance and
 * setBackground overrides apply only those values or the label's own drawable, and log a warning
 * otherwise. The outline is rebuilt whenever the size or the text color changes.
 */
package com.zenvitec.buzzresource

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet

import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat

import com.zenvitec.lib.BuzzLog

import kotlin.math.min

public class ZenvitecLabel @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {
    private val paddingHorizontal = resources.getDimensionPixelSize(R.dimen.zenvitec_label_padding_horizontal)
    private val paddingVertical = resources.getDimensionPixelSize(R.dimen.zenvitec_label_padding_vertical)

    /**
     * The label's own outline; setBackground passes a drawable through only if it equals this one.
     */
    private var backgroundDrawable: Drawable? = null
    private val textAppearanceRes = R.style.bzv_h9

    /**
     * Must stay below the property declarations, because Kotlin runs initializers top to bottom;
     * placed above them, the padding and style fields would still be 0 here.
     */
    init {
        warnIgnoredAttributes(attrs)

        applyPadding()
        applyTextAppearance()
    }

    private fun applyPadding() {
        setPadding(paddingHorizontal, paddingVertical, paddingHorizontal, paddingVertical)
    }

    private fun applyTextAppearance() {
        setTextAppearance(context, textAppearanceRes)
    }

    private fun updateBackgroundDrawable() {
        val drawable = GradientDrawable().apply {
            setColor(ContextCompat.getColor(context, android.R.color.transparent))
            // Half the shorter side gives fully round ends, e.g. a 200x40 px label gets radius 20;
            // before layout both sides are 0, so the corners are square.
            cornerRadius = min(width, height) * 0.5f
            // currentTextColor is the color for the present drawable state, and the stroke keeps
            // it until the next rebuild.
            setStroke(
                resources.getDimensionPixelSize(R.dimen.zenvitec_label_stroke_width),
                currentTextColor
            )
        }
        backgroundDrawable = drawable
        setBackgroundDrawable(drawable)
    }

    /**
     * Only logs, with at most one warning, checked as background, then padding, then
     * textAppearance; nothing is stripped here.
     */
    private fun warnIgnoredAttributes(attrs: AttributeSet?) {
        attrs?.apply {
            if (getAttributeValue(ANDROID_NAMESPACE, "background") != null) {
                BuzzLog.w(TAG, "Do not set the background; ZenvitecLabel manages its own background drawable.")
            } else if (
                getAttributeValue(ANDROID_NAMESPACE, "padding") != null ||
                getAttributeValue(ANDROID_NAMESPACE, "paddingLeft") != null ||
                getAttributeValue(ANDROID_NAMESPACE, "paddingTop") != null ||
                getAttributeValue(ANDROID_NAMESPACE, "paddingRight") != null ||
                getAttributeValue(ANDROID_NAMESPACE, "paddingBottom") != null ||
                getAttributeValue(ANDROID_NAMESPACE, "paddingHorizontal") != null ||
                getAttributeValue(ANDROID_NAMESPACE, "paddingVertical") != null
            ) {
                BuzzLog.w(TAG, "Do not set padding; ZenvitecLabel manages its own padding.")
            } else if (getAttributeValue(ANDROID_NAMESPACE, "textAppearance") != null) {
                BuzzLog.w(TAG, "Do not set textAppearance; ZenvitecLabel manages its own textAppearance")
            }
        }
    }

    /**
     * The corner radius depends on width and height, so each size change needs a fresh outline.
     */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)

        updateBackgroundDrawable()
    }

    /**
     * Once an outline exists, any other drawable, null included, is dropped with a warning.
     */
    override fun setBackground(background: Drawable?) {
        if (background != backgroundDrawable) {
            BuzzLog.w(TAG, "Do not set the background; ZenvitecLabel manages its own background drawable.")
        } else {
            super.setBackground(background)
        }
    }

    /**
     * Alias for setTextColor, so through the override below it also restrokes the outline.
     */
    public fun setColor(@ColorInt color: Int) {
        setTextColor(color)
    }

    public fun setColor(colors: ColorStateList?) {
        setTextColor(colors)
    }

    public fun setColorRes(@ColorRes resId: Int) {
        setTextColor(ContextCompat.getColor(context, resId))
    }

    /**
     * Accepts only the values applyPadding sends; e.g. with dimens of 12 and 4 px, (12, 4, 12, 4)
     * is applied while (0, 0, 0, 0) only logs a warning.
     */
    override fun setPadding(left: Int, top: Int, right: Int, bottom: Int) {
        if (left == paddingHorizontal &&
            top == paddingVertical &&
            right == paddingHorizontal &&
            bottom == paddingVertical
        ) {
            super.setPadding(left, top, right, bottom)
        } else {
            BuzzLog.w(TAG, "Do not set padding; ZenvitecLabel manages its own padding")
        }
    }

    override fun setTextAppearance(resId: Int) {
        if (resId != textAppearanceRes) {
            BuzzLog.w(TAG, "Do not set textAppearance; ZenvitecLabel manages its own textAppearance")
        } else {
            super.setTextAppearance(resId)
        }
    }

    override fun setTextAppearance(context: Context?, resId: Int) {
        if (resId != textAppearanceRes) {
            BuzzLog.w(TAG, "Do not set textAppearance; ZenvitecLabel manages its own textAppearance")
        } else {
            super.setTextAppearance(context, resId)
        }
    }

    /**
     * Every text color change rebuilds the background so the stroke matches the new color.
     */
    override fun setTextColor(@ColorInt color: Int) {
        super.setTextColor(color)
        updateBackgroundDrawable()
    }

    override fun setTextColor(colors: ColorStateList?) {
        super.setTextColor(colors)
        updateBackgroundDrawable()
    }

    companion object {
        private const val TAG = "ZenvitecLabel"
        private const val ANDROID_NAMESPACE = "http://schemas.android.com/apk/res/android"
    }
}
