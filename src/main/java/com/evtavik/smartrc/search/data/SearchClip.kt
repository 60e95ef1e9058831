/*
 * Holds one clip hit from a search as a ListItem whose view type defaults to 25, and gives it
 * field-based equality, hashing and a readable dump so list code can compare and log clips.
 */
package com.evtavik.smartrc.search.data

import com.evtavik.smartrc.main.list.ListItem

class SearchClip (
        val code: String? = null,         // 코드
        val title: String? = null,        // 제목
        val titleSris: String? = null,    // 타이틀 시리즈
        val noEpsd: String? = null,       // 회차
        val level: String? = null,        // 연령
        val thumb: String? = null,        // 썸네일
        val synonTypCd: String? = null,   // 동의어타입코드
        val epsdId: String? = null,       // 에피소드아이디
        val epsdRsluId: String? = null,   // 에피소드아이디
        val runningTime: String? = null,  // 재생시간

        override val viewType: Int = 25
) : ListItem(viewType) {
    /**
     * This class overrides equals and hashCode, like the other search items, so two clips
     * are compared by their fields here.
     */
    override fun equals(other: Any?): Boolean {
        // The same instance returns true before any field is read.
        if (this === other) return true
        // SearchClip is final, so only another SearchClip gets past this check, and other ListItem
        // kinds are never equal to a clip.
        if (other !is SearchClip) return false
        return code == other.code && title == other.title && titleSris == other.titleSris &&
                noEpsd == other.noEpsd && level == other.level && thumb == other.thumb &&
                synonTypCd == other.synonTypCd && epsdId == other.epsdId &&
                epsdRsluId == other.epsdRsluId && runningTime == other.runningTime &&
                viewType == other.viewType
    }

    override fun hashCode(): Int {
        // Every field that equals reads is folded in here, so equal clips share a hash; each step
        // multiplies by 31 and adds the next field's hash, with null counting as 0 and Int
        // overflow wrapping silently.
        var result = code?.hashCode() ?: 0
        result = 31 * result + (title?.hashCode() ?: 0)
        result = 31 * result + (titleSris?.hashCode() ?: 0)
        result = 31 * result + (noEpsd?.hashCode() ?: 0)
        result = 31 * result + (level?.hashCode() ?: 0)
        result = 31 * result + (thumb?.hashCode() ?: 0)
        result = 31 * result + (synonTypCd?.hashCode() ?: 0)
        result = 31 * result + (epsdId?.hashCode() ?: 0)
        result = 31 * result + (epsdRsluId?.hashCode() ?: 0)
        result = 31 * result + (runningTime?.hashCode() ?: 0)
        // viewType is added as is, so a clip with every string null and the default 25 hashes to
        // 25.
        result = 31 * result + viewType
        return result
    }

    override fun toString(): String {
        // The label says Clip, not SearchClip, and null fields print as null.
        return "Clip(code=$code, title=$title, titleSris=$titleSris, noEpsd=$noEpsd, level=$level, thumb=$thumb, synonTypCd=$synonTypCd, epsdId=$epsdId, epsdRsluId=$epsdRsluId, runningTime=$runningTime, viewType=$viewType)"
    }


}
