/*
 * Holds an image URL and title, read by Gson from JSON keys of the same names.
 */
package com.evtavik.smartrc.zemkids.data

import com.google.gson.annotations.SerializedName

data class Item(
    @SerializedName("imgUrl")
    val imgUrl: String,
    @SerializedName("title")
    val title: String)
