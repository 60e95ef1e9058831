/*
 * Drives a package synopsis screen that shows one package of episodes as a poster list, with a
 * detail header, a main image and price and purchase controls. update resets all cached state,
 * logs the page view and requests the package from EUXPService; its response fills the image, the
 * poster list and the purchase UI. Selecting a poster requests that episode's synopsis, and
 * contentCall keeps at most one of those requests in flight. Purchase state comes from SCSService
 * when paired, is forced to purchased for seeing path 98, and is updated by the purchase flow's
 * callback through handler. bindView redraws from the cached packageInfo, synopsis and
 * purchaseState without refetching the package, and destroy cancels calls and pending handler
 * posts.
 */
package com.evtavik.smartrc.media.packagesynopsis

import android.graphics.Paint
import android.os.Bundle
import android.os.Handler
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import com.evtavik.smartrc.R
import com.evtavik.smartrc.dialog.CommonDialog
import com.evtavik.smartrc.global.Global
import com.evtavik.smartrc.log.MenuNaviActionBodyItem
import com.evtavik.smartrc.log.MenuNaviBuilder
import com.evtavik.smartrc.media.CancelableCallManager
import com.evtavik.smartrc.media.MediaFragment
import com.evtavik.smartrc.media.UpdateParams
import com.evtavik.smartrc.media.packagesynopsis.list.PosterAdapter
import com.evtavik.smartrc.media.packagesynopsis.list.PosterItem
import com.evtavik.smartrc.media.statistic.PlaybackLogger
import com.evtavik.smartrc.purchase.PurchaseDto
import com.evtavik.smartrc.purchase.PurchaseLauncher
import com.evtavik.smartrc.server.RestApi
import com.evtavik.smartrc.server.npsv5.NPSManager
import com.evtavik.smartrc.server.scs.RespPurchaseState4Gateway
import com.evtavik.smartrc.server.scs.SCSService
import com.evtavik.smartrc.server.xpg.EUXPService
import com.evtavik.smartrc.server.xpg.RespEuxpPackageSynopsis
import com.evtavik.smartrc.server.xpg.RespEuxpSynopsis
import com.evtavik.smartrc.util.AppLog
import com.evtavik.smartrc.util.Utils2
import com.evtavik.smartrc.util.imageloader.ImageInfo
import com.evtavik.smartrc.util.imageloader.ImageLoader
import org.greenrobot.eventbus.EventBus
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Requests go through enqueueCancelable from CancelableCallManager, and both update and destroy
 * call cancelAllRetrofitCalls, so responses for a previous package or a torn-down screen are meant
 * to be dropped.
 */
