/*
 * Turns search data from a repository into three LiveData streams for the UI: recommendations,
 * auto-complete words and search results. Repository streams feed into MediatorLiveData objects
 * through handlers that rebuild or forward the value. Ranking words are cut to 10 and
 * auto-complete words to 20. Request methods only ask the repository, and results come back later
 * through those streams. Recent keywords sit in a mutable list that is written to the repository
 * on each change and read back when recommendations are rebuilt. When a search has no hits, a
 * popularity request is sent, and its header result later fills the results stream.
 */
package com.evtavik.smartrc.search.viewmodel

import android.app.Application
import android.content.Context
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Transformations
import com.evtavik.smartrc.R
import com.evtavik.smartrc.search.data.SearchRecommend
import com.evtavik.smartrc.search.data.SearchResult
import com.evtavik.smartrc.search.data.SearchVod
import com.evtavik.smartrc.search.repository.SearchRepository
import com.evtavik.smartrc.util.AppLog

class SearchViewModel(application: Application) : AndroidViewModel(application) {
    private val context: Context = application.applicationContext
    /**
     * The field initializers below read repository while the object is being built, so it is
     * created in the constructor, after context is set.
     */
    private val repositoryFactory = lazy { SearchRepository(context) }
    private val repository get() = repositoryFactory.value

    private val rankingKeywords: LiveData<List<SearchRecommend>> = Transformations.map(repository.getRanking(), this::limitRankingToTen)
    private val autoCompleteWords: LiveData<List<SearchRecommend>> = Transformations.map(repository.getAutoComplete(), this::limitAutoCompleteToTwenty)
    private val popularity: LiveData<List<SearchResult>> = repository.getSearchResult()
    private val popularityHeader: LiveData<SearchResult> = repository.getPopularity()

    /**
     * Replaced with a fresh copy from storage by every refreshRecommendations call, so edits must
     * be saved first.
     */
    private var recentKeywords: MutableList<SearchRecommend> = ArrayList()

    private val recommendations = MediatorLiveData<List<SearchRecommend>>().apply {
        addSource(rankingKeywords) { onRankingChanged(it) }
    }
    private val autoComplete = MediatorLiveData<List<SearchRecommend>>().apply {
        addSource(autoCompleteWords) { onAutoCompleteChanged(it) }
    }
    private val searchResults = MediatorLiveData<List<SearchResult>>().apply {
        addSource(popularity) { onSearchResultChanged(it) }
        addSource(popularityHeader) { onPopularityChanged(it) }
    }

    /**
     * Set only when a non-placeholder result list is posted: true if it holds a type 29 or 30
     * entry.
     */
    private var hasPriority = false

    private var query = ""

    private var selectedItem: SearchResult? = null

    /**
     * The argument is ignored; updateResult reads the latest value from the source LiveData
     * itself.
     */
    private fun onSearchResultChanged(list: List<SearchResult>?) {
        updateResult(false)
    }

    private fun onPopularityChanged(result: SearchResult?) {
        updateResult(true)
    }

    private fun onRankingChanged(list: List<SearchRecommend>?) {
        refreshRecommendations()
    }

    private fun onAutoCompleteChanged(list: List<SearchRecommend>?) {
        autoComplete.postValue(list)
    }

    /**
     * Keeps the first 10 items, so 15 ranking words become 10, and a shorter list passes through
     * unchanged.
     */
    private fun limitRankingToTen(list: List<SearchRecommend>): List<SearchRecommend> = list.filterIndexed { i, _ -> i < 10 }

    private fun limitAutoCompleteToTwenty(list : List<SearchRecommend>): List<SearchRecommend> = list.filterIndexed { i, _ -> i < 20 }

    private fun updateRecentKeywords() {
        AppLog.debug(TAG, "updateRecent")
        repository.saveRecentKeywords(recentKeywords)
        refreshRecommendations()
    }

    private fun hasUnsupportedService(list : List<SearchVod>?) : Boolean {
        if (list == null) return false
        return list.any { it.svcYn == "N" }
    }

