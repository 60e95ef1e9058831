package com.evtavik.smartrc.zemkids.detail.category

import android.content.Context
import android.os.Bundle

/**
 * 메뉴 화면에서 다른 화면(인터페이스)으로 이동하는 것과 관련한 API를 정의한다.
 */
interface CategoryNavigator {
    /**
     * 내비게이션이 현재 사용중인지의 여부
     *
     * @return 사용중 여부(사용중이면 true)
     */
    fun isBusy(): Boolean

    /**
     * 마지막 내비게이션 가시 전에 수집된 상태를 래치한다.
     *
     * @param outState 상태를 저장할 객체
     */
    fun saveState(outState: Bundle)

    /**
     * 마지막 내비게이션 가시 전에 수집된 상태를 복원한다.
     *
     * @param savedState 상태를 복원할 객체
     */
    fun restoreState(savedState: Bundle)

    /**
     * 뷰에 대한 시놉시스 인터페스로 이동한다.
     *
     * @param context  Context
     * @param episodeId    에피소드 ID
     * @param seriesId    시리즈 ID
     * @param productId    상품 ID
     * @param entryMenu    진입 메뉴
     * @param sortOfEpisodeList    회차 정렬 방식
     * @param recentOption    최근 시청 옵션("C" 또는 null)
     * @param isAdult    성인 인증을 거친 경우 true
     */
    fun launchSynopsis(
        context: Context, episodeId: String?, seriesId: String?, productId: String?, entryMenu: String?,
        sortOfEpisodeList: Int? = 11, recentOption: String? = "C", parentBlockMenuId: String?,
        parentBlockMenuName: String?, isPackage: Boolean? = false, isAdult: Boolean = false)
}
