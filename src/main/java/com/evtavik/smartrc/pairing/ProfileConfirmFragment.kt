/*
 * Shows a profile confirmation screen during pairing and acts on the user's choice. onInitData
 * picks the title and button text for one of three cases: no profile, a profile without a pairId,
 * or a profile with one. It also logs a page-view event. The bottom button either re-pairs an
 * already paired profile and then remaps it before finishing the activity with RESULT_OK, or hands
 * the profile to PairingActivity to start pairing. clearResult, onPause and onStop each mark the
 * screen closed on PairingActivity. Configuration changes detach and reattach the fragment so its
 * views are built again.
 */
package com.evtavik.smartrc.pairing

import android.app.Activity
import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import com.evtavik.smartrc.R
import com.evtavik.smartrc.base.BaseFragmentCore
import com.evtavik.smartrc.base.TopMenuView
import com.evtavik.smartrc.databinding.ProfileBaseBinding
import com.evtavik.smartrc.log.MenuNaviActionBodyItem
import com.evtavik.smartrc.log.MenuNaviBuilder
import com.evtavik.smartrc.server.npsv5.INPSResultCallback
import com.evtavik.smartrc.server.npsv5.NPSManager
import com.evtavik.smartrc.server.profile.DtoProfile
import com.evtavik.smartrc.server.profile.IProfileCallback
import com.evtavik.smartrc.server.profile.ProfileManager
import com.evtavik.smartrc.util.AppLog
import com.evtavik.smartrc.util.Utils2

/**
 * A null profile puts the screen into empty-profile mode in onInitData.
 */
