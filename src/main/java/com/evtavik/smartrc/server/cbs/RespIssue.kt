/*
 * Result of an issue request. Gson fills code and msg, and isSuccess() is true only when code
 * equals "000", so a null or any other code counts as failure.
 */
package com.evtavik.smartrc.server.cbs

import com.google.gson.annotations.SerializedName

data class RespIssue(
    @SerializedName("code")
    var code: String? = null,
    @SerializedName("msg")
    var message: String? = null
) {
  fun isSuccess(): Boolean {
    return code == "000"
  }
}
