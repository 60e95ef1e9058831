/*
 * Picks the sales comment title from a synopsis response: the episode-level field when isEpisode
 * is true, and the content-level field otherwise. The title stays null when the chosen field is
 * null.
 */
package com.evtavik.smartrc.media.synopsis.list.header.comment

import com.evtavik.smartrc.server.xpg.RespEuxpSynopsis

class DataSalesComment(
        private val euxpData: RespEuxpSynopsis,
        private val isEpisode: Boolean = false
) {
    var salesCommentTitle: String? = null

    init {
        if (!isEpisode) {
            euxpData?.content?.salesCommentTitle?.let {
                salesCommentTitle = it
            }
        } else {
            euxpData?.content?.episodeSalesCommentTitle?.let {
                salesCommentTitle = it
            }
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DataSalesComment) return false

        // Equality rests on the response and the flag, not on salesCommentTitle, which stays
        // writable after construction.
        if (euxpData != other.euxpData) return false
        if (isEpisode != other.isEpisode) return false

        return true
    }

    override fun hashCode(): Int {
        var result = euxpData.hashCode()
        // Multiplies the response hash by 31 and adds 1 or 0 for the flag, so equal holders always
        // hash equally.
        result = 31 * result + (if (isEpisode) 1 else 0)
        return result
    }

    override fun toString(): String {
        return "DataSalesComment(euxpData=$euxpData, isEpisode=$isEpisode)"
    }


}
