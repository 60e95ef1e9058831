/*
 * Drives the list under a synopsis screen: a header row at position 0, followed by either a
 * series' episode list or a grid of related contents. It also handles the header's buttons for
 * watching on the set-top box, purchase, rating, sharing, play options and favorites.
 * onSynopsisLoaded cancels the previous synopsis' calls and coroutines, starts a new
 * SupervisorJob, and starts the rating request, the episode list and the related-content request.
 * showProductOptions and onPurchaseStateChanged store the product and purchase data that the
 * header actions read later. pendingSortType records which list is showing: 0 for episodes, 100 or
 * 101 for a related list. Sort and loading changes redraw the episode list only while it is the
 * one showing.
 */
package com.evtavik.smartrc.media.synopsis

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.res.Configuration
import android.graphics.Rect
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.evtavik.smartrc.R
import com.evtavik.smartrc.constants.NetworkType
import com.evtavik.smartrc.dialog.CommonDialog
import com.evtavik.smartrc.global.Global
import com.evtavik.smartrc.log.MenuNaviActionBodyItem
import com.evtavik.smartrc.log.MenuNaviBuilder
import com.evtavik.smartrc.media.CancelableCallManager
import com.evtavik.smartrc.media.MediaFragment
import com.evtavik.smartrc.media.MediaUtils
import com.evtavik.smartrc.media.Product
import com.evtavik.smartrc.media.RecommendSendingDialog
import com.evtavik.smartrc.media.UpdateParams
import com.evtavik.smartrc.media.WatchOnTvHelper
import com.evtavik.smartrc.media.findPurchaseTargetProducts
import com.evtavik.smartrc.media.findSeriesPurchaseProduct
import com.evtavik.smartrc.media.getFirstSelectedId
import com.evtavik.smartrc.media.getPurchaseTargetEpisodeIdsWithComma
import com.evtavik.smartrc.media.hasAvailableItem
import com.evtavik.smartrc.media.isAllAvailable
import com.evtavik.smartrc.media.recyclerview.BaseItem
import com.evtavik.smartrc.media.share.ShareHelper
import com.evtavik.smartrc.media.statistic.PlaybackLogger
import com.evtavik.smartrc.media.synopsis.list.SynopsisListAdapter
import com.evtavik.smartrc.media.synopsis.list.empty.EmptyItem
import com.evtavik.smartrc.media.synopsis.list.grid.GridContentItem
import com.evtavik.smartrc.media.synopsis.list.header.SynopsisHeaderItem
import com.evtavik.smartrc.media.synopsis.list.header.SynopsisHeaderView
import com.evtavik.smartrc.media.synopsis.list.series.SeriesEmptyItem
import com.evtavik.smartrc.media.synopsis.list.series.SeriesFooterItem
import com.evtavik.smartrc.media.synopsis.list.series.SeriesItem
import com.evtavik.smartrc.media.synopsis.list.series.SeriesItemsHeader
import com.evtavik.smartrc.purchase.PurchaseDto
import com.evtavik.smartrc.purchase.PurchaseLauncher
import com.evtavik.smartrc.server.RestApi
import com.evtavik.smartrc.server.mgmrps.MGMRPSService
import com.evtavik.smartrc.server.npsv5.NPSManager
import com.evtavik.smartrc.server.smd.RespGoodOrBad
import com.evtavik.smartrc.server.smd.SMDService
import com.evtavik.smartrc.server.xpg.EUXPService
import com.evtavik.smartrc.server.xpg.RespEuxpRelatedContents
import com.evtavik.smartrc.server.xpg.RespEuxpSynopsis
import com.evtavik.smartrc.server.scs.RespPurchaseState
import com.evtavik.smartrc.util.AppLog
import com.evtavik.smartrc.util.Utils2
import com.evtavik.smartrc.util.toRoundedIntAlt
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import com.evtavik.smartrc.comingsoon.ComingSoonFragment
import com.evtavik.smartrc.server.DefaultAGWResponse
import com.evtavik.smartrc.server.metv.METVService
import kotlinx.coroutines.CoroutineScope

