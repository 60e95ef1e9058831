package com.evtavik.smartrc.media

/**
 * 구매 진행 결과 이벤트를 받는 리시버
 */
internal class PurchaseCallback(private val receiver: MediaPresenter): (Boolean, String)->Unit {
    /**
     * Passes the purchase success flag and string straight to the presenter.
     */
    override fun invoke(p1: Boolean, p2: String) {
        receiver.callbackPurchase(p1, p2)
    }
}
