/*
 * Renders a Drawable into a Bitmap, handing back a BitmapDrawable's own bitmap rather than drawing
 * a new one.
 */
package com.zenvitec.buzzresource

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable

import androidx.annotation.RestrictTo

/**
 * Returns a bitmap representing this drawable.
 *
 * @return Bitmap instance
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
fun Drawable.toBitmap(): Bitmap {
    if (this is BitmapDrawable) {
        return bitmap
    }
    val bitmap = Bitmap.createBitmap(intrinsicWidth, intrinsicHeight, Bitmap.Config.ARGB_8888)
    val canvas = Canvas(bitmap)
    // Drawables paint within their bounds, so they are reset to fill the canvas, replacing any
    // earlier bounds.
    setBounds(0, 0, canvas.width, canvas.height)
    draw(canvas)
    return bitmap
}
