/*
 * Contract for a main list screen: its list, context, optional lifecycle coroutine scope and
 * loading indicator controls.
 */
package com.evtavik.smartrc.main

import android.content.Context
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.recyclerview.widget.RecyclerView

interface MainView {

    val recyclerView: RecyclerView

    fun getViewContext(): Context

    val coroutineScope: LifecycleCoroutineScope?

    fun hideLoading()

    fun showLoading()

    fun stopLoading()

}
