/*
 * Holds the data for one race profiling card. It has a name fixed at construction plus mutable
 * fields that callers fill in afterwards. It also offers a helper that seeds a navigation log
 * body, and its identity is based only on view type and name.
 */
package com.evtavik.smartrc.main.list.block.race

import com.evtavik.smartrc.log.MenuNaviActionBodyItem
import com.evtavik.smartrc.main.list.ListItem

/**
 * 레이스 프로파일링 블록 아이템. equals, hashCode 는 viewType 과 name 만 비교한다.
 */
class RaceProfilingBlockItem(
        override val viewType: Int = 1,
        var name: String? = null // 두 개 이상의 변수가 존재하므로 equals, hashCode 를 직접 오버라이드 해야 한다.
):ListItem(viewType) {

    var title: String? = null
    var episodeId: String? = null
    var posterUrl: String? = null
    var thumbnailUrl: String? = null
    var actorId: String? = null
    var menuId: String? = null
    var menuName: String? = null

    var desc: String? = null
    var callId: String? = null
    var sessionId: String? = null
    var sequence: String? = null
    var trackId: String? = null
    var blockId: String? = null
    var keywords: List<String>? = null


    /**
     * Returns a fresh body on each call, so callers can adjust it without touching this item.
     */
    fun toNaviActionBodyItem(): MenuNaviActionBodyItem {
        val item = MenuNaviActionBodyItem()
        item.menu_id = this.menuId
        item.menu_name = this.menuName
        return item
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RaceProfilingBlockItem) return false

        if (viewType != other.viewType) return false
        if (name != other.name) return false

        return true
    }

    override fun hashCode(): Int {
        var result = viewType.hashCode()
        // Uses the usual 31 multiplier over the same two fields that equals compares. A null name
        // adds 0, so equal items keep equal hashes.
        result = 31 * result + (name?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "RaceProfilingBlockItem(viewType=$viewType, " +
                "name=$name" + ")"
    }
}
