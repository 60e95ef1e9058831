/*
 * Lets the presenter get a coroutine scope and a context, and push either the item list with its
 * count or an error.
 */
package com.evtavik.smartrc.zemkids.my.watchingrecent

import android.content.Context
import androidx.lifecycle.LifecycleCoroutineScope
import com.evtavik.smartrc.zemkids.my.list.Item

interface WatchingRecentView {
    fun getScope(): LifecycleCoroutineScope?
    fun getContext(): Context
    fun showContentsList(items: List<Item>, totalCount: Int)
    fun showError()
}
