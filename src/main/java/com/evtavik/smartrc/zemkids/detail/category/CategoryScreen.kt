/*
 * Contract for a category screen: show or clear ListItem rows, toggle the empty state, and expose
 * context, coroutine scope and category name.
 */
package com.evtavik.smartrc.zemkids.detail.category

import android.content.Context
import androidx.lifecycle.LifecycleCoroutineScope
import com.evtavik.smartrc.zemkids.detail.list.ListItem

interface CategoryScreen {

    val viewContext: Context

    /**
     * Nullable, so callers must handle having no scope.
     */
    val coroutineScope: LifecycleCoroutineScope?

    fun showItems(items: List<ListItem>?)

    fun clearItems()

    fun setEmptyVisible(visible: Boolean)

    val categoryName: String?

}
