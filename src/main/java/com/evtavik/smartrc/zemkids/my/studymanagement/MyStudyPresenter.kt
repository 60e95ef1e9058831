/*
 * Builds the list for a profile's study-management screen: a learning-analysis summary item, a
 * monthly report item and any promotion banner items, all handed to the view through
 * showProfileList. start must run first, because it sets up kesService and the option arrays that
 * loadProfile reads. loadProfile resets all state and asks for promotions. For a profile with a
 * real id and character image, it also sends English, reading, idea and monthly report requests
 * through enqueueCancelable. Each successful reply writes into summaryItems or monthlyItems and
 * posts a message to a main-looper Handler. The Handler publishes the summary only once all three
 * analysis replies are in, and publishes the monthly item on its own.
 */
package com.evtavik.smartrc.zemkids.my.studymanagement

import android.os.Handler
import android.os.Looper
import android.os.Message
import com.evtavik.smartrc.R
import com.evtavik.smartrc.media.CancelableCallManager
import com.evtavik.smartrc.server.RestApi
import com.evtavik.smartrc.server.kes.KesService
import com.evtavik.smartrc.server.kes.RespContentsEnglishReport
import com.evtavik.smartrc.server.kes.RespContentsIdeaReport
import com.evtavik.smartrc.server.kes.RespContentsReadingReport
import com.evtavik.smartrc.server.kes.RespMonthlyReport
import com.evtavik.smartrc.server.kes.RespProfileList
import com.evtavik.smartrc.server.kes.RespReadingAllResult
import com.evtavik.smartrc.server.xpg.EUXPService
import com.evtavik.smartrc.server.xpg.RespEuxpEventInfo
import com.evtavik.smartrc.server.xpg.RespEuxpMenuBlocksInfo
import com.evtavik.smartrc.util.AppLog
import com.evtavik.smartrc.util.SharedPrefUtil
import com.evtavik.smartrc.zemkids.common.GnbMenuStore
import com.evtavik.smartrc.zemkids.my.list.Item
import com.evtavik.smartrc.zemkids.my.list.items.MyMainDiagItem
import com.evtavik.smartrc.zemkids.my.list.items.MyMainEvaReport
import com.evtavik.smartrc.zemkids.my.list.items.MyMainMonthlyItem
import com.evtavik.smartrc.zemkids.my.list.items.MyMainMonthlyReport
import com.evtavik.smartrc.zemkids.my.list.items.MyPromotionItem
import java.util.Calendar
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Extends CancelableCallManager so every request below can be queued with enqueueCancelable and
 * dropped together by cancelAllRetrofitCalls.
 */
class MyStudyPresenter(val view: StudyManagementView) : CancelableCallManager() {
    companion object {
        private const val TAG = "ZemMyStudyPresenter"

        // 핸들러 메시지 종류
        private const val MY_ENG_REPORT = 1
        private const val MY_ANALYSIS_REPORT = 2
        private const val MY_IDEA_REPORT = 3
        private const val MY_MONTHLY_REPORT = 4
    }

    /**
     * Assigned only in start, so any request method that runs before start throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var kesService: KesService

    // 학습 분석 보고서 항목 데이터
    private var reportItems = arrayListOf<MyMainEvaReport>()
    /**
     * Set by loadProfile; updateReportItem, updateMonthlyItem and applyReadingAreas all read it,
     * so they must not run before the first loadProfile call.
     */
    private lateinit var profile: RespProfileList.Profile
    private lateinit var menuName: String
    /**
     * Holds the list last sent to the view: index 0 is the diag item, index 1 is the monthly item,
     * and banners follow. The update methods and applyPromotionBanners copy positions 0 and 1, so
     * they throw IndexOutOfBoundsException if the list has fewer than two items.
     */
    private var menuItems = mutableListOf<Item>()

    /**
     * Both lists are loaded once in start from string-array resources and passed unchanged into
     * every item built afterwards.
     */
    private lateinit var diagOptions: List<String>
    private lateinit var monthlyOptions: List<String>

    /**
     * The Handler sets these flags. The three analysis flags are cleared together after the
     * summary is published, and the monthly flag is cleared on its own, so a monthly reply never
     * waits for the analysis replies.
     */
    private var engReceived: Boolean = false
    private var tenReceived: Boolean = false
    private var ideaReceived: Boolean = false
    private var monthlyReceived: Boolean = false

