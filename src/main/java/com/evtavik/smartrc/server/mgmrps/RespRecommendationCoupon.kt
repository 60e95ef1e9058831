/*
 * Holds a Gson-parsed coupon response and sorts it by its result code. "OK" means success, and two
 * other codes have their own checks. getFailureMessage turns the code into text from string
 * resources, reached through the Global instance.
 */
package com.evtavik.smartrc.server.mgmrps

import com.google.gson.annotations.SerializedName
import com.evtavik.smartrc.R
import com.evtavik.smartrc.global.Global

data class RespRecommendationCoupon (
    @SerializedName("IF") var interfaceName: String? = null,
    @SerializedName("result") var result: String? = null,
    @SerializedName("reason") var reason: String? = null,
    @SerializedName("nick_nm") var nickname: String? = null,
    @SerializedName("title") var title: String? = null
){
    fun isOk(): Boolean {
        return result == "OK"
    }

    fun isSameSTB(): Boolean {
        return result == "MP-8006"
    }

    fun isExpired(): Boolean {
        return result == "MP-8001"
    }

    fun getFailureMessage(): String {
        val app = Global.getInstance()
        val rc = result
        // "MP-8005" and "MP-8006" get their own strings. Any other code gets the generic message
        // with the raw code appended, so "MP-8001" yields "...\n(MP-8001)", and a null result
        // yields "(null)".
        return if (rc == "MP-8005") app.getString(R.string.coupon_fail_message_already_provided) else if (rc == "MP-8006") app.getString(R.string.coupon_fail_message_same_stb) else app.getString(R.string.coupon_fail_message) + "\n(" + result + ")"
    }
}
