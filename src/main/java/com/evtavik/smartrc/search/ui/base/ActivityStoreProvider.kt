/*
 * Returns the host activity's ViewModelStore, so ViewModels created through it live at activity
 * scope.
 */
package com.evtavik.smartrc.search.ui.base

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

// Activity의 ViewModelStore를 제공하는 래퍼
class ActivityStoreProvider(private val fragment: Fragment) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = fragment.requireActivity().viewModelStore
}
