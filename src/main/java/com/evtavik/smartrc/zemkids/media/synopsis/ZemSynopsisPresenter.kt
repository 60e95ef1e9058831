/*
 * Presents a kids-zone synopsis screen through SynopsisView2 and starts playback of its content,
 * trailers or preview. updateMediaContent fetches the synopsis, and checkWatchLevel gates it
 * through pairing, adult auth or a passcode before onWatchLevelCheckPass resets all per-title
 * state. That step fills productList, then a purchase-state request merges ownership into it,
 * picks currentProduct, shows the queue and cover screen, logs the page and may auto-play.
 * processMediaStart runs a viewing-restriction check and optional advertisement before coroutines
 * built with this presenter load streams, and finishPlayer chains trailers, preview end and next
 * episodes. All steps share synopsis, productList, currentProduct, videoSources, updateParams and
 * the job that parents every playback coroutine.
 */
package com.evtavik.smartrc.zemkids.media.synopsis

import android.content.Context
import com.evtavik.smartrc.pairing.PairingActivity
import androidx.fragment.app.Fragment
import android.content.Intent
import android.content.DialogInterface
import android.os.Handler
import android.view.View
import com.evtavik.nads.android.sdk.AdEvent
import com.evtavik.smartrc.R
import com.evtavik.smartrc.auth.adult.AdultIdentityAuth
import com.evtavik.smartrc.global.Global
import com.evtavik.smartrc.log.MenuNaviActionBodyItem
import com.evtavik.smartrc.log.MenuNaviBuilder
import com.evtavik.smartrc.media.CancelableCallManager
import com.evtavik.smartrc.media.MediaRatingInfo
import com.evtavik.smartrc.media.MediaUtils
import com.evtavik.smartrc.media.Product
import com.evtavik.smartrc.media.UpdateParams
import com.evtavik.smartrc.media.VideoSources
import com.evtavik.smartrc.media.WatchOnTvHelper
import com.evtavik.smartrc.media.advertisement.AdvertisementController
import com.evtavik.smartrc.media.advertisement.AdvertisementFinishListener
import com.evtavik.smartrc.media.fillProductList
import com.evtavik.smartrc.media.filterFlaggedProducts
import com.evtavik.smartrc.media.getFirstSelectedId
import com.evtavik.smartrc.media.getPurchaseTargetEpisodeIdsWithComma
import com.evtavik.smartrc.media.isAllAvailable
import com.evtavik.smartrc.media.joinProductNames
import com.evtavik.smartrc.media.removeDuplicateProducts
import com.evtavik.smartrc.media.selectBestProduct
import com.evtavik.smartrc.media.statistic.PlaybackLogger
import com.evtavik.smartrc.purchase.PurchaseDto
import com.evtavik.smartrc.purchase.PurchaseLauncher
import com.evtavik.smartrc.remocon.AudioMirrorHelper
import com.evtavik.smartrc.server.RestApi
import com.evtavik.smartrc.server.metv.METVService
import com.evtavik.smartrc.server.npsv5.NPSManager
import com.evtavik.smartrc.server.scs.RespPurchaseState
import com.evtavik.smartrc.server.scs.SCSService
import com.evtavik.smartrc.server.vls.RespViewingRestriction
import com.evtavik.smartrc.server.vls.VLSService
import com.evtavik.smartrc.server.xpg.EUXPService
import com.evtavik.smartrc.server.xpg.RespEuxpSynopsis
import com.evtavik.smartrc.util.AppLog
import com.evtavik.smartrc.util.CryptoUtil
import com.evtavik.smartrc.util.SharedPrefUtil
import com.evtavik.smartrc.util.Utils2
import com.evtavik.smartrc.zemkids.common.ProfileStore
import com.evtavik.smartrc.zemkids.media.player.ZemMediaView
import com.evtavik.smartrc.zemkids.popup.TwoButtonPopup
import com.evtavik.smartrc.zemkids.popup.ZemPopup
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Network calls go through enqueueCancelable from CancelableCallManager, so cancelAllRetrofitCalls
 * in onWatchLevelCheckPass and destroy can cancel requests still in flight for an earlier title;
 * the SynopsisView overrides below carry names that differ from what their bodies do, so read each
 * body rather than the name.
 */
class ZemSynopsisPresenter(val view: SynopsisView2) : CancelableCallManager(), SynopsisView {
    /**
     * Created with no Looper argument, so it posts to the looper of the thread that builds the
     * presenter; purchase and adult-auth callbacks are posted through it, and destroy removes
     * anything still pending.
     */
    private val handler = Handler()

    /**
     * Set once in init and null when the device has no watch-level restriction, in which case
     * checkWatchLevel never asks for a passcode.
     */
    private val restrictedWatchLevel: Int?

    private fun isAutoPlayEnabled(): Boolean {
        // A missing or non-Boolean preference value reads as false; autoPlayIfNeeded combines this
        // with updateParams.withAutoPlay.
        return SharedPrefUtil.getValue(view.viewContext, "TYPE_BOOLEAN_PLAYER_AUTO_PLAY") as? Boolean ?: false
    }

    private fun isSeriesAutoPlayEnabled(): Boolean {
        // Read only in finishPlayer: when true the next episode loads at once, otherwise the user
        // is asked first.
        return SharedPrefUtil.getValue(view.viewContext, "TYPE_BOOLEAN_SERIES_AUTO_PLAY") as? Boolean ?: false
    }

    /**
     * Replaced in onWatchLevelCheckPass for each new title; cover, play, purchase and completion
     * decisions all read this value.
     */
    override var synopsis: RespEuxpSynopsis? = null

    /**
     * Stored only from a successful purchase-state response; showLoading uses its bookmarkYn to
     * choose the favorite toggle direction and does nothing while it is null.
     */
    override var purchaseState: RespPurchaseState? = null

    /**
     * Streaming info of the current playback, written from outside through saveInfoForPlayback and
     * cleared on a new title or product change so startMedia cannot fall back to streams of
     * another product.
     */
    private var videoSources : VideoSources? = null

    /**
     * 재생한 미디어에 대한 정보
     */
    private var currentProduct: Product? = null
        set(value) {
            // Every assignment also feeds a non-null product into the current PlaybackLogger
            // params; assigning null leaves the logger untouched, which is why
            // onWatchLevelCheckPass clears this before creating fresh params.
            field = value
            PlaybackLogger.params?.apply { value?.let { applyProduct(it) } }
        }

    /**
     * Names of flagged products joined by joinProductNames; checkViewingRestriction turns spaces
     * into commas before sending them.
     */
    private var ppmIds: String? = null

    /**
     * Null means no trailer is playing; finishPlayer uses that to choose between trailer
     * sequencing and the preview or next-episode path.
     */
    private var trailerIndex: Int? = null

    /**
     * Parameters of the title now shown; set in onWatchLevelCheckPass and read for ad rules,
     * logging, purchase data and auto-play.
     */
    private var updateParams: UpdateParams? = null

    /**
     * Parent of every playback coroutine; the launches use job!!, so they expect
     * onWatchLevelCheckPass to have run first, and cancelling it stops all of them at once.
     */
    private var job: Job? = null
    /**
     * Both lateinit fields are set by invalidateViewsProperties, which init calls before any other
     * method can use them.
     */
    private lateinit var mediaView: ZemMediaView
    private lateinit var adPresenter: AdvertisementController
    /**
     * Rebuilt per title by fillProductList and then replaced, not mutated, by the filters, so code
     * holding an older reference keeps the older list.
     */
    private var productList = mutableListOf<Product>()

    init {
        // takeIf turns the level into null whenever restriction is switched off, whatever level is
        // stored.
        restrictedWatchLevel = Utils2.getRestrictedWatchLevel(view.viewContext)
                .takeIf { Utils2.isWatchLevelRestricted(view.viewContext) }

        // Must run in init so mediaView and adPresenter exist and the ad finish listener is
        // registered before any title loads.
        invalidateViewsProperties()
    }

