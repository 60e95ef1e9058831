/*
 * Presenter created by both watch screens; it keeps the view reference and adds nothing to
 * CancelableCallManager.
 */
package com.evtavik.smartrc.zemkids.my.watchmanagement

import com.evtavik.smartrc.media.CancelableCallManager

class WatchManagementPresenterImpl(private val view: WatchManagementView) : CancelableCallManager(), WatchManagementPresenter {

    companion object {
    }
}
