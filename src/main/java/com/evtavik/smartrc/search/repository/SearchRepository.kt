/*
 * Fetches search data (recommended ranking, autocomplete, popular VODs and full search results)
 * from the V5SCH Retrofit service and exposes each data set as LiveData. It also stores recent
 * search keywords in shared preferences. Each request method enqueues an asynchronous call. Its
 * callback maps the response body into SearchRecommend or SearchResult items through the
 * SearchItemMapper extensions, then publishes them with postValue, so observers receive them on
 * the main thread. Callers should observe a getter's LiveData and then call the matching request
 * method. Recent keywords are read and written synchronously, without LiveData.
 */
package com.evtavik.smartrc.search.repository

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.evtavik.smartrc.global.Global
import com.evtavik.smartrc.main.list.ListItem
import com.evtavik.smartrc.search.data.SearchRecommend
import com.evtavik.smartrc.search.data.SearchResult
import com.evtavik.smartrc.search.util.SearchItemMapper.Companion.toAutoCompleteSearchItem
import com.evtavik.smartrc.search.util.SearchItemMapper.Companion.toClipSearchItem
import com.evtavik.smartrc.search.util.SearchItemMapper.Companion.toCornerSearchItem
import com.evtavik.smartrc.search.util.SearchItemMapper.Companion.toKeywordSearchItem
import com.evtavik.smartrc.search.util.SearchItemMapper.Companion.toPeopleSearchItem
import com.evtavik.smartrc.search.util.SearchItemMapper.Companion.toRankingSearchItem
import com.evtavik.smartrc.search.util.SearchItemMapper.Companion.toTvSearchItem
import com.evtavik.smartrc.search.util.SearchItemMapper.Companion.toVodSearchItem
import com.evtavik.smartrc.search.util.SearchItemMapper.Companion.toVodTseqSearchItem
import com.evtavik.smartrc.search.util.SearchUiHelper
import com.evtavik.smartrc.server.RestApi
import com.evtavik.smartrc.server.v5sch.RespAutoComplete
import com.evtavik.smartrc.server.v5sch.RespPopularity
import com.evtavik.smartrc.server.v5sch.RespRanking
import com.evtavik.smartrc.server.v5sch.RespSearchResult
import com.evtavik.smartrc.server.v5sch.V5SCHService
import com.evtavik.smartrc.util.AppLog
import com.evtavik.smartrc.util.SharedPrefUtil
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Holds one MutableLiveData per data set, written only by its own request callback. When calls
 * overlap, the callback that arrives last sets the value, whichever request was issued first.
 */
class SearchRepository(private val context: Context) {
    
    companion object {
        private const val TAG = "SearchRepository"
    }

    /**
     * 검색추천
     */
    private val ranking: MutableLiveData<List<SearchRecommend>> = MutableLiveData()
    fun getRanking(): LiveData<List<SearchRecommend>> = ranking

    /**
     * Uses only the ranking group whose idx equals 1, mapping its contents with code 3. For
     * example, groups with idx 0, 1 and 2 yield only group 1's contents.
     */
    fun requestRanking2() {
        AppLog.debug(TAG, "getRanking")
        RestApi.v5schService.requestRanking(
            V5SCHService.getRequestHeaderMap(),
            V5SCHService.getQueryMap4RequestRanking()
        ).enqueue(object : Callback<RespRanking> {
            // Failures only log, so ranking keeps its previous value or stays unset.
            override fun onFailure(call: Call<RespRanking>, t: Throwable) {
                AppLog.error(TAG, "getRanking - failure")
                t.printStackTrace()
            }

            override fun onResponse(call: Call<RespRanking>, response: Response<RespRanking>) {
                val result = response.body()
                AppLog.debug(TAG, "getRanking - result : $result")
                // Retrofit returns a null body for non-2xx responses. A missing body, a missing
                // idx 1 group or null contents therefore posts an empty list, which replaces any
                // earlier ranking.
                ranking.postValue(result?.ranking?.firstOrNull { it.idx == 1 }
                    ?.contents
                    ?.map {
                        it.toRankingSearchItem(3)
                    } ?: emptyList())
            }
        })
    }

