/*
 * Shows a kids package synopsis. bind loads the package from EUXPService on the view's lifecycle
 * scope, stores it, fills the image, content list and price text, then asks SCSService for the
 * purchase state to pick the subtitle and tab index. fetchPackage adds episode details to one list
 * item when asked. release builds a PurchaseDto from the stored package and opens
 * PurchaseLauncher, whose callback updates purchaseState and the view. bind must run before
 * release or the callback, since they read packageInfo and job.
 */
package com.evtavik.smartrc.zemkids.media.packagesynopsis

import com.evtavik.smartrc.media.UpdateParams
import com.evtavik.smartrc.purchase.PurchaseDto
import com.evtavik.smartrc.purchase.PurchaseLauncher
import com.evtavik.smartrc.server.scs.RespPurchaseState4Gateway
import com.evtavik.smartrc.server.scs.SCSService
import com.evtavik.smartrc.server.xpg.EUXPService
import com.evtavik.smartrc.server.xpg.RespEuxpPackageSynopsis
import com.evtavik.smartrc.util.AppLog
import com.evtavik.smartrc.zemkids.media.packagesynopsis.list.CompositionContentItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * View updates are launched on view.lifecycleScope, and are skipped when that scope is null.
 */
class PackageSynopsisPresenter(val view: PackageSynopsisView) : PackagePresenter {

    private var playParams: UpdateParams? = null
    private var packageInfo: RespEuxpPackageSynopsis.Package? = null

    private var purchaseState: RespPurchaseState4Gateway? = null
    /**
     * Parent job for bind's loading coroutine and purchase callbacks. It is replaced on each bind.
     */
    private var job: Job? = null // for coroutine

    private val TAG: String = "ZemPackageSynopsisPresenter"
    private val TAG2: String = "PackageSynopsisPresenter"

    companion object {}

    private fun callbackPurchase(isPurchased: Boolean, episodeId: String) {
        AppLog.debug(TAG2, "callbackPurchase() : $isPurchased, id : $episodeId")

        // job!! requires bind to have run first. purchaseState is always updated, but the view
        // changes only when the result is purchased and a package is loaded.
        view.lifecycleScope?.launch(Dispatchers.Main + job!!) {
            purchaseState?.setPurchased(isPurchased)
            packageInfo?.takeIf { isPurchased }?.let {
                view.showSubtitle("시청하기") // 시청하기
                view.setTabIndex(8)

                view.showBanner(null)
                view.showMessage(null)
            }
        }
    }


    private fun handleContentList(packageInfo: RespEuxpPackageSynopsis.Package) {
        // 선택한 아이템 인덱스 표시
        val selectedIndexInPackage = (playParams?.selectedIndexInPackage?:0)
        AppLog.debug(TAG, "handleContentList() selectedIndexInPackage:$selectedIndexInPackage")

        // Null or empty contents give null, so showItems and the count text are skipped. Otherwise
        // the item at selectedIndexInPackage (default 0) is marked selected, e.g. index 2 of 5
        // items; an index outside the list marks none.
        val listInPkg = packageInfo.contents?.takeIf { it.isNotEmpty() }?.toList()?.mapIndexed { index, content ->
            CompositionContentItem(content).apply {
                if(index == selectedIndexInPackage) {
                    isSelected = true
                }
            }
        }?.toMutableList()

        listInPkg?.let {
            view.showItems(items = it)
            view.showDescription("구성 콘텐츠 ${it.count()}편")
        }
    }


    private fun handleMainImage(packageInfo: RespEuxpPackageSynopsis.Package) {
        AppLog.debug(TAG, "handleMainImage() ${packageInfo.mBtvBackgroundImagePathH}")

        // A null or blank H path falls back to the plain path; if both are null an empty string is
        // shown.
        val imageUrl = packageInfo.mBtvBackgroundImagePathH?.takeIf { it.isNotBlank() } ?: packageInfo.mBtvBackgroundImagePath

        view.showImage(imageUrl ?: "")
    }

    private fun handlePriceText2(packageInfo: RespEuxpPackageSynopsis.Package) {
        AppLog.debug(TAG, "handlePriceText()")

        // The banner shows the product price only when isDiscount; the message always shows the
        // sale price.
        view.showBanner(if (packageInfo.isDiscount) "${packageInfo.formattedProductPriceWithVat}원" else null)

        view.showMessage("${packageInfo.formattedSalePriceWithVat}원")
    }

