/*
 * Scales a checkbox's padding, margins and fixed size once, on its first attachment to a window.
 * The factor is the shorter screen side divided by a fixed design width converted to pixels. Each
 * value is multiplied in place and truncated to whole pixels before the superclass attach runs.
 */
package com.evtavik.smartrc.ui

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatCheckBox
import com.evtavik.smartrc.global.Global
import com.evtavik.smartrc.util.Utils2

open class TabletCheckBox : AppCompatCheckBox {

	private val designWidth = 810
	/**
	 * Set on the first attach so that a later re-attach does not multiply the already scaled
	 * values again.
	 */
	private var scaled: Boolean = false

	constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

	override fun onAttachedToWindow() {
		if (this.scaled) {
			super.onAttachedToWindow()
			return
		}
		this.scaled = true

		val metrics = Global.realScreenMetrics
		val screenWidth = metrics.widthPixels.toFloat()
		val screenHeight = metrics.heightPixels.toFloat()
		// Uses the shorter side so portrait and landscape give the same scale; e.g. a 1080 by 1920
		// px screen against a converted design width of 1080 px gives 1.0.
		val base = if (screenWidth < screenHeight) screenWidth else screenHeight
		val scale = base / Utils2.dpToPx(this.context, this.designWidth)

		this.setPadding((paddingLeft * scale).toInt(), (paddingTop * scale).toInt(), (paddingRight * scale).toInt(), (paddingBottom * scale).toInt())

		if (this.layoutParams is ViewGroup.MarginLayoutParams) {
			val layoutParam = this.layoutParams as ViewGroup.MarginLayoutParams

			layoutParam.leftMargin = (layoutParam.leftMargin * scale).toInt()
			layoutParam.topMargin = (layoutParam.topMargin * scale).toInt()
			layoutParam.rightMargin = (layoutParam.rightMargin * scale).toInt()
			layoutParam.bottomMargin = (layoutParam.bottomMargin * scale).toInt()

			this.setLayoutParams(layoutParam)
		}

		val layoutParam = this.layoutParams
		if (layoutParam.height > 0) layoutParam.height = (layoutParam.height * scale).toInt()
		if (layoutParam.width > 0 ) layoutParam.width = (layoutParam.width * scale).toInt()
		this.setLayoutParams(layoutParam)

		super.onAttachedToWindow()
	}
}
