package com.evtavik.smartrc.zemkids.detail.viewall.base

import androidx.fragment.app.Fragment
import com.evtavik.smartrc.util.AppLog
import com.evtavik.smartrc.zemkids.base.BaseContainerActivity

/**
 * 전체보기 프로그램이 표시되는 프래그먼트의 기본
 */
abstract class BaseViewAllFragment : Fragment() {
    /**
     * Casts the host activity, so this throws unless the fragment is attached to a
     * BaseContainerActivity.
     */
    val isActivityResume: Boolean
        get() {
            val isResume = (activity as BaseContainerActivity).isResumed()
            AppLog.debug("ZemDetailViewAllBaseFragment", "isActivityResume() : $isResume")
            return isResume
        }


    companion object
}
