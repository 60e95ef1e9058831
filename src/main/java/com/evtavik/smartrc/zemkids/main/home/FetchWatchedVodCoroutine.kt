package com.evtavik.smartrc.zemkids.main.home

import com.evtavik.smartrc.server.metv.RespWatchedVodInfo

/** 시청 VOD 정보 조회. */
internal suspend fun fetchWatchedVod(presenter: MainHomePresenter, currentPage: Int, requestCnt: Int): RespWatchedVodInfo? =
    presenter.requestKidsWatchInfo(currentPage, requestCnt)
