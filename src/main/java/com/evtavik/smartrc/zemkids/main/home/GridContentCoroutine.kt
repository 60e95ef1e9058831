/*
 * Fetches CW grid data on the IO dispatcher and, on result "0000", rebuilds items from scratch.
 * Each grid entry with a non-null block becomes a PosterMenuBlock, or a ThumbMenuBlock when
 * viewType is 109, filled through the presenter's entry helpers. gridRef and maxSize are refs
 * owned by the caller, so the stored grid and the running thumbnail count outlive this call. When
 * a banner list is given, the banners of its first block are merged into every built block. The
 * list is then sent to the view under id.
 */
package com.evtavik.smartrc.zemkids.main.home

import com.evtavik.smartrc.util.AppLog
import com.evtavik.smartrc.zemkids.common.ProfileStore
import com.evtavik.smartrc.zemkids.data.CwGridData
import com.evtavik.smartrc.zemkids.main.list.ListItem
import com.evtavik.smartrc.zemkids.main.list.blocks.BannerItemBlock
import com.evtavik.smartrc.zemkids.main.list.blocks.PosterMenuBlock
import com.evtavik.smartrc.zemkids.main.list.blocks.ThumbMenuBlock
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * CW 그리드 응답으로 UI 블록(`ListItem`) 구성. [MainHomePresenter.getCwGridContent] 에서 호출.
 *
 * 실패 시 기존 목록으로 화면을 갱신하고 오류를 로깅한다.
 */
