/*
 * Runs the player screen for one content item: it fetches the item's synopsis, gates it by watch
 * level and adult authentication, asks the purchase-state service which products the user may
 * play, and then starts clip, purchased content, trailer or preview playback through
 * streaming-info requests. setMediaItem begins a chain that runs checkWatchLevel2, then
 * onWatchLevelCheckPass, then one purchase-state path, then onEndOfStartProcedure and then
 * optional auto-play or a recommendation flow. onWatchLevelCheckPass resets all per-item state
 * (synopsis, updateParams, products, currentProduct, trailerIndex, streamingInfo) and creates the
 * Job that every later coroutine launch needs. Playback completion either advances the trailer
 * list, ends a preview with a purchase prompt, or moves on to the next episode.
 */
package com.evtavik.smartrc.media

import android.content.Context
import android.content.DialogInterface
import android.content.res.Configuration
import android.os.Handler
import android.os.Looper
import android.view.View
import com.evtavik.smartrc.R
import com.evtavik.smartrc.auth.adult.AdultIdentityAuth
import com.evtavik.smartrc.dialog.CommonDialog
import com.evtavik.smartrc.global.Global
import com.evtavik.smartrc.log.MenuNaviActionBodyItem
import com.evtavik.smartrc.log.MenuNaviBuilder
import com.evtavik.smartrc.media.advertisement.AdvertisementController
import com.evtavik.smartrc.media.player.HttpMediaView
import com.evtavik.smartrc.media.player.ui.InsideView
import com.evtavik.smartrc.media.statistic.PlaybackLogger
import com.evtavik.smartrc.purchase.PurchaseDto
import com.evtavik.smartrc.purchase.PurchaseLauncher
import com.evtavik.smartrc.remocon.AudioMirrorHelper
import com.evtavik.smartrc.server.RestApi
import com.evtavik.smartrc.server.idps.IDPSService
import com.evtavik.smartrc.server.metv.METVService
import com.evtavik.smartrc.server.npsv5.NPSManager
import com.evtavik.smartrc.server.scs.RespPreviewInfo
import com.evtavik.smartrc.server.scs.RespProductInfo
import com.evtavik.smartrc.server.scs.RespPurchaseState
import com.evtavik.smartrc.server.scs.RespTerminatedStb
import com.evtavik.smartrc.server.scs.SCSService
import com.evtavik.smartrc.server.vls.RespViewingRestriction
import com.evtavik.smartrc.server.vls.VLSService
import com.evtavik.smartrc.server.xpg.EUXPService
import com.evtavik.smartrc.server.xpg.RespEuxpSynopsis
import com.evtavik.smartrc.util.AppLog
import com.evtavik.smartrc.util.SharedPrefUtil
import com.evtavik.smartrc.util.Utils2
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Presenter behind PlayerScreen; the init block reads the media view, context, inside view and
 * advertisement controller from the view at construction, so the view must already be able to
 * supply them.
 */
