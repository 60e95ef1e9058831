/*
 * Inflates a two-icon layout into this view and fills its on and off image views from the
 * ImageViewWrapper XML attributes, stretching both to fill their bounds. The view keeps the
 * binding so that callers can reach both icons later.
 */
package com.evtavik.smartrc.util.imageloader

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.RelativeLayout

import androidx.databinding.DataBindingUtil

import com.evtavik.smartrc.R
import com.evtavik.smartrc.databinding.IconToggleBinding

class IconWrapper : RelativeLayout {
    var binding: IconToggleBinding? = null

    constructor(context: Context, attr: AttributeSet?) : super(context, attr) {
        initViews(attr)
    }

    private fun initViews(attr: AttributeSet?) {
        // Attaching to this view makes the layout's image views children of the wrapper, and the
        // binding must be stored before the lines below read it.
        val dataBinding = DataBindingUtil.inflate<IconToggleBinding?>(LayoutInflater.from(context), R.layout.view_gnb_icon_wrapper, this, true)
        this.binding = dataBinding

        // Drawables are read by styleable index: index 1 goes to the on icon and index 0 to the
        // off icon. An unset attribute gives null and leaves that icon empty.
        val typeArray = context.obtainStyledAttributes(attr, R.styleable.ImageViewWrapper)
        val onImage = typeArray.getDrawable(1)
        val offImage = typeArray.getDrawable(0)
        val onIcon = binding?.onIcon as ImageView
        val offIcon = binding?.offIcon as ImageView
        onIcon.setImageDrawable(onImage)
        onIcon.scaleType = ImageView.ScaleType.FIT_XY
        offIcon.setImageDrawable(offImage)
        offIcon.scaleType = ImageView.ScaleType.FIT_XY
        // Recycled only after both drawables are read, because the typed array cannot be read once
        // it is recycled.
        typeArray.recycle()
    }
}