class ProfileConfirmFragment(
    profileList: DtoProfile? = null
): BaseFragmentCore() {

    private val tag: String = "ProfileConfirmFragment"

    private var binding: ProfileBaseBinding? = null
    private var profile: DtoProfile? = profileList
    /**
     * Stays null until the first configuration change, so that first change always counts as a
     * screen layout change.
     */
    private var previousScreenLayout: Int? = null

    private val toolbarListener = object : TopMenuView.ItemClickListener {
        override fun onItemClick(iViewType: Int) {
            when(iViewType) {
                // Only item type 10 is handled, navigating back with the "/profile_setting" page
                // id; every other type is ignored.
                10 -> {
                    (baseActivity as? PairingActivity)?.goBack("/profile_setting")
                }
                else -> {}
            }
        }
    }

    /**
     * Marks the confirm screen closed before the base class clears its result.
     */
    override fun clearResult() {
        AppLog.debug(tag,"onRelease()")
        PairingActivity.setProfileConfirmClosed(true)
        super.clearResult()
    }

    /**
     * Returns true on the first call or when the screen layout differs from the last one seen. For
     * example, previous null and new value X gives true, while X then X gives false. On a change
     * it resets the tablet cache and detaches and reattaches this fragment.
     */
    private fun refreshIfScreenLayoutChanged(newConfig: Configuration): Boolean {
        val newScreenLayout = newConfig.screenLayout
        AppLog.debug(tag, "applyScreenLayoutAndRefreshIfNeeded() screenLayout - old:${previousScreenLayout}, new:${newConfig.screenLayout}")
        val oldScreenLayout = previousScreenLayout
        val isChanged = (oldScreenLayout == null) || (oldScreenLayout != newScreenLayout)
        // Stored before any refresh, so the next call compares against this value even if the
        // refresh throws.
        previousScreenLayout = newScreenLayout

        if(isChanged) {
            Utils2.resetTabletCache()
            val fragmentManager = activity?.supportFragmentManager
            if(fragmentManager != null) {
                val currentFrag = fragmentManager.findFragmentById(id)
                if(currentFrag != null) {
                    fragmentManager.beginTransaction()?.detach(currentFrag)?.commitAllowingStateLoss()
                    fragmentManager.beginTransaction()?.setReorderingAllowed(false)
                }
            }

            if(fragmentManager != null) {
                // Reattaching rebuilds the view. commitAllowingStateLoss lets this run even after
                // the activity has saved its state.
                fragmentManager.beginTransaction()?.attach(this)?.commitAllowingStateLoss()
            }

        }
        return isChanged
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // When the layout refresh already reattached the fragment, the orientation path is skipped
        // so the fragment is not rebuilt twice.
        if (refreshIfScreenLayoutChanged(newConfig)) {
            return
        }
        val currentOrientiation = newConfig.orientation
        // Only landscape or portrait triggers a rebuild; an undefined orientation leaves the view
        // as it is.
        if(currentOrientiation == Configuration.ORIENTATION_LANDSCAPE || currentOrientiation == Configuration.ORIENTATION_PORTRAIT) {
            try {
                val fragmentManager = activity?.supportFragmentManager
                if(fragmentManager != null) {
                    val currentFrag = fragmentManager.findFragmentById(id)
                    if(currentFrag != null) {
                        fragmentManager.beginTransaction()?.detach(currentFrag)?.commitAllowingStateLoss()
                        fragmentManager.beginTransaction()?.setReorderingAllowed(false)
                    }
                }

                if(fragmentManager != null) {
                    fragmentManager.beginTransaction()?.attach(this)?.commitAllowingStateLoss()
                }
            } catch(e: Exception) {
                // Transaction failures are printed and swallowed, so the fragment keeps its
                // current view.
                e.printStackTrace()
            }

        }

    }


    /**
     * The view is inflated in onCreateView through data binding, so no layout id is supplied here.
     */
    override fun getLayoutResId(): Int {
        return 0
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate<ProfileBaseBinding>(inflater, R.layout.fragment_profile_confirm, container, false)

        // Swallow all touches so they don't reach the views underneath
        binding?.root?.setOnTouchListener { v, event ->
            true
        }

        return binding?.root
    }

    /**
     * Marks the screen closed as soon as it leaves the foreground, not only when it is cleared.
     */
    override fun onPause() {
        AppLog.debug(tag,"onPause()")
        PairingActivity.setProfileConfirmClosed(true)
        super.onPause()
    }

    override fun onStop() {
        AppLog.debug(tag,"onStop()")
        PairingActivity.setProfileConfirmClosed(true)
        super.onStop()
    }

    override fun onInitViews() {
        super.onInitViews()
    }

    override fun onInitData() {
        super.onInitData()

        // Throws if the fragment is not attached to a base activity.
        baseActivity!!.removeTopMenu2()
        baseActivity!!.addTopMenuWithListener(3, "프로필 확인", toolbarListener)
        baseActivity!!.setTopMenuBackground2(R.color.c_0b0127)

        // Holds the button label text so the click event logs the same label that was shown.
        var confirm_btn_id: String = ""
        var pairing_state: String = ""

        // Stays true unless the profile was shown together with its next button
        var profileIsNull = true

        profile?.let {
            binding?.customProfile?.setProfileData(it)

            // A profile without a pairId gets the not-yet-paired title and the first button label.
            if(it.pairId==null) {
                confirm_btn_id = getString(R.string.profile_confirm_btn_1)
                (binding?.tvTitle as? TextView)?.let {
                    it.setText(R.string.profile_confirm_usable_desc_1)
                }
                (binding?.tvNext as? TextView)?.let {
                    it.setText(R.string.profile_confirm_btn_1)
                    // Cleared only inside this block, so if tvNext is not a TextView the screen
                    // still falls through to empty-profile mode below.
                    profileIsNull = false
                }
                pairing_state = "미페어링"
            } else {
                confirm_btn_id = getString(R.string.profile_confirm_btn_2)
                (binding?.tvTitle as? TextView)?.let {
                    it.setText(R.string.profile_confirm_usable_desc_1_now)
                }
                (binding?.tvNext as? TextView)?.let {
                    it.setText(R.string.profile_confirm_btn_2)
                    profileIsNull = false
                }
                pairing_state = "페어링"
            }
        }

        // Runs when profile is null or the next button was not set. It overwrites the texts and
        // switches the profile view to empty mode.
        if(profileIsNull) {
            confirm_btn_id = getString(R.string.profile_confirm_btn_1)
            (binding?.tvTitle as? TextView)?.let {
                it.setText(R.string.profile_confirm_unusable_desc_1)
            }
            (binding?.tvSubTitle as? TextView)?.let {
                it.setText(R.string.profile_confirm_unusable_desc_2)
            }
            (binding?.tvNext as? TextView)?.let {
                it.setText(R.string.profile_confirm_btn_1)
            }
            binding?.customProfile?.setEmptyProfileMode()
            pairing_state = "프로필없음"
        }

        // Logged once per onInitData with the state chosen above as config.
        MenuNaviBuilder().setPageId("/profile_setting").setActionId("page_show").setActionBody(
            MenuNaviActionBodyItem().apply {
                result = "프로필확인"
                config = pairing_state
            }
        ).send()

        // Logs the click with the shown label, then branches on profileId and pairId.
        binding?.llBtnBottom?.setOnClickListener {
            MenuNaviBuilder().setPageId("/profile_setting").setActionId("click.profile.confirm").setActionBody(
                MenuNaviActionBodyItem().apply {
                    result = "프로필확인"
                    config = confirm_btn_id
                }
            ).send()

            if(profile?.profileId != null) {
                if(profile?.pairId != null) {
                    AppLog.info(tag, "Profile is already paired")

                    // Pairs using the first set-top id in the profile, the profile name or the
                    // default nickname, and the pairId and deviceId. Any missing value is passed
                    // as an empty string.
                    NPSManager.requestPairingByStbId(profile?.stbIdList?.get(0) ?: "", profile?.profileName ?: NPSManager.getDefaultNickname(), profile?.pairId ?: "", profile?.deviceId ?: "", object : INPSResultCallback {
                        override fun onSuccess(any: Any?) {

                            AppLog.debug(tag, "requestPairingByStbId - onSuccess")

                            // Runs only after pairing succeeds, removing the profile's existing
                            // mapping before an auto-mapping is requested.
                            ProfileManager.deleteMappingProfileByProfileId(object : IProfileCallback {
                                override fun onSuccess(any: Any?) {
                                    AppLog.debug(tag, "deleteMappingProfileByProfileId - onSuccess")

                                    // Each consent flag is true only for the exact value "Y"; null
                                    // or any other value gives false.
                                    val notiRcvCstYn = profile?.notiRcvCstYn == "Y"
                                    val maktRcvCstYn = profile?.maktRcvCstYn == "Y"
                                    val neededMapping = true

                                    ProfileManager.requestAutoMappingProfileByPairingId(notiRcvCstYn, maktRcvCstYn, neededMapping, object : IProfileCallback {
                                        override fun onFailure(errorCode: String?, errorMsg: String?) {
                                            AppLog.info(tag, "proceedMapping() - requestMappingProfile() onFailure $errorCode, $errorMsg")

                                            // Only error code "9930" shows the server message as a
                                            // toast. Every mapping failure then undoes the
                                            // pairing.
                                            if(errorCode == "9930") {
                                                Utils2.showLongCustomToast(context, errorMsg)
                                            }

                                            NPSManager.requestUnpairing(false, false, null)

                                        }

                                        override fun onSuccess(any: Any?) {
                                            AppLog.info(tag, "proceedMapping() - requestMappingProfile() onSuccess")

                                            // Once mapping succeeds, the user name is updated to
                                            // the profile name and the whole activity finishes
                                            // with RESULT_OK.
                                            NPSManager.requestUpdateUserName(profile?.profileName ?: NPSManager.getDefaultNickname(), null)

                                            baseActivity?.setResult(Activity.RESULT_OK)
                                            baseActivity?.finish()
                                        }
                                    }, requestProfileId = profile?.profileId)
                                }

                                // Undoes the pairing from the first step and closes this
                                // fragment.
                                override fun onFailure(errorCode: String?, errorMsg: String?) {
                                    AppLog.debug(tag, "deleteMappingProfileByProfileId - onFailure")
                                    NPSManager.requestUnpairing(false, false, null)
                                    finish()
                                }
                            }, requestProfileId = profile?.profileId)

                        }

                        // A pairing failure only closes this fragment; nothing was paired, so
                        // nothing is undone.
                        override fun onFailure(resultCode: String) {
                            AppLog.debug(tag, "requestPairingByStbId - onFailure $resultCode")
                            finish()
                        }

                    })

                } else {
                    // The profile exists but has no pairId, so pairing starts with false and this
                    // profile as the selection before the fragment closes.
                    AppLog.info(tag, "Profile is not paired")
                    (requireActivity() as PairingActivity).startPairing(false)
                    (requireActivity() as PairingActivity).setSelectedProfile(profile!!)
                    finish()
                }
            } else {
                (requireActivity() as PairingActivity).startPairing()
                finish()
            }

        }

    }

}
