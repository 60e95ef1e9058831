/*
 * Turns touch gestures on a VideoSurfaceView into pinch zoom and drag panning by setting the
 * view's scale and translation. The owner forwards each MotionEvent to onTouchEvent, which tracks
 * drag or zoom mode and feeds the ScaleGestureDetector, whose ScaleListener updates scale and
 * translation. onTouchEvent then clamps the translation so the scaled view still covers its own
 * bounds, and applies the transform. When dragEnabled, a pinch at scale 1 switches the view's
 * ratio between fit and fill instead of zooming, and the rest of that gesture is ignored.
 * scaleDisplay, if set, shows the scale or ratio text.
 */
package com.evtavik.smartrc.media.player

import android.content.Context
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import com.evtavik.smartrc.media.player.ui.gesturedisplay.ScaleDisplay

class ZoomController
    constructor(context: Context, videoSurfaceView: VideoSurfaceView)
{
    var dragEnabled = false

    private var scaleDetector: ScaleGestureDetector
    private val logTag = "ScaleEvent"
    private val minScale = 1f
    private val maxScale = 4f
    private var mode = ZoomMode.NONE
    private var scaleDisplay : ScaleDisplay? = null

    var surfaceView = videoSurfaceView
        set(surfaceView) {
            field = surfaceView

            // The new view must already have a parent, since parent is dereferenced here.
            surfaceView.parent.requestDisallowInterceptTouchEvent(true)

            // adjust boundaries in case of size reduction due to ratio change
            translateX = Math.max(translateX, -(surfaceView.width * (scale - 1)))
            translateX = Math.min(translateX, (0).toFloat())

            translateY = Math.max(translateY, -(surfaceView.height * (scale - 1)))
            translateY = Math.min(translateY, (0).toFloat())

            lastTranslateX = translateX
            lastTranslateY = translateY

            applyTransform()
        }

    // Kept in minScale..maxScale, 1 to 4, by onScale.
    private var scale = 1.0f              // scale from last change

    private var lastScale = 1f            // scale at last scaling event

    private var translateX = 0f
    private var touchStartX = 0f
    private var lastTranslateX = 0f

    private var translateY = 0f
    private var touchStartY = 0f
    private var lastTranslateY = 0f

    private var ratioChanged = false

    // Set to 0 after a skipped event, which lets the next event pass the sign check.
    private var lastScaleFactor = 1f

    init {
        scaleDetector = ScaleGestureDetector(context, ScaleListener() )
    }

    fun getDisplay() : ScaleDisplay? = scaleDisplay

    fun setDisplay(display : ScaleDisplay?) {
        scaleDisplay = display
    }

    // zoom actions supported
    private enum class ZoomMode {
        NONE,                   // zoom actions not running
        DRAG,                   // zooming by drag
        ZOOM,                   // zooming by pinch
    }

    // handle scaling events
    inner class ScaleListener : ScaleGestureDetector.SimpleOnScaleGestureListener() {

        override fun onScale(detector: ScaleGestureDetector?): Boolean {

            val scaleFactor = detector?.scaleFactor!!

            // ignore scaling events caused due to availability of multiple fingers during drag.
            // working to detect pan kind of interactions
            if ( (ratioChanged) || (lastScaleFactor != 0f && Math.signum(scaleFactor) != Math.signum(lastScaleFactor)) ) {
                lastScaleFactor = 0f
                return true
            }

            // With drag enabled, the first outward pinch on an unzoomed fit-screen view switches
            // to fill-screen instead of zooming.
            if ( (dragEnabled) &&
                 (surfaceView.ratio == VideoSurfaceView.RATIO_FIT_SCREEN) &&
                 (!isZoomed()) &&
                 (scaleFactor > 1f) ) {
                surfaceView.ratio = VideoSurfaceView.RATIO_FILL_SCREEN
                ratioChanged = true
                scaleDisplay?.showScaleText("비율 유지", true)
                return true
            }

            val previousScale = scale
            // Example: scale 3.5 with factor 1.2 gives 4.2, which is clamped to 4.
            scale = Math.max(minScale, Math.min(scale * scaleFactor, maxScale))


            if ( (dragEnabled) &&
                 (surfaceView.ratio == VideoSurfaceView.RATIO_FILL_SCREEN) ) {
                // In fill-screen, a pinch that brings the scale down to 1 ends its effect there; a
                // new inward pinch that starts at 1 switches back to fit-screen.
                if (previousScale > scale && scale == 1f) {
                    ratioChanged = true
                    scaleDisplay?.showScaleText("비율 유지", true)
                    return true
                } else if (previousScale == 1f && scaleFactor < 1f) {
                    surfaceView.ratio = VideoSurfaceView.RATIO_FIT_SCREEN
                    ratioChanged = true
                    scaleDisplay?.showScaleText("원본 비율", true)
                    return true
                }
            }

            lastScaleFactor = scaleFactor

            // scale changed, update translation so that the focus point of the pinch
            // stays at the same position on screen (pivot is at 0,0)

            // the factor by which side of video view is scaled
            val videoViewSideScaleFactor = scale / previousScale

            val focusX = detector!!.focusX
            val focusY = detector.focusY

            // With the pivot at 0,0, keeping the focus fixed gives t' = t + (t - f)(k - 1).
            // Example: t = 0, focus x 100, scale 1 to 2 gives translateX -100, and the content
            // point under x 100 stays there.
            translateX += (translateX - focusX) * (videoViewSideScaleFactor - 1)

            translateY += (translateY - focusY) * (videoViewSideScaleFactor - 1)

            lastScale = scale

            scaleDisplay?.showScale(scale)
            return true
        }

        override fun onScaleEnd(detector: ScaleGestureDetector?) {
            if ( (!ratioChanged) &&
                 (scaleDisplay != null) ) {
                scaleDisplay?.showScale(scale, true)
            }

            ratioChanged = false
        }
    }

    fun onTouchEvent(event: MotionEvent): Boolean {

        val touchX: Float = event.x.toFloat()
        val touchY: Float = event.y.toFloat()

        when (event.action.and(MotionEvent.ACTION_MASK)) {
            MotionEvent.ACTION_DOWN -> {
                // Drag starts only when zoomed in; touchStart stores the finger minus the saved
                // pan, so moves continue from that pan.
                if (scale > minScale) {
                    mode = ZoomMode.DRAG
                    touchStartX = touchX - lastTranslateX
                    touchStartY = touchY - lastTranslateY
                }
            }
            MotionEvent.ACTION_POINTER_DOWN -> {
                mode = ZoomMode.ZOOM
            }
            MotionEvent.ACTION_MOVE -> {
                if (mode == ZoomMode.DRAG) {
                    translateX = touchX - touchStartX
                    translateY = touchY - touchStartY
                }
            }
            // Only a full lift saves the pan, which the next drag and a view swap start from.
            MotionEvent.ACTION_UP -> {
                mode = ZoomMode.NONE
                lastTranslateX = translateX
                lastTranslateY = translateY
            }
            MotionEvent.ACTION_POINTER_UP -> {
                mode = ZoomMode.NONE
            }
        }

        // Fed after the mode update, so the pinch scaling in this event is clamped and applied
        // below.
        scaleDetector.onTouchEvent(event)

        if ( ((mode == ZoomMode.DRAG) && (scale >= minScale)) ||
             (mode == ZoomMode.ZOOM) ) {

            surfaceView.parent.requestDisallowInterceptTouchEvent(true)

            // adjust boundaries in the x direction
            translateX = Math.max(translateX, -(surfaceView.width * (scale - 1)))
            translateX = Math.min(translateX, (0).toFloat())

            // adjust boundaries in the y direction
            translateY = Math.max(translateY, -(surfaceView.height * (scale - 1)))
            translateY = Math.min(translateY, (0).toFloat())

            applyTransform()

            return true
        }
        // False when no drag or zoom is in progress, and the transform is then left as it was.
        return false
    }

    fun applyTransform() {
        surfaceView.scaleX = scale
        surfaceView.scaleY = scale

        // A top-left pivot is what the focus and clamp formulas assume.
        surfaceView.pivotX = 0F
        surfaceView.pivotY = 0F

        surfaceView.translationX = translateX
        surfaceView.translationY = translateY
    }

    fun resetZoom()
    {
        scale = minScale
        translateX = 0f
        translateY = 0f

        // adjust boundaries in case of size reduction due to ratio change
        translateX = Math.max(translateX, -(surfaceView.width * (scale - 1)))
        translateX = Math.min(translateX, (0).toFloat())

        translateY = Math.max(translateY, -(surfaceView.height * (scale - 1)))
        translateY = Math.min(translateY, (0).toFloat())

        applyTransform()
    }

    fun isZoomed() : Boolean {
        return (scale > 1f)
    }

    fun isDragEnabled() : Boolean{
        return dragEnabled
    }
}
