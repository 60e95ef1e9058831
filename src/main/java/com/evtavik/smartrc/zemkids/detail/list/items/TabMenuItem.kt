/*
 * Holds one tab entry of a list as a ListItem, with view type 3 by default, carrying menu, screen
 * and poster codes plus an optional list of server menu blocks. Equality, hashing and the text
 * form are written out by hand over the same set of properties, the two private flags included.
 * Any property added to the constructor must be added to all three methods so that equal items
 * still hash alike.
 */
package com.evtavik.smartrc.zemkids.detail.list.items

import com.evtavik.smartrc.server.xpg.RespEuxpMenuBlocksInfo
import com.evtavik.smartrc.zemkids.detail.list.ListItem

/**
 * Every property except the two private flags can be changed after creation. Because equals and
 * hashCode read those properties, changing one while the item sits in a hash-based set or map
 * leaves it filed under its old hash.
 */
class TabMenuItem constructor(id: String,
                              override val viewType: Int = 3, // menu view type
                              var menuName: String? = null, // menu name
                              var cwCallId: String? = null,
                              var blockTypeCd: String? = null, // block type cd
                              var position: Int = 0,
                              var selected: Boolean = false,
                              var menuExpsPropCd: String? = null, // menu exposure prop cd
                              var bgImg: String? = null, // 배경이미지
                              var scnMthdCd: String? = null, // 화면타입코드
                              var posterExposureTypeCode: String? = null, // 메뉴 Poster exposure type cd
                              var notiMessage: String = "",
                              private val isTestResult: Boolean = false,
                              var tabIndex: Int = -1,
                              private val isDefaultTab: Boolean = true,
                              var blocks: List<RespEuxpMenuBlocksInfo.Blocks>? = null, // 아이템 리스트
                              ) : ListItem {
    /**
     * Declared in the body rather than as a constructor property, so the plain id parameter
     * becomes the ListItem id and cannot be reassigned.
     */
    override val id: String = id

    /**
     * Two items are equal only when both are TabMenuItem and every property matches. blocks is
     * compared with the list's own equals, so it is checked element by element and rests on how
     * Blocks defines equality.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TabMenuItem) return false

        if (this.id != other.id) return false
        if (this.viewType != other.viewType) return false
        if (this.menuName != other.menuName) return false
        if (this.cwCallId != other.cwCallId) return false
        if (this.blockTypeCd != other.blockTypeCd) return false
        if (this.position != other.position) return false
        if (this.selected != other.selected) return false
        if (this.menuExpsPropCd != other.menuExpsPropCd) return false
        if (this.bgImg != other.bgImg) return false
        if (this.scnMthdCd != other.scnMthdCd) return false
        if (this.posterExposureTypeCode != other.posterExposureTypeCode) return false
        if (this.notiMessage != other.notiMessage) return false
        if (this.isTestResult != other.isTestResult) return false
        if (this.tabIndex != other.tabIndex) return false
        if (this.isDefaultTab != other.isDefaultTab) return false
        if (this.blocks != other.blocks) return false
        return true
    }

    /**
     * Starts from the id hash and folds in each property as 31 * result + part, with nulls
     * counting 0 and booleans counting 1 or 0. For example, id "a" (hash 97) with the default view
     * type 3 gives 31 * 97 + 3 = 3010 after the second step.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + viewType.hashCode()
        result = 31 * result + (menuName?.hashCode() ?: 0)
        result = 31 * result + (cwCallId?.hashCode() ?: 0)
        result = 31 * result + (blockTypeCd?.hashCode() ?: 0)
        result = 31 * result + position.hashCode()
        result = 31 * result + (if (selected) 1 else 0)
        result = 31 * result + (menuExpsPropCd?.hashCode() ?: 0)
        result = 31 * result + (bgImg?.hashCode() ?: 0)
        result = 31 * result + (scnMthdCd?.hashCode() ?: 0)
        result = 31 * result + (posterExposureTypeCode?.hashCode() ?: 0)
        result = 31 * result + notiMessage.hashCode()
        result = 31 * result + (if (isTestResult) 1 else 0)
        result = 31 * result + tabIndex.hashCode()
        result = 31 * result + (if (isDefaultTab) 1 else 0)
        result = 31 * result + (blocks?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "TabMenuItem(id=${id}, viewType=$viewType, menuName=$menuName, cwCallId=$cwCallId, blockTypeCd=$blockTypeCd, position=$position, selected=$selected, menuExpsPropCd=$menuExpsPropCd, bgImg=$bgImg, scnMthdCd=$scnMthdCd, posterExposureTypeCode=$posterExposureTypeCode, notiMessage=$notiMessage, isTestResult=$isTestResult, tabIndex=$tabIndex, isDefaultTab=$isDefaultTab, blocks=$blocks)"
    }
}
