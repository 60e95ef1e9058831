package com.zenvitec.bi.data.filter

import com.zenvitec.bi.data.model.EventData
import org.json.JSONArray

/**
 * Drops the events whose type the server asked to filter out (its last answer's
 * "event_type_filter").
 */
class EventFilter {
    @Volatile
    private var filteringWords: Set<String> = emptySet()

    fun filterOut(events: Collection<EventData>): Collection<EventData> =
        events.filter { it.type == null || it.type !in filteringWords }

    fun updateFilteringWords(words: JSONArray?) {
        if (words == null) return
        filteringWords = (0 until words.length()).map { words.optString(it) }.toSet()
    }
}
