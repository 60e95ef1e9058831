package com.evtavik.smartrc.zemkids.main.home

import com.evtavik.smartrc.zemkids.common.ProfileStore
import com.evtavik.smartrc.zemkids.data.CwGridData

/** CW 그리드 콘텐츠 조회. [MainHomePresenter.getCwGridContent] 에서 사용. */
internal suspend fun fetchCwGrid(presenter: MainHomePresenter, cwCallId: String, cwGroupId: String): CwGridData? =
    presenter.requestCwGridInfo("N", ProfileStore.profileId, cwCallId, cwGroupId)