    private var summaryItems = arrayListOf<MyMainEvaReport>()    // 학습 분석 보고서(3개 항목)
    private var monthlyItems = arrayListOf<MyMainMonthlyReport>()    // 월간 보고서
    private var bannerItems: ArrayList<MyPromotionItem>? = null  // 프로모션 배너
    /**
     * Written only in applyReadingAreas just before the tendency request. applyTendencyContent
     * reads it only when that request's reply has content, so it is always set by the time it is
     * read.
     */
    private lateinit var hclsAreaCd: String                   // 분석 요청시 사용했던 분야 코드
    /**
     * Written by loadProfile and requestMonthlyReport, and read by updateMonthlyItem when it
     * rebuilds the monthly item.
     */
    private lateinit var reqDate: String              // 월간 보고서 연월 날짜

    /**
     * Each getContext call uses !!, so the view must have a context here. When menuItems already
     * holds entries from an earlier loadProfile, they are shown again without any network call.
     */
    fun start() {
        AppLog.debug(TAG, "start() : menu size[${menuItems.size}]")
        kesService = RestApi.getKesService(view.getContext()!!)
        diagOptions = view.getContext()!!.resources.getStringArray(R.array.zem_my_report_options).toList()
        monthlyOptions = view.getContext()!!.resources.getStringArray(R.array.zem_my_monthly_options).toList()
        if (menuItems.size > 0) {
            view.showProfileList(menuItems)
        }
    }

    fun loadProfile(profile: RespProfileList.Profile, menuName: String) {
        engReceived = false
        tenReceived = false
        ideaReceived = false
        monthlyReceived = false

        // Creates placeholder entries that carry only a code. pickReportItem turns the chosen code
        // back into a position, so the order here decides which index each code maps to.
        reportItems = arrayListOf<MyMainEvaReport>()
        reportItems.add(0, MyMainEvaReport("513"))
        reportItems.add(1, MyMainEvaReport("514"))
        reportItems.add(2, MyMainEvaReport("515"))

        monthlyItems = arrayListOf<MyMainMonthlyReport>()
        monthlyItems.add(0, MyMainMonthlyReport("513"))
        monthlyItems.add(1, MyMainMonthlyReport("514"))
        monthlyItems.add(2, MyMainMonthlyReport("515"))
        monthlyItems.add(3, MyMainMonthlyReport("516"))

        // 데이터 초기화
        bannerItems = null
        this.menuName = menuName
        val today = Calendar.getInstance()
        val year = today.get(Calendar.YEAR)
        // Calendar.MONTH counts from 0, so one is added; "%02d" pads single digits, making January
        // "01". Joined to the four-digit year, this gives a six-digit yyyymm string.
        val month = String.format("%02d", today.get(Calendar.MONTH) + 1)
        val yyyymm = year.toString() + month
        reqDate = yyyymm
        AppLog.debug(TAG, "Today : $yyyymm")

        menuItems = arrayListOf<Item>()
        // This mutates the caller's profile object. A blank id becomes "0", which fails the check
        // below, so a profile without an id gets only default items and no report requests.
        if (profile.profileId.isEmpty()) profile.profileId = "0"

        // 학습 분석 보고서와 월간 보고서 기본값 설정 최신 순(0) 아이템
        val diagItem = MyMainDiagItem(
            menuName, 0, reportItems, diagOptions, profile.profileId,
            profile.chrterImgId, profile.profileNm, profile.ageM.toInt())

        val monthlyItem = MyMainMonthlyItem(
            menuName, 0, monthlyItems, yyyymm, monthlyOptions, profile.profileId,
            profile.chrterImgId, profile.profileNm, profile.ageM.toInt()
        )

        // Later rebuilds copy these two positions, so the diag item must stay at 0 and the monthly
        // item at 1.
        menuItems.add(0, diagItem)
        menuItems.add(1, monthlyItem)


        this.profile = profile
        AppLog.debug(TAG, "dataUpdate - Profile ID: ${profile.profileId}," +
                " Img: ${profile.chrterImgId}")
        // Promotions are requested for every profile, including ones that skip the report
        // requests. The banner reply can rebuild the list at any point after this.
        requestPromotion()
        if (profile.profileId.isNotEmpty() && profile.profileId != "0" && profile.chrterImgId.isNotEmpty()) {
            // Resets the three summary slots so results from a previous profile cannot mix with
            // those of this profile.
            summaryItems = arrayListOf()
            summaryItems.add(0, MyMainEvaReport("513"))
            summaryItems.add(1, MyMainEvaReport("514"))
            summaryItems.add(2, MyMainEvaReport("515"))
            // 학습 분석 보고서, 월간보고서 결과 수신 대기 상태로 전환
            requestEnglishReport(profile.profileId)
            requestReadingReport(profile.profileId)
            requestIdeaReport(profile.profileId)
            requestMonthlyReport(profile.profileId, yyyymm)
        } else {
            // Only this branch shows the list at once. In the other branch, nothing is shown until
            // a reply, or onNetworkError, rebuilds it.
            view.showProfileList(menuItems)
        }
    }

