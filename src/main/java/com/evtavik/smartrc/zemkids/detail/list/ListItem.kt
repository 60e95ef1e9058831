package com.evtavik.smartrc.zemkids.detail.list

/**
 * getViewType must match a case in ListAdapter2.onCreateViewHolder, else EmptyItemViewHolder is
 * used.
 */
interface ListItem {
    /**
     * 복수 타입일 경우의 ViewType 을 반환한다.
     */
    val viewType: Int
    val id: String
}
