package com.evtavik.smartrc.zemkids.main.home

import com.evtavik.smartrc.server.kes.RespProfileList
import com.evtavik.smartrc.zemkids.common.ZemHomeCommon

/** KES 프로필 리스트 조회. */
internal suspend fun fetchProfileList(presenter: MainHomePresenter): RespProfileList? =
    ZemHomeCommon.requestProfileList(presenter.context)
