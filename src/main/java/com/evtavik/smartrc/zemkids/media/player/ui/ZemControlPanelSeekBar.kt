/*
 * Seek bar whose thumb can switch between a normal and a large shape drawable. loadDrawable
 * resolves the drawable against the context theme on API 21 and later, and uses the theme-less
 * overload on older versions.
 */
package com.evtavik.smartrc.zemkids.media.player.ui

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Build
import android.util.AttributeSet
import androidx.annotation.DrawableRes
import androidx.appcompat.widget.AppCompatSeekBar
import com.evtavik.smartrc.R

class ZemControlPanelSeekBar(context: Context, attrs: AttributeSet?) : AppCompatSeekBar(context, attrs) {

    fun setLargeThumb(large: Boolean) {
        thumb = loadDrawable(if (large) R.drawable.shape_zem_seek_thumb_large else R.drawable.shape_zem_seek_thumb)
    }

    private fun loadDrawable(@DrawableRes id: Int): Drawable =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) context.resources.getDrawable(id, context.theme) else context.resources.getDrawable(id)

    companion object {
    }
}
