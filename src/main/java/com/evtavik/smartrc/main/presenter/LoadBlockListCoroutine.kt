package com.evtavik.smartrc.main.presenter

import com.evtavik.smartrc.main.list.block.BlockItem
import com.evtavik.smartrc.menu.MenuManager

/**
 * 구매 목록으로 블럭아이템 목록을 구성하는 코루틴 클래스
 * */
internal class LoadBlockListCoroutine(private val presenter: MonthlyPresenter) {

    /**
     * Reads the current gnb index and the presenter's purchases and adapter on every call, then
     * hands them to getMonthlyBlocks.
     */
    suspend operator fun invoke(): List<BlockItem> {
        // 메뉴 인덱스, 구매 목록, 블럭아이템 아답터
        val gnbIndex = MenuManager.sharedMenuManager.gnbIndex
        val purchaseList = presenter.purchases
        val blockAdapter = presenter.blockAdapter
        val callback = CallbackPurchaseFunction(presenter)
        // 블럭아이템 구성
        return presenter.getMonthlyBlocks(gnbIndex, purchaseList, blockAdapter, callback)
    }
}
