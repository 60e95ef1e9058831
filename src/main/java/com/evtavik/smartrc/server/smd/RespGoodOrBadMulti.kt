/*
 * Gson model of the multi-series like/dislike reply, holding one Contents entry per series;
 * success means result equals OK exactly.
 */
package com.evtavik.smartrc.server.smd

import com.google.gson.annotations.SerializedName

class RespGoodOrBadMulti {
  @SerializedName("result")
  var result: String? = null

  @SerializedName("reason")
  var reason: String? = null

  @SerializedName("if")
  var interfaceName: String? = null // IF-SMTDV-V5-006

  @SerializedName("contents")
  var contents: ArrayList<Contents>? = null

  fun isSuccess() = (result == "OK")

  class Contents {
    @SerializedName("like")
    var like: String? = null

    @SerializedName("dislike")
    var disLike: String? = null

    @SerializedName("series_id")
    var seriesId: String? = null

    @SerializedName("updateDate")
    var updateDate: String? = null

    // Same rule as the single-series reply: like 1 gives true, otherwise dislike 1 gives false,
    // and anything else gives null.
    fun isLike(): Boolean? = when {
      like?.toIntOrNull() == 1 -> true
      disLike?.toIntOrNull() == 1 -> false
      else -> null
    }
  }
}
