/*
 * Contract for a list header: it supplies title, header and subtitle text, subscription state and
 * its list, and accepts a sort listener, visibility changes and loading clicks.
 */
package com.evtavik.smartrc.main

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import com.evtavik.smartrc.main.list.block.header.SubNormalTitleHolder

interface HeaderView {

    fun getRecyclerView(): RecyclerView

    fun getViewContext(): Context

    fun getTitle(): String

    fun getHeaderText(): String

    fun getSubTitle(): String

    fun isSubscribed(): Boolean

    /**
     * The parameter is nullable, so null may be passed.
     */
    fun setHeaderListener(sortingListener: SubNormalTitleHolder.SortArgs?)

    fun setVisible(visible: Boolean)

    fun getSortList(): Boolean

    fun onLoadingClicked(args: SubNormalTitleHolder.SortArgs)

}
