/*
 * Loads one person's info asynchronously through the EUXP Retrofit service and publishes it
 * through a single LiveData. Callers observe getLiveData, then call loadPeopleInfo. The response's
 * menus are mapped by PeopleMapper into a PeopleInfo.
 */
package com.evtavik.smartrc.people.repository

import androidx.lifecycle.MutableLiveData
import com.evtavik.smartrc.people.data.PeopleInfo
import com.evtavik.smartrc.people.util.PeopleMapper
import com.evtavik.smartrc.server.RestApi
import com.evtavik.smartrc.server.xpg.EUXPService
import com.evtavik.smartrc.server.xpg.RespEuxpPeopleInfo
import com.evtavik.smartrc.util.AppLog
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class PeopleInfoRepository {
    companion object {
        private const val TAG = "PeopleInfoRepository"
    }

    /**
     * Every load shares this LiveData, so each result replaces the previous one. Overlapping loads
     * post in the order they complete.
     */
    private var peopleInfoLiveData: MutableLiveData<PeopleInfo> = MutableLiveData()

    fun getLiveData(): MutableLiveData<PeopleInfo> = peopleInfoLiveData

    fun loadPeopleInfo(prsId: String,
                       imagePath: String?) {

        AppLog.debug(TAG, "getPeopleInfo, prsId : $prsId, imagePath : $imagePath")

        val requestHeaderMap = EUXPService.getRequestHeaderMap()
        // The query carries only prsId. imagePath is not sent; it is handed to the mapper when the
        // response arrives.
        val queryMap = EUXPService.getQueryMap4RequestPeopleInfo(prsId)
        RestApi.getEuxpService().requestPeopleInfo(requestHeaderMap, queryMap).enqueue(object: Callback<RespEuxpPeopleInfo> {
            // Failures are logged and post null, so observers learn the load ended.
            override fun onFailure(call: Call<RespEuxpPeopleInfo>, t: Throwable) {
                AppLog.error(TAG, "getPeopleInfo - failure")
                t.printStackTrace()
                peopleInfoLiveData.postValue(null)
            }
            override fun onResponse(call: Call<RespEuxpPeopleInfo>, response: Response<RespEuxpPeopleInfo>) {
                // Retrofit returns a null body for unsuccessful HTTP statuses. Those responses,
                // like a missing menus list, end as a null post.
                val result = response.body()
                AppLog.debug(TAG, "getPeopleInfo - result : $result")

                peopleInfoLiveData.postValue(
                    result?.menus?.let { menus ->
                        with(PeopleMapper) { menus.toPeopleDetail(imagePath) }
                    }
                )
            }
        })
    }
}