    /**
     * Merges a successful purchase state into productList, filters it, selects the product to play
     * and refreshes queue and cover; only processPurchaseState calls it.
     */
    private fun handleProductListWithPurchaseState(purchaseState: RespPurchaseState) {
        val euxpSynopsis = synopsis
        AppLog.debug(TAG, "handleProductListWithPurchaseState() isGroundWaveProduct : ${euxpSynopsis?.isGroundWaveProduct()}")

        // 상품 리스트에 구매상태 반영
        val newlyPurchasedList = mutableListOf<Product>()
        // Rentals must match both price id and episode id while subscription-type entries match
        // price id only; find takes the first match and entries without a match are ignored.
        fun processPurchaseProduct(products: List<RespPurchaseState.PurchaseState>, isRent: Boolean) {
            products.forEach { purchase ->
                val product = if (isRent) {
                    productList.find { it.getPriceId() == purchase.productPriceId && it.getEpisodeId() == purchase.episodeId }
                } else {
                    productList.find { it.getPriceId() == purchase.productPriceId }
                }

                // 동일한 ID가 없을 수 있음
                product?.apply {
                    // Direct-view marking needs needBlock to be false, so a null synopsis never
                    // marks anything; only products bought outright are counted as newly
                    // purchased.
                    if (purchase.directViewYn == "Y" && euxpSynopsis?.needBlock() == false) {
                        setDirectViewYn("Y")
                        setPurchaseYn(purchase.purchaseYn)
                        if (purchase.purchaseYn == "Y") {
                            newlyPurchasedList.add(this)
                        }
                    }else {
                        // A free product (sale price 0) that is available also becomes direct-view
                        // when the synopsis is neither blocked nor needs the ground-wave
                        // exception, without being counted as newly purchased.
                        if(getSalePrice() == 0 && isAvailable() && euxpSynopsis?.needBlock() == false && euxpSynopsis?.isGroundWaveExceptionNeeded() == false) {
                            setDirectViewYn("Y")
                            setPurchaseYn(purchase.purchaseYn)
                        }
                    }
                }
            }
        }

        // Subscription entries are applied before rental entries, so a product matched by both
        // ends with the rental entry's purchase flag.
        purchaseState.ppsProducts?.let { processPurchaseProduct(it, false) }
        purchaseState.ppvProducts?.let { processPurchaseProduct(it, true) }

        // 고화질 상품 하나만 새로 구매한 경우, 보유 상품은 목록에서 제외한다.
        if (newlyPurchasedList.size == 1 && newlyPurchasedList[0].isHighResolution() && !newlyPurchasedList[0].isPossessed()) {
            productList = productList.filterNot { it.isPossessed() }.toMutableList()
        }

        // Filtered after the purchase flags are set, because filterProductList keeps any product
        // that is now direct-view.
        productList = filterProductList(productList)

        // ppm ids 저장
        val pids = productList.filterFlaggedProducts()
        ppmIds = pids.joinProductNames()

        AppLog.debug(TAG, "handleProductListWithPurchaseState - result")
        AppLog.debug(TAG, productList.toString())

        // 구매상품만 필터링
        val playOptions = productList.filter { it.isDirectView() }.removeDuplicateProducts()

        AppLog.debug(TAG, "handleProductListWithPurchaseState - playOptions")
        AppLog.debug(TAG, playOptions.toString())

        // The chosen product becomes currentProduct, which decides the cover play button and
        // whether processMediaStart plays content or falls back to trailer, preview or purchase.
        val product = playOptions.selectBestProduct(updateParams?.keyIdForSeeingPath, "01")
        currentProduct = product
        AppLog.debug(TAG, "handleProductListWithPurchaseState - currentProduct : $currentProduct")
        // The queue gets the chosen product, the playable options and the whole filtered list.
        view.showQueue(currentProduct, playOptions, productList)

        // Runs after currentProduct is set, since the cover decision depends on it.
        handleCoverScreenDisplay()
    }

    /**
     * Falls back to 1 when nothing is stored and returns 0 when there is no context.
     */
    private fun getLastSelectedDefinition(context: Context?): Int {
        return if (context != null) {
            SharedPrefUtil.getValueOrDefault(context, "TYPE_INTEGER__LAST_SELECTED_DEFINITION", 1) as Int
        } else {
            0
        }
    }

    /**
     * Last step of loading a title, reached from both purchase-state paths on success and failure;
     * it fills the shared log body, sends the page_show log and then tries auto-play.
     */
    private fun onEndOfStartProcedure() {
        AppLog.debug(TAG, "onEndOfStartProcedure()")

        PlaybackLogger.actionBodyItem = MenuNaviActionBodyItem().apply {
            // A monthly-menu entry wins over the title flag; otherwise titles log as "ppv" and
            // everything else as "pps".
            category = if (updateParams?.isEntryMenuMonthly == true) {
                "ppm"
            } else if (synopsis?.content?.isTitle == true) {
                "ppv"
            } else {
                "pps"
            }
            config = updateParams?.pushId ?: ""

            result = if (synopsis?.content?.isSeries == true) {
                "시즌"
            } else {
                "단편"
            }
            // Global.path is consumed once: copied into target and cleared, so a later page_show
            // does not repeat it.
            val path = Global.path
            if (!path.isNullOrBlank()) {
                target = Global.path
                Global.path = null
            }

            menu_id = updateParams?.menuId ?: ""
            menu_name = updateParams?.menuName ?: ""
        }

        val builder = MenuNaviBuilder()
            .setPageId("/category/zemkids/synopsis")
            .setActionId("page_show")
            .setActionBody(PlaybackLogger.actionBodyItem)
            .setRace(if (updateParams?.menuNaviRaceItem?.call_id.isNullOrBlank()) null else updateParams?.menuNaviRaceItem)

        // PlaybackLogger receives the builder together with the params created in
        // onWatchLevelCheckPass.
        PlaybackLogger.applyParams(builder, PlaybackLogger.params)

        // Auto-play runs last, after queue, cover and log state are ready.
        autoPlayIfNeeded()
    }

    /**
     * Restores the curtain play button, stops the loading indicator and shows a dialog; a given
     * message is shown as is, otherwise the text depends on whether the network is offline.
     */
    private fun onMediaPlayFailed(errorMessage: String?) {
        AppLog.debug(TAG, "onMediaPlayFailed() $errorMessage")

        mediaView.setPlayButtonInCurtainVisibility(View.VISIBLE)

        val controlPanel = mediaView.controlPanel
        controlPanel.setLoadingShown(false)

        if (errorMessage != null) {
            showMessageDialog("", errorMessage)
        } else {
            val context = view.viewContext
            // With no context both texts stay empty, and showMessageDialog then returns without
            // showing anything.
            val (title, message) = if (context == null) {
                "" to ""
            } else if (MediaUtils.isNetworkOffline2()) {
                context.getString(R.string.popup_network_error_title) to context.getString(R.string.popup_network_error_sub_title)
            } else {
                "" to context.getString(R.string.popup_network_response_error)
            }
            showMessageDialog(title, message)
        }
    }

    /**
     * Single entry point after every watch-level gate; it resets all per-title playback state,
     * redraws the screen and starts the purchase-state request that ends in onEndOfStartProcedure.
     */
    private fun onWatchLevelCheckPass(params: UpdateParams, synopsis: RespEuxpSynopsis) {
        AppLog.debug(TAG, "onWatchLevelCheckPass() ${synopsis.content?.watchLevelCode}")
        synopsis.content?.watchLevelCode?.let {
            // Only a non-null watchLevelCode updates Global, so a missing code keeps the previous
            // age.
            Global.setAge(it)
        }

        // 재생 관련 정보를 초기화
        updateParams = params
        videoSources = null
        // Seek offset returns to 0 here; startMedia sets it again only for previews.
        mediaView.setSeekOffset(0)
        mediaView.subtitleLanguage = null
        mediaView.subtitleLanguageOptions = null

        // The subtitle control appears only when the synopsis supports multi-language subtitles.
        mediaView.controlPanel.setSubtitleVisibility(if (synopsis.isMultiLanguageSubtitleSupported) View.VISIBLE else View.GONE)

        // 이미 실행중이던 관련 RetrofitCall들을 모두 취소
        cancelAllRetrofitCalls()
        job?.cancel()
        // A SupervisorJob keeps one failing playback coroutine from cancelling its siblings.
        job = SupervisorJob()

        productList.clear()
        ppmIds = null
        // Cleared before the new logger params exist; the setter skips null, so the params only
        // receive a product once one is selected.
        currentProduct = null
        trailerIndex = null

        this.synopsis = synopsis

        // 로그 관련 파라미터를 모두 초기화
        PlaybackLogger.params = PlaybackLogger.Params(synopsis).apply { pageId = "/category/zemkids/play"; kidsZoneYn = "Y"; kidsProfileId = ProfileStore.profileId }

        // Any pending ad is cancelled and ads are re-enabled for the new title.
        adPresenter.cancelAdvertisement()
        adPresenter.setEnabled(true)

        view.showSynopsis(params, synopsis)

        // 화면 리플레시. 모두 초기 상태로 변경.
        val slidingPanel = view.slidingPanel
        slidingPanel.updateParams = params
        slidingPanel.euxpData = synopsis

        // The cover is reset to a blank visible state before the poster, message and buttons are
        // decided again.
        val coverImageScreen = view.coverImageScreen
        coverImageScreen.setImageUrl(null)
        coverImageScreen.setPortraitImageUrl(null)
        coverImageScreen.setMessage(null)
        coverImageScreen.setPlayButtonVisibility(View.GONE)
        coverImageScreen.setBtvOnlyVisibility(View.GONE)
        coverImageScreen.setVisibility(View.VISIBLE)

        // Example: for a title with a non-blank episodePosterH that poster is shown directly;
        // otherwise, or for non-titles, SetPosterImage picks the image.
        val setEpisodeImageFinally = SetPosterImage(synopsis, coverImageScreen)
        var futureInvoked = false
        if(synopsis.content?.isTitle == true){ // 타이틀인 경우 에피소드 포스터를 우선 사용
            val content = synopsis.content
            val posterH = content?.episodePosterH
            if(content != null && posterH != null && posterH.isNotBlank()){
                coverImageScreen.setImageUrl(posterH)
                futureInvoked = true
            }
        }
        if (!futureInvoked) {
            setEpisodeImageFinally.invoke()
        }

        // The queue is filled before branching; a paired device with unblocked content merges
        // purchase state, otherwise the raw list is shown and purchase state is fetched only for
        // the bookmark flag.
        fillProductList(synopsis, productList)
        if (NPSManager.isPaired() && !synopsis.needBlockWithoutNScreenCondition()) {
            processPurchaseState(synopsis)
        } else {
            processWithoutPurchaseState(synopsis)
        }
    }