    // 보고서 데이터 변경시 리스트 업데이트 함수
    fun updateReportItem(idx: Int) {
        // Replaces only position 0 with a diag item selecting idx, keeps the current monthly item,
        // and appends the banners again. pickReportItem calls it, and so can the view, since it is
        // public.
        AppLog.debug(TAG, "updateDiagItem : $idx")

        val tmpItems = arrayListOf<Item>()
        //학습분석 보고서 갱신
        val diagItem = MyMainDiagItem(
            menuName, idx, reportItems, diagOptions, profile.profileId,
            profile.chrterImgId, profile.profileNm, profile.ageM.toInt()
        )
        tmpItems.add(0, diagItem)
        // 이전 월간 보고서
        tmpItems.add(1, menuItems[1])
        bannerItems?.let {
            for (item in it) {
                tmpItems.add(item)
            }
        }

        menuItems = tmpItems
        view.showProfileList(tmpItems)
    }

    // 보고서 데이터 변경시 리스트 업데이트
    fun updateMonthlyItem(idx: Int) {
        // Mirror of updateReportItem: keeps the current diag item, builds a new monthly item from
        // monthlyItems and reqDate with idx selected, and then re-appends the banners.
        AppLog.debug(TAG, "updateMonthlyItem : $idx")

        val tmpItems = arrayListOf<Item>()

        // 이전 학습 분석 보고서
        tmpItems.add(0, menuItems[0])
        val monthlyItem = MyMainMonthlyItem(
            menuName, idx, monthlyItems, reqDate, monthlyOptions, profile.profileId,
            profile.chrterImgId, profile.profileNm, profile.ageM.toInt()
        )
        tmpItems.add(1, monthlyItem)
        bannerItems?.let {
            for (item in it) {
                tmpItems.add(item)
            }
        }

        menuItems = tmpItems
        view.showProfileList(tmpItems)
    }

    // 오류 발생시 이전 설정값으로 갱신하고 로딩 닫음
    private fun onNetworkError() {
        // Failure paths post no Handler message. Instead this method selects from reportItems,
        // which still holds the last published summary because summaryItems is copied over only
        // when all three analysis messages arrive. It does the same for monthlyItems, then closes
        // the loading indicator.
        AppLog.error(TAG, "onNetworkError")
        cancelRequests()
        pickReportItem()
        pickMonthlyItem()
        view.dismissLoading()
    }

    // 프로모션 배너 요청
    private fun requestPromotion() {
        // The stored value is cast straight to Boolean, so the preference must hold a Boolean; it
        // picks one of two menu codes.
        val isDevServer = SharedPrefUtil.getValue(view.getContext()!!, "TYPE_BOOLEAN_IS_DEV_SERVER") as Boolean
        val menuCode = if (isDevServer) "NM2000038376" else "NM2000032760"
        val blocks = GnbMenuStore.getSubMenuBlocks(GnbMenuStore.menuBlocks, menuCode)
        var targetBlock: RespEuxpMenuBlocksInfo.Blocks? = null
        // forEach keeps overwriting targetBlock, so if several blocks match, the last one is used.
        blocks?.forEach {
            if (it.blockTypeCode == "70") {
                targetBlock = it
            }
        }
        // If no block matches or the block has no menuId, no request is sent and bannerItems stays
        // null, so no banners are appended.
        targetBlock?.let { block ->
            val menuId = block.menuId ?: return@let
            val queries = EUXPService.getQueryMap4RequestZemEventInfo(
                menuId,
                "20"
            )
            val call = RestApi.euxpService.requestEventInfo(
                EUXPService.requestHeaderMap, queries
            )
            enqueueCancelable(call, object : Callback<RespEuxpEventInfo> {
                override fun onFailure(call: Call<RespEuxpEventInfo>, t: Throwable) {
                    AppLog.debug(TAG, "requestMyPromotion : onFailure")
                    // 이전 설정 데이터로 초기화
                    onNetworkError()
                }

                override fun onResponse(
                    call: Call<RespEuxpEventInfo>,
                    response: Response<RespEuxpEventInfo>
                ) {
                    AppLog.debug(TAG, "requestMyPromotion : onResponse")
                    responsePromotion(response.body())
                }
            }, false)
        }
    }

