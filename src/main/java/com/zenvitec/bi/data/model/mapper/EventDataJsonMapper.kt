/*
 * Builds one JSON object per event, in the collection's order, and adds each to the array.
 */
package com.zenvitec.bi.data.model.mapper

import com.zenvitec.bi.data.model.EventData
import org.json.JSONArray
import org.json.JSONObject

/**
 * Stored rows to the upload's "events" array.
 */
class EventDataJsonMapper {
    fun transform(events: Collection<EventData>): JSONArray {
        val array = JSONArray()
        for (event in events) {
            val json = JSONObject()
            json.put("unit_id", event.unitId)
            json.put("type", event.type)
            json.put("name", event.name)
            // Stored attribute text is parsed back into an object; org.json drops a key whose
            // value is null, and unparseable text throws.
            json.put("attributes", event.attributes?.let { JSONObject(it) })
            json.put("created_at", event.createdAtString)
            array.put(json)
        }
        return array
    }
}
