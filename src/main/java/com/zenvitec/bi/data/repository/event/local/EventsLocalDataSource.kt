/*
 * Stores events in the local Room table and reads back only those from the last 24 hours, capped
 * at MAX_EVENTS_COUNT. Every DAO call is subscribed on the io scheduler, so callers may subscribe
 * from the main thread. Nothing runs until they do.
 */
package com.zenvitec.bi.data.repository.event.local

import com.zenvitec.bi.data.filter.EventFilter
import com.zenvitec.bi.data.model.EventData
import com.zenvitec.bi.data.repository.event.EventsDataSource
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

class EventsLocalDataSource(
    private val dao: EventsDao,
    private val eventFilter: EventFilter
) : EventsDataSource {

    companion object {
        const val MAX_EVENTS_COUNT = 900
        const val TAG = "EventsLocalDataSource"
    }

    /**
     * Deletes by primary key only, so an id that has no row is simply ignored.
     */
    override fun deleteEvents(events: Collection<EventData>): Completable {
        val ids = ArrayList<Int>(events.size)
        for (event in events) {
            ids.add(event.id)
        }

        return dao.deleteEvents(ids)
            .subscribeOn(Schedulers.io())
    }

    override fun deleteStaleEvents(): Completable {
        // Removes rows older than exactly one day before now, which is the same window that
        // getEvents and getEventsCount read.
        val upperBound = System.currentTimeMillis() - TimeUnit.DAYS.toMillis(1)
        return dao.deleteEventsTo(upperBound)
            .subscribeOn(Schedulers.io())
    }

    override fun getEvents(): Single<List<EventData>> {
        val from = System.currentTimeMillis() - TimeUnit.DAYS.toMillis(1)
        return dao.getEvents(from, MAX_EVENTS_COUNT)
            .subscribeOn(Schedulers.io())
    }

    override fun getEventsCount(): Single<Int> {
        val from = System.currentTimeMillis() - TimeUnit.DAYS.toMillis(1)
        return dao.getEventsCount(from)
            .subscribeOn(Schedulers.io())
    }

    /**
     * Events that the filter removes are never written, yet the Single still emits the whole input
     * collection once the insert completes. REPLACE overwrites any existing row that has the same
     * id.
     */
    override fun saveEvents(events: Collection<EventData>): Single<Collection<EventData>> {
        val filteredEvents = eventFilter.filterOut(events)

        return dao.insertEvent(filteredEvents)
            .subscribeOn(Schedulers.io())
            .toSingle { events }
    }

    override fun getEventQueryLimit(): Int {
        return MAX_EVENTS_COUNT
    }
}
