/*
 * Declares what the view-all fragment exposes to its presenter: showing list items, reading its
 * arguments, opening a content page and applying fetched grid blocks.
 */
package com.evtavik.smartrc.zemkids.detail.viewall.fragment

import android.content.Context
import android.os.Bundle
import com.evtavik.smartrc.zemkids.data.CwGridData
import com.evtavik.smartrc.zemkids.detail.list.ListItem

/**
 * 전체보기 프로그램 프래그먼트와 프레젠터 사이의 동작 처리
 */
interface ViewAllContract {

    fun showItems(list: List<ListItem>)

    fun readArguments(bundle: Bundle)

    /**
     * Apart from context, only isRestricted is non-nullable, so every caller must supply it
     * explicitly.
     */
    fun openPage(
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
    )

    /**
     * Without sortTypeCd the list keeps the default order ("10").
     */
    fun applyResults(
        blocks: List<CwGridData.Grid.Block>?,
        isThumbnailType: Boolean,
        isRecentWatched: Boolean,
        sortTypeCd: String = "10",
        sessionId: String?
    )
}
