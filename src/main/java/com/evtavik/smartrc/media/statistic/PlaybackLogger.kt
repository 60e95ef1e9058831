/*
 * Reports video playback activity to two logs: a menu-navigation log sent through MenuNaviBuilder
 * and a playback event posted to the LGS service with Retrofit. Params collects content, product
 * and price fields from several server responses. It is stored in the companion, so one value is
 * shared by every logger instance and by applyParams. Each logger registers itself as a player
 * listener when it is constructed. A start callback sends a start code, and lastState then lets
 * only the first stop-type callback after that start send a matching LGS stop event. destroy
 * unregisters the logger and clears the shared params, after which all callbacks return early.
 */
package com.evtavik.smartrc.media.statistic

import com.evtavik.smartrc.global.NtpClient
import com.evtavik.smartrc.log.MenuNaviActionBodyItem
import com.evtavik.smartrc.log.MenuNaviBuilder
import com.evtavik.smartrc.log.MenuNaviContentsBodyItem
import com.evtavik.smartrc.log.MenuNaviData
import com.evtavik.smartrc.log.MenuNaviRaceItem
import com.evtavik.smartrc.log.convertServiceTypeCode
import com.evtavik.smartrc.media.UpdateParams
import com.evtavik.smartrc.media.Product
import com.evtavik.smartrc.media.player.ExtendedPlayerControl
import com.evtavik.smartrc.media.player.PlayerListenerAdapter
import com.evtavik.smartrc.server.RestApi
import com.evtavik.smartrc.server.lgs.LGSService
import com.evtavik.smartrc.server.lgs.RespSaveLastPlayPosition
import com.evtavik.smartrc.server.npsv5.NPSManager
import com.evtavik.smartrc.server.scs.RespPreviewInfo
import com.evtavik.smartrc.server.scs.RespProductInfo
import com.evtavik.smartrc.server.xpg.RespEuxpNormalCard
import com.evtavik.smartrc.server.xpg.RespEuxpRelatedContents
import com.evtavik.smartrc.server.xpg.RespEuxpSynopsis
import com.evtavik.smartrc.util.AppLog
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlin.math.roundToInt

/**
 * Gets its callbacks from the given player control and reads its duration and positions when
 * building LGS events.
 */
class PlaybackLogger(private val mediaInfo: ExtendedPlayerControl) : PlayerListenerAdapter() {

    companion object {
        /**
         * Shared by every instance and by sendNavigationLog and sendLgsPlaybackEvent; each
         * listener callback does nothing while it is null.
         */
        var params : Params? = null
        /**
         * Used as the navigation action body; when params has a non-blank result, that result is
         * written into this shared object if it exists, otherwise into a fresh item.
         */
        var actionBodyItem: MenuNaviActionBodyItem? = null
        /**
         * The params argument defaults to null, not to the companion params; with null the builder
         * is sent unchanged.
         */
        fun applyParams(builder: MenuNaviBuilder, params: Params? = null) {
            if(params != null) {
                (builder.contentsBody as? MenuNaviContentsBodyItem ?: MenuNaviContentsBodyItem()).apply {
                    type = params.type
                    title = params.title
                    episode_id = params.episodeId
                    series_id = params.seriesId
                    episode_resolution_id = params.episodeResolutionIdWithoutBrace
                    genre_code = params.metaTypeCode
                    product_id = params.productPriceId
                    paid = params.paid
                    purchase = params.isPurchased
                    monthly_pay = params.monthlyPay
                    list_price = params.price
                    payment_price = params.discountPrice
                    purchase_type = params.purchaseType
                    series_id = params.seriesId
                }.let {i -> builder.setContentsBody(i)}

                // A result already on the builder's action body is kept; params.result only fills
                // it when it is null or blank.
                params.result?.let { result ->
                    if (result.isNotBlank()) {
                        (builder.actionBody as? MenuNaviActionBodyItem ?: MenuNaviActionBodyItem()).apply {
                            if (this.result.isNullOrBlank())
                                this.result = params.result
                        }.let { i -> builder.setActionBody(i) }
                    }
                }
                // A race item is attached only for a non-blank result, and the builder's existing
                // race item is reused if present.
                params.result?.let { result ->
                    if (result.isNotBlank()) {
                        (builder.race as? MenuNaviRaceItem ?: MenuNaviRaceItem()).let { i -> builder.setRace(i)}
                    }
                }
            }
            // Sending happens outside the null check, so every call sends exactly once.
            builder.send()
        }
    }

