/*
 * Adapts MonthlyPresenter.loadBlockInfo into a one-argument function value.
 */
package com.evtavik.smartrc.main.presenter

import com.evtavik.smartrc.server.metv.RespMonthlyInfo

/**
 * MonthlyPresenter.getBlockInfo() 를 함수 객체로 넘겨주기 위한 클래스
 * */
internal class BlockInfoFunction(private val presenter: MonthlyPresenter): Function1<List<RespMonthlyInfo.Purchase>?, Unit> {

    override fun invoke(purchaseInfos: List<RespMonthlyInfo.Purchase>?) {
        // Null stays null; any other list is passed on as a new mutable copy.
        presenter.loadBlockInfo(purchaseInfos?.toMutableList())
        return
    }
}
