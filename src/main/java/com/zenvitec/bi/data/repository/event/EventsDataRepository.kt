/*
 * Stores each event locally and then sends the stored events to a remote source in batches on a
 * timed pipeline. saveEvent writes to local storage and then signals a processor. The processor's
 * signals are buffered, and each buffer flush runs one sync cycle on the IO scheduler. A cycle
 * deletes stale rows, counts what is left, uploads pages one after another, and deletes locally
 * only what the remote source reports as saved.
 */
package com.zenvitec.bi.data.repository.event

import android.annotation.SuppressLint
import com.zenvitec.bi.data.model.mapper.EventDataEntityMapper
import com.zenvitec.bi.data.repository.app.AppInfoHolder
import com.zenvitec.bi.domain.EventsRepository
import com.zenvitec.bi.entity.Event
import com.zenvitec.lib.BuzzLog
import io.reactivex.Flowable
import io.reactivex.disposables.Disposable
import io.reactivex.processors.PublishProcessor
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import kotlin.math.max
import kotlin.math.min

@SuppressLint("CheckResult")
class EventsDataRepository(private val localDataSource: EventsDataSource,
                           private val remoteDataSource: EventsDataSource,
                           private val mapper: EventDataEntityMapper,
                           private val appInfoHolder: AppInfoHolder,
                           private val instanceName: String) : EventsRepository {
    private val eventProcessor = PublishProcessor.create<EventType>().toSerialized()
    /**
     * The period is read once here, at construction, so later changes to the app info do not
     * change the buffer timing.
     */
    private var subscription = subscribeEventPipeline(syncPeriod)

    // Sync period from app info, clamped between 10 minutes and 3 hours
    private val syncPeriod: Long
        get() {
            appInfoHolder.appInfo?.let {
                // For example, a period of 30 s becomes 600000 ms (the 10-minute floor), 7200 s
                // stays at 7200000 ms, and 20000 s is capped at 10800000 ms.
                return min(max(10 * 60 * 1000L, it.period * 1000L), 3 * 60 * 60 * 1000L)
            }
            return 10 * 60 * 1000L
        }

    private fun subscribeEventPipeline(eventSyncPeriodInMillis: Long): Disposable {
        // The buffer flushes when the period elapses, even if it is empty, or as soon as 500 save
        // signals arrive, whichever comes first.
        return eventProcessor.observeOn(Schedulers.io())
                .buffer(eventSyncPeriodInMillis, TimeUnit.MILLISECONDS, 500)
                .map {
                    localDataSource.deleteStaleEvents().blockingAwait()
                }.map {
                    localDataSource.getEventsCount().blockingGet()
                }.filter { count ->
                    count > 0
                }.concatMap { eventsCount ->
                    Flowable.range(0, eventsCount / localDataSource.getEventQueryLimit() + 1)
                            .map {
                                localDataSource.getEvents().blockingGet()
                            }.map {
                                remoteDataSource.saveEvents(it).blockingGet()
                            }.map {
                                // Only the rows the remote source returned are deleted; if the
                                // upload throws, this step is skipped and the rows stay local for
                                // a later cycle.
                                localDataSource.deleteEvents(it).blockingAwait()
                            }
                }
                .retry()
                .subscribe({}, {})
    }

    override fun saveEvent(event: Event) {
        // Events the mapper turns into null are dropped without saving or logging.
        mapper.transform(event)?.let {
            localDataSource.saveEvents(setOf(it)).subscribe({
                // The signal is sent only after the local write succeeds, so the sync cycle never
                // runs ahead of the stored row.
                eventProcessor.onNext(EventType.SaveEvent)
            }, {
                BuzzLog.w("EventsDataRepository", "Failed to save the event.", it)
            })
        }
    }

    enum class EventType {
        SaveEvent
    }

    companion object
}
