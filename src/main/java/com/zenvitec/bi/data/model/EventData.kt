/*
 * Defines the Room row for a stored analytics event, with a builder that fills its fields and a
 * getter that formats its creation time as a UTC string. The builder's id call also stamps the
 * creation time, so a later createdAt call overrides that stamp and an earlier one is overwritten
 * by it.
 */
package com.zenvitec.bi.data.model

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * The created_at index lets queries that filter or sort on creation time use an index instead of
 * scanning the table.
 */
@Entity(tableName = "events", indices = [Index("created_at")])
data class EventData(
        @PrimaryKey(autoGenerate = true)
        @ColumnInfo(name = "id")
        val id: Int,
        @ColumnInfo(name = "unit_id")
        val unitId: Long?,
        @ColumnInfo(name = "type")
        val type: String?,
        @ColumnInfo(name = "name")
        val name: String?,
        @ColumnInfo(name = "attributes")
        val attributes: String?,
        @ColumnInfo(name = "created_at")
        val createdAt: Long
) {

    class Builder {
        private var id: Int = 0
        private var unitId: Long? = null
        private var type: String? = null
        private var name: String? = null
        private var attributes: String? = null
        private var createdAt: Long = 0

        fun id(id: Int) = apply {
            this.id = id
            // Every id call resets createdAt to the current time, which wipes out any value set by
            // createdAt beforehand.
            this.createdAt = System.currentTimeMillis()
        }

        fun unitId(unitId: Long?) = apply {
            // A unit id of 0 is stored as null, so 0 and "no unit" end up as the same column
            // value.
            this.unitId = if (unitId != null && unitId == 0L) {
                null
            } else {
                unitId
            }
        }

        fun type(type: String?) = apply { this.type = type }

        fun name(name: String?) = apply { this.name = name }

        fun attributes(attributes: String?) = apply { this.attributes = attributes }

        fun createdAt(createdAt: Long) = apply { this.createdAt = createdAt }

        fun build(): EventData = EventData(id, unitId, type, name, attributes, createdAt)
    }

    val createdAtString: String
        get() {
            // A new formatter is built on every call, so no SimpleDateFormat instance is shared
            // between threads; the quoted Z is literal text and is correct only because the zone
            // is set to UTC on the next line.
            val dateFormatter = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.ENGLISH)
            dateFormatter.timeZone = TimeZone.getTimeZone("UTC")
            return dateFormatter.format(Date(createdAt))
        }
}
