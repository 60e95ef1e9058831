package com.evtavik.smartrc.pairing

import android.app.Activity
import android.content.Intent
import com.evtavik.smartrc.R
import com.evtavik.smartrc.base.BaseActivity
import com.evtavik.smartrc.base.BaseFragmentCore
import com.evtavik.smartrc.home.WebViewFragment
import com.evtavik.smartrc.constants.AppConfig
import com.evtavik.smartrc.server.npsv5.INPSResultCallback
import com.evtavik.smartrc.server.npsv5.NPSManager
import com.evtavik.smartrc.server.npsv5.RespHostDeviceInfo
import com.evtavik.smartrc.server.profile.IProfileCallback
import com.evtavik.smartrc.server.profile.ProfileManager
import com.evtavik.smartrc.server.profile.RespProfileList
import com.evtavik.smartrc.server.profile.DtoProfile
import com.evtavik.smartrc.auth.adult.AdultIdentityAuth
import com.evtavik.smartrc.server.npsv5.mdns.MDNSSearchDto
import com.evtavik.smartrc.server.web.RespWebOwnerAuth
import com.evtavik.smartrc.util.AppLog
import com.evtavik.smartrc.util.Utils2

/**
 * Hosts the pairing steps (the pairing/ fragments). Started with the extras INTENT_PAIRING_TYPE
 * (a NPSManager.PAIRING_TYPE name) and INTENT_PAIRING_SUB_TYPE; answers RESULT_OK once paired.
 */
class PairingActivity : BaseActivity() {

    companion object {
        const val INTENT_PAIRING_TYPE = "INTENT_PAIRING_TYPE"
        const val INTENT_PAIRING_SUB_TYPE = "INTENT_PAIRING_SUB_TYPE"
        private var profileSelectClosed = false
        private var profileConfirmClosed = false
        private var interactionEnabled = true

        @JvmStatic fun setProfileSelectClosed(closed: Boolean) { profileSelectClosed = closed }
        @JvmStatic fun setProfileConfirmClosed(closed: Boolean) { profileConfirmClosed = closed }
        @JvmStatic fun setInteractionEnabled(enabled: Boolean) { interactionEnabled = enabled }
    }

    private var selectedProfile: DtoProfile? = null
    private var pairingType = NPSManager.PAIRING_TYPE.NONE
    private var showProfile = true

    /** The box chosen for [pairingType]: its id and what pairs with it (auth code, MDNSSearchDto or owner StbInfos). */
    private var stbId: String? = null
    private var stbResult: Any? = null

    override fun getContentLayoutId(): Int = R.layout.pairing_activity_main

    override fun handleTopButton() = closePairing()

    override fun init() {
        super.init()
        pairingType = intent.getStringExtra(INTENT_PAIRING_TYPE)
                ?.let { name -> NPSManager.PAIRING_TYPE.values().firstOrNull { it.name == name } }
                ?: NPSManager.PAIRING_TYPE.NONE
        replaceFragment(PairingTypeSelectFragment(pairingType), "PairingTypeSelectFragment")
    }

    private fun show(fragment: BaseFragmentCore) = addFragment(fragment, fragment.javaClass.simpleName, true)

    fun getSelectedProfile(): DtoProfile? = selectedProfile

    fun setSelectedProfile(profile: DtoProfile) { selectedProfile = profile }

    /**
     * With the box of [type] chosen and its profile picked, pairs with it; otherwise the way to
     * pair is chosen again (the option of [type] is taken at once).
     */
    fun startPairing(type: NPSManager.PAIRING_TYPE) {
        if (type == pairingType && stbId != null) {
            pair()
        } else {
            pairingType = type
            show(PairingTypeSelectFragment(type))
        }
    }

    /** The profile step is over (a T-ID profile): the choice of how to pair goes on, with the profile step or without it. */
    fun startPairing(showProfile: Boolean = true) {
        this.showProfile = showProfile
    }

    /** A new profile is made for this phone once paired. */
    fun startAddProfile(type: NPSManager.PAIRING_TYPE) {
        selectedProfile = null
        showProfile = false
        startPairing(type)
    }

    /** Pairing by the code the box shows: the box that shows it, then the profile to pair as. */
    fun requestStbNicknames(userName: String, type: NPSManager.PAIRING_TYPE, authCode: String) {
        startLoading()
        NPSManager.requestHostDeviceInfo(authCode, object : INPSResultCallback {
            override fun onSuccess(extra: Any?) {
                stopLoading()
                requestPairing((extra as RespHostDeviceInfo).body.hostDeviceid ?: "", type, authCode)
            }

            override fun onFailure(resultCode: String) {
                stopLoading()
                findFragment<AuthCodePairingFragment>("AuthCodePairingFragment")?.showInvalidCodeMessage()
            }
        })
    }

    /** The pairing sub-type this screen was opened with (INTENT_PAIRING_SUB_TYPE). */
    fun getPairingData(): String? = intent.getStringExtra(INTENT_PAIRING_SUB_TYPE)

