/*
 * Holds feed items in an in-memory list. save appends to the list, reset empties it, and load
 * returns the filtered list, clearing it first when refresh is true.
 */
package com.zenvitec.buzzad.benefit.presentation.feed.data.datasource

import com.zenvitec.buzzad.benefit.presentation.feed.data.service.FeedItemFilterService
import com.zenvitec.buzzad.benefit.presentation.feed.domain.model.FeedListItem

import io.reactivex.Single

class CacheFeedItemDataSource : FeedItemDataSource {
    private val feedItems = mutableListOf<FeedListItem>()

    private val filterService = FeedItemFilterService()

    override fun load(
        refresh: Boolean,
        revenueTypes: Array<String>,
        categories: Array<String>,
        cpsCategories: Array<String>,
        loadArticles: Boolean
    ): Single<List<FeedListItem>> {
        if (refresh) {
            reset()
        }

        // Single.just runs the filter as soon as load is called, so items saved later are missing
        // from that result even if it is subscribed afterwards.
        return Single.just(filterService.filter(feedItems, revenueTypes, cpsCategories, loadArticles))
    }

    override fun reset() {
        feedItems.clear()
    }

    override fun save(feedListItems: List<FeedListItem>) {
        feedItems.addAll(feedListItems)
    }
}
