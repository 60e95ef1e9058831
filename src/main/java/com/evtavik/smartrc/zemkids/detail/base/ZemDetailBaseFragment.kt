package com.evtavik.smartrc.zemkids.detail.base

import androidx.fragment.app.Fragment
import com.evtavik.smartrc.util.AppLog
import com.evtavik.smartrc.zemkids.base.BaseContainerActivity

/**
 * Only usable while attached to a BaseContainerActivity; otherwise the cast throws.
 */
abstract class ZemDetailBaseFragment: Fragment() {

    companion object{
        const val TAG = "ZemDetailBaseFragment"
    }

    /**
     * ClassName: ZemDetailBaseFragment
     * Description: Activity의 resume 여부를 판단하고 결과를 리턴한다.
     */
    fun isActivityResume() : Boolean{
        (activity as BaseContainerActivity).apply {
            // Inside apply, isResumed reads the activity's state, not this fragment's.
            isResumed.let {
                AppLog.debug(TAG, "isActivityResume() : $it")
                return it
            }
        }
    }
}
