/*
 * Builds the paid-menu groups for a SubBlockPresenter from the shared MenuManager tree, then hands
 * them to the presenter's adapter and content requests. Entries with a product price id become
 * contents groups collected in blockRef, and the rest become ticket groups collected in resultRef;
 * both lists are shared with the caller. invoke() adds the blockRef groups to the adapter only
 * after every group has been built.
 */
package com.evtavik.smartrc.main.presenter

import com.evtavik.smartrc.main.list.block.BlockItem
import com.evtavik.smartrc.main.list.block.monthly.contents.MonthlyContentsBlockItem
import com.evtavik.smartrc.main.list.block.monthly.ticket.MonthlyTicketBlockItem
import com.evtavik.smartrc.menu.MenuManager
import com.evtavik.smartrc.server.xpg.RespEuxpMenuBlocksInfo
import com.evtavik.smartrc.util.AppLog
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async

class LoadBlocksJob(
    private val presenter: SubBlockPresenter,
    private val blockRef: Ref.ObjectRef<MutableList<BlockItem>>,
    private val resultRef: Ref.ObjectRef<MutableList<BlockItem>>,
    private val productIds: ArrayList<String>?
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        loadPpmBlocks(scope)

        var index = 0
        // loadPpmBlocks has finished by now, so the size passed is the same for every call: with
        // three contents groups the requests get indices 0, 1 and 2, each with size 3.
        for (item in blockRef.element) {
            presenter.blockAdapter?.addItem(item)
            presenter.requestMonthlyNormalContents(
                item.menuId,
                item,
                resultRef.element,
                index,
                blockRef.element.size,
                presenter.firstPage,
                presenter.pageSize
            )
            index++
        }
    }

    private suspend fun loadPpmBlocks(scope: CoroutineScope) {
        val menuManager = MenuManager.sharedMenuManager
        // A missing level anywhere in the tree ends loading silently with nothing added; only the
        // first BP_02 entry and its first block with exposure code 514 are used.
        val menuBlocksInfo = menuManager.menuBlocksInfo ?: return
        val rootBlockItem =
            menuBlocksInfo.gnbs?.find { it.gnbTypeCode == "BP_02" }
                ?: return
        val itemBlockItem =
            rootBlockItem.blocks?.find { it.menuExposurePropertyCode == "514" } ?: return
        val listBlocks = itemBlockItem.blocks ?: return
        for (it in listBlocks) {
            when {
                it.productPriceId.isNullOrEmpty() -> {
                    addTicketGroup(scope, it)
                }
                else -> {
                    addContentsGroup(scope, it)
                }
            }
        }
    }

    /**
     * Adds a contents block for a product price id; the purchase state is checked unless it is already known.
     */
    private suspend fun addContentsGroup(scope: CoroutineScope, item: RespEuxpMenuBlocksInfo.Blocks) {
        // Only the first child block supplies the title, menu id, name and join image.
        val contentsBlock = item.blocks?.firstOrNull()
        val blockItem = BlockItem(202, presenter.blockAdapter!!).apply {
            title = contentsBlock?.menuName
            menuId = contentsBlock?.menuId!!
            menuName = contentsBlock?.menuName ?: ""
            items = arrayListOf()
            isPaid = true
            headline = item.productPriceId
        }
        val monthlyContentsItem = MonthlyContentsBlockItem().apply {
            large = true
            text = contentsBlock?.menuName
            purchaseOption = item.productPriceId
        }

        // A null productIds makes this test false, so the presenter's join check runs instead of
        // the item being marked owned.
        if (productIds?.contains(item.productPriceId!!) == true) {
            monthlyContentsItem.imageUrl = contentsBlock?.ppmJoinOffImage
            monthlyContentsItem.owned = true
        } else {
            // Awaiting at once makes each check finish before the group is appended, so groups
            // keep the menu order even though the check runs on the Default dispatcher.
            val deferredAsyncPpmJoin = scope.async(Dispatchers.Default) {
                presenter.checkPpmJoinContentsCoroutine(item, contentsBlock, monthlyContentsItem)
            }
            deferredAsyncPpmJoin.await()
        }
        monthlyContentsItem.menuId = blockItem.menuId
        monthlyContentsItem.menuName = blockItem.menuName
        monthlyContentsItem.callbackFun = PurchaseCallbackRefCopy(presenter)
        blockItem.items?.add(monthlyContentsItem)
        blockRef.element.add(blockItem)
    }

    /**
     * Unlike contents groups, ticket groups go to resultRef, which invoke() passes to each content
     * request instead of adding it to the adapter.
     */
    private suspend fun addTicketGroup(scope: CoroutineScope, item: RespEuxpMenuBlocksInfo.Blocks) {
        val blockItem = BlockItem(203, presenter.blockAdapter!!).apply {
            title = item.menuName
            menuId = item.menuId ?: ""
            menuName = item.menuName ?: ""
            items = arrayListOf()
        }

        // An entry without children returns here, so it produces no group at all.
        val listItems = item.blocks ?: return
        for (listItem in listItems) {
            val ticketItems = blockItem.items ?: continue
            val monthlyTicketItem = MonthlyTicketBlockItem().apply {
                title = listItem.productPriceId
                productId = listItem.menuName
                val contentsBlock = listItem.blocks?.get(0)
                contentId = contentsBlock?.menuId
                contentDescription = contentsBlock?.menuName
            }
            // Known purchases skip the check; the rest are checked one at a time when they have a
            // price id, and are otherwise only logged.
            if (productIds?.contains(listItem.productPriceId) == true) {
                monthlyTicketItem.imageUrl = listItem.ppmJoinOffImage
                monthlyTicketItem.purchased = true
            } else {
                when {
                    listItem.productPriceId != null -> scope.async(Dispatchers.Default) {
                        presenter.checkPpmJoinCoroutine(listItem, monthlyTicketItem)
                    }.await()
                    else -> {
                        AppLog.debug(presenter.logTag, "requestCheckPPMJoin2 - no productPriceId")
                        listItem.bannerOffImgPath
                    }
                }
            }
            // The callback is attached whether or not the ticket is purchased.
            monthlyTicketItem.callbackFun = PurchaseCallbackReference(presenter)
            ticketItems.add(monthlyTicketItem)
        }
        resultRef.element.add(blockItem)
    }
}
