/*
 * Gson maps a response onto this tree: a result and reason, then a count and list of recommended
 * menus, each holding poster URLs, test-result fields and a nested count and list of items. Every
 * level implements Serializable, so the whole tree can be passed on as one object.
 */
package com.evtavik.smartrc.server.kes

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Nothing ties recommMenusCnt to recommMenus.size; both are read from the response as given.
 */
data class RespMyStudyProfileItem(

    @SerializedName("result")
    var result: String,

    @SerializedName("reason")
    var reason: String,

    @SerializedName("recomm_menus_cnt")
    var recommMenusCnt: Number,

    @SerializedName("recomm_menus")
    var recommMenus: List<RecommMenus>

) : Serializable {

    /**
     * One recommended menu; epsdRsluId alone defaults to null when the key is absent.
     */
    data class RecommMenus(

        @SerializedName("svc_prop_cd")
        var svcPropCd: String, // 서비스속성코드

        @SerializedName("ph_poster_url")
        var phPosterUrl: String,

        @SerializedName("pw_poster_url")
        var pwPosterUrl: String,

        @SerializedName("is_test_result")
        var isTestResult: String,

        @SerializedName("epsd_rslu_id")
        var epsdRsluId: String? = null, // 해상도 id

        @SerializedName("items_cnt")
        var itemsCnt: Number,

        @SerializedName("items")
        var items: List<Items>

    ) : Serializable {

        /**
         * One entry of a menu, carrying the latest test date, result sentence and guidance
         * sentence as plain strings.
         */
        data class Items(

            @SerializedName("cw_id")
            var cwId: String,

            @SerializedName("scn_mthd_cd")
            var scnMthdCd: String, // 재생방식

            @SerializedName("menu_title_add_info")
            var menuTitleAddInfo: String,

            @SerializedName("recent_test_date")
            var recentTestDate: String, // 최근테스트날짜

            @SerializedName("test_result_sentence")
            var testResultSentence: String, // 테스트결과문장

            @SerializedName("guidance_sentence")
            var guidanceSentence: String

        ) : Serializable

    }

}
