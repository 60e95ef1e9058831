package com.evtavik.smartrc.zemkids.main.home

import android.content.Context

import com.evtavik.smartrc.log.MenuNaviRaceItem

interface HomeNavigator {
    fun start(context: Context)
    fun close()

    /**
     * url and referrer have no defaults, so callers must always pass them, even as null. An
     * omitted typeCode becomes 11 and an omitted code becomes "99".
     */
    fun launchSynopsis(
        context: Context,
        menuId: String? = null, // 메뉴 아이디
        menuName: String? = null, // 메뉴명
        categoryName: String? = null, // 카테고리명
        blockName: String? = null, // 카테고리 블럭 이름
        typeCode: Int? = 11, // 메뉴 타입 코드 (11 : Block 직접 연결, 선택된 Tab 블럭의 아이템을 open ... )
        pageId: String? = null, // 페이지 아이디
        subTitle: String? = null, // 서브 타이틀
        code: String? = "99", // 네비 코드 값
        raceItem: MenuNaviRaceItem? = null, // log 항목
        url: String?,
        referrer: String?,
        isLiked: Boolean? = false,
        isReplay: Boolean = false
    )
}
