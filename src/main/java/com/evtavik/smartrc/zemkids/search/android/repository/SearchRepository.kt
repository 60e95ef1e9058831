/*
 * Fetches autocomplete suggestions and search results over Retrofit and publishes them as LiveData
 * that observers read. Each load method builds header and query maps from V5SCHService, enqueues
 * an asynchronous call and returns at once. The response body is mapped with SearchItemMapper and
 * posted with postValue, which can be called from any thread. Search results are grouped into a
 * VOD section and a VOD tseq section built by createSection. Failures are only logged, so each
 * LiveData keeps whatever value it last held.
 */
package com.evtavik.smartrc.zemkids.search.android.repository

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.evtavik.smartrc.R
import com.evtavik.smartrc.main.list.ListItem
import com.evtavik.smartrc.server.RestApi
import com.evtavik.smartrc.server.v5sch.RespAutoComplete
import com.evtavik.smartrc.server.v5sch.RespSearchResult
import com.evtavik.smartrc.server.v5sch.V5SCHService
import com.evtavik.smartrc.util.AppLog
import com.evtavik.smartrc.zemkids.search.android.data.ZemAutoComplete
import com.evtavik.smartrc.zemkids.search.android.data.ZemResult
import com.evtavik.smartrc.zemkids.search.android.util.SearchItemMapper
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class SearchRepository(private val context: Context) {

    /**
     * Backing holder written only by the autocomplete callback; outside code sees it read-only
     * through autoCompleteResults.
     */
    private val autoCompleteLiveData: MutableLiveData<List<ZemAutoComplete>> = MutableLiveData()
    val autoCompleteResults: LiveData<List<ZemAutoComplete>>
        get() = autoCompleteLiveData

    /**
     * Backing holder written only by the search callback; outside code sees it read-only through
     * searchResults.
     */
    private val searchResultLiveData: MutableLiveData<List<ZemResult>> = MutableLiveData()
    val searchResults: LiveData<List<ZemResult>>
        get() = searchResultLiveData

    /**
     * Wraps one section's items with a title chosen from the type, and stores the typed query as
     * the keyword. An empty item list still yields a section.
     */
    private fun createSection(
        sectionType: Int,
        sectionName: String,
        items: List<ListItem>
    ): ZemResult =
        ZemResult(
            title = getSectionTitle(sectionType),
            keyword = sectionName,
            type = sectionType,
            value = items
        )

    // Section type 11 is the VOD section, 12 the VOD tseq section
    private fun getSectionTitle(sectionType: Int): String {
        // Any type other than 11 falls to the tseq title, so 12 gives search_result_vod_tseq.
        return context.getString(
            if (sectionType == 11)
                R.string.search_result_vod
            else
                R.string.search_result_vod_tseq
        )
    }

    /**
     * Results arrive later through autoCompleteResults. Overlapping calls are not cancelled, so
     * whichever response comes back last sets the value.
     */
    fun loadAutoComplete(query: String) {
        AppLog.debug(TAG, "getAutoComplete, query : ${query}")

        val headerParams = V5SCHService.getRequestHeaderMap()
        val queryParams = V5SCHService.getQueryMap4RequestAutoComplete(query, true)

        RestApi.getV5schService().requestAutoComplete(headerParams, queryParams).enqueue(object :
            Callback<RespAutoComplete> {

            // Nothing is posted on failure, so observers keep the previous suggestions.
            override fun onFailure(call: Call<RespAutoComplete>, t: Throwable) {
                AppLog.error("TAG", "getRecommendWords - failure")
                t.printStackTrace()
            }

            override fun onResponse(
                call: Call<RespAutoComplete>,
                response: Response<RespAutoComplete>
            ) {
                // A null body, as Retrofit gives for non-success responses, leads to an empty list
                // being posted.
                val result = response.body()
                AppLog.debug(TAG, "getRecommendWords - result : $result")

                // The keyword given to the mapper is the "qry" entry of the built query map, not
                // the raw query argument; it falls back to an empty keyword if that key is absent.
                val items = result?.results?.map { item ->
                    with(SearchItemMapper) { item.fromAutoComplete(queryParams["qry"] ?: "", 0) }
                } ?: emptyList()
                autoCompleteLiveData.postValue(items)
            }
        })
    }

    /**
     * Results arrive later through searchResults, as a list of sections.
     */
    fun loadSearchResult(query: String) {
        AppLog.debug(TAG, "getSearchResult, query : ${query}")

        val headerParams = V5SCHService.getRequestHeaderMap()
        val queryParams = V5SCHService.getQueryMap4RequestSearchResult(query, true)

        RestApi.getV5schService().requestSearchResult(headerParams, queryParams).enqueue(object :
            Callback<RespSearchResult> {

            override fun onFailure(call: Call<RespSearchResult>, t: Throwable) {
                AppLog.error(TAG, "getSearchResult - failure")
                t.printStackTrace()
            }

            override fun onResponse(
                call: Call<RespSearchResult>,
                response: Response<RespSearchResult>
            ) {
                // With a null body neither block below runs, so an empty list is posted.
                val result = response.body()
                AppLog.debug(TAG, "getSearchResult - result : $result")
                // The VOD section is added before the tseq section, so a non-null body gives VOD
                // at index 0 and tseq at index 1.
                val items = mutableListOf<ZemResult>()

                // VOD
                result?.let { searchResult ->
                    val vodItems = searchResult.resultsVod?.map { item ->
                        with(SearchItemMapper) { item.fromVod(11) }
                    } ?: emptyList()
                    // A null resultsVod still adds a section with no items, so every non-null body
                    // yields exactly two sections.
                    val vodSection = createSection(11, query, vodItems)
                    items.add(vodSection)
                }

                // TSEQ
                result?.let { searchResult ->
                    val tseqItems = searchResult.resultsVodTseq?.map { item ->
                        with(SearchItemMapper) { item.fromVodTseq(12) }
                    } ?: emptyList()
                    val tseqSection = createSection(12, query, tseqItems)
                    items.add(tseqSection)
                }

                searchResultLiveData.postValue(items)
            }
        })
    }

    companion object {
        private const val TAG = "ZemSearchRepository"
    }
}