    // 프로모션 요청 결과
    private fun responsePromotion(resp: RespEuxpEventInfo?) {
        // A null body or a result other than "0000" changes nothing, and the list keeps whatever
        // banners it already had.
        resp?.let { response ->
            if (response.result == "0000") {
                val banners = resp.banners
                banners?.let { applyPromotionBanners(it) }
            } else {
                AppLog.debug(TAG, "responseMyPromotion : ${response.result}")
            }
        }
    }

    // 프로모션 데이터로 리스트 갱신
    private fun applyPromotionBanners(banners: List<RespEuxpEventInfo.Banners>) {
        // The banner list is rebuilt from scratch, and the new list starts again from positions 0
        // and 1. Banners from an earlier reply are therefore replaced, not added to.
        bannerItems = arrayListOf()
        for (banner in banners) {
            bannerItems!!.add(MyPromotionItem(menuName, banner))
        }

        val items = mutableListOf<Item>()
        // 학습 분석 보고서 + 월간 보고서
        items.add(0, menuItems[0])
        items.add(1, menuItems[1])
        bannerItems?.let {
            for (item in it) {
                items.add(item)
            }
        }

        menuItems = items
        view.showProfileList(menuItems)
    }

    // 월간보고서 요청
    private fun requestMonthlyReport(profileId: String, yyyymm: String) {
        // reqDate is overwritten here as well, so updateMonthlyItem always labels the item with
        // the month that was last requested.
        val reqBody = KesService.RequestBody4MonthlyReport()
        reqBody.profileId = profileId
        reqBody.yyyymm = yyyymm    // 기준년월
        reqDate = yyyymm
        val call = kesService.requestMonthlyReport(KesService.requestHeaderMap, reqBody)
        enqueueCancelable(call, object : Callback<RespMonthlyReport> {
            override fun onResponse(
                call: Call<RespMonthlyReport>,
                response: Response<RespMonthlyReport>
            ) {
                AppLog.debug(TAG, "requestMyMonthlyReport : onResponse")
                responseMonthlyReport(response.body())
            }

            override fun onFailure(call: Call<RespMonthlyReport>, t: Throwable) {
                AppLog.debug(TAG, "requestMyMonthlyReport : onFailure")
                // 이전 설정 데이터로 초기화
                onNetworkError()
            }
        }, false)
    }

    // 월간보고서 수신
    private fun responseMonthlyReport(resp: RespMonthlyReport?) {
        // A null body, a failed result or null contents all still lead to MY_MONTHLY_REPORT being
        // posted. In those cases monthlyItems keeps its placeholders, and the monthly item is
        // still refreshed.
        var monthlyData: RespMonthlyReport.Contents? = null
        resp?.let {
            if (it.result == "0000") {
                monthlyData = resp.contents
            } else {
                AppLog.debug(TAG, "responseMonthlyReport : ${resp.result}")
            }
        }
        applyMonthlyContents(monthlyData)
    }

    // 월간보고서 데이터로 갱신
    private fun applyMonthlyContents(contents: RespMonthlyReport.Contents?) {
        // The list is replaced whole with four entries in the same order as in loadProfile. A code
        // missing from infos gets a placeholder through findMonthlyItem.
        contents?.let { contents ->
            val infos = contents.infos
            val monthlyData = arrayListOf<MyMainMonthlyReport>()
            monthlyData.add(0, findMonthlyItem(infos, "513"))
            monthlyData.add(1, findMonthlyItem(infos, "514"))
            monthlyData.add(2, findMonthlyItem(infos, "515"))
            monthlyData.add(3, findMonthlyItem(infos, "516"))
            monthlyItems = monthlyData
        }
        handler.sendEmptyMessage(MY_MONTHLY_REPORT)
    }

