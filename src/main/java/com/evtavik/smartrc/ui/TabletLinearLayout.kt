/*
 * Scales a LinearLayout's padding, margins, explicit size and minimum height once, on its first
 * attachment to a window, by the factor from Utils2.getScreenScale. Scaled values go into nullable
 * fields and are applied truncated to whole pixels. Margins change only when the params are
 * MarginLayoutParams. The class is open, so a subclass that overrides onAttachedToWindow must call
 * this version to get the scaling.
 */
package com.evtavik.smartrc.ui

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.LinearLayout
import com.evtavik.smartrc.util.Utils2

open class TabletLinearLayout : LinearLayout {

	/**
	 * Set on the first attach; later attaches only call the superclass, so values are never
	 * multiplied twice.
	 */
	private var scaled: Boolean = false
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

		// Read again after the margin block; it is the same params object, with the scaled margins
		// already in it.
		val layoutParam = this.layoutParams
		if (this.heightBase == null) this.heightBase = (layoutParam.height * scale)
		if (this.widthBase == null) this.widthBase = (layoutParam.width * scale)
		if (this.heightBase != null && this.heightBase!! > 0) layoutParam.height = this.heightBase!!.toInt()
		if (this.widthBase != null && this.widthBase!! > 0 ) layoutParam.width = this.widthBase!!.toInt()
		this.setLayoutParams(layoutParam)

		// Scaled without a zero check; a minimum height of 0 stays 0, and e.g. 40 px at scale 1.5
		// becomes 60.
		this.setMinimumHeight((this.minimumHeight * scale).toInt())

		super.onAttachedToWindow()
	}
}
