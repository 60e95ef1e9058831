/*
 * Shows a full-screen cover made of a landscape image, an optional portrait image, dim overlays,
 * two optional messages and back and play buttons, and passes button taps to a single
 * ActionCallback. The layout gets this view through binding.setScreen, and notifyBackClick and
 * notifyPlayClick forward to onClickListener. The setters share the landscape dim: setImageUrl
 * shows it when a URL is given, and setPortraitImageUrl hides it. Call setPortraitImageUrl after
 * setImageUrl, or a later landscape URL turns the landscape dim back on under the portrait image.
 */
package com.evtavik.smartrc.zemkids.media.screen

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil

import com.evtavik.smartrc.R
import com.evtavik.smartrc.databinding.CoverImageScreenBinding
import com.evtavik.smartrc.util.AppLog
import com.evtavik.smartrc.util.imageloader.ImageInfo
import com.evtavik.smartrc.util.imageloader.ImageLoader

class ZemCoverImageScreen(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs) {

    companion object {
        private const val TAG = "CoverImageScreen"
    }

    interface ActionCallback {
        fun onBackClick()
        fun onPlayClick4()
    }

    /**
     * Receives back and play taps; while it is null, notifyBackClick and notifyPlayClick do
     * nothing.
     */
    var onClickListener: ActionCallback? = null

    private val binding: CoverImageScreenBinding

    init {
        // With attachToRoot set to true, the inflated layout becomes a child of this
        // ConstraintLayout, so the binding's views are already in place when the setters run.
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.view_zem_cover_image_screen, this, true)
        binding.setScreen(this)
        setBackgroundColor(Color.parseColor("#2e2e2e"))
        // Taps that reach the root are handled here and dropped, so they do not fall through to
        // views under the cover.
        setOnClickListener { onRootClick(it) }
        binding.btnPlay.contentDescription = "재생"
    }

    fun notifyBackClick() {
        onClickListener?.onBackClick()
    }

    fun notifyPlayClick() {
        onClickListener?.onPlayClick4()
    }

    /**
     * The Int goes straight into visibility, so callers pass View.VISIBLE, View.INVISIBLE or
     * View.GONE.
     */
    fun setBackButtonVisibility(isVisible: Int) {
        binding.btnBack.visibility = isVisible
    }

    fun setBtvOnlyMessage(message: String?) {
        // Null, empty and whitespace-only text such as "  " hide the label; any other text shows
        // it.
        if (message.isNullOrBlank()) {
            binding.tvBtvOnlyMsg.visibility = View.GONE
        } else {
            binding.tvBtvOnlyMsg.visibility = View.VISIBLE
            binding.tvBtvOnlyMsg.text = message
        }
    }

    fun setBtvOnlyVisibility(isVisible: Int) {
        binding.btvOnly.visibility = isVisible
    }

    fun setImageUrl(url: String?) {
        AppLog.debug(TAG, "setImageUrl() $url")
        // A blank URL clears the old image and hides the landscape dim. Otherwise the image loads
        // with a fallback drawable for failed loads, and the dim is shown.
        if (url.isNullOrBlank()) {
            binding.image.setImageDrawable(null)
            binding.dim4Landscape.visibility = View.GONE
        } else {
            ImageLoader.loadImage(
                ImageInfo.Builder(binding.image, url)
                    .sizeSpec("1280_720")
                    .errorId(R.drawable.zemkids_t_player_default_img_half)
                    .build()
            )
            binding.dim4Landscape.visibility = View.VISIBLE
        }
    }

    fun setMessage(message: String?) {
        AppLog.debug(TAG, "setMessage() $message")
        if (message.isNullOrBlank()) {
            binding.tvMessage.visibility = View.GONE
        } else {
            binding.tvMessage.visibility = View.VISIBLE
            binding.tvMessage.text = message
        }
    }

    fun setPlayButtonVisibility(isVisible: Int) {
        binding.btnPlay.visibility = isVisible
    }

    /**
     * A non-blank URL shows the portrait image and its dim and hides the landscape dim. No error
     * drawable is set here, unlike setImageUrl. A blank URL clears and hides both portrait views
     * and leaves the landscape dim as it was.
     */
    fun setPortraitImageUrl(url: String?) {
        AppLog.debug(TAG, "setPortraitImageUrl() $url")
        if (url.isNullOrBlank()) {
            binding.imagePortrait.setImageDrawable(null)
            binding.imagePortrait.visibility = View.GONE
            binding.dim4Portrait.visibility = View.GONE
        } else {
            binding.imagePortrait.visibility = View.VISIBLE
            binding.dim4Portrait.visibility = View.VISIBLE
            binding.dim4Landscape.visibility = View.GONE
            ImageLoader.loadImage(
                ImageInfo.Builder(binding.imagePortrait, url)
                    .sizeSpec("343_492")
                    .build()
            )
        }
    }

    /**
     * Target of the root click listener set in init; its empty body is what swallows the tap.
     */
    private fun onRootClick(view: View) {
        // prevent clicking item area
    }
}
