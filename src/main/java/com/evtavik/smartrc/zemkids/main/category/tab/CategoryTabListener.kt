package com.evtavik.smartrc.zemkids.main.category.tab

import android.content.Context
import android.os.Bundle

import com.evtavik.smartrc.server.xpg.RespEuxpMenuBlocksInfo

interface CategoryTabListener {
    /**
     * Takes the tab fragment's arguments (ZemMainCategoryTabFragment passes requireArguments()).
     */
    fun restoreState(savedInstanceState: Bundle)
    fun selectBlock(block: RespEuxpMenuBlocksInfo.Blocks)
    /**
     * Takes the same fields as launchSynopsis, but without defaults, so every caller must pass
     * each one.
     */
    fun openMenu(
        context: Context,
        menuId: String?, // 메뉴 아이디
        menuName: String?, // 메뉴명
        categoryName: String?, // 카테고리명
        blockName: String?, // 카테고리 블럭 이름
        typeCode: Int?, // 메뉴 타입 코드 (11 : Block 직접 연결, 선택된 Tab 블럭의 아이템을 open ... )
        pageId: String?, // 페이지 아이디
        subTitle: String?, // 서브 타이틀
        code: String? // 네비 코드 값
    )
}
