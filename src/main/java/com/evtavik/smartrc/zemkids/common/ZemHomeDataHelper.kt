/*
 * Connects server data to screen lists. Suspend loaders fetch normal cards, CW grids, watched
 * items and monthly info through RestApi, and each one logs and returns null on any Exception. The
 * add methods turn single records from those responses (RespEuxpNormalCard.Content,
 * CwGridData.Grid.Block, RespWatchedVodInfo.Watch) into poster or thumb items and append them to a
 * main or detail block, so adding records in sequence keeps that sequence on screen. setEmptyItem
 * turns a response into a list holding at most one empty-state item. gotoSynopsis handles
 * navigation: it picks a synopsis type and key, then starts ZemMediaActivity. No state is kept
 * between calls; the only outside value read is ProfileStore.profileId.
 */
package com.evtavik.smartrc.zemkids.common

import android.content.Context

import com.evtavik.smartrc.R
import com.evtavik.smartrc.log.MenuNaviRaceItem
import com.evtavik.smartrc.media.UpdateParams
import com.evtavik.smartrc.server.RestApi
import com.evtavik.smartrc.server.metv.METVService
import com.evtavik.smartrc.server.metv.RespMonthlyInfo
import com.evtavik.smartrc.server.metv.RespWatchedVodInfo
import com.evtavik.smartrc.server.xpg.EUXPService
import com.evtavik.smartrc.server.xpg.RespEuxpNormalCard
import com.evtavik.smartrc.util.AppLog
import com.evtavik.smartrc.util.Utils2
import com.evtavik.smartrc.zemkids.data.CwGridData
import com.evtavik.smartrc.zemkids.data.SubBlocksData
import com.evtavik.smartrc.zemkids.detail.list.ListItem as DetailListItem
import com.evtavik.smartrc.zemkids.detail.list.blocks.PosterMenuBlock as DetailPosterBlock
import com.evtavik.smartrc.zemkids.detail.list.blocks.ThumbMenuBlock as DetailThumbBlock
import com.evtavik.smartrc.zemkids.detail.list.items.PosterMenuItem as DetailPosterItem
import com.evtavik.smartrc.zemkids.detail.list.items.ThumbMenuItem as DetailThumbItem
import com.evtavik.smartrc.zemkids.detail.list.items.EmptyItem
import com.evtavik.smartrc.zemkids.main.list.blocks.PosterMenuBlock
import com.evtavik.smartrc.zemkids.main.list.blocks.ThumbMenuBlock
import com.evtavik.smartrc.zemkids.main.list.items.PosterMenuItem
import com.evtavik.smartrc.zemkids.main.list.items.ThumbMenuItem
import com.evtavik.smartrc.zemkids.media.ZemMediaActivity

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Has no instance fields, so every method depends only on its arguments, static service helpers
 * and, in requestCwGridInfo, ProfileStore.profileId; any instance behaves the same as any other.
 */
open class ZemHomeDataHelper() {

    companion object {
        private const val TAG = "ZemHomePresenter"

    }

