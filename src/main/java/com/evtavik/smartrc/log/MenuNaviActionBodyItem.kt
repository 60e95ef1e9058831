/*
 * A mutable body for one menu-navigation log entry, extending MenuNaviEmptyItem, whose fields
 * @JvmField exposes to Java as plain public fields. Most fields default to an empty string, but
 * position and result default to null, so unset values read differently between the two groups. As
 * a data class it bases equals, hashCode and copy on all eight vars. Changing a field after using
 * the object as a map key or set member changes its hash.
 */
package com.evtavik.smartrc.log

/**
 * @property menu_id 메뉴 id
 * @property menu_name 메뉴 이름
 * @property config 프로파일
 * @property category 카테고리
 * @property target 타겟
 * @property position 포지션
 */
data class MenuNaviActionBodyItem(
    @JvmField
    var menu_id: String? = "",
    @JvmField
    var menu_name: String? = "",
    @JvmField
    var config: String? = "",
    @JvmField
    var category: String? = "",
    @JvmField
    var target: String? = "",
    @JvmField
    var position: String? = null,
    @JvmField
    var result: String? = null,
    @JvmField
    var search_keyword: String? = "",
) : MenuNaviEmptyItem() {
    /**
     * Fixed Korean labels for the kinds of destination a menu tap moves to. They are plain String
     * constants rather than an enum, so nothing limits a field to these values.
     */
    companion object {
        const val MOVING_TYPE_B_CASH_CHARGE_STATION = "캐쉬충전소"
        const val MOVING_TYPE_INVITE = "가족초대문자발송"
        const val MOVING_TYPE_IN_LINK_WEB = "링크웹"
        const val MOVING_TYPE_MENU = "메뉴바로가기"
        const val MOVING_TYPE_MY = "MY"
        const val MOVING_TYPE_OUT_LINK_WEB = "아웃링크웹"
        const val MOVING_TYPE_PAIRING = "Btv연결하기"
        const val MOVING_TYPE_PAIRING_MANAGEMENT = "Btv연결관리"
        const val MOVING_TYPE_SETTING = "설정"
        const val MOVING_TYPE_SYNOPSIS = "시놉시스이동"
    }
}
