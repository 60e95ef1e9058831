package com.evtavik.smartrc.zemkids.detail.categorytab.ntab

import android.content.Context
import android.os.Bundle
import com.evtavik.smartrc.log.MenuNaviRaceItem
import com.evtavik.smartrc.purchase.PurchaseDto
import com.evtavik.smartrc.zemkids.detail.list.ListItem

interface NTabView {

    /**
     * 마지막 내비게이션 가시 전에 수집된 상태를 복원한다.
     *
     * @param savedState 상태를 복원할 객체
     */
    fun restoreState(savedState: Bundle)

    fun isBusy(): Boolean

    fun selectItem(item: ListItem)

    /**
     * 뷰에 대한 시놉시스 인터페스로 이동한다.
     *
     * @param context  Context
     * @param episodeId    에피소드 ID
     * @param seriesId    시리즈 ID
     * @param productId    상품 ID
     * @param entryMenu    진입 메뉴
     * @param sortOfEpisodeList    회차 정렬 방식
     * @param recentOption    최근 시청 옵션("C" 또는 null)
     * @param isPurchase    연령 확인 팝업을 거친 경우 true
     */
    fun launchSynopsis(
        context: Context, episodeId: String?, seriesId: String?, productId: String?, entryMenu: String?,
        sortOfEpisodeList: Int?, recentOption: String?, naviRaceItem: MenuNaviRaceItem?, parentBlockMenuId: String?,
        parentBlockMenuName: String?, isPackage: Boolean?, isPurchase: Boolean
    )

    /**
     * 월정액 구매 내역을 다시 조회한다.
     */
    fun getLatestPurchase(productId: String?)

    fun getPurchase(): PurchaseDto?
}
