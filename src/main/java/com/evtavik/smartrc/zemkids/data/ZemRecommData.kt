/*
 * Groups three optional recommendation sections, each null until assigned.
 */
package com.evtavik.smartrc.zemkids.data

data class ZemRecommData(
        var eng: Eng? = null,
        var story: Story? = null,
        var creative: Creative? = null
)
