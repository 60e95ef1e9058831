package com.evtavik.smartrc.zemkids.detail.categorytab.ntab

import android.content.Context
import android.os.Bundle
import com.evtavik.smartrc.log.MenuNaviRaceItem
import com.evtavik.smartrc.purchase.PurchaseDto
import com.evtavik.smartrc.zemkids.detail.list.ListItem

/**
 * Unlike the other tab views, launchSynopsis here has no default arguments and takes non-null
 * summary and subSummary, so every argument must be supplied.
 */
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
     * @param contentId    컨텐츠 ID(컨텐츠에 대한 시놉이면 전달해야함)
     * @param title    명시적으로 전달해야할 타이틀(타이틀 전달이 필요하다면)
     * @param type    명시적으로 전달해야할 SSamsType(SSamsType 전달이 필요하다면)
     * @param imageUrl    명시적으로 전달해야할 ImageUrl(ImageUrl 전달이 필요하다면)
     * @param ageGrade    명시적으로 전달해야할 AgeGrade(AgeGrade 전달이 필요하다면)
     * @param fromPush    Push 여부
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
