/*
 * Holds the data for one poster in a list block, derives a few flags from it lazily, and builds
 * the action and contents bodies that the click log needs. Equality and hashing look only at
 * viewType and blockTitle.
 */
package com.evtavik.smartrc.main.list.block.poster

import android.view.View
import com.evtavik.smartrc.log.MenuNaviActionBodyItem
import com.evtavik.smartrc.log.MenuNaviContentsBodyItem
import com.evtavik.smartrc.log.convertServiceTypeCode
import com.evtavik.smartrc.log.toPriceString
import com.evtavik.smartrc.main.list.ListItem

class PosterBlockItem(override val viewType: Int = 1, val blockTitle: String? = null) : ListItem(viewType) {

    var menuId: String? = null

    var menuName: String? = null
    var trackId: String? = null
    var layoutType: String? = "99"
    var recordType: Int = 11

    var pageTitle: String? = null //pagetitle
    /**
     * viewType is immutable, so caching this flag is exact; 110, 113 and 114 count as ranking
     * types.
     */
    val isRankingType: Boolean by lazy {
        when (viewType) {
            110, 113, 114 -> true
            else -> false
        }
    }

    var linkType: String? = null
    var linkValue: String? = null

    /**
     * Computed once on first read and cached, so selectedChildCategory must be set before anything
     * reads this flag; later changes to it are not seen.
     */
    val isSpecialType: Boolean by lazy {
        when (selectedChildCategory) {
            "03", "04", "05" -> true
            else -> false
        }
    }

    var callId: String? = null
    var sessionId: String? = null
    var sequence : String? = null
    var typeCode: Int? = null
    var epsdRsluId: String? = null
    var price: Int? = null
    var listPrice: String? = null // 정가
    var paymentPrice: String? = null // 결제가격
    var productId: String? = null
    var isWide = false
    var visibility = View.GONE
    var isRanked = false // 순위
    var rankOffset = 1 // 시작순위
    var badge: String? = null // "할인" 또는 "이벤트"
    var ppmIconUrl: String? = null
    /**
     * Like isSpecialType, this caches isMonthly as it stands when first read.
     */
    val monthlyTag: String? by lazy {
        if (isMonthly) "monthly" else null
    }
    var posterUrl: String? = null
    var contentsId: String? = null
    var episodeId: String? = null
    var serviceType: String? = null
    var subCategory: String? = null
    var selectedChildCategory: String? = null

    var isMonthly: Boolean = false
    var paid: Boolean = false

    var alternateTitle: String? = null

    fun toActionBody(): MenuNaviActionBodyItem {
        return MenuNaviActionBodyItem().apply {
            val isNotBlankId = !pageTitle.isNullOrBlank()
            // Ranking types report pageTitle and blockTitle. Otherwise a non-blank pageTitle
            // selects menuId and menuName, and a blank or null one falls back to pageTitle and
            // blockTitle. For example, pageTitle "" with viewType 1 gives menu_id "" and the block
            // title.
            menu_id = when {
                isRankingType -> pageTitle
                isNotBlankId -> menuId
                else -> pageTitle
            }
            menu_name = when {
                isRankingType -> blockTitle
                isNotBlankId -> menuName
                else -> blockTitle
            }
        }
    }

    fun toContentsBody(): MenuNaviContentsBodyItem {
        return MenuNaviContentsBodyItem().apply {
            type = serviceType.convertServiceTypeCode()
            title = blockTitle
            episode_id = episodeId
            episode_resolution_id = epsdRsluId
            product_id = productId
            list_price = listPrice.toPriceString()
            payment_price = paymentPrice.toPriceString()
        }
    }

    /**
     * Two items with the same viewType and blockTitle are equal even if their posters, links or
     * prices differ; hashCode uses the same two fields, so equal items hash alike.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PosterBlockItem) return false
        if (viewType != other.viewType) return false
        if (blockTitle != other.blockTitle) return false
        return true
    }

    override fun hashCode(): Int {
        var result = viewType.hashCode()
        result = 31 * result + (blockTitle?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String = "PosterBlockItem(viewType=$viewType, blockTitle=$blockTitle)"
}