    /**
     * Copies the arguments into an UpdateParams, sets synopsisType and keyId from whichever
     * identifiers are non-blank, and passes the result to ZemMediaActivity.start. For series,
     * seriesKeyId takes priority over productId; otherwise keyId takes priority over cwKeyId.
     */
    fun gotoSynopsis(context: Context, keyId: String? = null, seriesKeyId:String? = null, productId: String? = null, menuId: String? = null, playPosition: Int? = 2, menuName: String? = null, trackId: String? = null, serviceType: String? = "37", seeingPath: String? = "99", isSeries: Boolean? = false, cwKeyId: String? = null, recentOption: String? = "C", menuNaviRaceItem: MenuNaviRaceItem? = null, sessionId: String? = null, pushId: String? = null, exceptBackStack: Boolean = false){
        // synopsisType starts at 0 and only the branches below overwrite it, so 0 remains when no
        // usable identifier was passed.
        val updateParams = UpdateParams(
            synopsisType = 0,
            productId = productId,
            menuName = menuName,
            trackId = trackId,
            menuId = menuId,
            menuNaviRaceItem = menuNaviRaceItem,
            sessionId = sessionId,
            pushId = pushId,
            playPosition = playPosition,
            recentOption = recentOption,
            serviceType = serviceType,
            exceptBackStack = exceptBackStack
        )
        // A null seeingPath keeps the value UpdateParams already holds; any non-null value,
        // including the default "99", replaces it.
        if(seeingPath != null)updateParams.seeingPath = seeingPath
        // isSeries is forced non-null, so callers must pass true or false; a null argument throws
        // NullPointerException before anything is launched.
        if(isSeries!!){
            // isNullOrBlank treats null, empty and whitespace-only ids the same. Example:
            // isSeries=true, seriesKeyId=" ", productId="P1" skips this branch and ends with
            // synopsisType 12 and keyId "P1".
            if (!seriesKeyId.isNullOrBlank()) {
                updateParams.synopsisType = 11
                updateParams.keyId = seriesKeyId ?: ""
            } else if (!productId.isNullOrBlank()) {
                // In the product fallback the same id fills both keyId and productId; productId
                // was already copied in at construction and is equal here, because this branch
                // only runs when it is non-blank.
                updateParams.synopsisType = 12
                updateParams.keyId = productId ?: ""
                updateParams.productId = productId
            }
        } else {
            // Example for the non-series path: keyId=null and cwKeyId="C9" give synopsisType 2 and
            // keyId "C9"; when both are blank, keyId is left at the UpdateParams default.
            if (!keyId.isNullOrBlank()) {
                updateParams.synopsisType = 1
                updateParams.keyId = keyId ?: ""
            } else if (!cwKeyId.isNullOrBlank()) {
                updateParams.synopsisType = 2
                updateParams.keyId = cwKeyId ?: ""
            }
        }
        // The activity always starts, even when synopsisType is still 0 and no keyId was set.
        ZemMediaActivity.start(context, updateParams)
    }

    /**
     * @param menuId 메뉴 ID
     * @param pageNo 페이지번호
     * @param size 조회 건수
     * @param sortCriteriaCd 소팅 기준 코드
     * */
    suspend fun loadNormalCard(menuId: String?, pageNo: Int, size: Int, sortCriteriaCd: String?): RespEuxpNormalCard? {
        // A null menuId is sent as an empty string. The request runs on Dispatchers.IO, and any
        // Exception is logged with the EUXP-024 code and becomes null, so a null result is the
        // only failure signal callers receive.
        val client = EUXPService.requestHeaderMap
        val params = EUXPService.getQueryMap4RequesZemNormalCard(menuId.orEmpty(), pageNo, size, sortCriteriaCd)
        AppLog.debug(TAG, "getNormalCardContents : menuId[" + menuId + "]")
        return try {
            withContext(Dispatchers.IO) { RestApi.euxpService.requestZemNormalCard(client, params) }
        } catch (e: Exception) {
            AppLog.error("EUXP-024, $e")
            return null
        }
    }

    /**
     *
     * @param cwCallId cw 호출 아이디
     * */
    suspend fun requestCwGridInfo(
        id: String?,
        sortCriteriaCd: String?,
        cwCallId: String?,
        profileId: String?
    ): CwGridData? {
        // A null cwCallId is sent as an empty string, while profileId is passed unchanged and may
        // be null; the current profile comes from ProfileStore.profileId at the moment of the
        // call.
        val client = EUXPService.requestHeaderMap
        // The query takes its current profile from ProfileStore.profileId together with cwCallId
        // and profileId.
        val params = EUXPService.getQueryMap4RequesZemCwGrid("N", ProfileStore.profileId, cwCallId.orEmpty(), profileId)
        AppLog.debug(TAG, "requestKesCwGridInfo() cwCallId[" + cwCallId
                        + "], currentProfileId[" + ProfileStore.profileId + "], sortType[" + profileId + "]")
        return try {
            // Runs on Dispatchers.IO; on any Exception it logs the EUXP-091 code and returns null.
            withContext(Dispatchers.IO) { RestApi.euxpService.requestKesCwGridInfo(client, params) }
        } catch (e:java.lang.Exception) {
            AppLog.error("EUXP-091, $e")
            return null
        }
    }

