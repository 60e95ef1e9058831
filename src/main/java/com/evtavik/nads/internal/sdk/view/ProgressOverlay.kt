/*
 * Shows an indeterminate progress bar centred in a given parent, either at once or after a delay,
 * and hides it again. showDelayed either posts a shared Runnable to the parent or runs the show
 * path directly, and hide removes that same Runnable so a pending show does not fire afterwards.
 * The bar is built on the first show and later only made visible or invisible, so a loading image
 * must be set before that first show to be applied.
 */
package com.evtavik.nads.internal.sdk.view

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.annotation.DrawableRes
import com.evtavik.nads.utils.NadLogger

internal class ProgressOverlay(private val parentViewGroup: ViewGroup) {

    private var progressBar: ProgressBar? = null

    @DrawableRes
    private var loadingImageResource: Int = 0

    /**
     * Kept as a single instance because removeCallbacks in hide only cancels a post made with this
     * exact object.
     */
    private val showRunnable = Runnable { showProgressBar() }

    private fun createProgressBar() {
        if (progressBar != null) {
            NadLogger.warn("progressBar is already initialized")
            return
        }

        progressBar = ProgressBar(parentViewGroup.context)

        // Zero means no custom image, which leaves the platform's default spinner drawable in
        // place.
        if (loadingImageResource != 0) {
            val drawable = ViewUtils.getDrawableCompat(parentViewGroup.resources, loadingImageResource)
            if (drawable != null) {
                progressBar?.indeterminateDrawable = drawable
            } else {
                NadLogger.warn("progressBar#setIndeterminateDrawable: drawable is null: loadingImageResource=$loadingImageResource")
            }
        }

        // 42 dp is converted to pixels and used as both width and height, for example 126 px at a
        // density of 3.0.
        val size = ViewUtils.dpToPx(parentViewGroup.resources, 42f)

        val layoutParams = FrameLayout.LayoutParams(size, size)
        layoutParams.gravity = Gravity.CENTER

        parentViewGroup.addView(progressBar, layoutParams)
    }

    private fun showProgressBar() {
        NadLogger.debug("start progress bar")

        createProgressBar()

        if (parentViewGroup.visibility != View.VISIBLE) {
            parentViewGroup.visibility = View.VISIBLE
        }

        if (progressBar?.parent == null) {
            parentViewGroup.addView(progressBar)
        }

        progressBar?.visibility = View.VISIBLE
    }

    fun hide() {
        parentViewGroup.removeCallbacks(showRunnable)
        // The bar may not exist yet if a delayed show was cancelled before it ran
        progressBar?.visibility = View.INVISIBLE
        NadLogger.debug("stop progress bar")
    }

    fun showDelayed(delay: Long) {
        NadLogger.debug("show progress bar in delay={}", delay)

        // A delay of zero or less shows the bar right away on the calling thread instead of
        // posting it.
        if (delay > 0) {
            parentViewGroup.postDelayed(showRunnable, delay)
        } else {
            showProgressBar()
        }
    }

    fun setLoadingImageResource(@DrawableRes resId: Int) {
        loadingImageResource = resId
    }
}