    /**
     * Starts content playback inside a coroutine on the main thread under job; without a lifecycle
     * scope nothing happens.
     */
    private fun processContentStart(product: Product, startPos: Int?) {
        AppLog.debug(TAG, "processContentStart() position : $startPos")

        val lifecycle = view.lifecycleScope ?: return

        lifecycle.launch(Dispatchers.Main + job!!) {
            displayLoadingUi4Play()
            mediaView.controlPanel.title = synopsis?.content?.displayTitle4Kids ?: ""

            // A null start position suspends on getLastPlayPosition to resume from the server-side
            // position.
            val startPosition = startPos ?: getLastPlayPosition(product)
            // The rating display end time defaults to the start position; only a start at 0 for a
            // non-clip attaches rating info and uses ratingDisplayEndTimeInVideo instead, e.g.
            // resuming at 12000 keeps 12000 with no rating overlay.
            var ratingDisplayEndTime = startPosition
            if (startPosition == 0 && synopsis?.content?.isClip == false) {
                var mediaRatingInfo : MediaRatingInfo? = null
                synopsis?.content?.apply {
                    mediaRatingInfo = MediaRatingInfo(this)
                    AppLog.debug(TAG, "$mediaRatingInfo")

                    ratingDisplayEndTime = this.ratingDisplayEndTimeInVideo
                }
                mediaView.setMediaRatingInfo(mediaRatingInfo)
            }


            AppLog.debug(TAG, "processPreviewStart() 광고 SDK 초기화 성공: ${Global.instance.isAdInitialized}")
            // This branch only logs whether an ad would be shown; the decision itself follows with
            // the extra SDK-initialized check.
            if (adPresenter.isEnabled() && updateParams?.isSeeingPath98 != true) {
                AppLog.debug(TAG, "processPreviewStart() 광고 노출 여부: true")
            } else {
                AppLog.debug(TAG, "processPreviewStart() 광고 노출 여부: false")
            }
            if (Global.instance.isAdInitialized && adPresenter.isEnabled() && updateParams?.isSeeingPath98 != true) {
                // Serial watching wins over resume: a resumed serial episode still gets "2", a
                // resumed one gets "0" and a fresh start "1".
                val adType = when {
                    updateParams?.isSerialWatching == true -> "2"
                    startPosition > 0 -> "0"
                    else -> "1"
                }
                // After the ad, the finish listener registered in invalidateViewsProperties
                // continues playback with requestStreamingInfoAndPlay.
                adPresenter.setAdSequence(ratingDisplayEndTime)
                adPresenter.prepareAdvertisement(adType, product.getEpisodeResolutionId() ?: "", synopsis?.isFree ?: false, product.getPriceId())
            } else {
                // Without an ad, streaming info is requested directly with ratingDisplayEndTime as
                // its end position.
                requestStreamingInfoAndPlay(product.getEpisodeResolutionId() ?: "", ratingDisplayEndTime)
            }
        }
    }

    /**
     * Hides the cover, shows the player loading view and hides the curtain play button before any
     * stream is requested.
     */
    private fun displayLoadingUi4Play() {
        AppLog.debug(TAG, "displayLoadingUi4Play()")
        view.coverImageScreen.visibility = View.GONE

        mediaView.showLoadingView()
        mediaView.setPlayButtonInCurtainVisibility(View.GONE)
        mediaView.controlPanel.apply {
            setLoadingShown(true)
        }
    }

    /**
     * 미리보기를 실행한다.
     * @param startPos 시작 위치
     */
    private fun processPreviewStart(startPos: Int?) {
        // Uses synopsis.availableEpisodeResolutionId as the preview stream and the same ad gate as
        // processContentStart, with ad type "3".
        AppLog.debug(TAG, "processPreviewStart() $startPos")
        displayLoadingUi4Play()

        mediaView.controlPanel.title = synopsis?.content?.displayTitle4Kids ?: ""

        val previewId = synopsis?.availableEpisodeResolutionId
        // A blank preview id marks the content as having no preview and redraws the cover in
        // preview state, which always shows the fixed restriction notice.
        if (!previewId.isNullOrBlank()) {
            view.coverImageScreen.visibility = View.GONE
            mediaView.showLoadingView()

            AppLog.debug(TAG, "processPreviewStart() 광고 SDK 초기화 성공: ${Global.instance.isAdInitialized}")
            if (adPresenter.isEnabled() && updateParams?.isSeeingPath98 != true) {
                AppLog.debug(TAG, "processPreviewStart() 광고 노출 여부: true")
            } else {
                AppLog.debug(TAG, "processPreviewStart() 광고 노출 여부: false")
            }
            if (Global.instance.isAdInitialized && adPresenter.isEnabled() && updateParams?.isSeeingPath98 != true) {
                adPresenter.setAdSequence(startPos)
                // The finish listener routes type "3" back to requestPreviewOrTrailerInfoAndPlay
                // with isPreview true.
                adPresenter.prepareAdvertisement("3", previewId, synopsis?.isFree ?: false)
            } else {
                requestPreviewOrTrailerInfoAndPlay(previewId, startPos, true)
            }
        } else {
            synopsis?.content?.previewYn = "N"
            handleCoverScreenDisplay(true)
        }
    }

    /**
     * Requests purchase state for a paired, unblocked title; every outcome ends in
     * onEndOfStartProcedure.
     */
    private fun processPurchaseState(synopsis: RespEuxpSynopsis) {
        AppLog.debug(TAG, "processPurchaseState()")
        requestPurchaseState(synopsis, object : Callback<RespPurchaseState> {
            override fun onResponse(call: Call<RespPurchaseState>, response: Response<RespPurchaseState>) {
                AppLog.debug(TAG, "processPurchaseState::onResponse()")
                var isProcessed = false
                // RespPurchaseState에 성공이라 명시적으로 나와있고, 실제로도 넘어온 값이 있어야함.
                response.body()?.takeIf { it.isSuccess }?.let {
                    purchaseState = it
                    // The mini player is shown only when the content is bookmarked.
                    view.setMiniPlayerVisible(it.bookmarkYn == "Y")
                    handleProductListWithPurchaseState(it)
                    isProcessed = true
                }
                // Without usable state the list is still filtered and shown with no current
                // product, so nothing is marked playable.
                if (!isProcessed) {
                    productList = filterProductList(productList)
                    view.showQueue(null, null, productList)
                }
                onEndOfStartProcedure()
            }

            override fun onFailure(call: Call<RespPurchaseState>, t: Throwable) {
                AppLog.error(TAG, "processPurchaseState::onFailure()")
                t.printStackTrace()
                productList = filterProductList(productList)
                view.showQueue(null, null, productList)
                onEndOfStartProcedure()
            }
        })
    }

    /**
     * Reloads the current title after a purchase; the work is posted to the handler and skipped
     * when no products are loaded or no params exist.
     */
    fun processPurchaseSuccess(purchaseProductId: String) {
        AppLog.debug(TAG, "processPurchaseSuccess() $purchaseProductId")

        handler.post {
            if (productList.isEmpty() == true) {
                return@post
            }

            val purchaseProduct = productList.find { it.getPriceId() == purchaseProductId }
            val params = updateParams ?: return@post

            // An unknown price id reads as not priority 38, so the reload auto-plays and the
            // synopsis may hide.
            val isPriority38 = purchaseProduct?.isPriority38() ?: false

            params.withAutoPlay = !isPriority38
            // The reload does not add a back-stack entry.
            params.exceptBackStack = true

            view.mediaView.setMuted(false)

            // Goes through the full synopsis request and watch-level check again, so the new
            // ownership is fetched from the server.
            updateMediaContent(params)

            if (!isPriority38) {
                hideSynopsisIfClosed()
            }
        }
    }

