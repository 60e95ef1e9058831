/*
 * Holds one corner hit from a search as a ListItem with default view type 26, compared and hashed
 * by all eight string fields plus viewType.
 */
package com.evtavik.smartrc.search.data

import com.evtavik.smartrc.main.list.ListItem

class SearchCorner (
        val code: String? = null,         // 코드
        val title: String? = null,        // 제목
        val level: String? = null,        // 연령
        val sectionFlag: String? = null,  // 섹션 플래그
        val startTime: String? = null,    // 시작시간
        val thumb: String? = null,        // 썸네일
        val epsdId: String? = null,       // 에피소드아이디
        val epsdRsluId: String? = null,   // 에피소드아이디
        override val viewType: Int = 26
) : ListItem(viewType) {
    override fun toString(): String {
        // Prints under the short name Corner, and null fields show as null.
        return "Corner(code=$code, title=$title, level=$level, sectionFlag=$sectionFlag, startTime=$startTime, thumb=$thumb, epsdId=$epsdId, epsdRsluId=$epsdRsluId, viewType=$viewType)"
    }


    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Because the class is final, only another SearchCorner can pass; each field is then
        // checked in turn, and the first mismatch returns false.
        if (other !is SearchCorner) return false

        if (code != other.code) return false
        if (title != other.title) return false
        if (level != other.level) return false
        if (sectionFlag != other.sectionFlag) return false
        if (startTime != other.startTime) return false
        if (thumb != other.thumb) return false
        if (epsdId != other.epsdId) return false
        if (epsdRsluId != other.epsdRsluId) return false
        if (viewType != other.viewType) return false

        return true
    }

    override fun hashCode(): Int {
        // Uses the same fields as equals, so equal corners hash alike; null adds 0, and each step
        // multiplies the running value by 31.
        var result = code?.hashCode() ?: 0
        result = 31 * result + (title?.hashCode() ?: 0)
        result = 31 * result + (level?.hashCode() ?: 0)
        result = 31 * result + (sectionFlag?.hashCode() ?: 0)
        result = 31 * result + (startTime?.hashCode() ?: 0)
        result = 31 * result + (thumb?.hashCode() ?: 0)
        result = 31 * result + (epsdId?.hashCode() ?: 0)
        result = 31 * result + (epsdRsluId?.hashCode() ?: 0)
        // Int.hashCode is the value itself, so a corner with all fields null hashes to 26.
        result = 31 * result + viewType.hashCode()
        return result
    }
}
