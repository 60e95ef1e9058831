package com.evtavik.smartrc.zemkids.detail.categorytab.rtab

import androidx.lifecycle.LifecycleCoroutineScope
import com.evtavik.smartrc.zemkids.data.ZemNotiInfoData
import com.evtavik.smartrc.zemkids.detail.list.ListItem

interface RTabContentView {
    val coroutineScope: LifecycleCoroutineScope?

    fun setState(state: ZemNotiInfoData)

    /**
     * 컨텐츠 설정 시 이전에 설정된 컨텐츠를 초기화 한다.
     */
    fun clearItems()

    fun setTabIndex(index: Int)

    /**
     * 로딩바를 보이거나 숨긴다.
     *
     * @param visible 보이기 상태(보이게 할 경우 true)
     */
    fun setLoading(visible: Boolean)

    fun setRefreshing(refreshing: Boolean)

    /**
     * A null list is accepted here, unlike NTabContentView.updateContents.
     */
    fun showItems(items: List<ListItem>?)
    fun appendItems(items: List<ListItem>, hasMore: Boolean)

    /**
     * 로딩바가 보이고 있다면 숨기고, 보이도록 뷰를 구성했다면 전제 뷰를 숨긴다.(예:로딩바만 있는 뷰구조)
     */
    fun hideLoading()
    /**
     * Both flags are nullable; called with no arguments, the noti is hidden and the bar is shown.
     */
    fun showNotibar(notiVisible: Boolean? = false, barVisible: Boolean? = true)
}
