/*
 * Shows views as overlay windows and moves or removes them through the given WindowManager. Layout
 * parameters are built from size, touchability, position and gravity. moveView reuses a view's
 * existing parameters, and when the update fails because the view is detached, it adds the view
 * instead. A failed add is swallowed, so callers get no error.
 */
package io.eldavik.hover.window

import android.graphics.PixelFormat
import android.graphics.Point
import android.os.Build
import android.os.Build.VERSION.SDK_INT
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.view.WindowManager.BadTokenException
import android.view.WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
import android.view.WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
import android.view.WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
import android.view.WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED

class WindowViewManager(private val mWindowManager: WindowManager) {
    @JvmOverloads
    fun addView(
        view: View,
        width: Int,
        height: Int,
        focusable: Boolean,
        position: Point = Point(),
        gravity: Int = Gravity.TOP or Gravity.LEFT
    ) {
        val params = createLayoutParams(width, height, focusable, position, gravity)
        addViewSafely(view, params)
    }

    private fun addViewSafely(view: View, params: WindowManager.LayoutParams) {
        try {
            mWindowManager.addView(view, params)
        } catch (ex: BadTokenException) {
            // The view could not be added to the window; it is ignored.
        }
    }

    private fun createLayoutParams(
        width: Int,
        height: Int,
        focusable: Boolean,
        position: Point,
        gravity: Int
    ): WindowManager.LayoutParams {
        // FLAG_NOT_FOCUSABLE is set either way, so focusable only decides whether touches reach
        // the window or pass through it.
        var flags = if (focusable) 0 else FLAG_NOT_TOUCHABLE
        @Suppress("DEPRECATION")
        flags = flags or FLAG_SHOW_WHEN_LOCKED or FLAG_LAYOUT_NO_LIMITS or FLAG_NOT_FOCUSABLE
        val type: Int =
            if (SDK_INT >= Build.VERSION_CODES.O) {
                WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
            } else {
                @Suppress("DEPRECATION")
                WindowManager.LayoutParams.TYPE_SYSTEM_ALERT
            }

        // Translucent, so transparent parts of the view show what lies beneath.
        val format = PixelFormat.TRANSLUCENT

        val layoutParams = WindowManager.LayoutParams(width, height, type, flags, format)
        layoutParams.gravity = gravity
        // x and y are offsets from the gravity edges; with the default top-left gravity they are
        // plain screen coordinates.
        layoutParams.x = position.x
        layoutParams.y = position.y

        return layoutParams
    }

    private fun updateViewSafely(view: View, params: WindowManager.LayoutParams) {
        try {
            mWindowManager.updateViewLayout(view, params)
        } catch (illegalArgumentException: IllegalArgumentException) {
            // The view is not attached to the window manager, so add it again.
            addViewSafely(view, params)
        }
    }

    fun moveView(view: View, x: Int, y: Int) {
        // Existing params must be WindowManager params for the cast to work; a view without params
        // gets touchable top-left ones.
        val layoutParams = view.layoutParams as WindowManager.LayoutParams?
            ?: createLayoutParams(view.width, view.height, true, Point(), Gravity.TOP or Gravity.LEFT)

        layoutParams.x = x
        layoutParams.y = y
        updateViewSafely(view, layoutParams)
    }

    fun removeView(view: View) {
        // A null parent means the view is not attached, and removing it would throw.
        if (view.parent != null) {
            mWindowManager.removeView(view)
        }
    }
}