    /**
     * @param pageNo Current Page
     * @param size Items count of one page
     */
    suspend fun requestKidsWatchInfo(pageNo: Int, size: Int): RespWatchedVodInfo? {
        // Builds the METV watched query from pageNo and size and calls it without a withContext
        // switch, so the call runs in the calling coroutine's context. Any Exception is logged as
        // MeTV-021 and returns null.
        val client = METVService.requestHeaderMap
        val params = METVService.getQueryMap4KidsWatchedInfo(pageNo, size)
        AppLog.debug(TAG, "requestKidWatchInfo()")
        return try {
            RestApi.metvService.requestZemWatchedVodInfo(client, params)
        } catch (e: Exception) {
            AppLog.error("MeTV-021, $e")
            null
        }
    }

    suspend fun requestMonthlyInfo(): RespMonthlyInfo? {
        val client = METVService.requestHeaderMap
        // The query arguments are constants, so every call sends the same request; the full
        // parameter map goes to the debug log.
        val params = METVService.getQueryMap4PPMMenuListInfo(1, 999, "Y", "Y")
        AppLog.debug(TAG, "## call api : $params")
        return try {
            // Like requestKidsWatchInfo, this runs in the caller's context; a failure logs
            // MeTV-036 and returns null.
            RestApi.metvService.requestPurchasePPMMenuInfo(client, params)
        } catch (e: Exception) {
            AppLog.error("MeTV-036, $e")
            null
        }
    }

    /**
     * 전달된 블록에 시청 정보를 추가한다
     * */
    fun addWatchedItem(block: ThumbMenuBlock, wvd: RespWatchedVodInfo.Watch, isRecentWatch: Boolean?, parentBlockMenuId: String?, parentBlockMenuName: String?) {
        // Appends one ThumbMenuItem built from a watch record to the end of block.items. The item
        // id is srisId.toString(), so if srisId is null the id becomes the text "null". pid falls
        // back to "" when prodId is null, and no sortSeq, isSeriesEnd or price is set.
        block.items.add(
            ThumbMenuItem(wvd.srisId.toString()).apply {
                this.menuName = wvd.title
                this.imagePath = wvd.thumbnail
                this.epsdId = wvd.epsdId
                this.isPackage = false
                this.pid = wvd.prodId ?: ""
                this.srisId = wvd.srisId
                this.epsdRsluId = wvd.epsdRsluId
                this.title = wvd.title
                this.epsdTitle = ""
                // seeingPath "99" and serviceType "37" match the defaults used by gotoSynopsis.
                this.seeingPath = "99"
                this.entryMenu = null
                this.sessionId = null
                this.cwCallId = null
                this.serviceType = "37"
                this.isRecentWatched = isRecentWatch
                this.parentBlockMenuId = parentBlockMenuId
                this.parentBlockMenuName = parentBlockMenuName
                this.brcastTseqNm = wvd.seriesNo
                // Inside apply, isSeriesEnd is the item's own property and nothing in this block
                // assigns it, so this branch reads the value ThumbMenuItem has after construction,
                // not anything from wvd.
                if (isSeriesEnd) this.sortOfEpisodeList = 1
                this.watchingProgress = wvd.watchRt
                this.watchLevel = wvd.level
            }
        )
    }

