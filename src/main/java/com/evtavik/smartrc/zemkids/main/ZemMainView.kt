/*
 * Describes the main screen's view: moving to an activity based on profile registration,
 * dismissing dialogs, and refreshing content. It also covers GNB updates, swapping fragments, and
 * showing loading, network error and toast states. It exposes a Context and an optional coroutine
 * scope.
 */
package com.evtavik.smartrc.zemkids.main

import android.content.Context
import androidx.lifecycle.LifecycleCoroutineScope
import com.evtavik.smartrc.server.kes.RespProfileList
import com.evtavik.smartrc.zemkids.main.base.ZemMainBaseFragment
import com.evtavik.smartrc.zemkids.main.list.ListItem
import com.evtavik.smartrc.zemkids.main.list.items.GnbItem

interface ZemMainView {
    fun gotoActivity(
        isTvProfileRegistered: Boolean,
        profileList: List<RespProfileList.Profile>? = null
    )

    fun canNavigate(): Boolean
    fun dismissDialogs()
    fun refreshContent()
    /**
     * Both parameters have defaults, so it can be called with no arguments.
     */
    fun setTicketGnbItem(
        item: GnbItem? = null,
        isTvProfileRegistered: Boolean? = false
    )

    fun getViewContext(): Context
    fun showNetworkErrorDialog()
    fun getCoroutineScope(): LifecycleCoroutineScope?
    fun showFragment(cat: ZemMainBaseFragment)
    fun showLoadingIndicator()
    fun updateGnb(list: ArrayList<ListItem>, selIdx: Int? = -1)
    fun showToast(s: String)
}
