/*
 * Holds one search result as nullable string fields and places it in a list as a ListItem, with
 * view type 24 unless another is given. Equality and hashing are written out by hand over the same
 * twelve properties, so two items holding matching values compare equal and hash alike.
 */
package com.evtavik.smartrc.search.data

import com.evtavik.smartrc.main.list.ListItem

class VodSearchItem(
	val code: String? = null,
	val title: String? = null,
	val titleSub: String? = null,
	val level: String? = null,
	val price: String? = null,
	val priceUseYn: String? = null,
	val posterTseq: String? = null,
	val synonTypCd: String? = null,
	val metaTypCd: String? = null,
	val epsdId: String? = null,
	val epsdRsluId: String? = null,
	override val viewType: Int = 24
) : ListItem(viewType) {
	override fun toString(): String {
		return "VodTseq(code=$code, title=$title, titleSub=$titleSub, level=$level, price=$price, priceUseYn=$priceUseYn, posterTseq=$posterTseq, synonTypCd=$synonTypCd, metaTypCd=$metaTypCd, epsdId=$epsdId, epsdRsluId=$epsdRsluId, viewType=$viewType)"
	}

	/**
	 * Equal only when all eleven strings and viewType match; Kotlin's != treats two nulls as
	 * equal, so two default-constructed items are equal.
	 */
	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		if (other !is VodSearchItem) return false

		if (code != other.code) return false
		if (title != other.title) return false
		if (titleSub != other.titleSub) return false
		if (level != other.level) return false
		if (price != other.price) return false
		if (priceUseYn != other.priceUseYn) return false
		if (posterTseq != other.posterTseq) return false
		if (synonTypCd != other.synonTypCd) return false
		if (metaTypCd != other.metaTypCd) return false
		if (epsdId != other.epsdId) return false
		if (epsdRsluId != other.epsdRsluId) return false
		if (viewType != other.viewType) return false

		return true
	}

	/**
	 * Folds the same fields as equals, multiplying by 31 each step and using 0 for null, so equal
	 * items always share a hash.
	 */
	override fun hashCode(): Int {
		var result = code?.hashCode() ?: 0
		result = 31 * result + (title?.hashCode() ?: 0)
		result = 31 * result + (titleSub?.hashCode() ?: 0)
		result = 31 * result + (level?.hashCode() ?: 0)
		result = 31 * result + (price?.hashCode() ?: 0)
		result = 31 * result + (priceUseYn?.hashCode() ?: 0)
		result = 31 * result + (posterTseq?.hashCode() ?: 0)
		result = 31 * result + (synonTypCd?.hashCode() ?: 0)
		result = 31 * result + (metaTypCd?.hashCode() ?: 0)
		result = 31 * result + (epsdId?.hashCode() ?: 0)
		result = 31 * result + (epsdRsluId?.hashCode() ?: 0)
		result = 31 * result + viewType.hashCode()
		return result
	}
}
