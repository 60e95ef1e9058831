package com.evtavik.smartrc.zemkids.my.profile.manager

import com.evtavik.smartrc.media.CancelableCallManager
import com.evtavik.smartrc.server.RestApi
import com.evtavik.smartrc.server.kes.KesService
import com.evtavik.smartrc.server.kes.RespProfileList
import com.evtavik.smartrc.util.AppLog
import com.evtavik.smartrc.zemkids.common.ProfileStore
import com.evtavik.smartrc.zemkids.my.list.Item
import com.evtavik.smartrc.zemkids.my.list.items.MyProfileAddItem
import com.evtavik.smartrc.zemkids.my.list.items.MyProfileListItem
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * MVP 패턴 - 자녀프로필 관리 화면(MANAGER Presenter)
 */
class ProfileManagerPresenter(val view: ProfileManagerView) : CancelableCallManager()
{
    companion object
    {
        private const val TAG = "ZemMyProfileManagerPresenter"
    }

    /**
     * At most 3 profile items; the add item appears only while fewer are shown.
     */
    private val maxItems = 3 // 최대 표시 프로필 수

    fun start()
    {
        // 프로필 리스트를 요청함.
        requestProfileList()
    }

    /**
     * 자녀 프로필 리스트 요청
     *
     */
    private fun requestProfileList()
    {
        RestApi.getKesService(view.getContext())
                .requestProfileList(KesService.getRequestHeaderMap(), KesService.RequestBody4ProfileList())
                .enqueue(object : Callback<RespProfileList>
                {
                    override fun onFailure(call: Call<RespProfileList>, t: Throwable)
                    {
                        // A failed request shows no list and switches to profile settings instead.
                        AppLog.error(TAG, "requestProfileList: onFailure")

                        // 자녀 프로필 설정으로 전환
                        view.openProfileSettings()
                    }

                    override fun onResponse(
                        call: Call<RespProfileList>,
                        response: Response<RespProfileList>
                    )
                    {
                        AppLog.debug(TAG, "requestProfileList: onResponse")

                        // body() is null for a non-2xx response; handleProfileList then returns
                        // and the list stays unchanged.
                        response.body().run {
                            handleProfileList(this)
                        }
                    }
                })
    }

    /**
     * 자녀 프로필 리스트 응답 결과 처리
     *
     * @param profileList 자녀 프로필 리스트
     */
    private fun handleProfileList(profileList: RespProfileList?)
    {
        val pl  = profileList ?: return

        // Only "0000" counts as success; any other code is drawn as if there were no profiles.
        when(pl.result)
        {
            // 프로필 리스트 응답 정상 처리
            "0000" -> {
                // 프로필 리스트 Adapter 업데이트
                makeProfileList(pl)
            }
            // 프로필 리스트 응답 미정상 처리
            else -> {
                AppLog.debug(TAG, "responseProfileList: result[${pl.result}")

                // Adapter 반영
                makeProfileList(null)
            }
        }
    }

    /**
     * 자녀 프로필 아이템 리스트를 만들어 화면에 표시
     *
     * @param profileList 자녀 프로필 리스트
     */
    fun makeProfileList(profileList: RespProfileList?)
    {
        AppLog.debug(TAG, "makeProfileList()")

        val itemList = mutableListOf<Item>()

        var lastPos = 0

        val profileState: Int // 대표 프로필 선택 결과
        // A null or empty list still runs selectProfile with null, so profileState is set on every
        // path.
        if(profileList == null)
        {
            profileState = ProfileStore.selectProfile(view.getContext(), null)
        }
        else
        {
            val profileRelativeList = profileList.profiles //프로필부가 정보

            // 등록된 자녀 프로필이 없는 경우
            if(profileRelativeList == null || profileRelativeList.isEmpty())
            {
                profileState = ProfileStore.selectProfile(view.getContext(), null)
            }
            // 등록된 자녀 프로필 정보가 있는 경우
            else
            {
                profileState = ProfileStore.selectProfile(view.getContext(), profileRelativeList)

                val activeProfileId = ProfileStore.loadProfileId(view.getContext())

                // 자녀 유저 프로필 최대 표시 개수 처리
                val count = profileList.profilesCnt!!.toInt()
                AppLog.debug(TAG, "profile item cnt : $count")

                val totalCount = if(count > maxItems) maxItems else count
                lastPos = totalCount

                val sortedProfileList = profileRelativeList.sortedWith(compareBy { it.profileId })

                // 위치 값은 1부터 시작함.
                for(idx in 1..totalCount)
                {
                    AppLog.debug(TAG, "add profile item : position [$idx]")

                    val id = "$idx"

                    itemList.add(MyProfileListItem(id, 6, profileList, sortedProfileList[idx -1], activeProfileId))
                }
            }
        }

        // 추가 프로필 유저 등록
        if (lastPos < maxItems){
            AppLog.debug(TAG, "add profile register")
            val id = "${lastPos + 1}"
            itemList.add(MyProfileAddItem(id, profileList, 7))
        }

        // Adapter Update
        view.showProfileList(itemList)

        // 1 shows the delete notice and 2 the missing-representative notice; any other value shows
        // nothing.
        when(profileState)
        {
            1 -> view.showDeleteNotification()
            2 -> view.showNoRepresentativeProfile()
        }
    }

}
