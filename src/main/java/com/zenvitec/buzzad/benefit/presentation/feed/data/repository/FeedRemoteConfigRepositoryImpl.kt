package com.zenvitec.buzzad.benefit.presentation.feed.data.repository

import com.zenvitec.buzzad.benefit.presentation.feed.data.datasource.FeedRemoteConfigReadOnlyDataSource
import com.zenvitec.buzzad.benefit.presentation.feed.data.datasource.FeedRemoteConfigWritableDataSource
import com.zenvitec.buzzad.benefit.presentation.feed.data.mapper.FeedRemoteConfigMapper
import com.zenvitec.buzzad.benefit.presentation.feed.data.valueobject.FeedRemoteConfigRecord
import com.zenvitec.buzzad.benefit.presentation.feed.domain.repository.FeedRemoteConfigRepository
import com.zenvitec.buzzad.benefit.presentation.feed.domain.valueobject.FeedRemoteConfig
import com.zenvitec.dagger.base.qualifier.Local
import com.zenvitec.dagger.base.qualifier.Remote
import com.zenvitec.dagger.base.qualifier.UnitId
import com.zenvitec.lib.BuzzLog

import io.reactivex.Single

/**
 * First, FeedRemoteConfigRepositoryImpl will try to load Remote Config from the cache in local storage.
 * Next, it will check whether the cached record is outdated.
 *   1. If it is not outdated, return it.
 *   2. If it is outdated or could not be loaded, try to fetch Remote Config from remote.
 *      The fetched result is saved to local storage and returned.
 *
 * If every loading or fetching process is failed, finally the default Remote Config will be used.
 */
internal class FeedRemoteConfigRepositoryImpl(
    @UnitId private val unitId: String,
    private val localDataSource: FeedRemoteConfigWritableDataSource,
    @Remote private val remoteDataSource: FeedRemoteConfigReadOnlyDataSource,
    @Local private val defaultDataSource: FeedRemoteConfigReadOnlyDataSource,
    private val convertService: FeedRemoteConfigMapper,
) : FeedRemoteConfigRepository {
    /**
     * The emitted config always falls back to the default one, so this Single should not fail
     * while the default data source succeeds.
     */
    override fun load(): Single<FeedRemoteConfig> {
        BuzzLog.d(TAG, "load()")

        // A cache failure is turned into CacheResponse.Error rather than an error signal, so a
        // remote fetch is still attempted.
        return localDataSource.load(unitId = unitId)
            .doOnError { BuzzLog.d(TAG, "Failed to load from cache. Try to fetch from remote.") }
            .map<CacheResponse> { CacheResponse.Success(record = it) }
            .onErrorReturn { CacheResponse.Error(it) }
            .flatMap { response ->
                when (response) {
                    is CacheResponse.Success -> {
                        if (response.record.isOutdated()) {
                            // The outdated cached config is passed on so a failed fetch can still
                            // reuse it instead of the default.
                            requestRemote(cachedConfig = response.record.config)
                        } else {
                            Single.just(response.record)
                        }
                    }
                    is CacheResponse.Error -> requestRemote()
                    else -> throw IllegalStateException("CacheResponse is invalid")
                }
            }
            .map { it.config!! }
            .onErrorResumeNext {
                // This is reached when remote fails on the Error path: the record then holds a
                // null config, and the non-null assertion above throws.
                BuzzLog.d(TAG, "Use the default config.")

                // If no valid config could be loaded, use the default config.
                defaultDataSource.load().map { it.config }
            }
            .map(convertService::transform)
    }

    /**
     * Only the fetch is recovered, so the returned record's config is null when the fetch fails
     * and no cached config was given. Save failures are swallowed, so the record is still returned
     * even if it could not be stored.
     */
    private fun requestRemote(
        cachedConfig: com.zenvitec.buzzad.benefit.presentation.feed.data.dto.FeedRemoteConfig? = null,
    ): Single<FeedRemoteConfigRecord> {
        return remoteDataSource.load()
            .doOnError {
                BuzzLog.d(TAG, "Failed to load Remote Config from remote.")
            }
            .doOnSuccess {
                BuzzLog.d(TAG, "Try to save the result of fetching Remote Config.")
            }
            .map { fetchedRecord ->
                if (fetchedRecord.isOutdated()) {
                    // If the fetched Remote Config is already expired, reset the expiration date.
                    fetchedRecord.resetExpiresAtOnOutdated()
                } else if (fetchedRecord.hasTooLongLifespan()) {
                    // Reset the expiration date of a record with a too long life span.
                    fetchedRecord.resetExpiresAtOnLongLifespan()
                } else {
                    // A record that is neither expired nor too long-lived is saved as fetched.
                    fetchedRecord
                }
            }
            .onErrorResumeNext {
                // In case of failure to fetch Remote Config, return cachedConfig while resetting the expiration date.
                Single.just(
                    FeedRemoteConfigRecord(unitId, cachedConfig).resetExpiresAtOnError(),
                )
            }
            .flatMap { fetchedRecord ->
                localDataSource.save(unitId, fetchedRecord)
                    .doOnError { BuzzLog.d(TAG, "Failed to save the fetched Remote Config.") }
                    .doOnComplete { BuzzLog.d(TAG, "The result of fetched Remote Config is saved.") }
                    .onErrorComplete()
                    .toSingleDefault(fetchedRecord)
            }
    }

    companion object {
        private const val TAG = "FeedRemoteConfigRepositoryImpl"
    }
}
