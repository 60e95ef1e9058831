package com.evtavik.smartrc.zemkids.main.list.items

import com.evtavik.smartrc.server.xpg.RespEuxpMenuBlocksInfo
import com.evtavik.smartrc.zemkids.main.list.ListItem

/**
 * The parent fields and pagePath default to "" rather than null, unlike the other optional fields.
 */
data class SmallMenuItem(
    override val id: String,
    override val viewType: Int = 5,

    var imagePath: String? = null, //이미지경로
    var menuName: String? = null, //메뉴명
    var blockTypeCd: String? = null, //블록유형코드
    var menuExpsPropCd: String? = null, //메뉴노출속성코드
    var blocks: List<RespEuxpMenuBlocksInfo.Blocks>? = null, //블록정보
    var kidszGnbCd: String? = null, //키즈 GNB카테고리 코드
    var prdprcId: String? = null, //상품가격 ID
    var menuExpl: String? = null, //메뉴설명
    var salePrcVat: String? = null, //판매가격(VAT포함)
    var callTypeCd: String? = null, //호출유형코드
    var posterExposureTypeCode: String? = null, //포스터전시유형코드

    var parentTitle: String? = "", //부모 title
    var parentMenuExpsPropCd: String? = "",  //부모 메뉴 깊이 속성
    var pagePath: String? = "",  //페이지 깊이 path
    var isTab: Boolean = false,
    var callUrl: String? = null

    ) : ListItem {
}
