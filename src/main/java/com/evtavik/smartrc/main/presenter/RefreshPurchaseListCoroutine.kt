/*
 * Rebuilds the block items for the given gpkgVer and menuVer. It passes the current menu index,
 * the presenter's block adapter and a purchase callback to
 * MonthlyPresenter.getBlockItemsForProduct.
 */
package com.evtavik.smartrc.main.presenter

import com.evtavik.smartrc.main.list.block.BlockItem
import com.evtavik.smartrc.menu.MenuManager

/**
 * 버전 정보로 블럭아이템 목록을 다시 구성하는 코루틴 클래스
 * */
internal class RefreshPurchaseListCoroutine(
        private val presenter: MonthlyPresenter,
				private val gpkgVer: String,
				private val menuVer: String,
				private val dataSetChanged: Boolean) {

    suspend operator fun invoke(): List<BlockItem> {
        // 메뉴 인덱스, 블럭아이템 아답터
        val gnbIndex = MenuManager.sharedMenuManager.gnbIndex
        val blockAdapter = presenter.blockAdapter
        // The callback forwards to the presenter's callbackPurchase.
        val callback = RefreshCallbackPurchaseFunction(presenter)
        // 블럭아이템 구성
        return presenter.getBlockItemsForProduct(gpkgVer, menuVer, gnbIndex, dataSetChanged, blockAdapter, callback,)
    }
}
