package com.evtavik.smartrc.zemkids.detail.category

import android.content.Context
import androidx.lifecycle.LifecycleCoroutineScope
import com.evtavik.smartrc.zemkids.detail.list.ListItem

interface CategoryScreen {

    /**
     * Nullable, so callers must handle a missing context.
     */
    fun getContext2(): Context?

    fun getCoroutineScope(): LifecycleCoroutineScope

    fun showItems(items: List<ListItem>)

    fun clearItems()

    fun setEmptyVisible(visible: Boolean)

    fun getCategoryName(): String

}
