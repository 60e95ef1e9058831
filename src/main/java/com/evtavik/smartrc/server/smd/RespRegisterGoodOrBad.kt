/*
 * Gson model of the reply to registering a like action. Success means result equals OK exactly, so
 * any other case or spacing counts as failure.
 */
package com.evtavik.smartrc.server.smd

import com.google.gson.annotations.SerializedName

class RespRegisterGoodOrBad(
  @SerializedName("result")
  var result: String? = null,

  @SerializedName("reason")
  var reason: String? = null,

  @SerializedName("IF")
  var interfaceName: String? = null,

  @SerializedName("like_action")
  var likeAction: String? = null,

  @SerializedName("series_id")
  var seriesId: String? = null,
) {
  fun isSuccess(): Boolean = (result == "OK")
}