class SynopsisPresenter(
    val view: SynopsisHeaderContract
) : CancelableCallManager(), SynopsisView {

    /**
     * SORT_BY_DEFAULT is never stored as a final order. displaySeriesList3 resolves it to
     * SORT_BY_1 for a series whose seriesEndYn is "Y" and to SORT_BY_LATEST otherwise.
     */
    companion object {
        private const val TAG = "SynopsisPresenter"

        private const val SORT_BY_DEFAULT = 11
        private const val SORT_BY_LATEST = 2
        private const val SORT_BY_1 = 1
    }

    /**
     * The adapter, layout manager and header are attached to the view while the presenter is being
     * built. view.recyclerView, view.headerView and a non-null view.viewContext must therefore be
     * ready before construction.
     */
    private val adapter = SynopsisListAdapter().also {
        view.recyclerView.adapter = it
    }
    private val layoutManager = MyLayoutManager(view.viewContext!!).also {
        view.recyclerView.layoutManager = it
    }
    /**
     * Because the header item is added first, it is position 0. trimToFirst keeps that item, and
     * both item decorations give it no offsets.
     */
    private val headerView = view.headerView.also {
        it.uiEventListener = HeaderActionListener()
        adapter.addItem(SynopsisHeaderItem(it))
    }
    /**
     * Only one of these two decorations is attached at a time. seriesDecoration goes with the
     * related-content grid, and tabDecoration goes with episode lists and empty results.
     */
    private val seriesDecoration = SeriesItemDecoration()
    private val tabDecoration = TabItemDecoration()

    /**
     * Key 100 holds the first related-info entry and key 101 the second. The same numbers serve as
     * tab tags and as pendingSortType values.
     */
    private val relatedInfoMap: MutableMap<Int, RespEuxpRelatedContents.RelatedInfo?> = mutableMapOf()
    private var synopsis: RespEuxpSynopsis? = null
    private var purchaseState: RespPurchaseState? = null
    private var dialog: Dialog? = null

    var mediaParams: UpdateParams? = null
        private set

    /**
     * Starts as SORT_BY_DEFAULT and may take mediaParams.sortOfEpisodeList in onSynopsisLoaded.
     * The first displaySeriesList3 replaces it with a resolved order.
     */
    private var sortType: Int = SORT_BY_DEFAULT
    private var selectedProduct: Product? = null
    private var optionProducts: List<Product>? = null
    private var productList: List<Product>? = null
    private var purchaseTargetProducts: List<Product>? = null
    private var userChoiceGood: Boolean? = null

    /**
     * Sent with every sort change on EventBus. The season chooser reads it to decide whether the
     * current order carries over to the next season. onSynopsisLoaded clears it when mediaParams
     * marks a title change.
     */
    private var sortChangedFromUser: Boolean = false
    /**
     * Null until a list is drawn, 0 while the episode list is showing, and 100 or 101 while a
     * related list is showing.
     */
    private var pendingSortType: Int? = null

    /**
     * Holds the rows removed for tablet landscape until portrait puts them back. Null means
     * nothing is saved.
     */
    private var savedItems: List<BaseItem>? = null

    /**
     * Parent of the coroutines in processRelatedContents and processMgmRecommend, which add it
     * with job!!. They can therefore run only after onSynopsisLoaded has created it. Cancelling it
     * stops them.
     */
    private var job: Job? = null
    /**
     * Set only through setLoading. While it is true, displaySeriesList3 leaves out episodes whose
     * salePriceWithVat is exactly 0.
     */
    var isVisible: Boolean = false
        private set

    /**
     * Only tablets react. Portrait restores the saved rows and the tab bar, and shows the expand
     * button when the synopsis runs past 4 lines. Landscape hides the tabs, saves and removes
     * every row but the header, and forces the synopsis text open with its button hidden.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        AppLog.debug(TAG, "onConfigurationChanged() ${newConfig?.orientation}")
        if (Utils2.isTablet2().not()) {
            return
        }
        if (newConfig?.orientation == Configuration.ORIENTATION_PORTRAIT) {
            headerView.tabContainerVisibility = View.VISIBLE
            restoreContentItems2()
            // Writes the user's own expanded choice back through the property, so it replaces the
            // forced expansion that landscape applied.
            headerView.synopsisExpandedByUser = headerView.synopsisExpandedByUser
            if (headerView.synopsisTextLines > 4) {
                headerView.synopsisExpandButtonVisibility = View.VISIBLE
            }
        } else {
            headerView.tabContainerVisibility = View.GONE
            clearContentItemsWithSave2()
            headerView.setSynopsisExpanded(true)
            headerView.synopsisExpandButtonVisibility = View.GONE
        }
    }

    /**
     * Draws the rate first with no user vote. It then asks the server for this user's vote on the
     * series and redraws only when the body reports success. A failure or an unsuccessful body
     * leaves the neutral rate. The call goes through enqueueCancelable, so cancelAllRetrofitCalls
     * in onSynopsisLoaded or destroy covers it.
     */
    private fun processBtvRate() {
        AppLog.debug(TAG, "processBtvRate()")
        updateBtvRate(null)
        // A synopsis without a series id sends an empty id.
        val params = SMDService.getQueryMap4GoodOrBad(synopsis?.content?.seriesId ?: "")
        enqueueCancelable(
            RestApi.getSmdService().requestGoodOrBad(params),
            object : Callback<RespGoodOrBad> {
                override fun onResponse(call: Call<RespGoodOrBad>, response: Response<RespGoodOrBad>) {
                    AppLog.debug(TAG, "processBtvRate::onResponse()")
                    response.body()?.apply {
                        takeIf { it.isSuccess() }?.also {
                            updateBtvRate(it.isLike())
                        }
                    }
                }

                override fun onFailure(call: Call<RespGoodOrBad>, t: Throwable) {
                    AppLog.error(TAG, "processBtvRate::onFailure")
                    t.printStackTrace()
                }
            },
            false
        )
    }

    /**
     * Adds the user's own vote to the counts from the synopsis before computing the like
     * percentage, and passes the vote to the header. Example: 7 likes, 2 dislikes and isLike true
     * give 8 of 10, a rate of 80. With no votes at all the rate is 0 rather than a division by
     * zero.
     */
    private fun updateBtvRate(isLike: Boolean?) {
        userChoiceGood = isLike
        var likeCount = synopsis?.btvLikeCount ?: 0
        var noGoodCount = synopsis?.btvNoGoodCount ?: 0
        AppLog.debug(TAG, "set isUserChoiceGood $isLike : $likeCount/$noGoodCount")

        when {
            isLike == true -> likeCount++
            isLike == false -> noGoodCount++
        }

        val sum = likeCount + noGoodCount

        AppLog.debug(TAG, "set isUserChoiceGood after calculation... $likeCount/$noGoodCount")

        val likeRate = when {
            // sum is converted to Float, so the division keeps fractions instead of truncating to
            // 0.
            sum > 0 -> likeCount / sum.toFloat() * 100
            else -> 0f
        }

        AppLog.debug(TAG, "set isUserChoiceGood likeRate... $likeRate")
        headerView.apply {
            btvRate = likeRate
            userChoiceGood = isLike
        }
    }

    /**
     * Fetches an id for the current episode and series and sends the share intent with it. Nothing
     * happens if no id comes back or the context is gone. Running under job means a new synopsis
     * cancels a pending request.
     */
    private fun processMgmRecommend() {
        AppLog.debug(TAG, "processMgmRecommend()")
        view.lifecycleScope?.launch(Dispatchers.Main + job!!) {
            val eid = synopsis?.content?.episodeId ?: ""
            val sid = synopsis?.content?.seriesId ?: ""
            MGMRPSService.getMgmId(eid, sid)?.mgmId?.also { mgmId ->
                view.viewContext?.let { context ->
                    ShareHelper(context).sendMgmRecommendIntent(sid, eid, mgmId)
                }
            }
        }
    }

    /**
     * Fetches the benefit info and shows its coupon and point rates in a RecommendSendingDialog.
     * The dialog's result is read only when it is dismissed. The recommendation is sent after the
     * dialog closes, and the chosen button's label is logged in both cases.
     */
    private fun showCouponDialog() {
        AppLog.debug(TAG, "processMgmRecommend()")
        view.lifecycleScope?.launch(Dispatchers.Main) {
            MGMRPSService.getBenefitInfo()?.also { info ->
                val context = view.viewContext ?: return@launch
                RecommendSendingDialog(context).apply {
                    discountRate = info.couponValue
                    pointRate = info.bpoint
                    setOnDismissListener { di ->
                        // button 1 is the "recommend and get benefit" button
                        val label = if (di is RecommendSendingDialog && di.result == 1) {
                            processMgmRecommend()
                            "추천하고 혜택 받기"
                        } else {
                            "닫기"
                        }
                        MenuNaviBuilder()
                            .setPageId("/popup")
                            .setActionId("click.popup.button")
                            .setActionBody(
                                MenuNaviActionBodyItem().apply {
                                    category = label
                                }
                            )
                            .send()
                    }
                }.show()
            }
        }
    }

    /**
     * Loads related contents under job, passes the map to the view, and then builds the header
     * tabs. Tag 0 is added when there is a series. Tag 100 is added when any related info arrived.
     * Tag 101 is added only if that still leaves fewer than two tabs. Without a series, the first
     * related list is drawn at once and pendingSortType becomes 100. If no tab was produced, one
     * related tab over an empty list is shown.
     */
    private fun processRelatedContents(synopsis: RespEuxpSynopsis) {
        AppLog.debug(TAG, "processRelatedContentsAndTabs()")
        view.lifecycleScope?.launch(Dispatchers.Main + job!!) {
            // Cleared before the request, so an invalid or failed response leaves the map empty.
            relatedInfoMap.clear()
            EUXPService.getRelatedContents(synopsis)?.takeIf { it.isValid() }?.let {
                relatedInfoMap.apply {
                    // Key 100 is put even when relatedInfos is null, so any valid response makes
                    // the map non-empty, possibly with a null value.
                    put(100, it.relatedInfos?.get(0))
                    it.relatedInfos?.takeIf { it -> it.size > 1 }?.apply {
                        put(101, get(1))
                    }
                }
            }
            // Null values pass through as they are (key 100 may hold null).
            @Suppress("UNCHECKED_CAST")
            view.showRelatedContents(relatedInfoMap.toMap() as Map<Int, RespEuxpRelatedContents.RelatedInfo>)

            val tabData = mutableListOf<Pair<String, Any>>()

            if (synopsis.hasSeries()) {
                tabData.add(Pair("회차", 0))
            }

            if (relatedInfoMap.isNotEmpty()) {
                // A title uses the subtitle of the first related entry, falling back to the fixed
                // label. Episodes always use the fixed label.
                val label = if (synopsis.content?.isTitle == true) {
                    relatedInfoMap[100]?.subTitle ?: "함께 많이 본 작품"
                } else {
                    "함께 많이 본 작품"
                }.also {
                    tabData.add(Pair(it, 100))
                }
                if (synopsis.hasSeries().not()) {
                    showRelatedList(relatedInfoMap[100])
                    pendingSortType = 100
                }

                // With a series, the tabs are already 0 and 100, so 101 is added only for content
                // without a series.
                if (tabData.size < 2) {
                    relatedInfoMap[101]?.also {
                        tabData.add(Pair(it.subTitle ?: "비슷한 영화", 101))
                    }
                }
            }

            // Reached only when there is no series and the map is empty.
            if (tabData.isEmpty()) {
                tabData.add(Pair("비슷한 영화", 100))
                showRelatedList(null)
                pendingSortType = 100
            }

            headerView.tabs = tabData
            headerView.tabSelectedListener = TabListener()
            view.scrollToItem(0)
        }
    }

    /**
     * Tag 0 rebuilds the episode list with the current sortType. Tags 100 and 101 draw that
     * related list and store the tag in pendingSortType. A log item is built only for these three
     * tags, and every selection then scrolls to the tab's position, or 0 without a tab.
     */
    inner class TabListener : TabLayout.OnTabSelectedListener {

        override fun onTabReselected(tab: TabLayout.Tab?) {
            AppLog.debug(TAG, "onTabReselected() ${tab?.text}")
        }

        override fun onTabUnselected(tab: TabLayout.Tab?) {
            AppLog.debug(TAG, "onTabUnselected() ${tab?.text}")
        }

        override fun onTabSelected(tab: TabLayout.Tab?) {
            AppLog.debug(TAG, "onTabSelected() ${tab?.tag}")
            synopsis?.also { synopsis ->

                val onClickListener: (Int) -> Unit = { type: Int ->
                    showRelatedList(relatedInfoMap[type])
                    pendingSortType = type
                }
                val naviItem = when (tab?.tag) {
                    0 -> {
                        displaySeriesList3(synopsis, sortType)
                        MenuNaviActionBodyItem().apply {
                            config = "sequence"
                        }
                    }
                    100, 101 -> {
                        onClickListener(tab!!.tag as Int)
                        MenuNaviActionBodyItem().apply {
                            config = "relevance_contents"
                        }
                    }
                    else -> null
                }
                naviItem?.also { item ->
                    MenuNaviBuilder()
                        .setPageId("/synopsis")
                        .setActionId("click.tab.series")
                        .setActionBody(item)
                        .apply {
                            PlaybackLogger.applyParams(this, PlaybackLogger.params)
                        }
                }
            }
            view.scrollToItem(tab?.position ?: 0)
        }
    }

    /**
     * Replaces every row after the header. When info has blocks, each block becomes a grid cell.
     * When info is null or its blocks are null or empty, a single empty-message row is added. The
     * grid expands the layout manager and uses seriesDecoration, while the empty row spans the
     * width under tabDecoration. Example: a title on a tablet with no blocks shows the one-line
     * message, and a phone shows the two-line form.
     */
    private fun showRelatedList(info: RespEuxpRelatedContents.RelatedInfo?) {
        view.recyclerView.apply {
            removeItemDecoration(seriesDecoration)
            removeItemDecoration(tabDecoration)
        }
        adapter.trimToFirst()
        val blocks = info?.blocks?.takeIf { it.isNotEmpty() }
        if (blocks != null) {
            blocks.forEach {
                adapter.addItem(
                    GridContentItem(
                        block = it,
                        menuNaviRaceItem = mediaParams?.menuNaviRaceItem,
                        sessionId = info.sessionId,
                        cwCallId = info.cwCallId,
                        blockId = mediaParams?.menuId,
                        blockTitle = mediaParams?.menuName
                    )
                )
            }
            // With isExpanded, MyLayoutManager gives each cell 4 of 12 spans on phones and 3 on
            // tablets, which fits 3 or 4 cells per row.
            layoutManager.isExpanded = true
            view.recyclerView.addItemDecoration(seriesDecoration)
        } else {
            val emptyText = when {
                synopsis?.content?.isTitle == true -> {
                    when {
                        Utils2.isTablet2() -> "이 작품과 비슷한 영화를 찾을 수 없습니다."
                        else -> "이 작품과 비슷한 영화를\n찾을 수 없습니다."
                    }
                }
                else -> "결과가 없습니다."
            }
            adapter.addItem(EmptyItem(emptyText))
            layoutManager.isExpanded = false
            view.recyclerView.addItemDecoration(tabDecoration)
        }

        // tablet in landscape shows only the header
        when {
            // On a tablet in landscape the rows just built go straight into savedItems, and
            // rotating to portrait brings them back.
            Utils2.isTablet2() && MediaUtils.isLandscape(view.viewContext as? Activity) -> {
                clearContentItemsWithSave2()
            }
            else -> {
                adapter.notifyDataSetChanged()
            }
        }
    }

    /**
     * Saves only when there are rows beyond the header. Otherwise savedItems keeps whatever it
     * already held.
     */
    private fun clearContentItemsWithSave2() {
        // Keep 1st element
        AppLog.debug(TAG, "clearContentItemsWithSave()")
        adapter.items?.takeIf { it.size > 1 }?.also {
            // toList copies the rows, so trimming the adapter next does not empty the saved list.
            savedItems = it.subList(1, it.size).toList()
        }
        adapter.trimToFirst()
        adapter.notifyDataSetChanged()
    }

    /**
     * Appends after the rows already present, then clears savedItems, so a second call adds
     * nothing.
     */
    private fun restoreContentItems2() {
        AppLog.debug(TAG, "restoreContentItems()")
        savedItems?.forEach {
            adapter.addItem(it)
        }
        savedItems = null
        adapter.notifyDataSetChanged()
    }

    /**
     * Only stored here. onSynopsisLoaded, list building and purchase read it later, so params that
     * arrive after a load apply only from the next load or action.
     */
    override fun onMediaChanged(params: UpdateParams?) {
        mediaParams = params
    }

    /**
     * Drops everything from the previous synopsis before drawing the new one: pending calls,
     * coroutines under the old job, related info, purchase state, product choices, the rows after
     * the header and the header texts.
     */
    override fun onSynopsisLoaded(synopsis: RespEuxpSynopsis) {
        AppLog.debug(TAG, "start()")
        cancelAllRetrofitCalls()
        job?.cancel()
        job = SupervisorJob()
        relatedInfoMap.clear()
        setPurchaseState(null)
        selectedProduct = null
        optionProducts = null
        purchaseTargetProducts = null
        // Uses the episode sort carried by mediaParams when there is one, and otherwise keeps the
        // current sortType.
        sortType = mediaParams?.sortOfEpisodeList ?: sortType
        if (mediaParams?.isTitleChanged == true) {
            sortChangedFromUser = false// clear it
        }
        this.synopsis = synopsis
        adapter.trimToFirst()
        headerView.apply {
            euxpData = synopsis
            // True when either seeing-path flag is set, and false without params.
            closedOrOksusuPossession = mediaParams?.let { it.isSeeingPath98 || it.isSeeingPath1027 } ?: false
            purchaseButtonText = null
            purchaseButtonPriceText = null
            tipVisibility = View.GONE
            ppmProductName = null
            productDescriptionText = null
            omniPackDescriptionText = null
            promotionPPMDescription = null
            // Detaches the previous TabListener. processRelatedContents attaches a new one
            // together with the new tabs.
            tabSelectedListener = null
        }

        processBtvRate()
        // The episode list is drawn now only for a series. Otherwise the list comes from
        // processRelatedContents.
        if (synopsis.hasSeries()) {
            displaySeriesList3(synopsis, sortType)
        }
        processRelatedContents(synopsis)
    }

    inner class HeaderActionListener : SynopsisHeaderView.UiEventListener {

        /**
         * Needs pairing, and without it shows the connect popup. Two box kinds get a not-supported
         * dialog. For other boxes, the watch request is sent only when the selected product is
         * direct-view, the synopsis needs a block or a free ground-wave exception, or purchase is
         * explicitly unavailable. Otherwise the purchase guide is shown first.
         */
        override fun onWatchInBtv() {
            AppLog.debug(TAG, "onClickWatchInBtv()")
            MenuNaviBuilder()
                .setPageId("/synopsis")
                .setActionId("click.contents.watch_btv")
                .apply {
                    PlaybackLogger.applyParams(this, PlaybackLogger.params)
                }
            if (NPSManager.isPaired()) {
                when {
                    NPSManager.isAtlantaSTB() -> showAtlantaNotSupportDialog()
                    NPSManager.isBtvAir() -> showBtvAirNotSupportDialog()
                    else -> {
                        if (selectedProduct?.isDirectView() != true &&
                            synopsis?.needBlock() != true &&
                            synopsis?.isFreeGroundWaveExceptionNeeded() != true &&
                            synopsis?.isPurchaseAvailable != false
                        ) {
                            showPurchaseGuidePopup()
                        } else {
                            // Takes the selected product's resolution id, then the synopsis' id
                            // for the box, and finally an empty id.
                            val resolutionId = selectedProduct?.getEpisodeResolutionId()
                                ?: synopsis?.availableEpisodeResolutionIdForStb ?: ""
                            with(view.mediaView) {
                                // A live stream is paused before handing over. The position is 0
                                // when there is no media view or control panel.
                                if (this != null && this.isLiveStream()) {
                                    pause()
                                }
                                val currentPosition = this?.getControlPanel()?.getSeekPosition() ?: 0
                                WatchOnTvHelper(view.viewContext!!).start(resolutionId, currentPosition)
                            }
                        }
                    }
                }
            } else {
                showConnectPopup()
            }
        }

        override fun onPurchase() {
            AppLog.debug(TAG, "onClickPurchase()")
            processPurchase2()
        }

        /**
         * Requires a network and pairing. The RatingDialog starts from the user's current vote,
         * and its result comes back through RatingResultListener.
         */
        override fun onRating() {
            AppLog.debug(TAG, "onClickRating()")
            val networkState = Global.getInstance().getNetworkState2()
            when {
                networkState != null && networkState != NetworkType.NONE -> {
                    if (NPSManager.isPaired()) {
                        dialog = RatingDialog(view.viewContext!!)
                            .apply {
                                setSynopsis(this@SynopsisPresenter.synopsis)
                                userChoiceGood = this@SynopsisPresenter.userChoiceGood
                                listener = RatingResultListener(this@SynopsisPresenter)
                            }
                        dialog?.show()
                    } else {
                        showConnectPopup()
                    }
                }
                else -> {
                    dialog = MediaUtils.createDialog(view.viewContext, R.string.popup_network_error_title, R.string.popup_network_error_sub_title)
                }
            }
        }

        /**
         * The coupon path needs pairing, a synopsis marked as recommendable, and content that is
         * neither free nor a free movie PPM. That path opens the benefit dialog, and every other
         * case sends a plain share intent.
         */
        override fun onRecommend() {
            AppLog.debug(TAG, "onClickRecommend()")
            val couponExists = NPSManager.isPaired() && synopsis?.content?.isRecommendationAvailable == true
                && (synopsis?.isFree != true && synopsis?.isFreeMoviePPM != true)
            MenuNaviBuilder()
                .setPageId("/synopsis")
                .setActionId("click.contents.share")
                .setActionBody(
                    MenuNaviActionBodyItem().apply {
                        category = "추천하기"
                        config = if (couponExists) "Y" else "N"
                    }
                )
                .apply {
                    PlaybackLogger.applyParams(this, PlaybackLogger.params)
                }
            if (couponExists) {
                showCouponDialog()
            } else {
                view.viewContext?.also { context ->
                    ShareHelper(context).sendShareIntent(
                        synopsis?.content?.seriesId ?: "",
                        synopsis?.content?.episodeId ?: "",
                        false
                    )
                }
            }
        }

        /**
         * Opens the chooser only when more than one option exists. The choice comes back through
         * PlayOptionListener.
         */
        override fun onPlayOption() {
            AppLog.debug(TAG, "onClickPlayOption()")
            if ((optionProducts?.size ?: 0) > 1) {
                PlayOptionDialog(view.viewContext!!)
                    .apply {
                        products = optionProducts
                        selectedProduct = this@SynopsisPresenter.selectedProduct
                        listener = PlayOptionListener(this@SynopsisPresenter)
                    }
                    .show()
            }
        }

        override fun onFavorite() {
            AppLog.debug(TAG, "onClickFavorite()")
            if (NPSManager.isPaired()) {
                processFavorite2()
            } else {
                showConnectPopup()
            }
        }
    }

    /**
     * Works from the last purchase state: any bookmarkYn other than "Y" counts as not yet a
     * favorite, so the request adds it. Nothing happens before onPurchaseStateChanged has supplied
     * a state.
     */
    private fun processFavorite2() {
        AppLog.debug(TAG, "processFavorite()")
        purchaseState?.let { state ->
            val to = state.bookmarkYn != "Y"
            processFavorite(to, state)
            MenuNaviBuilder()
                .setPageId("/synopsis")
                .setActionId("click.contents.pick")
                .setActionBody(
                    MenuNaviActionBodyItem().apply {
                        config = if (to) "pick" else "un-pick"
                    }
                )
                .apply {
                    PlaybackLogger.applyParams(this, PlaybackLogger.params)
                }
        }
    }

    /**
     * Stops with a message when there is no network, no pairing or no product list. It then picks
     * a cart type and price id. A monthly entry menu looks for the PPM product matching
     * mediaParams.productId, with an empty id if none matches. A direct-view product, or no OMNI
     * pack, buys the first purchase target when every product is available; that also overrides
     * seriesId and the video type. All other cases send an empty product id. The result returns
     * through callbackPurchase.
     */
    private fun processPurchase2() {
        AppLog.debug(TAG, "processPurchase()")
        val networkState = Global.getInstance().getNetworkState2()
        if (networkState == null || networkState == NetworkType.NONE) {
            MediaUtils.createDialog(view.viewContext, R.string.my_noti, R.string.exception_error_text)
            return
        }
        if (NPSManager.isPaired().not()) {
            showConnectPopup()
            return
        }
        if (productList.isNullOrEmpty()) {
            MediaUtils.showMessageDialog(view.viewContext!!, "구매 불가", "일시적으로 서비스가 중단되어\n구매하실 수 없는 상품입니다.")
            return
        }
        var seriesId = synopsis?.content?.seriesId ?: ""
        var payType: String? = null
        val (cartType: String, productId: String?) = when {
            mediaParams?.isEntryMenuMonthly == true -> {
                val pid = mediaParams?.productId?.let { findPid ->
                    AppLog.debug(TAG, "processPurchase() findPid : $findPid")
                    synopsis?.findProduct(findPid)?.takeIf { it.isPPM }?.productPriceId ?: ""
                } ?: ""
                AppLog.debug(TAG, "processPurchase() found pid : $pid")
                Pair<String, String?>("30", pid)
            }
            selectedProduct?.isDirectView() == true || purchaseState?.omniPackInfo == null -> {
                if (productList.isAllAvailable()) {
                    val target = purchaseTargetProducts?.firstOrNull()
                    // A blank series id on the target keeps the synopsis' series id.
                    target?.getSeriesId()?.takeIf { it.isNotBlank() }?.also {
                        seriesId = it
                    }
                    payType = "03"
                    Pair<String, String?>("41", target?.getPriceId())
                } else {
                    Pair<String, String?>("10", "")
                }
            }
            else -> {
                Pair<String, String?>("10", "")
            }
        }
        // The episode ids of the purchase targets, joined by commas.
        val epids = productList?.let {
            it.getPurchaseTargetEpisodeIdsWithComma()
        } ?: synopsis?.content?.episodeId ?: ""
        // payType is set only in the all-available branch. Otherwise the video type depends on
        // whether the content is a title.
        val videoType = when {
            payType != null -> payType
            synopsis?.content?.isTitle == true -> "01"
            else -> "02"
        }
        val dto = PurchaseDto(
            epids,
            seriesId,
            videoType,
            cartType,
            synopsis?.content?.title ?: "",
            when {
                synopsis?.content?.isTitle == true -> ""
                else -> synopsis?.content?.broadcastSequenceText ?: ""
            },
            productId,
            false,
            exceptPid = productList?.getFirstSelectedId() ?: "",
            serviceType = mediaParams?.serviceType,
            genreCode = synopsis?.content?.metaType,
            menuId = mediaParams?.menuId,
            menuName = mediaParams?.menuName,
            position = mediaParams?.viewholderPosition,
            menuNaviRaceItem = mediaParams?.menuNaviRaceItem
        )

        PurchaseLauncher(this::callbackPurchase).launch(
            view.viewContext!!,
            dto
        )

        MenuNaviBuilder()
            .setPageId("/synopsis")
            .setActionId("click.contents.order")
            .apply {
                PlaybackLogger.applyParams(this, PlaybackLogger.params)
            }
    }

    /**
     * Cancels the coroutines and the calls, then dismisses any dialog kept in dialog through
     * onRetry.
     */
    override fun destroy() {
        AppLog.debug(TAG, "destroy()")
        job?.cancel()
        cancelAllRetrofitCalls()
        onRetry()
    }

    /**
     * An unchanged sort is ignored, so sortChangedFromUser is not touched. Example: the episode
     * list is showing in SORT_BY_LATEST and SORT_BY_1 arrives; the list is redrawn
     * first-episode-first and scrolled to the top.
     */
    override fun updateItemState(sortType: Int, isFromUserInteraction: Boolean) {
        AppLog.debug(TAG, "notifyEpisodeListSortChanged() $sortType")
        if (this.sortType != sortType) {
            sortChangedFromUser = isFromUserInteraction
            // pendingSortType is 0 only after displaySeriesList3 has run. It is null before any
            // list is shown, and 100 or 101 while a related list is shown.
            // In those cases the new sort is only stored, for the next displaySeriesList3 to use.
            val synopsis = if (pendingSortType != 0) null else synopsis
            if (synopsis != null) {
                this.sortType = sortType
                displaySeriesList3(synopsis, sortType)
                layoutManager.scrollToPosition(0)
            } else {
                this.sortType = sortType
            }
        }
    }

    /**
     * Only a real change does work. The list is redrawn because isVisible decides whether
     * zero-price episodes are listed.
     */
    override fun setLoading(isVisible: Boolean) {
        if (this.isVisible != isVisible) {
            this.isVisible = isVisible
            val synopsis = if (pendingSortType != 0) null else synopsis
            if (synopsis != null) {
                displaySeriesList3(synopsis, sortType)
            }
        }
    }

    /**
     * Rebuilds the rows after the header. It adds a SeriesItemsHeader, then one SeriesItem per
     * episode that passes the price filter, then an empty row when none pass or a footer when some
     * were left out. Afterwards it stores the resolved sort, posts it on EventBus if it changed,
     * and sets pendingSortType to 0 to mark the episode list as showing.
     */
    private fun displaySeriesList3(
        synopsis: RespEuxpSynopsis,
        sortType: Int
    ) {
        AppLog.debug(TAG, "displaySeriesList()")

        // Example: SORT_BY_DEFAULT with seriesEndYn "Y" becomes SORT_BY_1, and with any other
        // value becomes SORT_BY_LATEST. SORT_BY_1 and SORT_BY_LATEST pass through unchanged.
        val finalSortType = when (sortType) {
            SORT_BY_DEFAULT -> when (synopsis.content?.seriesEndYn) {
                "Y" -> SORT_BY_1
                else -> SORT_BY_LATEST
            }
            else -> sortType
        }

        view.recyclerView.apply {
            this@SynopsisPresenter.layoutManager.isExpanded = false
            removeItemDecoration(seriesDecoration)
            removeItemDecoration(tabDecoration)
            addItemDecoration(tabDecoration)
        }
        adapter.trimToFirst()
        val header = SeriesItemsHeader().also {
            // The season name is shown only when there is more than one season, the same condition
            // under which SeriesListCallback opens the season chooser.
            if ((synopsis.seasons?.size ?: 0) > 1) {
                it.seasonName = synopsis.content?.seasonName
            }
            it.sort = finalSortType
            it.clickListener = SeriesListCallback(synopsis, this@SynopsisPresenter)
            adapter.addItem(it)
        }
        var size = 0
        var count = 0
        val series = synopsis.content?.series
        if (synopsis.content != null && series != null) {
            size = series.size
            val title = synopsis.content!!.title ?: ""
            // SORT_BY_1 keeps the order of content.series, and every other sort walks it
            // backwards. Example: episodes e1, e2, e3 are listed as e3, e2, e1 for SORT_BY_LATEST.
            when (finalSortType) {
                SORT_BY_1 -> {
                    series.forEach {
                        // With isVisible false every episode is kept. With it true, only episodes
                        // with a null or non-zero salePriceWithVat are kept.
                        if (!isVisible || it.salePriceWithVat == null || it.salePriceWithVat != 0) {
                            SeriesItem(title, it).apply {
                                // Marks the row whose episode id matches the synopsis' own
                                // episode.
                                setCurrentItem(getEpisodeId() == synopsis.content?.episodeId)
                                setClosedPossession(mediaParams?.isSeeingPath98 ?: false)
                                setClosedProductType(mediaParams?.closedProductType)
                            }.also {
                                adapter.addItem(it)
                                count++
                            }
                        }
                    }
                }
                else -> {
                    for (index in size - 1 downTo 0) {
                        series[index].let { item ->
                            if (!isVisible || item.salePriceWithVat == null || item.salePriceWithVat != 0) {
                                SeriesItem(title, item).apply {
                                    setCurrentItem(getEpisodeId() == synopsis.content?.episodeId)
                                    setClosedPossession(mediaParams?.isSeeingPath98 ?: false)
                                    setClosedProductType(mediaParams?.closedProductType)
                                }.also {
                                    adapter.addItem(it)
                                    count++
                                }
                            }
                        }
                    }
                }
            }
        }
        // episodeCount is the number of rows kept, not the series size. The sort control is hidden
        // for 0 or 1 rows.
        header.apply {
            episodeCount = count
            isSortHidden = count <= 1// no sort
        }

        // With no rows kept, the empty row carries the notice only when the filter removed
        // episodes, that is when isVisible is true and size > 0; otherwise its text is null.
        // Example: 5 episodes with 0 kept gives the notice, and 5 with 2 kept gives a footer.
        if (count == 0) {
            adapter.addItem(
                SeriesEmptyItem(
                    when {
                        isVisible && size > 0 ->
                            view.viewContext?.run {
                                getString(
                                    when {
                                        Utils2.isTablet2() -> R.string.player_ground_wave_content_inform2
                                        else -> R.string.player_ground_wave_content_inform
                                    }
                                )
                            }
                        else -> null
                    }
                )
            )
        } else if (count < size) {
            adapter.addItem(SeriesFooterItem())
        }

        // Compared before assigning, so a post happens only when the resolved order differs from
        // the stored one. This includes the first resolution of SORT_BY_DEFAULT.
        if (this.sortType != finalSortType) {
            EventBus.getDefault().post(
                MediaFragment.EventMessage(10).apply {
                    bundle = Bundle().apply {
                        putInt("sortOfEpisodes", finalSortType)
                        putBoolean("sortChangedFromUser", sortChangedFromUser)
                    }
                }
            )
        }

        this.sortType = finalSortType

        // tablet in landscape shows only the header
        when {
            Utils2.isTablet2() && MediaUtils.isLandscape(view.viewContext as? Activity) -> {
                this.clearContentItemsWithSave2()
            }
            else -> {
                this.adapter.notifyDataSetChanged()
            }
        }
        // Set last, once the rows exist, so later sort and loading changes know the episode list
        // is showing.
        this.pendingSortType = 0
    }

    /**
     * Offers the latest order and the first-episode order, with the current sortType pre-selected.
     * Picking a row marks the change as the user's and redraws with that value directly, even if
     * it equals the current sort.
     */
    private fun showBottomChooserDialog4EpisodeListSort() {
        AppLog.debug(TAG, "showBottomChooserDialog4EpisodeListSort()")
        BottomChooserDialog(view.viewContext!!)
            .apply {
                val list = mutableListOf<BottomChooserDialog.ChooserItem>()
                listOf(
                    SORT_BY_LATEST to "최신순",
                    SORT_BY_1 to "1회부터"
                ).forEach {
                    BottomChooserDialog.ChooserItem().apply {
                        value = it.first
                        subtitle = it.second
                        // Since displaySeriesList3 stores only resolved orders, the match fails
                        // only before any episode list has been drawn.
                        isSelected = (value == this@SynopsisPresenter.sortType)
                        if (isSelected) {
                            selectedItem = this
                        }
                    }.also {
                        list.add(it)
                    }
                }
                items = list
                choiceListener = object : BottomChooserDialog.OnChoiceListener {
                    override fun onChoiceSelected(choice: BottomChooserDialog.ChooserItem) {
                        this@SynopsisPresenter.synopsis?.takeIf { choice.value is Int }?.also {
                            this@SynopsisPresenter.sortChangedFromUser = true
                            this@SynopsisPresenter.displaySeriesList3(it, choice.value as Int)
                        }
                    }
                }
            }
            .also {
                it.show()
            }
    }

    /**
     * Lists one row per season. A row's value is the episode id, its key is the series id, and its
     * label is the season name or a numbered fallback from sortSeq. The current series is
     * pre-selected. Picking the current series does nothing. Picking another posts an
     * EventMessage(0) with UpdateParams marked as a title change.
     */
    private fun showBottomChooserDialog4Season(seasonEpisodeList: List<RespEuxpSynopsis.Season>) {
        AppLog.debug(TAG, "showBottomChooserDialog4Season()")
        BottomChooserDialog(view.viewContext!!)
            .apply {
                val list = mutableListOf<BottomChooserDialog.ChooserItem>()
                seasonEpisodeList.forEach {
                    BottomChooserDialog.ChooserItem().apply {
                        value = it.episodeId
                        key = it.seriesId
                        subtitle = it.seasonName ?: "시즌 ${it.sortSeq}"
                        isSelected = (it.seriesId == this@SynopsisPresenter.synopsis?.content?.seriesId)
                        if (isSelected) {
                            selectedItem = this
                        }
                    }.also { chooser ->
                        list.add(chooser)
                    }
                }
                items = list
                choiceListener = object : BottomChooserDialog.OnChoiceListener {
                    override fun onChoiceSelected(choice: BottomChooserDialog.ChooserItem) {
                        this@SynopsisPresenter.synopsis?.also {
                            if (choice.value is String && choice.key != it.content?.seriesId) {
                                EventBus.getDefault().post(MediaFragment.EventMessage(0).apply {
                                    // After a user sort change, no episode sort is sent, and
                                    // serviceType is "Y" only for SORT_BY_LATEST. Otherwise
                                    // SORT_BY_DEFAULT and "C" are sent. Example: the user chose
                                    // first-episode order, so null and null are sent.
                                    val (sortOfEpisodeList, sort) = when {
                                        this@SynopsisPresenter.sortChangedFromUser ->
                                            Pair<Int?, String?>(
                                                null,
                                                if (this@SynopsisPresenter.sortType == SORT_BY_LATEST) "Y" else null
                                            )
                                        else -> Pair<Int?, String?>(SORT_BY_DEFAULT, "C")
                                    }
                                    bundle = Bundle().apply {
                                        putSerializable(
                                            "updateParams",
                                            UpdateParams(
                                                keyId = choice.value as String,
                                                sortOfEpisodeList = sortOfEpisodeList,
                                                serviceType = sort,
                                                isTitleChanged = true,
                                            )
                                        )
                                    }
                                })
                            }
                        }
                    }
                }
            }
            .also {
                it.show()
            }
    }

    /**
     * Logs the page view and stores the dialog in dialog, so onRetry and destroy can dismiss it.
     */
    private fun showAtlantaNotSupportDialog() {
        MenuNaviBuilder()
            .setPageId("/atlanta")
            .setActionId("page_show")
            .setActionBody(
                MenuNaviActionBodyItem().apply {
                    config = "이용제한"
                }
            )
            .send()

        dialog = CommonDialog.Builder()
            .create(view.viewContext)
            ?.setTitle(Utils2.getString(R.string.not_support_popup_title))
            ?.setDescription(Utils2.getString(R.string.atlanta_not_support_message))
            ?.setMessage(Utils2.getString(R.string.atlanta_not_support_sub_message))
            ?.setSecondButton(Utils2.getString(R.string.confirm), CancelDialogListener())
            ?.show4()
    }

    private inner class CancelDialogListener : CommonDialog.OnButtonClickListener {
        override fun onClick(dlg: CommonDialog) {
            dlg.dismiss()
        }
    }

    private fun showBtvAirNotSupportDialog() {
        MenuNaviBuilder()
            .setPageId("/btv_air")
            .setActionId("page_show")
            .setActionBody(
                MenuNaviActionBodyItem().apply {
                    config = "이용제한"
                }
            )
            .send()
        dialog = CommonDialog.Builder()
            .create(view.viewContext)
            ?.setTitle(Utils2.getString(R.string.not_support_popup_title))
            ?.setDescription(Utils2.getString(R.string.btv_air_not_support_message))
            ?.setSecondButton(Utils2.getString(R.string.confirm), CloseDialogListener())
            ?.show4()
    }

    private inner class CloseDialogListener : CommonDialog.OnButtonClickListener {
        override fun onClick(dlg: CommonDialog) {
            dlg.dismiss()
        }
    }

    /**
     * Stores the selection, the options and the full list for the purchase, play-option and
     * favorite actions. When MediaUtils returns a block pair, the header shows the unavailable
     * state and purchaseTargetProducts keeps its previous value. Without a block, the targets are
     * recomputed and shown. Unpaired devices outside path 98 then get a connect label on the
     * purchase button, unless the synopsis needs a block without the N-screen condition.
     */
    override fun showProductOptions(selected: Product?, options: List<Product>?, list: List<Product>) {
        AppLog.debug(TAG, "updateProduct()")
        AppLog.debug(TAG, list.toString())

        selectedProduct = selected
        optionProducts = options
        productList = list

        val block = MediaUtils.getBlockPair(mediaParams, synopsis, selected)
        if (block != null) {
            headerView.displayForUnavailable(block.first, block.second)
        } else {
            purchaseTargetProducts = findPurchaseTargetProducts(list, selected, options)
            AppLog.debug(TAG, "current:$selected, purchaseTargetProducts:$purchaseTargetProducts")
            headerView.updateProduct(selected, optionProducts, purchaseTargetProducts)
        }

        headerView.tipVisibility = View.GONE
        val omniPack = purchaseState?.omniPackInfo
        if (block == null) {
            // The default tip about watching on the box too is set only for an unpurchased
            // selection, an empty description and a paired device. The branches below can
            // overwrite it.
            if ((selected?.isPurchased() != true)) {
                if (headerView.productDescriptionText.isNullOrEmpty() && NPSManager.isPaired()) {
                    headerView.productDescriptionText = "구매 후 B tv에서도 보실 수 있어요!"
                    headerView.tipVisibility = View.VISIBLE
                }
            }

            // Checked in this order: path 98, path 1027, free content without a purchasable
            // selection, no selection with an OMNI pack, and no selection with some available
            // item. Example: free content whose selection is high resolution shows the
            // not-on-mobile text.
            if (mediaParams?.isSeeingPath98 == true) {
                headerView.productDescriptionText = "이전 B tv 소장 VOD로 시청 가능"
                headerView.tipVisibility = View.GONE
            } else if (mediaParams?.isSeeingPath1027 == true) {
                headerView.productDescriptionText = "oksusu 소장 VOD로 시청 가능"
                headerView.tipVisibility = View.GONE
            } else if (selected?.isPurchaseAvailable() != true && synopsis?.isFree == true) {
                headerView.apply {
                    tipVisibility = View.GONE
                    ppmProductName = null
                    purchaseButtonText = null
                    promotionPPMDescription = null
                    productDescriptionText =
                        when (selected?.isHighResolution()) {
                            true -> "콘텐츠 제공사 요청으로 모바일에서는 시청 불가"
                            else -> "무료 시청 가능"
                        }
                }
            } else if (selected == null && omniPack != null) {
                headerView.apply {
                    tipVisibility = View.VISIBLE
                    productDescriptionText = "OMNI 팩으로 구매 가능"
                    omniPackDescriptionText = omniPack.descriptionInSynopsis
                }
            } else if (selected == null && list.hasAvailableItem()) {
                headerView.apply {
                    tipVisibility = View.VISIBLE
                    productDescriptionText = "이용권 구독 시 모바일, B tv에서 무료로 보실 수 있어요!"
                    list.findSeriesPurchaseProduct().also {
                        promotionPPMDescription = it?.getDDayLabel()
                    }
                }

            }
        }
        if ((mediaParams?.isSeeingPath98 != true) && !NPSManager.isPaired()) {
            if (synopsis?.needBlockWithoutNScreenCondition() == true) {
                headerView.purchaseButtonText = null
            } else {
                headerView.purchaseButtonText = "B tv 연결하기"
                headerView.playOptionVisibility = View.GONE
            }
        }
    }

    /**
     * The favorite mark follows bookmarkYn. A null state shows no favorite.
     */
    private fun setPurchaseState(state: RespPurchaseState?) {
        purchaseState = state
        headerView.favorite = state?.bookmarkYn == "Y"
    }

    /**
     * Dismisses only the dialog last stored in dialog. The play-option, rating-free and bottom
     * chooser dialogs shown directly are not tracked here.
     */
    override fun onRetry() {
        dialog?.apply {
            dismiss()
        }
        dialog = null
    }

    /**
     * The favorite toggle reads this stored state, so the favorite button does nothing until a
     * state has arrived here.
     */
    override fun onPurchaseStateChanged(data: RespPurchaseState) {
        AppLog.debug(TAG, "updateMeTvData()")
        setPurchaseState(data)
    }

    private inner class ConnectPopupCancelListener : CommonDialog.OnButtonClickListener {

        override fun onClick(dlg: CommonDialog) {
            MenuNaviBuilder()
                .setPageId("/home")
                .setActionId("click.cancel.button")
                .setActionBody(
                    MenuNaviActionBodyItem().apply {
                        result = "btv연결안함"
                        category = "연결안내"
                    }
                )
                .send()
            dlg.dismiss()
        }
    }

    /**
     * Logs the page view and adds an extra message when the connected box is terminated.
     * Confirming logs the click, asks the view to refresh and dismisses. Cancel goes through
     * ConnectPopupCancelListener.
     */
    private fun showConnectPopup() {
        MenuNaviBuilder()
            .setActionId("page_show")
            .setPageId("/connect_popup")
            .setActionBody(
                MenuNaviActionBodyItem().apply {
                    result = "/home"
                    category = "연결안내"
                }
            )
            .send()

        dialog = CommonDialog.Builder()
            .create(view.viewContext)
            ?.apply {
                if (NPSManager.isTerminatedStbConnected()) {
                    setMessage(Utils2.getString(R.string.pairing_nps_guide_popup_terminated_desc))
                }
            }
            ?.setTitle(Utils2.getString(R.string.pairing_nps_guide_gnb))
            ?.setDescription(Utils2.getString(R.string.pairing_nps_guide_popup))
            ?.setFirstButton(Utils2.getString(R.string.player_popup_cancel), ConnectPopupCancelListener())
            ?.setSecondButton(
                Utils2.getString(R.string.pairing_popup_do_connect),
                object : CommonDialog.OnButtonClickListener {
                    override fun onClick(dlg: CommonDialog) {
                        MenuNaviBuilder()
                            .setPageId("/connect_popup")
                            .setActionId("click.confirm.button")
                            .setActionBody(
                                MenuNaviActionBodyItem().apply {
                                    result = "btv연결하기"
                                    category = "연결안내"
                                }
                            )
                            .send()
                        view.refreshView()
                        dlg.dismiss()
                    }
                }
            )?.show4()
    }

    /**
     * Confirming runs the same processPurchase2 flow as the purchase button, including its network
     * and pairing checks.
     */
    private fun showPurchaseGuidePopup() {
        dialog = CommonDialog.Builder()
            .create(view.viewContext)
            ?.setTitle("구매 안내")
            ?.setDescription("구매 후 이용 가능합니다.\n구매 화면으로 이동하시겠습니까?")
            ?.setFirstButton("취소", DismissDialogListener())
            ?.setSecondButton("확인", object : CommonDialog.OnButtonClickListener {
                override fun onClick(dlg: CommonDialog) {
                    processPurchase2()
                    dlg.dismiss()
                }
            })?.show4()
    }

    private inner class DismissDialogListener : CommonDialog.OnButtonClickListener {
        override fun onClick(dlg: CommonDialog) {
            dlg.dismiss()
        }
    }

    /**
     * Only a success is posted, carrying the id. A failure is only logged.
     */
    private fun notifyPurchaseResult(success: Boolean, productId: String?) {
        AppLog.debug(TAG, "callbackPurchase() : $success, id : $productId")
        if (success) {
            EventBus.getDefault().post(
                MediaFragment.EventMessage(20).apply {
                    bundle = Bundle().apply {
                        putSerializable("pid", productId)
                    }
                }
            )
        }
    }

    /**
     * Spaces the related grid. Position 0 is the header, so the column is (position - 1) %
     * columns, which matches the 3 phone and 4 tablet cells per row from MyLayoutManager. On
     * phones the first column gets left padding, the last column right padding, and the middle 5
     * on each side. Example: a phone at position 5 has index 4, the middle column.
     */
    inner class SeriesItemDecoration : RecyclerView.ItemDecoration() {
        private val isTablet = Utils2.isTablet2()
        private val sidePadding = (if (isTablet) 20 else 10).toRoundedIntAlt()
        private val firstRowTop = (if (isTablet) 25 else 21).toRoundedIntAlt()
        private val rowTop = (if (isTablet) 12 else 7).toRoundedIntAlt()
        private val columns = if (isTablet) 4 else 3

        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            // Positions come from the presenter's own layout manager. The header at 0, or an
            // unknown position, gets no offsets.
            val position = this@SynopsisPresenter.view.recyclerView.layoutManager?.getPosition(view)
                ?.takeIf { it > 0 } ?: return
            // position 0 is the header
            val index = position - 1
            // On tablets the four columns split the gutters unevenly: the outer columns get the
            // side padding on their outer edge, and the inner two get 13.3 and 6.7 on opposite
            // sides.
            if (isTablet) {
                when (index % columns) {
                    0 -> {
                        outRect.left = sidePadding
                        outRect.right = 0
                    }
                    1 -> {
                        outRect.left = 13.3.toRoundedIntAlt()
                        outRect.right = 6.7.toRoundedIntAlt()
                    }
                    2 -> {
                        outRect.left = 6.7.toRoundedIntAlt()
                        outRect.right = 13.3.toRoundedIntAlt()
                    }
                    3 -> {
                        outRect.left = 0
                        outRect.right = sidePadding
                    }
                }
            } else {
                if (index % columns == 0) {
                    outRect.left = sidePadding
                    outRect.right = 0
                } else if ((index + 1) % columns == 0) {
                    outRect.left = 0
                    outRect.right = sidePadding
                } else {
                    outRect.left = 5.toRoundedIntAlt()
                    outRect.right = 5.toRoundedIntAlt()
                }
            }
            // The first row gets a top gap only when the header has more than one tab.
            // RecyclerView resets outRect before each call, so otherwise the gap stays 0.
            if (index in 0 until columns) {
                if ((headerView.tabs?.size ?: 0) > 1) {
                    outRect.top = firstRowTop
                }
            } else {
                outRect.top = rowTop
            }
        }
    }

    /**
     * Spaces full-width rows. Every row after the header gets side padding. Row 1 gets
     * firstItemTop only when there is more than one tab, and rows from position 3 get itemTop.
     * Example: position 2 gets no top gap.
     */
    inner class TabItemDecoration : RecyclerView.ItemDecoration() {
        private val isTablet = Utils2.isTablet2()
        private val itemTop = if (isTablet) 12.toRoundedIntAlt() else 20.toRoundedIntAlt()
        private val firstItemTop = if (isTablet) 26.toRoundedIntAlt() else 0
        private val sidePadding = if (isTablet) 20.toRoundedIntAlt() else 10.toRoundedIntAlt()

        private fun tabCount(): Int {
            return headerView.tabs?.size ?: 0
        }

        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            val position = this@SynopsisPresenter.view.recyclerView.layoutManager?.getPosition(view)
            if (position != null && position > 0) {
                outRect.left = sidePadding
                outRect.right = sidePadding
            }
            if (position == 1 && tabCount() > 1) {
                outRect.top = firstItemTop
            }
            if (position != null && position > 2) {
                outRect.top = itemTop
            }
        }
    }

    /**
     * Uses 12 spans so that expanded cells take 4 spans on phones (3 per row) or 3 on tablets (4
     * per row). The header, and every row when not expanded, takes all 12.
     */
    inner class MyLayoutManager(context: Context) : GridLayoutManager(context, 12) {
        var isExpanded: Boolean = false

        init {
            spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    return if (isExpanded && position != 0) {
                        if (Utils2.isTablet2()) 3 else 4
                    } else {
                        12
                    }
                }
            }
        }
    }

    private fun getOptionProducts(): List<Product>? {
        // In a free category only subscription products are offered as options. Otherwise every
        // product is offered (subscriptions are PPM products, type "30"). The result is null when
        // no product list has been shown.
        return if (synopsis?.isFreeCategory == true) {
            productList?.filter {
                it.getType() == "30"
            }
        } else {
            productList
        }
    }

    /**
     * Only stores the vote. The rate drawn in the header is not recomputed here.
     */
    private fun triggerBtvRate(good: Boolean?) {
        userChoiceGood = good
    }

    private fun getUserChoiceGood(): Boolean? {
        return userChoiceGood
    }

    private fun setPendingSortType(sortType: Int) {
        pendingSortType = sortType
    }

    private fun setSelectedProduct(block: Product) {
        selectedProduct = block
    }

    private fun getProductList(): List<Product>? {
        return productList
    }

    /**
     * Passes the launcher's result on. Its string is what gets posted as the product id on
     * success.
     */
    private fun callbackPurchase(success: Boolean, error: String) {
        notifyPurchaseResult(success, error)
    }

    private fun getRelatedInfoMap(): Map<Int, RespEuxpRelatedContents.RelatedInfo?> {
        return relatedInfoMap
    }

    private fun triggerRelatedDisplay(info: RespEuxpRelatedContents.RelatedInfo) {
        showRelatedList(info)
    }

    private fun triggerSeasonDialog(seasons: List<RespEuxpSynopsis.Season>) {
        showBottomChooserDialog4Season(seasons)
    }

    private fun triggerEpisodeSort() {
        showBottomChooserDialog4EpisodeListSort()
    }

    /**
     * Puts the options first and then the available products into one list. Either may be null,
     * and products present in both appear twice.
     */
    fun showProductOptionsDialog(currProduct: Product?, optionProducts: List<Product>?, availableProducts: List<Product>?) {
        val arrayList: MutableList<Product> = ArrayList<Product>()

        if (optionProducts != null) {
            for (p in optionProducts) {
                arrayList.add(p)
            }
        }

        if (availableProducts != null) {
            for (p in availableProducts) {
                arrayList.add(p)
            }
        }

        val eventListener = PlayOptionListener(this)

        PlayOptionDialog(view.viewContext!!).apply { products = arrayList
            selectedProduct = currProduct; listener = eventListener }.show()
    }

    /**
     * Runs under job when one exists, so a later onSynopsisLoaded cancels it, and otherwise under
     * a new Job. On success it writes the new bookmarkYn into the passed state, updates the
     * favorite mark and shows a toast. Any other result shows the network error dialog.
     */
    fun processFavorite(favorite: Boolean, state: RespPurchaseState) {
        CoroutineScope(Dispatchers.Main + (job ?: Job())).launch {
            val response: DefaultAGWResponse? = METVService.toggleFavorite(favorite, synopsis, selectedProduct)
            if (response != null && response.isSuccess()) {
                AppLog.debug(TAG, "processFavorite() success.")
                state.bookmarkYn = if (favorite) "Y" else "N"
                setPurchaseState(state)
                Utils2.showToast(view.viewContext,
                    if (favorite) "\ucc1c \ub4f1\ub85d\uc774 \uc644\ub8cc \ub418\uc5c8\uc2b5\ub2c8\ub2e4."
                    else "\ucc1c \ub4f1\ub85d\uc774 \ud574\uc81c \ub418\uc5c8\uc2b5\ub2c8\ub2e4.")
            } else {
                AppLog.debug(TAG, "processFavorite() failure.")
                MediaUtils.createDialog(view.viewContext, R.string.popup_network_error_title,
                    R.string.popup_network_error_sub_title)
            }
        }
    }

    /**
     * Stores the picked product, tells the view, and redraws the header through
     * showProductOptions. For a free category, getOptionProducts recomputes the options from the
     * stored list. Nothing is redrawn while productList is null.
     */
    class PlayOptionListener(private val presenter: SynopsisPresenter)
            : PlayOptionDialog.OnProductSelectedListener {
        override fun onProductSelected(selectedProduct: Product) {
            AppLog.debug(TAG, "onClickPlayOption::onResult() $selectedProduct")

            presenter.selectedProduct = selectedProduct

            presenter.view.onProductChanged(selectedProduct)

            presenter.getProductList()?.also { list ->
                presenter.showProductOptions(selectedProduct, presenter.getOptionProducts(),
                    list)
            }

        }
    }

    /**
     * Draws the related list only when the entry has blocks, but records the key in
     * pendingSortType in every case. Sort and loading changes therefore stop redrawing episodes.
     */
    class RelatedItemClickAction(private val presenter: SynopsisPresenter)
            : (Int) -> Unit {

        override operator fun invoke(sortType: Int) {
            presenter.getRelatedInfoMap()[sortType]?.also {
                if (!it.blocks.isNullOrEmpty()) {
                    presenter.triggerRelatedDisplay(it)
                }
            }

            presenter.setPendingSortType(sortType)
        }
    }

    /**
     * Holds the synopsis it was created with. The primary click opens the season chooser only when
     * there are more than one season, and the secondary click opens the sort chooser.
     */
    class SeriesListCallback(
        private val synopsis: RespEuxpSynopsis,
        private val presenter: SynopsisPresenter
    ) : SeriesItemsHeader.ClickListener {
        override fun onPrimaryClick() {
            AppLog.debug(TAG, "displaySeriesList::onSeasonClick()")

            synopsis.seasons?.also {
                val items = if (it.size > 1) it else null
                items?.also { list ->
                    presenter.triggerSeasonDialog(list)
                }
            }
        }

        override fun onSecondaryClick() {
            AppLog.debug(TAG, "displaySeriesList::onSortClick()")

            presenter.triggerEpisodeSort()
        }
    }

    /**
     * Stores the vote, maps it to "like", "dislike", or "-" for no vote, posts that value as
     * refreshRating, and attaches the playback params to a log builder.
     */
    class RatingResultListener(private val presenter: SynopsisPresenter) : RatingDialog.RatingListener {

        override fun onRatingSelected(good: Boolean?) {
            AppLog.debug(TAG, "RatingDialog.ResultListener.onResult() $good")

            presenter.triggerBtvRate(good)

            val params = MenuNaviActionBodyItem().apply {
                config = when (presenter.getUserChoiceGood()) {
                    true -> {
                        "like"
                    }
                    false -> {
                        "dislike"
                    }
                    else -> {
                        "-"
                    }
                }
            }

            EventBus.getDefault().post(ComingSoonFragment.ComingSoonMessage(8).apply {
                this.params = Bundle().apply {
                    putString("refreshRating", params.config)
                }
            })

            val builder = MenuNaviBuilder()
                .setPageId("/synopsis")
                .setActionId("click.contents.like")
                .setActionBody(params)

            PlaybackLogger.applyParams(builder, PlaybackLogger.params)
        }
    }

    class DismissListener : CommonDialog.OnButtonClickListener {
        override fun onClick(dlg: CommonDialog) {
            dlg.dismiss()
        }
    }

    /**
     * Logs a click on /connect_popup with its fixed result and category labels, then dismisses.
     */
    class ConnectCancelListener : CommonDialog.OnButtonClickListener {
        override fun onClick(dlg: CommonDialog) {
            val builder = MenuNaviBuilder()
            val item = MenuNaviActionBodyItem()
            item.result = "\ucde8\uc18c"
            item.category = "\uc5f0\uacb0\uc548\ub0b4"
            builder.setActionId("click.confirm.button").setPageId("/connect_popup").setActionBody(item).send()
            dlg.dismiss()
        }
    }
}
