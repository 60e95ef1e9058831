/*
 * Fetches personalised VOD lists from the EUXP backend over Retrofit and publishes each kind of
 * result through its own LiveData, wrapped in ApiResult. Most public request methods go through
 * requestSubBlocks, which loads a menu's sub-blocks on an IO coroutine, picks the matching menu or
 * menus for the ContentApiType and calls requestCwGrid. The enqueued callback of requestCwGrid
 * turns the first grid's blocks into ForYouVod items via convertBlocks and posts them to the field
 * chosen by the same ContentApiType. Related contents, saving taste choices and the default menu
 * id each make one call of their own and post to their own field. Values are set with postValue
 * from callback or IO threads, so observers receive them on the main thread.
 */
package com.evtavik.smartrc.my.foryou.repository

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.google.gson.GsonBuilder
import com.evtavik.smartrc.my.foryou.data.ForYouRecommendBlock
import com.evtavik.smartrc.my.foryou.data.ForYouRecommendToday
import com.evtavik.smartrc.my.foryou.data.ForYouVod
import com.evtavik.smartrc.my.foryou.util.ApiResult
import com.evtavik.smartrc.my.foryou.util.ContentApiType
import com.evtavik.smartrc.my.foryou.util.ForYouLiveData
import com.evtavik.smartrc.server.RestApi
import com.evtavik.smartrc.server.profile.DefaultResponse
import com.evtavik.smartrc.server.profile.IProfileCallback
import com.evtavik.smartrc.server.profile.ProfileManager
import com.evtavik.smartrc.server.xpg.EUXPService
import com.evtavik.smartrc.server.xpg.RespEuxpCwGrid
import com.evtavik.smartrc.server.xpg.RespEuxpMenuBlocksInfo
import com.evtavik.smartrc.server.xpg.RespEuxpRelatedContents
import com.evtavik.smartrc.util.AppLog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Keeps no request state besides its LiveData fields; every call builds fresh header and query
 * maps from EUXPService.
 */
class ForYouRepository {
    /**
     * Receives a success with an empty list when the server reports failure or the first grid has
     * no blocks, so observers can always clear their loading state on a server reply.
     */
    private val _choiceContents = MutableLiveData<ApiResult<List<ForYouVod>>>()
    val choiceContents: LiveData<ApiResult<List<ForYouVod>>> get() = _choiceContents

    /**
     * Holds the tapped choice item at index 0 followed by the related items converted with
     * viewType 1.
     */
    private val _relatedContents = MutableLiveData<ApiResult<List<ForYouVod>>>()
    val relatedContents: LiveData<ApiResult<List<ForYouVod>>> get() = _relatedContents

    /**
     * True only when the profile server answers with result "0000"; any other reply, or a reply
     * that is not a DefaultResponse, posts false.
     */
    private val _saveResult = MutableLiveData<ApiResult<Boolean>>()
    val saveResult: LiveData<ApiResult<Boolean>> get() = _saveResult

    private val _todayRecommend = MutableLiveData<ApiResult<ForYouRecommendToday>>()
    val todayRecommend: LiveData<ApiResult<ForYouRecommendToday>> get() = _todayRecommend

    /**
     * Unlike its neighbours this is a ForYouLiveData, and requestSubBlocks may post to it once per
     * qualifying menu, so each value stands for one block told apart by its blockNum.
     */
    private val _recommendBlock = ForYouLiveData<ApiResult<ForYouRecommendBlock>>()
    val recommendBlock: ForYouLiveData<ApiResult<ForYouRecommendBlock>> get() = _recommendBlock

    private val _viewAllContents = MutableLiveData<ApiResult<ForYouRecommendBlock>>()
    val viewAllContents: LiveData<ApiResult<ForYouRecommendBlock>> get() = _viewAllContents

    /**
     * Filled by requestDefaultMenuId; nothing is posted when no matching menu entry is found.
     */
    private val _defaultMenuId = MutableLiveData<String>()
    val defaultMenuId: LiveData<String> get() = _defaultMenuId

