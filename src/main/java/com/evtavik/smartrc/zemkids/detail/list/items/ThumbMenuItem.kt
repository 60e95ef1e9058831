/*
 * Holds one thumbnail entry of a list as a ListItem, with view type 2 by default, carrying image,
 * episode, series, price, watch-history and tracking values, some of them grouped in CwGridData
 * keys. As in the tab item, equals, hashCode and toString each walk the same property list by
 * hand, in the same order, including the private menuExpsPropCd and the read-only trackId.
 * viewType is overridden as a var, so the view type of an existing item can be switched.
 */
package com.evtavik.smartrc.zemkids.detail.list.items

import com.evtavik.smartrc.zemkids.data.CwGridData
import com.evtavik.smartrc.zemkids.detail.list.ListItem

/**
 * Defaults are not uniform: several string codes start as "" while others start as null, and
 * equals treats the two as different, so an item built without synopTypCd is not equal to one
 * built with synopTypCd = null. Numbers such as sortSeq and svcFrDt start at 0 but are nullable; 0
 * and null hash alike yet compare unequal.
 */
class ThumbMenuItem constructor(id: String,
                                override var viewType: Int = 2,
                                var imagePath: String? = null,
                                var menuName: String? = null,
                                var sortSeq: Int? = 0,
                                private val menuExpsPropCd: String? = null,
                                var epsdId: String? = null,
                                var isPackage: Boolean? = false,
                                var pid: String? = null,
                                var srisId: String? = null,
                                var epsdRsluId: String? = null,
                                var title: String? = null,
                                var brcastTseqNm: String? = null,
                                var keys: CwGridData.Grid.Block.Kes? = null,

                                var epsdTitle: String? = null,
                                var seeingPath: String? = null,
                                var entryMenu: String? = null,
                                var sessionId: String? = null,
                                var cwCallId: String? = null,
                                var sortOfEpisodeList: Int = 11,
                                var serviceType: String? = null,
                                var isSeriesEnd: Boolean = false,
                                var salePriceWitVatInt: Int = 0,
                                var ppmIconImgPath: String? = null,
                                var svcFrDt: Long? = 0,
                                var epsdLagCaptTypCd: String? = null,
                                var isRecentWatched: Boolean? = false,
                                var synopTypCd: String? = "",
                                var isRace: Boolean = false,
                                var parentBlockMenuId: String? = "",
                                var parentBlockMenuName: String? = "",
                                var metaTypCd: String? = "",
                                var watchingProgress : String? = null,
                                var watchLevel: String? = null,
                                val trackId: String? = null,
                                ) : ListItem {
    // Declared in the body so the constructor's id parameter becomes the ListItem id; unlike most
    // properties here, it cannot be reassigned.
    override val id: String = id

    // Equal only for another ThumbMenuItem whose properties all match one by one. keys is compared
    // through the equals of its own type, and the early returns stop at the first mismatch.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ThumbMenuItem) return false

        if (this.id != other.id) return false
        if (this.viewType != other.viewType) return false
        if (this.imagePath != other.imagePath) return false
        if (this.menuName != other.menuName) return false
        if (this.sortSeq != other.sortSeq) return false
        if (this.menuExpsPropCd != other.menuExpsPropCd) return false
        if (this.epsdId != other.epsdId) return false
        if (this.isPackage != other.isPackage) return false
        if (this.pid != other.pid) return false
        if (this.srisId != other.srisId) return false
        if (this.epsdRsluId != other.epsdRsluId) return false
        if (this.title != other.title) return false
        if (this.brcastTseqNm != other.brcastTseqNm) return false
        if (this.keys != other.keys) return false

        if (this.epsdTitle != other.epsdTitle) return false
        if (this.seeingPath != other.seeingPath) return false
        if (this.entryMenu != other.entryMenu) return false
        if (this.sessionId != other.sessionId) return false
        if (this.cwCallId != other.cwCallId) return false
        if (this.sortOfEpisodeList != other.sortOfEpisodeList) return false
        if (this.serviceType != other.serviceType) return false
        if (this.isSeriesEnd != other.isSeriesEnd) return false
        if (this.salePriceWitVatInt != other.salePriceWitVatInt) return false
        if (this.ppmIconImgPath != other.ppmIconImgPath) return false
        if (this.svcFrDt != other.svcFrDt) return false
        if (this.epsdLagCaptTypCd != other.epsdLagCaptTypCd) return false
        if (this.isRecentWatched != other.isRecentWatched) return false
        if (this.synopTypCd != other.synopTypCd) return false
        if (this.isRace != other.isRace) return false
        if (this.parentBlockMenuId != other.parentBlockMenuId) return false
        if (this.parentBlockMenuName != other.parentBlockMenuName) return false
        if (this.metaTypCd != other.metaTypCd) return false
        if (this.watchingProgress != other.watchingProgress) return false
        if (this.watchLevel != other.watchLevel) return false
        if (this.trackId != other.trackId) return false

        return true
    }

    // Folds each property in as 31 * result + part, matching equals field for field so that equal
    // items hash alike. Nulls count 0, and the non-null flags isSeriesEnd and isRace add 1 or 0.
    // The nullable flags isPackage and isRecentWatched instead use Boolean.hashCode, which gives
    // 1231 for true and 1237 for false. Int values add themselves, so sortOfEpisodeList at its
    // default 11 adds 11.
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + viewType.hashCode()
        result = 31 * result + (imagePath?.hashCode() ?: 0)
        result = 31 * result + (menuName?.hashCode() ?: 0)
        result = 31 * result + (sortSeq?.hashCode() ?: 0)
        result = 31 * result + (menuExpsPropCd?.hashCode() ?: 0)
        result = 31 * result + (epsdId?.hashCode() ?: 0)
        result = 31 * result + (isPackage?.hashCode() ?: 0)
        result = 31 * result + (pid?.hashCode() ?: 0)
        result = 31 * result + (srisId?.hashCode() ?: 0)
        result = 31 * result + (epsdRsluId?.hashCode() ?: 0)
        result = 31 * result + (title?.hashCode() ?: 0)
        result = 31 * result + (brcastTseqNm?.hashCode() ?: 0)
        result = 31 * result + (keys?.hashCode() ?: 0)

        result = 31 * result + (epsdTitle?.hashCode() ?: 0)
        result = 31 * result + (seeingPath?.hashCode() ?: 0)
        result = 31 * result + (entryMenu?.hashCode() ?: 0)
        result = 31 * result + (sessionId?.hashCode() ?: 0)
        result = 31 * result + (cwCallId?.hashCode() ?: 0)
        result = 31 * result + sortOfEpisodeList.hashCode()
        result = 31 * result + (serviceType?.hashCode() ?: 0)
        result = 31 * result + (if (isSeriesEnd) 1 else 0)
        result = 31 * result + salePriceWitVatInt.hashCode()
        result = 31 * result + (ppmIconImgPath?.hashCode() ?: 0)
        // svcFrDt is a Long, whose hash xors its upper and lower 32 bits together, so the default
        // 0 adds 0.
        result = 31 * result + (svcFrDt?.hashCode() ?: 0)
        result = 31 * result + (epsdLagCaptTypCd?.hashCode() ?: 0)
        // A null isRecentWatched adds 0, false adds 1237 and true adds 1231, so all three states
        // hash differently.
        result = 31 * result + (isRecentWatched?.hashCode() ?: 0)
        result = 31 * result + (synopTypCd?.hashCode() ?: 0)
        result = 31 * result + (if (isRace) 1 else 0)
        result = 31 * result + (parentBlockMenuId?.hashCode() ?: 0)
        result = 31 * result + (parentBlockMenuName?.hashCode() ?: 0)
        result = 31 * result + (metaTypCd?.hashCode() ?: 0)
        result = 31 * result + (watchingProgress?.hashCode() ?: 0)
        result = 31 * result + (watchLevel?.hashCode() ?: 0)
        result = 31 * result + (trackId?.hashCode() ?: 0)

        return result
    }

    // Lists every property in the same order as equals, the private menuExpsPropCd included, so
    // anything that logs the item shows all of its values.
    override fun toString(): String {
        return "ThumbMenuItem(id=${id}, viewType=$viewType, imagePath=$imagePath, menuName=$menuName, sortSeq=$sortSeq, menuExpsPropCd=$menuExpsPropCd, epsdId=$epsdId, isPackage=$isPackage, pid=$pid, srisId=$srisId, epsdRsluId=$epsdRsluId, title=$title, brcastTseqNm=$brcastTseqNm, keys=$keys, epsdTitle=$epsdTitle, seeingPath=$seeingPath, entryMenu=$entryMenu, sessionId=$sessionId, cwCallId=$cwCallId, sortOfEpisodeList=$sortOfEpisodeList, serviceType=$serviceType, isSeriesEnd=$isSeriesEnd, salePriceWitVatInt=$salePriceWitVatInt, ppmIconImgPath=$ppmIconImgPath, svcFrDt=$svcFrDt, epsdLagCaptTypCd=$epsdLagCaptTypCd, isRecentWatched=$isRecentWatched, synopTypCd=$synopTypCd, isRace=$isRace, parentBlockMenuId=$parentBlockMenuId, parentBlockMenuName=$parentBlockMenuName, metaTypCd=$metaTypCd, watchingProgress=$watchingProgress, watchLevel=$watchLevel, trackId=$trackId)"
    }


}
