/*
 * Scales an image view's padding, margins and explicit width and height once, on its first
 * attachment to a window, by the factor from Utils2.getScreenScale. Scaled values are stored in
 * nullable fields and then applied, truncated to whole pixels. Margins change only under
 * MarginLayoutParams. Everything is set before the superclass attach runs.
 */
package com.evtavik.smartrc.ui

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import com.evtavik.smartrc.util.Utils2

class TabletImageView : AppCompatImageView {

	/**
	 * Guards against scaling twice. A view can be detached and attached again, and each attach
	 * would otherwise multiply the current, already scaled values.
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
		if (scaled) {
			super.onAttachedToWindow()
			return
		}
		scaled = true

		val scale = Utils2.getScreenScale(this.context)

		if (this.paddingLeftBase == null)   this.paddingLeftBase = (paddingLeft * scale)
		if (this.paddingTopBase == null)    this.paddingTopBase = (paddingTop * scale)
		if (this.paddingRightBase == null)  this.paddingRightBase = (paddingRight * scale)
		if (this.paddingBottomBase == null) this.paddingBottomBase = (paddingBottom * scale)
		// toInt truncates toward zero; a 10 px padding at scale 1.25 becomes 12.5 and is applied
		// as 12.
		this.setPadding(paddingLeftBase!!.toInt(), paddingTopBase!!.toInt(), paddingRightBase!!.toInt(), paddingBottomBase!!.toInt())

		if (this.layoutParams is ViewGroup.MarginLayoutParams) {
			val layoutParam = this.layoutParams as ViewGroup.MarginLayoutParams

			if (this.marginLeftBase == null)   this.marginLeftBase = (layoutParam.leftMargin * scale)
			if (this.marginTopBase == null)    this.marginTopBase = (layoutParam.topMargin * scale)
			if (this.marginRightBase == null)  this.marginRightBase = (layoutParam.rightMargin * scale)
			if (this.marginBottomBase == null) this.marginBottomBase = (layoutParam.bottomMargin * scale)
			layoutParam.leftMargin = marginLeftBase!!.toInt()
			layoutParam.topMargin = marginTopBase!!.toInt()
			layoutParam.rightMargin = marginRightBase!!.toInt()
			layoutParam.bottomMargin = marginBottomBase!!.toInt()

			this.setLayoutParams(layoutParam)
		}

		val layoutParam = this.layoutParams
		// For MATCH_PARENT the product is negative, e.g. -1 times 1.25 is -1.25, so the > 0 checks
		// below leave that dimension unchanged.
		if (this.heightBase == null) heightBase = (layoutParam.height * scale)
		if (this.widthBase == null) widthBase = (layoutParam.width * scale)
		if (this.heightBase != null && this.heightBase!! > 0) layoutParam.height = heightBase!!.toInt()
		if (this.widthBase != null && this.widthBase!! > 0 ) layoutParam.width = widthBase!!.toInt()
		this.setLayoutParams(layoutParam)

		super.onAttachedToWindow()
	}
}