class PackageSynopsisPresenter2(
    val view: PackageSynopsisView
) : CancelableCallManager(), PackageSynopsisPresenter {

    companion object {
        private const val TAG = "PackageSynopsisPresenter"
    }

    /**
     * Set by update. Its selectedIndexInPackage picks the first poster to show, and onItemClick
     * writes the new index back into this same object.
     */
    private var updateParams: UpdateParams? = null
    private var packageInfo: RespEuxpPackageSynopsis.Package? = null     // 묶음 편 정보
    private var synopsis: RespEuxpSynopsis? = null                       // 상세 정보
    /**
     * Set only after a successful detail response, so while a request is in flight it still names
     * the previous item; requestContentDetail compares against it to skip a repeat request.
     */
    private var selectedContent: PosterItem? = null                      // 선택된 항목
    /**
     * Null means unknown, and every check uses isPurchased() == true, so null is handled the same
     * as not purchased.
     */
    private var purchaseState: RespPurchaseState4Gateway? = null         //  구매 상태 정보
    private var contentCall: Call<RespEuxpSynopsis>? = null              // 항목 상세 정보 가져오기 위한 Call
    /**
     * One adapter for the presenter's whole life: payload holds the highlighted index and extras
     * holds the preview/watch button bundle that update and setPurchasedUi replace.
     */
    private val adapter: PosterAdapter = PosterAdapter()
    /**
     * Created with the no-argument constructor, so it posts to the looper of the thread that built
     * the presenter; destroy clears anything still queued.
     */
    private val handler: Handler = Handler()

    /**
     * A nested class, not inner, so it holds no presenter reference; it only logs the cancel
     * choice and closes the dialog.
     */
    class CancelClickListener : CommonDialog.OnButtonClickListener {
        override fun onClick(dlg: CommonDialog) {
            AppLog.debug(TAG, "click cancel")
            MenuNaviBuilder().setActionId("click.confirm.button")
                .setPageId("/connect_popup")
                .setActionBody(MenuNaviActionBodyItem().apply {
                    result = "취소"
                    category ="연결안내"
                })
                .send()
            dlg.dismiss()
        }
    }

    /**
     * Attaches the listener and adapter once at construction; bindView sets the adapter again for
     * a recreated view.
     */
    init {
        adapter.clickListener = AdapterItemListener()
        view.getRecyclerView().setAdapter(adapter)
    }

    /**
     * 구매 완료 콜백
     */
    private fun callbackPurchase(result: Boolean, id: String) {
        // Passed as the callback to PurchaseLauncher in onPurchaseOrPlayClick. The work is posted
        // to handler, so it is lost if destroy has already removed the handler's callbacks.
        AppLog.debug(TAG, "callbackPurchase() : $result, id : $id")

        handler.post{
            // Only changes an existing state object; if the SCS request never succeeded,
            // purchaseState stays null and the refresh below still renders the unpurchased UI.
            purchaseState?.setPurchased(result)
            // Only a successful purchase triggers a redraw of the buttons; a failed one leaves the
            // UI as it was.
            packageInfo?.takeIf { result }?.run {
                handlePurchaseButton(this, purchaseState)
            }
        }
    }

    /**
     * 컨텐츠 항목들 표시
     */
    private fun handleContentList(p: RespEuxpPackageSynopsis.Package, firstEnter: Boolean = true) {
        AppLog.debug(TAG, "handleContentList()")
        // Defaults to 0. The index is not checked against the list size before getItem uses it
        // below.
        val selectedIndex = updateParams?.selectedIndexInPackage ?: 0

        // Clearing first means a package with null or empty contents leaves an empty list, an
        // unchanged count text and no detail request.
        adapter.clearItems()
        adapter.payload = selectedIndex

        p.contents?.takeIf { it.isNotEmpty() }?.let {
            for (c in it) {
                adapter.addItem(PosterItem(c))
            }

            adapter.notifyDataSetChanged()

            view.getContentCountView().text = it.size.toString()

            // firstEnter is true from update and false from bindView. Even on a rebind, a null
            // synopsis means an earlier detail request failed or never finished, so it is
            // requested again.
            if (firstEnter || synopsis == null) {
                requestContentDetail(adapter.getItem(selectedIndex))
            } else {
                synopsis?.let {
                    view.getSynopsisHeader().euxpData = it
                }

                // On a rebind, the cached synopsis is reused and the list is scrolled back to the
                // saved index instead of refetching.
                view.getRecyclerView().scrollToPosition(selectedIndex)
            }
        }
    }

    /**
     * 프로그램 이미지 표시
     */
    private fun handleMainImage(p: RespEuxpPackageSynopsis.Package) {
        AppLog.debug(TAG, "handleMainImage() ${p.mBtvBackgroundImagePath}")

        val thumbnailView = view.getThumbnailImage()
        // With a thumbnail view, a blurred thumbnail is drawn into the main image and thumbnail
        // pair. Without one, the image is loaded straight into the main image view. Both paths use
        // the same size spec.
        thumbnailView?.let {
            ImageInfo.Builder(null, p.mBtvBackgroundImagePath).sizeSpec("750_1016").build().let { info ->
                ImageLoader.showBlurredThumbnail(view.getViewContext()!!, info, view.getMainImage(), it)
            }
        } ?: run {
            ImageInfo.Builder(view.getMainImage(), p.mBtvBackgroundImagePath).sizeSpec("750_1016").build().let {
                ImageLoader.loadImage(it)
            }
        }
    }

    /**
     * 구매 관련 버튼
     */
    private fun handlePurchaseButton(p: RespEuxpPackageSynopsis.Package, purchaseState: RespPurchaseState4Gateway? = null) {
        AppLog.debug(TAG, "handlePurchaseButton() ${p.formattedProductPriceWithVat}원 ${p.formattedSalePriceWithVat}원 ${p.formattedDiscountAmount}원")

        // 판매 중이 아니면
        if (!p.isSaleNow) {
            setPurchasedUi("상세보기")
            return
        }

        // 구매 한 상태면
        if (purchaseState?.isPurchased() == true) {
            setPurchasedUi()

        } else {
            // Needs at least three price views. Index 0 holds the struck-through original price
            // and is only filled when discounted, and index 1 holds the sale price.
            view.getPriceViews()?.takeIf { it.size > 2 }?.let {
                if (p.isDiscount) {
                    it[0].visibility = View.VISIBLE
                    // OR keeps any flags the view already has and adds the strikethrough.
                    it[0].paintFlags = it[0].paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                    it[0].text = "${p.formattedProductPriceWithVat}원"
                } else {
                    it[0].visibility = View.GONE
                }

                it[1].text = "${p.formattedSalePriceWithVat}원"
                it.forEach {
                    it.visibility = View.VISIBLE
                }
            }

            // Reached whenever the package is on sale and not known to be purchased. The adapter
            // extras are not touched here, so the preview state set by update stays.
            view.getPurchaseButton().visibility = View.VISIBLE
        }
    }

    private fun requestContentDetail(item: PosterItem) {
        // Cancels any earlier detail request before the duplicate check, so even a click on the
        // already-confirmed item stops a request for a different item. takeIf is used only for its
        // side effect.
        contentCall?.takeIf {
            AppLog.debug(TAG, "req: ${item.episodeId}, cancel: $it")
            it.cancel()
            true
        }

        // 같은 항목이면 무시
        if (item == selectedContent) return

        AppLog.debug(TAG, "processContentDetail() $item")
        val headers: MutableMap<String, String> = EUXPService.getRequestHeaderMap()
        val queryMap: MutableMap<String, String> = EUXPService.getQueryMap4RequestSynopsis(item.episodeId ?: "")

        // The call is stored before it is enqueued, so a later click can cancel it through
        // contentCall.
        enqueueCancelable(RestApi.getEuxpService().requestSynopsis(headers, queryMap).also { contentCall = it }, object: Callback<RespEuxpSynopsis> {

            override fun onResponse(call: Call<RespEuxpSynopsis>, response: Response<RespEuxpSynopsis>) {
                AppLog.debug(TAG, "processContentDetail::onResponse()")

                // All detail state changes together on success: the logger params, the header, the
                // confirmed selection and the cached synopsis.
                response.body()?.let {
                    if (it.isSuccess) {

                        // 로깅을 위한 log parameter 설정
                        PlaybackLogger.params = PlaybackLogger.Params(it)

                        // 상세 정보 표시
                        view.getSynopsisHeader().euxpData = it

                        // 항목 변경 확정
                        selectedContent = item

                        synopsis = it

                        contentCall = null
                        return
                    }
                }

                AppLog.error(TAG, "processContentDetail::onResponse() - not success...")
                // On a missing body or an unsuccessful result, selectedContent keeps the old item,
                // so clicking the same poster again retries the request.
                contentCall = null


            }

            override fun onFailure(call: Call<RespEuxpSynopsis>, t: Throwable) {
                AppLog.error(TAG, "processContentDetail::onFailure() isCanceled? ${call.isCanceled}")
                t.printStackTrace()
                // Retrofit reports a cancelled call through onFailure, which can arrive after a
                // newer call has been stored. The identity check only clears contentCall when it
                // is still this call.
                if (contentCall === call) {
                    contentCall = null
                }
            }
        })
    }

    private fun requestPurchaseState(pid: String) {
        // Asks SCSService about one product id. The answer, or the lack of one, always ends in
        // handlePurchaseButton when packageInfo is loaded.
        AppLog.debug(TAG, "processPurchaseState() $pid")
        val headers: Map<String, String> = SCSService.getRequestHeaderMap()
        val rpss: SCSService.RequestBody4PurchaseState4Gateway = SCSService.RequestBody4PurchaseState4Gateway()
        rpss.pidList.add(pid)

        enqueueCancelable(RestApi.getScsService().requestPurchaseState4Gateway(headers, rpss), object: Callback<RespPurchaseState4Gateway> {
            override fun onResponse(call: Call<RespPurchaseState4Gateway>, response: Response<RespPurchaseState4Gateway>) {
                AppLog.debug(TAG, "processPurchaseState::onResponse()")

                // A missing body or an unsuccessful result leaves purchaseState as it was and
                // draws the unpurchased UI by passing null.
                response.body()?.takeIf {
                    it.isSuccess
                }?.let {
                    purchaseState = it

                    packageInfo?.let{ pInfo ->
                        handlePurchaseButton(pInfo, it)

                    }
                } ?: run {
                    AppLog.error(TAG, "processPurchaseState::onResponse() - error")
                    packageInfo?.let{
                        handlePurchaseButton(it, null)
                    }
                }
            }

            override fun onFailure(call: Call<RespPurchaseState4Gateway>, t: Throwable) {
                // A network failure is drawn the same way as an unsuccessful response: as not
                // purchased.
                AppLog.error(TAG, "processPurchaseState::onFailure()")
                t.printStackTrace()
                packageInfo?.let{
                    handlePurchaseButton(it, null)
                }
            }
        })
    }

    /**
     * 이미 구매했거나 상세정보인 경우
     */
    private fun setPurchasedUi(goSynopsisText: String? = null) {
        // The extras bundle is replaced as a whole, so calling this without text drops any
        // go-synopsis label set by an earlier call.
        AppLog.debug(TAG, "setPurchasedUi() $goSynopsisText")
        view.getPurchaseButton().visibility = View.GONE
        val bundle = Bundle()

        // 프리뷰 시청 버튼 안보임
        bundle.putInt("com.evtavik.smartrc.media.packagesynopsis.list.PosterAdapter.EXTRA_PREVIEW_VISIBILITY", View.GONE)

        // 전체 시청 버튼 보임
        bundle.putInt("com.evtavik.smartrc.media.packagesynopsis.list.PosterAdapter.EXTRA_WATCH_VISIBILITY", View.VISIBLE)

        goSynopsisText?.let{
            bundle.putString("com.evtavik.smartrc.media.packagesynopsis.list.PosterAdapter.EXTRA_GO_SYNOPSIS_TEXT", goSynopsisText)
        }

        adapter.extras = bundle
        // Every poster is rebound so the new button visibility applies to all rows, not just the
        // visible one.
        adapter.notifyDataSetChanged()
    }

    private fun showNpsConnectPopup() {
        // Logs the popup's page view before building it. If create returns null, only the log is
        // sent and no dialog appears.
        MenuNaviBuilder().setActionId("page_show")
            .setPageId("/connect_popup")
            .setActionBody(MenuNaviActionBodyItem().apply {
                result = "/synopsis"
                category = "연결안내"
            }).send()

        CommonDialog.Builder().create(view.getViewContext())?.apply {
            // The extra message is set only when NPSManager reports a terminated set-top box;
            // otherwise the dialog has just the title and description.
            if (NPSManager.isTerminatedStbConnected()) {
                setMessage(Utils2.getStringResource(R.string.pairing_nps_guide_popup_terminated_desc))
            }
            setTitle(Utils2.getStringResource(R.string.pairing_nps_guide_gnb))
                .setDescription(Utils2.getStringResource(R.string.pairing_nps_guide_popup))
                .setFirstButton(Utils2.getStringResource(R.string.player_popup_cancel), CancelClickListener())
                .setSecondButton(Utils2.getStringResource(R.string.pairing_popup_do_connect), object : CommonDialog.OnButtonClickListener {
                    override fun onClick(dlg: CommonDialog) {
                        AppLog.debug(TAG, "click connect")
                        MenuNaviBuilder().setActionId("click.confirm.button")
                            .setPageId("/connect_popup")
                            .setActionBody(MenuNaviActionBodyItem().apply {
                                result = "btv연결하기"
                                category = "연결안내"
                            }).send()

                        // The qualified this makes sure view is the presenter's property and not
                        // something reachable from the anonymous listener or the apply receiver.
                        this@PackageSynopsisPresenter2.view.doPairing()
                        dlg.dismiss()
                    }
                })
                .show4()
        }
    }

    /**
     * Inner, so it reads and writes the presenter's adapter, updateParams and selection state
     * directly.
     */
    private inner class AdapterItemListener : PosterAdapter.PosterClickListener {

        override fun onItemClick(item: PosterItem, position: Int) {
            AppLog.debug(TAG, "onItemSelected() $position")
            // Both the old and the new highlighted rows are rebound; clicking the same row again
            // just rebinds it twice.
            val beforeIndex = adapter.payload

            // 현재 선택됨 선택 표시
            adapter.payload = position
            adapter.notifyItemChanged(position)

            // 이전 선택됨 선택 해제
            beforeIndex?.let {
                adapter.notifyItemChanged(it.toInt())
            }

            // 상세 정보 표시 요청
            requestContentDetail(item)

            // 선택된 항목이 보이도록 스크롤
            with(view.getRecyclerView().layoutManager as LinearLayoutManager) {
                val firstVisiblePosition = this.findFirstVisibleItemPosition()
                val lastVisiblePosition = this.findLastVisibleItemPosition()

                AppLog.info(TAG, "select position : $position")
                AppLog.info(TAG, "first visible position : $firstVisiblePosition, last visible position : $lastVisiblePosition")

                // Example: with rows 2 to 5 visible, tapping 2 jumps so row 2 sits at the start,
                // tapping 5 smooth-scrolls until row 5 lines up with the end edge, and tapping 3
                // does not scroll.
                if (position <= firstVisiblePosition) {
                    (view.getRecyclerView().layoutManager as LinearLayoutManager).scrollToPositionWithOffset(position, 0)
                } else if (position >= lastVisiblePosition) {
                    val scroller = object : LinearSmoothScroller(view.getViewContext()) {
                        override fun getHorizontalSnapPreference(): Int {
                            return LinearSmoothScroller.SNAP_TO_END
                        }
                    }
                    scroller.targetPosition = position

                    view.getRecyclerView().layoutManager?.startSmoothScroll(scroller)

                }
            }

            // media fragment의 reload 요청
            updateParams?.run {
                // The held updateParams object itself is changed to the new index and then
                // serialized into EventMessage(1). A later update or rebind with this object
                // starts from the tapped poster. Nothing is posted if update has never run.
                EventBus.getDefault().post(MediaFragment.EventMessage(1).apply {
                    bundle = Bundle().apply {
                        this@run.selectedIndexInPackage = position
                        putSerializable("updateParams", this@run)
                    }
                })
            }
        }

        override fun onWatchClick(item: PosterItem) {
            // The log category follows the same order as the UI: purchased gives "시청하기", not on
            // sale gives "상세보기", and anything else, including an unloaded package, gives "미리보기".
            // Then it navigates.
            AppLog.debug(TAG, "onItemSynopsisClick() $item")

            // 로깅, 컨텐츠 보기 버튼 클릭
            PlaybackLogger.applyParams(MenuNaviBuilder().setPageId("/synopsis")
                .setActionId("click.contents.preview_watching")
                .setActionBody(MenuNaviActionBodyItem().apply {
                    category = when {
                        // 구매상태 체크
                        purchaseState?.isPurchased() == true -> "시청하기"
                        // 판매중이고 미구매 상태에서만 미리보기
                        packageInfo?.isSaleNow == false -> "상세보기"
                        else -> "미리보기"
                    }
                }), PlaybackLogger.params)

            goSelectedItemsSynopsis()
        }

    }

    /**
     * PackageSynopsis가 뜬다.
     */
    override fun update(updateParams: UpdateParams) {
        // The order matters: old calls are cancelled first, then cached state is cleared, the UI
        // is reset to the unpurchased preview state, and only then is the new package requested.
        AppLog.debug(TAG, "start()")
        cancelAllRetrofitCalls()

        // 페이지 표시 로그
        val actionItem = MenuNaviActionBodyItem().apply {
            category = "ppp"
        }

        // Global.path is used once: it becomes the target of this page-show log and is cleared so
        // the next page view does not repeat it.
        if (Global.path.isNullOrBlank().not()) {
            actionItem.target = Global.path
            Global.path = null
        }

        MenuNaviBuilder().setPageId("/synopsis")
            .setActionId("page_show")
            .setActionBody(actionItem).let {
                PlaybackLogger.applyParams(it)
            }

        // Clearing the cache here means a bindView that runs before the response arrives draws
        // nothing stale, since it checks packageInfo for null.
        this.updateParams = updateParams
        packageInfo = null
        synopsis = null
        selectedContent = null
        purchaseState = null

        // 가격 표시 숨김
        view.getPriceViews()?.forEach {
            it.visibility = View.GONE
        }

        // 프리뷰 시청 버튼 보임
        val bundle = Bundle()
        bundle.putInt("com.evtavik.smartrc.media.packagesynopsis.list.PosterAdapter.EXTRA_PREVIEW_VISIBILITY", View.VISIBLE)

        // 전체 시청 버튼 안보임
        bundle.putInt("com.evtavik.smartrc.media.packagesynopsis.list.PosterAdapter.EXTRA_WATCH_VISIBILITY", View.GONE)

        adapter.extras = bundle
        adapter.notifyDataSetChanged()

        // 요청
        val headers: MutableMap<String, String> = EUXPService.getRequestHeaderMap()

        // For synopsisType 12, keyId is passed as the second argument instead of the first.
        val queryMap: MutableMap<String, String> = if (updateParams.synopsisType == 12) {
            EUXPService.getQueryMap4RequestPackageSynopsis(null, updateParams.keyId)
        } else {
            EUXPService.getQueryMap4RequestPackageSynopsis(updateParams.keyId)
        }

        enqueueCancelable(RestApi.getEuxpService().requestPackageSynopsis(headers, queryMap), object : Callback<RespEuxpPackageSynopsis>{
            override fun onResponse(call: Call<RespEuxpPackageSynopsis>, response: Response<RespEuxpPackageSynopsis>) {
                AppLog.debug(TAG, "onResponse()")

                // pkg 항목이 있고 성공 응답이어야 한다.
                response.body()?.pkg?.takeIf {
                    response.body()?.isSuccess == true
                }?.let {
                    // The server's response time is copied into the package before it is cached
                    // and drawn.
                    it.currentTimeString = response.body()?.responseTime
                    packageInfo = it
                    // 프로그램 이미지
                    handleMainImage(it)
                    // 컨텐츠 항목들
                    handleContentList(it)
                    // 결제 여부 확인
                    if (updateParams.isSeeingPath98 == true) {
                        purchaseState = RespPurchaseState4Gateway().apply {
                            setPurchased(true)
                        }
                        handlePurchaseButton(it, purchaseState)
                    } else {
                        if (NPSManager.isPaired()) {
                            requestPurchaseState(it.productPriceId ?: "")
                        } else {
                            handlePurchaseButton(it, null)
                        }

                    }
                    return
                }
                AppLog.error(TAG, "failed!")
            }

            override fun onFailure(call: Call<RespEuxpPackageSynopsis>, t: Throwable) {
                t.printStackTrace()
                AppLog.error(TAG, "onFailure()")
            }
        })
    }

    override fun destroy() {
        // Cancels in-flight requests and drops any queued purchase callback, so none of them touch
        // the view after this.
        AppLog.debug(TAG, "destroy()")
        cancelAllRetrofitCalls()
        handler.removeCallbacksAndMessages(null)
    }

    override fun onPurchaseOrPlayClick() {
        // Unpaired devices get the connect popup. Purchased ones go to the selected episode.
        // Otherwise a PurchaseDto is built from packageInfo with empty strings for missing fields,
        // and callbackPurchase receives the result. getViewContext() must not be null here.
        AppLog.debug(TAG, "processPurchaseOrPlay()")

        if (!NPSManager.isPaired()) {
            showNpsConnectPopup()
        } else {
            // 구매한 상태면
            if (purchaseState?.isPurchased() == true) {
                // 선택된 영상의 전체 보기 시작
                goSelectedItemsSynopsis()
            } else {
                AppLog.debug(TAG, "processPurchaseOrPlay() packageInfo.episodeIdsWithComma : ${packageInfo?.episodeIdsWithComma}")
                val dto = PurchaseDto(
                    packageInfo?.episodeIdsWithComma ?: "",
                    packageInfo?.seriesId ?: "",
                    "03",
                    "41",
                    packageInfo?.title ?: "",
                    "",
                    packageInfo?.productPriceId ?: "",
                    false,
                    "",
                    menuId = updateParams?.menuId, menuName = updateParams?.menuName, position = updateParams?.viewholderPosition, menuNaviRaceItem = updateParams?.menuNaviRaceItem
                )

                AppLog.debug(TAG, dto.toString())
                PurchaseLauncher(this::callbackPurchase).launch(view.getViewContext()!!, dto)
            }
        }
    }

    /**
     * 선택된 항목의 시놉시스로 이동한다.
     */
    fun goSelectedItemsSynopsis() {
        // Hides the media chrome first. If no detail response has confirmed a selection yet,
        // nothing is posted and only the chrome is hidden.
        AppLog.debug(TAG, "goSelectedItemsSynopsis()")

        view.hideMediaChrome()

        // reload event 요청
        selectedContent?.let { it ->
            EventBus.getDefault().post(MediaFragment.EventMessage(0).apply {
                bundle = Bundle().apply {
                    putSerializable("updateParams", UpdateParams().apply {
                        keyId = it.episodeId ?: ""

                        // Only a seeing path of exactly "98" carries over into the new
                        // UpdateParams; every other value is left at its default.
                        updateParams?.seeingPath?.takeIf { it == "98" }?.let {
                            seeingPath = it
                        }
                    })
                }
            })
        }
    }

    override fun bindView() {
        // Re-attaches the shared adapter to a recreated view and redraws from cached data with
        // firstEnter set to false. The package is not refetched, and the detail is refetched only
        // if synopsis is missing.
        AppLog.debug(TAG, "bindView()")

        view.getRecyclerView().adapter = adapter

        packageInfo?.let {
            // 프로그램 이미지
            handleMainImage(it)
            // 컨텐츠 항목들
            handleContentList(it, false)
            // 구매 버튼 및 가격 정보
            handlePurchaseButton(it, purchaseState)
        }
    }

}