    /**
     * 최근 검색어
     * SharedPreference 를 통해 관리 됨.
     */
    fun getRecentKeywords(): List<SearchRecommend> {
        // The as? cast yields null when the key is absent or holds a non-String value. Gson
        // returns null for a null input, so the elvis operator falls back to an empty list.
        val prefObj: Any? = SharedPrefUtil.getValue(Global.getInstance(), "TYPE_STRING_SEARCH_RECENT_KEYWORD");
        var recent = Gson().fromJson<List<String>>(
            prefObj as? String,
            object : TypeToken<List<String?>?>() {}.type
        ) ?: emptyList()

        AppLog.debug(TAG, "getRecent recent : $recent")

        // Stored strings keep their saved order, and each is rebuilt as a keyword item with code
        // 1.
        return recent.map { it.toKeywordSearchItem(1) }
    }

    /**
     * Overwrites the whole stored list with a JSON array of each item's value only. Other
     * SearchRecommend fields are dropped, and getRecentKeywords rebuilds items from these strings.
     * Order and duplicates are kept exactly as passed in.
     */
    fun saveRecentKeywords(recommend: List<SearchRecommend>) {
        AppLog.debug(TAG, "setRecent recommend : $recommend")
        SharedPrefUtil.putValue(
            Global.getInstance(),
            "TYPE_STRING_SEARCH_RECENT_KEYWORD",
            Gson().toJson(recommend.map { it.value })?: ""
        )
    }

    /**
     * 자동완성 검색어
     */
    private val autoComplete: MutableLiveData<List<SearchRecommend>> = MutableLiveData()
    fun getAutoComplete(): LiveData<List<SearchRecommend>> = autoComplete

    /**
     * Each autocomplete result is mapped with code 4. With overlapping queries, a slower response
     * for an older query can overwrite a newer one's suggestions.
     */
    fun requestAutoComplete2(query: String) {
        AppLog.debug(TAG, "getAutoComplete query : $query")
        RestApi.v5schService.requestAutoComplete(
            V5SCHService.getRequestHeaderMap(),
            V5SCHService.getQueryMap4RequestAutoComplete(query)
        ).enqueue(object : Callback<RespAutoComplete> {
            // Failure only logs, so earlier suggestions remain visible.
            override fun onFailure(call: Call<RespAutoComplete>, t: Throwable) {
                AppLog.error("TAG", "getAutoComplete - failure")
                t.printStackTrace()
            }

            override fun onResponse(call: Call<RespAutoComplete>, response: Response<RespAutoComplete>) {
                val result = response.body()
                AppLog.debug(TAG, "getAutoComplete - result : $result")
                // A null body, including any HTTP error response, posts an empty list and clears
                // the suggestions.
                autoComplete.postValue(result?.results?.map {
                    it.toAutoCompleteSearchItem(4)
                } ?: emptyList())
            }
        })
    }

    /**
     * Section title for the given result type, or an empty string when the type has none.
     */
    private fun getItemTitle(type: Int, value: String): String =
        if (SearchUiHelper.getResultTitle(type) != -1) context.getString(SearchUiHelper.getResultTitle(type), value) else ""

    /**
     * 인기 VOD
     */
    private val popularity: MutableLiveData<SearchResult> = MutableLiveData()
    fun getPopularity(): LiveData<SearchResult> = popularity

    /**
     * Wraps the popular VOD list in a single SearchResult tagged with type 30 and an empty value.
     * The same code 30 is passed to each item mapping.
     */
    fun requestPopularity2() {
        AppLog.debug(TAG, "getPopularity")
        RestApi.v5schService.requestPopularity(
            V5SCHService.getRequestHeaderMap(),
            V5SCHService.getQueryMap4RequestPopularity()
        ).enqueue(object : Callback<RespPopularity> {
            // Failure only logs, so popularity keeps its last SearchResult.
            override fun onFailure(call: Call<RespPopularity>, t: Throwable) {
                AppLog.error(TAG, "getPopularity - failure")
                t.printStackTrace()
            }

            override fun onResponse(call: Call<RespPopularity>, response: Response<RespPopularity>) {
                val result = response.body()
                AppLog.debug(TAG, "getPopularity - result : $result")
                // A SearchResult is posted even when the body is null; its items list is then
                // empty.
                popularity.postValue(
                    przResults(
                        30,
                        "",
                        result?.resultVod?.map {
                            it.toVodSearchItem(30)
                        } ?: emptyList()
                    )
                )
            }
        })
    }

    /**
     * The same type code both selects the section title and tags the SearchResult. getItemTitle
     * formats the resource id returned by SearchUiHelper.getResultTitle with value, or gives an
     * empty title when that id is -1.
     */
    private fun przResults(type: Int, value: String, items: List<ListItem>): SearchResult =
        SearchResult(getItemTitle(type, value), value, type, items)

