/*
 * Shared Gson serialisation helpers, with optional pretty printing done by reparsing the compact
 * output.
 */
package com.evtavik.nads.utils

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonParser

private val gson = Gson()

internal fun getGson(): Gson {
    return gson
}

internal fun <T> toJson(o: T, pretty: Boolean = false): String {
    val json = gson.toJson(o)
    return if (pretty) prettyPrint(json) else json
}

internal fun prettyPrint(json: String): String {
    val gsonPretty = GsonBuilder().setPrettyPrinting().create()
    // Arrays or primitives make asJsonObject throw, so pretty output works only for values that
    // serialise to a JSON object.
    val jsonObject = JsonParser().parse(json).asJsonObject
    return gsonPretty.toJson(jsonObject)
}
