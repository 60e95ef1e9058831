/*
 * LifecycleOwner that starts out STARTED and can be moved between STARTED and CREATED with start
 * and stop, for code that needs lifecycle-aware observers.
 */
package com.evtavik.smartrc.dialog

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry

class LifecycleDelegate : LifecycleOwner {

    /**
     * Lazy but first touched in init, so the registry is always created during construction with
     * this as its owner.
     */
    private val registry by lazy { LifecycleRegistry(this) }

    init {
        // Moves the registry from INITIALIZED straight to STARTED, so observers added later are
        // brought to STARTED immediately.
        registry.handleLifecycleEvent(Lifecycle.Event.ON_START)
    }

    fun start() {
        registry.handleLifecycleEvent(Lifecycle.Event.ON_START)
    }

    fun stop() {
        // Drops the state to CREATED; a later start returns it to STARTED.
        registry.handleLifecycleEvent(Lifecycle.Event.ON_STOP)
    }

    override fun getLifecycle(): Lifecycle = registry
}
