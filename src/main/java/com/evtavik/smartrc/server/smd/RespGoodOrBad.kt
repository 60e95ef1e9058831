/*
 * Gson model of a single-series like/dislike reply, carrying per-user flags and totals as strings.
 * isSuccess requires result to equal OK exactly.
 */
package com.evtavik.smartrc.server.smd

import com.google.gson.annotations.SerializedName

class RespGoodOrBad(
  @SerializedName("result")
  var result: String? = null,

  @SerializedName("reason")
  var reason: String? = null,

  @SerializedName("IF")
  var interfaceName: String? = null,

  @SerializedName("like")
  var like: String? = null,

  @SerializedName("dislike")
  var dislike: String? = null,

  @SerializedName("updateDate")
  var updateDate: String? = null,

  @SerializedName("like_total")
  var likeTotal: String? = null,

  @SerializedName("dislike_total")
  var disLikeTotal: String? = null,

  @SerializedName("updateDate_total")
  var updateDateTotal: String? = null,
) {
  /**
   * A like of 1 takes precedence over a dislike of 1, and missing, non-numeric or other values
   * give null. Example: like 0 with dislike 1 yields false.
   */
  fun isLike(): Boolean? = when {
    like?.toIntOrNull() == 1 -> true
    dislike?.toIntOrNull() == 1 -> false
    else -> null
  }
  fun isSuccess() = (result == "OK")
}