    // 서비스 코드가 일치하는 월간보고서 정보로 아이템 생성, 없으면 기본 아이템
    private fun findMonthlyItem(
        infos: List<RespMonthlyReport.Contents.Info>,
        svcPropCd: String)
            : MyMainMonthlyReport {
        // find returns the first info with a matching code, so any later duplicates in the reply
        // are ignored.
        val tmpInfo: RespMonthlyReport.Contents.Info? = infos.find { info -> info.svcPropCd == svcPropCd }
        return tmpInfo?.let { info ->
            MyMainMonthlyReport(
                info.svcPropCd, info.yyyyMm, info.learningMm, info.learingCnt,
                info.recommendMm, info.recommendCnt)
        } ?: MyMainMonthlyReport(svcPropCd)
    }

    // 가장 최신 날짜의 월간보고서 아이템으로 업데이트
    private fun pickMonthlyItem() {
        // Keeps only entries with a non-empty yyyyMm, then picks the largest one parsed with
        // toInt. yyyyMm must therefore be all digits, or toInt throws NumberFormatException. The
        // comparison is strict, so on a tie the earlier entry wins.
        val clearData = arrayListOf<MyMainMonthlyReport>()
        val iterator = monthlyItems.iterator()
        while (iterator.hasNext()) {
            val item = iterator.next()
            if (item.yyyyMm.isNotEmpty()) {
                clearData.add(item)
            }
        }

        // 컬렉션에서 가장 최신 날짜 아이템 찾기
        var item: MyMainMonthlyReport? = null
        if (clearData.isNotEmpty()) {
            val itr = clearData.iterator()
            item = itr.next()
            if (itr.hasNext()) {
                var maxDate = item.yyyyMm.toInt()
                do {
                    val next = itr.next()
                    val tmpDate = next.yyyyMm.toInt()
                    if (maxDate < tmpDate) {
                        maxDate = tmpDate
                        item = next
                    }
                } while (itr.hasNext())
            }
        }
        // With no dated entry, the code falls back to "513", which maps to index 0. If instead the
        // entry at position 2 has the greatest yyyyMm, its code is found at position 2 and idx
        // becomes 2.
        val type = item?.svcPropCd ?: "513"
        var idx = 0

        monthlyItems.forEachIndexed { i, it ->
            if (it.svcPropCd == type) {
                idx = i
            }
        }
        AppLog.debug(TAG, "Monthly Item Selected Idx : $idx, $type")
        updateMonthlyItem(idx)
    }

    // 영문 레벨테스트 요청
    private fun requestEnglishReport(profileId: String) {
        // A failure cancels every pending call through onNetworkError and does not post
        // MY_ENG_REPORT.
        val reqBody = KesService.RequestBody4LevelEnglishReport()
        reqBody.profileId = profileId
        val call = kesService.requestLevelEnglishReport(KesService.requestHeaderMap, reqBody)
        enqueueCancelable(call, object : Callback<RespContentsEnglishReport> {
            override fun onResponse(
                call: Call<RespContentsEnglishReport>,
                response: Response<RespContentsEnglishReport>
            ) {
                AppLog.debug(TAG, "requestLevelEnglishReport : onResponse")
                responseEnglishReport(response.body())
            }

            override fun onFailure(call: Call<RespContentsEnglishReport>, t: Throwable) {
                AppLog.error(TAG, "requestLevelEnglishReport : onFailure")
                // 이전 설정 데이터로 초기화
                onNetworkError()
            }
        }, false)
    }

    // 영문 레벨테스트 수신 및 후처리
    private fun responseEnglishReport(resp: RespContentsEnglishReport?) {
        // A null body or a failed result still posts MY_ENG_REPORT, so the all-three check can
        // finish. Slot 0 then keeps its placeholder.
        var responseItems: RespContentsEnglishReport.Contents? = null
        resp?.let {
            if (it.result == "0000") {
                responseItems = it.contents
            } else {
                AppLog.debug(TAG, "responseMyEnglishReport : ${it.result}")
            }
        }
        applyEnglishContents(responseItems)
    }

