package com.zenvitec.bi.data.model.mapper

import com.zenvitec.bi.data.model.EventData
import com.zenvitec.bi.entity.Event
import org.json.JSONObject

/**
 * An event to its stored row (a new id, stamped now); attributes become JSON text.
 */
class EventDataEntityMapper {
    fun transform(event: Event): EventData? =
        EventData.Builder()
            .id(0)
            .unitId(event.unitId)
            .type(event.type)
            .name(event.name)
            .attributes(event.attributes?.let { JSONObject(it).toString() })
            .build()
}
