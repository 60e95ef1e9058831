/*
 * Sends events to a server as one JSON POST through a Volley queue. saveEvents wraps the request
 * in a Single: it filters the events and builds a body from the mapped events, the version, a UTC
 * timestamp, the app info and the extra params. It then queues an EventsPostRequest. On success,
 * the callback first refreshes the filter words from the response, so later saves use the server's
 * list, and then completes the Single.
 */
package com.zenvitec.bi.data.repository.event.remote

import androidx.annotation.VisibleForTesting
import com.android.volley.RequestQueue
import com.zenvitec.bi.data.filter.EventFilter
import com.zenvitec.bi.data.model.EventData
import com.zenvitec.bi.data.model.mapper.EventDataJsonMapper
import com.zenvitec.bi.data.repository.app.AppInfoHolder
import com.zenvitec.bi.data.repository.event.EventsDataSource
import com.zenvitec.bi.entity.AppInfo
import io.reactivex.Completable
import io.reactivex.Single
import org.json.JSONException
import org.json.JSONObject
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

class EventsRemoteDataSource @VisibleForTesting constructor(
    private val requestQueue: RequestQueue,
    private val urlBuilder: UrlBuilder,
    private val headersBuilder: HeadersBuilder,
    private val paramsBuilder: ParamsBuilder,
    private val appInfoHolder: AppInfoHolder,
    private val mapper: EventDataJsonMapper,
    private val eventFilter: EventFilter
) : EventsDataSource {

    /**
     * Supplies a fresh EventDataJsonMapper, while the primary constructor lets a different mapper
     * be injected.
     */
    constructor(
        requestQueue: RequestQueue,
        urlBuilder: UrlBuilder,
        headersBuilder: HeadersBuilder,
        paramsBuilder: ParamsBuilder,
        appInfoHolder: AppInfoHolder,
        eventFilter: EventFilter
    ) : this(
        requestQueue, urlBuilder, headersBuilder, paramsBuilder, appInfoHolder,
        EventDataJsonMapper(), eventFilter
    )

    override fun deleteEvents(events: Collection<EventData>): Completable {
        throw RuntimeException("Deleting events is not implemented.")
    }

    override fun deleteStaleEvents(): Completable {
        throw RuntimeException("Deleting events is not implemented.")
    }

    override fun getEvents(): Single<List<EventData>> {
        throw RuntimeException("Fetching events is not implemented.")
    }

    override fun getEventsCount(): Single<Int> {
        throw RuntimeException("Fetching events count is not implemented.")
    }

    override fun saveEvents(events: Collection<EventData>): Single<Collection<EventData>> {
        // Nothing is sent until subscription, and each subscription builds and queues a new
        // request.
        return Single.create<Collection<EventData>> { emitter ->
            val filteredEvents = eventFilter.filterOut(events)
            val requestBody = buildSaveRequestBody(filteredEvents)
            if (requestBody != null) {
                // The listener is given the unfiltered events, so the Single emits everything that
                // was passed in, including events the filter dropped.
                sendSaveRequest(events, requestBody, object : EventsDataSource.OnEventsSavedListener {
                    override fun onEventsSaved(events: Collection<EventData>) {
                        emitter.onSuccess(events)
                    }

                    override fun onFailure(throwable: Throwable) {
                        // tryOnError avoids routing the error to the global RxJava handler when
                        // the subscriber has already disposed.
                        emitter.tryOnError(throwable)
                    }
                })
            } else {
                // This branch is reached only when a JSONException was thrown while the body was
                // being built.
                emitter.tryOnError(IllegalStateException("Building request body is failure"))
            }
        }
    }

    override fun getEventQueryLimit(): Int {
        return Int.MAX_VALUE
    }

    private fun formatTimestamp(): String {
        // A new formatter is built on each call, so no SimpleDateFormat instance is shared between
        // threads.
        val dateFormat: DateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.ENGLISH)
        dateFormat.timeZone = TimeZone.getTimeZone("UTC")
        return dateFormat.format(Date())
    }

    private fun buildSaveRequestBody(events: Collection<EventData>): JSONObject? {
        val appInfo: AppInfo? = appInfoHolder.appInfo

        val jsonObject = JSONObject()
        try {
            jsonObject.put("events", mapper.transform(events))
            jsonObject.put("version", paramsBuilder.version)
            jsonObject.put("timestamp", formatTimestamp())

            // Without app info, the body just lacks app_id and guid, and the request is still
            // sent.
            if (appInfo != null) {
                jsonObject.put("app_id", appInfo.appId)
                jsonObject.put("guid", appInfo.eventGuid)
            }

            val params = paramsBuilder.build()
            // Params are written last, so a key named events, version, timestamp, app_id or guid
            // replaces the value set above.
            for (key in params.keys) {
                jsonObject.put(key, params[key])
            }
        } catch (je: JSONException) {
            return null
        }

        return jsonObject
    }

    private fun sendSaveRequest(
        events: Collection<EventData>,
        rootNode: JSONObject,
        onEventsSavedListener: EventsDataSource.OnEventsSavedListener
    ) {
        val request = EventsPostRequest(
            urlBuilder.url,
            headersBuilder.getHeaders(appInfoHolder.appInfo),
            rootNode, { response ->
                eventFilter.updateFilteringWords(response.optJSONArray("event_type_filter"))
                onEventsSavedListener.onEventsSaved(events)
            }, { error -> onEventsSavedListener.onFailure(error) })
        // Volley runs the request and calls back later, so this method returns at once.
        requestQueue.add(request)
    }
}
