package com.evtavik.smartrc.main.presenter

/**
 * MonthlyPresenter.callbackPurchase() 를 함수 객체로 넘겨주기 위한 클래스
 * */
internal class RefreshCallbackPurchaseFunction(private val presenter: MonthlyPresenter): Function2<Boolean, String, Unit> {

    /**
     * This targets the same method as CallbackPurchaseFunction: both arguments go to
     * callbackPurchase.
     */
    override fun invoke(readLocally: Boolean, errorCode: String) {
        presenter.callbackPurchase(readLocally, errorCode)
        return
    }
}
