/*
 * Declares a Retrofit GET endpoint that fetches one unit's feed remote config as an RxJava Single.
 */
package com.zenvitec.buzzad.benefit.presentation.feed.data.network

import com.zenvitec.buzzad.benefit.presentation.feed.data.dto.FeedRemoteConfigResponse

import io.reactivex.Single

import retrofit2.http.GET
import retrofit2.http.Path

internal interface FeedRemoteConfigApi {
    /**
     * The unitId argument fills the path segment.
     */
    @GET("feed/configs/{unitId}")
    fun requestConfig(@Path("unitId") unitId: String): Single<FeedRemoteConfigResponse>
}