    /**
     * Second step of the menu-to-grid chain: requestSubBlocks resolves menuId and callId, then
     * this method requests the grid and routes the converted result by apiType. The extra
     * parameters are copied into the posted ForYouRecommendToday or ForYouRecommendBlock.
     */
    private fun requestCwGrid(apiType: ContentApiType,
                              menuId: String,
                              menuName: String? = "",
                              callId: String = "",
                              blockNum: String? = "",
                              currentIndex: Int = 0,
                              totalCount: Int = 0) {
        AppLog.debug(TAG, "getCwGridInfo(), apiType : ${apiType.name}, menuId : $menuId, menuName : $menuName, callId : $callId, blockNum : $blockNum, currentIndex : $currentIndex, totalCount : $totalCount")

        val requestHeaderMap = EUXPService.getRequestHeaderMap()
        val requestCwGrid = EUXPService.getQueryMap4RequestCwGrid(menuId, callId).toMutableMap()
        // A missing profile id is sent as an empty string rather than leaving the key out.
        requestCwGrid["btv_profile_id"] = ProfileManager.getProfileId() ?: ""

        // CHOICE adds the same code "537" that requestSubBlocks uses to pick the choice menu, and
        // RECOMMEND_VIEW_ALL sets cw_call_id explicitly; the other types send only the map built
        // from menuId and callId.
        when (apiType) {
            ContentApiType.CHOICE -> {
                requestCwGrid["svc_prop_cd"] = "537"
            }
            ContentApiType.RECOMMEND_VIEW_ALL -> {
                requestCwGrid["cw_call_id"] = callId
            }
            else -> {}
        }

        val call: Call<RespEuxpCwGrid> = RestApi.euxpService.requestCwGridInfo(requestHeaderMap, requestCwGrid)
        call.enqueue(object : Callback<RespEuxpCwGrid> {
            // On a transport failure the error is only logged, and none of the LiveData fields
            // receives a value for this request.
            override fun onFailure(call: Call<RespEuxpCwGrid>, t: Throwable) {
                AppLog.debug(TAG, "requestCwGridInfo() onFailure")
                AppLog.debug(TAG, "error : ${t.message}")
            }

            override fun onResponse(call: Call<RespEuxpCwGrid>, response: Response<RespEuxpCwGrid>) {
                AppLog.debug(TAG, "requestCwGridInfo() onResponse")
                AppLog.debug(TAG, "result : ${response.body()?.result}, reason : ${response.body()?.reason}")

                // A missing body and a body whose isSuccess is false both lead to the else branch
                // below.
                val result = response.body()?.takeIf { it.isSuccess }
                if (result != null) {
                    when (apiType) {
                        ContentApiType.CHOICE -> {
                            // The grid-level relatedCallId is stamped on every item so that
                            // requestChoiceRelatedContents can later pick the matching related
                            // list.
                            val relatedCallId = result.relatedCallId
                            // Only the first grid is read. If the grid or its blocks are null, the
                            // elvis branch posts an empty list instead.
                            result.grid?.firstOrNull()?.blocks?.let { blocks ->
                                _choiceContents.postValue(ApiResult<List<ForYouVod>>(success = convertBlocks(blocks = blocks, relatedCallId = relatedCallId, viewType = 0)))
                            } ?: _choiceContents.postValue(ApiResult<List<ForYouVod>>(success = emptyList()))
                        }
                        ContentApiType.RECOMMEND_TODAY -> {
                            // The outer let yields null when blocks is null, so the elvis fallback
                            // runs both for a missing grid and for a grid without blocks. The
                            // fallback keeps menuId so the observer knows which menu came back
                            // empty.
                            result.grid?.firstOrNull()?.let { grid ->
                                grid.blocks?.let { blocks ->
                                    val recommendToday = ForYouRecommendToday(
                                            menuId = menuId,
                                            menuName = menuName,
                                            callId = grid.cwCallId,
                                            sessionId = grid.sessionId,
                                            btrackId = grid.btrackId,
                                            blockNum = "1",
                                            title = grid.subTitle,
                                            contents = convertBlocks(blocks = blocks, viewType = 4))
                                    // blockNum is fixed at "1" here, since today's recommendation
                                    // is a single block.
                                    _todayRecommend.postValue(ApiResult(success = recommendToday))
                                }
                            } ?: _todayRecommend.postValue(ApiResult(success = ForYouRecommendToday(menuId = menuId)))
                        }
                        // blockNum comes from the position in requestSubBlocks' filtered menu
                        // list; for example currentIndex 2 gives blockNum "3".
                        ContentApiType.RECOMMEND_BLOCK -> {
                            result.grid?.firstOrNull()?.let { grid ->
                                grid.blocks?.let { blocks ->
                                    val recommendBlock = ForYouRecommendBlock(
                                        menuId = menuId,
                                        menuName = menuName,
                                        callId = grid.cwCallId,
                                        sessionId = grid.sessionId,
                                        btrackId = grid.btrackId,
                                        blockNum = (currentIndex + 1).toString(),
                                        title = grid.subTitle,
                                        contents = convertBlocks(blocks = blocks, viewType = 5)
                                    )
                                    _recommendBlock.postValue(ApiResult(success = recommendBlock))
                                }
                            } ?: _recommendBlock.postValue(ApiResult(success = ForYouRecommendBlock(menuId = menuId)))
                        }
                        // blockNum is passed through unchanged from requestViewAllContents, so the
                        // full list keeps the number of the block it was opened from.
                        ContentApiType.RECOMMEND_VIEW_ALL -> {
                            result.grid?.firstOrNull()?.let { grid ->
                                grid.blocks?.let { blocks ->
                                    val viewAllBlock = ForYouRecommendBlock(
                                        menuId = menuId,
                                        menuName = menuName,
                                        callId = grid.cwCallId,
                                        sessionId = grid.sessionId,
                                        btrackId = grid.btrackId,
                                        blockNum = blockNum,
                                        title = grid.subTitle,
                                        contents = convertBlocks(blocks = blocks, viewType = 5)
                                    )
                                    _viewAllContents.postValue(ApiResult(success = viewAllBlock))
                                }
                            } ?: _viewAllContents.postValue(ApiResult(success = ForYouRecommendBlock(menuId = menuId)))
                        }
                    }
                } else {
                    // These fallbacks carry no menuId, unlike the empty results in the success
                    // path, so an observer cannot tell which menu failed.
                    AppLog.debug(TAG, "onResponse but failure")
                    when (apiType) {
                        ContentApiType.CHOICE -> { _choiceContents.postValue(ApiResult(success = emptyList())) }
                        ContentApiType.RECOMMEND_TODAY -> { _todayRecommend.postValue(ApiResult(success = ForYouRecommendToday())) }
                        ContentApiType.RECOMMEND_BLOCK -> { _recommendBlock.postValue(ApiResult(success = ForYouRecommendBlock())) }
                        ContentApiType.RECOMMEND_VIEW_ALL -> { _viewAllContents.postValue(ApiResult(success = ForYouRecommendBlock())) }
                    }
                }
            }
        })
    }

