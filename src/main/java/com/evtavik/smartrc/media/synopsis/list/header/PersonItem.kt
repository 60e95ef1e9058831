/*
 * Wraps one person entry from a synopsis response, paired with an episode id, as a list item for
 * the person adapter.
 */
package com.evtavik.smartrc.media.synopsis.list.header

import com.evtavik.smartrc.media.recyclerview.BaseItem
import com.evtavik.smartrc.server.xpg.RespEuxpSynopsis

class PersonItem(
        private val episodeId: String,
        src: RespEuxpSynopsis.Person
): BaseItem() {

    val person = src

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PersonItem) return false

        // Equality needs both the episode id and the person to match, so the same person under
        // another episode is a different item.
        if (episodeId != other.episodeId) return false
        if (person != other.person) return false

        return true
    }

    override fun hashCode(): Int {
        // Combines the same two fields that equals compares, so equal items always get equal
        // hashes.
        var result = episodeId.hashCode()
        result = 31 * result + person.hashCode()
        return result
    }

    override fun toString(): String {
        return "PersonItem(episodeId=$episodeId, src=$person)"
    }
}
