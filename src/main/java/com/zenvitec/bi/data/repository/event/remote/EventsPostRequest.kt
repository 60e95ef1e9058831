/*
 * A Volley JSON POST whose headers are fixed when it is built.
 */
package com.zenvitec.bi.data.repository.event.remote

import com.android.volley.Request
import com.android.volley.Response
import com.android.volley.toolbox.JsonObjectRequest
import org.json.JSONObject

/**
 * A JSON POST of the events with the given headers.
 */
class EventsPostRequest(
    url: String,
    private val headers: Map<String, String>,
    body: JSONObject,
    listener: Response.Listener<JSONObject>,
    errorListener: Response.ErrorListener
) : JsonObjectRequest(Request.Method.POST, url, body, listener, errorListener) {
    /**
     * Volley reads this when sending, so the map given at construction is what goes out.
     */
    override fun getHeaders(): Map<String, String> = headers
}
