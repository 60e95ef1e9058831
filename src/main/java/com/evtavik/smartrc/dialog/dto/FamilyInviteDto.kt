package com.evtavik.smartrc.dialog.dto

import com.evtavik.smartrc.server.profile.DtoProfile

/**
 * Description: 가족친구 초대 dto
 */
data class FamilyInviteDto(
        val token: String,
        val profileList : MutableList<DtoProfile>?)
