/*
 * Gson model for the mcancelstblink reply. Success also needs a non-blank stb_id, so a null or
 * whitespace-only id counts as not registered. A result of 0117 is reported through
 * isRegisteredElsewhere.
 */
package com.evtavik.smartrc.server.scs

import com.google.gson.annotations.SerializedName
import com.evtavik.smartrc.server.DefaultAGWResponse

class RespTerminatedStb: DefaultAGWResponse() {
    @SerializedName("stb_id")
    var stbId: String? = null // 원격 제어 셋탑박스 아이디

    @SerializedName("ui_name")
    var uiName: String? = null

    @SerializedName("mbtv_key")
    var mbtvKey: String? = null

    fun isRegisteredElsewhere(): Boolean = (result == "0117")

    fun isNotRegistered(): Boolean = (stbId ?: "").isBlank()

    override fun isSuccess(): Boolean = super.isSuccess() && !isNotRegistered()
}
