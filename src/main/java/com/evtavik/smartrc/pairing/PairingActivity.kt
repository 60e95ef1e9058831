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