    private fun applyEnglishContents(contents: RespContentsEnglishReport.Contents?) {
        // Dashes in the date are turned into dots, so pickReportItem can later remove the dots and
        // compare the dates as integers. findSelectedIndex gives the position of the value 1 in
        // each level list.
        contents?.let {item ->
            summaryItems.set(
                0,
                MyMainEvaReport(
                    "513",
                    item.subm_dtm.replace("-", "."),
                    MyMainEvaReport.EvaluationLevel(
                        findSelectedIndex(item.peer_avgs),
                        findSelectedIndex(item.my_levels)
                    ),
                    MyMainEvaReport.Creative(),
                    ""
                )
            )
        }
        handler.sendEmptyMessage(MY_ENG_REPORT)
    }

    // 리딩 전체 분석 결과 요청
    private fun requestReadingReport(profileId: String) {
        val reqBody = KesService.RequestBody4ReadingReport()
        reqBody.profileId = profileId
        val call = kesService.requestReadingReport(KesService.requestHeaderMap, reqBody)
        enqueueCancelable(call, object : Callback<RespReadingAllResult> {
            override fun onResponse(
                call: Call<RespReadingAllResult>,
                response: Response<RespReadingAllResult>
            ) {
                AppLog.debug(TAG, "requestReadingReport : onResponse")
                responseReadingReport(response.body())
            }

            override fun onFailure(call: Call<RespReadingAllResult>, t: Throwable) {
                AppLog.error(TAG, "requestReadingReport : onFailure")
                onNetworkError()
            }
        }, false)
    }

    // 리딩 전체 분석 결과 수신 및 후처리
    private fun responseReadingReport(resp: RespReadingAllResult?) {
        // With no body there is nothing to chain from, so the analysis message is posted at once
        // and slot 1 stays unchanged.
        if (resp == null) {
            applyTendencyContent(null)
        } else {
            if (resp.result == "0000") {
                val resArea = resp.contents
                // On success with contents no message is posted here. applyReadingAreas either posts it
                // itself or chains a second request whose reply posts it; null contents post it at once.
                resArea?.let{ contents ->
                    applyReadingAreas(contents.area)
                } ?: applyTendencyContent(null)
            } else {
                AppLog.debug(TAG, "responseMyReadingReport : ${resp.result}")
                applyTendencyContent(null)
            }
        }
    }

    // 리딩 전체 분석 결과에서 제일 최신 날짜와 코드로 리딩 개별 분석 결과 요청
    private fun applyReadingAreas(areas: List<RespReadingAllResult.Content.areas>?) {
        // Areas without a submission date are dropped. Of the rest, the one with the largest
        // dot-stripped date as an integer is kept, and the strict comparison keeps the earlier
        // area on a tie.
        val responseItem = arrayListOf<RespReadingAllResult.Content.areas>()
        areas?.let{
            for (item in areas) {
                // 제출 날짜가 있는 항목만 사용
                if (item.subm_dtm.isNotEmpty()) {
                    responseItem.add(item)
                }
            }
        }
        var topItem: RespReadingAllResult.Content.areas? = null

        val iterator = responseItem.iterator()
        if (iterator.hasNext()) {
            topItem = iterator.next()
            if (iterator.hasNext()) {
                var maxDate = topItem.subm_dtm.replace(".", "").toInt()
                do {
                    val item = iterator.next()
                    val tmpDate = item.subm_dtm.replace(".", "").toInt()
                    if (maxDate < tmpDate) {
                       maxDate = tmpDate
                       topItem = item
                    }
                } while (iterator.hasNext())
            }
        }

        // With no dated area, the analysis message is posted at once. Otherwise that message waits
        // for the tendency reply, so the summary can only be published after this second round
        // trip.
        if (topItem == null) {
            applyTendencyContent(null)
        } else {
            hclsAreaCd = topItem.hcls_area_cd
            AppLog.debug(TAG, "latest hcls_area_cd : ${topItem.hcls_area_cd}")
            // Reads the profile field, not a parameter. loadProfile stores that field before it
            // sends the reading request, so it always belongs to the current profile.
            requestTendencyReadingReport(profile.profileId, hclsAreaCd)
        }
    }

