package com.evtavik.smartrc.zemkids.detail.categorytab.rtab.default_

import androidx.lifecycle.LifecycleCoroutineScope
import com.evtavik.smartrc.zemkids.detail.list.ListItem

/**
 * Like RTabContentView minus setState and showNotibar; showItems accepts a null list, so
 * implementations must handle it.
 */
interface DefaultRTabContentView {
    fun getCoroutineScope(): LifecycleCoroutineScope?

    /**
     * 컨텐츠 설정 시 이전에 설정된 컨텐츠를 초기화 한다.
     */
    fun clearItems()

    /**
     * 로딩바를 보이거나 숨긴다.
     *
     * @param visible 보이기 상태(보이게 할 경우 true)
     */
    fun setLoading(visible: Boolean)

    fun setRefreshing(refreshing: Boolean)

    /**
     * 로딩바가 보이고 있다면 숨기고, 보이도록 뷰를 구성했다면 전제 뷰를 숨긴다.(예:로딩바만 있는 뷰구조)
     */
    fun hideLoading()
    fun setTabIndex(index: Int)

    fun showItems(items: List<ListItem>?)
    fun appendItems(items: List<ListItem>, hasMore: Boolean)
}
