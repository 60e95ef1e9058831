/*
 * Holds one Vod hit from a search as a ListItem with default view type 21, keeping every field,
 * including prices, dates and flags, as a nullable string that is never parsed or checked. equals,
 * hashCode and toString each cover all sixteen strings plus viewType, so a change in any field
 * makes two items unequal. When a field is added, all three methods must take it in, or equal
 * items could hash apart.
 */
package com.evtavik.smartrc.search.data

import com.evtavik.smartrc.main.list.ListItem

class SearchVod (
        val code: String? = null,               // 코드
        val title: String? = null,              // 제목
        val level: String? = null,              // 연령
        val price: String? = null,              // 가격
        val priceSris: String? = null,          // 가격(시리즈)
        val priceUseYn: String? = null,         // 가격노출여부
        val poster: String? = null,             // 포스터
        val badgeImg: String? = null,           // 뱃지이미지
        val synonTypCd: String? = null,         // 동의어타입코드
        val metaTypCd: String? = null,          // 컨텐츠메타타입코드
        val srisId: String? = null,             // 시리즈ID
        val epsdId: String? = null,             // 에피소드ID
        val epsdRsluId: String? = null,         // 에피소드ID
        val svcFrDt: String? = null,            // 서비스시작일
        val svcYn: String? = null,              // 서비스여부
        val prvwYn: String? = null,             // 예고편있음 여부
        override val viewType: Int = 21
) : ListItem(viewType) {
    override fun toString(): String {
        // The label is Vod, and prices and dates print exactly as they are stored.
        return "Vod(code=$code, title=$title, level=$level, price=$price, priceSris=$priceSris, priceUseYn=$priceUseYn, poster=$poster, badgeImg=$badgeImg, synonTypCd=$synonTypCd, metaTypCd=$metaTypCd, srisId=$srisId, epsdId=$epsdId, epsdRsluId=$epsdRsluId, svcFrDt=$svcFrDt, svcYn=$svcYn, prvwYn=$prvwYn, viewType=$viewType)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // The class is final, so only another SearchVod reaches the field checks below, which stop
        // at the first unequal field.
        if (other !is SearchVod) return false

        if (code != other.code) return false
        if (title != other.title) return false
        if (level != other.level) return false
        // Prices are compared as strings, so the same amount written in a different text form
        // counts as different.
        if (price != other.price) return false
        if (priceSris != other.priceSris) return false
        if (priceUseYn != other.priceUseYn) return false
        if (poster != other.poster) return false
        if (badgeImg != other.badgeImg) return false
        if (synonTypCd != other.synonTypCd) return false
        if (metaTypCd != other.metaTypCd) return false
        if (srisId != other.srisId) return false
        if (epsdId != other.epsdId) return false
        if (epsdRsluId != other.epsdRsluId) return false
        if (svcFrDt != other.svcFrDt) return false
        if (svcYn != other.svcYn) return false
        if (prvwYn != other.prvwYn) return false
        if (viewType != other.viewType) return false

        return true
    }

    override fun hashCode(): Int {
        // Mirrors equals field for field, so equal items hash alike; each step is result × 31 plus
        // the field's hash, with null counting as 0 and Int overflow wrapping.
        var result = code?.hashCode() ?: 0
        result = 31 * result + (title?.hashCode() ?: 0)
        result = 31 * result + (level?.hashCode() ?: 0)
        result = 31 * result + (price?.hashCode() ?: 0)
        result = 31 * result + (priceSris?.hashCode() ?: 0)
        result = 31 * result + (priceUseYn?.hashCode() ?: 0)
        result = 31 * result + (poster?.hashCode() ?: 0)
        result = 31 * result + (badgeImg?.hashCode() ?: 0)
        result = 31 * result + (synonTypCd?.hashCode() ?: 0)
        result = 31 * result + (metaTypCd?.hashCode() ?: 0)
        result = 31 * result + (srisId?.hashCode() ?: 0)
        result = 31 * result + (epsdId?.hashCode() ?: 0)
        result = 31 * result + (epsdRsluId?.hashCode() ?: 0)
        result = 31 * result + (svcFrDt?.hashCode() ?: 0)
        result = 31 * result + (svcYn?.hashCode() ?: 0)
        result = 31 * result + (prvwYn?.hashCode() ?: 0)
        // An item with all strings null hashes to its viewType, 21 by default.
        result = 31 * result + viewType.hashCode()
        return result
    }
}