    /**
     * Defaults describe a vod on "/play" with seeing path "99" and kids zone "N"; each secondary
     * constructor fills a different subset of fields from one kind of server response.
     */
    data class Params(
        var pageId: String = "/play",
        var stbId: String = "",
        var cpId: String = "",
        var limitFlag: String = "",
        var seriesId: String = "",
        var episodeId: String = "",
        var episodeResolutionId: String = "",
        var episodeResolutionIdWithoutBrace: String= "",
        var type: String = "vod",
        var metaTypeCode: String = "",
        var title: String = "",
        var productPriceId: String = "",
        var ppmPriceIds: String = "",
        var purchaseType: String = "",
        var price: String = "",
        var discountPrice: String = "",
        var paid: Boolean = false,
        var isPurchased: Boolean = false,
        var monthlyPay: String = "",
        var isPreviewOrClip: Boolean = false,
        var seeingPath: String = "99",
        var kidsZoneYn: String = "N",
        var kidsProfileId: String = "",
        var sortSeq: String = "",
        var result: String = ""
    ) {
        /**
         * Runs before any secondary constructor body, so every instance starts with NPSManager's
         * STB id, or empty when that is null.
         */
        init {
            stbId = NPSManager.stbId ?: ""
        }

        /**
         * Fills content identifiers from the synopsis; the paid flag depends only on isFree, and
         * the product fields stay empty.
         */
        constructor(euxpData: RespEuxpSynopsis, controller: UpdateParams? = null) : this() {
            euxpData.content?.let {
                seriesId = it.seriesId ?: ""
                episodeId = it.episodeId ?: ""
                cpId = it.cpId ?: ""
                metaTypeCode = it.metaType ?: ""
                limitFlag = it.watchLimitYn ?: ""
                title = it.displayTitle ?: ""
            }

            paid = !euxpData.isFree
            controller?.let {
                // A controller seeing path of "519" is ignored, which keeps the default "99".
                it.seeingPath?.let { seeingPath -> if (seeingPath != "519") this.seeingPath = seeingPath }
            }
            // The extension is called on the nullable service type, so it runs even when
            // controller is null.
            type = controller?.serviceType.convertServiceTypeCode()
            euxpData.content?.let {
                // For clips the title is also stored in result, which later fills the navigation
                // action body.
                if(it.isClip)
                    result = euxpData.content?.title ?: ""
            }
        }

        constructor(euxpData: RespEuxpSynopsis, scsData: RespProductInfo, controller: UpdateParams?) : this(euxpData, controller) {
            // A non-blank SCS episode id overrides the synopsis one; a null or blank id keeps it.
            scsData.episodeId?.let {
                if (it.isNotBlank()) episodeId = it
            }
            productPriceId = scsData.pid
            episodeResolutionId = scsData.contentInfo?.contentId ?: ""
            // Braces are stripped for the navigation log, e.g. "{AB12}" becomes "AB12"; the LGS
            // event sends the braced form as cid.
            episodeResolutionIdWithoutBrace = episodeResolutionId.replace("{","").replace("}","")
            isPurchased = scsData.isPurchased()
            monthlyPay = if(scsData.isPPM()) scsData.productName else ""
            // Product type codes map as "10" to ppv, "20" to pps, "30" to ppm and "41" to ppp; any
            // other code, null included, gives an empty string.
            purchaseType = when(scsData.productType) {
                "10" -> "ppv"
                "20" -> "pps"
                "30" -> "ppm"
                "41" -> "ppp"
                else -> ""
            }
            isPreviewOrClip = euxpData.content?.isClip?:false
            // Prices come from the synopsis product whose id matches the SCS pid; with no match,
            // price and discountPrice stay empty.
            euxpData.findProduct(productPriceId)?.let{
                price = it.productPriceWithVat?.toString() ?: ""
                discountPrice = it.salePriceWithVat?.toString() ?: ""
                AppLog.debug("MediaLogger", "price:$price discountPrice:$discountPrice")
            }
        }

        /**
         * Preview content never carries a product, so the product fields are cleared after the
         * synopsis constructor runs.
         */
        constructor(euxpData: RespEuxpSynopsis, scsData: RespPreviewInfo, controller: UpdateParams?) : this(euxpData, controller) {
            productPriceId = ""
            episodeResolutionId = scsData.contentInfo?.contentId ?: ""
            episodeResolutionIdWithoutBrace = episodeResolutionId.replace("{","").replace("}","")
            isPurchased = false
            monthlyPay = ""
            purchaseType = ""
            // True for a synopsis clip or a positive preview time, e.g. 30 gives true; a null
            // preview time on a non-clip gives false.
            isPreviewOrClip = euxpData.content?.isClip == true || scsData.previewTime?.toInt()?.let {it > 0}?:false
        }

        /**
         * Builds clip params from a card without a synopsis, fixing type "clip", seeing path "97",
         * paid false and isPreviewOrClip true.
         */
        constructor(content: RespEuxpNormalCard.Content?, scsData: RespProductInfo) : this() {
            // For series id the card value wins over SCS; for episode id the order is reversed,
            // and a blank SCS id falls back to the card's.
            seriesId = content?.srisId ?: scsData.seriesId ?: ""
            episodeId = scsData.episodeId?.let {if(it.isNotBlank()) it else null }?: content?.epsdId ?: ""
            cpId = ""
            metaTypeCode = content?.metaTypCd ?: ""
            limitFlag = ""
            title = content?.clipDisplayTitle ?: ""

            paid = false
            type = "clip"
            seeingPath = "97"

            // The card's keyword value becomes result, so it reaches the navigation action body.
            result = content?.keywrdVal ?: ""

            productPriceId = scsData.pid
            episodeResolutionId = scsData.contentInfo?.contentId ?: ""
            episodeResolutionIdWithoutBrace = episodeResolutionId.replace("{","").replace("}","")
            isPurchased = scsData.isPurchased()
            monthlyPay = if(scsData.isPPM()) scsData.productName else ""
            purchaseType = when(scsData.productType) {
                "10" -> "ppv"
                "20" -> "pps"
                "30" -> "ppm"
                "41" -> "ppp"
                else -> ""
            }

            isPreviewOrClip = true
        }

        constructor(block: RespEuxpRelatedContents.Block) : this() {
            productPriceId = block.productPriceId ?: ""
            seriesId = block.seriesId ?: ""
            episodeId = block.episodeId ?: ""
            title = block.title ?: ""
            episodeResolutionId = block.episodeResolutionId ?: ""
            episodeResolutionIdWithoutBrace = (block.episodeResolutionId ?: "").replace("{","").replace("}","")
            // Only the part before the first dot is kept, e.g. 1100.0 gives "1100"; a null price
            // gives an empty string.
            price = block.productPriceWithVat?.toString()?.split(".")?.getOrNull(0) ?: ""
            discountPrice = block.salePriceWithVat?.toString()?.split(".")?.getOrNull(0) ?: ""
            sortSeq = block.sortSeq.toString()
            metaTypeCode = block.metaType ?: ""
        }

        /**
         * Fills only the episode id and a title made of the series title, a space and the item's
         * subtitle.
         */
        constructor(seriesTitle: String, euxpSeriesItem: RespEuxpSynopsis.SeriesItem) : this() {
            episodeId = euxpSeriesItem.episodeId ?: ""
            title = seriesTitle + " " + euxpSeriesItem.displaySubTitle
        }

        /**
         * Overwrites the product-related fields from a Product and leaves the content identifiers
         * as they are.
         */
        fun applyProduct(product: Product) {
            productPriceId = product.getPriceId() ?: ""
            purchaseType = when(product.getType()) {
                "10" -> "ppv"
                "20" -> "pps"
                "30" -> "ppm"
                "41" -> "ppp"
                else -> ""
            }
            price = product.getProductPriceWithVat()?.toString() ?: ""
            discountPrice = product.getSalePriceWithVat()?.toString() ?: ""
            // paid is false only when the sale price parses to exactly 0: "0" gives false, while
            // "" or a decimal like "0.0" gives true.
            paid = if(discountPrice.toIntOrNull() == 0) false else true
            // Both conditions are needed, so a product with a sale price of 0 is never marked
            // purchased.
            isPurchased = product.isDirectView() && paid
            monthlyPay = product.getPpmProductName() ?: ""
            episodeResolutionId = product.getEpisodeResolutionId() ?: ""
            episodeResolutionIdWithoutBrace = episodeResolutionId.replace("{","").replace("}","")
        }
    }

