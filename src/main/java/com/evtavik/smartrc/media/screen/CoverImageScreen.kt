/*
 * Custom layout that shows a cover image, an optional portrait image, message texts, and play and
 * back buttons, inflated from a data-binding layout attached to itself. The text and image setters
 * hide or clear their view when given null or blank input. Button taps are forwarded to a single
 * ClickListener, which may be null. The play button's requested visibility is kept separately, so
 * PiP mode can hide the button and then restore it when PiP ends.
 */
package com.evtavik.smartrc.media.screen

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import androidx.databinding.DataBindingUtil
import com.evtavik.smartrc.R
import com.evtavik.smartrc.databinding.CoverImageBinding3
import com.evtavik.smartrc.util.AppLog
import com.evtavik.smartrc.util.imageloader.ImageInfo
import com.evtavik.smartrc.util.imageloader.ImageLoader

class CoverImageScreen @JvmOverloads constructor(context: Context, attrs: AttributeSet?)
    : RelativeLayout(context, attrs) {
    private val binding: CoverImageBinding3 = DataBindingUtil
        .inflate(LayoutInflater.from(context), R.layout.view_cover_image_screen2, this, true)


    /**
     * While true, both the play and back buttons are hidden.
     */
    private var pipMode = false
    /**
     * Last visibility requested for the play button, restored when PiP mode turns off.
     */
    private var playButtonVisibility: Int = View.GONE


    init {
        // The play and back buttons report to this view's listener.
        binding.btnPlay.setOnClickListener { notifyPlayClick() }
        binding.btnBack.setOnClickListener { notifyCloseClick() }
    }

    interface ClickListener {
        fun onPlayClick()
        fun onCloseClick()
    }
    /**
     * Only one listener is held; setting a new one replaces the old, and null silences both
     * callbacks.
     */
    private var listener: ClickListener? = null
    fun getOnClickListener(): ClickListener? = listener
    fun setOnClickListener(listener: ClickListener?) {
        this.listener = listener
    }

    fun reset() {
    }

    fun notifyPlayClick() {
        listener?.onPlayClick()
    }
    fun notifyCloseClick() {
        listener?.onCloseClick()
    }

    fun setImageUrl(url: String?) {
        AppLog.debug(TAG, "setImageUrl() $url")
        // Null or blank clears the image instead of loading anything.
        if (url == null || url.isBlank()) {
            binding.image.setImageDrawable(null)
        } else {
            ImageLoader.loadImage(
                ImageInfo.Builder(binding.image, url)
                    .sizeSpec("1280_720")
                    .build()
            )
        }
    }

    fun setPortraitImageUrl(url: String?) {
        // support only which has image url
        AppLog.debug(TAG, "setPortraitImageUrl() $url")
        if (url == null || url.isBlank()) {
            binding.imagePortrait.setImageDrawable(null)
            binding.imagePortrait.visibility = View.GONE
        } else {
            binding.imagePortrait.visibility = View.VISIBLE
            // Both the portrait view and the main image view are handed to the loader.
            ImageLoader.showBlurredThumbnail(
                context,
                ImageInfo.Builder(null, url)
                    .sizeSpec("343_492")
                    .build(),
                binding.imagePortrait,
                binding.image,
            )
        }
    }

    fun setMessage(msg: String?) {
        AppLog.debug(TAG, "setMessage() $msg")
        if (msg == null || msg.isBlank()) {
            binding.tvMessage.visibility = View.GONE
        } else {
            binding.tvMessage.visibility = View.VISIBLE
            binding.tvMessage.text = msg
        }
    }

    fun setBtvOnlyMessage(msg: String?) {
        if (msg == null || msg.isBlank()) {
            binding.tvBtvOnlyMsg.visibility = View.GONE
        } else {
            binding.tvBtvOnlyMsg.visibility = View.VISIBLE
            binding.tvBtvOnlyMsg.text = msg
        }
    }

    fun setBtvOnlyVisibility(visibility: Int) {
        binding.btvOnly.visibility = visibility
    }

    fun setPlayButtonVisibility(visibility: Int) {
        playButtonVisibility = visibility
        // In PiP mode the new value is stored but not shown; for example, VISIBLE stays GONE until
        // setPipMode(false).
        binding.btnPlay.visibility = if (pipMode) View.GONE else visibility
    }

    fun setPipMode(p: Boolean) {
        pipMode = p
        // Leaving PiP restores the stored play visibility, and the back button always returns to
        // VISIBLE.
        binding.btnPlay.visibility = if (pipMode) View.GONE else playButtonVisibility
        binding.btnBack.visibility = if (pipMode) View.GONE else View.VISIBLE
    }

    companion object {
        private const val TAG = "CoverImageScreen"
    }
}
