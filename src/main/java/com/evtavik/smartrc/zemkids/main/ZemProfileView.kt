/*
 * Describes the profile side of the main screen: loading the profile list with page-change and
 * biometric-only flags, selecting GNB items, setting banner visibility, showing profile popups and
 * loading a profile by id. getView returns the paired ZemMainView.
 */
package com.evtavik.smartrc.zemkids.main

import com.evtavik.smartrc.server.kes.RespProfileList
import com.evtavik.smartrc.zemkids.main.list.items.GnbItem
import com.evtavik.smartrc.zemkids.popup.ProfileRegisterDialog

interface ZemProfileView {
    fun getProfileList(isChangePage: Boolean? = false, isBioAuthOnly: Boolean? = false)
    fun onItemSelected(v: GnbItem)
    fun setBannerVisible(isChanged: Boolean?)
    fun showProfilePopup(
        action: String,
        profile: RespProfileList.Profile,
        dialog: ProfileRegisterDialog,
        ageChecked: Boolean,
    )
    fun loadProfileById(profileId: String)
    fun getView(): ZemMainView
}
