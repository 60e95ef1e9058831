/*
 * Callbacks a view-all list fragment gives its presenter: current sort code, login prompt, loaded
 * items (possibly null), result count text and an optional coroutine scope.
 */
package com.evtavik.smartrc.zemkids.detail.viewall.fragment

import androidx.lifecycle.LifecycleCoroutineScope
import com.evtavik.smartrc.zemkids.detail.list.ListItem

/**
 * 전체보기 프로그램 프래그먼트와 프레젠터 사이의 동작 처리
 */
interface ViewAllFragmentView {

    val sortCode: String

    fun showLoginDialog()

    fun onItemsLoaded(items: List<ListItem>?)

    fun showResultCount(count: String)

    val lifecycleScope: LifecycleCoroutineScope?
}
