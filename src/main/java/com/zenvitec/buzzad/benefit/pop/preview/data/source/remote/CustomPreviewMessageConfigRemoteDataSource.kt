/*
 * Fetches the custom preview message config from the server through a Retrofit call and reports
 * the result to a listener once the response arrives. Fetching is the only operation supported
 * here. Deleting, saving and loading each throw at once.
 */
package com.zenvitec.buzzad.benefit.pop.preview.data.source.remote

import com.zenvitec.buzzad.benefit.pop.preview.data.CustomPreviewMessageConfigDataSource
import com.zenvitec.buzzad.benefit.pop.preview.domain.model.CustomPreviewMessageConfig
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

internal class CustomPreviewMessageConfigRemoteDataSource(private val httpClient: CustomPreviewMessageHttpClient) : CustomPreviewMessageConfigDataSource {
    override fun deleteConfig() {
        throw IllegalStateException("Can't deleteConfig")
    }

    override fun saveConfig(customPreviewMessageConfig: CustomPreviewMessageConfig) {
        throw IllegalStateException("Can't saveConfig")
    }

    override fun loadConfig(): CustomPreviewMessageConfig? {
        throw IllegalStateException("Can't fetchConfig")
    }

    override fun fetchConfig(unitId: String, onUpdatedListener: CustomPreviewMessageConfigDataSource.OnFetchedListener) {
        // enqueue returns immediately. Retrofit runs the request in the background and delivers
        // one of the two callbacks afterwards.
        httpClient.fetchConfig(unitId).enqueue(object : Callback<CustomPreviewMessageConfig> {
            override fun onResponse(call: Call<CustomPreviewMessageConfig>, response: Response<CustomPreviewMessageConfig>) {
                // A successful response means an HTTP 2xx status, and the body can still be null.
                if (response.isSuccessful) {
                    onUpdatedListener.onSuccess(response.body())
                } else {
                    // Non-2xx responses are reported through onSuccess with null, not onFail, so
                    // listeners must treat null as "no config".
                    onUpdatedListener.onSuccess(null)
                }
            }

            override fun onFailure(call: Call<CustomPreviewMessageConfig>, t: Throwable) {
                // Reached only when no usable response is received, such as a network error or a
                // body that cannot be converted.
                onUpdatedListener.onFail()
            }
        })
    }
}
