/*
 * Scales an edit text's text size, extra line spacing, padding, margins and explicit size once, on
 * its first window attachment, by the factor from Utils2.getScreenScale. Each scaled value is kept
 * in a nullable field and then applied from it. Text size and spacing stay fractional, while the
 * other values are truncated to whole pixels. The scaled flag stops a re-attach from multiplying
 * again, and every change is made before the superclass attach runs.
 */
package com.evtavik.smartrc.ui

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatEditText
import com.evtavik.smartrc.util.Utils2

class TabletEditText : AppCompatEditText {

	private var scaled: Boolean = false

	/**
	 * These Base fields hold values already multiplied by scale, not the originals; null means not
	 * yet computed.
	 */
	private var textSizeBase: Float? = null
	private var lineSpacingBase: Float? = null
	private var heightBase: Float? = null
	private var widthBase: Float? = null

	private var paddingLeftBase: Float? = null
	private var paddingTopBase: Float? = null
	private var paddingRightBase: Float? = null
	private var paddingBottomBase: Float? = null

	private var marginLeftBase: Float? = null
	private var marginTopBase: Float? = null
	private var marginRightBase: Float? = null
	private var marginBottomBase: Float? = null

	constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

	override fun onAttachedToWindow() {
		if (this.scaled) {
			super.onAttachedToWindow()
			return
		}
		this.scaled = true

		val scale = Utils2.getScreenScale(this.context)

		// textSize is read in pixels, so the result is set with COMPLEX_UNIT_PX to keep the unit;
		// e.g. 42 px at scale 1.5 becomes 63 px.
		if (this.textSizeBase == null) this.textSizeBase = (this.textSize * scale)
		this.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.textSizeBase!!)

		if (this.lineSpacingBase == null) this.lineSpacingBase = (this.lineSpacingExtra * scale)
		// applyDimension with COMPLEX_UNIT_PX returns the value unchanged. The multiplier is set
		// to 1f, which replaces any multiplier the view already had.
		this.setLineSpacing(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, this.lineSpacingBase!!, resources.displayMetrics), 1f)

		if (this.paddingLeftBase == null)   this.paddingLeftBase = (this.paddingLeft * scale)
		if (this.paddingTopBase == null)    this.paddingTopBase = (this.paddingTop * scale)
		if (this.paddingRightBase == null)  this.paddingRightBase = (this.paddingRight * scale)
		if (this.paddingBottomBase == null) this.paddingBottomBase = (this.paddingBottom * scale)
		this.setPadding(this.paddingLeftBase!!.toInt(), this.paddingTopBase!!.toInt(), this.paddingRightBase!!.toInt(), this.paddingBottomBase!!.toInt())

		if (this.layoutParams is ViewGroup.MarginLayoutParams) {
			val layoutParam = this.layoutParams as ViewGroup.MarginLayoutParams

			if (this.marginLeftBase == null)   this.marginLeftBase = (layoutParam.leftMargin * scale)
			if (this.marginTopBase == null)    this.marginTopBase = (layoutParam.topMargin * scale)
			if (this.marginRightBase == null)  this.marginRightBase = (layoutParam.rightMargin * scale)
			if (this.marginBottomBase == null) this.marginBottomBase = (layoutParam.bottomMargin * scale)
			layoutParam.leftMargin = this.marginLeftBase!!.toInt()
			layoutParam.topMargin = this.marginTopBase!!.toInt()
			layoutParam.rightMargin = this.marginRightBase!!.toInt()
			layoutParam.bottomMargin = this.marginBottomBase!!.toInt()

			this.setLayoutParams(layoutParam)
		}

		val layoutParam = this.layoutParams
		if (this.heightBase == null) this.heightBase = (layoutParam.height * scale)
		if (this.widthBase == null) this.widthBase = (layoutParam.width * scale)
		// Only positive sizes are replaced, so MATCH_PARENT, WRAP_CONTENT and 0 keep their
		// meaning; e.g. a height of 40 px at scale 1.5 becomes 60.
		if (this.heightBase != null && this.heightBase!! > 0) layoutParam.height = this.heightBase!!.toInt()
		if (this.widthBase != null && this.widthBase!! > 0 ) layoutParam.width = this.widthBase!!.toInt()
		this.setLayoutParams(layoutParam)

		super.onAttachedToWindow()
	}
}
