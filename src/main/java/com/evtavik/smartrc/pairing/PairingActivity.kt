package com.evtavik.smartrc.pairing

import android.app.Activity
import android.content.Intent
import androidx.fragment.app.Fragment
import com.evtavik.smartrc.R
import com.evtavik.smartrc.base.BaseActivity
import com.evtavik.smartrc.home.WebViewFragment
import com.evtavik.smartrc.constants.AppConfig
import com.evtavik.smartrc.server.npsv5.INPSResultCallback
import com.evtavik.smartrc.server.npsv5.NPSManager
import com.evtavik.smartrc.server.profile.DtoProfile
import com.evtavik.smartrc.auth.adult.AdultIdentityAuth
import com.evtavik.smartrc.server.npsv5.mdns.MDNSSearchDto
import com.evtavik.smartrc.server.web.RespWebOwnerAuth
import com.evtavik.smartrc.util.AppLog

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

    override fun getContentLayoutId(): Int = R.layout.pairing_activity_main

    override fun handleTopButton() = closePairing()

    override fun init() {
        super.init()
        pairingType = intent.getStringExtra(INTENT_PAIRING_TYPE)
                ?.let { name -> NPSManager.PAIRING_TYPE.values().firstOrNull { it.name == name } }
                ?: NPSManager.PAIRING_TYPE.NONE
        startPairing(pairingType)
    }

    private fun show(fragment: Fragment) {
        supportFragmentManager.beginTransaction()
                .replace(R.id.base_root_body, fragment, fragment.javaClass.name)
                .commitAllowingStateLoss()
    }

    fun getSelectedProfile(): DtoProfile? = selectedProfile

    fun setSelectedProfile(profile: DtoProfile) { selectedProfile = profile }

    /** Opens the step for [type]: an auth code, the STB list found on Wi-Fi, or the choice of both. */
    fun startPairing(type: NPSManager.PAIRING_TYPE) {
        pairingType = type
        show(when (type) {
            NPSManager.PAIRING_TYPE.CODE -> AuthCodePairingFragment()
            NPSManager.PAIRING_TYPE.WIFI -> PairingStbListFragment()
            else -> PairingTypeSelectFragment()
        })
    }

    /** The last step: the profile is confirmed and the pairing is done. */
    fun startPairing(showProfile: Boolean = true) {
        setResult(Activity.RESULT_OK, Intent().putExtra(INTENT_PAIRING_TYPE, pairingType.name))
        finish()
    }

    fun startAddProfile(type: NPSManager.PAIRING_TYPE) {
        pairingType = type
        show(ProfileConfirmFragment())
    }

    fun requestStbNicknames(userName: String, type: NPSManager.PAIRING_TYPE, authCode: String) {
        pairingType = type
        startLoading()
        NPSManager.requestPairingByCode(authCode, userName, intent.getStringExtra(INTENT_PAIRING_SUB_TYPE),
                object : INPSResultCallback {
                    override fun onSuccess(extra: Any?) {
                        stopLoading()
                        startPairing(true)
                    }

                    override fun onFailure(resultCode: String) {
                        stopLoading()
                        onMdnsSearchFailed()
                    }
                })
    }

    /** The pairing sub-type this screen was opened with (INTENT_PAIRING_SUB_TYPE). */
    fun getPairingData(): String? = intent.getStringExtra(INTENT_PAIRING_SUB_TYPE)

    /**
     * Pairs with the box chosen in a list: [result] is the MDNSSearchDto of a box found on Wi-Fi
     * or the RespWebOwnerAuth.StbInfos of a box of the verified owner.
     */
    fun requestPairing(stbId: String, type: NPSManager.PAIRING_TYPE, result: Any?) {
        pairingType = type
        val callback = object : INPSResultCallback {
            override fun onSuccess(extra: Any?) {
                stopLoading()
                startPairing(true)
            }

            override fun onFailure(resultCode: String) {
                stopLoading()
                onMdnsSearchFailed()
            }
        }
        val subType = intent.getStringExtra(INTENT_PAIRING_SUB_TYPE)
        startLoading()
        when (result) {
            is MDNSSearchDto -> NPSManager.requestPairingByMdns(null, result, subType, callback)
            is RespWebOwnerAuth.StbInfos -> NPSManager.requestPairingByOwner(null, stbId, result.mac_address,
                    result.model_name, "0", subType, callback)
            else -> NPSManager.requestPairingByStbId(stbId, null, null, null, callback)
        }
    }

    /** Owner pairing: identity verification, then the boxes of the verified subscriber. */
    fun startOwnerAuthPairing() {
        pairingType = NPSManager.PAIRING_TYPE.OWNER
        AdultIdentityAuth { isAuth, _, response ->
            val stbs = (response as? RespWebOwnerAuth)?.data?.stbInfos?.filterNotNull()
            if (isAuth && !stbs.isNullOrEmpty()) {
                show(PairingStbListFragment(ArrayList(stbs.map {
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

    fun showHelp(path: String) = show(WebViewFragment(AppConfig.serverUrl + path))

    fun showAuthCodeBrowserPage(path: String) = showHelp(path)

    /** No STB answered on this network: the auth-code step is the way left. */
    fun onMdnsSearchFailed() = startPairing(NPSManager.PAIRING_TYPE.CODE)

    fun onMdnsTimeout() = onMdnsSearchFailed()

    fun onWifiNotConnected() = onMdnsSearchFailed()

    fun onProfileDeleteFailed() {
        selectedProfile = null
    }
}