    /**
     * Pairs with the box chosen: [result] is the auth code it shows, the MDNSSearchDto of a box
     * found on Wi-Fi or the RespWebOwnerAuth.StbInfos of a box of the verified owner. The box's
     * profiles are offered first (ProfileSelectFragment), unless this phone's profile is known.
     */
    fun requestPairing(stbId: String, type: NPSManager.PAIRING_TYPE, result: Any?) {
        pairingType = type
        this.stbId = stbId
        stbResult = result
        if (!showProfile || selectedProfile != null || isProfileOfThisBox()) {
            pair()
            return
        }
        startLoading()
        ProfileManager.requestProfileListByStbId(stbId, true, object : IProfileCallback {
            override fun onSuccess(data: Any?) {
                stopLoading()
                val profiles = (data as? RespProfileList)?.getPairNewProfileListWithoutDefaultProfile
                if (profiles.isNullOrEmpty()) pair() else show(ProfileSelectFragment(type, profiles))
            }

            override fun onFailure(errorCode: String?, errorMessage: String?) {
                stopLoading()
                pair()
            }
        })
    }

    private fun pair() {
        val callback = object : INPSResultCallback {
            override fun onSuccess(extra: Any?) = mapProfile()

            override fun onFailure(resultCode: String) {
                stopLoading()
                stbId = null
                if (pairingType == NPSManager.PAIRING_TYPE.CODE) {
                    findFragment<AuthCodePairingFragment>("AuthCodePairingFragment")?.showInvalidCodeMessage()
                } else {
                    Utils2.showLongCustomToast(this@PairingActivity, getString(R.string.mainscreen_cannot_pair_desc))
                }
            }
        }
        val subType = intent.getStringExtra(INTENT_PAIRING_SUB_TYPE)
        val name = selectedProfile?.profileName
        startLoading()
        when (val result = stbResult) {
            is String -> NPSManager.requestPairingByCode(result, name, subType, callback)
            is MDNSSearchDto -> NPSManager.requestPairingByMdns(name, result, subType, callback)
            is RespWebOwnerAuth.StbInfos -> NPSManager.requestPairingByOwner(name, stbId ?: "", result.mac_address,
                    result.model_name, "0", subType, callback)
            else -> NPSManager.requestPairingByStbId(stbId ?: "", name, null, null, callback)
        }
    }

    /** This phone's profile, kept after an unpairing, is known only to the boxes of its stb_id_list. */
    private fun isProfileOfThisBox() = ProfileManager.isProfileConnected() && ProfileManager.getMyProfile()?.stbIdList?.contains(stbId) == true

    /** Paired: this phone's profile (connected, chosen or a new one) is mapped to the pairing, and the screen answers RESULT_OK. */
    private fun mapProfile() {
        val callback = object : IProfileCallback {
            override fun onSuccess(data: Any?) {
                stopLoading()
                ProfileManager.getProfileName()?.let { NPSManager.requestUpdateUserName(it, null) }
                setResult(Activity.RESULT_OK, Intent().putExtra(INTENT_PAIRING_TYPE, pairingType.name))
                finish()
            }

            override fun onFailure(errorCode: String?, errorMessage: String?) {
                stopLoading()
                Utils2.showLongCustomToast(this@PairingActivity, errorMessage)
                NPSManager.requestUnpairing(false, false, null)
            }
        }
        val profileId = if (isProfileOfThisBox()) ProfileManager.getProfileId() else selectedProfile?.profileId
        if (profileId != null) {
            ProfileManager.requestAutoMappingProfileByPairingId(false, false, true, callback, profileId)
        } else {
            ProfileManager.requestMappingProfile("", "0001", false, false, callback)
        }
    }

    /** Owner pairing: identity verification, then the boxes of the verified subscriber. */
    fun startOwnerAuthPairing() {
        pairingType = NPSManager.PAIRING_TYPE.OWNER
        AdultIdentityAuth { isAuth, _, response ->
            val stbs = (response as? RespWebOwnerAuth)?.data?.stbInfos?.filterNotNull()
            if (isAuth) {
                show(PairingStbListFragment(ArrayList(stbs.orEmpty().map {
                    PairingTypeSelectFragment.StbInfoDetails(modelName = it.model_name, stbId = it.stb_id, ownerResult = it)
                }), NPSManager.PAIRING_TYPE.OWNER))
            }
        }.startOwnerPairing(this)
    }

    /** After a T-ID login: the profile found for it is confirmed; without one the choice stays open. */
    fun onTidProfileResult(profile: DtoProfile?) {
        if (profile == null) {
            startPairing(NPSManager.PAIRING_TYPE.NONE)
            return
        }
        pairingType = NPSManager.PAIRING_TYPE.TID
        selectedProfile = profile
        show(ProfileConfirmFragment(profile))
    }

    /** Back from the step logged as [pageId]. */
    fun goBack(pageId: String) {
        AppLog.debug("PairingActivity", "goBack() $pageId")
        onBackPressed()
    }

    fun openNextStep() = startPairing(NPSManager.PAIRING_TYPE.WIFI)

    fun closeGuide() = startPairing(pairingType)

    fun closePairing() {
        setResult(Activity.RESULT_CANCELED)
        finish()
    }

    fun onTopMenuClick(path: String) = showHelp(path)

    fun showHelp(path: String) {
        supportFragmentManager.beginTransaction().add(R.id.base_root_body, WebViewFragment(AppConfig.serverUrl + path))
                .addToBackStack(path).commitAllowingStateLoss()
    }

    fun showAuthCodeBrowserPage(path: String) = showHelp(path)

    /** No STB answered on this network: the auth-code step is the way left. */
    fun onMdnsSearchFailed() = show(AuthCodePairingFragment())

    fun onMdnsTimeout() = onMdnsSearchFailed()

    fun onWifiNotConnected() = onMdnsSearchFailed()

    fun onProfileDeleteFailed() {
        selectedProfile = null
    }
}
