/*
 * Sends a single-profile modify request to the server and reports the outcome to a
 * ProfileRegisterView. requestProfileModify stamps the event type onto the given profile, enqueues
 * the call, and the callback forwards either a failure or the parsed body. On a "0000" result it
 * can also store the matching returned profile as the representation profile.
 */
package com.evtavik.smartrc.zemkids.my.profile.register

import com.evtavik.smartrc.media.CancelableCallManager
import com.evtavik.smartrc.server.RestApi
import com.evtavik.smartrc.server.kes.KesService
import com.evtavik.smartrc.server.kes.RespProfileList
import com.evtavik.smartrc.util.AppLog
import com.evtavik.smartrc.zemkids.common.ProfileStore
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ZemMyProfileRegisterPresenter(view: ProfileRegisterView) : CancelableCallManager() {
    companion object {
        private const val TAG = "ZemMyProfileRegisterPresenter"
    }

    val view: ProfileRegisterView

    init {
        this.view = view
    }

    /**
     * The caller's profile object is changed in place, since type is written into its eventTyp
     * before it is added to the request body.
     */
    fun requestProfileModify(type: String, profile: RespProfileList.Profile, changeRepresentationProfile: Boolean) {

        val api = RestApi.getKesService(view.context)
        var body = KesService.RequestBody4ProfileModify()

        profile.eventTyp = type
        body.profiles.add(profile)

        val call = api.requestProfileModify(KesService.getRequestHeaderMap(), body)
        call.enqueue(object: Callback<RespProfileList> {
            override fun onResponse(call: Call<RespProfileList>, response: Response<RespProfileList>
            ) {
                AppLog.debug(TAG, "requestProfileList: onResponse")
                // response.body() can be null, in which case responseProfileList returns without
                // calling the view at all.
                responseProfileList(response.body(), profile, changeRepresentationProfile)
            }

            override fun onFailure(call: Call<RespProfileList>, t: Throwable) {
                AppLog.error(TAG, "requestProfileList: onFailure")
                // Only transport failures reach onRequestFailed; server result codes go through
                // showResult instead.
                view.onRequestFailed()
            }

        })
    }

    private fun responseProfileList(list: RespProfileList?, profile: RespProfileList.Profile, changeRepresentationProfile: Boolean) {

        list?.let {
            if(it.result == "0000") {
                if(changeRepresentationProfile) {
                    // The returned list is searched by the submitted profile's name, so the saved
                    // profile carries the server's copy, including its id; a null result is passed
                    // to saveProfile as is.
                    val repreProfile = ProfileStore.findProfileByName(profile.profileNm, it.profiles)

                    AppLog.debug(TAG, "set Representation Profile: id[${repreProfile?.profileId}, name[${repreProfile?.profileNm}]")

                    ProfileStore.saveProfile(view.context, repreProfile)
                }
            }

            // showResult receives the raw result code whether or not it is "0000", leaving the
            // view to interpret it.
            view.showResult(it.result)
        }
    }

}
