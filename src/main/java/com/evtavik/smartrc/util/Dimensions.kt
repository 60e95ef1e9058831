package com.evtavik.smartrc.util

import android.content.res.Resources

/**
 * dp to pixel conversions at the screen density, in the forms the callers use: 12.dp,
 * dpToPx(8), 0.5.dpToPxFloat(), 20.dpToPxInt(), dpCnvt(30).
 */
private fun Number.toPx(): Float = toFloat() * Resources.getSystem().displayMetrics.density

val Int.dp: Int
    get() = toPx().toInt()

fun dpToPx(dp: Number): Int = dp.toPx().toInt()

@JvmName("numberDpToPx")
fun Number.dpToPx(): Int = toPx().toInt()

fun dpToPxFloat(dp: Number): Float = dp.toPx()

@JvmName("numberDpToPxFloat")
fun Number.dpToPxFloat(): Float = toPx()

fun Int.dpToPxInt(): Int = toPx().toInt()

fun dpCnvt(dp: Int): Int = dp.toPx().toInt()
