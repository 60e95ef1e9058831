/*
 * Receives category list items for display and may supply a lifecycle coroutine scope.
 */
package com.evtavik.smartrc.zemkids.main.category

import androidx.lifecycle.LifecycleCoroutineScope
import com.evtavik.smartrc.zemkids.main.list.ListItem

interface CategoryListView {
    fun getCoroutineScope(): LifecycleCoroutineScope?
    fun showCategoryList(
        result: List<ListItem>,
    )
}