    /**
     * 전달된 블록에 표준 콘텐츠 정보를 추가한다
     * */
    fun addDetailContent(block: DetailPosterBlock, content: RespEuxpNormalCard.Content, parentBlockMenuId: String?, parentBlockMenuName: String?) {
        // Maps a normal-card record onto a DetailPosterItem with the vertical poster and appends
        // it to block.items; isRace copies block.is091block, so every item takes that flag from
        // the block it joins.
        block.items.add(
            DetailPosterItem(content.srisId.toString()).apply {
                this.menuName = content.title
                this.sortSeq = content.sortSeq
                this.imagePath = content.posterFilenameV
                this.epsdId = content.epsdId
                this.isPackage = content.isPackage
                this.pid = content.prdPrcId ?: ""
                this.srisId = content.srisId
                this.brcastTseqNm = content.brcastTseqNm
                this.epsdRsluId = null
                this.title = content.title
                this.seeingPath = "99"
                this.entryMenu = null
                this.sessionId = null
                this.cwCallId = null
                this.serviceType = "37"
                // Only the exact string "Y" gives true; "y", "N" and null all give false.
                this.isSeriesEnd = (content.srisCmptYn == "Y")
                this.synopTypCd = content.synonTypCd
                this.isRace = block.is091block
                this.parentBlockMenuId = parentBlockMenuId
                this.parentBlockMenuName = parentBlockMenuName
                this.metaTypCd = content.metaTypCd
                // This must stay after the isSeriesEnd assignment above. Inside apply, isSeriesEnd
                // is the item's property, so reading it earlier would see the constructor value
                // instead of the server flag.
                if (isSeriesEnd) this.sortOfEpisodeList = 1
                content.salePrcVat?.let {price -> this.salePriceWitVatInt = price.toDouble().toInt()}
                content.ppmGridIconImgPath?.let {path -> this.ppmIconImgPath = path}
                this.watchLevel = content.watLvlCd
            }
        )
    }

    /**
     * 전달된 블록에 표준 콘텐츠 정보를 추가한다
     * */
    fun addMainContent(block: PosterMenuBlock, content: RespEuxpNormalCard.Content, parentBlockMenuId: String?, parentBlockMenuName: String?) {
        // Same mapping as addDetailContent, but onto the main-screen PosterMenuItem; isRace and
        // brcastTseqNm are left unset.
        block.items.add(
            PosterMenuItem(content.srisId.toString()).apply {
                this.menuName = content.title
                this.sortSeq = content.sortSeq
                this.imagePath = content.posterFilenameV
                this.epsdId = content.epsdId
                this.isPackage = content.isPackage
                this.pid = content.prdPrcId ?: ""
                this.srisId = content.srisId
                this.epsdRsluId = null
                this.title = content.title
                this.seeingPath = "99"
                this.entryMenu = null
                this.sessionId = null
                this.cwCallId = null
                this.serviceType = "37"
                this.isSeriesEnd = content.srisCmptYn == "Y"
                this.synopTypCd = content.synonTypCd
                this.parentBlockMenuId = parentBlockMenuId
                this.parentBlockMenuName = parentBlockMenuName
                this.metaTypCd = content.metaTypCd
                if (isSeriesEnd) this.sortOfEpisodeList = 1
                content.salePrcVat?.let { price -> this.salePriceWitVatInt = price.toDouble().toInt() }
                content.ppmGridIconImgPath?.let { path -> this.ppmIconImgPath = path }
                this.watchLevel = content.watLvlCd
            }
        )
    }

    /**
     * 전달된 블록에 표준 콘텐츠 정보를 추가한다
     * */
    fun addDetailGridContent(block: DetailThumbBlock, content: RespEuxpNormalCard.Content, parentBlockMenuId: String?, parentBlockMenuName: String?) {
        // Thumb-style detail mapping: uses the horizontal poster posterFilenameH, adds
        // brcastTseqNm and epsdTitle, and still takes isRace from block.is091block.
        block.items.add(
            DetailThumbItem(content.srisId.toString()).apply {
                this.menuName = content.title
                this.sortSeq = content.sortSeq
                this.imagePath = content.posterFilenameH
                this.epsdId = content.epsdId
                this.isPackage = content.isPackage
                this.pid = content.prdPrcId ?: ""
                this.srisId = content.srisId
                this.epsdRsluId = null
                this.title = content.title
                this.brcastTseqNm = content.brcastTseqNm
                this.epsdTitle = content.epsdTitle
                this.seeingPath = "99"
                this.entryMenu = null
                this.sessionId = null
                this.cwCallId = null
                this.serviceType = "37"
                this.isSeriesEnd = (content.srisCmptYn == "Y")
                this.synopTypCd = content.synonTypCd
                this.isRace = block.is091block
                this.parentBlockMenuId = parentBlockMenuId
                this.parentBlockMenuName = parentBlockMenuName
                this.metaTypCd = content.metaTypCd
                if (isSeriesEnd) this.sortOfEpisodeList = 1
                content.salePrcVat?.let {price -> this.salePriceWitVatInt = price.toDouble().toInt()}
                content.ppmGridIconImgPath?.let {path -> this.ppmIconImgPath = path}
                this.watchLevel = content.watLvlCd
            }
        )
    }

