/*
 * Gson round-trips through JSON convert objects into other types or maps, with reified TypeTokens
 * keeping generic arguments; there is also an app label lookup and a null-or-empty guard.
 */
package com.skt.tid.utils

import android.content.Context
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

inline fun <I, reified O> I.convert(): O {
    return Gson().run { fromJson(Gson().toJson(this@convert), object : TypeToken<O>() {}.type) }
}

fun Context.getAppName(): String = applicationInfo.loadLabel(packageManager).toString()

internal fun String?.ifNotEmpty(block: (String) -> Unit) {
    if (this.isNullOrEmpty()) return
    block(this)
}

fun <T> T.serializeToMap(): Map<String, Any> = convert()

inline fun <reified T> Map<String, Any>.toDataClass(): T =
        Gson().run { fromJson(Gson().toJson(this@toDataClass), object : TypeToken<T>() {}.type) }
