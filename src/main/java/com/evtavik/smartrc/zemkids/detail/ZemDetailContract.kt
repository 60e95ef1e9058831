/*
 * Declares what a detail screen offers the code driving it: loading and error display, closing,
 * setting an adapter fragment, an optional coroutine scope, its context and menu attributes.
 */
package com.evtavik.smartrc.zemkids.detail

import android.content.Context
import androidx.lifecycle.LifecycleCoroutineScope
import com.evtavik.smartrc.zemkids.detail.base.ZemDetailBaseFragment

interface ZemDetailContract {
    fun setAdapter(adapter: ZemDetailBaseFragment)
    fun showLoading()
    fun hideLoading()
    fun showError()
    fun finishScreen()
    fun getLifecycleScope(): LifecycleCoroutineScope?
    fun getViewContext() : Context
    fun getMenuName() : String?
    fun getBlockType() : String?
    fun getSvcPropCd() : String?
}
