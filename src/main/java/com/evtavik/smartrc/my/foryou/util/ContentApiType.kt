package com.evtavik.smartrc.my.foryou.util

/**
 * The For You feeds requested through the CW grid.
 */
enum class ContentApiType {
    CHOICE,
    RECOMMEND_TODAY,
    RECOMMEND_BLOCK,
    RECOMMEND_VIEW_ALL
}
