/*
 * Assembles the custom preview message repository. The repository gets a remote source built on
 * Retrofit, two local sources sharing one DataStore, and the pop remote config. Retrofit uses an
 * OkHttp client whose interceptor adds the SDK's request headers to every outgoing request. Each
 * call to getCustomPreviewMessageRepository builds a fresh Retrofit and OkHttpClient through
 * getRetrofit.
 */
package com.zenvitec.buzzad.benefit.pop.preview.domain

import com.zenvitec.buzzad.benefit.BuzzAdBenefitBase
import com.zenvitec.buzzad.benefit.core.io.DataStore
import com.zenvitec.buzzad.benefit.pop.preview.data.repository.CustomPreviewMessageRepositoryImpl
import com.zenvitec.buzzad.benefit.pop.preview.data.source.local.CustomPreviewMessageConfigLocalDataSource
import com.zenvitec.buzzad.benefit.pop.preview.data.source.local.CustomPreviewMessageStateLocalDataSource
import com.zenvitec.buzzad.benefit.pop.preview.data.source.remote.CustomPreviewMessageConfigRemoteDataSource
import com.zenvitec.buzzad.benefit.pop.preview.data.source.remote.CustomPreviewMessageHttpClient
import com.zenvitec.buzzad.benefit.pop.util.PopRemoteConfig
import com.zenvitec.lib.endpoint.ServerDomain
import com.zenvitec.lib.endpoint.ServerUrlSettings
import kotlin.jvm.JvmStatic
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Enables injection of data sources
 */
internal object Injection {
    /**
     * Runs once per request and reads the headers at send time, so later changes to requestHeader
     * affect subsequent requests.
     */
    @JvmStatic
    private fun addRequestHeaders(chain: Interceptor.Chain): Response {
        val request = chain.request()

        val newRequest = request.newBuilder()

        val appKey = BuzzAdBenefitBase.getInstance().core.requestHeader

        for ((key, value) in appKey) {
            // addHeader appends, so a header with the same name already on the request is kept
            // alongside this one.
            newRequest.addHeader(key, value)
        }

        return chain.proceed(newRequest.build())
    }

    @JvmStatic
    fun getRetrofit(): Retrofit {
        // A new client is built on every call, with no sharing between repositories.
        val retrofitClientBuilder = OkHttpClient.Builder().addInterceptor(createInterceptor())
        val retrofitClient: OkHttpClient = retrofitClientBuilder.build()
        // The base URL is resolved from ServerUrlSettings when Retrofit is built. Its "/api/" path
        // ends in a slash, as Retrofit requires for a base URL.
        return Retrofit.Builder()
            .baseUrl(ServerUrlSettings.get(ServerDomain.BASE, "/api/").url)
            .client(retrofitClient)
            .addConverterFactory(GsonConverterFactory.create())
            .build()
    }

    /**
     * Both local sources receive the same dataStore. Their keys differ, so the config and the
     * state values do not overwrite each other.
     */
    @JvmStatic
    fun getCustomPreviewMessageRepository(
        dataStore: DataStore,
        popRemoteConfig: PopRemoteConfig): CustomPreviewMessageRepository {
        return CustomPreviewMessageRepositoryImpl(
            CustomPreviewMessageConfigRemoteDataSource(getRetrofit().create(CustomPreviewMessageHttpClient::class.java)),
            CustomPreviewMessageStateLocalDataSource(dataStore),
            CustomPreviewMessageConfigLocalDataSource(dataStore),
            popRemoteConfig)
    }

    /**
     * Wraps addRequestHeaders as an OkHttp Interceptor for use in getRetrofit.
     */
    private fun createInterceptor(): Interceptor {
        return Interceptor { chain: Interceptor.Chain -> addRequestHeaders(chain) }
    }
}