class MediaPresenter(playerScreenView: PlayerScreen)
    : BasePresenter(), MediaPlayerController {

    companion object {
        private const val TAG = "MediaPresenter"
    }

    private val view: PlayerScreen = playerScreenView

    /**
     * Gives other code direct access to the screen this presenter drives.
     */
    fun getView(): PlayerScreen = view

    /**
     * Read-only views of per-item state for other code in the module; only this class assigns the
     * backing fields.
     */
    internal fun getSynopsis(): RespEuxpSynopsis? = synopsis

    internal fun getUpdateParams(): UpdateParams? = updateParams

    internal fun getStreamingInfo(): VideoSources? = streamingInfo

    internal fun getPpmIds(): String? = ppmIds

    /**
     * These four are assigned in invalidateViewsProperties, which init calls, so they are set
     * before any other member can run; calling it again rebinds them to the view's current
     * instances.
     */
    private lateinit var mediaView: HttpMediaView
    private lateinit var context: Context
    private lateinit var insideView: InsideView
    private lateinit var adPresenter: AdvertisementController

    /**
     * Product list of the current item: cleared in onWatchLevelCheckPass, filled by
     * fillProductList, then reassigned to a filtered copy after purchase state arrives; filtered
     * lists replace the field rather than mutate it.
     */
    private var products: MutableList<Product> = mutableListOf()
    /**
     * Assigned only in onWatchLevelCheckPass, so it always belongs to the item whose updateParams
     * passed the watch-level check.
     */
    private var synopsis: RespEuxpSynopsis? = null
    /**
     * Cleared whenever the item or the selected product changes; startMedia falls back to it when
     * no sources are passed in.
     */
    private var streamingInfo: VideoSources? = null
    /**
     * Product chosen for playback from the purchased play options; null sends processMediaStart to
     * the trailer, preview or purchase-guide branches.
     */
    private var currentProduct: Product? = null
    /**
     * Joined from the flagged products in handleProductListWithPurchaseState;
     * checkViewingRestriction turns its spaces into commas before sending it.
     */
    private var ppmIds: String? = null
    /**
     * Index into the synopsis trailer list while trailers play, null otherwise;
     * processMediaCompletion uses null to tell content or preview completion apart from trailer
     * completion.
     */
    private var trailerIndex: Int? = null
    /**
     * Parameters of the item that passed the watch-level check; stored in onWatchLevelCheckPass,
     * not in setMediaItem.
     */
    private var updateParams: UpdateParams? = null

    // The restricted age only applies when the restriction is switched on.
    private var restrictedWatchLevel: Int? = Utils2.getRestrictedAge(view.getViewContext())
        .takeIf { Utils2.isAdultAuthorized(view.getViewContext()) }
    /**
     * Parent for every coroutine launched for the current item; replaced in onWatchLevelCheckPass
     * and cancelled in destroy. Each launch uses job!!, so none may run before the first
     * onWatchLevelCheckPass.
     */
    private var job: Job? = null
    /**
     * Main-thread handler for posted work such as purchase success and finish; destroy removes
     * anything still queued.
     */
    private val handler = Handler(Looper.getMainLooper())

    /**
     * Last successful purchase-state response, stored at the end of
     * handleProductListWithPurchaseState; processPurchase checks its omniPackInfo.
     */
    private var purchaseState: RespPurchaseState? = null

    init {
        invalidateViewsProperties()
    }

    /**
     * Rebinds the view-owned collaborators; context uses !!, so this throws if the view has no
     * context yet.
     */
    override fun invalidateViewsProperties() {
        AppLog.debug(TAG, "invalidateViewsProperties()")
        mediaView = view.getMediaView()
        context = view.getViewContext()!!
        insideView = view.getInsideView()
        val controller = view.getAdvertisement()
        // When an advertisement finishes, playback continues with the same kind of content that
        // requested it: ad type "3" is what processPreviewStart2 asks for, so it resumes the
        // preview; other types resume full content at the position the controller reports.
        controller.setFinishListener { _, _, adType, episodeResolutionId, position ->
            if (adType == "3") {
                requestPreviewOrTrailerInfoAndPlay(episodeResolutionId ?: "", position, true, "3minute")
            } else {
                // The current product's resolution id wins over the one the ad reports; an empty
                // string is passed when both are null.
                requestStreamingInfoAndPlay(currentProduct?.getEpisodeResolutionId() ?: episodeResolutionId ?: "", position)
            }
        }
        adPresenter = controller
    }

    /**
     * Entry point for loading an item; the synopsis request starts the whole start procedure, and
     * nothing else is reset until the watch-level check passes.
     */
    override fun setMediaItem(updateParams: UpdateParams) {
        AppLog.debug(TAG, "start()")
        AppLog.debug(TAG, updateParams.toString())
        val headers = EUXPService.getRequestHeaderMap()
        val queryMap = EUXPService.getQueryMap4RequestSynopsis(updateParams)
        // Every request in this class goes through enqueueCancelable; destroy and
        // onWatchLevelCheckPass call cancelAllRetrofitCalls before new state is set up.
        enqueueCancelable(RestApi.euxpService.requestSynopsis(headers, queryMap),
            object : Callback<RespEuxpSynopsis> {
                override fun onFailure(call: Call<RespEuxpSynopsis>, t: Throwable) {
                    AppLog.error(TAG, "onFailure() requestSynopsis")
                    t.printStackTrace()
                    // showNetworkErrorPopup finishes the view when the dialog is dismissed, so a
                    // failed synopsis request closes the screen.
                    showNetworkErrorPopup(context.getString(R.string.popup_network_error_title), null)
                    view.onStartFailed()
                }

                override fun onResponse(call: Call<RespEuxpSynopsis>, response: Response<RespEuxpSynopsis>) {
                    AppLog.debug(TAG, "onResponse() requestSynopsis")
                    // Only a body that reports success continues; a null body, an unsuccessful
                    // body or a no-result body all take the error branch.
                    response.body()?.takeIf { it.isSuccess() }?.let {
                        checkWatchLevel2(updateParams, it)
                    } ?: run {
                        // A no-result body with seeing path "519" gets its own message, so it must
                        // be checked before the general no-result case.
                        if (response.body()?.getNoResult() == true && updateParams.seeingPath == "519") {
                            showNetworkErrorPopup(null, "본편 업데이트 후\n상세정보를 보실 수 있습니다.")
                        } else if (response.body()?.getNoResult() == true) {
                            showNetworkErrorPopup("서비스 이용 안내", "선택하신 콘텐츠는 편성 정보 변경으로\n모바일 B tv에서 이용하실 수 없습니다.\n다른 콘텐츠를 이용해 주세요.\n이용에 불편을 드려 죄송합니다.")
                        } else {
                            showNetworkErrorPopup(context.getString(R.string.popup_network_error_title), null)
                        }
                        view.onStartFailed()
                    }
                }
            }
        )
    }

    /**
     * Cancels coroutines, Retrofit calls and queued handler posts together, so no callback from
     * this presenter reaches the view after teardown.
     */
    override fun destroy() {
        AppLog.debug(TAG, "destroy()")
        job?.cancel()
        cancelAllRetrofitCalls()
        handler.removeCallbacksAndMessages(null)
    }

    /**
     * Switches the selected product; playback restarts only when the product actually changed and
     * media is playing, keeping the control panel's seek position.
     */
    override fun showMediaInfo(product: Product) {
        AppLog.debug(TAG, "changeCurrentProduct()")
        // True when the product differs from the current one, not when media is playing.
        val playing = currentProduct != product
        setCurrentProduct(product)
        // Clearing streaming info also disables the definition button until new sources arrive for
        // the new product.
        setStreamingInfo(null)
        mediaView.takeIf { playing && it.isPlaying() }?.let {
            processMediaStart(it.getControlPanel().getSeekPosition())
        }
    }

    /**
     * Builds a PurchaseDto and opens the purchase flow. The pack type is picked in order: monthly
     * entry gives "30" with the PPM price id; an unpurchased product with an omni pack gives "10";
     * a list with a priority-41 package gives "41" with the first unpurchased price id; anything
     * else gives "10". Unpaired users get the pairing guide instead.
     */
    override fun processPurchase() {
        AppLog.debug(TAG, "processPurchase()")
        if (!NPSManager.isPaired()) {
            showPairingGuidePopup()
            return
        }
        // Defaults to the synopsis series id; the package branch may replace it with the product's
        // own series id.
        var categoryId = synopsis?.getContent()?.getSeriesId() ?: ""
        val pair: Pair<String, String?>
        var synopsisType: String? = null
        if (updateParams?.isEntryMenuMonthly == true) {
            val pid = updateParams?.productId?.let { findPid ->
                AppLog.debug(TAG, "processPurchase() findPid : $findPid")
                // An empty pid results when productId is not found in the synopsis or the found
                // product is not PPM.
                synopsis?.findProduct(findPid)?.takeIf { it.isPPM() }?.getProductPriceId() ?: ""
            } ?: ""
            AppLog.debug(TAG, "processPurchase() found pid : $pid")
            pair = Pair("30", pid)
        } else if (currentProduct?.isPurchased() != true && purchaseState?.omniPackInfo != null) {
            pair = Pair("10", "")
        } else if (containsPackage(products)) {
            // In a package list, the first unpurchased product is the target; when every product
            // is purchased, pid is null.
            val product = products.filter { !it.isPurchased() }.firstOrNull()
            val pid = product?.getPriceId()
            product?.getSeriesId()?.takeIf { it.isNotBlank() }?.let { categoryId = it }
            pair = Pair("41", pid)
            synopsisType = "03"
        } else {
            pair = Pair("10", "")
        }
        val (packType, pid) = pair

        // A comma-joined list of target episode ids is preferred; the synopsis episode id is used
        // when that list is null.
        val episodeId = products.getPurchaseTargetEpisodeIdsWithComma() ?: synopsis?.getContent()?.getEpisodeId() ?: ""
        // The package branch forces "03"; otherwise titles send "01" and other content "02".
        val type = synopsisType ?: if (synopsis?.getContent()?.isTitle() == true) "01" else "02"
        val title = synopsis?.getContent()?.getTitle() ?: ""
        // Titles send no broadcast sequence text; other content sends it, or an empty string when
        // it is null.
        val sequenceText = if (synopsis?.getContent()?.isTitle() == true) "" else synopsis?.getContent()?.getBroadcastSequenceText() ?: ""
        val productCodes = products.getFirstSelectedId()
        val serviceType = updateParams?.serviceType
        val metaType = synopsis?.getContent()?.getMetaType()
        val menuId = updateParams?.menuId
        val menuName = updateParams?.menuName
        val position = updateParams?.viewholderPosition
        val raceItem = updateParams?.menuNaviRaceItem

        val purchaseDto = PurchaseDto(
            episodeId,
            categoryId,
            type,
            packType,
            title,
            sequenceText,
            pid,
            false,
            productCodes,
            serviceType,
            metaType,
            menuId,
            menuName,
            position,
            raceItem,
        )
        // The launcher reports back through callbackPurchase, which reloads the item only on
        // success.
        val launcher = PurchaseLauncher { success, resultPid -> callbackPurchase(success, resultPid) }
        launcher.launch(view.getViewContext()!!, purchaseDto)
    }

    /**
     * Starts playback for the current item. The fp-insert check gates every start. The
     * audio-mirror check runs only for explicit plays. The branches follow the same priority as
     * getPlayMode: clip, purchased content, trailers, preview, then a purchase guide.
     */
    override fun processMediaStart(positionFromSaved: Int?, explicitPlay: Boolean) {
        AppLog.debug(TAG, "processMediaStart() $positionFromSaved")
        if (!validateFpInsert()) {
            AppLog.error(TAG, "WM validation failed.")
            return
        }
        if (explicitPlay) {
            if (!Global.getInstance().isAudioMirrorCheckDisabled() && AudioMirrorHelper.AudioMirrorUtil.isAudioMirrorConnected(context)) {
                // The retry callback re-enters with the same arguments, so the audio-mirror check
                // runs again before playback continues.
                AudioMirrorHelper.AudioMirrorUtil.showEarphoneOffDialog(context, {
                    processMediaStart(positionFromSaved, explicitPlay)
                })
                return
            }
        }
        // Inside info, current playback and rating info are cleared before any branch, so nothing
        // from the previous start remains on screen.
        insideView.setInsideInfos(null)
        mediaView.stop()
        mediaView.setMediaRatingInfo(null)
        var logPosition: String = "watching"
        if (synopsis?.getContent()?.isClip() == true) {
            insideView.setOpeningTime(-1)
            insideView.setEndingTime(-1)
            processClipStart2(null, positionFromSaved)
        } else if (currentProduct?.isPurchased() == true) {
            // Purchased content starts only after the viewing-restriction check passes; the
            // runnable re-reads currentProduct, so nothing starts if the product was cleared in
            // the meantime.
            checkViewingRestriction {
                currentProduct?.let { product ->
                    val (openingTime, endingTime) = synopsis?.getOpeningAndEndingTime() ?: Pair(-1, -1)
                    insideView.setOpeningTime(openingTime ?: -1)
                    insideView.setEndingTime(endingTime ?: -1)
                    processContentStart(product, positionFromSaved)
                }
            }
        } else if (synopsis?.getContent()?.hasTrailers() == true) {
            insideView.setOpeningTime(-1)
            insideView.setEndingTime(-1)
            processTrailerStart2()
            logPosition = "trailer"
        } else if (synopsis?.getContent()?.hasPreview() == true) {
            insideView.setOpeningTime(-1)
            insideView.setEndingTime(-1)
            processPreviewStart2()
            logPosition = "3m_preview"
        } else {
            // Nothing playable: a purchase guide appears only when purchase is available, and the
            // play log records an empty position.
            if (synopsis?.isPurchaseAvailable() == true) {
                showPurchaseGuide("구매 안내", "구매 후 이용 가능합니다.\n구매 화면으로 이동하시겠습니까?", "확인")
            }

            logPosition = ""
        }
        // Only user-initiated plays are logged, with the branch that was taken (watching, trailer,
        // preview or empty).
        if (explicitPlay) {
            val builder = MenuNaviBuilder()
                .setPageId("/synopsis")
                .setActionId("click.contents.play")
            val item = MenuNaviActionBodyItem()
            item.config = logPosition
            PlaybackLogger.applyParams(builder.setActionBody(item), PlaybackLogger.params)
        }
    }

    /**
     * A non-explicit start, so it skips both the audio-mirror check and the play log.
     */
    override fun prepareMedia() {
        processMediaStart(null, false)
    }

    override fun getCurrentPosition(): Int = mediaView.getCurrentPosition()

    /**
     * Before the player is prepared, a seek becomes an explicit start at that position, which
     * brings in the audio-mirror check and the play log.
     */
    override fun seekTo(startPosition: Int) {
        if (mediaView.isPrepared()) {
            mediaView.seekTo2(startPosition)
        } else {
            processMediaStart(startPosition, true)
        }
    }

    override fun releasePlayer() {
        mediaView.release()
    }

    override fun pausePlayback() {
        mediaView.pause()
    }

    override fun stopPlayback() {
        mediaView.stop()
    }

    override fun resumePlayback() {
        mediaView.resumePlayback()
    }

    override fun onResume() {
        adPresenter.onResume()
    }

    /**
     * Offers only the definitions whose URLs exist in the current streaming info; the list is
     * empty before streaming info arrives.
     */
    override fun updateDefinitionOptions() {
        val options = getPlayOptionsAvailable()
        mediaView.showDefinitionSelection2(options)
    }

    /**
     * Plays the chosen definition from the passed sources or, when null, from streamingInfo. Empty
     * sources show an error. A source without DRM data shows the service notice and stops. The
     * chosen definition is saved for the next start even when the DRM check fails.
     */
    override fun startMedia(definition: Int, position: Int, sources: VideoSources?) {
        AppLog.error(TAG, "startMedia() definition:$definition,  position:$position")
        val source = sources ?: streamingInfo
        if (source == null || source.isEmpty) {
            AppLog.error(TAG, "startMedia() there is no streaming information.")
            processMediaError2("재생 정보가 없습니다.")
            return
        }
        setDefinitionSaved(view.getViewContext(), definition)
        val videoSource = source.findSourceByDefinition(definition)
        val drm = videoSource?.third
        val isWidevineDrm = !drm.isNullOrEmpty()
        if (!isWidevineDrm) {
            onMediaPlayFailedWidevineDrm2()
            return
        }
        AppLog.debug(TAG, "startMedia() isWidevineDrm : $isWidevineDrm")
        if (videoSource != null) {
            val v = mediaView
            // A player whose state is not 0 is stopped before it gets a new data source.
            if (v.getState() != 0) {
                v.stop()
            }
            view.getCoverImageScreen().setVisibility(View.GONE)
            v.setDataSourceWithOptions(videoSource.second, null, null)
            // The watermark stays on unless the product or preview content info says "N"; for any
            // other source type the value is null, which is not "N", so the watermark stays on.
            v.setWatermarkEnabled(((source as? RespProductInfo)?.contentInfo?.watermarkYn ?: (source as? RespPreviewInfo)?.contentInfo?.watermarkYn) != "N")
            if (isWidevineDrm) {
                v.setDrmInfo(videoSource.third)
            }
            var startPosition = position
            // A preview starts after the opening: with position 0 and an opening time of 90, the
            // seek offset becomes 90 and playback starts at 90.
            if (source.isPreview) {
                val skipTime = synopsis?.getOpeningAndEndingTime()?.first ?: 0
                v.setSeekOffset(skipTime)
                AppLog.debug(TAG, "startMedia() skipTime : $skipTime")
                startPosition += skipTime
            }
            v.getControlPanel().setTrailerVisibility(View.GONE)
            v.startPlaybackAt(startPosition)
            v.setPreviewTime(source.previewTime)
            v.getControlPanel().setSelectedDefinition(videoSource.first)
            // For seeing path "47" without a purchase, the PIP button is hidden and the trailer
            // control shown, overriding the GONE set a few lines above.
            if (updateParams?.seeingPath == "47" && currentProduct?.isPurchased() != true) {
                v.setPipButtonVisibility(View.GONE)
                v.getControlPanel().setTrailerVisibility(View.VISIBLE)
            }
            // The preview-more control is hidden only for paired users whose content has the free
            // ground-wave exception or cannot be purchased.
            if (synopsis?.isFreeGroundWaveExceptionNeeded() == true || synopsis?.isPurchaseAvailable() == false) {
                if (NPSManager.isPaired()) {
                    v.getControlPanel().setPreviewMoreVisibility(View.GONE)
                }
            }
        }
    }

    /**
     * The error code is only logged; the user sees the cover screen.
     */
    override fun processMediaError(errorCode: Int) {
        AppLog.error(TAG, "processMediaError() $errorCode")
        showCoverImage()
    }

    /**
     * Chooses what follows a finished playback. A preview (no trailer index, preview time above 0)
     * ends with a purchase prompt or leaves fullscreen. A trailer advances to the next trailer, or
     * stops after the last. Anything else tries the next episode or clip.
     */
    override fun processMediaCompletion() {
        AppLog.debug(TAG, "processMediaCompletion()")
        showCoverImage()
        // Returns true only when it showed the purchase guide, whose cancel button leaves
        // fullscreen; callers use false to leave fullscreen themselves.
        val showPreview = {
            if (synopsis?.isNScreenSupported() == true && synopsis?.isFreeGroundWaveExceptionNeeded() == false && synopsis?.isPurchaseAvailable() == true) {
                view.hideOverlay()
                showPurchaseGuide("구매", "전체 영상은 구매 후 시청 가능합니다.\n구매 후 계속 시청하시겠습니까?", "구매하기") { toNonFullScreenPlayer2() }
                true
            } else {
                false
            }
        }
        if (trailerIndex == null) {
            val previewTime = streamingInfo?.previewTime
            if (previewTime != null && previewTime > 0) {
                view.hideOverlay()
                if (!showPreview()) {
                    toNonFullScreenPlayer2()
                }
                return
            }
        } else {
            // With 3 trailers, finishing index 2 makes it 3, which exceeds lastIndex 2, so the
            // index resets to null and the purchase prompt may appear. With no trailer count,
            // lastIndex is 0.
            trailerIndex = trailerIndex!! + 1
            val lastIndex = synopsis?.getContent()?.sizeOfTrailers()?.minus(1) ?: 0
            if (trailerIndex!! > lastIndex) {
                view.hideOverlay()
                trailerIndex = null
                showPreview()
            } else {
                processTrailerStart2()
            }
            return
        }
        // The next series item is preferred; the content's next episode id is used only when
        // isLastSeason is exactly false.
        val nextItem = synopsis?.findNextSeriesItem()
        var nextEpisodeId: String? = nextItem?.getEpisodeId()
        if (nextEpisodeId == null && synopsis?.isLastSeason() == false) {
            nextEpisodeId = synopsis?.getContent()?.getNextEpisodeId()
        }
        // For service type 38 with no next id the screen finishes, posted so it runs after the
        // current callback returns.
        val lastClip = updateParams?.isServiceType38 == true
        if (lastClip && nextEpisodeId.isNullOrBlank()) {
            handler.post { view.finish() }
            return
        }
        var handled = false
        // The next item loads with auto-play and without a back-stack entry; seeing path "98" and
        // the race item carry over from the current parameters.
        if (nextEpisodeId != null) {
            val current = updateParams
            val params = UpdateParams()
            params.keyId = nextEpisodeId
            params.withAutoPlay = true
            params.exceptBackStack = true
            params.isTitleChanged = false
            if (current?.isClosedProductType20 == true) {
                params.seeingPath = "98"
            }
            params.menuNaviRaceItem = current?.menuNaviRaceItem
            // With series auto-play on, the opening is skipped and the next item loads at once;
            // otherwise a confirmation dialog decides, and both buttons send a continuous-play
            // log.
            if (getNextSeriesAutoPlayPreferenceOn()) {
                insideView.setSkipOpening(true)
                params.isSerialWatching = true
                setMediaItem(params)
                handled = true
            } else {
                val builder = CommonDialog.Builder().create(view.getViewContext())
                if (builder != null) {
                    view.hideOverlay()
                    builder.setTitle("연속재생")
                        .setMessage(if (lastClip) "다음 클립을 시청하시겠습니까?" else "다음 회차를 시청하시겠습니까?")
                        .setFirstButton("취소", object : CommonDialog.OnButtonClickListener {
                            override fun onClick(dlg: CommonDialog) {
                                dlg.dismiss()
                                sendContinuousPlayLog("취소")
                                if (lastClip) {
                                    view.finish()
                                } else {
                                    toNonFullScreenPlayer2()
                                }
                            }
                        })
                        .setSecondButton("확인", object : CommonDialog.OnButtonClickListener {
                            override fun onClick(dlg: CommonDialog) {
                                dlg.dismiss()
                                sendContinuousPlayLog("확인")
                                setMediaItem(params)
                            }
                        })
                        .show4()
                    // handled stays false only when no next id exists or the dialog could not be
                    // created, which leads to the fallback below.
                    handled = true
                }
            }
        }
        // Fallback: service type 38 finishes the screen; other content leaves fullscreen unless
        // the view is in PIP mode.
        if (!handled) {
            if (lastClip) {
                view.finish()
            } else if (!view.isInPipMode()) {
                toNonFullScreenPlayer2()
            }
        }
    }

    override fun processMediaStop() {
        AppLog.debug(TAG, "processMediaStop()")
        showCoverImage()
    }

    /**
     * Checks concurrent-viewing authority for the current episode and runs onSuccessRunnable when
     * allowed. With no current episode it returns without running the runnable. A failed request
     * or a null body counts as allowed. In every case the runnable runs only if the episode did
     * not change while the request was in flight.
     */
    override fun checkViewingRestriction(onSuccessRunnable: Runnable?) {
        AppLog.debug(TAG, "checkViewingRestriction()")
        val episodeId = currentProduct?.getEpisodeId() ?: return

        val headers = VLSService.getRequestHeaderMap()
        val reqBody = VLSService.ReqBody(episodeId)
        reqBody.cpId = synopsis?.getContent()?.getCpId()
        reqBody.limitFlag = synopsis?.getContent()?.getWatchLimitYn()
        // The server gets comma-separated ids; an empty string is sent when none are known.
        reqBody.ppmIds = ppmIds?.replace(" ", ",") ?: ""
        reqBody.metaTypeCode = synopsis?.getContent()?.getMetaType()
        enqueueCancelable(RestApi.vlsService.requestCheckViewingRestriction(headers, reqBody),
            object : Callback<RespViewingRestriction> {
                override fun onFailure(call: Call<RespViewingRestriction>, t: Throwable) {
                    AppLog.error(TAG, "checkViewingRestriction::onFailure()")
                    t.printStackTrace()
                    if (episodeId == currentProduct?.getEpisodeId()) {
                        onSuccessRunnable?.run()
                    }
                }

                override fun onResponse(call: Call<RespViewingRestriction>, response: Response<RespViewingRestriction>) {
                    AppLog.debug(TAG, "checkViewingRestriction::onResponse() ${response.body()?.getHasAuthority()}")
                    val restriction = response.body()
                    if (restriction != null && !restriction.getHasAuthority()) {
                        // In PIP mode, PIP is closed with a concurrent-viewing message; otherwise
                        // a dialog shows the server's restriction message.
                        view.isInPipMode()?.takeIf { it }?.let {
                            view.finishPipMode("동시 시청으로 인해 재생을 종료합니다.\n다른 기기의 시청 종료 후 이용해 주세요.")
                        } ?: view.getViewContext()?.let {
                            MediaUtils.showMessageDialog(it, it.getString(R.string.watch_restriction_title), restriction.restrictionMessage)
                        }

                        val builder = MenuNaviBuilder()
                            .setPageId("/limit_multiple_screen")
                            .setActionId("page_show")
                        val item = MenuNaviActionBodyItem()
                        item.config = restriction.getLogConfigString()
                        PlaybackLogger.applyParams(builder.setActionBody(item), PlaybackLogger.params)

                        // The restriction log is sent and playback stopped even when neither the
                        // PIP message nor the dialog could be shown.
                        mediaView.stop()
                    } else if (episodeId == currentProduct?.getEpisodeId()) {
                        onSuccessRunnable?.run()
                    }
                }
            }
        )
    }

    /**
     * Hands playback to the paired set-top box. Guards run in order: pairing, two unsupported box
     * types, then the purchase requirement. Local playback is paused and its seek position passed
     * on.
     */
    override fun processWatchOnTv() {
        AppLog.debug(TAG, "processWatchOnTv()")
        if (!NPSManager.isPaired()) {
            showPairingGuidePopup()
            return
        }
        if (NPSManager.isAtlantaSTB()) {
            showAtlantaNotSupportPopup()
            return
        }
        if (NPSManager.isBtvAir()) {
            showBtvAirNotSupportPopup()
            return
        }
        // The guide appears only when all four conditions hold; an unpurchased item whose synopsis
        // needs blocking skips the guide and still goes to the TV.
        if (currentProduct?.isPurchased() != true && synopsis?.needBlock() != true && synopsis?.isFreeGroundWaveExceptionNeeded() != true && synopsis?.isPurchaseAvailable() != false) {
            showPurchaseGuide("구매 안내", "구매 후 이용 가능합니다.\n구매 화면으로 이동하시겠습니까?", "확인")
            return
        }
        // The current product's resolution id is preferred, then the synopsis's set-top-box
        // resolution id, then an empty string.
        val currentResolutionId = currentProduct?.getEpisodeResolutionId() ?: synopsis?.getAvailableEpisodeResolutionIdForStb() ?: ""
        if (mediaView.isPlaying()) {
            mediaView.pause()
        }
        WatchOnTvHelper(view.getViewContext()!!)
            .start(currentResolutionId, mediaView.getControlPanel().getSeekPosition())
    }

    /**
     * Configuration changes only log; the presenter keeps its state.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        AppLog.debug(TAG, "configurationChange()")
    }

    /**
     * Mirrors the branch order of processMediaStart: 0 clip, 1 purchased content, 2 trailers, 3
     * preview, -1 nothing playable.
     */
    override fun getPlayMode(): Int {
        return if (synopsis?.getContent()?.isClip() == true) {
            0
        } else if (currentProduct?.isPurchased() == true) {
            1
        } else if (synopsis?.getContent()?.hasTrailers() == true) {
            2
        } else if (synopsis?.getContent()?.hasPreview() == true) {
            3
        } else {
            -1
        }
    }

    /**
     * Reloads the item after a purchase, posted to the main thread. It does nothing when the
     * product list is empty or no parameters are stored. When the purchased price id matches a
     * priority-38 product, the reload neither auto-plays nor enters fullscreen.
     */
    override fun processPurchaseSuccess(pid: String, position: Int) {
        AppLog.debug(TAG, "processPurchaseSuccess() $pid")
        handler.post {
            products.takeIf { it.isNotEmpty() }?.let { list ->
                val product = list.firstOrNull { it.getPriceId() == pid }
                val params = updateParams ?: return@post
                val isPackage = product?.isPriority38() ?: false
                params.withAutoPlay = !isPackage
                params.exceptBackStack = true
                view.getMediaView().setMuted(false)
                // Clearing productId means selectBestProduct on the reload receives null instead
                // of the original target.
                params.productId = null
                setMediaItem(params)
                if (!isPackage) {
                    toFullScreenPlayer2()
                }
            }
        }
    }

    /**
     * Sets up the cover screen's play button and message from the synopsis and purchase state.
     * When showPlayButton is true, or the content is UHD-only, the cover always shows the block
     * message. Otherwise each early return stops at the first matching rule.
     */
    internal fun handleCoverScreenDisplay(showPlayButton: Boolean) {
        AppLog.debug(TAG, "handleCoverScreenDisplay() $showPlayButton")
        mediaView.getControlPanel().setLoadingVisibility(View.GONE)
        val coverScreen = view.getCoverImageScreen()
        coverScreen.setVisibility(View.VISIBLE)
        // The preview and trailer guides are identical: play button visible, no message.
        val showPreviewGuide = {
            coverScreen.setPlayButtonVisibility(View.VISIBLE)
            coverScreen.setMessage(null)
        }
        val showBlockMessage = { message: String ->
            coverScreen.setPlayButtonVisibility(View.GONE)
            coverScreen.setMessage(message)
        }
        val showTrailerGuide = {
            coverScreen.setPlayButtonVisibility(View.VISIBLE)
            coverScreen.setMessage(null)
        }
        if (!showPlayButton && synopsis?.isUhdOnly() != true) {
            // Blocked content hides the play button; only when N-screen is unsupported and
            // needBlockWithoutNScreenCondition is exactly false does it choose between the block
            // message, a trailer guide and a preview guide. In every other case the cover stays
            // empty.
            if (synopsis?.needBlock() == true) {
                coverScreen.setPlayButtonVisibility(View.GONE)
                coverScreen.setMessage(null)
                if (synopsis?.isNScreenSupported() == false && synopsis?.needBlockWithoutNScreenCondition() == false) {
                    if (synopsis?.isPurchaseAvailable() == false) {
                        showBlockMessage("콘텐츠 제공사 요청으로 모바일에서는\n시청 불가한 콘텐츠입니다.")
                        return
                    }
                    if (synopsis?.getContent()?.hasTrailers() == true) {
                        showTrailerGuide()
                        return
                    }
                    if (synopsis?.getContent()?.hasPreview() == true) {
                        showPreviewGuide()
                        return
                    }
                    showBlockMessage("콘텐츠 제공사 요청으로 모바일에서는\n시청 불가한 콘텐츠입니다.")
                    return
                }
                return
            }
            // Expired distribution without a purchase leaves the cover without a button or
            // message.
            if (synopsis?.getContent()?.isDistributionExpired() == true && currentProduct?.isPurchased() != true) {
                coverScreen.setPlayButtonVisibility(View.GONE)
                coverScreen.setMessage(null)
                return
            }
            // A purchased product always gets a plain play button, ahead of every purchase-related
            // rule below.
            if (currentProduct?.isPurchased() == true) {
                coverScreen.setPlayButtonVisibility(View.VISIBLE)
                coverScreen.setMessage(null)
                return
            }
            if (synopsis?.isPurchaseAvailable() == false) {
                showBlockMessage("B tv에서 구매 후 모바일에서 시청하실 수 있습니다.")
                return
            }
            if (synopsis?.getContent()?.hasTrailers() == true) {
                showTrailerGuide()
                return
            }
            if (synopsis?.getContent()?.hasPreview() == true) {
                showPreviewGuide()
                return
            }
            if (synopsis?.isFreeGroundWaveExceptionNeeded() == true) {
                showBlockMessage("콘텐츠 제공사 요청으로 모바일에서는\n시청 불가한 콘텐츠입니다.")
                return
            }
            // Default: a play button together with the purchase-needed text.
            coverScreen.setPlayButtonVisibility(View.VISIBLE)
            coverScreen.setMessage("구매 후 시청 가능")
            return
        }
        showBlockMessage("콘텐츠 제공사 요청으로 모바일에서는\n시청 불가한 콘텐츠입니다.")
    }

    /**
     * Starts purchased content in a coroutine under job. The start position is taken in this
     * order: saved position, then server last position, then the rating end time for a fresh
     * non-clip start, then the inside view's adjustment. Example: last position 0 and rating end
     * 5000 give 5000; the ad type is then "1".
     */
    private fun processContentStart(product: Product, positionFromSaved: Int?) {
        AppLog.debug(TAG, "processContentStart() position : $positionFromSaved")
        view.getLifecycleScope()?.launch(Dispatchers.Main + job!!) {
            displayLoadingUi4Play()
            mediaView.getControlPanel().setTitle(synopsis?.getContent()?.getDisplayTitle() ?: "")
            val lastPlayPosition = positionFromSaved ?: getLastPlayPosition2(product)
            var playPosition = lastPlayPosition
            // A start position of 0 counts as fresh even when it came from positionFromSaved; the
            // rating overlay then plays, and the start moves to the time at which the rating
            // display ends.
            if (lastPlayPosition == 0 && synopsis?.getContent()?.isClip() == false) {
                mediaView.setMediaRatingInfo(synopsis?.getContent()?.let { content ->
                    MediaRatingInfo(content).also {
                        AppLog.debug(TAG, it.toString())
                        playPosition = content.getRatingDisplayEndTimeInVideo()
                    }
                })
            }
            // Finishes before adjustStartPosition, so the inside view already holds this episode's
            // inside data, or null, when the position is adjusted.
            processInsideInfo(product)
            val seriesId = synopsis?.getContent()?.getSeriesId() ?: ""
            playPosition = insideView.adjustStartPosition(playPosition, seriesId)
            AppLog.debug(TAG, "processContentStart() final play position : $playPosition")
            AppLog.debug(TAG, "processPreviewStart() 광고 SDK 초기화 성공: ${Global.getInstance().isAdSdkInitialized()}")
            if (adPresenter.isEnabled() && updateParams?.isSeeingPath98 != true) {
                AppLog.debug(TAG, "processPreviewStart() 광고 노출 여부: true")
            } else {
                AppLog.debug(TAG, "processPreviewStart() 광고 노출 여부: false")
            }
            // With ads, streaming starts later from the controller's finish listener. Ad type "2"
            // is used for serial watching, "0" when resuming from a server position above 0, and
            // "1" otherwise.
            if (Global.getInstance().isAdSdkInitialized() && adPresenter.isEnabled() && updateParams?.isSeeingPath98 != true) {
                adPresenter.setAdSequence(playPosition)
                val adType = if (updateParams?.isSerialWatching == true) "2" else if (lastPlayPosition > 0) "0" else "1"
                adPresenter.prepareAdvertisement(adType, product.getEpisodeResolutionId() ?: "", synopsis?.isFree() ?: false, product.getPriceId())
            } else {
                requestStreamingInfoAndPlay(product.getEpisodeResolutionId() ?: "", playPosition)
            }
        }
    }

    /**
     * Loads inside info for the episode; a response that is not successful, or any thrown
     * exception, stores null.
     */
    private suspend fun processInsideInfo(product: Product) {
        AppLog.debug(TAG, "processInsideInfo() : ${product.getEpisodeId()}")
        val headers = EUXPService.getRequestHeaderMap()
        val queryMap = EUXPService.getQueryMap4RequestInside(product.getEpisodeId() ?: "")
        insideView.setInsideInfos(try {
            RestApi.euxpService.getInsideInfo(headers, queryMap)
                ?.takeIf { it.isSuccess }
                ?.insideInfo
                ?.let { InsideInfos(it) }
        } catch (e: Exception) {
            e.printStackTrace()
            null
        })
    }

    /**
     * Runs after the start procedure. A search result with a position plays a purchased product at
     * that position in fullscreen; otherwise it explains why the corner video cannot play, or
     * offers purchase. All other items auto-play only when isAutoPlayNeeded2 agrees.
     */
    private fun autoPlayIfNeeded() {
        AppLog.debug(TAG, "autoPlayIfNeeded() updateParams.withAutoPlay: ${updateParams?.withAutoPlay}")
        if (updateParams?.isSearchedWithPosition == true) {
            if (currentProduct?.isPurchased() == true) {
                // The position is used once and then cleared, so later starts do not jump back to
                // it.
                processMediaStart(updateParams?.playPosition)
                updateParams?.playPosition = null
                toFullScreenPlayer2()
            } else if (synopsis?.isNScreenSupported() == true && synopsis?.isFreeGroundWaveExceptionNeeded() != true) {
                if (synopsis?.isPurchaseAvailable() != true) {
                    showAlert(null, "선택하신 코너 영상은 B tv에서 구매 후 시청 가능합니다. B tv에서 구매해 주세요.")
                    return
                }
                if (!NPSManager.isPaired()) {
                    showPairingGuidePopup()
                    return
                }
                // Cancelling the purchase guide sets the position to 0 rather than clearing it.
                showPurchaseGuide("구매 안내", "선택하신 코너 영상은 구매 후 시청 하실 수 있습니다.\n구매하시겠습니까?", "확인") {
                    updateParams?.playPosition = 0
                }
            } else {
                showAlert(null, "선택하신 코너 영상은 모바일 시청을 지원하지 않습니다. B tv에서 시청해 주세요")
            }
        } else if (isAutoPlayNeeded2()) {
            // A pending global auto-play request is marked handled before this presenter starts
            // playback.
            if (Global.getInstance().hasAutoPlayPending()) {
                Global.getInstance().setAutoPlayHandled(true)
            }
            processMediaStart(updateParams?.playPosition)
            updateParams?.playPosition = null
        }
    }

    /**
     * Clips play from the synopsis resolution id when the product has none; processMediaStart
     * always passes a null product, so that path is taken every time.
     */
    private fun processClipStart2(product: Product?, positionFromSaved: Int?) {
        AppLog.debug(TAG, "processClipStart() $positionFromSaved")
        displayLoadingUi4Play()
        val title = synopsis?.getContent()?.getDisplayTitle() ?: ""
        mediaView.getControlPanel().setTitle(title)
        var resolutionId = product?.getEpisodeResolutionId()
        if (resolutionId.isNullOrBlank()) {
            resolutionId = synopsis?.getAvailableEpisodeResolutionId()
        }
        resolutionId?.takeIf { it.isNotBlank() }?.let {
            view.getCoverImageScreen().setVisibility(View.GONE)
            mediaView.dismissPlayCurtain()
            requestStreamingInfoAndPlay(it, positionFromSaved)
        } ?: AppLog.error(TAG, "processClipStart() can't got resolution id...")
    }

    /**
     * Starts the preview. When ads are enabled and initialized, an ad of type "3" plays first;
     * otherwise the preview is requested directly with the "3minute" log position.
     */
    internal fun processPreviewStart2(positionFromSaved: Int? = null) {
        AppLog.debug(TAG, "processPreviewStart() $positionFromSaved")
        displayLoadingUi4Play()
        mediaView.getControlPanel().setTitle(synopsis?.getContent()?.getDisplayTitle() ?: "")
        synopsis?.getAvailableEpisodeResolutionId()?.takeIf { it.isNotBlank() }?.let { resolutionId ->
            view.getCoverImageScreen().setVisibility(View.GONE)
            mediaView.dismissPlayCurtain()
            AppLog.debug(TAG, "processPreviewStart() 광고 SDK 초기화 성공: ${Global.getInstance().isAdSdkInitialized()}")
            if (adPresenter.isEnabled() && updateParams?.isSeeingPath98 != true) {
                AppLog.debug(TAG, "processPreviewStart() 광고 노출 여부: true")
            } else {
                AppLog.debug(TAG, "processPreviewStart() 광고 노출 여부: false")
            }
            if (Global.getInstance().isAdSdkInitialized() && adPresenter.isEnabled() && updateParams?.isSeeingPath98 != true) {
                adPresenter.setAdSequence(positionFromSaved)
                adPresenter.prepareAdvertisement("3", resolutionId, synopsis?.isFree() ?: false)
            } else {
                requestPreviewOrTrailerInfoAndPlay(resolutionId, positionFromSaved, true, "3minute")
            }
        } ?: run {
            // Without a resolution id the preview flag is set to "N", and the cover is shown with
            // showPlayButton true, which takes the block-message branch.
            synopsis?.getContent()?.setPreviewYn("N")
            handleCoverScreenDisplay(true)
        }
    }

    /**
     * Plays the trailer at trailerIndex, resetting a null or out-of-range index to 0: with 2
     * trailers and index 5 it plays index 0. Trailers are requested as non-preview, so startMedia
     * applies no opening offset.
     */
    private fun processTrailerStart2(positionFromSaved: Int? = null) {
        AppLog.debug(TAG, "processTrailerStart() $positionFromSaved")
        displayLoadingUi4Play()
        synopsis?.getContent()?.getTrailers()?.takeIf { it.isNotEmpty() }?.let { trailers ->
            if (trailerIndex == null || trailerIndex!! > trailers.size - 1) {
                trailerIndex = 0
            }
            val trailer = trailers[trailerIndex!!]
            mediaView.getControlPanel().setTitle(trailer.getTitle())
            requestPreviewOrTrailerInfoAndPlay(trailer.getEpisodeResolutionId() ?: "", positionFromSaved, false, "trailer")
        } ?: AppLog.error(TAG, "processTrailerStart() no trailer...")
    }

    /**
     * Shared start-of-playback UI: cover hidden, curtain and its play button removed, loading
     * indicator shown.
     */
    private fun displayLoadingUi4Play() {
        AppLog.debug(TAG, "displayLoadingUi4Play()")
        view.getCoverImageScreen().setVisibility(View.GONE)
        mediaView.dismissPlayCurtain()
        mediaView.setPlayButtonInCurtainVisibility(View.GONE)
        mediaView.getControlPanel().setLoadingVisibility(View.VISIBLE)
    }

    /**
     * A list counts as containing a package when any product is priority 41.
     */
    private fun containsPackage(list: List<Product>) = list.any { it.isPriority41() }

    /**
     * Keeps purchased products, plus available ones that are neither high-resolution nor special
     * priority. Without a package, high-resolution products are then dropped, purchased ones
     * included. Example: a purchased high-res product and an available SD product, with no
     * package, leave only the SD product.
     */
    private fun filterProducts(list: List<Product>): MutableList<Product> {
        val filtered = list.filter { it.isPurchased() || (it.isAvailable() && !it.isHighResolution() && !it.isSpecialPriority()) }
        return if (containsPackage(filtered)) {
            filtered.toMutableList()
        } else {
            filtered.filter { !it.isHighResolution() }.toMutableList()
        }
    }

    /**
     * Definition codes follow the URL fields: auto 1, SD 0, HD 2, FHD 3, added in that order for
     * each non-blank URL.
     */
    private fun getPlayOptionsAvailable(): List<Int> {
        val list = ArrayList<Int>()
        val source = streamingInfo
        if (source == null) {
            return list
        } else {
            if (!source.autoUrl.isNullOrBlank()) {
                list.add(1)
            }
            if (!source.sdUrl.isNullOrBlank()) {
                list.add(0)
            }
            if (!source.hdUrl.isNullOrBlank()) {
                list.add(2)
            }
            if (!source.fhdUrl.isNullOrBlank()) {
                list.add(3)
            }
            return list
        }
    }

    /**
     * Reloads the same item under seeing path "99" without a back-stack entry; binding checks use
     * it when the box is no longer bound.
     */
    private fun restartAsUnbound(params: UpdateParams) {
        params.seeingPath = "99"
        params.exceptBackStack = true
        setMediaItem(params)
    }

    /**
     * Returns the resume position, or 0. Seeing paths 98 and 1027 always start at 0; path 13
     * queries the TV-side position. A watch rate strictly between 0 and 95 returns the watch time
     * times 1000: rate 40 with time 120 gives 120000, while rate 97 gives 0.
     */
    private suspend fun getLastPlayPosition2(p: Product): Int {
        AppLog.debug(TAG, "getLastPlayPosition() $p")
        if (updateParams?.isSeeingPath98 == true) {
            return 0
        }
        if (updateParams?.isSeeingPath1027 == true) {
            return 0
        }
        val headers = METVService.getRequestHeaderMap()
        val queryMap = if (updateParams?.isSeeingPath13 == true) {
            METVService.getQueryMap4LastPlayPositionInTv(p.getEpisodeId() ?: "")
        } else {
            METVService.getQueryMap4LastPlayPosition(p.getEpisodeId() ?: "")
        }
        try {
            val position = RestApi.metvService.getLastPlayPosition(headers, queryMap)?.takeIf { it.isSuccess() }
            if (position != null && position.getWatchRate() < 95 && position.getWatchRate() > 0) {
                return position.getWatchTime() * 1000
            }
        } catch (e: CancellationException) {
            // Cancellation is rethrown so cancelling job stops the caller, instead of yielding
            // position 0.
            throw e
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return 0
    }

    /**
     * Same audio-mirror gate as full content: retry after the dialog, or show the cover when
     * declined; the request then runs under job.
     */
    private fun requestPreviewOrTrailerInfoAndPlay(resolutionId: String, positionFromSaved: Int?, isPreview: Boolean, logPosition: String) {
        AppLog.debug(TAG, "requestPreviewOrTrailerInfoAndPlay()")
        if (!Global.getInstance().isAudioMirrorCheckDisabled() && AudioMirrorHelper.AudioMirrorUtil.isAudioMirrorConnected(context)) {
            AudioMirrorHelper.AudioMirrorUtil.showEarphoneOffDialog(context, {
                requestPreviewOrTrailerInfoAndPlay(resolutionId, positionFromSaved, isPreview, logPosition)
            }, {
                showCoverImage()
            })
            return
        }
        view.getLifecycleScope()?.launch(Dispatchers.Main + job!!) {
            requestPreviewOrTrailerInfo(resolutionId, positionFromSaved, isPreview, logPosition)
        }
    }

    /**
     * Loads and plays preview or trailer streaming info on the main dispatcher, passing this
     * presenter to loadPreviewInfoCoroutine.
     */
    private suspend fun requestPreviewOrTrailerInfo(resId: String, positionFromSaved: Int?, isPreview: Boolean, logPosition: String) {
        withContext(Dispatchers.Main) {
            AppLog.debug(TAG, "requestPreviewOrTrailerInfo() $resId")
            loadPreviewInfoCoroutine(resId, this@MediaPresenter, isPreview, positionFromSaved, logPosition)
        }
    }

    /**
     * Any exception gives null, which checkClosedStbBindingStateAndProceed treats as "proceed with
     * purchase state".
     */
    private suspend fun getTerminatedStb2(): RespTerminatedStb? {
        AppLog.debug(TAG, "getTerminatedStb()")
        return try {
            val headers = SCSService.getRequestHeaderMap2()
            val body = SCSService.RequestBody4TerminatedStbByDeviceId("noStbId", "info")
            RestApi.scsService.getTerminatedStb(headers, body)
        } catch (e: Exception) {
            AppLog.error(TAG, "getTerminatedStb() occur exception!")
            e.printStackTrace()
            null
        }
    }

    /**
     * Always calls the cover logic with showPlayButton false, so the full rule chain applies.
     */
    private fun showCoverImage() {
        handleCoverScreenDisplay(false)
    }

    /**
     * Builds the purchase-state request. Client_ID and the body's stb and hash ids are overridden
     * with the terminated box id only for seeing path 98, and with the stored box id only for path
     * 1027; the latter is applied last. Direct-view products from the product list always go to
     * ppv; those from the purchase list go to ppv for titles and to pps otherwise.
     */
    private fun requestPurchaseState3(s: RespEuxpSynopsis, callback: Callback<RespPurchaseState>) {
        AppLog.debug(TAG, "requestPurchaseState()")
        val terminatedStbId = NPSManager.terminatedStbId
            ?.takeIf { updateParams?.isSeeingPath98 == true && it.isNotBlank() }
        val oksusuStbId = if (updateParams?.isSeeingPath1027 == true) Global.getOksusuStbId() else null
        val headers = SCSService.getRequestHeaderMap().toMutableMap()
        terminatedStbId?.let { headers["Client_ID"] = it }
        oksusuStbId?.let { headers["Client_ID"] = it }
        val body = SCSService.RequestBody4PurchaseState()
        body.seriesId = s.getContent()?.getSeriesId()
        terminatedStbId?.let {
            body.stbId = it
            body.hashId = it
        }
        oksusuStbId?.let {
            body.stbId = it
            body.hashId = it
        }
        if (s.getHasOmniPack()) {
            AppLog.debug(TAG, "requestPurchaseState() hasOmniPack")
            body.includeOmniPack = "Y"
        }
        s.getDirectViewTargetListFromProductList()?.let { list ->
            for (product in list) {
                body.ppvProducts.add(SCSService.Product(product))
            }
        }
        s.getDirectViewTargetListFromPurchaseList()?.let { list ->
            val target = if (s.getContent()?.isTitle() == true) body.ppvProducts else body.ppsProducts
            for (product in list) {
                target.add(SCSService.Product(product))
            }
        }
        if (s.getContent()?.isTitle() != true) {
            // Example for a series: ppv [A] with an empty pps becomes pps [A]; the same product
            // objects are shared by both lists.
            body.synopsisType = "3"
            // Series requests need both product lists filled.
            if (body.ppvProducts.isEmpty()) {
                for (product in body.ppsProducts) {
                    body.ppvProducts.add(product)
                }
            } else if (body.ppsProducts.isEmpty()) {
                for (product in body.ppvProducts) {
                    body.ppsProducts.add(product)
                }
            }
        }
        enqueueCancelable(RestApi.scsService.requestPurchaseState(headers, body), callback)
    }

    /**
     * Same audio-mirror gate as previews; on confirmation the request is retried with the same id
     * and position, and ProductInfoCoroutine fetches and plays the streams under job.
     */
    private fun requestStreamingInfoAndPlay(resolutionId: String, positionFromSaved: Int?) {
        AppLog.debug(TAG, "requestStreamingInfoAndPlay() $resolutionId, $positionFromSaved")
        if (!Global.getInstance().isAudioMirrorCheckDisabled() && AudioMirrorHelper.AudioMirrorUtil.isAudioMirrorConnected(context)) {
            AudioMirrorHelper.AudioMirrorUtil.showEarphoneOffDialog(context, {
                requestStreamingInfoAndPlay(resolutionId, positionFromSaved)
            }, {
                showCoverImage()
            })
            return
        }
        view.getLifecycleScope()?.launch(Dispatchers.Main + job!!) {
            AppLog.debug(TAG, "requestStreamingInfo() $resolutionId")
            ProductInfoCoroutine(resolutionId, this@MediaPresenter, positionFromSaved)
        }
    }

    /**
     * Applies purchase-state results to products, narrows the list, selects the current product
     * and pushes the result to the view. pps entries are applied before ppv entries, so a product
     * matched by both keeps the ppv values.
     */
    private fun handleProductListWithPurchaseState(state: RespPurchaseState) {
        AppLog.debug(TAG, "handleProductListWithPurchaseState() isGroundWaveProduct : ${synopsis?.isGroundWaveProduct()}")
        val purchasedList = ArrayList<Product>()

        fun applyPurchaseState(respList: List<RespPurchaseState.PurchaseState>, isPpv: Boolean) {
            for (purchase in respList) {
                // ppv entries must match both price id and episode id; pps entries match by price
                // id alone.
                val product = if (isPpv) {
                    products.firstOrNull { it.getPriceId() == purchase.productPriceId && it.getEpisodeId() == purchase.episodeId }
                } else {
                    products.firstOrNull { it.getPriceId() == purchase.productPriceId }
                }
                if (product == null) {
                    continue
                }
                // Direct-view entries are copied as they are, and only those with purchaseYn "Y"
                // count toward purchasedList.
                if (purchase.directViewYn == "Y") {
                    product.setDirectViewYn("Y")
                    product.setPurchaseYn(purchase.purchaseYn)
                    if (purchase.purchaseYn == "Y") {
                        purchasedList.add(product)
                    }
                    continue
                }
                val price = product.getSalePrice()
                // Other entries apply only to available products with a sale price of exactly 0.
                if (price == null || price != 0 || !product.isAvailable()) {
                    continue
                }
                if (synopsis?.needBlock() == false && synopsis?.isGroundWaveExceptionNeeded() != true) {
                    product.setDirectViewYn("Y")
                    product.setPurchaseYn(purchase.purchaseYn)
                }
            }
        }

        state.ppsProducts?.let { applyPurchaseState(it, false) }
        state.ppvProducts?.let { applyPurchaseState(it, true) }
        // When the single purchased product is high-resolution and not possessed, possessed
        // products are dropped before the usual filtering.
        if (purchasedList.size == 1) {
            val product = purchasedList.first()
            if (product.isHighResolution() && !product.isPossessed()) {
                products = products.filter { !it.isPossessed() }.toMutableList()
            }
        }
        products = filterProducts(products)
        ppmIds = products.filterFlaggedProducts().joinProductNames()
        AppLog.debug(TAG, "handleProductListWithPurchaseState - result")
        AppLog.debug(TAG, products.toString())
        val playOptions = products.filter { it.isPurchased() }.removeDuplicateProducts()
        AppLog.debug(TAG, "handleProductListWithPurchaseState - playOptions")
        AppLog.debug(TAG, playOptions.toString())
        // A product is selected only when needBlock is exactly false; otherwise currentProduct
        // stays null from the reset in onWatchLevelCheckPass.
        if (synopsis?.needBlock() == false) {
            setCurrentProduct(playOptions.selectBestProduct(updateParams?.productId))
        }
        AppLog.debug(TAG, "handleProductListWithPurchaseState - currentProduct : $currentProduct")
        view.updateProduct(currentProduct, playOptions, products)
        showCoverImage()
        // Stored last, so processPurchase only sees state whose products were already applied.
        purchaseState = state
    }

    /**
     * A missing or non-Boolean preference reads as off.
     */
    private fun getPlayerAutoPlayPreferenceOn(): Boolean {
        val preference = SharedPrefUtil.getValue(view.getViewContext(), "TYPE_BOOLEAN_PLAYER_AUTO_PLAY")
        return ((preference as? Boolean)) ?: false
    }

    /**
     * Decides general auto-play. A null withAutoPlay always returns false, as does a synopsis
     * whose needBlockWithoutNScreenCondition is not exactly false. Otherwise the item needs to be
     * purchasable or purchased, not expired unless purchased, and either the preference on or
     * withAutoPlay true.
     */
    private fun isAutoPlayNeeded2(): Boolean {
        val withAutoPlay = updateParams?.withAutoPlay
        if (withAutoPlay == null) {
            AppLog.debug(TAG, "isAutoPlayNeeded() withAutoPlay is null.")
            return false
        }
        if (synopsis?.needBlockWithoutNScreenCondition() == false) {
            if (synopsis?.isPurchaseAvailable() != true && currentProduct?.isPurchased() != true) {
                return false
            }
            if (synopsis?.getContent()?.isDistributionExpired() == true && currentProduct?.isPurchased() != true) {
                return false
            }
            if (!getPlayerAutoPlayPreferenceOn() && updateParams?.withAutoPlay != true) {
                return false
            }
            return true
        }
        return false
    }

    /**
     * Stores the last chosen definition; nothing is stored without a context.
     */
    private fun setDefinitionSaved(context: Context?, definition: Int) {
        context?.let {
            SharedPrefUtil.putValue(it, "TYPE_INTEGER__LAST_SELECTED_DEFINITION", definition)
        }
    }

    /**
     * Series auto-play preference; missing or non-Boolean reads as off.
     */
    private fun getNextSeriesAutoPlayPreferenceOn(): Boolean {
        val preference = SharedPrefUtil.getValue(view.getViewContext(), "TYPE_BOOLEAN_SERIES_AUTO_PLAY")
        return ((preference as? Boolean)) ?: false
    }

    /**
     * Also copies the product into the logger parameters, but only when both exist.
     */
    private fun setCurrentProduct(product: Product?) {
        currentProduct = product
        PlaybackLogger.params?.takeIf { product != null }?.applyProduct(product!!)
    }

    /**
     * Keeps the definition button in step with the sources: enabled only for non-null, non-empty
     * info, and untouched when the button is hidden.
     */
    internal fun setStreamingInfo(info: VideoSources?) {
        streamingInfo = info
        if (!mediaView.getControlPanel().isDefinitionButtonHidden()) {
            mediaView.getControlPanel().setDefinitionButtonEnabled(info != null && !info.isEmpty)
        }
    }

    /**
     * Chooses the episode label when a next series item exists, otherwise the season label when
     * isLastSeason is exactly false, otherwise null.
     */
    private fun setupInsideNextText2() {
        var text: String? = if (synopsis?.findNextSeriesItem() != null) "다음 화" else null
        if (text == null) {
            text = if (synopsis?.isLastSeason() == false) "다음 시즌 보기" else null
        }
        AppLog.debug(TAG, "setupInsideNextText() $text")
        insideView.setNextSeriesText(text)
    }

    /**
     * Cancel goes back; confirm starts adult authentication and hands its result, with the
     * [params, synopsis] list, to handleAdultAuthResult. A success dialog is requested only when
     * auto-play would not follow.
     */
    private fun showAdultAuthInductionDialog(list: List<Any>) {
        AppLog.debug(TAG, "showAdultAuthInductionDialog()")
        view.hideOverlay()
        CommonDialog.Builder().create(view.getViewContext())
            ?.setTitle("성인인증")
            ?.setMessage("성인인증이 필요합니다.\n인증하시겠습니까?")
            ?.setFirstButton("취소", object : CommonDialog.OnButtonClickListener {
                override fun onClick(dlg: CommonDialog) {
                    dlg.dismiss()
                    view.onBackPressed2()
                }
            })
            ?.setSecondButton("확인", object : CommonDialog.OnButtonClickListener {
                override fun onClick(dlg: CommonDialog) {
                    val requestVerify = !isAutoPlayNeeded2()
                    val frgAuth = AdultIdentityAuth({ isSuccess, result -> handleAdultAuthResult(isSuccess, result) }, list)
                    frgAuth.checkAdultAuth(view.getViewContext()!!, useSuccessDialog = requestVerify)
                    dlg.dismiss()
                }
            })
            ?.show4()
    }

    /**
     * Logs the page view before showing the dialog; the only button dismisses it.
     */
    private fun showAtlantaNotSupportPopup() {
        val builder = MenuNaviBuilder()
            .setPageId("/atlanta")
            .setActionId("page_show")
        val item = MenuNaviActionBodyItem()
        item.config = "이용제한"
        builder.setActionBody(item).send()
        CommonDialog.Builder()
            .create(view.getViewContext())
            ?.setTitle(Utils2.getString(R.string.not_support_popup_title))
            ?.setMessage(Utils2.getString(R.string.atlanta_not_support_message))
            ?.setDescription(Utils2.getString(R.string.atlanta_not_support_sub_message))
            ?.setSecondButton(Utils2.getString(R.string.confirm), object : CommonDialog.OnButtonClickListener {
                override fun onClick(dlg: CommonDialog) {
                    dlg.dismiss()
                }
            })
            ?.show4()
    }

    /**
     * Same pattern as the other unsupported-box popup, without a description line.
     */
    private fun showBtvAirNotSupportPopup() {
        val builder = MenuNaviBuilder()
            .setPageId("/btv_air")
            .setActionId("page_show")
        val item = MenuNaviActionBodyItem()
        item.config = "이용제한"
        builder.setActionBody(item).send()
        CommonDialog.Builder()
            .create(view.getViewContext())
            ?.setTitle(Utils2.getString(R.string.not_support_popup_title))
            ?.setMessage(Utils2.getString(R.string.btv_air_not_support_message))
            ?.setSecondButton(Utils2.getString(R.string.confirm), object : CommonDialog.OnButtonClickListener {
                override fun onClick(dlg: CommonDialog) {
                    dlg.dismiss()
                }
            })
            ?.show4()
    }

    /**
     * A null message is shown as an empty string.
     */
    private fun showAlert(title: String?, message: String?) {
        MediaUtils.showMessageDialog(view.getViewContext(), title, message ?: "")
    }

    /**
     * Non-cancelable pairing prompt with a page-view log and a log per button: cancel goes back,
     * connect starts pairing. The extra description appears only when a terminated box is
     * connected.
     */
    private fun showPairingGuidePopup() {
        val builder = MenuNaviBuilder()
        val item = MenuNaviActionBodyItem()
        item.result = "/synopsis"
        item.category = "연결안내"
        builder.setActionId("page_show")
            .setPageId("/connect_popup")
            .setActionBody(item)
            .send()
        val dialogBuilder = CommonDialog.Builder().create(view.getViewContext())
        if (dialogBuilder != null) {
            if (NPSManager.isTerminatedStbConnected()) {
                dialogBuilder.setDescription(Utils2.getString(R.string.pairing_nps_guide_popup_terminated_desc))
            }
            dialogBuilder.setTitle(Utils2.getString(R.string.pairing_nps_guide_gnb))
                .setMessage(Utils2.getString(R.string.pairing_nps_guide_popup))
                .setCancelable2(false)
                .setFirstButton(Utils2.getString(R.string.player_popup_cancel), object : CommonDialog.OnButtonClickListener {
                    override fun onClick(dlg: CommonDialog) {
                        val cancelBuilder = MenuNaviBuilder()
                        val cancelItem = MenuNaviActionBodyItem()
                        cancelItem.result = "취소"
                        cancelItem.category = "연결안내"
                        cancelBuilder.setActionId("click.confirm.button").setPageId("/connect_popup").setActionBody(cancelItem).send()
                        dlg.dismiss()
                        view.onBackPressed2()
                    }
                })
                .setSecondButton(Utils2.getString(R.string.pairing_popup_do_connect), object : CommonDialog.OnButtonClickListener {
                    override fun onClick(dlg: CommonDialog) {
                        val connectBuilder = MenuNaviBuilder()
                        val connectItem = MenuNaviActionBodyItem()
                        connectItem.result = "btv연결하기"
                        connectItem.category = "연결안내"
                        connectBuilder.setActionId("click.confirm.button").setPageId("/connect_popup").setActionBody(connectItem).send()
                        view.doPairing()
                        dlg.dismiss()
                    }
                })
                .show4()
        }
    }

    /**
     * Confirm opens processPurchase, which may itself show the pairing guide; cancel runs r after
     * dismissing.
     */
    private fun showPurchaseGuide(title: String, message: String, button: String, r: Runnable? = null) {
        CommonDialog.Builder().create(view.getViewContext())
            ?.setTitle(title)
            ?.setMessage(message)
            ?.setFirstButton("취소", object : CommonDialog.OnButtonClickListener {
                override fun onClick(dlg: CommonDialog) {
                    dlg.dismiss()
                    r?.run()
                }
            })
            ?.setSecondButton(button, object : CommonDialog.OnButtonClickListener {
                override fun onClick(dlg: CommonDialog) {
                    processPurchase()
                    dlg.dismiss()
                }
            })
            ?.show4()
    }

    /**
     * The view finishes on any dismissal, including the confirm button; nothing is shown without a
     * context.
     */
    private fun showNetworkErrorPopup(title: String?, message: String?) {
        val viewContext = view.getViewContext() ?: return
        val msg = message ?: viewContext.getString(R.string.popup_network_error_sub_title)
        val builder = CommonDialog.Builder().create(view.getViewContext())
        if (builder != null) {
            builder.setMessage(msg)
                .setSecondButton("확인", object : CommonDialog.OnButtonClickListener {
                    override fun onClick(dlg: CommonDialog) {
                        dlg.dismiss()
                    }
                })
                .setOnDismissListener2 { view.finish() }
            if (title != null) {
                builder.setTitle(title)
            }
            builder.show4()
        }
    }

    /**
     * Toggles only when the current mode differs, so repeated calls do not flip back and forth.
     */
    private fun toFullScreenPlayer2() {
        AppLog.debug(TAG, "toFullScreenPlayer()")
        if (!view.isFullscreen()) {
            view.toggleFullScreenPlaying()
        }
    }

    internal fun toNonFullScreenPlayer2() {
        AppLog.debug(TAG, "toNonFullScreenPlayer()")
        if (view.isFullscreen()) {
            view.toggleFullScreenPlaying()
        }
    }

    /**
     * Defaults to 1 (the auto code in getPlayOptionsAvailable) when nothing is saved, and returns
     * 0 without a context.
     */
    internal fun getDefinitionSaved(context: Context?): Int {
        return if (context != null) {
            SharedPrefUtil.getValueOrDefault(context, "TYPE_INTEGER__LAST_SELECTED_DEFINITION", 1) as Int
        } else {
            0
        }
    }

    /**
     * Every call to processMediaStart starts here; a false result aborts playback.
     */
    private fun validateFpInsert(): Boolean {
        val isValid = Global.getInstance().isFpInsertValid()
        AppLog.info(TAG, "validateFpInsert isValid : $isValid")
        return isValid
    }

    /**
     * Updates the inside view's next-item text for the current synopsis.
     */
    internal fun onStartProcedureEnd() {
        AppLog.debug(TAG, "onEndOfStartProcedure()")
        setupInsideNextText2()
    }

    /**
     * Ends the start procedure: sends the synopsis page log, then either shows the pairing guide
     * for clips on unpaired devices, runs the recommendation flow for "mgm" entries, or tries
     * auto-play.
     */
    private fun onEndOfStartProcedure() {
        AppLog.debug(TAG, "onEndOfStartProcedure()")
        val item = MenuNaviActionBodyItem()
        // Category: monthly entry "ppm", titles "ppv", everything else "pps".
        item.category = if (updateParams?.isEntryMenuMonthly == true) {
            "ppm"
        } else if (synopsis?.getContent()?.isTitle() == true) {
            "ppv"
        } else {
            "pps"
        }
        item.config = updateParams?.pushId ?: ""
        // The global target is consumed by this log and cleared, so only one page log carries it.
        if (!Global.getMenuNaviTarget().isNullOrBlank()) {
            item.target = Global.getMenuNaviTarget()
            Global.setMenuNaviTarget(null)
        }
        item.menu_id = updateParams?.menuId ?: ""
        item.menu_name = updateParams?.menuName ?: ""
        val builder = MenuNaviBuilder()
            .setPageId("/synopsis")
            .setActionId("page_show")
            .setActionBody(item)
        val callId = updateParams?.menuNaviRaceItem?.call_id
        // The race item is attached only when its call_id is non-blank.
        val raceBuilder = builder.setRace(if (!callId.isNullOrBlank()) updateParams?.menuNaviRaceItem else null)
        PlaybackLogger.applyParams(raceBuilder, PlaybackLogger.params)
        if (synopsis?.getContent()?.isClip() == true && !NPSManager.isPaired()) {
            showPairingGuidePopup()
            return
        }
        // onMgmRecommendationReceived2 returns Unit, not null, so recommendation entries never
        // reach autoPlayIfNeeded.
        updateParams?.takeIf { it.from == "mgm" || it.from == "mgmPairing" }
            ?.let { onMgmRecommendationReceived2(it) }
            ?: autoPlayIfNeeded()
    }

    /**
     * Shows the curtain play button and an alert: the given message, otherwise the network-offline
     * strings, otherwise the response-error string. Without a context, empty text is shown.
     */
    internal fun processMediaError2(message: String?) {
        AppLog.debug(TAG, "onMediaPlayFailed() $message")
        mediaView.setPlayButtonInCurtainVisibility(View.VISIBLE)
        mediaView.getControlPanel().setLoadingVisibility(View.GONE)
        message?.let { showAlert(null, it) } ?: run {
            val viewContext = view.getViewContext()
            var title = ""
            val errorMessage: String
            if (viewContext == null) {
                errorMessage = ""
            } else if (MediaUtils.isNetworkOffline2()) {
                title = viewContext.getString(R.string.popup_network_error_title)
                errorMessage = viewContext.getString(R.string.popup_network_error_sub_title)
            } else {
                errorMessage = viewContext.getString(R.string.popup_network_response_error)
            }
            showAlert(title, errorMessage)
        }
    }

    /**
     * Restores the curtain play button and hides loading before the service notice.
     */
    private fun onMediaPlayFailedWidevineDrm2(message: String? = null) {
        AppLog.debug(TAG, "onMediaPlayFailedWidevineDrm()")
        mediaView.setPlayButtonInCurtainVisibility(View.VISIBLE)
        mediaView.getControlPanel().setLoadingVisibility(View.GONE)
        showAlert("서비스 이용 안내", "선택하신 콘텐츠는 편성 정보 변경으로\n모바일 B tv에서 이용하실 수 없습니다.\n다른 콘텐츠를 이용해 주세요.\n이용에 불편을 드려 죄송합니다.")
    }

    /**
     * Recommendation entry. For paired users, paid content they already purchased shows the
     * recommendation popup and then an already-purchased notice; other paired cases check coupons
     * in a coroutine. Unpaired users are offered pairing, which starts only when the dialog closes
     * with result 1.
     */
    private fun onMgmRecommendationReceived2(p: UpdateParams) {
        AppLog.debug(TAG, "onMgmRecommendationReceived()")
        val viewContext = view.getViewContext() ?: return
        if (NPSManager.isPaired()) {
            if (synopsis?.isFree() == false && currentProduct?.isPurchased() == true) {
                showRecommendationPopup(viewContext, p) {
                    val dialog = RecommendReceivingDialog(viewContext)
                    dialog.sender = "${p.recommendNickname}님께 추천받은"
                    dialog.contentName = synopsis?.getContent()?.getDisplayTitle()
                    dialog.headline = viewContext.getString(R.string.already_purchased)
                    dialog.message = viewContext.getString(R.string.coupon_is_not_provided)
                    dialog.show()
                }
                return
            }
            view.getLifecycleScope()?.launch(Dispatchers.Main + job!!) {
                checkCouponCoroutine(p, this@MediaPresenter, viewContext)
            }
        } else {
            val dialog = RecommendReceivingDialog(viewContext)
            dialog.sender = "${p.recommendNickname}님께서"
            dialog.contentName = synopsis?.getContent()?.getDisplayTitle()
            dialog.headline = viewContext.getString(R.string.u_got_recommendation)
            dialog.message = viewContext.getString(R.string.suggest_pairing_4_recommendation)
            dialog.cancelText = viewContext.getString(R.string.cancel)
            dialog.confirmText = viewContext.getString(R.string.setting_stb_connect_default_title)
            dialog.setOnDismissListener {
                if (it is RecommendReceivingDialog && it.result == 1) {
                    view.doMgmPairing()
                }
            }
            dialog.show()
        }
    }

    /**
     * Recommendation popup whose dismissal runs the caller's listener.
     */
    internal fun showRecommendationPopup(context: Context, p: UpdateParams, listener: DialogInterface.OnDismissListener) {
        val dialog = RecommendReceivingDialog(context)
        dialog.sender = "${p.recommendNickname}님께서"
        dialog.contentName = synopsis?.getContent()?.getDisplayTitle()
        dialog.headline = context.getString(R.string.u_got_recommendation)
        dialog.message = context.getString(R.string.recommendation_message)
        dialog.subMessage = context.getString(R.string.recommendation_sub_message)
        dialog.confirmText = context.getString(R.string.try_get_coupon)
        dialog.setOnDismissListener(listener)
        dialog.show()
    }

    /**
     * Popup shown after a recommendation coupon, with no sender or buttons set.
     */
    internal fun showRecommendationCouponPopup(context: Context) {
        val dialog = RecommendReceivingDialog(context)
        dialog.contentName = synopsis?.getContent()?.getDisplayTitle()
        dialog.headline = context.getString(R.string.u_got_recommendation_coupon)
        dialog.subMessage = context.getString(R.string.recommendation_sub_message_after_pairing)
        dialog.show()
    }

    /**
     * Log for the continuous-play dialog buttons, carrying the button text.
     */
    internal fun sendContinuousPlayLog(action: String) {
        MenuNaviBuilder()
            .setPageId("/play/inside")
            .setActionId("click.continuous_play.button")
            .setActionBody(MenuNaviActionBodyItem(config = action))
            .send()
    }

    /**
     * The purchase flow's callback; failures do nothing, and success reloads through
     * processPurchaseSuccess.
     */
    internal fun callbackPurchase(success: Boolean, pid: String) {
        AppLog.debug(TAG, "callbackPurchase() : $success, pid : $pid")
        if (success) {
            val position = updateParams?.playPosition ?: 0
            processPurchaseSuccess(pid, position)
        }
    }

    /**
     * Posted to the main thread. On success the args must be exactly [UpdateParams,
     * RespEuxpSynopsis], as built by the watch-level check, and the item continues from
     * onWatchLevelCheckPass; a cast failure is only printed. On failure, when going back is not
     * handled and the service type is not 38, fullscreen is left.
     */
    internal fun handleAdultAuthResult(adult: Boolean, args: List<Any>?) {
        AppLog.debug(TAG, "callbackAdultAuth() : $adult")
        handler.post {
            if (adult) {
                args?.takeIf { it.size == 2 }?.let {
                    try {
                        onWatchLevelCheckPass(it[0] as UpdateParams, it[1] as RespEuxpSynopsis)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            } else if (!view.onBackPressed2()) {
                if (updateParams?.isServiceType38 == false) {
                    toNonFullScreenPlayer2()
                }
            }
        }
    }

    /**
     * Path-98 binding check: with no terminated box connected, or one registered elsewhere or not
     * registered, the id is cleared where needed and the item restarts as unbound; a null lookup
     * result proceeds with purchase state.
     */
    private fun checkClosedStbBindingStateAndProceed(p: UpdateParams, s: RespEuxpSynopsis) {
        AppLog.debug(TAG, "checkClosedStbBindingStateAndProceed()")
        if (!NPSManager.isTerminatedStbConnected()) {
            restartAsUnbound(p)
            return
        }
        view.getLifecycleScope()?.launch(Dispatchers.Main + job!!) {
            getTerminatedStb2()?.let { stb ->
                if (!stb.isRegisteredElsewhere() && !stb.isNotRegistered()) {
                    processPurchaseState2(s)
                } else {
                    NPSManager.terminatedStbId = null
                    restartAsUnbound(p)
                }
            } ?: processPurchaseState2(s)
        }
    }

    /**
     * Path-1027 binding check: with no stored box id, or an unbound result, the id is cleared and
     * the item restarts as unbound. Otherwise the purchase of productId is applied locally; when
     * productId is null, nothing more runs.
     */
    private fun checkOksusuBindingStateAndProceed(p: UpdateParams, s: RespEuxpSynopsis) {
        AppLog.debug(TAG, "checkOksusuBindingStateAndProceed()")
        if (Global.getOksusuStbId() == null) {
            restartAsUnbound(p)
            return
        }
        view.getLifecycleScope()?.launch(Dispatchers.Main + job!!) {
            val info = IDPSService.checkOksusuBinding()
            info?.let {
                if (it.isNotBound()) {
                    Global.setOksusuStbId(null)
                    restartAsUnbound(p)
                    Unit
                } else {
                    p.productId?.let { pid -> processPurchaseState4Oksusu(pid) }
                }
            } ?: p.productId?.let { processPurchaseState4Oksusu(it) }
        }
    }

    /**
     * Marks productId's product as purchased locally, without a server response, then selects and
     * publishes the current product and ends the start procedure; unlike the server path it
     * applies no filterProducts and no needBlock check.
     */
    private fun processPurchaseState4Oksusu(pid: String) {
        AppLog.debug(TAG, "processPurchaseState4Oksusu() $pid")
        products.firstOrNull { it.getPriceId() == pid }?.let {
            it.setDirectViewYn("Y")
            it.setPurchaseYn("Y")
        }
        val playOptions = products.filter { it.isPurchased() }.removeDuplicateProducts()
        AppLog.debug(TAG, "handleProductListWithPurchaseState - playOptions")
        AppLog.debug(TAG, playOptions.toString())
        setCurrentProduct(playOptions.selectBestProduct(updateParams?.productId))
        AppLog.debug(TAG, "handleProductListWithPurchaseState - currentProduct : $currentProduct")
        view.updateProduct(currentProduct, playOptions, products)
        showCoverImage()
        onEndOfStartProcedure()
    }

    /**
     * Watch-level gate. Seeing paths 98 and 1027, and clips, pass without updating the global
     * watch level. Levels of 19 or higher need pairing and a first adult authentication. A
     * restriction then applies when the restricted level ≤ content level and web age < content
     * level: restricted 15, content 19 and web age 0 triggers authentication, while web age 19
     * passes. A null content returns without any callback.
     */
    private fun checkWatchLevel2(p: UpdateParams, s: RespEuxpSynopsis) {
        AppLog.debug(TAG, "checkWatchLevel() restrictedWatchLevel:" + restrictedWatchLevel +
                "  Global.getWebWatchAgeInt():" + Global.getWebWatchAgeInt() +
                "  content.watchLevel:" + s.getContent()?.getWatchLevel())
        if (!p.isSeeingPath98 && !p.isSeeingPath1027 && s.getContent()?.isClip() != true) {
            val content = s.getContent() ?: return
            if (content.getWatchLevel() >= 19) {
                if (!NPSManager.isPaired()) {
                    AppLog.debug(TAG, "checkWatchLevel() not paired!")
                    showPairingGuidePopup()
                    return
                }
                if (!AdultIdentityAuth.hasFirstAdultAuth(view.getViewContext()!!)) {
                    showAdultAuthInductionDialog(listOf(p, s))
                    return
                }
            }
            val level = restrictedWatchLevel
            if (level != null && level <= content.getWatchLevel() && Global.getWebWatchAgeInt() < content.getWatchLevel()) {
                view.hideOverlay()
                val list = listOf(p, s)
                val requestVerify = !isAutoPlayNeeded2()
                val frgAuth = AdultIdentityAuth({ isSuccess, result -> handleAdultAuthResult(isSuccess, result) }, list)
                frgAuth.checkAdultAuth(view.getViewContext()!!, useSuccessDialog = requestVerify)
                return
            }
            onWatchLevelCheckPass(p, s)
            return
        }
        onWatchLevelCheckPass(p, s, true)
    }

    /**
     * Commits a new item: stores params and synopsis, resets playback and per-item state, prepares
     * the cover and product list, then picks the purchase-state path (terminated box, stored box,
     * paired, or unpaired).
     */
    private fun onWatchLevelCheckPass(p: UpdateParams, s: RespEuxpSynopsis, skipWatchLevelUpdate: Boolean = false) {
        AppLog.debug(TAG, "onWatchLevelCheckPass() ${s.getContent()?.getWatchLevelCode()}")
        if (!skipWatchLevelUpdate) {
            s.getContent()?.getWatchLevelCode()?.let { Global.setWatchLevelCode(it) }
        }
        if (!s.getContent()?.getServiceType().isNullOrBlank()) {
            p.serviceType = s.getContent()?.getServiceType()
        }
        // Service type 38 always auto-plays and has its seeing path set to "97" before the params
        // are stored.
        if (p.isServiceType38) {
            p.withAutoPlay = true
            p.seeingPath = "97"
        }
        updateParams = p
        setStreamingInfo(null)
        mediaView.setPlaySpeed(1.0f)
        mediaView.stop()
        mediaView.setSeekOffset(0)
        mediaView.setSubtitleLanguage(null)
        mediaView.setSubtitleLanguageOptions(null)
        if (p.isClickList) {
            mediaView.getControlPanel().hideControlDisplay(false)
            mediaView.getControlPanel().setMoreMenuVisibility(View.GONE)
        }
        // Old requests and coroutines are cancelled before a fresh Job is created, so later
        // launches attach only to this item.
        cancelAllRetrofitCalls()
        job?.cancel()
        job = Job()
        products.clear()
        ppmIds = null
        setCurrentProduct(null)
        trailerIndex = null
        synopsis = s
        // Logger parameters are rebuilt per item; setCurrentProduct above does not touch them
        // because the product is null.
        PlaybackLogger.params = PlaybackLogger.Params(seriesId = s.getContent()?.getSeriesId() ?: "", episodeId = s.getContent()?.getEpisodeId() ?: "", title = s.getContent()?.getTitle() ?: "", seeingPath = p.seeingPath)
        adPresenter.cancelAdvertisement()
        adPresenter.setEnabled(true)
        val panel = view.getSlidingPanel()
        panel.updateParams = p
        panel.euxpData = s
        view.updateContentDetail(p, s)
        val coverScreen = view.getCoverImageScreen()
        coverScreen.setImageUrl(null)
        coverScreen.setPortraitImageUrl(null)
        coverScreen.setMessage(null)
        coverScreen.setPlayButtonVisibility(View.GONE)
        coverScreen.setBtvOnlyVisibility(View.GONE)
        coverScreen.setVisibility(View.VISIBLE)
        val showDefaultCover = {
            coverScreen.setPortraitImageUrl(s.getContent()?.getEpisodePosterH())
        }
        // Titles use a non-blank horizontal poster as the main image; other content, or a blank
        // poster, sets the same poster as the portrait image.
        if (s.getContent()?.isTitle() == true) {
            s.getContent()?.getEpisodePosterH()?.takeIf { it.isNotBlank() }?.also {
                coverScreen.setImageUrl(it)
            } ?: showDefaultCover()
        } else {
            showDefaultCover()
        }
        // Products must be filled before any purchase-state path runs, since all of them match
        // against this list.
        fillProductList(s, products)
        if (p.isSeeingPath98) {
            checkClosedStbBindingStateAndProceed(p, s)
        } else if (p.isSeeingPath1027) {
            checkOksusuBindingStateAndProceed(p, s)
        } else if (NPSManager.isPaired()) {
            processPurchaseState2(s)
        } else {
            processWithoutPurchaseState2(s)
        }
    }

    /**
     * Paired path. On failure or an unsuccessful body, products are only filtered and no current
     * product is chosen. onEndOfStartProcedure runs in every case.
     */
    private fun processPurchaseState2(s: RespEuxpSynopsis) {
        AppLog.debug(TAG, "processPurchaseState()")
        requestPurchaseState3(s, object : Callback<RespPurchaseState> {
            override fun onFailure(call: Call<RespPurchaseState>, t: Throwable) {
                AppLog.error(TAG, "processPurchaseState::onFailure()")
                t.printStackTrace()
                products = filterProducts(products)
                view.updateProduct(null, null, products)
                onEndOfStartProcedure()
            }

            override fun onResponse(call: Call<RespPurchaseState>, response: Response<RespPurchaseState>) {
                AppLog.debug(TAG, "processPurchaseState::onResponse()")
                response.body()?.takeIf { it.isSuccess() }?.let {
                    view.showPurchaseState(it)
                    handleProductListWithPurchaseState(it)
                } ?: run {
                    products = filterProducts(products)
                    view.updateProduct(null, null, products)
                }
                onEndOfStartProcedure()
            }
        })
    }

    /**
     * Unpaired path: the product list is published unfiltered and without a current product;
     * purchase state is still requested to show it, but is not applied to products.
     */
    private fun processWithoutPurchaseState2(s: RespEuxpSynopsis) {
        AppLog.debug(TAG, "processWithoutPurchaseState()")
        view.updateProduct(null, null, products)
        requestPurchaseState3(s, object : Callback<RespPurchaseState> {
            override fun onFailure(call: Call<RespPurchaseState>, t: Throwable) {
                AppLog.error(TAG, "processWithoutPurchaseState::onFailure()")
                t.printStackTrace()
                showCoverImage()
                onEndOfStartProcedure()
            }

            override fun onResponse(call: Call<RespPurchaseState>, response: Response<RespPurchaseState>) {
                AppLog.debug(TAG, "processWithoutPurchaseState::onResponse()")
                response.body()?.takeIf { it.isSuccess() }?.let {
                    view.showPurchaseState(it)
                }
                showCoverImage()
                onEndOfStartProcedure()
            }
        })
    }
}