    /**
     * Takes List<*> so that it can map both grid blocks and related-contents blocks into the
     * common ForYouVod shape. Elements of any other type are skipped, and the input order is kept.
     * The list is mutable so that callers can insert items.
     */
    private fun convertBlocks(blocks: List<*>, relatedCallId: String? = "", viewType: Int): MutableList<ForYouVod> {
        val block = mutableListOf<ForYouVod>()
        for (obj in blocks) {
            if (obj is RespEuxpCwGrid.Blocks) {
                block.add(ForYouVod(
                    srisId = obj.srisId,
                    title = obj.title,
                    epsdId = obj.epsdId,
                    epsdRsluId = obj.epsdRsluId,
                    prdPrcId = obj.prdPrcId,
                    synonTypCd = obj.synonTypCd,
                    watLvlCd = obj.watLvlCd,
                    adltLvlCd = obj.adltLvlCd,
                    posterFilenameH = obj.posterFilenameH,
                    posterFilenameV = obj.posterFilenameV,
                    prdPrcVat = obj.prdPrcVat,
                    salePrcVat = obj.salePrcVat,
                    ppmGridIconImgPath = obj.ppmGridIconImgPath,
                    relatedCallId = relatedCallId,
                    recommendComment = obj.recommendComment,
                    metaTypCd = obj.metaTypCd,
                    viewType = viewType)
                )
            } else if (obj is RespEuxpRelatedContents.Block) {
                // Related-contents blocks use longer field names, and their prices are converted
                // with toString; no recommendComment is set in this branch.
                block.add(ForYouVod(
                    srisId = obj.seriesId,
                    title = obj.title,
                    epsdId = obj.episodeId,
                    epsdRsluId = obj.episodeResolutionId,
                    prdPrcId = obj.productPriceId,
                    synonTypCd = obj.synopsisType,
                    watLvlCd = obj.watchLevelCode,
                    adltLvlCd = obj.adultLevelCode,
                    posterFilenameH = obj.posterFileH,
                    posterFilenameV = obj.posterFileV,
                    prdPrcVat = obj.productPriceWithVat.toString(),
                    salePrcVat = obj.salePriceWithVat.toString(),
                    ppmGridIconImgPath = obj.ppmIconImgPath,
                    relatedCallId = relatedCallId,
                    metaTypCd = obj.metaType,
                    viewType = viewType)
                )
            }
        }
        return block
    }

