/*
 * Declares the requests a My-page presenter answers, covering profile, points, coupons, and
 * purchased and watched VOD pages. Paged requests take pageNo and entryNo.
 */
package com.evtavik.smartrc.my

import androidx.lifecycle.LifecycleCoroutineScope

interface MyContract {
    /**
     * The ContextHolder the presenter works for.
     */
    val view: ContextHolder

    fun requestViewData(isAtlanta: Boolean)
    fun requestDataByTab(pageNo: Int, entryNo: Int, tab: Int)
    fun refreshTotalPointInfo()
    fun requestProfileData(isGet: Boolean, isChecked: Boolean)
    fun requestWatchShareRegist(srisId: String, epsdId: String, epsdRsluId: String, watchShareYn: String)
    fun requestDeletedPurchasedRentalVod(purchaseList: List<String>)
    fun requestCouponListSorted(pageNo: Int, entryNo: Int, order: String)
    fun requestLongPurchasedVodSorted(pageNo: Int, entryNo: Int, sortType: String)
    fun requestClosedStbPurchasedVod(pageNo: Int, entryNo: Int)
    fun requestShortPurchasedVod(pageNo: Int, entryNo: Int)
    fun requestTerminatedStb()
    /**
     * The scope may be null.
     */
    fun requestRecommendationHistory(scope: LifecycleCoroutineScope?)
}
