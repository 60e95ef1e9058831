/*
 * Supplies an Android Context and accepts a result of any type, possibly null.
 */
package com.evtavik.smartrc.my

import android.content.Context

interface ContextHolder {
    fun getContext(): Context
    fun onResult(result: Any?)
}