    /**
     * 전달된 블록에 표준 콘텐츠 정보를 추가한다
     * */
    fun addMainSectionContent(block: ThumbMenuBlock, content: RespEuxpNormalCard.Content, parentBlockMenuId: String?, parentBlockMenuName: String?) {
        // Main-screen counterpart of addDetailGridContent, with the same horizontal poster and
        // episode fields but no isRace flag.
        block.items.add(
            ThumbMenuItem(content.srisId.toString()).apply {
                this.menuName = content.title
                this.sortSeq = content.sortSeq
                this.imagePath = content.posterFilenameH
                this.epsdId = content.epsdId
                this.isPackage = content.isPackage
                this.pid = content.prdPrcId ?: ""
                this.srisId = content.srisId
                this.epsdRsluId = null
                this.title = content.title
                this.brcastTseqNm = content.brcastTseqNm
                this.epsdTitle = content.epsdTitle
                this.seeingPath = "99"
                this.entryMenu = null
                this.sessionId = null
                this.title = content.title
                this.cwCallId = null
                this.serviceType = "37"
                this.isSeriesEnd = (content.srisCmptYn == "Y")
                this.synopTypCd = content.synonTypCd
                this.parentBlockMenuId = parentBlockMenuId
                this.parentBlockMenuName = parentBlockMenuName
                this.metaTypCd = content.metaTypCd
                if (isSeriesEnd) this.sortOfEpisodeList = 1
                content.salePrcVat?.let {price -> this.salePriceWitVatInt = price.toDouble().toInt()}
                content.ppmGridIconImgPath?.let {path -> this.ppmIconImgPath = path}
                this.watchLevel = content.watLvlCd
            }
        )
    }

    /**
     * 전달된 블록에 CW Grid 정보를 추가한다
     * */
    fun addDetailEntry(
        block: DetailPosterBlock,
        cwGridInfo: CwGridData.Grid.Block,
        listType: String?,
        parentBlockMenuId: String?,
        parentBlockMenuName: String?,
        blockCwCallId: String?,
        blockTrackId: String?
    ) {
        // Appends a DetailPosterItem built from a CW grid block. Unlike the content mappers,
        // cwCallId and trackId come from the caller and isPackage is always false. sortSeq is
        // converted with toInt() behind a safe call, so a null sortSeq stays null.
        block.items.add(
            DetailPosterItem(cwGridInfo.srisId.toString()).apply {
                this.menuName = cwGridInfo.title
                this.sortSeq = cwGridInfo.sortSeq?.toInt()
                this.imagePath = cwGridInfo.posterFilenameV
                this.epsdId = cwGridInfo.epsdId
                this.isPackage = false
                this.pid = cwGridInfo.prdPrcId ?: ""
                this.srisId = cwGridInfo.srisId
                this.brcastTseqNm = cwGridInfo.brcastTseqNm
                this.epsdRsluId = cwGridInfo.epsdRsluId
                this.seeingPath = "99"
                this.entryMenu = null
                this.sessionId = null
                this.title = cwGridInfo.title
                this.cwCallId = blockCwCallId
                this.trackId = blockTrackId
                this.serviceType = "37"
                this.isSeriesEnd = (cwGridInfo.srisCmptYn == "Y")
                this.synopTypCd = cwGridInfo.synonTypCd
                this.isRace = block.is091block
                this.parentBlockMenuId = parentBlockMenuId
                this.parentBlockMenuName = parentBlockMenuName
                this.metaTypCd = cwGridInfo.metaTypCd
                // For listType "512" watchingProgress is left unset; any other listType, null
                // included, copies it from kes when kes exists.
                if (listType != "512") {
                    cwGridInfo.kes?.let { kes -> this.watchingProgress = kes.watchingProgress }
                }
                if (isSeriesEnd) this.sortOfEpisodeList = 1
                // salePrcVat has no fixed type, so it is matched at runtime. Examples: "12000.0"
                // gives 12000, "" or "  " gives 0, 9900.7 gives 9900, 300 stays 300, and any other
                // type logs and gives 0; a null salePrcVat gives 0 through the trailing run. A
                // non-numeric String throws NumberFormatException, and this method does not catch
                // it.
                cwGridInfo.salePrcVat?.let {price ->
                    when (price) {
                        is String -> this.salePriceWitVatInt = (if (price.isNullOrBlank()) "0" else price).toDouble().toInt()
                        is Double -> this.salePriceWitVatInt = price.toInt()
                        is Int -> this.salePriceWitVatInt = price
                        else -> {
                            AppLog.debug(TAG, "format is abnormal")
                            this.salePriceWitVatInt = 0
                        }
                    }
                } ?: kotlin.run{ this.salePriceWitVatInt = 0 }
                cwGridInfo.ppmGridIconImgPath?.let {path -> this.ppmIconImgPath = path}
                this.watchLevel = cwGridInfo.watLvlCd
            }
        )
    }