internal suspend fun loadCwGridContent(
    presenter: MainHomePresenter,
    gridRef: Ref.ObjectRef<MutableList<CwGridData.Grid>>,
    items: MutableList<ListItem>,
    id: Int,
    cwCallId: String,
    cwGroupId: String,
    viewType: Int,
    title: String?,
    menuId: String?,
    bannerblockList: MutableList<ListItem>?,
    maxSize: Ref.IntRef,
    paramBannerCode: String?
) {
    // Only the fetch runs on the IO dispatcher. Execution resumes in the caller's context, where
    // the view calls below run.
    val cwGridData = withContext(Dispatchers.IO) { fetchCwGrid(presenter, cwCallId, cwGroupId) }
    // A null response and any result other than "0000" both go to the else branch, with items
    // untouched.
    if (cwGridData != null && cwGridData.result == "0000") {
        AppLog.debug("ZemMainHomePresenter", "getCwGridContent()- success")
        // Both lists are cleared before rebuilding, so blocks from an earlier load do not stay.
        // items is cleared even when grid turns out null.
        gridRef.element.clear()
        items.clear()
        val grid = cwGridData.grid
        if (grid != null) {
            val context = presenter.context
            // The profile is looked up once per response and is read only for thumb block titles.
            val dbProfileInfo = presenter.findProfile(ProfileStore.loadProfileId(context))
            // The cast stores the response's own list in the caller's ref, not a copy.
            gridRef.element = grid as MutableList<CwGridData.Grid>
            for (item in grid) {
                val blockId = item.blockId!!
                val thumbList = item.block
                // Grid entries with a null block add nothing.
                if (thumbList != null) {
                    if (viewType != 109) {
                        val posterMenuBlock = PosterMenuBlock(blockId)
                        posterMenuBlock.isGnbHome = true
                        posterMenuBlock.title = item.subTitle
                        posterMenuBlock.block = thumbList
                        posterMenuBlock.btrackId = item.btrackId
                        posterMenuBlock.is91Block = true
                        posterMenuBlock.menuId = menuId
                        for (detail in thumbList) {
                            // Null details are skipped and do not count toward anything.
                            if (detail != null) {
                                presenter.addMainEntry(
                                    posterMenuBlock, detail, menuId ?: "", title ?: "", cwCallId, item.btrackId
                                )
                            }
                        }
                        // bannerblockList[0] is cast to BannerItemBlock. The same banner items go
                        // into every block built from this response.
                        if (bannerblockList != null) {
                            if (paramBannerCode == "10") {
                                // Inserting at index 0 keeps the banners' order ahead of the grid
                                // entries. Banners [A,B] with entries [x,y] give [A,B,x,y], while
                                // other codes give [x,y,A,B].
                                posterMenuBlock.items.addAll(0, (bannerblockList[0] as BannerItemBlock).items)
                            } else {
                                val bannerItem = (bannerblockList[0] as BannerItemBlock).items
                                posterMenuBlock.items.addAll(bannerItem)
                            }
                        }
                        items.add(posterMenuBlock)
                    } else {
                        val thumbMenuBlock = ThumbMenuBlock(blockId)
                        thumbMenuBlock.isRecentWatched = true
                        thumbMenuBlock.isGnbHome = true
                        thumbMenuBlock.blockTitle = title
                        // With a profile, the title is the quoted name plus subTitle, falling back
                        // to title when subTitle is empty. For example, name P, an empty subTitle
                        // and title T give "'P'님이 T". Without a profile, subTitle or title is used
                        // alone.
                        if (dbProfileInfo != null) {
                            if (item.subTitle.isNullOrEmpty()) {
                                thumbMenuBlock.title = "'${dbProfileInfo.profileNm}'님이 $title"
                            } else {
                                thumbMenuBlock.title = "'${dbProfileInfo.profileNm}'님이 ${item.subTitle}"
                            }
                        } else if (item.subTitle.isNullOrEmpty()) {
                            // A null title becomes the text "null" here.
                            thumbMenuBlock.title = title.toString()
                        } else {
                            thumbMenuBlock.title = item.subTitle
                        }
                        thumbMenuBlock.block = thumbList
                        thumbMenuBlock.btrackId = item.btrackId
                        thumbMenuBlock.is91Block = true
                        thumbMenuBlock.menuId = menuId
                        for (detail in thumbList) {
                            if (detail != null) {
                                // The check runs before adding, so a block entered with the count
                                // already at 30 gets no grid entries.
                                if (maxSize.element >= 30) {
                                    break
                                }
                                presenter.addMainSectionEntry(
                                    thumbMenuBlock, detail, thumbMenuBlock.isRecentWatched,
                                    menuId ?: "", title ?: "", cwCallId, item.btrackId
                                )
                                // 전체 썸네일은 30개까지만 추가
                                val i = maxSize.element + 1
                                // maxSize is shared by every block and is never reset here, so once
                                // the running count reaches 30 no later block adds any item;
                                // e.g. a count of 28 entering a five-item block stops after two
                                // items.
                                maxSize.element = i
                                if (i == 30) {
                                    break
                                }
                            }
                        }
                        // Banner items are added after the cap and are not counted in maxSize, so
                        // a block can end up with more than 30 items.
                        if (bannerblockList != null) {
                            if (paramBannerCode == "10") {
                                thumbMenuBlock.items.addAll(0, (bannerblockList[0] as BannerItemBlock).items)
                            } else {
                                val bannerItem2 = (bannerblockList[0] as BannerItemBlock).items
                                thumbMenuBlock.items.addAll(bannerItem2)
                            }
                        }
                        items.add(thumbMenuBlock)
                    }
                }
            }
        }
        // A successful response with a null grid sends the cleared lists.
        presenter.view.showItemsAt(id, items)
    } else {
        // On failure the view receives items as passed in, not cleared, before the outcome is
        // logged.
        presenter.view.showItemsAt(id, items)
        if (cwGridData == null) {
            AppLog.error("ZemMainHomePresenter", "getCwGridContent()- response null!!")
            // Only a null response also calls showLoading; a non-"0000" result just logs its
            // result and reason.
            presenter.view.showLoading()
        } else {
            AppLog.debug("ZemMainHomePresenter", "getCwGridContent(): result[${cwGridData.result}], reason[${cwGridData.reason}]")
        }
    }
}
