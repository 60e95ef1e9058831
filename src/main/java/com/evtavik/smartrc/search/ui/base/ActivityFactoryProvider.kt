/*
 * Returns the host activity's default ViewModel factory on each call; calling it while the
 * fragment is detached throws.
 */
package com.evtavik.smartrc.search.ui.base

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class ActivityFactoryProvider(private val fragment: Fragment) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory =
        fragment.requireActivity().defaultViewModelProviderFactory
}
