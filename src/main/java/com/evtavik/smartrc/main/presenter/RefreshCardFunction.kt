package com.evtavik.smartrc.main.presenter

/**
 * MonthlyPresenter.refreshCard() 를 함수 객체로 넘겨주기 위한 클래스
 * */
internal class RefreshCardFunction(private val presenter: MonthlyPresenter): Function3<String, Int, Int, Unit> {

    /**
     * Passes the card code and both offsets to refreshCard in the same order.
     */
    override fun invoke(cardCode: String, scrollY: Int, attachTop: Int) {
        presenter.refreshCard(cardCode, scrollY, attachTop)
        return
    }
}
