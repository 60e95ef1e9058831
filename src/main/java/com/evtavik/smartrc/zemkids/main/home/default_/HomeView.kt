/*
 * Declares what a home screen view offers its presenter to update lists, refresh state and empty
 * state.
 */
package com.evtavik.smartrc.zemkids.main.home.default_

import androidx.lifecycle.LifecycleCoroutineScope
import com.evtavik.smartrc.zemkids.main.list.ListItem

interface HomeView {
    /**
     * Nullable, so callers must handle a view that has no lifecycle scope.
     */
    val lifecycleScope: LifecycleCoroutineScope?

    fun updateItems(viewType: Int, items: List<ListItem>)
    fun setRefreshing(isRefreshing: Boolean)
    fun showBlocks(items: List<ListItem>?, isRefresh: Boolean?)
    fun showItems(items: List<ListItem>)
    fun showEmptyState()
}
