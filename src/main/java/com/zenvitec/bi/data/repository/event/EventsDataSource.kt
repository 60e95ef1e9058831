/*
 * Declares the operations shared by local and remote event stores, which the repository chains
 * together to page, upload and delete stored events.
 */
package com.zenvitec.bi.data.repository.event

import com.zenvitec.bi.data.model.EventData
import io.reactivex.Completable
import io.reactivex.Single

interface EventsDataSource {
    interface OnEventsSavedListener {
        fun onEventsSaved(events: Collection<EventData>)
        fun onFailure(throwable: Throwable)
    }

    fun getEventQueryLimit(): Int
    fun getEvents(): Single<List<EventData>>
    fun getEventsCount(): Single<Int>

    /**
     * The collection returned is what the repository then passes to the local deleteEvents call.
     */
    fun saveEvents(events: Collection<EventData>): Single<Collection<EventData>>
    fun deleteEvents(events: Collection<EventData>): Completable
    fun deleteStaleEvents(): Completable
}
