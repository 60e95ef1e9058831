package com.evtavik.smartrc.main.list.block

import com.evtavik.smartrc.main.list.ListItem
import com.evtavik.smartrc.server.metv.RespMonthlyInfo
import com.evtavik.smartrc.server.xpg.RespEuxpCwGrid
import com.evtavik.smartrc.server.xpg.RespEuxpSynopsis
import com.evtavik.smartrc.server.xpg.RespRacePreferGrid

/**
 *
 * 리스트 아이템 중 블럭에 대한 데이터 정보
 *
 * @property viewType Int
 * @property ownerAdapter BlockAdapter
 * @property title String?
 * @property menuId String
 * @property menuName String
 * @property menuGroup String?
 * @property keyword String?
 * @property subtitle String?
 * @property categories List<String>?
 * @property badgeCount Int?
 * @property moreLabel String?
 * @property linkUrl String?
 * @property purchaseCallback Function2<Boolean, String, Unit>
 * @property isVisible Boolean
 * @property loadState Int
 * @property timeoutSeconds Int
 * @property serviceCode String?
 * @property blockCode String?
 * @property raceGrid RespRacePreferGrid.Grid?
 * @property grid Grid?
 * @property banner Banner?
 * @property isExpanded Boolean
 * @property pageSize Int
 * @property pageIndex Int
 * @property isSelected Boolean
 * @property isEnabled Boolean
 * @property isPaid Boolean
 * @property sortOrder String?
 * @property headline String?
 * @property caption String?
 * @property isHidden Boolean
 * @property isOpen Boolean
 * @property synopsis RespEuxpSynopsis?
 * @property purchases List<Purchase>?
 * @property extraItems List<ListItem>?
 * @property items List<ListItem>?
 * @property subMenuId String?
 * @constructor
 */
data class BlockItem(
    override val viewType: Int,
    val ownerAdapter: BlockAdapter,
    var title: String? = null,
    var menuId: String = "",
    var menuName: String = ""
) : ListItem(viewType) {
    /**
     * Only the five constructor values take part in the data class equals, hashCode, copy and
     * toString. Changing any property declared below never alters equality or hash.
     */
    var menuGroup: String? = null
    var keyword: String? = null
    var subtitle: String? = null
    var categories: List<String>? = null
    var badgeCount: Int? = null
    var moreLabel: String? = null
    var linkUrl: String? = null
    /**
     * Must be assigned before it is first read. Reading it while unset throws
     * UninitializedPropertyAccessException.
     */
    lateinit var purchaseCallback: (Boolean, String) -> Unit
    var isVisible: Boolean = true
    var loadState: Int = 1
    var timeoutSeconds: Int = 30
    var serviceCode: String? = null
    var blockCode: String? = null
    var raceGrid: RespRacePreferGrid.Grid? = null
    var grid: RespEuxpCwGrid.Grid? = null
    var banner: RespEuxpCwGrid.Banner? = null
    var isExpanded = false
    var pageSize = 0
    /**
     * Starts at -1, below any zero-based index, while pageSize starts at 0.
     */
    var pageIndex: Int = -1
    var isSelected: Boolean = false
    var isEnabled: Boolean = false
    var isPaid: Boolean = false
    var sortOrder: String? = null
    var headline: String? = null
    var caption: String? = null
    var isHidden: Boolean = false
    var isOpen: Boolean = false
    var synopsis: RespEuxpSynopsis? = null
    var purchases: List<RespMonthlyInfo.Purchase>? = null
    var extraItems: MutableList<ListItem>? = null
    var items: MutableList<ListItem>? = null
    var subMenuId: String? = null
    var isMenuNameExposed: Boolean = true
    var isPpmJoined: Boolean = false
    var isFreePpmUsed: Boolean = false
    var ownedProductName: String? = null
    var landingBlocksId: String? = null
    var landingPicture: String? = null
    var isPurchased: Boolean = false
    /**
     * Exact, case-sensitive comparison; a null serviceCode gives false.
     */
    val isService522: Boolean
        get() = serviceCode == "522"

    val isBp0313Block: Boolean
        get() = blockCode == "BP_03_13"

    fun isItemsEmpty(): Boolean {
        // Null and an empty list both count as empty, so this is true before items is ever
        // assigned.
        return items == null || items!!.isEmpty()
    }

    companion object {
    }
}
