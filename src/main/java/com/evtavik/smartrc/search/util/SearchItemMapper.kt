/*
 * Converts the search server's response items into the screen's search list items, stamping each
 * with a viewType supplied by the caller. Each converter is an extension function that builds a
 * new object by assigning fields by name, so a new field must be added to both the server item and
 * the target class. Autocomplete entries, ranking entries and plain strings all end up as
 * SearchRecommend holding only a value string, so one list can mix them. No state is shared and
 * the calls can run in any order.
 */
package com.evtavik.smartrc.search.util

import com.evtavik.smartrc.search.data.SearchClip
import com.evtavik.smartrc.search.data.SearchCorner
import com.evtavik.smartrc.search.data.SearchPeople
import com.evtavik.smartrc.search.data.SearchRecommend
import com.evtavik.smartrc.search.data.SearchTv
import com.evtavik.smartrc.search.data.SearchVod
import com.evtavik.smartrc.search.data.VodSearchItem
import com.evtavik.smartrc.server.v5sch.item.AutoCompleteItem
import com.evtavik.smartrc.server.v5sch.item.ClipItem
import com.evtavik.smartrc.server.v5sch.item.CornerItem
import com.evtavik.smartrc.server.v5sch.item.PeopleItem
import com.evtavik.smartrc.server.v5sch.item.RankingItem
import com.evtavik.smartrc.server.v5sch.item.TvItem
import com.evtavik.smartrc.server.v5sch.item.VodItem
import com.evtavik.smartrc.server.v5sch.item.VodTseqItem

/**
 * 검색 결과 데이터 아이템 매퍼
 *
 */
class SearchItemMapper {
    /**
     * The extension functions live in the companion object, so outside code has to import them
     * through SearchItemMapper.Companion before it can call, for example,
     * item.toVodSearchItem(viewType).
     */
    companion object {
        /**
         * 연관 클립 데이터를 변환한다.
         */
        fun ClipItem.toClipSearchItem(viewType: Int): SearchClip {
            // Every field is copied one to one from the server item. Only viewType comes from
            // outside, and it is passed through unchanged.
            val searchItem = SearchClip(
                code = this.code,
                title = this.title,
                titleSris = this.titleSris,
                noEpsd = this.noEpsd,
                level = this.level,
                thumb = this.thumb,
                synonTypCd = this.synonTypCd,
                epsdId = this.epsdId,
                epsdRsluId = this.epsdRsluId,
                runningTime = this.runningTime,
                viewType = viewType
            )
            return searchItem
        }

        /**
         * 연관 코너 데이터를 변환한다.
         */
        fun CornerItem.toCornerSearchItem(viewType: Int): SearchCorner {
            // Corners keep sectionFlag and startTime where clips keep runningTime, and they carry
            // no series title or episode number.
            val searchItem = SearchCorner(
                code = this.code,
                title = this.title,
                level = this.level,
                sectionFlag = this.sectionFlag,
                startTime = this.startTime,
                thumb = this.thumb,
                epsdId = this.epsdId,
                epsdRsluId = this.epsdRsluId,
                viewType = viewType
            )
            return searchItem
        }

        /**
         * 연관 인물 데이터를 변환한다.
         */
        fun PeopleItem.toPeopleSearchItem(viewType: Int): SearchPeople {
            // A person item keeps only its code, prsId and title, which is the smallest of the
            // mapped shapes.
            val searchItem = SearchPeople(
                code = this.code,
                prsId = this.prsId,
                title = this.title,
                viewType = viewType
            )
            return searchItem
        }

        /**
         * 자동 완성 추천 키워드 데이터를 변환한다.
         */
        fun AutoCompleteItem.toAutoCompleteSearchItem(viewType: Int): SearchRecommend {
            // Only the title of the autocomplete item is used, and it becomes the recommend value.
            val searchItem = SearchRecommend(
                value = this.title,
                viewType = viewType
            )
            return searchItem
        }

        /**
         * 랭킹 추천 키워드 데이터를 변환한다.
         */
        fun RankingItem.toRankingSearchItem(viewType: Int): SearchRecommend {
            // The result has the same shape as an autocomplete result, so once mapped, the
            // viewType is the only thing that tells a ranking entry apart.
            val searchItem = SearchRecommend(
                value = this.title,
                viewType = viewType
            )
            return searchItem
        }

        /**
         * 추천 키워드 데이터를 변환한다.
         */
        fun String.toKeywordSearchItem(viewType: Int): SearchRecommend {
            // The receiver string becomes the value as it is, with no trimming or checks, so the
            // caller decides what counts as a usable keyword.
            val searchItem = SearchRecommend(
                value = this,
                viewType = viewType
            )
            return searchItem
        }

        /**
         * 연관 TV 프로그램 데이터를 변환한다.
         */
        fun TvItem.toTvSearchItem(viewType: Int): SearchTv {
            // A TV item keeps conId, channelName and both the start and end times, which are
            // enough to show a broadcast slot.
            val searchItem = SearchTv(
                code = this.code,
                conId = this.conId,
                title = this.title,
                channelName = this.channelName,
                startTime = this.startTime,
                endTime = this.endTime,
                viewType = viewType
            )
            return searchItem
        }

        /**
         * 연관 VOD 데이터를 변환한다.
         */
        fun VodItem.toVodSearchItem(viewType: Int): SearchVod {
            // This maps to SearchVod with all the price, service and preview flags plus srisId and
            // badgeImg. The episode mapper below keeps fewer fields.
            val searchItem = SearchVod(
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
            return searchItem
        }

        /**
         * 연관 회차 VOD 데이터를 변환한다.
         */
        fun VodTseqItem.toVodTseqSearchItem(viewType: Int): VodSearchItem {
            // Episode items map to VodSearchItem rather than to a Search-prefixed class. They use
            // posterTseq and titleSub, and they drop srisId, badgeImg, priceSris and the service
            // flags.
            val searchItem = VodSearchItem(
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
            return searchItem
        }
    }
}
