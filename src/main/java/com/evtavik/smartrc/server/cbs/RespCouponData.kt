/*
 * Response body for a coupon confirmation. Each property is bound through @SerializedName to the
 * JSON key of the same name, and all three are declared as non-null types.
 */
package com.evtavik.smartrc.server.cbs

import com.google.gson.annotations.SerializedName

data class RespCouponData(@SerializedName("name")
                          var name: String,
                          @SerializedName("cpnBpnNo")
                          var cpnBpnNo: String,
                          @SerializedName("fgCd")
                          var fgCd: String)
