package com.evtavik.smartrc.zemkids.intro

/**
 * 외부 호출 액티비티와 프레젠터 사이의 동작 처리
 */
interface ExternalPresenterContract {

    fun start()

    /**
     * ZemExternalActivity calls this when a ticket name extra is present, and calls start() when
     * only a call url is present.
     */
    fun resolveCallUrl()
}