    /**
     * Plays the trailer at trailerIndex; the default null start position is what finishPlayer uses
     * for the next trailer.
     */
    private fun processTrailerStart(startPos: Int? = null) {
        AppLog.debug(TAG, "processTrailerStart() $startPos")
        displayLoadingUi4Play()

        val trailers = synopsis?.content?.trailers?.takeIf { it.isNotEmpty() }
        if (trailers != null) {
            // 범위를 벗어난 인덱스는 처음부터 재생
            val index = trailerIndex
            // Example: with 3 trailers an index of 3 or null becomes 0, so the sequence starts
            // over from the first trailer.
            if (index == null || index > trailers.size - 1) {
                trailerIndex = 0
            }
            val trailer = trailers[trailerIndex!!]
            mediaView.controlPanel.title = trailer.title
            // Trailers go through the preview loader with isPreview false.
            requestPreviewOrTrailerInfoAndPlay(trailer.episodeResolutionId ?: "", startPos, false)
        } else {
            AppLog.error(TAG, "processTrailerStart() no trailer...")
        }
    }

    /**
     * Used when the device is unpaired or the content is blocked; products are never marked
     * playable on this path.
     */
    private fun processWithoutPurchaseState(synopsis: RespEuxpSynopsis) {
        AppLog.debug(TAG, "processWithoutPurchaseState()")

        // The list is shown as filled, without filterProductList, and with no current product.
        view.showQueue(null, null, productList)

        requestPurchaseState(synopsis, object : Callback<RespPurchaseState> {
            override fun onResponse(call: Call<RespPurchaseState>, response: Response<RespPurchaseState>) {
                AppLog.debug(TAG, "processWithoutPurchaseState::onResponse()")
                // RespPurchaseState에 성공이라 명시적으로 나와있고, 실제로도 넘어온 값이 있어야함.
                response.body()?.takeIf { it.isSuccess }?.apply {
                    purchaseState = this // 구매 정보 저장
                    view.setMiniPlayerVisible(bookmarkYn == "Y")
                }
                // The cover is redrawn whatever the response, before the start procedure ends.
                handleCoverScreenDisplay()

                onEndOfStartProcedure()
            }

            override fun onFailure(call: Call<RespPurchaseState>, t: Throwable) {
                AppLog.error(TAG, "processWithoutPurchaseState::onFailure()")
                t.printStackTrace()
                handleCoverScreenDisplay()
                onEndOfStartProcedure()
            }
        })
    }

    /**
     * Keeps every direct-view product and drops the others when they are unavailable, high
     * resolution or special series; if any survivor is unavailable, priority-41 products are
     * dropped too.
     */
    private fun filterProductList(productList: List<Product>): MutableList<Product> {
        val filteredList = productList
                // 바로 볼 수 없고 재생 대상이 아닌 상품 제거
                .filterNot {
                    // Example: a direct-view high-resolution product stays, while a non-direct
                    // product that is unavailable goes.
                    !it.isDirectView() && (!it.isAvailable() || it.isHighResolution() || it.isSpecialSeries())
                }
                .toMutableList<Product>()

        return if (filteredList.isAllAvailable()) {
            filteredList.toMutableList()
        } else {
            filteredList.filterNot { it.isPriority41() }.toMutableList()
        }
    }

    /**
     * Loads a preview or trailer stream; while sound is on and audio mirroring is connected it
     * asks the user first instead.
     */
    private fun requestPreviewOrTrailerInfoAndPlay(previewId: String, startPos: Int?, isPreview: Boolean) {
        AppLog.debug(TAG, "requestPreviewOrTrailerInfoAndPlay()")
        val context = view.viewContext ?: return

        if (!Global.instance.isMute && AudioMirrorHelper.AudioMirrorUtil.isAudioMirrorConnected(context)) {
            // Confirm re-enters this method, so the mirroring check runs again; cancel only
            // redraws the cover.
            AudioMirrorHelper.AudioMirrorUtil.showEarphoneOffDialog(context,
                    onConfirm = Runnable { requestPreviewOrTrailerInfoAndPlay(previewId, startPos, isPreview) },
                    onCancel = Runnable { handleCoverScreenDisplay() })
            return
        }

        val lifecycle = view.lifecycleScope ?: return
        // The loader runs under job, so a new title or destroy cancels it.
        lifecycle.launch (Dispatchers.Main + job!!) {
            LoadPreviewCoroutine(
                        previewId,
                        isPreview,
                        this@ZemSynopsisPresenter,
                        context,
                        startPos)()
        }
    }

    /**
     * Builds the purchase-state request for the current title and enqueues it as a cancelable
     * call.
     */
    private fun requestPurchaseState(synopsis: RespEuxpSynopsis, callback: Callback<RespPurchaseState>) {
        // The shared header map is copied so adding Client_ID does not change SCSService's own
        // map.
        val header = SCSService.requestHeaderMap.toMutableMap()
        // Client_ID, stbId and its hash are set only for seeing path 98 with a non-empty
        // terminated set-top id.
        NPSManager.getTerminatedStbId().takeIf {
            !it.isNullOrEmpty() && updateParams?.isSeeingPath98 == true
        }?.let {
            header["Client_ID"] = it
        }

        val queryMap = SCSService.RequestBody4PurchaseState().also {
            it.seriesId = synopsis.content?.seriesId
            NPSManager.getTerminatedStbId().takeIf { stbId ->
                !stbId.isNullOrEmpty() && updateParams?.isSeeingPath98 == true
            }?.let { stbId ->
                it.stbId = stbId
                it.hashId = CryptoUtil.hashDeviceId(it.stbId)
            }

            // Omni-pack products are requested only when the synopsis has one.
            if (synopsis.hasOmniPack) {
                AppLog.debug(TAG, "requestPurchaseState() hasOmniPack")
                it.includeOmniPack = "Y"
            }

            // Direct-view targets from the product list always go to the ppv list; those from the
            // purchase list go to ppv for titles and to pps otherwise.
            synopsis.getDirectViewTargetListFromProductList()?.let { products ->
                products.forEach { product ->
                    it.ppvProducts.add(SCSService.Product(product))
                }
            }
            synopsis.getDirectViewTargetListFromPurchaseList()?.let { products ->
                // Title 타입의 보유권의 경우 ppv로 요청
                val target = if (synopsis.content?.isTitle == true) {
                    it.ppvProducts
                } else {
                    it.ppsProducts
                }
                products.forEach { product ->
                    target.add(SCSService.Product(product))
                }
            }

            // 타이틀이 아닌 경우 PPS, PPV 목록을 서로 채워서 요청
            if (synopsis.content?.isTitle != true) {
                it.synopsisType = "3"
                if (it.ppvProducts.isEmpty()) {
                    it.ppsProducts.forEach { product -> it.ppvProducts.add(product) }
                } else if (it.ppsProducts.isEmpty()) {
                    it.ppvProducts.forEach { product -> it.ppsProducts.add(product) }
                }
            }
        }
        // Registered with the cancel manager, so a newer title cancels it before its callback
        // runs.
        enqueueCancelable(RestApi.scsService.requestPurchaseState(header, queryMap), callback)
    }

    /**
     * Loads the stream for an episode resolution id; it shares the mirroring dialog and job-scoped
     * launch of requestPreviewOrTrailerInfoAndPlay.
     */
    private fun requestStreamingInfoAndPlay(episodeResolutionId: String, endPos: Int?) {
        AppLog.debug(TAG, "requestStreamingInfoAndPlay() $episodeResolutionId, $endPos")

        val context = view.viewContext ?: return

        if (!Global.instance.isMute && AudioMirrorHelper.AudioMirrorUtil.isAudioMirrorConnected(context)) {
            AudioMirrorHelper.AudioMirrorUtil.showEarphoneOffDialog(context,
                    onConfirm = Runnable { requestStreamingInfoAndPlay(episodeResolutionId, endPos) },
                    onCancel = Runnable { handleCoverScreenDisplay() })

            return
        }

        val lifecycle = view.lifecycleScope ?: return
        lifecycle.launch (Dispatchers.Main + job!!) {
            LoadProductInfoCoroutine(
                        episodeResolutionId,
                        this@ZemSynopsisPresenter,
                        context,
                        endPos)()
        }
    }

    /**
     * Nothing is saved without a context; the value is read back by getLastSelectedDefinition.
     */
    private fun saveLastSelectedDefinition(context: Context?, definition: Int) {
        if (context != null) {
            SharedPrefUtil.putValue(context, "TYPE_INTEGER__LAST_SELECTED_DEFINITION", definition)
        }
    }

    /**
     * Logs a page_show for the restriction notice, then shows a popup with only a dismiss button.
     */
    private fun showAtlantaNotice() {
        MenuNaviBuilder().setPageId("/atlanta").setActionId("page_show").setActionBody(
                MenuNaviActionBodyItem().apply {
                    config = "이용제한"
                }
        ).send()

        view.viewContext?.let {
            TwoButtonPopup.TwoButtonPopupBuilder(it)
                    .setFooterText("이용 제한 안내")
                    .setSubtitle("Apple TV 연결 상태에서는\n이용하실 수 없는 기능입니다.")
                    .setHeaderText("Apple TV 서비스 제공 정책에 따라\n일부 기능 이용이 제한됩니다.")
                    .setSecondaryText("확인")
                    .setOnSecondaryClickListener { dialog -> dialog.dismiss()  }
                    .show()
        }
    }

