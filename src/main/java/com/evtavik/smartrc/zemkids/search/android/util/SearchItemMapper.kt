/*
 * Converts server search items into the app's Zem display models, with one extension function per
 * item kind, all declared inside the Factory companion. Each function copies the receiver's
 * matching fields by name and adds a viewType supplied by the caller, which the item does not
 * provide. The autocomplete mapper keeps only the item's title, stored as value, and pairs it with
 * the query that produced it.
 */
package com.evtavik.smartrc.zemkids.search.android.util

import com.evtavik.smartrc.server.v5sch.item.AutoCompleteItem
import com.evtavik.smartrc.server.v5sch.item.VodItem
import com.evtavik.smartrc.server.v5sch.item.VodTseqItem
import com.evtavik.smartrc.zemkids.search.android.data.ZemAutoComplete
import com.evtavik.smartrc.zemkids.search.android.data.ZemVod
import com.evtavik.smartrc.zemkids.search.android.data.ZemVodTseq

class SearchItemMapper {
    companion object Factory {

        /**
         * The query comes from the caller, not from the item, and the title becomes the model's
         * value.
         */
        fun AutoCompleteItem.fromAutoComplete(query: String, viewType: Int): ZemAutoComplete {
            return ZemAutoComplete(
                query = query,
                value = this.title,
                viewType = viewType
            )
        }

        /**
         * viewType is the only value not taken from the receiver; every other argument copies the
         * field of the same name.
         */
        fun VodItem.fromVod(viewType: Int): ZemVod {
            return ZemVod(
                code = this.code,
                title = this.title,
                level = this.level,
                price = this.price,
                priceSris = this.priceSris,
                priceUseYn = this.priceUseYn,
                poster = this.poster,
                badgeImg = this.badgeImg,
                synonTypCd = this.synonTypCd,
                metaTypCd = this.metaTypCd,
                srisId = this.srisId,
                epsdId = this.epsdId,
                epsdRsluId = this.epsdRsluId,
                svcFrDt = this.svcFrDt,
                svcYn = this.svcYn,
                prvwYn = this.prvwYn,
                viewType = viewType
            )
        }

        /**
         * Unlike fromVod, this carries titleSub and posterTseq and has no priceSris, badgeImg,
         * srisId, svcFrDt, svcYn or prvwYn.
         */
        fun VodTseqItem.fromVodTseq(viewType: Int): ZemVodTseq {
            return ZemVodTseq(
                code = this.code,
                title = this.title,
                titleSub = this.titleSub,
                level = this.level,
                price = this.price,
                priceUseYn = this.priceUseYn,
                posterTseq = this.posterTseq,
                synonTypCd = this.synonTypCd,
                metaTypCd = this.metaTypCd,
                epsdId = this.epsdId,
                epsdRsluId = this.epsdRsluId,
                viewType = viewType
            )
        }
    }
}