    /**
     * The result arrives later in choiceContents.
     */
    fun requestChoiceContents(menuId: String) {
        AppLog.debug(TAG, "getChoiceContents, menuId : $menuId")

        requestSubBlocks(ContentApiType.CHOICE, menuId)
    }

    /**
     * Sends the selected ids to the profile server and reports the outcome through saveResult.
     */
    fun saveChoiceContents(items: List<String>) {
        AppLog.debug(TAG, "saveChoiceContents(), items : $items")

        ProfileManager.registerProfileTasteContent(items, object : IProfileCallback {
            override fun onSuccess(resp: Any?) {
                // The safe cast turns any other response type into null, which then falls to the
                // false branch.
                val response = resp as? DefaultResponse
                AppLog.info(TAG, "registerProfileTasteContent() : onResponse : " +
                        "${GsonBuilder().disableHtmlEscaping().create().toJson(response)}}")
                if (response?.result == "0000") {
                    _saveResult.postValue(ApiResult(success = true))
                } else {
                    _saveResult.postValue(ApiResult(success = false))
                }
            }

            // On failure the error is only logged, and saveResult is not updated.
            override fun onFailure(errorCode: String?, errorMsg: String?) {
                AppLog.error(TAG, "registerProfileTasteContent() errorCode: $errorCode, $errorMsg")
            }
        })
    }

    /**
     * Expects an item produced by the CHOICE path, because its relatedCallId selects the related
     * list; null ids and a null call id are sent as empty strings.
     */
    fun requestChoiceRelatedContents(item: ForYouVod) {
        AppLog.debug(TAG, "getChoiceRelatedContents(), item : $item")

        val requestHeaderMap = EUXPService.getRequestHeaderMap()
        val requestRelatedContents = EUXPService.getQueryMap4RequestRelatedContents(item.epsdId ?: "", item.epsdRsluId ?: "", item.relatedCallId ?: "")

        val call: Call<RespEuxpRelatedContents> = RestApi.euxpService.requestRelatedContents(requestHeaderMap, requestRelatedContents)
        call.enqueue(object : Callback<RespEuxpRelatedContents> {
            override fun onFailure(call: Call<RespEuxpRelatedContents>, t: Throwable) {
                AppLog.debug(TAG, "requestRelatedContents() onFailure")
                AppLog.debug(TAG, "error : ${t.message}")
            }

            override fun onResponse(call: Call<RespEuxpRelatedContents>, response: Response<RespEuxpRelatedContents>) {
                AppLog.debug(TAG, "requestRelatedContents() onResponse")
                AppLog.debug(TAG, "result : ${response.body()?.result}, reason : ${response.body()?.reason}")

                val result = response.body()?.takeIf { it.isSuccess }
                if (result != null) {
                    // Only the relatedInfos entry whose cwCallId equals the item's relatedCallId
                    // is used; if none matches, or it has no blocks, an empty list is posted.
                    result.relatedInfos?.firstOrNull { it.cwCallId == item.relatedCallId }?.blocks?.let {
                        val arrayList = convertBlocks(blocks = it, viewType = 1)
                        // The tapped item is placed first and keeps its own viewType 0. For
                        // example, four related blocks give a list of five with the item at index
                        // 0.
                        arrayList.add(0, item)
                        _relatedContents.postValue(ApiResult(success = arrayList))
                    } ?: _relatedContents.postValue(ApiResult(success = emptyList()))
                } else {
                    _relatedContents.postValue(ApiResult(success = emptyList()))
                }

            }
        })
    }