    // 리딩 개별 분석 결과 요청
    private fun requestTendencyReadingReport(profileId: String, hclsCd: String) {
        // Requests the tendency analysis for the single newest area code. If it fails,
        // onNetworkError runs instead of posting MY_ANALYSIS_REPORT.
        val reqBody = KesService.RequestBody4TendencyReadingReport()
        reqBody.profileId = profileId
        reqBody.hclsAreaCd = hclsCd
        val call =
            kesService.requestTendencyReadingReport(KesService.requestHeaderMap, reqBody)
        enqueueCancelable(call, object : Callback<RespContentsReadingReport> {
            override fun onFailure(call: Call<RespContentsReadingReport>, t: Throwable) {
                AppLog.error(TAG, "requestTendencyReadingReport : onFailure")
                onNetworkError()
            }

            override fun onResponse(
                call: Call<RespContentsReadingReport>,
                response: Response<RespContentsReadingReport>
            ) {
                AppLog.debug(TAG, "requestTendencyReadingReport : onResponse")
                responseTendencyReport(response.body())
            }
        }, false)
    }

    // 리딩 개별 분석 결과 요청에 대한 응답
    private fun responseTendencyReport(resp: RespContentsReadingReport?) {
        // Same pattern as the other replies: a null body or a failed result passes null on, which
        // still posts the analysis message.
        var responseItem: RespContentsReadingReport.Content? = null
        resp?.let {
            if (it.result == "0000") {
                responseItem = resp.contents
            } else {
                AppLog.debug(TAG, "responseMyTendencyReport : ${it.result}")
            }
        }
        applyTendencyContent(responseItem)
    }

    // 리딩 개별 분석 데이터를 초기화, 갱신하는 함수
    private fun applyTendencyContent(content: RespContentsReadingReport.Content?) {
        // graphs must hold at least two entries, converted with toInt into the two levels.
        // hclsAreaCd attaches the area code that was used for the request.
        content?.let { contents ->
            summaryItems[1] = MyMainEvaReport(
                "514",
                contents.submDtm.replace("-", "."),
                MyMainEvaReport.EvaluationLevel(contents.graphs[0].toInt(), contents.graphs[1].toInt()),
                MyMainEvaReport.Creative(),
                hclsAreaCd
            )
        }
        handler.sendEmptyMessage(MY_ANALYSIS_REPORT)
    }

