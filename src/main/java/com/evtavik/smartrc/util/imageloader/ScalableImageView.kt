package com.evtavik.smartrc.util.imageloader

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

/**
 * The image view of the GNB icon wrapper (view_gnb_icon_wrapper): IconWrapper sets its drawable
 * and scale type, and ImageLoader loads the menu's remote icon into it.
 */
class ScalableImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
        AppCompatImageView(context, attrs, defStyleAttr)
