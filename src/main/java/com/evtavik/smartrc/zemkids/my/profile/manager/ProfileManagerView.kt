package com.evtavik.smartrc.zemkids.my.profile.manager

import android.content.Context
import com.evtavik.smartrc.zemkids.my.list.Item

/**
 * MVP 패턴 - 자녀프로필 관리 화면(MANAGER VIEW)
 */
interface ProfileManagerView
{
    fun showProfileList(profileList: List<Item>) // 자녀 프로필 리스트

    fun showNoRepresentativeProfile()    // 대표 프로필 미선택 안내
    // 삭제 안내 표시
    fun showDeleteNotification()

    fun openProfileSettings()   // 자녀 프로필 설정으로 전환

    // The presenter uses this context for REST calls and ProfileStore, so it must be usable before
    // start() runs.
    fun getContext(): Context
}
