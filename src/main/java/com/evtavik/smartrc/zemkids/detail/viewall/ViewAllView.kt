/*
 * The view side of the view-all screen: it supplies a context and a coroutine scope, and receives
 * the start decision, the deleted-profile popup and the content fragment.
 */
package com.evtavik.smartrc.zemkids.detail.viewall

import android.content.Context
import androidx.lifecycle.LifecycleCoroutineScope
import com.evtavik.smartrc.zemkids.detail.viewall.base.BaseViewAllFragment

interface ViewAllView {
    val viewContext: Context?
    val fragmentScope: LifecycleCoroutineScope?
    fun goToStart(isProfileSelected: Boolean)
    fun showDeletedPopup()
    fun setContentFragment(contentFragment: BaseViewAllFragment)
}
