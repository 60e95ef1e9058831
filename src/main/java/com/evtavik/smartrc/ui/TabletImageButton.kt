/*
 * Scales an image button's padding, margins and explicit width and height once, on its first
 * window attachment, by the factor from Utils2.getScreenScale. Values are computed into nullable
 * fields and then applied, truncated to whole pixels. The layout params are written back through
 * setLayoutParams so the parent lays out with them. After the first attach, the scaled flag leaves
 * only the superclass attach to run.
 */
package com.evtavik.smartrc.ui

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageButton
import com.evtavik.smartrc.util.Utils2

class TabletImageButton : AppCompatImageButton {

	/**
	 * Flipped before any scaling, so every later onAttachedToWindow goes straight to the
	 * superclass.
	 */
	private var scaled: Boolean = false
	private var heightBase: Float? = null
	private var widthBase: Float? = null

	/**
	 * Holds the padding after it has been multiplied by scale, not the original padding.
	 */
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

			// Margins are scaled only when the parent supplies MarginLayoutParams; plain
			// LayoutParams carry no margins to change.
			this.setLayoutParams(layoutParam)
		}

		val layoutParam = this.layoutParams
		if (this.heightBase == null) this.heightBase = (layoutParam.height * scale)
		if (this.widthBase == null) this.widthBase = (layoutParam.width * scale)
		// A size of 0, or the negative MATCH_PARENT and WRAP_CONTENT constants, fails the > 0 test
		// and is left as it was; e.g. a width of 100 px at scale 0.8 becomes 80.
		if (this.heightBase != null && this.heightBase!! > 0) layoutParam.height = this.heightBase!!.toInt()
		if (this.widthBase != null && this.widthBase!! > 0 ) layoutParam.width = this.widthBase!!.toInt()
		this.setLayoutParams(layoutParam)

		super.onAttachedToWindow()
	}
}
