/*
 * Reads and writes an integer count held by the implementer.
 */
package com.evtavik.smartrc.my

interface CounterCallback {
    fun getCount() : Int
    fun setCount(count: Int)
}