    private fun isAllUnsupportedService(list : List<SearchVod>?) : Boolean {
        if (list == null) return false
        val count = list.count { it.svcYn == "N" }
        return list.size == count
    }

    /**
     * With isPopularity the result is just the popularity header, if its value is non-empty.
     * Otherwise the search list is split: types 22, 23 and 29 are held back and all other entries
     * are kept. The held-back entries are added only under the rules below.
     */
    private fun updateResult(isPopularity : Boolean) {
        AppLog.debug(TAG, "getResult, isPopularity : $isPopularity")
        val newResult = ArrayList<SearchResult>()

        if (isPopularity) {
            val header = popularityHeader.value
            if (header != null) {
                newResult.clear()
                if (header.value.isNotEmpty()) newResult.add(header)
            }
        } else {
            val list = popularity.value
            if (list != null) {
                val popularCalled = list.firstOrNull { it.type == 22 }
                val popularMagazine = list.firstOrNull { it.type == 23 }
                val popularity = list.firstOrNull { it.type == 29 }
                val search = list.filter { it.type != 22 && it.type != 23 && it.type != 29 }

                newResult.addAll(search)

                //If there is a unsupported service in result list, should add 'popular called' to result
                val searchVOD = newResult.firstOrNull { it.type == 21 }
                // For example, two VODs where one has svcYn "N" add the type 22 entry, and because
                // fewer than three are not all unsupported, the type 23 entry too. An empty VOD
                // list adds neither, since the all-unsupported check is true when 0 equals 0.
                if (searchVOD != null) {
                    val vodList = searchVOD.value.filterIsInstance<SearchVod>()
                    if (hasUnsupportedService(vodList) && popularCalled != null && popularCalled.value.isNotEmpty()) {
                        newResult.add(popularCalled)
                    }
                    //If not all services are unsupported and fewer than 3 items exist, add the magazine
                    if (!isAllUnsupportedService(vodList) && (vodList.size < 3)) {
                        if (popularMagazine != null && popularMagazine.value.isNotEmpty()) {
                            newResult.add(popularMagazine)
                        }
                    }
                }

                //If entered query has no result
                var resultCount = 0
                // Counts are summed after the extra entries are added, so a query counts as having
                // no result only when every kept entry reports 0.
                newResult.forEach { resultCount += it.count }
                if (resultCount == 0) {
                    newResult.clear()
                    // Falls back to the type 29 popularity entry, or to a type 9 placeholder
                    // carrying the current query when that entry is missing or empty.
                    if (popularity == null) {
                        newResult.add(SearchResult("", getQuery(), 9, emptyList()))
                    } else {
                        if (popularity.value.isNotEmpty()) newResult.add(popularity)
                        else {
                            newResult.add(SearchResult("", getQuery(), 9, emptyList()))
                        }
                    }
                }
            }
        }
        // When the placeholder is first, nothing is posted now. The popularity answer arrives
        // through popularityHeader and is posted by updateResult(true).
        if (newResult.firstOrNull()?.type == 9) {//If the first element is the empty placeholder, request popularity instead.
            requestPopularity()
        } else {
            this.hasPriority = newResult.any { it.type == 29 || it.type == 30 }
            // associateBy keeps only the last entry of each type, and the sorted map orders by
            // type, so types 21, 29 and 22 are posted as 21, 22, 29.
            val resultMap = newResult.associateBy { it.type }.toSortedMap()
            val sortedList = resultMap.values.toList()//정렬
            searchResults.postValue(sortedList)
        }
    }

    private fun requestPopularity() {
        AppLog.debug(TAG, "getPopularity")
        repository.requestPopularity2()
    }

    private fun loadRecentKeywords() {
        AppLog.debug(TAG, "getRecent")
        recentKeywords = repository.getRecentKeywords().toMutableList()
    }

    fun removeAllRecentWords() {
        AppLog.debug(TAG, "removeAllRecent")
        recentKeywords.clear()
        updateRecentKeywords()//clear ram and storage
    }