    /**
     * The result arrives later in todayRecommend.
     */
    fun requestTodayRecommend(menuId: String) {
        AppLog.debug(TAG, "getTodayRecommendContents(), menuId : $menuId")

        requestSubBlocks(ContentApiType.RECOMMEND_TODAY, menuId)
    }

    /**
     * May trigger one grid request per qualifying menu, each posting separately to recommendBlock.
     */
    fun requestRecommendBlockContents(menuId: String) {
        AppLog.debug(TAG, "getForYouRecommendBlockContents(), menuId : $menuId")

        requestSubBlocks(ContentApiType.RECOMMEND_BLOCK, menuId)
    }

    /**
     * callId selects the menu to expand and blockNum labels the result in viewAllContents.
     */
    fun requestViewAllContents(menuId: String, callId: String, blockNum: String) {
        AppLog.debug(TAG, "getForYouRecommendViewAllContents(), menuId : $menuId, callId : $callId, blockNum : $blockNum")

        requestSubBlocks(ContentApiType.RECOMMEND_VIEW_ALL, menuId, callId, blockNum)
    }

    /**
     * First step for the grid-based types. It fetches the menu's sub-block list and then calls
     * requestCwGrid for the chosen menu, or for every qualifying menu when the type is
     * RECOMMEND_BLOCK.
     */
    fun requestSubBlocks(apiType: ContentApiType, menuId: String, callId: String = "", blockNum: String = "") {
        AppLog.debug(TAG, "getMenuBlockInfo(), apiType : ${apiType.name}, menuId : $menuId, callId : $callId, blockNum : $blockNum")

        val requestHeaderMap = EUXPService.getRequestHeaderMap()
        val requestSubBlocks = EUXPService.getQueryMap4RequestSubBlocksByMenuId(menuId)

        // The suspend Retrofit call runs in a new IO scope created for each request, with no link
        // to any lifecycle, so it keeps running after the caller goes away.
        CoroutineScope(Dispatchers.IO).launch {
            val response = RestApi.euxpService.requestSubBlocksByMenuId(requestHeaderMap, requestSubBlocks)
            AppLog.debug(TAG, "requestSubBlocksByMenuId() onResponse")
            AppLog.debug(TAG, "result : ${response?.result}, reason : ${response?.reason}")

            // Success here means result equals "0000", checked directly instead of through an
            // isSuccess property.
            val result = response?.takeIf { it.result == "0000" }
            if (result != null) {
                if (apiType == ContentApiType.RECOMMEND_BLOCK) {
                    // Recommend blocks are all menus of the first block except the ones that
                    // CHOICE (svc_prop_cd "537") and RECOMMEND_TODAY (pst_exps "60") would pick.
                    // Null entries pass the filter because a null svcPropCd is not equal to either
                    // code.
                    val menus = result.blocks?.firstOrNull()?.menus?.filter { it?.svcPropCd != "537" && it?.pstExpsTypCd != "60" }
                    // The index counts filtered entries, null or incomplete ones included. With
                    // menus [A, null, B], B gets index 2 and so blockNum "3".
                    menus?.forEachIndexed { index, menu ->
                        if (menu != null) {
                            val id = menu.menuId
                            val menuName = menu.menuNm
                            val callId = menu.cwCallIdVal
                            AppLog.debug(TAG, "menuId : $id, menuName : $menuName, callId : $callId")
                            // Menus without an id or a call id are skipped but still use up their
                            // index.
                            if (id != null && callId != null) {
                                requestCwGrid(apiType = apiType,
                                    menuId = id,
                                    menuName = menuName,
                                    callId = callId,
                                    currentIndex = index,
                                    totalCount = menus.size
                                )
                            }
                        }
                    }
                } else {
                    // Each type picks the first menu that matches its own rule; the else branch
                    // uses the CHOICE rule. RECOMMEND_VIEW_ALL matches the callId argument, so the
                    // callId read below equals it.
                    val menu = when (apiType) {
                        ContentApiType.CHOICE -> result.blocks?.firstOrNull()?.menus?.firstOrNull { it?.svcPropCd == "537" }
                        ContentApiType.RECOMMEND_TODAY -> result.blocks?.firstOrNull()?.menus?.firstOrNull { it?.pstExpsTypCd == "60" }
                        ContentApiType.RECOMMEND_VIEW_ALL -> result.blocks?.firstOrNull()?.menus?.firstOrNull { it?.cwCallIdVal == callId }
                        else -> result.blocks?.firstOrNull()?.menus?.firstOrNull { it?.svcPropCd == "537" }
                    }
                    if (menu != null) {
                        val id = menu.menuId
                        val menuName = menu.menuNm
                        // This local callId shadows the parameter; it is the value sent on to
                        // requestCwGrid.
                        val callId = menu.cwCallIdVal
                        AppLog.debug(TAG, "menuId : $id, menuName : $menuName, callId : $callId")
                        if (id != null && callId != null) {
                            // currentIndex stays at its default 0 in this branch, which matters
                            // only for RECOMMEND_BLOCK results.
                            requestCwGrid(apiType = apiType, menuId = id, menuName = menuName, callId = callId, blockNum = blockNum)
                        }
                    }
                }
            }
        }
    }

