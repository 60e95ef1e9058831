/*
 * Presenter for the view-all screen: loadMenu wraps the menu arguments into a new list fragment
 * and hands it to the view, while checkProfileById fetches the profile list off the main thread
 * and reconciles it with the locally stored profile. Results go back only through view callbacks.
 * The coroutine runs in the view's fragmentScope, so nothing starts when that scope is null.
 */
package com.evtavik.smartrc.zemkids.detail.viewall

import com.evtavik.smartrc.util.AppLog
import com.evtavik.smartrc.zemkids.common.ProfileStore
import com.evtavik.smartrc.zemkids.common.ZemHomeCommon
import com.evtavik.smartrc.zemkids.detail.viewall.fragment.ViewAllListFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 전체보기 프로그램 액티비티와 뷰 사이의 동작 처리
 */
class ViewAllPresenterImpl(val view: ViewAllView) : ViewAllPresenter {

    override fun loadMenu(menuId: String, menuNm: String?, isThumbnail: Boolean, isRecentWatched: Boolean) {
        val fragment = ViewAllListFragment.newInstance(
            InstanceParam(menuId, menuNm, isThumbnail, isRecentWatched)
        )
        AppLog.debug("ZemDetailViewAllPresenter", "## contentFragment : $fragment")

        view.setContentFragment(fragment)
    }


    /**
     * KES001: 프로필 사용 중인 경우 선택한 프로필 정보를 가져옴
     */
    override fun checkProfileById(isFromStart: Boolean?) {
        // Read before the fetch and before any saveProfile(null) below, so isChanged compares
        // against the profile that was stored when the check began.
        val currentProfileId = ProfileStore.loadProfileId(view.viewContext!!)
        view.fragmentScope?.launch(Dispatchers.Main) {

            val kesResponse = withContext(Dispatchers.IO) {
                ZemHomeCommon.requestProfileList(view.viewContext!!)
            }
            // Only the result code "0000" yields profiles; a null response or any other code is
            // logged and yields null.
            val profileInfo = if (kesResponse != null && kesResponse.result == "0000") {
                kesResponse.profiles
            } else {
                AppLog.debug("ZemDetailViewAllPresenter", "[KES001] ${kesResponse?.result}")
                null
            }

            val isChanged = ZemHomeCommon.checkProfileChanged(view.viewContext!!, profileInfo, currentProfileId)
            // This receives the raw kesResponse?.profiles, not the filtered profileInfo. The first
            // branch also marks the subscription flag and shows the deleted popup; the second only
            // clears the saved profile.
            when (ProfileStore.checkProfileState(view.viewContext!!, kesResponse?.profiles)) {
                1 -> {
                    ZemHomeCommon.isSubscribed = true
                    ProfileStore.saveProfile(view.viewContext!!, null)
                    view.showDeletedPopup()
                }
                2 -> ProfileStore.saveProfile(view.viewContext!!, null)
                else -> {
                }
            }
            // Strict comparison: a null isFromStart skips goToStart, the same as true.
            if (isFromStart == false) {
                view.goToStart(isChanged)
            }
        }
    }

    companion object
}
