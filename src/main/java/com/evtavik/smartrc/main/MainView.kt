package com.evtavik.smartrc.main

import android.content.Context
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.recyclerview.widget.RecyclerView

interface MainView {

    fun getRecyclerView(): RecyclerView

    fun getViewContext(): Context

    /**
     * Coroutines launched here are cancelled when the view's lifecycle owner is destroyed.
     */
    fun getViewCoroutineScope(): LifecycleCoroutineScope

    fun hideLoading()

    fun showLoading()

    fun stopLoading()

}
