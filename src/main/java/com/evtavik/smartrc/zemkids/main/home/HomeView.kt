/*
 * Describes a home screen that shows loading and refreshing state, and list items that are
 * replaced, placed at an index or appended.
 */
package com.evtavik.smartrc.zemkids.main.home

import androidx.lifecycle.LifecycleCoroutineScope

import com.evtavik.smartrc.zemkids.main.list.ListItem

interface HomeView {
    val lifecycleScope: LifecycleCoroutineScope?
    fun showLoading()
    fun showItems(items: MutableList<ListItem>)
    fun setRefreshing(refreshing: Boolean)
    fun showItemsAt(start: Int, items: List<ListItem>)
    fun appendItems(items: MutableList<ListItem>?, last: Boolean?)
}
