/*
 * Builds the item list for a view-all screen of one menu and hands it to ViewAllFragmentView.
 * readArguments clears the shared items list and reads an InstanceParam from the bundle. On the
 * main dispatcher it then loads the menu's card contents, turning each content into a
 * ThumbMenuItem or a PosterMenuItem according to the thumbnail flag before passing the list to
 * showItems. applyResults rebuilds the same list from grid blocks through the add*Item methods,
 * then sorts it with a comparator chosen from ZemHomeCommon.pageSize or sortTypeCd. Both paths
 * empty items first, so each load starts from an empty list rather than appending to an earlier
 * one.
 */
package com.evtavik.smartrc.zemkids.detail.viewall.fragment

import android.content.Context
import android.os.Bundle
import com.evtavik.smartrc.R
import com.evtavik.smartrc.server.xpg.RespEuxpNormalCard
import com.evtavik.smartrc.util.AppLog
import com.evtavik.smartrc.util.Utils2
import com.evtavik.smartrc.zemkids.common.ZemHomeCommon
import com.evtavik.smartrc.zemkids.common.ZemHomeDataHelper
import com.evtavik.smartrc.zemkids.common.ZemNavigator
import com.evtavik.smartrc.zemkids.data.CwGridData
import com.evtavik.smartrc.zemkids.detail.list.ListItem
import com.evtavik.smartrc.zemkids.detail.list.items.PosterMenuItem
import com.evtavik.smartrc.zemkids.detail.list.items.ThumbMenuItem
import com.evtavik.smartrc.zemkids.detail.viewall.InstanceParam
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class ViewAllPresenter(val view: ViewAllFragmentView) : ZemHomeDataHelper(), ViewAllContract {
    /**
     * Appended to by the four add methods and cleared at the start of readArguments and
     * applyResults. Within one load it holds a single item type, ThumbMenuItem or PosterMenuItem,
     * and the comparator casts below rely on that.
     */
    val items = mutableListOf<ListItem>()

    companion object {
        // Kept in the companion object, so one count is shared by every presenter instance in the
        // process. It rises once for each non-null response in loadContents, whether that response
        // succeeded or not.
        private var callCount = 1
    }

    /**
     * Fetches the menu's card and then shows either the items or an empty item. A successful
     * response whose contents is null does not return early: it falls through to the offline check
     * below, after the count has already been shown.
     */
    private suspend fun loadContents(menuName : String? = null , menuId : String?, currentTabMenuId : String? = null, isThumbnailType : Boolean) {
        // menuId is forced with !!, so a null menuId throws NullPointerException before any
        // request is made. currentTabMenuId carries the sort code chosen in readArguments.
        val data = loadNormalCard(menuId!!, 1, 9999, currentTabMenuId)
        data?.let { d->
            callCount++
            if (!d.isSuccess) {
                // A failed response ends the load with the empty item that setEmptyItem builds
                // from it, and no count is shown.
                showItems(setEmptyItem(d))
                return
            }

            d.run {
                // The text wraps totalContentCount from the response, not the number of contents
                // received; for 12 it reads "총 12개".
                val m = "총 " + this.totalContentCount + "개"
                view.showResultCount(m)
            }

            d.let { contentData ->
                contentData.contents?.let {
                    for (d in it) {
                        // One flag decides the builder for the whole response, which keeps items
                        // to a single item type.
                        if(isThumbnailType) {
                            addGridContent(d)
                        } else {
                            addPosterContent(d)
                        }
                    }
                    // The view receives the items list itself, in response order, not a copy.
                    showItems(items)
                    return
                }
            }
        }

        // Reached when the response is null, or when it succeeded with null contents. Only an
        // offline network leads to the login dialog; otherwise an empty item with the not-exist
        // message is shown.
        if (ZemNavigator.isNetworkOffline()) {
            view.showLoginDialog()
        } else {
            showItems(setEmptyItem(Utils2.getStringResource(R.string.zem_not_exist_message)))
        }
    }

    /**
     * Turns one grid block into a PosterMenuItem and appends it to items; a null block adds
     * nothing. applyResults passes widSessionId as both cwCallId and trackId.
     */
    private fun addPosterItem(block: CwGridData.Grid.Block?, cwCallId: String? = null, trackId : String? = null) {
        if(block==null) return
        val s = PosterMenuItem(block.srisId.toString())
        s.menuName = block.title
        s.sortSeq = block.sortSeq?.toInt()
        s.imagePath = block.posterFilenameV
        s.epsdId = block.epsdId
        s.isPackage = false // false 고정
        s.pid = null // 입점사 코드
        s.title = block.title
        s.epsdTitle = block.episodeTitle // 회차명
        s.srisId = block.srisId
        s.brcastTseqNm = block.brcastTseqNm
        // 회차 해상도
        s.epsdRsluId = null
        // 회차 개봉일자
        s.svcFrDt = block.svcFrDt?.toLong()
        s.seeingPath = "99"
        s.entryMenu = null
        s.sessionId = null
        s.cwCallId = cwCallId
        s.trackId = trackId

        s.serviceType = "37" // 37로 고정
        // Only an exact "Y" marks the series finished, and only then is sortOfEpisodeList set to
        // 1; otherwise this method does not assign it.
        s.isSeriesEnd = block.srisCmptYn == "Y"
        if( s.isSeriesEnd ) s.sortOfEpisodeList = 1 //완결회차 정합성처리

        // salePrcVat may be a String, Double or Int. A blank String gives 0. "3300.5" is parsed as
        // a Double and truncated to 3300. A Double 1500.9 becomes 1500, and an Int is kept as is.
        // Any other type is logged and set to 0, and null becomes 0 without a log.
        val salePriceWithVat = block.salePrcVat
        if (salePriceWithVat != null) {
            when (salePriceWithVat) {
                is String -> s.salePriceWitVatInt = if (salePriceWithVat.isBlank())"0".toDouble().toInt() else salePriceWithVat.toDouble().toInt()
                is Double -> s.salePriceWitVatInt = salePriceWithVat.toInt()
                is Int    -> s.salePriceWitVatInt = salePriceWithVat
                else      -> {AppLog.debug("ZemViewAllPresenter","## format is abnormal"); s.salePriceWitVatInt = 0}
            } // 회차 판매가
        } else {
            s.salePriceWitVatInt = 0
        }
        block.ppmGridIconImgPath?.let{s.ppmIconImgPath = it}
        s.watchLevel = block.watLvlCd
        items.add(s)
    }

    /**
     * Builds a ThumbMenuItem from one grid block; a null block adds nothing. For recently watched
     * blocks viewType becomes 6 and isRecentWatched is set. watchingProgress is read from
     * block.kes when it is present.
     */
    private fun addGridItem(block: CwGridData.Grid.Block?, isRecentWatched : Boolean) {
        if(block==null) return
        val s = ThumbMenuItem(block.srisId.toString())
        if(isRecentWatched) s.viewType = 6
        s.menuName = block.title
        s.sortSeq = block.sortSeq?.toInt()
        // A null or blank thumbnailFilenameH falls back to posterFilenameH, so a block whose
        // thumbnail is " " shows its poster.
        s.imagePath = if(block.thumbnailFilenameH.isNullOrBlank()) block.posterFilenameH else block.thumbnailFilenameH // 배너 이미지 경로
        s.epsdId = block.epsdId
        s.isPackage = false // false 고정
        s.keys = null // 입점사 코드
        s.srisId = block.srisId
        // A block without a service date stores null, as the poster path does.
        s.svcFrDt = block.svcFrDt?.toLong()
        s.epsdRsluId = null
        s.title = block.title
        s.brcastTseqNm = block.brcastTseqNm
        s.epsdTitle = block.episodeTitle // 회차명
        s.seeingPath = "99"
        s.entryMenu = null
        s.sessionId = null
        s.cwCallId = null
        s.serviceType = "37" // 37로 고정
        s.isSeriesEnd = block.srisCmptYn == "Y"
        s.epsdLagCaptTypCd = block.epsdLagCaptTypCd
        s.isRecentWatched = isRecentWatched
        if( s.isSeriesEnd ) s.sortOfEpisodeList = 1 //완결회차 정합성처리

        // Same conversion as addPosterItem: "990" gives 990, 990.7 gives 990, and null gives 0.
        val salePriceWithVat = block.salePrcVat
        if (salePriceWithVat != null) {
            when (salePriceWithVat) {
                is String -> s.salePriceWitVatInt = if (salePriceWithVat.isBlank())"0".toDouble().toInt() else salePriceWithVat.toDouble().toInt()
                is Double -> s.salePriceWitVatInt = salePriceWithVat.toInt()
                is Int    -> s.salePriceWitVatInt = salePriceWithVat.toInt()
                else      -> {AppLog.debug("ZemViewAllPresenter","## format is abnormal"); s.salePriceWitVatInt = 0}
            } // 회차 판매가
        } else {
            s.salePriceWitVatInt = 0
        }
        block.ppmGridIconImgPath?.let{s.ppmIconImgPath = it}
        block.ppmGridIconImgPath?.let{s.ppmIconImgPath = it}

        s.watchingProgress = block.kes?.watchingProgress
        s.watchLevel = block.watLvlCd
        items.add(s)
    }


    /**
     * Builds a PosterMenuItem from a card content for loadContents. Unlike addPosterItem,
     * isPackage is taken from the content and sortSeq is used without conversion.
     */
    private fun addPosterContent(block: RespEuxpNormalCard.Content) {
        val s = PosterMenuItem(block.srisId.toString())
        s.menuName = block.title
        s.sortSeq = block.sortSeq
        s.imagePath = block.posterFilenameV // 배너 이미지 경로
        s.epsdId = block.epsdId
        s.isPackage = block.isPackage
        s.pid = null // 입점사 코드
        s.srisId = block.srisId
        s.brcastTseqNm = block.brcastTseqNm
        // 회차 해상도
        s.epsdRsluId = null
        s.seeingPath = "99"

        s.entryMenu = null
        s.sessionId = null
        s.cwCallId = null
        s.serviceType = "37" // 37로 고정
        s.isSeriesEnd = block.srisCmptYn == "Y"
        if( s.isSeriesEnd ) s.sortOfEpisodeList = 1 //완결회차 정합성처리

        block.salePrcVat?.let { s.salePriceWitVatInt = it.toDouble().toInt() } // 회차 판매가
        block.ppmGridIconImgPath?.let{s.ppmIconImgPath = it}
        s.watchLevel = block.watLvlCd
        items.add(s)
    }

    /**
     * Thumbnail counterpart of addPosterContent. The image is always posterFilenameH, with none of
     * the thumbnail fallback that addGridItem applies.
     */
    private fun addGridContent(block: RespEuxpNormalCard.Content) {
        val s = ThumbMenuItem(block.srisId.toString())
        s.menuName = block.title
        s.sortSeq = block.sortSeq
        s.imagePath = block.posterFilenameH // 배너 이미지 경로
        s.epsdId = block.epsdId
        s.isPackage = block.isPackage
        s.keys = null // 입점사 코드
        s.srisId = block.srisId
        // 회차 해상도
        s.epsdRsluId = null
        s.title = block.title
        s.brcastTseqNm = block.brcastTseqNm
        s.epsdTitle = block.epsdTitle
        s.seeingPath = "99"
        s.entryMenu = null
        s.sessionId = null
        s.cwCallId = null
        s.serviceType = "37" // 37로 고정
        s.isSeriesEnd = block.srisCmptYn == "Y"
        if( s.isSeriesEnd ) s.sortOfEpisodeList = 1 //완결회차 정합성처리

        block.salePrcVat?.let { s.salePriceWitVatInt = it.toDouble().toInt() } // 회차 판매가
        block.ppmGridIconImgPath?.let{s.ppmIconImgPath = it}
        block.ppmGridIconImgPath?.let{s.ppmIconImgPath = it}
        s.watchLevel = block.watLvlCd
        items.add(s)
    }

    /**
     * Both load paths end here, and the view decides how the list is displayed.
     */
    override fun showItems(list: List<ListItem>) {
        view.onItemsLoaded(list)
    }

    /**
     * Starts a fresh load for the menu in the bundle. items is cleared first so that a repeated
     * call does not append to the previous list.
     */
    override fun readArguments(bundle: Bundle) {
        items.clear()

        // The bundle must hold an InstanceParam under "PARAM". A missing entry throws
        // NullPointerException, and any other type throws ClassCastException.
        val inst = bundle.getSerializable("PARAM")!! as InstanceParam

        val menuId = inst.menuId
        val menuName = inst.menuNm
        val isThumbnailType = inst.isThumbnail

        // lifecycleScope is nullable; when it is null nothing is launched, so neither items nor an
        // empty state appear. The coroutine runs on Dispatchers.Main, so the view calls in
        // loadContents happen on the main thread.
        view.lifecycleScope?.launch(Dispatchers.Main){
            // For "10" this fragment's own sort code is sent in place of the shared one.
            if(ZemHomeCommon.pageSize != "10"){
                loadContents(menuName , menuId, ZemHomeCommon.pageSize, isThumbnailType)
            } else {
                loadContents(menuName , menuId, view.sortCode, isThumbnailType)
            }
        }
    }

    /**
     * episodeId and seriesId become keyId and seriesKeyId, and the parent block's menu id and name
     * are passed as the menu. A null isPackage is treated as not a series.
     */
    override fun openPage(
        context: Context,
        episodeId: String?,
        seriesId: String?,
        productId: String?,
        entryMenu: String?,
        sortOfEpisodeList: Int?,
        recentOption: String?,
        parentBlockMenuId: String?,
        parentBlockMenuName: String?,
        isPackage: Boolean?,
        isRestricted: Boolean
    ) {
        gotoSynopsis(
            context = context,
            keyId = episodeId, seriesKeyId = seriesId, productId = productId, menuId = parentBlockMenuId,
            menuName = parentBlockMenuName, isSeries = isPackage ?: false, recentOption = recentOption
        )
    }

    /**
     * Rebuilds items from grid blocks and shows them sorted. A null blocks list leaves items
     * cleared and shows neither a count nor a list. An empty list shows "총 0개" and an empty list.
     */
    override fun applyResults(
        blocks: List<CwGridData.Grid.Block>?,
        isThumbnailType: Boolean,
        isRecentWatched: Boolean,
        sortTypeCd: String,
        widSessionId: String?
    ) {
        items.clear()
        blocks?.let { block ->
            val total = block.size
            // Here the count is the number of blocks received, whereas loadContents shows the
            // server's total.
            val m = "총 " + total + "개"
            view.showResultCount(m)
            for (grid in block) {
                if (isThumbnailType)
                    addGridItem(grid, isRecentWatched)
                else
                    addPosterItem(grid, widSessionId, widSessionId)
            }
            var sortItems = mutableListOf<ListItem>()
            // When the shared sort code (pageSize) is not "10" it picks the comparator for both layouts. When it is
            // "10", both layouts use sortTypeCd.
            sortItems = if (ZemHomeCommon.pageSize != "10") {
                // With pageSize "20", "30" or "40", thumbnails use the DescGrid comparators and
                // posters the AscNormal ones. Any other value keeps block order and passes the
                // items list itself.
                if (isThumbnailType)
                    when (ZemHomeCommon.pageSize) {
                        "20" -> items.sortedWith(DescGridTComparator()).toMutableList()// 최신순
                        "30" -> items.sortedWith(DescGridVComparator()).toMutableList() // 제목순
                        "40" -> items.sortedWith(DescGridPComparator()).toMutableList() // 금액순
                        else -> items
                    }
                else
                    when (ZemHomeCommon.pageSize) {
                        "20" -> items.sortedWith(AscNormalRComparator()).toMutableList()// 최신순
                        "30" -> items.sortedWith(AscNormalTComparator()).toMutableList() // 제목순
                        "40" -> items.sortedWith(AscNormalNComparator()).toMutableList() // 금액순
                        else -> items
                    }
            } else if (isThumbnailType) {
                // sortedWith is stable, so items with equal keys keep their block order.
                when (sortTypeCd) {
                    "20" -> items.sortedWith(AscGridTComparator()).toMutableList()// 최신순
                    "30" -> items.sortedWith(AscGridVComparator()).toMutableList() // 제목순
                    "40" -> items.sortedWith(AscGridPComparator()).toMutableList() // 금액순
                    else -> items
                }
            } else {
                // As above, an unmatched sortTypeCd shows items unsorted.
                when (sortTypeCd) {
                    "20" -> items.sortedWith(DescNormalRComparator()).toMutableList()// 최신순
                    "30" -> items.sortedWith(DescNormalTComparator()).toMutableList() // 제목순
                    "40" -> items.sortedWith(DescNormalNComparator()).toMutableList() // 금액순
                    else -> items
                }
            }
            // A sorted branch hands over a new list, while the else branches hand over items
            // itself.
            showItems(sortItems)
        }
    }

    // 일반형 정렬
    // 최신순
    class DescNormalRComparator : Comparator<ListItem> {
        /**
         * Every comparator here passes second before first to compareValues, so each one sorts in
         * descending order whatever its prefix. compareValues ranks null below any value, so items
         * without the key come last. For example, svcFrDt 300 comes before 200.
         */
        override fun compare(first: ListItem?, second: ListItem?): Int =
            compareValues((second as PosterMenuItem).svcFrDt, (first as PosterMenuItem).svcFrDt)
    }
    // 제목순
    class DescNormalTComparator : Comparator<ListItem> {
        /**
         * Titles compare as case-sensitive Strings in descending order, so "b" comes before "a",
         * which comes before "B".
         */
        override fun compare(first: ListItem?, second: ListItem?): Int =
            compareValues((second as PosterMenuItem).title, (first as PosterMenuItem).title)
    }
    // 금액순
    class DescNormalNComparator : Comparator<ListItem> {
        /**
         * Highest price first: 3300, then 1500, then 0.
         */
        override fun compare(first: ListItem?, second: ListItem?): Int =
            compareValues((second as PosterMenuItem).salePriceWitVatInt, (first as PosterMenuItem).salePriceWitVatInt)
    }

    // 그리드형 정렬
    // 최신순
    class DescGridTComparator : Comparator<ListItem> {
        /**
         * The cast holds because only thumbnail items reach the grid comparators. A PosterMenuItem
         * here would throw ClassCastException.
         */
        override fun compare(first: ListItem?, second: ListItem?): Int =
            compareValues((second as ThumbMenuItem).svcFrDt, (first as ThumbMenuItem).svcFrDt)
    }
    // 제목순
    class DescGridVComparator : Comparator<ListItem> {
        /**
         * Descending title order, as in DescNormalTComparator.
         */
        override fun compare(first: ListItem?, second: ListItem?): Int =
            compareValues((second as ThumbMenuItem).title, (first as ThumbMenuItem).title)
    }
    // 금액순
    class DescGridPComparator : Comparator<ListItem> {
        /**
         * Descending price order, so a price of 0 comes last.
         */
        override fun compare(first: ListItem?, second: ListItem?): Int =
            compareValues((second as ThumbMenuItem).salePriceWitVatInt, (first as ThumbMenuItem).salePriceWitVatInt)
    }

    // 일반형 정렬
    // 최신순
    class AscNormalRComparator : Comparator<ListItem> {
        /**
         * Same ordering as DescNormalRComparator: the larger svcFrDt comes first.
         */
        override fun compare(first: ListItem?, second: ListItem?): Int =
            compareValues((second as PosterMenuItem).svcFrDt, (first as PosterMenuItem).svcFrDt)
    }
    // 제목순
    class AscNormalTComparator : Comparator<ListItem> {
        /**
         * Same descending title order as DescNormalTComparator.
         */
        override fun compare(first: ListItem?, second: ListItem?): Int =
            compareValues((second as PosterMenuItem).title, (first as PosterMenuItem).title)
    }
    // 금액순
    class AscNormalNComparator : Comparator<ListItem> {
        /**
         * Same descending price order as DescNormalNComparator.
         */
        override fun compare(first: ListItem?, second: ListItem?): Int =
            compareValues((second as PosterMenuItem).salePriceWitVatInt, (first as PosterMenuItem).salePriceWitVatInt)
    }

    // 그리드형 정렬
    // 최신순
    class AscGridTComparator : Comparator<ListItem> {
        /**
         * Same ordering as DescGridTComparator: items with a larger svcFrDt come first, and null
         * dates come last.
         */
        override fun compare(first: ListItem?, second: ListItem?): Int =
            compareValues((second as ThumbMenuItem).svcFrDt, (first as ThumbMenuItem).svcFrDt)
    }
    // 제목순
    class AscGridVComparator : Comparator<ListItem> {
        /**
         * Same ordering as DescGridVComparator.
         */
        override fun compare(first: ListItem?, second: ListItem?): Int =
            compareValues((second as ThumbMenuItem).title, (first as ThumbMenuItem).title)
    }
    // 금액순
    class AscGridPComparator : Comparator<ListItem> {
        /**
         * Same ordering as DescGridPComparator: 3300 comes before 1500.
         */
        override fun compare(first: ListItem?, second: ListItem?): Int =
            compareValues((second as ThumbMenuItem).salePriceWitVatInt, (first as ThumbMenuItem).salePriceWitVatInt)
    }
}
