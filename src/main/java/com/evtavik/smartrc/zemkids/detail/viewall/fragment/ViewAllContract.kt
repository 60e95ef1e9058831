package com.evtavik.smartrc.zemkids.detail.viewall.fragment

import android.content.Context
import android.os.Bundle
import com.evtavik.smartrc.zemkids.data.CwGridData

/**
 * 전체보기 프로그램 프래그먼트와 프레젠터 사이의 동작 처리
 */
interface ViewAllContract {

    /**
     * Callers may omit items (null), isOnlyFree (false) and sortCode ("10"). isPhone and sortLabel
     * have no defaults and must always be passed.
     */
    fun updateCwGridContent(
        items: List<CwGridData.Grid.Block>? = null,
        isOnlyFree: Boolean = false,
        isPhone: Boolean,
        sortCode: String = "10",
        sortLabel: String
    )

    fun loadArguments(bundle: Bundle?)

    fun startDetail(
        context: Context?,
        menuId: String?,
        menuNm: String?,
        comCl: String?,
        partId: String?,
        idx: Int?,
        imgPath: String?,
        thumInfo: String?,
        atchCode: String?,
        cwVideo: Boolean?,
        auth: Boolean
    )
}
