/*
 * Scales a circular image view's padding, margins and explicit width and height once, on its first
 * window attachment, by the factor from Utils2.getScreenScale. Each scaled value is stored in its
 * nullable field and then applied from there, truncated to whole pixels. The scaled flag keeps a
 * re-attach from compounding the factor. Layout params are written back with setLayoutParams
 * before the superclass attach runs.
 */
package com.evtavik.smartrc.ui

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import com.evtavik.smartrc.util.Utils2
import de.hdodenhof.circleimageview.CircleImageView

class TabletCircleImageView : CircleImageView {

	private var scaled: Boolean = false
	/**
	 * Despite the Base suffix, these fields hold values already multiplied by scale, not the
	 * original dimensions; null means not yet computed.
	 */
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
		// toInt truncates, so a 15 px padding at scale 1.33 becomes 19.95 and is applied as 19.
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
		// Only positive sizes are replaced. MATCH_PARENT (-1), WRAP_CONTENT (-2) and 0, multiplied
		// by a positive scale, stay non-positive and are left as they were.
		if (this.heightBase != null && this.heightBase!! > 0) layoutParam.height = this.heightBase!!.toInt()
		if (this.widthBase != null && this.widthBase!! > 0 ) layoutParam.width = this.widthBase!!.toInt()
		this.setLayoutParams(layoutParam)

		super.onAttachedToWindow()
	}
}
