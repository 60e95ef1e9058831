/*
 * Declares a per-unit config store: load reads the record kept under a unit ID, and save writes
 * one and then completes or errors.
 */
package com.zenvitec.buzzad.benefit.presentation.feed.data.datasource

import com.zenvitec.buzzad.benefit.presentation.feed.data.valueobject.FeedRemoteConfigRecord
import com.zenvitec.dagger.base.qualifier.UnitId

import io.reactivex.Completable
import io.reactivex.Single

/**
 * [FeedRemoteConfigWritableDataSource] represents the writable dataSource for the remote config.
 */
internal interface FeedRemoteConfigWritableDataSource {
    fun load(@UnitId unitId: String): Single<FeedRemoteConfigRecord>
    /**
     * Unlike the read-only interface, both calls take the unit ID on each call, so one instance
     * can serve several units.
     */
    fun save(@UnitId unitId: String, configRecord: FeedRemoteConfigRecord): Completable
}
