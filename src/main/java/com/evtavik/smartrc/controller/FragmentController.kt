package com.evtavik.smartrc.controller

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

/**
 * Stacks fragments in one container of the activity. Every fragment added through it is kept, in
 * order, with its tag, so the top one can be found and removed again.
 */
class FragmentController<F : Fragment>(
    private var fragmentManager: FragmentManager?,
    private val containerId: Int
) {

    private val stack = ArrayList<Pair<String, F>>()

    fun add(fragment: F, tag: String) {
        addFragment(fragment, tag, false)
    }

    /**
     * With pushHistory the transaction also goes onto the fragment manager's back stack, so
     * popBackStack takes it off again.
     */
    fun addFragment(fragment: F, tag: String, pushHistory: Boolean) {
        val fm = fragmentManager ?: return
        val transaction = fm.beginTransaction().add(containerId, fragment, tag)
        if (pushHistory) {
            transaction.addToBackStack(tag)
        }
        transaction.commitAllowingStateLoss()
        stack.add(Pair(tag, fragment))
    }

    fun replace(fragment: F, tag: String) {
        val fm = fragmentManager ?: return
        fm.beginTransaction().replace(containerId, fragment, tag).commitAllowingStateLoss()
        stack.clear()
        stack.add(Pair(tag, fragment))
    }

    fun remove(fragment: F) {
        val fm = fragmentManager ?: return
        stack.removeAll { it.second === fragment }
        fm.beginTransaction().remove(fragment).commitAllowingStateLoss()
    }

    @Suppress("UNCHECKED_CAST")
    fun findByTag(tag: String): F? {
        stack.lastOrNull { it.first == tag }?.let { return it.second }
        return fragmentManager?.findFragmentByTag(tag) as F?
    }

    fun top(): F? = stack.lastOrNull()?.second

    fun topTag(): String? = stack.lastOrNull()?.first

    fun count(): Int = stack.size

    fun hasBackStack(): Boolean {
        val fm = fragmentManager ?: return false
        return fm.backStackEntryCount > 0
    }

    /**
     * Takes the last back-stack entry off, and the fragment it added with it.
     */
    fun popBackStack() {
        val fm = fragmentManager ?: return
        if (fm.backStackEntryCount > 0) {
            val name = fm.getBackStackEntryAt(fm.backStackEntryCount - 1).name
            fm.popBackStack()
            val index = stack.indexOfLast { it.first == name }
            if (index >= 0) {
                stack.removeAt(index)
            }
        }
    }

    fun release() {
        stack.clear()
        fragmentManager = null
    }
}
