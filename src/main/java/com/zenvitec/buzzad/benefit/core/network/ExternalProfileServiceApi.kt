/*
 * Declares the Retrofit call that fetches an ExternalProfile for one unit id as an RxJava Single.
 */
package com.zenvitec.buzzad.benefit.core.network

import com.zenvitec.buzzad.benefit.externalprofile.data.model.ExternalProfile

import io.reactivex.Single

import retrofit2.http.GET
import retrofit2.http.Query

internal interface ExternalProfileServiceApi {

    @GET("/api/externals/avatye/external_profile")
    fun getExternalProfile(@Query("unit_id") unitId: String): Single<ExternalProfile>
}