    /**
     * 전달된 블록에 CW Grid 정보를 추가한다
     * */
    fun addMainEntry(
        block: PosterMenuBlock,
        cwGridInfo: CwGridData.Grid.Block,
        recomMenuId: String?,
        blockName: String?,
        blockCwCallId: String?,
        blockTrackId: String?
    ) {
        // Main-screen counterpart of addDetailEntry. recomMenuId and blockName fill
        // parentBlockMenuId and parentBlockMenuName, and episodeTitle is copied into epsdTitle;
        // isRace, synopTypCd and watchingProgress are not set.
        block.items.add(
            PosterMenuItem(cwGridInfo.srisId.toString()).apply {
                this.menuName = cwGridInfo.title
                this.sortSeq = cwGridInfo.sortSeq?.toInt()
                this.imagePath = cwGridInfo.posterFilenameV
                this.epsdId = cwGridInfo.epsdId
                this.isPackage = false
                this.pid = cwGridInfo.prdPrcId ?: ""
                this.srisId = cwGridInfo.srisId
                this.epsdRsluId = cwGridInfo.epsdRsluId
                this.title = cwGridInfo.title
                this.brcastTseqNm = cwGridInfo.brcastTseqNm
                this.epsdTitle = cwGridInfo.episodeTitle
                this.seeingPath = "99"
                this.entryMenu = null
                this.sessionId = null
                this.cwCallId = blockCwCallId
                this.trackId = blockTrackId
                this.serviceType = "37"
                this.isSeriesEnd = (cwGridInfo.srisCmptYn == "Y")
                this.parentBlockMenuId = recomMenuId
                this.parentBlockMenuName = blockName
                this.metaTypCd = cwGridInfo.metaTypCd
                if (isSeriesEnd) this.sortOfEpisodeList = 1
                // Same runtime type match as in addDetailEntry, but a null salePrcVat has no
                // fallback here, so salePriceWitVatInt keeps the value the new item starts with.
                cwGridInfo.salePrcVat?.let {price ->
                    when (price) {
                        is String -> this.salePriceWitVatInt = (if (price.isNullOrBlank()) "0" else price).toDouble().toInt()
                        is Double -> this.salePriceWitVatInt = price.toInt()
                        is Int -> this.salePriceWitVatInt = price
                        else -> {
                            AppLog.debug(TAG, "## format is abnormal")
                            this.salePriceWitVatInt = 0
                        }
                    }
                }
                cwGridInfo.ppmGridIconImgPath?.let {path -> this.ppmIconImgPath = path}
                this.watchLevel = cwGridInfo.watLvlCd
            }
        )
    }

