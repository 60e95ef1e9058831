/*
 * Reads and writes FeedRemoteConfigRecord values in a DataStore, with one entry per unit ID. Both
 * methods do their work only on subscription, through Single.create and Completable.create.
 * Missing, outdated or unsaved records reach the caller as error signals rather than thrown
 * exceptions.
 */
package com.zenvitec.buzzad.benefit.presentation.feed.data.datasource

import com.zenvitec.buzzad.benefit.core.io.DataStore
import com.zenvitec.buzzad.benefit.di.BuzzAdBenefitScope
import com.zenvitec.buzzad.benefit.presentation.feed.data.valueobject.FeedRemoteConfigRecord
import com.zenvitec.dagger.base.qualifier.UnitId

import io.reactivex.Completable
import io.reactivex.Single

/**
 * [FeedRemoteConfigCacheDataSource] represents dataSource for cached [FeedRemoteConfigRecord].
 */
@BuzzAdBenefitScope
internal class FeedRemoteConfigCacheDataSource(
    private val dataStore: DataStore
) : FeedRemoteConfigWritableDataSource {

    /**
     * The key is a fixed prefix plus the unit ID, so load and save for the same ID hit the same
     * entry; for example, unit ID "abc" maps to
     * "com.zenvitec.buzzad.benefit.feed.FEED_REMOTE_CONFIG_abc".
     */
    private fun getKey(unitId: String): String {
        return "com.zenvitec.buzzad.benefit.feed.FEED_REMOTE_CONFIG_$unitId"
    }

    override fun load(@UnitId unitId: String): Single<FeedRemoteConfigRecord> {
        return Single.create { emitter ->
            val record = dataStore.get(getKey(unitId), FeedRemoteConfigRecord::class.java)
            if (record == null) {
                emitter.tryOnError(Throwable("There is no config for the unit ID"))
                // Returning here keeps onSuccess from being reached after the error has been
                // signalled.
                return@create
            }
            emitter.onSuccess(record)
        }
    }

    override fun save(@UnitId unitId: String, configRecord: FeedRemoteConfigRecord): Completable {
        return Completable.create { emitter ->
            if (configRecord.isOutdated()) {
                // An outdated record is refused before any write, so the store keeps its previous
                // entry for this unit.
                emitter.tryOnError(Throwable("The configRecord is outdated"))
                return@create
            }

            if (dataStore.set(getKey(unitId), configRecord)) {
                emitter.onComplete()
            } else {
                // A false result from set becomes an error, so the caller learns that the save
                // failed.
                emitter.tryOnError(Throwable("It is failed to save the configRecord"))
            }
        }
    }

    companion object
}
