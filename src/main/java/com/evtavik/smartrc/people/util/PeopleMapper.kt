/*
 * Turns a server people item into the screen's PeopleInfo. The person's own fields and the given
 * image path go into DetailInfo. The contents of all filmography groups are flattened into one
 * Filmography list, in group order.
 */
package com.evtavik.smartrc.people.util

import com.evtavik.smartrc.people.data.DetailInfo
import com.evtavik.smartrc.people.data.Filmography
import com.evtavik.smartrc.people.data.PeopleInfo
import com.evtavik.smartrc.server.xpg.RespEuxpPeopleInfo

class PeopleMapper {

    companion object{
        fun RespEuxpPeopleInfo.PeopleItem.toPeopleDetail(imagePath:String?):PeopleInfo{
            val detailInfo = DetailInfo(
                prsId,
                imagePath,
                prsNm,
                jobNm,
                brthYmd,
                dbuCts
            )
            // A null group list gives a null filmography, and a group with null contents adds
            // nothing, so groups holding 2 items, null and 1 item give 3 entries.
            val filmographyList = filmogrps?.flatMap { filmographyItem ->
                filmographyItem.contents ?: emptyList()
            }?.map { contentItem ->
                Filmography(
                    contentItem.srisId,
                    contentItem.posterFilenameV,
                    contentItem.watLvlCd,
                    contentItem.epsdId,
                    contentItem.title,
                    contentItem.synonTypCd
                )
            }

            return PeopleInfo(detailInfo, filmographyList as ArrayList<Filmography>?)
        }
    }

}