    /**
     * 전달된 블록에 CW Grid 정보를 추가한다
     * */
    fun addDetailGridEntry(
        block: DetailThumbBlock,
        cwGridInfo: CwGridData.Grid.Block,
        isRecentWatched: Boolean?,
        parentBlockMenuId: String?,
        parentBlockMenuName: String?
    ) {
        // Builds a DetailThumbItem with viewType 6. cwCallId is cleared and trackId is not set,
        // the whole kes object is stored in keys, and isRecentWatched is passed through from the
        // caller.
        block.items.add(
            DetailThumbItem(cwGridInfo.srisId.toString()).apply {
                this@apply.viewType = 6
                this@apply.menuName = cwGridInfo.title
                this@apply.sortSeq = cwGridInfo.sortSeq?.toInt()

                // 가로 포스터가 없으면 썸네일을 사용한다
                this@apply.imagePath =
                    if (cwGridInfo.posterFilenameH.isNullOrBlank()) {
                        cwGridInfo.thumbnailFilenameH
                    } else {
                        cwGridInfo.posterFilenameH
                    }


                this@apply.epsdId = cwGridInfo.epsdId
                this@apply.isPackage = false
                this.pid = cwGridInfo.prdPrcId ?: ""
                this@apply.srisId = cwGridInfo.srisId
                this@apply.epsdRsluId = cwGridInfo.epsdRsluId
                this@apply.title = cwGridInfo.title
                this@apply.brcastTseqNm = cwGridInfo.brcastTseqNm
                this@apply.epsdTitle = cwGridInfo.episodeTitle
                this@apply.keys = cwGridInfo.kes
                this@apply.seeingPath = "99"
                this@apply.entryMenu = null
                this@apply.sessionId = null
                this@apply.cwCallId = null
                this@apply.serviceType = "37"
                this@apply.isSeriesEnd = (cwGridInfo.srisCmptYn == "Y")
                this@apply.epsdLagCaptTypCd = cwGridInfo.epsdLagCaptTypCd
                this@apply.synopTypCd = cwGridInfo.synonTypCd
                this@apply.isRecentWatched = isRecentWatched
                this@apply.isRace = block.is091block
                this@apply.parentBlockMenuId = parentBlockMenuId
                this@apply.parentBlockMenuName = parentBlockMenuName
                this@apply.metaTypCd = cwGridInfo.metaTypCd
                if (isSeriesEnd) this@apply.sortOfEpisodeList = 1
                // Unlike addDetailEntry, an unknown type only logs, and a null salePrcVat sets
                // nothing, so in both cases the item keeps its starting price value.
                cwGridInfo.salePrcVat?.let {price ->
                    when (price) {
                        is String -> this@apply.salePriceWitVatInt = (if (price.isNullOrBlank()) "0" else price).toDouble().toInt()
                        is Double -> this@apply.salePriceWitVatInt = price.toInt()
                        is Int -> this@apply.salePriceWitVatInt = price
                        else -> { AppLog.debug(TAG, "## format is abnormal") }
                    }
                }
                cwGridInfo.ppmGridIconImgPath?.let {path -> this@apply.ppmIconImgPath = path}
                // This is always assigned, so a missing kes sets watchingProgress to null instead
                // of leaving it unchanged.
                this@apply.watchingProgress = cwGridInfo.kes?.watchingProgress
                this@apply.watchLevel = cwGridInfo.watLvlCd
            }
        )
    }

