/*
 * Holds search screen state and exposes repository results as LiveData. requestAutoComplete and
 * requestSearch forward to SearchRepository, whose LiveData reach the UI through a map for
 * autoCompleteResult and through a MediatorLiveData for searchResult. Because the mediator reposts
 * every repository emission, clearResult can blank the list without touching the repository, and
 * the next search emission replaces the empty list. The class also keeps the current query, the
 * selected result and a stack of fragment tags that the host pushes and pops.
 */
package com.evtavik.smartrc.zemkids.search.android.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Transformations
import com.evtavik.smartrc.util.AppLog
import com.evtavik.smartrc.zemkids.search.android.data.ZemAutoComplete
import com.evtavik.smartrc.zemkids.search.android.data.ZemResult
import com.evtavik.smartrc.zemkids.search.android.repository.SearchRepository
import java.util.Stack

class SearchViewModel(application: Application) : AndroidViewModel(application) {
    companion object Factory

    private val context = application.applicationContext

    /**
     * Backing mediator for searchResult; it is private, so only this class posts to it.
     */
    private val resultLiveData = MediatorLiveData<List<ZemResult>>()

    var query: String = ""
    var selectedItem: ZemResult? = null

    private var autoCompleteEnabled = true
    private var resultPage = 1

    /**
     * The most recently pushed tag counts as the current one; see getLastFragmentTag.
     */
    val fragmentTags = Stack<String>()

    /**
     * Although lazy, this is created during construction, because the autoCompleteResult and
     * searchResultSource initializers read it.
     */
    private val repository: SearchRepository by lazy {
        SearchRepository(context)
    }

    // 자동 완성 결과는 앞의 6개만 사용
    val autoCompleteResult: LiveData<List<ZemAutoComplete>> =
        Transformations.map(repository.autoCompleteResults) { resp ->
            resp.filterIndexed { index, _ -> index < 6 }.toList()
        }

    /**
     * Read once at construction and registered with the mediator in init, so assigning a different
     * source later would not change what searchResult follows.
     */
    private var searchResultSource = repository.searchResults

    val searchResult: LiveData<List<ZemResult>>
        get() = resultLiveData

    init {
        // The source is only observed while searchResult has an active observer, and postValue
        // delivers each value on a later main-thread pass.
        resultLiveData.addSource(searchResultSource) {
            resultLiveData.postValue(it)
        }
    }

    /**
     * fragment tag 를 stack 에 추가
     *
     * @param tag
     */
    fun addFragmentTag(tag: String) {
        AppLog.debug("ZemSearchViewModel", "addFragmentList, tag : $tag")
        this.fragmentTags.push(tag)
    }

    /**
     * stack 에서 마지막 fragment tag 제거
     *
     */
    fun removeFragmentTag() {
        AppLog.debug("ZemSearchViewModel", "removeFragmentList")
        // Stack.pop throws EmptyStackException on an empty stack, so each call must follow an
        // addFragmentTag.
        this.fragmentTags.pop()
    }

    /**
     * 마지막 fragment tag 리턴
     * tag 가 없는 경우 null 리턴
     */
    fun getLastFragmentTag(): String? {
        // peek would throw on an empty stack, hence the isNotEmpty guard.
        val tag = if (this.fragmentTags.isNotEmpty()) this.fragmentTags.peek() else null
        AppLog.debug("ZemSearchViewModel", "getLastFragmentTag, tag : $tag")
        return tag
    }

    fun requestAutoComplete(query: String) {
        AppLog.debug("ZemSearchViewModel", "getAutoComplete")
        repository.loadAutoComplete(query)
    }

    fun requestSearch(query: String) {
        AppLog.debug("ZemSearchViewModel", "getSearchResult, query : $query")
        repository.loadSearchResult(query)
    }

    fun clearQuery() {
        AppLog.debug("ZemSearchViewModel", "clearQuery")
        query = ""
    }

    fun clearResult() {
        AppLog.debug("ZemSearchViewModel", "clearResult")
        // Only the mediator is emptied; the repository keeps its last result, which is not
        // delivered again unless the repository emits anew.
        resultLiveData.postValue(emptyList())
    }
}
