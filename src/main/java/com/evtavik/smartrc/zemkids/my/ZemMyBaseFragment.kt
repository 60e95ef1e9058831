/*
 * Gives My-section fragments shortcuts that cast the host activity to BaseContainerActivity and
 * forward fragment operations to it, each in a single call.
 */
package com.evtavik.smartrc.zemkids.my

import androidx.fragment.app.Fragment
import com.evtavik.smartrc.util.AppLog
import com.evtavik.smartrc.zemkids.base.BaseContainerActivity

/**
 * Every helper casts the host activity, so it must be a BaseContainerActivity and attached;
 * otherwise the cast throws.
 */
abstract class ZemMyBaseFragment : Fragment() {

    fun replaceFragment(id: Int, fragment: Fragment) {
        (activity as BaseContainerActivity).addFragment(id, fragment)
    }

    fun isActivityResumed(): Boolean {
        val activityResumed = (activity as BaseContainerActivity).isResumed
        AppLog.debug("ZemMyBaseFragment", "isActivityResume() : $activityResumed")
        return activityResumed
    }

    /**
     * Forwards to the host's reattachFragment, not to its addFragment.
     */
    fun addFragment(fragment: Fragment) {
        (activity as BaseContainerActivity).reattachFragment(fragment)
    }

    /**
     * Forwards to the host's removeFragment, so the fragment is removed rather than shown.
     */
    fun showFragment(fragment: Fragment) {
        (activity as BaseContainerActivity).removeFragment(fragment)
    }

    fun showFragmentInContainer(containerViewId: Int, fragment: Fragment) {
        (activity as BaseContainerActivity).replaceFragmentAt(containerViewId, fragment)
    }

    companion object
}
