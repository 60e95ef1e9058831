package com.evtavik.smartrc.media

import com.evtavik.smartrc.log.MenuNaviRaceItem
import com.evtavik.smartrc.util.AppLog
import java.io.Serializable

/**
 * 업데이트가 필요한 파라미터를 전달한다
 */
data class UpdateParams(
    var synopsisType: Int = 1,
    var keyId: String = "",

    var productId: String? = null,
    var sessionId: String? = null,
    var trackId: String? = null,

    var cwCallId: String? = null,
    val entryMenu: String? = null,
    var seeingPath: String = "99",
    var pushId: String? = null,
    var menuNaviRaceItem: MenuNaviRaceItem? = null,
    val menuId: String? = null,
    val menuName: String? = null,
    val viewholderPosition: Int? = null,
    var withAutoPlay: Boolean? = false,
    var playPosition: Int? = null,
    var exceptBackStack: Boolean = false,
    var isSerialWatching: Boolean = false,
    var sortOfEpisodeList: Int? = 11,
    var recentOption: String? = null,
    var selectedIndexInPackage: Int = 0,
    var closedProductType: String? = null,
    var isTitleChanged: Boolean = true, // 제목변경을 요청한다
    var serviceType: String? = null,

    var from: String? = null, // 이전화면
    var created: String? = null,
    var recommendId: String? = null,
    var recommendNickname: String? = null,
    /**
     * 연령 제한을 확인했는지 여부
     */
    val isRestrictedAgeChecked: Boolean = false,
    var isOriginPlay: Boolean? = false,
    // Set when the episode was picked from the synopsis episode list
    var isClickList: Boolean = false

) : Serializable {

    /**
     * serviceType 이 38 인지
     */
    val isServiceType38: Boolean
        get() = (serviceType == "38")

    /**
     * seeingPath 가 13 인지
     */
    val isSeeingPath13: Boolean
        get() = (seeingPath == "13")

    /**
     * seeingPath 가 98 인지
     */
    val isSeeingPath98: Boolean
        get() = (seeingPath == "98")

    /**
     * closedProductType 이 20 인지
     */
    val isClosedProductType20: Boolean
        get() = (closedProductType == "20")

    /**
     * 검색으로 진입했고 재생 위치가 0 보다 큰 경우
     */
    val isSearchedWithPosition: Boolean
        get() {
            // This getter logs on every read, so each check of the property writes a log line.
            AppLog.info(TAG, "entryMenu: $entryMenu, playPosition: $playPosition")
            // playPosition is a var, so the compiler cannot smart-cast it after the null check,
            // and the !! depends on that check. A null, zero or negative position returns false.
            // Any entryMenu other than "searched" also returns false.
            return entryMenu == "searched" && playPosition != null && playPosition!! > 0
        }

    /**
     * seeingPath 가 1027 인지
     */
    val isSeeingPath1027: Boolean
        get() = (seeingPath == "1027")

    /**
     * synopsisType 이 11 또는 12 인지
     */
    val isSynopsisTypeInRange: Boolean
        get() = synopsisType in 11..12


    /**
     * entryMenu 가 monthly 인지
     */
    val isEntryMenuMonthly: Boolean
        get() = entryMenu == "monthly"


    /**
     * seeingPath 98, serviceType 38, seeingPath 1027 중 하나인지
     */
    val isSpecialSeeingPath: Boolean
        get() = (isSeeingPath98 || isServiceType38 || isSeeingPath1027)

    /**
     * seeingPath 가 13, 91, 92, 85, 89 인 경우에만 keyId 를 돌려준다
     */
    val keyIdForSeeingPath: String?
        get() = when (seeingPath) {
            "13" -> keyId
            "91" -> keyId
            "92" -> keyId
            "85" -> keyId
            "89" -> keyId
            else -> null
        }
    companion object {
        /**
         * Log tag used only by isSearchedWithPosition.
         */
        private const val TAG = "UpdateParams"
    }
}
