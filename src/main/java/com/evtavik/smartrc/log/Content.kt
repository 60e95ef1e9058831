/*
 * Content-type names for log entries, chosen from service codes by convertServiceTypeCode.
 */
package com.evtavik.smartrc.log

object Content {
    // 콘텐츠 타입
    const val TYPE_VOD = "vod"
    const val TYPE_CLIP = "clip"
    const val TYPE_DEMAND = "demand"
}