    /**
     * Device clock time of the last start; it is used only for the navigation running time and is
     * cleared by stop-type callbacks.
     */
    private var startedAt: Long? = null
    /**
     * Read once in onStarted and reused by later LGS events to compute the end rate.
     */
    private var duration = 0
    /**
     * NTP-synced start time; it is formatted as playStart in every LGS event.
     */
    private var startTime = 0L

    // last LGS event code sent: "3"/"10" on start, "5"/"11" on stop (the latter for preview or clip)
    private var lastState = "5"

    /**
     * Because registration happens here, each instance keeps getting callbacks until destroy
     * removes it.
     */
    init {
        mediaInfo.addListener(this)
    }

    /**
     * Builds one LGS playback event from the shared params and the given position and duration,
     * then posts it asynchronously.
     */
    private fun sendLgsPlaybackEvent(actionId: String, currentPosition: Int, duration: Int, qualityScore: String?) {
        AppLog.debug("MediaLogger", "notifyLGS() $actionId")
        AppLog.debug("MediaLogger", "notifyLGS() params: $params")
        AppLog.debug("MediaLogger", "notifyLGS() currentPosition: $currentPosition, duration: $duration")

        // Seeing paths "98" and "1027" are not sent to LGS; navigation logging is unaffected.
        if(params?.seeingPath == "98" || params?.seeingPath == "1027") {
            AppLog.debug("MediaLogger", "notifyLGS() do not lgs logging.")
            return
        }

        // Times use the device locale and time zone, and the same eventTime is also sent as
        // playEnd.
        val format = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
        val eventTime = format.format(Date(System.currentTimeMillis()))
        val start = format.format(Date(startTime))
        LGSService.PlaybackEvent(actionId).apply {
            uiName = "BTVPLUSV4"
            stbId = params?.stbId ?: ""
            pcid = MenuNaviData.getInstance().pcid
            pid = params?.productPriceId ?: ""
            ppmIds = params?.ppmPriceIds ?: ""
            cpId  = params?.cpId ?: ""
            this.metaTypeCode = params?.metaTypeCode ?: ""
            genreCode = params?.metaTypeCode ?: ""
            seriesId = params?.seriesId ?: ""
            episodeId = params?.episodeId ?: ""
            cid = params?.episodeResolutionId ?: ""
            cpId  = params?.cpId ?: ""
            limitFlag = params?.limitFlag ?: ""
            gubun = params?.seeingPath ?: "99"
            kidsZoneYn = params?.kidsZoneYn ?: "N"
            kidsProfileId = params?.kidsProfileId
            this.eventTime = eventTime
            playStart = start
            playEnd = eventTime
            // Positions are in milliseconds, e.g. 45000 gives "45"; zero or a negative value gives
            // "0".
            playPosition = if (currentPosition > 0) (currentPosition / 1000).toString() else "0"
            // The end rate is a rounded percentage, e.g. position 45000 of duration 90000 gives
            // "50"; a zero duration or position gives "0".
            endRate = if (duration == 0 || currentPosition == 0) "0" else ((currentPosition.toFloat() / duration.toFloat()) * 100.0f).roundToInt().toString()
            // Every caller in this class passes null, so visionFactor equals endRate.
            this.visionFactor = qualityScore ?: endRate
        }.let {
            // The request is enqueued on Retrofit's background dispatch, and its result is only
            // logged.
            LGSService.requestHeaderMap.let { headerMap ->
                RestApi.getLgsService().requestNotifyPlaybackEvent(headerMap, it)
                    .enqueue(NotifyLgsCallback())
            }
        }
    }

