/*
 * Defines what a side-list view offers to its caller: its context, list and tabs as title/tag
 * pairs, tab selection, and switching between an empty message and the list.
 */
package com.evtavik.smartrc.media.sidelist

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import kotlin.Pair

interface SideListContract {
    fun getViewContext(): Context
    fun getRecyclerView(): RecyclerView
    fun getTabs(): List<Pair<String, Any>>?

    fun setTabSelectedListener(listener: TabLayout.OnTabSelectedListener?)
    fun setTabs(tabs: List<Pair<String, Any>>?)
    fun setSelectedTab(index: Int)

    fun showMessage(message: String? = null)
    fun showList()
}
