/*
 * Stateless view helpers that copy a view's placement, read the screen size, load drawables and
 * HTML across API levels, and convert dp to pixels. Where the newer platform method differs from
 * the older one, each helper branches on the running SDK level.
 */
package com.evtavik.nads.internal.sdk.view

import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import android.graphics.Point
import android.graphics.drawable.Drawable
import android.os.Build
import android.text.Html
import android.text.Spanned
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.annotation.DrawableRes

object ViewUtils {

    fun copyPositionAndSize(source: View, target: View?) {
        if (target != null) {
            target.x = source.x
            target.y = source.y

            // Reuses the target's existing params when it has them, so their subclass type and
            // other fields are kept; only the width and height are overwritten.
            val params = target.layoutParams ?: ViewGroup.LayoutParams(source.width, source.height)
            params.width = source.width
            params.height = source.height
            target.layoutParams = params
        }
    }

    fun getScreenSize(context: Context): Point {
        val point = Point()
        val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        windowManager.defaultDisplay.getSize(point)

        var width = point.x
        var height = point.y

        val orientation = context.resources.configuration.orientation

        // In portrait the display size is returned with x and y swapped
        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            width = point.y
            height = point.x
        }

        return Point(width, height)
    }

    fun getDrawableCompat(resources: Resources, @DrawableRes resId: Int): Drawable? {
        // From API 21 the call takes a theme argument, and passing null loads the drawable without
        // a theme.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            resources.getDrawable(resId, null)
        } else {
            resources.getDrawable(resId)
        }
    }

    fun fromHtml(countDownLabel: String): Spanned {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
            Html.fromHtml(countDownLabel, Html.FROM_HTML_MODE_LEGACY)
        else
            @Suppress("DEPRECATION")
            Html.fromHtml(countDownLabel)
    }

    /**
     * toInt truncates the result toward zero, so 10 dp at density 1.5 gives 15 px and 1 dp at
     * density 0.75 gives 0.
     */
    fun dpToPx(resources: Resources, dp: Float): Int {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, resources.displayMetrics).toInt()
    }
}
