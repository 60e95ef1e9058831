/*
 * Holds a viewing-restriction response on top of DefaultAGWResponse's fields and turns the
 * authority flag and reason code into text. getHasAuthority decides the outcome. When access is
 * denied, getLogConfigString and restrictionMessage map codes R1 to R4 to a Korean log label and a
 * Korean user message. Any other code, or granted access, yields an empty string.
 */
package com.evtavik.smartrc.server.vls

import com.google.gson.annotations.SerializedName
import com.evtavik.smartrc.server.DefaultAGWResponse

class RespViewingRestriction : DefaultAGWResponse() {
    /**
     * Stored raw, so null, "N" and lowercase "y" all count as no authority in getHasAuthority.
     */
    @SerializedName("has_authority")
    var authorityYn: String? = null
    @SerializedName("es_count")
    var esCount: Int? = null
    @SerializedName("es_result")
    var esResult: String? = null
    @SerializedName("has_authority_reason")
    var reasonOfRestriction: String? = null

    @SerializedName("process_time")
    var responseTimeString: String? = null

    /**
     * Only an exact "Y" gives true; for example, a null authorityYn gives false.
     */
    fun getHasAuthority(): Boolean {
        return "Y" == authorityYn
    }

    /**
     * Recomputed on each call. Example: authorityYn "N" with reason "R3" returns the R3 label,
     * while "Y" returns "" whatever the reason.
     */
    fun getLogConfigString(): String {
        return if (getHasAuthority()) ""
        else {
            when (reasonOfRestriction) {
                "R1" -> "지상파월정액시청"
                "R2" -> "동일cp사시청"
                "R3" -> "동일콘텐츠시청"
                "R4" -> "동일cp장르"
                else -> ""
            }
        }
    }

    /**
     * Worked out on first read and then cached, so later changes to authorityYn or
     * reasonOfRestriction do not update it.
     */
    val restrictionMessage by lazy {
        if (getHasAuthority()) ""
        else {
            when (reasonOfRestriction) {
                "R1" -> {
                    "현재 지상파 방송사의 영상을 다른 기기에서 시청 중입니다.\n\n콘텐츠 제공사의 요청으로 지상파 월정액에 포함된 영상은 동시 시청이 불가하오니 다른 기기의 시청 종료 후 이용해 주세요."
                }
                "R2" -> {
                    "현재 선택하신 영상과 동일한 제공사의 영상을 다른 기기에서 시청 중입니다.\n\n콘텐츠 제공사의 요청으로 일부 제공사의 영상은 동시 시청이 불가하오니 다른 기기의 시청 종료 후 이용해 주세요."
                }
                "R3" -> {
                    "현재 이 영상을\n다른 기기에서 시청 중입니다.\n\n콘텐츠 제공사의 요청으로 동일 영상은 동시 시청이 불가하오니 다른 기기의 시청 종료 후 이용해 주세요."
                }
                "R4" -> {
                    "현재 선택하신 영상과\n제공사와 장르가 동일한 영상을\n다른 기기에서 시청 중입니다.\n\n콘텐츠 제공사의 요청으로 일부 제공사의 영상은 장르가 다른 경우에만 동시 시청이 가능하오니 다른 기기의 시청 종료 후 이용해주세요."
                }
                else -> {
                    ""
                }
            }
        }
    }
}
