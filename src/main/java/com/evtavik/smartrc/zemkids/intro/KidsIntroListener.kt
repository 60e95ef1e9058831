/*
 * Single callback for a response whose data may be any type or null.
 */
package com.evtavik.smartrc.zemkids.intro

interface KidsIntroListener {
    fun onResponse(data: Any?)
}
