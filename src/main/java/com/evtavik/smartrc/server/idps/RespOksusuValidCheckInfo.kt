/*
 * Gson fills this response from the binding check, and checkValidState folds result, authYn and
 * closeYn into codes 0 to 3. Code 3 is the fallback for every other combination, including a null
 * body.
 */
package com.evtavik.smartrc.server.idps

import com.google.gson.annotations.SerializedName

class RespOksusuValidCheckInfo {
    @SerializedName("code")
    var code: String? = null

    @SerializedName("message")
    var message: String? = null

    @SerializedName("result")
    var result: String? = null

    @SerializedName("body")
    var info: Body? = null

    fun checkValidState(): Int {
        // 백엔드에서 오는 속성값에 따라 정의된 사용 가능 상태
        if (result == "0" && info?.authYn == "Y" && info?.closeYn == "N") return 0

        // 사용 전환 중
        if (result == "0" && info?.authYn == "Y" && info?.closeYn == "Y") return 1

        if (result == "0" && info?.authYn == "N" && info?.closeYn == null) {
            // 중복 접근
            return 2
        }

        return 3
    }

    class Body {
        @SerializedName("authYn")
        var authYn: String? = null

        @SerializedName("closeYn")
        var closeYn: String? = null
    }

    /**
     * Unlike state 2, this ignores closeYn, so authYn N with closeYn Y still counts as not bound.
     */
    fun isNotBound(): Boolean {
        // Oksusu account not bound
        return result == "0" && info?.authYn == "N"
    }
}
