package com.evtavik.smartrc.zemkids.main.base

import androidx.fragment.app.Fragment
import com.evtavik.smartrc.util.AppLog
import com.evtavik.smartrc.zemkids.base.BaseContainerActivity

abstract class ZemMainBaseFragment : Fragment() {
    companion object {
        private const val TAG = "ZemMainBaseFragment"
    }

    val isActivityResumed: Boolean
        get() {
            // Throws if the fragment is detached or its host is not a BaseContainerActivity.
            val isActivityResume = (activity as BaseContainerActivity).isActivityResumed
            AppLog.debug(TAG, "isActivityResume() : $isActivityResume")
            return isActivityResume
        }
}
