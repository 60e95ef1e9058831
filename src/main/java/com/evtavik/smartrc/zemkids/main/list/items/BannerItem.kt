package com.evtavik.smartrc.zemkids.main.list.items

import com.evtavik.smartrc.zemkids.main.list.ListItem

/**
 * Data class, so equals and hashCode cover every constructor field, including the mutable vars.
 * Changing a field after the item is stored in a hashed collection makes it unfindable there.
 */
data class BannerItem(
    override val id: String,
    override val viewType: Int = 8,
    var evtExpsLocCd: String? = null, // 이벤트 노출영역 코드 (10: 이미지 이벤트 영역)
    var menuName: String? = null, // 메뉴명
    var menuId: String? = null, // 메뉴 ID
    var gnbTypCd: String? = null, // 홈 배너 GNB 타입 코드
    var cwCallId: String? = null, // CW 호출어
    var callUrl: String? = null, // 호출 URL
    var callTypeCode: String? = null, // 외부, 내부링크 구분 플래그
    var prdPrcId: String? = null, // 상품 ID
    var bnrExpsMthdCd: String? = null, // 배너 이미지 형식 구분 코드
    var bbnrExpsMthdCd: String? = null, // BckBnrExpsMthdCd 배너 이미지 형식 구분 코드
    var bnrTypCd: String? = null, // 홈 배너 형태 코드
    var bannerOnImg: String? = null, // 배너온이미지 URL
    var bannerOffImg: String? = null, // 배너오프이미지 URL
    var bnrLeftImgPath: String? = null, // 배너 왼쪽 이미지 경로
    var bnrRightImgPath: String? = null, // 배너 오른쪽 이미지 경로
    var scnMthdCd: String? = null, //화면 서식 코드
    var blkTypCd: String? = null, //블록 타입 코드
    var bnrDetTypCd: String? = null, //배너 상세 타입 코드
    var cntsTypCd: String? = null, //테이블 상세 대표 서식 코드
    var bannerTypeCode : String? = null, //배너 유형구분
    var isFreeContent : Boolean = false, //무료콘텐츠 여부
    var shortcutEpisodeId: String? = null,
    var shortcutSeriesId: String? = null,
    var isPackage: Boolean? = false, //시리즈 이용권
    var seeingPath: String? = "99",
    var pid: String? = null,
    var sessionId: String? = null,
    var entryMenu: String? = null,
    var sortOfEpisodeList: Int? = 2, //EpisodeId OR SeriesId 구분, 1:EpisodeId, 2:SeriesId
    var serviceType: String? = "37",
    var epsdRsluId: String? = null,
    var isSeriesEnd : Boolean = false, //완결 아이콘 표출 여부
    var isHomeBlock: Boolean = false,
    var isHomeCardItem: Boolean = false,
    var pagePath : String? = "",
) : ListItem {

}
