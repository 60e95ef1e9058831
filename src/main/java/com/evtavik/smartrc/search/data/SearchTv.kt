/*
 * Holds one Tv hit from a search as a ListItem with default view type 27, keeping the channel name
 * and the start and end times as raw strings that are compared but not parsed.
 */
package com.evtavik.smartrc.search.data

import com.evtavik.smartrc.main.list.ListItem

class SearchTv (
        val code: String? = null,               // 코드
        val conId: String? = null,              // 콘텐츠 아이디
        val title: String? = null,              // 제목
        val channelName: String? = null,        // 채널
        val startTime: String? = null,          // 시작시간
        val endTime: String? = null,            // 종료시간
        override val viewType: Int = 27
) : ListItem(viewType) {
    override fun toString(): String {
        return "Tv(code=$code, conId=$conId, title=$title, channelName=$channelName, startTime=$startTime, endTime=$endTime, viewType=$viewType)"
    }


    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // The class is final, so only a SearchTv passes; the six strings and viewType are then
        // compared one by one, and the first difference returns false.
        if (other !is SearchTv) return false

        if (code != other.code) return false
        if (conId != other.conId) return false
        if (title != other.title) return false
        if (channelName != other.channelName) return false
        if (startTime != other.startTime) return false
        if (endTime != other.endTime) return false
        if (viewType != other.viewType) return false

        return true
    }

    override fun hashCode(): Int {
        // Built from exactly the fields that equals checks, so equal items share a hash; null adds
        // 0 and each step multiplies by 31, so all-null fields with the default viewType give 27.
        var result = code?.hashCode() ?: 0
        result = 31 * result + (conId?.hashCode() ?: 0)
        result = 31 * result + (title?.hashCode() ?: 0)
        result = 31 * result + (channelName?.hashCode() ?: 0)
        result = 31 * result + (startTime?.hashCode() ?: 0)
        result = 31 * result + (endTime?.hashCode() ?: 0)
        result = 31 * result + viewType.hashCode()
        return result
    }
}