    private fun processPurchaseState3(productGroupId: String) {
        // 구매상태 조회
        AppLog.debug(TAG, "processPurchaseState() $productGroupId")
        view.lifecycleScope?.launch(Dispatchers.Main) {
            // done is true only for a non-null successful response; a null or failed response
            // falls through to the preview state below.
            val done = SCSService.getPurchaseState4Gateway(productPriceId = productGroupId)?.
            takeIf {it.isSuccess}?.run {
                purchaseState = this

                AppLog.debug(TAG, "processPurchaseState() packageInfo?.isSaleNow:${packageInfo?.isSaleNow}, it.isPurchased:${this.isPurchased()}" )

                // Only an explicit false for isSaleNow picks the details state; a null packageInfo
                // or isSaleNow goes on to the purchase check.
                if(packageInfo?.isSaleNow == false) {
                    // 상세보기
                    view.showSubtitle("상세보기") // 자세히 보기
                    view.setTabIndex(8)
                } else {
                    // 시청하기
                    if(this.isPurchased() == true) {
                        view.showSubtitle("시청하기") // 시청하기
                        view.setTabIndex(8)
                        view.showBanner(null)
                        view.showMessage(null)
                    } else {
                        // 미리보기
                        view.showSubtitle("미리보기") // 미리 보기
                        view.setTabIndex(0)
                    }
                }
                true
            }?: false

            if(!done) {
                view.showSubtitle("미리보기") //  미리보기
                view.setTabIndex(0)
            }
        }
    }

    // for view implements
    override fun bind(updateParams: UpdateParams) {
        AppLog.debug(TAG, "start()")
        // Cancelling the previous job stops an older load from writing over data for the new
        // params.
        job?.cancel()
        job = Job()

        this.playParams = updateParams

        job?.let {
            view.lifecycleScope?.launch(Dispatchers.Main + it) {
                // Results are used only when pkg is non-null and isSuccess is true; otherwise the
                // view is left as it was.
                EUXPService.getPackageSynopsis(updateParams,"BTVPLUS_KIDS")?.let { synopsis ->
                    synopsis.pkg?.takeIf { synopsis.isSuccess }?.let {
                        it.currentTimeString = synopsis.responseTime
                        packageInfo = it

                        // 메인화면 구성
                        handleMainImage(it)

                        // 구성 콘텐츠 섹션
                        handleContentList(it)

                        // 메시지
                        handlePriceText2(it)

                        // A missing productPriceId is sent as an empty string.
                        processPurchaseState3(it.productPriceId?:"")
                    }
                }
            }
        }
    }

    override suspend fun fetchPackage(item: CompositionContentItem) : CompositionContentItem {
        // 회차정보 보강
        AppLog.debug(TAG, "getCompositionContentItemWithEpisodeInfo()")
        AppLog.debug(TAG, item.toString())
        // Changes go to item.copy(), not to item. If the lookup is null or unsuccessful, the
        // original item is returned.
        val copied = item.copy()
        val episodeId = item.episodeId
        return EUXPService.getSynopsis(episodeId, "BTVPLUS_KIDS")?.takeIf { it.isSuccess }?.let { synopsis ->
            copied.apply {
                hasEpisodeInfo = true
                title = synopsis.content?.subTitle
                // A watchLevel above 0 becomes e.g. "12세"; zero, negative or missing gives "All".
                watchRate = synopsis.content?.watchLevel?.takeIf { it > 0 }?.let { "${it}세" }?: "All"
                // A playTime of "45" becomes "45분"; a non-numeric or missing value gives null.
                durationMinutes = synopsis.content?.playTime?.toIntOrNull()?.let { "${it}분" }
            }
        }?: item
    }

    override fun release() {
        AppLog.debug(TAG, "processPurchase()")

        AppLog.debug(TAG2, "processPurchaseOrPlay() packageInfo.episodeIdsWithComma : ${this.packageInfo?.episodeIdsWithComma}")
        val saleType = "03"
        val playType = "41"


        // Missing package fields become empty strings, so the DTO can be built even before bind
        // has loaded data.
        val dto = PurchaseDto(
            episodeId = this.packageInfo?.episodeIdsWithComma ?: "",
            seriesId = this.packageInfo?.seriesId ?: "",
            synopsisType = saleType,
            pType = playType,
            title = this.packageInfo?.title ?: "",
            seriesNo = "",
            pid = this.packageInfo?.productPriceId ?: "",
            pidOnly = false,
            exceptPid = "",
        )
        AppLog.debug(TAG2, "$dto")
        // The result comes back through callbackPurchase. view.viewContext must be non-null here.
        PurchaseLauncher(callback = ::callbackPurchase).launch(
            view.viewContext!!, dto
        )
    }


}