    /**
     * Only logs the outcome; a failure is not retried and does not roll back lastState.
     */
    private class NotifyLgsCallback : Callback<RespSaveLastPlayPosition> {
        override fun onFailure(call: Call<RespSaveLastPlayPosition>, t: Throwable) {
            AppLog.debug("MediaLogger", "notifyLGS::onFailure()")
        }

        override fun onResponse(call: Call<RespSaveLastPlayPosition>, response: Response<RespSaveLastPlayPosition>) {
            AppLog.debug("MediaLogger", "notifyLGS::onResponse()")
            response.body()?.let{AppLog.debug("MediaLogger", "$it")}
        }
    }

    /**
     * Sends one navigation log built from the shared params; with null params the contents body
     * stays empty.
     */
    private fun sendNavigationLog(actionId: String, watchType: String) {
        AppLog.debug("MediaLogger", "notifyNavigationLog() $actionId, $watchType")
        val contentsBody = MenuNaviContentsBodyItem().apply {
            params?.let { params ->
                type = params.type
                title = params.title
                episode_id = params.episodeId
                episode_resolution_id = params.episodeResolutionIdWithoutBrace
                genre_code = params.metaTypeCode
                paid = params.paid
                product_id = params.productPriceId
                purchase = params.isPurchased
                monthly_pay = params.monthlyPay
                list_price = params.price
                payment_price = params.discountPrice
                purchase_type = params.purchaseType
                series_id = params.seriesId
            }
        }
        var actionBody = actionBodyItem
        // The result is written into the shared actionBodyItem when one exists, so it stays on
        // that object after this call.
        params?.result?.let { if(it.isNotBlank()) { if (actionBody == null) actionBody = MenuNaviActionBodyItem(); actionBody?.result = it} }

        // Running time is sent only for pause and stop, in whole seconds since startedAt, e.g.
        // 12500 ms gives "12"; with no start recorded it is "0".
        if(watchType == "pause" || watchType == "stop") {
            contentsBody.running_time = startedAt?.let { ((System.currentTimeMillis() - it) / 1000).toString() } ?: "0"
        }
        MenuNaviBuilder()
            .setActionId(actionId)
            .setPageId(params?.pageId ?: "/play")
            .setVodWatchType(watchType)
            .setContentsBody(contentsBody)
            .setActionBody(actionBody)
            .send()
    }

