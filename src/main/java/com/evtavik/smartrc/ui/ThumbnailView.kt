/*
 * A composite thumbnail widget that inflates its child layout into itself and keeps references to
 * the image, badge, play icon, progress bar, gradation container, lock and share views. When XML
 * attributes are supplied, it also sets the starting images and progress from them. The private
 * setters change the same child views after construction.
 */
package com.evtavik.smartrc.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import com.evtavik.smartrc.R

class ThumbnailView : LinearLayout {

    /**
     * Nullable because findViewById returns null when the inflated layout lacks the id; every use
     * of these views goes through a safe call.
     */
    var iv_thumbnail: ImageView? = null
    var iv_badge: ImageView? = null
    var iv_play: ImageView? = null
    var pb_thumb: ProgressBar? = null

    var ll_gradation: LinearLayout? = null
    var iv_lock: ImageView? = null
    var iv_share: ImageView? = null

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        // A defStyle of 0 means no default style attribute is consulted when the attributes are
        // resolved.
        init(attrs, 0)
    }

    private fun init(attrs: AttributeSet?, defStyle: Int) {
        LayoutInflater.from(context).inflate(R.layout.thumbnail_view, this, true)

        iv_thumbnail = this.findViewById(R.id.iv_thumbnail)
        iv_badge = this.findViewById(R.id.iv_badge)
        iv_play = this.findViewById(R.id.iv_play)
        pb_thumb = this.findViewById(R.id.pb_thumb)

        ll_gradation = this.findViewById(R.id.ll_gradation)
        iv_lock = this.findViewById(R.id.iv_lock)
        iv_share = this.findViewById(R.id.iv_share)

        // Without attributes the child images keep whatever the inflated layout gives them, and no
        // TypedArray is obtained, so there is none to recycle.
        if (attrs == null) {
            return
        }

        // Load attributes
        val a = context.obtainStyledAttributes(attrs, R.styleable.ThumbnailView, defStyle, 0)

        // Indices are positions in R.styleable.ThumbnailView. The second argument is used when an
        // attribute is absent.
        val thumbImage = a.getResourceId(1, R.drawable.above_shadow)
        val badgeImage = a.getResourceId(0, R.drawable.tag_poster_19)
        val playImage = a.getResourceId(3, R.drawable.ic_thum_play)
        val prog = a.getInt(2, 0)

        iv_thumbnail?.setImageResource(thumbImage)
        iv_badge?.setImageResource(badgeImage)
        iv_play?.setImageResource(playImage)
        pb_thumb?.progress = prog


        // The TypedArray is released only after all four values above have been read from it.
        a.recycle()
    }

    private fun setBadgeImage(badgeImage: Int) { iv_badge?.setImageResource(badgeImage) }

    private fun setPlayImage(playImg: Int) { iv_play?.setImageResource(playImg) }

    private fun setProgress(posPercent: Int) { pb_thumb?.progress = posPercent }

    private fun setThumbImage(thumbImage: Int) { iv_thumbnail?.setImageResource(thumbImage) }
}