    fun removeRecentWord(s: String) {
        AppLog.debug(TAG, "removeRecent, s : $s")
        // Drops every entry whose value equals s, then saves and rebuilds recommendations.
        recentKeywords = recentKeywords.filter { it.value != s }.toMutableList()
        updateRecentKeywords()//update ram to storage
    }

    fun setQuery(newQuery: String) {
        query = newQuery
    }

    fun setSelectedItem(item: SearchResult?) {
        selectedItem = item
    }

    /**
     * Removes any old copy of s, keeps up to 8 of the remaining words, then puts s at index 0.
     * With 8 older words, the list therefore holds 9 entries. Recent entries use 1, unlike the
     * section headers, which use 0 and 2.
     */
    fun addRecentWord(s: String) {
        AppLog.debug(TAG, "addRecentWord, s : $s")
        //update ram
        val ramUpdate = recentKeywords
            .filter { it.value != s }//remove manually if duplicated string exists
            .filterIndexed { i, _ -> i < 8 }//keep at most 8
            .toMutableList()
            .apply { add(0, SearchRecommend(s, 1)) }//add new one term at the first

        recentKeywords = ramUpdate
        //update storage with new value
        updateRecentKeywords()
    }

    /**
     * Posting is asynchronous, and the next auto-complete emission from the repository replaces
     * this empty list.
     */
    fun clearAutoComplete() {
        AppLog.debug(TAG, "clearAutoComplete")
        autoComplete.postValue(emptyList())
    }

    fun clearQuery() {
        AppLog.debug(TAG, "clearQuery")
        query = ""
    }

    fun clearRecommend() {
        AppLog.debug(TAG, "clearRecommend")
        recommendations.postValue(emptyList())
    }

    fun clearResult() {
        AppLog.debug(TAG, "clearResult")
        searchResults.postValue(emptyList())
    }

    fun getAutoCompleteResults(): LiveData<List<SearchRecommend>> = autoComplete

    /**
     * The answer comes back through the repository's auto-complete stream, is cut to 20 and is
     * forwarded to autoComplete.
     */
    fun requestAutoComplete(query: String) {
        AppLog.debug(TAG, "getAutoComplete, query : $query")

        repository.requestAutoComplete2(query)
    }

    fun getQuery(): String = query

    fun requestRankingWords() {
        AppLog.debug(TAG, "getRankingWords")
        repository.requestRanking2()
    }

    fun getRecommendations(): LiveData<List<SearchRecommend>> = recommendations

    /**
     * Builds the list from scratch as a recent section and then a ranking section, each led by a
     * header entry. A section is left out when it is empty. Recent words are reloaded from
     * storage, so the list reflects the last saved state.
     */
    fun refreshRecommendations() {
        AppLog.debug(TAG, "getRecommend")
        val forwarded = ArrayList<SearchRecommend>()
        loadRecentKeywords()
        if (recentKeywords.isNotEmpty()) {
            forwarded.add(SearchRecommend(
                context.getString(R.string.search_recent_keyword),
                0)
            )
            forwarded.addAll(recentKeywords)
        }
        val ranking = rankingKeywords.value
        if (ranking != null && ranking.isNotEmpty()) {
            forwarded.add(SearchRecommend(
                context.getString(R.string.search_ranking_keyword),
                2)
            )
            forwarded.addAll(ranking)
        }
        recommendations.postValue(forwarded)
    }

    fun getSearchResults(): LiveData<List<SearchResult>> = searchResults

    /**
     * Results arrive through the repository's search result stream and are shaped by
     * updateResult(false).
     */
    fun requestSearchResult(query: String) {
        AppLog.debug(TAG, "getSearchResult : $query")

        repository.requestSearchResult2(query)
    }

    fun getSelectedItem(): SearchResult? = selectedItem

    /**
     * Reflects the last non-placeholder result list built by updateResult, not the latest request.
     */
    fun getHasPriority() : Boolean { return hasPriority }

    companion object {
        private const val TAG = "SearchViewModel"
    }
}