    /**
     * Treated as a stop: the navigation stop log is always sent, but the LGS stop event only
     * follows a start code.
     */
    override fun onBuffering() {
        if(params == null) {
            startedAt = null
            return
        }

        AppLog.debug("MediaLogger", "onCompletion()")
        sendNavigationLog("click.vod.stop", "stop")
        // This check stops a second stop-type callback from sending another LGS stop until
        // onStarted sends a start again.
        if(lastState != "11" && lastState != "5") {
            lastState = if(params?.isPreviewOrClip!!) "11" else "5"
            // Stop events report the player's lastPosition rather than its current position.
            sendLgsPlaybackEvent(lastState, mediaInfo.lastPosition(), duration, null)
        }
        startedAt = null
    }

    /**
     * Handled the same way as onBuffering: a navigation stop log, at most one LGS stop per start,
     * and startedAt cleared.
     */
    override fun onResume2() {
        if(params == null) {
            startedAt = null
            return
        }

        AppLog.debug("MediaLogger", "onStopped()")
        sendNavigationLog("click.vod.stop", "stop")
        if (lastState != "11" && lastState != "5") {
            lastState = if(params?.isPreviewOrClip!!) "11" else "5"
            sendLgsPlaybackEvent(lastState, mediaInfo.lastPosition(), duration, null)
        }
        startedAt = null
    }

    /**
     * Always sends a start event, even right after another start, and resets the timing state that
     * later events read.
     */
    override fun onStarted() {
        if(params == null) {
            return
        }
        AppLog.debug("MediaLogger", "onStarted()")

        // startTime feeds the LGS playStart, and startedAt feeds the navigation running time.
        startTime = NtpClient.getSyncedTimeMillis()
        startedAt = System.currentTimeMillis()
        duration = mediaInfo.getDuration()
        sendNavigationLog("click.vod.play", "start")
        lastState = if(params?.isPreviewOrClip!!) "10" else "3"
        sendLgsPlaybackEvent(lastState, mediaInfo.getCurrentPosition(), duration, null)
    }

    /**
     * Sends the pause log and an LGS stop code with the current position; startedAt is kept, so a
     * later stop measures from the original start.
     */
    override fun onPause2() {
        if(params == null) {
            return
        }
        AppLog.debug("MediaLogger", "onPaused()")
        sendNavigationLog("click.vod.pause", "pause")
        if(lastState != "11" && lastState != "5") {
            lastState = if(params?.isPreviewOrClip!!) "11" else "5"
            sendLgsPlaybackEvent(lastState, mediaInfo.getCurrentPosition(), duration, null)
        }
    }

    /**
     * Clearing the shared params silences every other PlaybackLogger instance too, until params is
     * set again.
     */
    fun destroy() {
        AppLog.debug("MediaLogger", "destroy()")
        mediaInfo.removeListener(this)
        params = null
    }

    /**
     * Sends no navigation log; it only closes an open LGS session with a stop code and clears
     * startedAt.
     */
    override fun onError(errorCode: Int) {
        if(params == null) {
            startedAt = null
            return
        }
        AppLog.error("MediaLogger", "onError() $errorCode")

        if(lastState != "11" && lastState != "5") {
            lastState = if(params?.isPreviewOrClip!!) "11" else "5"
            sendLgsPlaybackEvent(lastState, mediaInfo.lastPosition(), duration, null)
        }
        startedAt = null
    }
}