    /**
     * Same log-then-popup pattern, with texts from string resources.
     */
    private fun showBtvAirNotSupportDialog() {
        MenuNaviBuilder().setPageId("/btv_air").setActionId("page_show").setActionBody(
                MenuNaviActionBodyItem().apply {
                    config = "이용제한"
                }
        ).send()

        view.viewContext?.apply {
            TwoButtonPopup.TwoButtonPopupBuilder(this).setFooterText(Utils2.getStringResource(R.string.not_support_popup_title))
                    .setSubtitle(Utils2.getStringResource(R.string.btv_air_not_support_message))
                    .setSecondaryText("확인")
                    .setOnSecondaryClickListener { dialog -> dialog.dismiss() }
                    .show()
        }
    }

    /**
     * Null title or message become empty text; without a context no dialog appears.
     */
    private fun showMessageDialog(title: String?, message: String?) {
        val context = view.viewContext ?: return
        TwoButtonPopup.TwoButtonPopupBuilder(context)
                .setFooterText(title ?: "")
                .setSubtitle(message ?: "")
                .setSecondaryText("확인")
                .setOnSecondaryClickListener { dialog -> dialog.dismiss() }
                .show()
    }

    /**
     * Auto-play needs withAutoPlay to be non-null: false still lets the preference start playback,
     * true starts it on its own, and null never plays.
     */
    private fun autoPlayIfNeeded() {
        AppLog.debug(TAG, "autoPlayIfNeeded() updateParams.withAutoPlay: ${updateParams?.withAutoPlay}")

        if (updateParams?.withAutoPlay == null) {
            AppLog.debug(TAG, "autoPlayIfNeeded() withAutoPlay is null.")
            return
        }

        // Only unblocked content that can be purchased auto-plays.
        if (synopsis?.needBlock() == false && synopsis?.isPurchaseAvailable == true) {
            if (isAutoPlayEnabled() || updateParams?.withAutoPlay == true) {
                // When the mute state was never set, auto-play starts muted.
                if (Global.instance.isMuteUnset) {
                    Global.instance.isMute = true
                }
                processMediaStart(updateParams?.playPosition)
                // The requested position is used once, so a later auto-play starts from its own
                // position.
                updateParams?.playPosition = null
            }
        }
    }

    /**
     * Asks for a passcode; a true result continues to onWatchLevelCheckPass and any dismissal
     * calls view.hasAdvertisement.
     */
    private fun showPassCodeDialog(params: UpdateParams, synopsis: RespEuxpSynopsis) {
        AppLog.debug(TAG, "showPassCodeDialog()")
        val context = view.viewContext ?: return

        ZemPopup.Builder(context)
                .setTitleType(4)
                .setMessageType(4)
                .setOnSecondaryListener(object : ZemPopup.ZemPopupDismissListener {
                    override fun onSecondaryAction(dialog: ZemPopup) {
                        dialog.dismiss()
                        view.hasAdvertisement()
                    }
                }).setOnConfirmListener(object : ZemPopup.ConfirmListener {
                    override fun onResult(dialog: ZemPopup, result: Boolean) {
                        AppLog.debug(TAG, "onAuthCheckResult() $result")
                        if (result) {
                            onWatchLevelCheckPass(params, synopsis)
                        }
                        dialog.dismiss()
                    }
                }).setCanceledOnTouchOutside3(false)
                    .setOnDismissListener(DialogInterface.OnDismissListener { dialog: DialogInterface? ->
                    view.hasAdvertisement() })
                .show()
    }

