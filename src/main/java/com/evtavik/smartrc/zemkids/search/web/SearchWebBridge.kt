package com.evtavik.smartrc.zemkids.search.web

import android.content.Intent
import android.view.inputmethod.InputMethodManager

/**
 * 검색 화면 인터페이스
 */
interface SearchWebBridge {
    /**
     * 검색 바 숨기기
     */
    fun hideSearchBar()

    /**
     * 검색어 전달
     */
    fun submitQuery(keyword: String)

    /**
     * 검색어 값 유효성 체크
     */
    fun isValidQuery(keyword: String?): Boolean

    /**
     * 소프트 키보드 숨기기
     */
    fun hideKeyboard()

    /**
     * 검색어 포커스 여부 체크
     */
    fun hasFocus(): Boolean

    /**
     * 키보드 매니저 조회
     */
    fun getInputMethodManager(): InputMethodManager?

    /**
     * 검색어 값 초기화
     */
    fun clearSearchText()

    /**
     * activity 인텐트 실행
     */
    fun launchIntent(intent: Intent)

}