    /**
     * 검색결과
     */
    private val searchResult: MutableLiveData<List<SearchResult>> = MutableLiveData()
    fun getSearchResult(): LiveData<List<SearchResult>> = searchResult

    /**
     * Builds up to nine result sections for query, one per response category, and posts them
     * together as one list.
     */
    fun requestSearchResult2(query: String) {
        AppLog.debug(TAG, "getSearchResult")
        RestApi.v5schService.requestSearchResult(
            V5SCHService.getRequestHeaderMap(),
            V5SCHService.getQueryMap4RequestSearchResult(query)
        ).enqueue(object : Callback<RespSearchResult> {
            override fun onFailure(call: Call<RespSearchResult>, t: Throwable) {
                AppLog.error(TAG, "getSearchResult - failure")
                t.printStackTrace()
            }

            override fun onResponse(call: Call<RespSearchResult>, response: Response<RespSearchResult>) {
                val result = response.body()
                AppLog.debug(TAG, "getSearchResult - result : $result")

                AppLog.debug(TAG, "VOD : ${result?.resultsVod}")
                AppLog.debug(TAG, "UNSUPPLIED_RELATED_CONTENTS : ${result?.resultsUnsuppliedRelatedContents}")
                AppLog.debug(TAG, "RELATED_CONTENTS : ${result?.resultsRelatedContents}")
                AppLog.debug(TAG, "VOD_TSEQ : ${result?.resultsVodTseq}")
                AppLog.debug(TAG, "CLIP : ${result?.resultsClip}")
                AppLog.debug(TAG, "CORNER : ${result?.resultsCorner}")
                AppLog.debug(TAG, "TV : ${result?.resultsTv}")
                AppLog.debug(TAG, "PEOPLE : ${result?.resultsPeople}")
                AppLog.debug(TAG, "UNSUPPLIED_2_RELATED_CONTENTS : ${result?.resultsUnsupplied2RelatedContents}")

                // If the body is null, this list stays empty, and the empty list is posted,
                // clearing previous results.
                val mavList = mutableListOf<SearchResult>()

                // One section per result type code (21..29), in display order
                result?.let {
                    // Every section is added even when its list is null or empty. A present body
                    // therefore always yields nine entries in order 21 to 29. For example, a
                    // response with only TV hits gives nine sections, and only section 27 has
                    // items.
                    mavList.add(przResults(21,
                        query,
                        it.resultsVod?.map {
                            it.toVodSearchItem(21)
                        } ?: emptyList()
                    ))
                    // Unsupplied related contents reuse the VOD mapper, distinguished from plain
                    // VOD items only by code 22.
                    mavList.add(przResults(22,
                        query,
                        it.resultsUnsuppliedRelatedContents?.map {
                            it.toVodSearchItem(22)
                        } ?: emptyList()
                    ))
                    // Related contents also reuse the VOD mapper, with code 23.
                    mavList.add(przResults(23,
                        query,
                        it.resultsRelatedContents?.map {
                            it.toVodSearchItem(23)
                        } ?: emptyList()
                    ))
                    // Episode-sequence results use their own mapper, toVodTseqSearchItem, with
                    // code 24.
                    mavList.add(przResults(24,
                        query,
                        it.resultsVodTseq?.map {
                            it.toVodTseqSearchItem(24)
                        } ?: emptyList()
                    ))
                    // Clip, corner, TV and people sections each use a dedicated mapper, with codes
                    // 25 to 28.
                    mavList.add(przResults(25,
                        query,
                        it.resultsClip?.map {
                            it.toClipSearchItem(25)
                        } ?: emptyList()
                    ))
                    mavList.add(przResults(26,
                        query,
                        it.resultsCorner?.map {
                            it.toCornerSearchItem(26)
                        } ?: emptyList()
                    ))
                    mavList.add(przResults(27,
                        query,
                        it.resultsTv?.map {
                            it.toTvSearchItem(27)
                        } ?: emptyList()
                    ))
                    mavList.add(przResults(28,
                        query,
                        it.resultsPeople?.map {
                            it.toPeopleSearchItem(28)
                        } ?: emptyList()
                    ))
                    // The second unsupplied category again reuses the VOD mapper, with code 29,
                    // and closes the fixed section order.
                    mavList.add(przResults(29,
                        query,
                        it.resultsUnsupplied2RelatedContents?.map {
                            it.toVodSearchItem(29)
                        } ?: emptyList()
                    ))
                }

                // Posted once after all sections are built, so observers never see a partially
                // filled list.
                searchResult.postValue(mavList)
            }
        })
    }
}
