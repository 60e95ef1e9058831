package com.evtavik.smartrc.my.foryou.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import com.evtavik.smartrc.my.foryou.data.ForYouRecommendBlock
import com.evtavik.smartrc.my.foryou.data.ForYouRecommendToday
import com.evtavik.smartrc.my.foryou.data.ForYouVod
import com.evtavik.smartrc.my.foryou.repository.ForYouRepository
import com.evtavik.smartrc.my.foryou.util.ApiResult
import com.evtavik.smartrc.util.AppLog

/**
 * 나를위한 화면의 뷰모델.
 *
 * ForYouActivity 와 그 프래그먼트들이 함께 쓰며, 화면에 올라간 fragment tag 목록과
 * 취향 선택 상태를 갖고 요청은 ForYouRepository 에 넘긴다.
 */
class ForYouViewModel : ViewModel() {

    companion object {
        private const val TAG = "ForYouViewModel"
    }

    private val repository = ForYouRepository()

    /** 화면에 올라간 fragment 의 tag, 마지막이 맨 위 */
    private val fragmentTags = mutableListOf<String>()

    /** 추천 화면에서 취향 변경으로 들어온 선택 화면인지 여부 */
    private var choiceChange = false

    /** 선택된 콘텐츠 키 ("srisId^epsdId^epsdRsluId") */
    val selectedIds: MutableList<String> = mutableListOf()

    val defaultListResult: LiveData<ApiResult<List<ForYouVod>>> get() = repository.choiceContents

    val relatedListResult: LiveData<ApiResult<List<ForYouVod>>> get() = repository.relatedContents

    val saveResult: LiveData<ApiResult<Boolean>> get() = repository.saveResult

    fun menuId(): LiveData<String> = repository.defaultMenuId

    fun todayRecommendLiveData(): LiveData<ApiResult<ForYouRecommendToday>> = repository.todayRecommend

    fun blockRecommendLiveData(): LiveData<ApiResult<ForYouRecommendBlock>> = repository.recommendBlock

    fun viewAllLiveData(): LiveData<ApiResult<ForYouRecommendBlock>> = repository.viewAllContents

    private fun currentMenuId(): String = repository.defaultMenuId.value ?: ""

    /**
     * 메뉴 아이디가 아직 없으면 메뉴 아이디를, 있으면 취향 선택 콘텐츠를 요청한다.
     */
    fun loadData() {
        val menuId = currentMenuId()
        AppLog.debug(TAG, "loadData(), menuId : $menuId")

        if (menuId.isEmpty()) {
            repository.requestDefaultMenuId()
        } else {
            repository.requestChoiceContents(menuId)
        }
    }

    fun loadTodayRecommend() {
        repository.requestTodayRecommend(currentMenuId())
    }

    fun loadBlockRecommend() {
        repository.requestRecommendBlockContents(currentMenuId())
    }

    fun loadViewAll(callId: String, blockNum: String) {
        repository.requestViewAllContents(currentMenuId(), callId, blockNum)
    }

    /**
     * 처음 선택된 콘텐츠의 연관 콘텐츠를 요청한다.
     */
    fun addSelected(item: ForYouVod) {
        repository.requestChoiceRelatedContents(item)
    }

    fun saveSelected() {
        repository.saveChoiceContents(selectedIds.toList())
    }

    /**
     * 저장된 취향 콘텐츠의 개수
     */
    fun getSavedSummary(): Int = selectedIds.size

    fun isChoiceChange(): Boolean = choiceChange

    fun setChoiceChange(isChoiceChange: Boolean) {
        choiceChange = isChoiceChange
    }

    fun fragmentTagList(): List<String> = fragmentTags

    fun lastFragmentTag(): String? = fragmentTags.lastOrNull()

    fun addFragmentTag(tag: String) {
        fragmentTags.add(tag)
    }

    fun removeLastFragmentTag() {
        if (fragmentTags.isNotEmpty()) fragmentTags.removeAt(fragmentTags.size - 1)
    }

    /**
     * 맨 위 fragment 의 tag 를 바꾼다. 목록이 비어 있으면 추가한다.
     */
    fun replaceFragmentTag(tag: String) {
        removeLastFragmentTag()
        fragmentTags.add(tag)
    }
}
