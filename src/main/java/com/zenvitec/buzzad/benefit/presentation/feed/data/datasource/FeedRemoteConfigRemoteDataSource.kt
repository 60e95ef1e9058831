/*
 * Fetches the feed configuration for the injected unit ID over HTTP through a Retrofit-created
 * FeedRemoteConfigApi and turns the response into a FeedRemoteConfigRecord.
 */
package com.zenvitec.buzzad.benefit.presentation.feed.data.datasource

import com.zenvitec.buzzad.benefit.presentation.feed.data.network.FeedRemoteConfigApi
import com.zenvitec.buzzad.benefit.presentation.feed.data.valueobject.FeedRemoteConfigRecord
import com.zenvitec.dagger.base.qualifier.UnitId

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import retrofit2.Retrofit

/**
 * [FeedRemoteConfigRemoteDataSource] represents the remote dataSource for the remote config.
 */
internal class FeedRemoteConfigRemoteDataSource(
    @UnitId private val unitId: String,
    private val retrofit: Retrofit
) : FeedRemoteConfigReadOnlyDataSource {

    override fun load(): Single<FeedRemoteConfigRecord> {
        // The request runs on the io scheduler and its result arrives on the Android main thread,
        // while request errors pass through as onError. The record takes unitId from this source
        // and takes config and expiresAt from the response. A new API proxy is created on each
        // load call.
        return retrofit.create(FeedRemoteConfigApi::class.java)
            .requestConfig(unitId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .flatMap { feedRemoteConfigResponse ->
                Single.just(
                    FeedRemoteConfigRecord(
                        unitId = unitId,
                        config = feedRemoteConfigResponse.config,
                        expiresAt = feedRemoteConfigResponse.expiresAt
                    )
                )
            }
    }

    companion object
}
