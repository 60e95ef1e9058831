/*
 * A SurfaceView that sizes itself to the video's proportion under a chosen ratio mode and reports
 * its laid-out size to one listener. setVideoSourceSize2 and the ratio and orientation setters
 * each request a new layout, and onMeasure then fits or fills the space the parent gives. The
 * ratio mode is read from shared preferences at construction and written back whenever it changes.
 * A global layout listener, added on attach and removed on detach, passes each new size to
 * onSizeChangedListener.
 */
package com.evtavik.smartrc.media.player

import android.content.Context
import android.content.res.Configuration
import android.os.Build
import android.view.SurfaceView
import android.view.View
import android.view.ViewTreeObserver
import com.evtavik.smartrc.util.AppLog
import com.evtavik.smartrc.util.SharedPrefUtil

class VideoSurfaceView (context : Context) : SurfaceView(context)
{
    private var videoWidth : Int = 0
    private var videoHeight : Int = 0

    /**
     * Holds one of the RATIO_ constants; assigning the same value only logs, while a new value
     * re-measures and is persisted.
     */
    var ratio             = loadRatio(context)
        set(ratio) {
            AppLog.debug(TAG, "setRatio() $ratio")
            val changed = (field != ratio)
            field = ratio

            if (changed) {
                requestLayout()
                saveRatio(context, ratio)
            }
        }

    /**
     * onMeasure does not read orientation, so a change only re-runs the same measurement.
     */
    var orientation       = Configuration.ORIENTATION_PORTRAIT
        set(orientation) {
            AppLog.debug(TAG, "setOrientation() $orientation")
            val changed = (field != orientation)
            field = orientation

            if (changed) {
                requestLayout()
            }
        }

    var onSizeChangedListener : SizeChangedListener? = null

    interface SizeChangedListener {
        fun onSizeChanged(width: Int, height: Int)
    }

    private fun loadRatio(context : Context): Int {
        return SharedPrefUtil.getValue(context, "TYPE_INTEGER__VIDEO_ASPECT_RATIO") as Int
    }

    private fun saveRatio(context : Context, ratio : Int) {
        SharedPrefUtil.putValue(context, "TYPE_INTEGER__VIDEO_ASPECT_RATIO", ratio)
    }

    fun setVideoSourceSize2(width: Int, height: Int) {
        AppLog.debug(TAG, "setVideoSourceSize() $width/$height")
        videoWidth = width
        videoHeight = height
        requestLayout()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        AppLog.debug(TAG, "onAttachedToWindow()")

        viewTreeObserver.addOnGlobalLayoutListener( globalLayoutListener )
    }

    override fun onDetachedFromWindow() {
        AppLog.debug(TAG, "onDetachedFromWindow()")

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            viewTreeObserver.removeOnGlobalLayoutListener( globalLayoutListener )
        } else {
            viewTreeObserver.removeGlobalOnLayoutListener( globalLayoutListener )
        }

        super.onDetachedFromWindow()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        var width   = View.getDefaultSize(0, widthMeasureSpec)
        var height  = View.getDefaultSize(0, heightMeasureSpec)

        // RATIO_ORIGINAL takes the parent's size as is and leaves the surface's fixed size
        // untouched.
        if (ratio == RATIO_ORIGINAL) {
            // no action
            setMeasuredDimension(width, height)
            return
        }

        // Until a nonzero video size arrives, the view takes the full size the parent offers.
        if ( (videoWidth != 0) &&
             (videoHeight != 0) ) {

            val actualWidth     = width

            val newWidth        = width.toFloat()
            val newHeight       = height.toFloat()

            val videoProportion = videoWidth.toFloat() / videoHeight.toFloat()

            // The axis with the smaller scale limits the fit. Example: box 1920x1200, video
            // 1920x1080 gives 1.0 against 1.111, so height becomes 1920 / 1.778 = 1080 and width
            // stays 1920.
            if (newWidth / videoWidth > newHeight / videoHeight) {
                width = (newHeight * videoProportion).toInt()
            } else {
                height = (newWidth / videoProportion).toInt()
            }

            // Fill only widens: when the fitted width is short of the available width, both sides
            // grow by the same factor, so the height overflows. Example: box 1920x1080, 4:3 video
            // fits at 1440x1080, then height = 1080 * (1920 / 1440) = 1440 and width = 1920.
            if ( (ratio == RATIO_FILL_SCREEN) &&
                 (width < actualWidth) ) {
                height = (height * (newWidth / width)).toInt()
                width = actualWidth
            }

            // The surface buffer is fixed to the measured size, so the picture is not stretched to
            // another size.
            holder.setFixedSize(width, height)
            setMeasuredDimension(width, height)
        } else {
            setMeasuredDimension(width, height)
        }
    }

    /**
     * Starts at 0,0, so a layout at zero size is never reported.
     */
    private var reportedSize = Pair(0, 0)

    /**
     * Fires after a global layout that changed the size.
     */
    private val globalLayoutListener = ViewTreeObserver.OnGlobalLayoutListener {
        // Global layouts fire for any change in the view tree, so the listener is called only when
        // width or height differs from the last report.
        if (reportedSize != Pair(width, height)) {
            reportedSize = Pair(width, height)
            onSizeChangedListener?.onSizeChanged(width, height)
        }
    }

    companion object {

        const val RATIO_FIT_SCREEN      = 0
        const val RATIO_ORIGINAL        = 1
        const val RATIO_FILL_SCREEN     = 2

        private const val TAG           = "VideoSurfaceView"
    }

}