    /**
     * 전달된 블록에 CW Grid 정보를 추가한다
     * */
    fun addMainSectionEntry(
        block: ThumbMenuBlock,
        cwGridInfo: CwGridData.Grid.Block,
        isRecentWatched: Boolean?,
        parentBlockMenuId: String?,
        parentBlockMenuName: String?,
        blockCwCallId: String?,
        blockTrackId: String?
    ) {
        // Main-screen thumb mapping of a CW grid block that also carries the caller's cwCallId and
        // trackId and the svcFrDt value.
        block.items.add(
            ThumbMenuItem(cwGridInfo.srisId.toString()).apply {
                this.menuName = cwGridInfo.title
                this.sortSeq = cwGridInfo.sortSeq?.toInt()
                // 가로 포스터가 없으면 썸네일을 사용한다
                this.imagePath = if (cwGridInfo.posterFilenameH.isNullOrBlank()) cwGridInfo.thumbnailFilenameH else cwGridInfo.posterFilenameH
                this.epsdId = cwGridInfo.epsdId
                this.isPackage = false
                this.pid = cwGridInfo.prdPrcId ?: ""
                this.srisId = cwGridInfo.srisId
                // svcFrDt must be present and convertible to Long. A null throws
                // NullPointerException, and a non-numeric String throws NumberFormatException,
                // before add runs, so block.items stays unchanged.
                this.svcFrDt = cwGridInfo.svcFrDt!!.toLong()
                this.epsdRsluId = cwGridInfo.epsdRsluId
                this.title = cwGridInfo.title
                this.brcastTseqNm = cwGridInfo.brcastTseqNm
                this.epsdTitle = cwGridInfo.episodeTitle
                this.keys = cwGridInfo.kes
                this.seeingPath = "99"
                this.entryMenu = null
                this.sessionId = null
                this.cwCallId = blockCwCallId
                this.trackId = blockTrackId
                this.serviceType = "37"
                this.isSeriesEnd = (cwGridInfo.srisCmptYn == "Y")
                this.epsdLagCaptTypCd = cwGridInfo.epsdLagCaptTypCd
                this.isRecentWatched = isRecentWatched
                this.parentBlockMenuId = parentBlockMenuId
                this.parentBlockMenuName = parentBlockMenuName
                this.metaTypCd = cwGridInfo.metaTypCd
                if (isSeriesEnd) this.sortOfEpisodeList = 1
                cwGridInfo.salePrcVat?.let { price ->
                    when (price) {
                        is String -> this.salePriceWitVatInt = (if (price.isNullOrBlank()) "0" else price).toDouble().toInt()
                        is Double -> this.salePriceWitVatInt = price.toInt()
                        is Int -> this.salePriceWitVatInt = price
                        else -> {
                            AppLog.debug(TAG, "## format is abnormal")
                        }
                    }
                }
                cwGridInfo.ppmGridIconImgPath?.let { path -> this.ppmIconImgPath = path }
                this.watchingProgress = cwGridInfo.kes?.watchingProgress
                this.watchLevel = cwGridInfo.watLvlCd
            }
        )
    }

    /**
     * Turns a response into a list holding zero or one EmptyItem whose message explains why
     * nothing is shown.
     */
    fun setEmptyItem(data: Any?, listType: String? = null) : List<DetailListItem> {
        val messageDataList = ArrayList<DetailListItem>()
        var message:String? = null
        // For CwGridData, a statusCode of "2003" takes precedence over listType: with statusCode
        // "2003" and listType "514" the message is statusReason, not zem_not_exist_last_message.
        // Other codes pick a resource by listType, and zem_not_exist_message covers everything
        // except "514" and "516", including null.
        when(data){
            is RespEuxpNormalCard -> message = data.reason
            is CwGridData -> {
                AppLog.debug(TAG, "reason : " + data.reason)
                if (data.statusCode == "2003") {
                    message = data.statusReason
                } else if (listType == "514") {
                    message = Utils2.getStringResource(R.string.zem_not_exist_last_message)
                } else if (listType == "516") {
                    message = Utils2.getStringResource(R.string.zem_not_exist_like_message)
                } else {
                    message = Utils2.getStringResource(R.string.zem_not_exist_message)
                }
            }
            is SubBlocksData -> message = data.reason
            else -> message = data.toString()
        }
        AppLog.debug(TAG, message.toString())
        // Only a null message skips the item. That happens when reason is null, or statusReason is
        // null for "2003". The else branch always produces text, because Any?.toString() returns
        // "null" for null data.
        message?.let {
            messageDataList.add(
                EmptyItem("empty").apply {this@apply.message = message}
            )
        }
        return messageDataList
    }
}
