/*
 * Declares Retrofit calls against caller-given URLs: GETs that parse a direct or VAST video ad,
 * and POSTs that send string pairs as JSON or as form fields. Each result is wrapped in Response
 * so status codes stay visible.
 */
package com.zenvitec.buzzad.benefit.core.network

import com.zenvitec.buzzad.benefit.core.models.DirectVideoAd
import com.zenvitec.buzzad.benefit.core.models.VastVideoAd

import io.reactivex.Single

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Url

internal interface VideoEventServiceApi {
    @Headers("isAuthTokenRequired: false")
    @GET
    fun fetchDirectVideo(
        @Url url: String
    ): Single<Response<DirectVideoAd>>

    @Headers("isAuthTokenRequired: false")
    @GET
    fun fetchVastVideo(
        @Url url: String
    ): Single<Response<VastVideoAd>>

    @Headers("isAuthTokenRequired: false", "Content-Type: application/json")
    @POST
    fun postToUrlWithRequestBody(
        @Url url: String,
        @Body body: Map<String, String>
    ): Single<Response<Void>>

    @Headers("isAuthTokenRequired: false")
    @FormUrlEncoded
    @POST
    fun postToUrlWithFields(
        @Url url: String,
        @FieldMap params: Map<String, String>
    ): Single<Response<Void>>
}
