package com.evtavik.smartrc.main.presenter

/**
 * MonthlyPresenter.refreshDataSetChangeListener() 를 함수 객체로 넘겨주기 위한 클래스
 * */
internal class RefreshDataSetChangeFunction(private val presenter: MonthlyPresenter): Function0<Unit> {

    /**
     * Lets code that takes a plain () -> Unit call refreshDataSetChangeListener.
     */
    override fun invoke() {
        presenter.refreshDataSetChangeListener()
        return
    }
}
