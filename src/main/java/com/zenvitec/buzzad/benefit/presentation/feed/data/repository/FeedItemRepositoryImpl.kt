/*
 * Serves feed items from two data sources of the same type, one used as a cache and one as the
 * remote source. fetchItems loads from the remote source and, on success, writes the list into the
 * cache source so a later loadCache can return it. loadCache reads only the cache source, and
 * reset clears both.
 */
package com.zenvitec.buzzad.benefit.presentation.feed.data.repository

import com.zenvitec.buzzad.benefit.presentation.feed.data.datasource.FeedItemDataSource
import com.zenvitec.buzzad.benefit.presentation.feed.domain.model.FeedListItem
import com.zenvitec.buzzad.benefit.presentation.feed.domain.model.FeedLoadRequest
import com.zenvitec.buzzad.benefit.presentation.feed.domain.repository.FeedItemRepository

import io.reactivex.Single

/**
 * [FeedItemRepositoryImpl] manages the following two data sources to provide data required to render a feed.
 * - [FeedItemDataSource] for local caching
 * - [FeedItemDataSource] for fetching data from a remote server
 */
class FeedItemRepositoryImpl(
    private val cacheFeedItemDataSource: FeedItemDataSource,
    private val remoteFeedItemDataSource: FeedItemDataSource,
) : FeedItemRepository {
    /**
     * Passes the request's fields through unchanged; if the remote load fails, nothing is saved
     * and the error reaches the subscriber.
     */
    override fun fetchItems(feedLoadRequest: FeedLoadRequest): Single<List<FeedListItem>> {
        return remoteFeedItemDataSource.load(
            feedLoadRequest.refresh,
            feedLoadRequest.revenueTypes,
            feedLoadRequest.categories,
            feedLoadRequest.cpsCategories,
            feedLoadRequest.loadArticles,
        )
            .doOnSuccess(::saveToCache)
    }

    override fun loadCache(feedLoadRequest: FeedLoadRequest): Single<List<FeedListItem>> {
        return cacheFeedItemDataSource.load(
            feedLoadRequest.refresh,
            feedLoadRequest.revenueTypes,
            feedLoadRequest.categories,
            feedLoadRequest.cpsCategories,
            feedLoadRequest.loadArticles,
        )
    }

    override fun reset() {
        cacheFeedItemDataSource.reset()
        remoteFeedItemDataSource.reset()
    }

    /**
     * Runs inside doOnSuccess, before the list is emitted downstream.
     */
    private fun saveToCache(feedList: List<FeedListItem>) {
        cacheFeedItemDataSource.save(feedList)
    }
}