    // 보고서 수신 상태를 기록하고, 모두 수신되면 리스트 갱신
    private val handler: Handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                MY_ENG_REPORT -> {
                    AppLog.debug(TAG, "eng report received")
                    engReceived = true
                }
                MY_ANALYSIS_REPORT -> {
                    AppLog.debug(TAG, "ten report received")
                    tenReceived = true
                }
                MY_IDEA_REPORT -> {
                    AppLog.debug(TAG, "idea report received")
                    ideaReceived = true
                }
                MY_MONTHLY_REPORT -> {
                    AppLog.debug(TAG, "monthly report received")
                    monthlyReceived = true
                }
            }
            // Arrival order does not matter. If the English and idea messages come first, their
            // flags stay true until the analysis message sets the third flag, and only then is the
            // summary published.
            if (engReceived && tenReceived && ideaReceived) {
                // This assigns the same list object, not a copy, so reportItems and summaryItems
                // share entries until loadProfile replaces both.
                reportItems = summaryItems
                pickReportItem()
                engReceived = false
                tenReceived = false
                ideaReceived = false
            }
            if (monthlyReceived) {
                pickMonthlyItem()
                monthlyReceived = false
            }
        }
    }

    // 아이디어 레벨테스트 요청
    private fun requestIdeaReport(profileId: String) {
        // Like the other report requests, a failure goes to onNetworkError and does not post
        // MY_IDEA_REPORT.
        val reqBody = KesService.RequestBody4TendencyIdeaReport()
        reqBody.profileId = profileId
        val call = kesService.requestTendencyIdeaReport(KesService.requestHeaderMap, reqBody)
        enqueueCancelable(call, object : Callback<RespContentsIdeaReport> {
            override fun onFailure(call: Call<RespContentsIdeaReport>, t: Throwable) {
                AppLog.error(TAG, "requestTendencyIdeaReport : onFailure")
                // 이전 설정 데이터로 초기화
                onNetworkError()
            }

            override fun onResponse(
                call: Call<RespContentsIdeaReport>,
                response: Response<RespContentsIdeaReport>
            ) {
                AppLog.debug(TAG, "requestTendencyIdeaReport : onResponse")
                responseIdeaReport(response.body())
            }
        }, false)
    }

    // 아이디어 레벨테스트 수신 처리
    private fun responseIdeaReport(resp: RespContentsIdeaReport?) {
        // A null body or a failed result passes null to applyIdeaContents, which still posts
        // MY_IDEA_REPORT, leaving slot 2 as its placeholder.
        var responseItems: RespContentsIdeaReport.Contents? = null
        resp?.let {
            if (it.result == "0000") {
                responseItems = resp.contents
            } else {
                AppLog.debug(TAG, "responseMyIdeaReport : ${it.result}")
            }
        }
        applyIdeaContents(responseItems)
    }

    // 분석 보고서 중 가장 최신 날짜를 가진 아이템으로 업데이트
    private fun pickReportItem() {
        // date가 없는 아이템을 걸러냄
        val clearData = arrayListOf<MyMainEvaReport>()
        // Keeps only entries with a submission date and picks the largest after stripping dots and
        // parsing with toInt, so dates must contain only digits and dots. For example, if slot 1
        // holds the greatest date, its code is chosen and idx becomes 1.
        val iterator = reportItems.iterator()
        while (iterator.hasNext()) {
            val item = iterator.next()
            if (item.submDtm.isNotEmpty()) {
                clearData.add(item)
            }
        }

        // 컬렉션에서 가장 최신 날짜 아이템 찾기
        var item: MyMainEvaReport? = null
        if (clearData.isNotEmpty()) {
            val itr = clearData.iterator()
            item = itr.next()
            if (itr.hasNext()) {
                var maxDate = item.submDtm.replace(".", "").toInt()
                do {
                    val next = itr.next()
                    val tmpDate = next.submDtm.replace(".", "").toInt()
                    if (maxDate < tmpDate) {
                        maxDate = tmpDate
                        item = next
                    }
                } while (itr.hasNext())
            }
        }
        // With no dated entry, "513" is used, and the search below finds it at index 0.
        val type = item?.svcPropCd ?: "513"
        var idx = 0

        reportItems.forEachIndexed { i, it ->
            if (it.svcPropCd == type) {
                idx = i
            }
        }
        AppLog.debug(TAG, "Report Item Selected Idx : $idx, $type")
        updateReportItem(idx)
    }

    // 아이디어 레벨테스트 수신 데이터로 업데이트 및 리스트 생성 요청
    private fun applyIdeaContents(contents: RespContentsIdeaReport.Contents?) {
        // parents and childs must each hold at least two entries; slot 2 gets an empty
        // EvaluationLevel and a Creative built from those four values.
        contents?.let{item ->
            summaryItems.set(
                2,
                MyMainEvaReport(
                    "515",
                    item.subm_dtm.replace("-", "."),
                    MyMainEvaReport.EvaluationLevel(),
                    MyMainEvaReport.Creative(
                        item.parents[0].toInt(),
                        item.childs[0].toInt(),
                        item.parents[1].toInt(),
                        item.childs[1].toInt()
                    ),
                    ""
                )
            )
        }
        handler.sendEmptyMessage(MY_IDEA_REPORT)
    }

    // 리스트에서 값이 1인 아이템의 인덱스 탐색 (없으면 -1)
    private fun findSelectedIndex(list: List<Number>) : Int {
        // Each match overwrites the last, so the final 1 wins: for example, [0, 1, 0, 1] gives 3.
        // Values are truncated with toInt, so 1.5 also counts as 1.
        var selectedIdx = -1
        list.forEachIndexed { index, i ->
            if (i.toInt() == 1) {
                selectedIdx = index
            }
        }
        return selectedIdx
    }

    // 모든 API 호출 작업 취소 함수
    fun cancelRequests() {
        // Public, so callers outside this class can stop pending calls; onNetworkError also uses
        // it to drop the remaining report requests after a failure.
        AppLog.debug(TAG, "cancelRequest")
        cancelAllRetrofitCalls()
    }
}
