/*
 * Drives the My screen: start() loads the GNB menu blocks and loadProfileList() fetches profiles,
 * and each result is pushed to ZemMyMainView. Profile responses flow from requestProfileList
 * through handleProfileList into applyProfileList, which lets ProfileStore pick the representative
 * profile and turns its result code into a view call. modifyProfile posts one profile edit and, on
 * success, stores the matching returned profile and closes the dialog. Context access uses
 * view.getContext()!!, so the view must supply a context whenever responses arrive.
 */
package com.evtavik.smartrc.zemkids.my

import com.evtavik.smartrc.media.CancelableCallManager
import com.evtavik.smartrc.menu.MenuManager
import com.evtavik.smartrc.server.RestApi
import com.evtavik.smartrc.server.kes.KesService
import com.evtavik.smartrc.server.kes.RespProfileList
import com.evtavik.smartrc.util.AppLog
import com.evtavik.smartrc.zemkids.common.GnbMenuStore
import com.evtavik.smartrc.zemkids.common.ProfileStore
import com.evtavik.smartrc.zemkids.common.ZemHomeCommon
import com.evtavik.smartrc.zemkids.main.ResponseCallback
import com.evtavik.smartrc.zemkids.popup.ProfileRegisterDialog
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ZemMyMainPresenter(val view: ZemMyMainView) : CancelableCallManager() {

    fun start() {
        requestMenuGnb()
    }

    fun loadProfileList() {
        requestProfileList()
    }


    /**
     * A null body, as Retrofit gives for error responses, leads to no view update at all; a result
     * other than "0000" is treated like having no profiles.
     */
    private fun handleProfileList(response: RespProfileList?) {
        response?.let { respProfileList ->
            if (respProfileList.result == "0000") {
                applyProfileList(respProfileList)
            } else {
                AppLog.debug(TAG, "responseProfileList: result[${respProfileList.result}]")
                applyProfileList(null)
            }
        }
    }

    private fun applyProfileList(response: RespProfileList?) {
        // The return code of selectProfile picks the follow-up: 1 shows the profile-changed
        // notice, 2 shows the no-profile state, and any other value does nothing.
        val updateResult: Int
        if (response == null) {
            updateResult = ProfileStore.selectProfile(view.getContext()!!, null)
            view.updateProfileInfo(null)
        } else {
            if (response.profiles.isNullOrEmpty()) {
                updateResult = ProfileStore.selectProfile(view.getContext()!!, null)
                view.updateProfileInfo(null)
            } else {
                updateResult = ProfileStore.selectProfile(view.getContext()!!, response.profiles)
                val profileId = ProfileStore.loadProfileId(view.getContext()!!)
                AppLog.debug(TAG, "Representation Id : $profileId")
                val sProfile = ProfileStore.findProfileById(profileId, response.profiles)
                view.updateProfileInfo(sProfile)
            }
        }
        AppLog.debug(TAG, "Profile isUpdate : $updateResult")
        // The response is cached in ZemHomeCommon only when selection reported a nonzero code and
        // a response exists, including one whose profile list was empty.
        if (updateResult != 0 && response != null) {
            ZemHomeCommon.profileList = response
        }
        when (updateResult) {
            1 -> {
                view.showProfileChanged()
            }
            2 -> {
                view.showNoProfile()
            }
            else -> {/* do nothing*/
            }
        }
    }



    private fun requestMenuGnb() {
        AppLog.debug(TAG, "requestMYPageGNB")
        // Cleared first, so a response other than the String "OK" skips the refresh and the view
        // is shown the blocks as they stand after this reset.
        GnbMenuStore.menuBlocks = null

        val menuManager = MenuManager.sharedMenuManager

        // Menu data is requested only when MenuManager has none yet; otherwise the blocks are
        // rebuilt from the loaded data at once.
        if (menuManager.zemMenuItems == null) {
            menuManager.requestZemMenuData2(object : ResponseCallback {
                override fun onResponse(data: Any?) {
                    (data as? String)?.let { str ->
                        if (str == "OK") {
                            GnbMenuStore.refreshMenuBlocks()
                        }
                    }
                    view.showMenuBlocks(GnbMenuStore.menuBlocks)
                }
            })
        }
        else {
            GnbMenuStore.refreshMenuBlocks()
            view.showMenuBlocks(GnbMenuStore.menuBlocks)
        }
    }

    private fun requestProfileList() {
        AppLog.debug(TAG, "requestProfileList")
        val restApi = RestApi.getKesService(view.getContext())
        val bodyProfileList = KesService.RequestBody4ProfileList()
        // Registered through CancelableCallManager, unlike the modify call below; a network
        // failure shows the load-failure state.
        enqueueCancelable(restApi.requestProfileList(KesService.requestHeaderMap, bodyProfileList),
            object : Callback<RespProfileList> {
                override fun onResponse(call: Call<RespProfileList>, response: Response<RespProfileList>) {
                    AppLog.debug(TAG, "requestProfileList: onResponse")
                    handleProfileList(response.body())
                }

                override fun onFailure(call: Call<RespProfileList>, t: Throwable) {
                    AppLog.error(TAG, "requestProfileList: onFailure")
                    view.showLoadFailure()
                }
            }, false)
    }

    fun modifyProfile(profile: RespProfileList.Profile, dlg: ProfileRegisterDialog) {
        val restApi = RestApi.getKesService(view.getContext())
        val bodyProfileModify = KesService.RequestBody4ProfileModify()
        // Marks the caller's own profile object before it is added to the request.
        profile.eventTyp = "I"
        bodyProfileModify.profiles.add(profile)
        restApi.requestProfileModify(KesService.requestHeaderMap, bodyProfileModify)
            .enqueue(object : Callback<RespProfileList> {
                override fun onResponse(call: Call<RespProfileList>, response: Response<RespProfileList>) {
                    AppLog.debug(TAG, "requestProfileList: onResponse")
                    // Non-200 codes end here without any view call. On 200, showModifyError runs
                    // with the body's result whether or not it was "0000"; only "0000" also saves
                    // the profile found by name and dismisses the dialog.
                    if (response.code() == 200) {
                        if (response.body()!!.result == "0000") {
                            val selProfile = ProfileStore.findProfileByName(profile.profileNm, response.body()!!.profiles)
                            AppLog.debug(TAG, "set Representation Profile: id[" + selProfile?.profileId + ", name[" + selProfile?.profileNm + "]")
                            ProfileStore.saveProfile(view.getContext()!!, selProfile)
                            dlg.dismiss()
                        }
                        view.showModifyError(response.body()!!.result)
                    }
                }

                override fun onFailure(call: Call<RespProfileList>, t: Throwable) {
                    AppLog.error(TAG, "requestProfileList: onFailure")
                    view.showModifyError(null)
                }
            })
    }

    companion object {
        private const val TAG = "ZemMyMainPresenter"
    }
}