    /**
     * Result of the adult-auth flow, posted to the handler. extras must be exactly [UpdateParams,
     * RespEuxpSynopsis] as built in checkWatchLevel; other sizes are ignored and cast errors only
     * printed.
     */
    fun callbackAdultAuth(isSuccess: Boolean, extras: List<Any?>?) {
        AppLog.debug(TAG, "callbackAdultAuth() : $isSuccess")

        handler.post {
            if (isSuccess) {
                try {
                    if (extras?.size == 2) {
                        onWatchLevelCheckPass(extras[0] as UpdateParams, extras[1] as RespEuxpSynopsis)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            } else {
                // On failure the synopsis closes only if it is open and the mini player is not
                // shown.
                if (!view.isMiniPlayerShown) {
                    hideSynopsisIfOpen()
                }
            }
        }
    }

    /**
     * Generic purchase prompt: the primary button dismisses and runs the optional runnable, the
     * secondary one starts the purchase flow in hidePlayer.
     */
    private fun showPurchaseDialog(title: String = "구매 안내", message: String = "구매 후 이용 가능합니다.\n구매 화면으로 이동하시겠습니까?", strButton: String = "확인", runnable: Runnable? = null) {
        val context = view.viewContext ?: return
        TwoButtonPopup.TwoButtonPopupBuilder(context)
                .setFooterText(title)
                .setSubtitle(message)
                .setPrimaryText("취소")
                .setSecondaryText(strButton)
                .setOnPrimaryClickListener { dlg ->
                    dlg.dismiss()
                    runnable?.run()
                }
                .setOnSecondaryClickListener {
                    hidePlayer()
                    it.dismiss()
                }
                .show()
    }

    /**
     * Only a successful purchase reloads the title; failures are just logged.
     */
    fun callbackPurchase(isSuccess: Boolean, pid: String) {
        AppLog.debug(TAG, "callbackPurchase() : $isSuccess, pid : $pid")
        if (isSuccess) {
            processPurchaseSuccess(pid)
        }
    }

    /**
     * The extras go through AdultIdentityAuth with an AdultAuthCallbackRef wrapping this, to be
     * handed back to callbackAdultAuth.
     */
    private fun showAdultAuthInductionDialog(extras: List<Any>) {
        AppLog.debug(TAG, "showAdultAuthInductionDialog()")

        val context = view.viewContext ?: return

        TwoButtonPopup.TwoButtonPopupBuilder(context)
                .setFooterText("성인인증")
                .setSubtitle("성인인증이 필요합니다.\n인증하시겠습니까?")
                .setPrimaryText("취소")
                .setSecondaryText("확인")
                .setOnPrimaryClickListener { dialog ->
                    dialog.dismiss()
                    view.hasAdvertisement()
                }
                .setOnSecondaryClickListener { dialog ->
                    AdultIdentityAuth(AdultAuthCallbackRef(this)
                            , extras)
                            .checkAdultAuth(view.viewContext!!)
                    dialog.dismiss() }
                .show()
    }

    /**
     * Gate order: seeing path 98 skips every check; a null content stops with nothing shown; level
     * 19 and above first needs pairing, then first adult auth.
     */
    private fun checkWatchLevel(params: UpdateParams, synopsis: RespEuxpSynopsis) {
        val restrictedWatchLevel = restrictedWatchLevel
        AppLog.debug(TAG, "checkWatchLevel() restrictedWatchLevel:$restrictedWatchLevel  Global.getWebWatchAgeInt():${Global.getAgeValue()}  content.watchLevel:${synopsis.content?.watchLevel}")

        if (params.isSeeingPath98) {
            onWatchLevelCheckPass(params, synopsis)
            return
        }

        val content = synopsis.content ?: return
        if (content.watchLevel >= 19) {
            if (!NPSManager.isPaired()) {
                AppLog.debug(TAG, "checkWatchLevel() not paired!")
                view.doPairing { view.isMiniPlayerShown }
                return
            }

            val hasAuth = AdultIdentityAuth.hasFirstAdultAuth(view.viewContext!!)
            if (!hasAuth) {
                showAdultAuthInductionDialog(listOf(params, synopsis))
                return
            }
        }

        // Example: restriction level 12, content level 15 and age 7 asks for a passcode, while age
        // 20 passes; isRestrictedAgeChecked skips this test.
        if (params.isRestrictedAgeChecked) {
            onWatchLevelCheckPass(params, synopsis)
        } else {
            if (restrictedWatchLevel != null && restrictedWatchLevel <= content.watchLevel && Global.getAgeValue() < content.watchLevel) {
                showPassCodeDialog(params, synopsis)
            } else {
                onWatchLevelCheckPass(params, synopsis)
            }
        }
    }

    /**
     * Closes the synopsis only when the sliding panel is closed; used after a purchase that
     * auto-plays.
     */
    private fun hideSynopsisIfClosed() {
        if (!view.isSlidingPanelOpen) {
            view.hideSynopsis()
        }
    }

    /**
     * Closes the synopsis only when its panel is open.
     */
    private fun hideSynopsisIfOpen() {
        if (view.isSlidingPanelOpen) {
            view.hideSynopsis()
        }
    }

    /**
     * Returns the resume position in milliseconds, 0 for seeing path 98 or when none applies.
     */
    private suspend fun getLastPlayPosition(product: Product): Int {
        AppLog.debug(TAG, "getLastPlayPosition() $product")

        if (updateParams?.isSeeingPath98 == true) {
            return 0
        }

        val header = METVService.requestHeaderMap
        val queryMap = METVService.getQueryMap4LastPlayPosition(product.getEpisodeId() ?: "")
        try {
            val position = RestApi.metvService.getLastPlayPosition(header, queryMap)?.takeIf { it.isSuccess }
            // Only a watch rate strictly between 0 and 100 resumes, so an unwatched or finished
            // episode starts from 0; a watch time of 95 gives 95000.
            if (position != null && position.getWatchRate() < 100 && position.getWatchRate() > 0) {
                val millis = position.getWatchTime() * 1000
                return millis
            }
        } catch (e: CancellationException) {
            // Cancellation is rethrown so a cancelled job still ends the coroutine; any other
            // error falls back to 0.
            throw e
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return 0
    }

    /**
     * processMediaStart stops before any playback when this returns false.
     */
    private fun isFpInsertValid(): Boolean {
        val isValid = Global.instance.validateFpInsert()
        AppLog.info(TAG, "validateFpInsert isValid : $isValid")
        return isValid
    }

    /**
     * Redraws the cover screen after load, stop, error or completion, choosing play button,
     * message, preview or teaser from synopsis and currentProduct; isPreview or a high-resolution
     * current product always shows the fixed restriction notice.
     */
    private fun handleCoverScreenDisplay(isPreview: Boolean = false) {
        AppLog.debug(TAG, "handleCoverScreenDisplay() $isPreview")

        mediaView.controlPanel.apply {
            setLoadingShown(false)
        }

        val coverImageScreen = view.coverImageScreen
        coverImageScreen.visibility = View.VISIBLE

        // 미리보기 버튼 표시
        val showPreview = ShowPreviewMessage(coverImageScreen, this)

        // 안내 메시지 표시
        val showBtvOnly = ShowBtvOnlyMessage(coverImageScreen)

        // 예고편 버튼 표시
        val showTeaser = ShowTeaserMessage(coverImageScreen)
        if (synopsis?.isFree == true) {
        }

        // 미리보기 종료 후이거나 고화질 상품인 경우 시청 불가 메시지 표시
        if (!isPreview && currentProduct?.isHighResolution() != true) {
            // Branches are checked in order, so a blocked synopsis is handled before expiry,
            // direct view or purchase availability.
            when {
                synopsis?.needBlock() ?: false -> {
                    coverImageScreen.setPlayButtonVisibility(View.GONE)
                    coverImageScreen.setMessage(null)

                    // A blocked title only continues when N-screen support is explicitly false and
                    // the block holds even without the N-screen condition; otherwise the cover
                    // stays with no button or message.
                    if (synopsis?.isNScreenSupported != false || synopsis?.needBlockWithoutNScreenCondition() != false) {
                        return
                    }

                    if (synopsis?.isPurchaseAvailable == false) {
                        showBtvOnly.invoke("콘텐츠 제공사 요청으로 모바일에서는\n시청 불가한 콘텐츠입니다.")
                        return
                    }

                    when {
                        synopsis?.content?.hasTrailers() ?: false -> showTeaser.invoke()
                        synopsis?.content?.hasPreview() ?: false -> showPreview.invoke()
                        else -> showBtvOnly.invoke("콘텐츠 제공사 요청으로 모바일에서는\n시청 불가한 콘텐츠입니다.")
                    }
                }

                // Expired distribution hides the play button unless the current product can be
                // viewed directly.
                synopsis?.content?.isDistributionExpired ?: false && !(currentProduct?.isDirectView() ?: false) -> {
                    coverImageScreen.setPlayButtonVisibility(View.GONE)
                    coverImageScreen.setMessage(null)
                }

                // A direct-view product gets the plain play button.
                currentProduct?.isDirectView() ?: false -> {
                    coverImageScreen.setPlayButtonVisibility(View.VISIBLE)
                    coverImageScreen.setMessage(null)
                }

                // Content that cannot be purchased shows a notice that it must be bought elsewhere
                // first.
                synopsis?.isPurchaseAvailable == false -> {
                    showBtvOnly.invoke("B tv에서 구매 후\n모바일에서 시청하실 수 있습니다.")
                }

                else -> {
                    // Otherwise trailers come first, then preview, then a play button with a
                    // purchase message unless the free ground-wave exception applies.
                    when {
                        synopsis?.content?.hasTrailers() ?: false -> showTeaser.invoke()
                        synopsis?.content?.hasPreview() ?: false -> showPreview.invoke()
                        else -> {
                            if (synopsis?.isFreeGroundWaveExceptionNeeded() != true) {
                                coverImageScreen.setPlayButtonVisibility(View.VISIBLE)
                                coverImageScreen.setMessage("구매 후 시청 가능")
                            } else {
                                showBtvOnly.invoke("콘텐츠 제공사 요청으로 모바일에서는\n시청 불가한 콘텐츠입니다.")
                            }
                        }
                    }
                }
            }
        } else {
            showBtvOnly.invoke("콘텐츠 제공사 요청으로 모바일에서는\n시청 불가한 콘텐츠입니다.")
        }
    }

    /**
     * Toggles the favorite on a paired device: like when the title is not bookmarked, unlike when
     * it is; unpaired devices go to pairing.
     */
    override fun showLoading() {
        AppLog.debug(TAG, "processFavorite()")

        if (NPSManager.isPaired()) {
            // Without stored purchase state the method returns and nothing toggles.
            val isToLike = purchaseState?.let {
                it.bookmarkYn != "Y"
            } ?: return

            // Launched without job, so a title change does not cancel it.
            view.lifecycleScope?.launch(Dispatchers.Main) { ToggleFavoriteCoroutine(isToLike, this@ZemSynopsisPresenter)() }
        } else {
            view.doPairing()
        }
    }

    /**
     * Re-reads mediaView and the ad controller from the view and registers the ad finish listener;
     * adController must be non-null.
     */
    fun invalidateViewsProperties() {
        AppLog.debug(TAG, "invalidateViewsProperties()")
        mediaView = view.mediaView
        val controller = view.adController!!
        controller.setFinishListener(object : AdvertisementFinishListener {
            override fun onAdvertisementFinished(adEvent: AdEvent.AdEventType?, isSuccess: Boolean, adType: String?, episodeResolutionId: String?, position: Int?) {
                // Preview ads (type "3") resume the preview with the id the listener receives;
                // other types prefer currentProduct's id over that one.
                if (adType == "3") {
                    requestPreviewOrTrailerInfoAndPlay(episodeResolutionId ?: "", position, true)
                } else {
                    requestStreamingInfoAndPlay(currentProduct?.getEpisodeResolutionId() ?: episodeResolutionId ?: "", position)
                }
            }
        })
        adPresenter = controller
    }

    /**
     * Requests the synopsis for the given params; a successful body continues into
     * checkWatchLevel.
     */
    override fun updateMediaContent(updateParams: UpdateParams) {
        AppLog.debug(TAG, "start()")
        AppLog.debug(TAG, updateParams.toString())

        val header = EUXPService.requestHeaderMap
        val queryMap = EUXPService.getQueryMap4RequestSynopsis(updateParams, "BTVPLUS_KIDS")
        enqueueCancelable(RestApi.euxpService.requestSynopsis(header, queryMap),
            object : Callback<RespEuxpSynopsis> {
                override fun onResponse(call: Call<RespEuxpSynopsis>, response: Response<RespEuxpSynopsis>) {
                    AppLog.debug(TAG, "onResponse() requestSynopsis")
                    // An unsuccessful body or a failure is only logged and leaves the screen as it
                    // was.
                    response.body()?.takeIf { it.isSuccess }?.let {
                        checkWatchLevel(updateParams, it)
                    }
                }

                override fun onFailure(call: Call<RespEuxpSynopsis>, t: Throwable) {
                    AppLog.error(TAG, "onFailure() requestSynopsis")
                    t.printStackTrace()
                }
            })
    }

    /**
     * Clears the shared log body and cancels playback coroutines, pending calls and posted handler
     * work.
     */
    override fun destroy() {
        AppLog.debug(TAG, "destroy()")

        PlaybackLogger.actionBodyItem = null
        job?.cancel()
        cancelAllRetrofitCalls()
        handler.removeCallbacksAndMessages(null)
    }

    /**
     * Switches the current product; clearing videoSources makes the next start request streams for
     * the new product.
     */
    override fun applyMediaInfo(product: Product) {
        AppLog.debug(TAG, "changeCurrentProduct() $product")

        val isChanged = currentProduct != product
        currentProduct = product
        videoSources = null

        // 재생 중에 상품이 바뀐 경우, 현재 위치에서 다시 재생
        mediaView.takeIf { isChanged && it.isPlaying }?.let {
            processMediaStart(it.controlPanel.seekPosition)
        }
    }

    /**
     * Launches purchase for the title on a paired device, otherwise opens pairing.
     */
    override fun hidePlayer() {
        AppLog.debug(TAG, "processPurchase()")

        if(!NPSManager.isPaired()){
            view.doPairing()
            return
        }

        // A monthly-menu entry buys with type "30" and the price id of the PPM product matching
        // params.productId, or "" if none; every other case, including null params, uses "10" with
        // no price id.
        val (productType, productPriceId) = updateParams?.let { params ->
            when {
                params.isEntryMenuMonthly -> {
                    val foundPirceId = params.productId?.let {
                        synopsis?.findProduct(it)?.takeIf { it.isPPM }?.productPriceId
                    } ?: ""

                    AppLog.debug(TAG, "processPurchase() found pid : $foundPirceId")
                    "30" to foundPirceId
                }
                else -> "10" to ""
            }
        } ?: "10" to ""

        // Episode ids come from the product list, falling back to the synopsis episode id and then
        // to "".
        val purchaseTargetEpisodeIdsWithComma = productList.getPurchaseTargetEpisodeIdsWithComma() ?: synopsis?.content?.episodeId ?: ""
        val seriesId = synopsis?.content?.seriesId ?: ""
        val serviceType = if (synopsis?.content?.isTitle == true) "01" else "02"
        val contentTitle = synopsis?.content?.title ?: ""
        // Titles send no episode number; series send the broadcast sequence text.
        val displayEpisodeNumber = if (synopsis?.content?.isTitle == true) "" else synopsis?.content?.broadcastSequenceText ?: ""
        val firstEpisodeId = productList.getFirstSelectedId()
        val cwpSeriesId = updateParams?.serviceType
        val purchaseData = PurchaseDto(purchaseTargetEpisodeIdsWithComma, seriesId, serviceType, productType, contentTitle, displayEpisodeNumber, productPriceId, false, firstEpisodeId, cwpSeriesId,synopsis?.content?.metaType)

        PurchaseLauncher(PurchaseCallbackRef(this)).launch(view.viewContext!!, purchaseData)
    }

    /**
     * Entry point for every play request; a failed validation stops it before any UI change.
     */
    override fun processMediaStart(position: Int?, checkAudioMirror: Boolean) {
        AppLog.debug(TAG, "processMediaStart() $position, $checkAudioMirror")

        if (!isFpInsertValid()) {
            AppLog.error(TAG, "WM validation failed.")
            return
        }

        val context = view.viewContext
        // Unlike the loaders, this mirroring check ignores the mute state; confirm retries with
        // the same arguments.
        if (context != null && checkAudioMirror && AudioMirrorHelper.AudioMirrorUtil.isAudioMirrorConnected(context)) {
            AudioMirrorHelper.AudioMirrorUtil.showEarphoneOffDialog(context,
                    onConfirm = Runnable { processMediaStart(position, checkAudioMirror) })
            return
        }

        var logActionBodyConfig = ""

        // 미디어 시작 시 기존에 노출되어 있는 커튼 off
        mediaView.hideCurtain()
        mediaView.setMediaRatingInfo(null)

        // Priority: a direct-view product plays after the viewing-restriction check, then
        // trailers, then preview, then a purchase prompt; with none of these nothing starts.
        when {
            currentProduct?.isDirectView() == true -> {
                // Content starts only from the restriction callback, so it waits for that network
                // answer.
                checkViewingRestriction(Runnable {
                    currentProduct?.let {
                        processContentStart(it, position)
                        logActionBodyConfig = "watching"
                    }
                })
            }

            synopsis?.content?.hasTrailers() ?: false -> {
                processTrailerStart(position)
                logActionBodyConfig = "trailer"
            }

            synopsis?.content?.hasPreview() ?: false -> {
                processPreviewStart(position)
                logActionBodyConfig = "3m_preview"
            }

            synopsis?.isPurchaseAvailable ?: false -> {
                showPurchaseDialog()
            }
        }

        // The click log is sent only when checkAudioMirror is true.
        if (checkAudioMirror) {
            val builder = MenuNaviBuilder().setPageId("/category/zemkids/synopsis")
                    .setActionId("click.contents.play")
            PlaybackLogger.applyParams(builder.setActionBody(PlaybackLogger.actionBodyItem), PlaybackLogger.params)
        }
    }

    /**
     * Shows the definition picker for the stored streams; without stored streams nothing appears.
     */
    override fun showPaymentPopup() {
        videoSources?.getAvailableDefinitions()?.let {
            mediaView.showDefinitionSelection(it)
        }
    }

    /**
     * 미디어 재생을 시작한다. 매개변수 videoSources가 null인 경우, 저장된 정보를 사용한다.
     * @param currentDefinition 재생할 영상의 해상도
     * @param playPosition 재생할 위치
     * @param videoSources 재생할 영상 소스. null도 허용한다
     */
    override fun startMedia(currentDefinition: Int, playPosition: Int, videoSources: VideoSources?) {
        AppLog.error(TAG, "startMedia() definition:$currentDefinition,  position:$playPosition")

        // Passed sources win over stored ones; with neither, or an empty set, playback fails with
        // a fixed message.
        val source = videoSources ?: this.videoSources
        if (source == null || source.isEmpty) {
            AppLog.error(TAG, "startMedia() there is no streaming information.")
            onMediaPlayFailed("재생 정보가 없습니다.")
            return
        }

        // The definition is remembered before the stream is checked, so it is saved even when
        // playback is refused.
        saveLastSelectedDefinition(view.viewContext, currentDefinition)

        val stream = source.findSourceByDefinition(currentDefinition)
        // A stream without DRM info, or no stream at all, is refused with a notice and never
        // played.
        val isWidevineDrm = !stream?.third.isNullOrEmpty()
        AppLog.debug(TAG, "startMedia() isWidevineDrm : $isWidevineDrm")
        if (!isWidevineDrm) {
            showMessageDialog("서비스 이용 안내"
                    , "선택하신 콘텐츠는 편성 정보 변경으로\n" +
                        "모바일 B tv에서 이용하실 수 없습니다.\n" +
                        "다른 콘텐츠를 이용해 주세요.\n" +
                        "이용에 불편을 드려 죄송합니다.")
            return
        }
        if (stream != null) {
            mediaView.apply {
                // Playback stops before the new data source and DRM info are set, and both are set
                // before playback starts.
                stopPlayback()

                view.coverImageScreen.visibility = View.GONE

                setDataSourceWithHeaders(stream.second, null, null)

                if (isWidevineDrm) {
                    setDrmInfo(stream.third)
                }

                val startOffset: Int

                // Previews skip the opening: with playPosition 0 and an opening time of 30000,
                // seek offset and start are both 30000.
                if (source.isPreview) {
                    val skipTime = synopsis?.openingAndEndingTime?.first ?: 0
                    setSeekOffset(skipTime)
                    startOffset = playPosition + skipTime
                    AppLog.debug(TAG, "startMedia() skipTime : $skipTime")
                } else {
                    startOffset = playPosition
                }

                // 위치를 변경한 경우에는 타임라인도 해당 위치로 변경함.
                startPlaybackAt(startOffset)

                // 미리보기 상태일 경우 재생시간을 기록한다.
                setPreviewTime(source.previewTime)
                // 현재 선택된 해상도를 지정한다.
                setSelectedDefinition(stream.first)

                // On a paired device the preview-more control hides when the content needs the
                // ground-wave exception or cannot be purchased.
                if (synopsis?.isFreeGroundWaveExceptionNeeded() == true || synopsis?.isPurchaseAvailable == false) {
                    if (NPSManager.isPaired()) {
                        controlPanel.setPreviewMoreVisibility(View.GONE)
                    }
                }

            }
        }
    }

    /**
     * Logs the error and redraws the cover; viewType is only logged.
     */
    override fun setPlayerMode(viewType: Int) {
        AppLog.error(TAG, "processMediaError() $viewType")
        handleCoverScreenDisplay()
    }

    /**
     * Handles the end of playback: redraws the cover, then either continues trailers or handles
     * preview end and the next episode.
     */
    override fun finishPlayer() {
        AppLog.debug(TAG, "processMediaCompletion()")

        handleCoverScreenDisplay()

        // Returns whether a purchase dialog was shown, so callers know whether to close the
        // synopsis themselves.
        val showPurchaseIfNScreenSupported : () -> Boolean = {
            var ret = false
            if(synopsis?.isNScreenSupported == true && synopsis?.isFreeGroundWaveExceptionNeeded() != true &&
                synopsis?.isPurchaseAvailable == true){
                showPurchaseDialog("구매","전체 영상은 구매 후 시청 가능합니다.\n구매 후 계속 시청하시겠습니까?","구매하기", Runnable{hideSynopsisIfOpen()})
                ret = true
            }else{
                ret=false
            }
            ret
        }

        // 예고편 처리
        if (trailerIndex == null) {
            // 미리보기 처리
            videoSources?.previewTime?.let {
                // A preview that has ended offers purchase or closes the synopsis, and never moves
                // to the next episode.
                if (it > 0) {
                    if (!showPurchaseIfNScreenSupported()) {
                        hideSynopsisIfOpen()
                    }
                    return
                }
            }

            // 다음 회차 연속 재생
            var isSeamless = false
            // The next episode comes from the series list, or from content.nextEpisodeId only when
            // this is not the last season.
            var nextEpisodeId = synopsis?.findNextSeriesItem()?.episodeId
            if (nextEpisodeId == null && synopsis?.isLastSeason == false) {
                nextEpisodeId = synopsis?.content?.nextEpisodeId
            }
            if (nextEpisodeId != null) {
                isSeamless = true
                val nextParams = UpdateParams().apply {
                    keyId = nextEpisodeId
                    withAutoPlay = true
                    exceptBackStack = true
                }
                // With series auto-play on, the next episode loads at once as serial watching,
                // which selects ad type "2" when it starts.
                if (isSeriesAutoPlayEnabled()) {
                    nextParams.isSerialWatching = true
                    updateMediaContent(nextParams)
                } else {
                    view.viewContext?.let {
                        TwoButtonPopup.TwoButtonPopupBuilder(it)
                                .setFooterText("연속재생")
                                .setSubtitle("다음 회차를 시청하시겠습니까?")
                                .setPrimaryText("취소")
                                .setSecondaryText("확인")
                                .setOnPrimaryClickListener { dlg ->
                                    hideSynopsisIfOpen()
                                    dlg.dismiss()
                                }
                                .setOnSecondaryClickListener(ConfirmPlayCallback(nextParams, this))
                                .show()
                    }
                }
            }
            // Without a next episode the synopsis closes if it is open.
            if (!isSeamless) {
                hideSynopsisIfOpen()
            }
        } else {
            // Example: with 2 trailers, finishing index 1 makes 2, which exceeds the last index 1,
            // so trailers end with a purchase offer; a smaller value plays the next trailer from
            // the start.
            trailerIndex = trailerIndex!! + 1 // 인덱스는 0부터 이므로 사이즈와 비교하기 전에 증가시킨다
            trailerIndex?.takeIf { it > (synopsis?.content?.let { content -> content.sizeOfTrailers() - 1 } ?: 0) }?.apply {
                trailerIndex = null
                showPurchaseIfNScreenSupported()
            } ?: processTrailerStart()
        }
    }

    /**
     * Redraws the cover after playback stops.
     */
    override fun refreshScreen() {
        AppLog.debug(TAG,"processMediaStop()")
        handleCoverScreenDisplay()
    }

    /**
     * Asks the server whether the current episode may play; without a current episode id it
     * returns without running the runnable.
     */
    override fun checkViewingRestriction(runnable: Runnable?) {
        AppLog.debug(TAG, "checkViewingRestriction()")

        val episodeId = currentProduct?.getEpisodeId() ?: return

        val header = VLSService.getRequestHeaderMap()
        val callId = episodeId  // 현재 재생하는 대상 episodeId
        val body = VLSService.ReqBody(callId).apply {
            cpId = synopsis?.content?.cpId
            limitFlag = synopsis?.content?.watchLimitYn

            // Missing PPM ids are sent as "".
            ppmIds = this@ZemSynopsisPresenter.ppmIds?.replace(" ", ",") ?: ""

            metaTypeCode = synopsis?.content?.metaType
        }
        enqueueCancelable(RestApi.vlsService.requestCheckViewingRestriction(header, body),
            object : Callback<RespViewingRestriction> {
                override fun onResponse(call: Call<RespViewingRestriction>, response: Response<RespViewingRestriction>) {
                    AppLog.debug(TAG, "checkViewingRestriction::onResponse() ${response.body()?.getHasAuthority()}")
                    val restriction = response.body()
                    // Denied playback shows the server's message, logs the restriction and stops
                    // the player.
                    if (restriction != null && !restriction.getHasAuthority()) {
                        view.viewContext?.apply {
                            TwoButtonPopup.TwoButtonPopupBuilder(this).setFooterTextRes(R.string.watch_restriction_title)
                                .setSubtitle(restriction.restrictionMessage)
                                .setSecondaryTextRes(R.string.confirm)
                                .setOnSecondaryClickListener { dialog -> dialog.dismiss() }
                                .show()

                            val builder = MenuNaviBuilder().setPageId("/limit_multiple_screen").setActionId("page_show").setActionBody(
                                MenuNaviActionBodyItem().apply {
                                    config = restriction.getLogConfigString()
                                }
                            )
                            PlaybackLogger.applyParams(builder, PlaybackLogger.params)
                        }

                        // 정상적으로 재생이 불가능한 경우, 재생중단 처리 필요
                        mediaView.stopPlayback()
                    } else if (callId == currentProduct?.getEpisodeId()) {
                        // 요청 이후 미디어가 변경되었을 수 있으므로, 동일한 경우에만 실행
                        runnable?.run()
                    }
                }

                override fun onFailure(call: Call<RespViewingRestriction>, t: Throwable) {
                    AppLog.error(TAG, "checkViewingRestriction::onFailure()")
                    t.printStackTrace()

                    // A failed request also runs the runnable, still only for the same episode.
                    if (callId == currentProduct?.getEpisodeId()) {
                        runnable?.run()
                    }
                }
            })
    }

    /**
     * Opens the pairing screen for the synopsis fragment; its result comes back to the fragment's
     * onActivityResult with request code 208.
     */
    fun doPairing(context: Context) {
        // Reorder-to-front and single-top reuse an existing pairing screen instead of stacking a
        // new one; when view is not a Fragment nothing starts.
        val intent = Intent(context, PairingActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
        (view as? Fragment)?.startActivityForResult(intent, 208)
    }

    /**
     * Sends the content to the paired TV, or opens pairing when unpaired.
     */
    override fun resetPlayState() {
        AppLog.debug(TAG, "processWatchOnTv()")

        val isPaired = NPSManager.isPaired()
        if (isPaired) {
            // Atlanta and BtvAir set-top boxes only get a notice.
            if (NPSManager.isAtlantaSTB()) {
                showAtlantaNotice()
                return
            } else if (NPSManager.isBtvAir()) {
                showBtvAirNotSupportDialog()
                return
            }

            // Content that is not direct-view but could be bought asks for purchase first.
            if (currentProduct?.isDirectView() != true && synopsis?.needBlock() != true
                    && !(synopsis?.isFreeGroundWaveExceptionNeeded() ?: false)
                    && synopsis?.isPurchaseAvailable != false) {
                showPurchaseDialog()
                return
            }

            // Uses the current product's resolution id, else the synopsis set-top id, else "".
            val contentId = currentProduct?.getEpisodeResolutionId() ?: synopsis?.availableEpisodeResolutionIdForStb ?: ""
            val mediaView = view.mediaView.apply {
                // A live stream is paused before handing off to the TV.
                if (isLiveStream) {
                    pause()
                }
            }

            val context = view.viewContext!!
            // The TV starts from the phone's current seek position.
            WatchOnTvHelper(context).start(contentId, mediaView.controlPanel.seekPosition)
        } else {
            view.doPairing()
        }
    }

    /**
     * Gives code outside the class read and write access to private playback state and hooks.
     */
    companion object {
        private const val TAG = "ZemSynopsisPresenter"

        // Access for the load coroutines, which run outside the presenter.

        fun updateParamsOf(presenter: ZemSynopsisPresenter): UpdateParams? = presenter.updateParams

        /**
         * Returns the joined PPM names before the space-to-comma change made for the restriction
         * request.
         */
        fun ppmPriceIdsOf(presenter: ZemSynopsisPresenter): String? = presenter.ppmIds

        /**
         * May be null until a product is selected for the title.
         */
        fun productOf(presenter: ZemSynopsisPresenter): Product? = presenter.currentProduct

        /** The streaming info of the current playback, null before the first one is stored. */
        fun pageEntryOf(presenter: ZemSynopsisPresenter): VideoSources? = presenter.videoSources

        /**
         * Stored streams are what startMedia falls back to and what showPaymentPopup and
         * finishPlayer read.
         */
        fun saveInfoForPlayback(presenter: ZemSynopsisPresenter, info: VideoSources) {
            presenter.videoSources = info
        }

        /** The definition to play: the last one the user picked. */
        fun resolveMediaType(presenter: ZemSynopsisPresenter, context: Context): Int =
            presenter.getLastSelectedDefinition(context)

        /** Shows the cover screen again, with the preview state when enabled. */
        fun applyPreviewFlag(presenter: ZemSynopsisPresenter, enabled: Boolean) {
            // Passing true always shows the fixed restriction notice on the cover.
            presenter.handleCoverScreenDisplay(enabled)
        }

        /**
         * A null reason makes onMediaPlayFailed choose its message from the network state.
         */
        fun showErrorMessage(presenter: ZemSynopsisPresenter, reason: String?) {
            presenter.onMediaPlayFailed(reason)
        }
    }
}