    /**
     * Looks up the default menu id from the global menu block list and posts it to defaultMenuId.
     */
    fun requestDefaultMenuId() {
        val requestHeaderMap = EUXPService.getRequestHeaderMap()
        val requestMenuBlocks = EUXPService.getQueryMap4RequestMenuBlocks()

        val call: Call<RespEuxpMenuBlocksInfo> = RestApi.euxpService.requestMenuBlockInfos(requestHeaderMap, requestMenuBlocks)
        call.enqueue(object : Callback<RespEuxpMenuBlocksInfo> {
            // A transport failure is only logged; defaultMenuId keeps its previous value.
            override fun onFailure(call: Call<RespEuxpMenuBlocksInfo>, t: Throwable) {
                AppLog.debug(TAG, "requestMenuBlockInfos() onFailure")
                AppLog.debug(TAG, "error : ${t.message}")
            }

            override fun onResponse(call: Call<RespEuxpMenuBlocksInfo>, response: Response<RespEuxpMenuBlocksInfo>) {
                AppLog.debug(TAG, "requestMenuBlockInfos() onResponse")
                AppLog.debug(TAG, "result : ${response.body()?.result}, reason : ${response.body()?.reason}")

                val result = response.body()?.takeIf { it.isSuccess }

                // The first gnb entry with type code "BP_09" is used; a null menuId on that entry
                // is posted as an empty string.
                val menuBlockInfo = result?.gnbs?.firstOrNull { it.gnbTypeCode == "BP_09" }
                if (menuBlockInfo != null)
                    _defaultMenuId.postValue(menuBlockInfo.menuId ?: "")
            }
        })
    }

    companion object {
        private const val TAG: String = "ForYouRepository"
    }
}
