/*
 * Declares a feed item source: load reads items for a refresh flag and filter arrays, save adds
 * items and reset clears them.
 */
package com.zenvitec.buzzad.benefit.presentation.feed.data.datasource

import com.zenvitec.buzzad.benefit.presentation.feed.domain.model.FeedListItem

import io.reactivex.Single

interface FeedItemDataSource {
    /**
     * loadArticles defaults to false, so callers may omit it, and overriding implementations
     * inherit that default.
     */
    fun load(
        refresh: Boolean,
        revenueTypes: Array<String>,
        categories: Array<String>,
        cpsCategories: Array<String>,
        loadArticles: Boolean = false
    ): Single<List<FeedListItem>>
    fun reset()

    @Throws(IllegalAccessException::class)
    fun save(feedListItems: List<FeedListItem>)
}
