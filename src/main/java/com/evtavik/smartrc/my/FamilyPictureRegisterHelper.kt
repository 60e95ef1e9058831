/*
 * Once a fragment's view exists, decides between opening a registration web page and posting a
 * settings notice. startProcedure reads the family pairing state on the main dispatcher. A
 * subscribed state leads to processRegister, which AES-encrypts device and session details under a
 * key built from the device id and a timestamp, then opens the resulting URL. A missing or
 * unsubscribed state leads to processFailure, which posts an EventBus message instead.
 */
package com.evtavik.smartrc.my

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.evtavik.smartrc.MainContainerActivity
import com.evtavik.smartrc.global.Global
import com.evtavik.smartrc.log.MenuNaviData
import com.evtavik.smartrc.server.data.RCURL
import com.evtavik.smartrc.server.npsv5.NPSManager
import com.evtavik.smartrc.server.uorps.UORPSService
import com.evtavik.smartrc.util.AppLog
import com.evtavik.smartrc.util.CryptoUtil
import com.evtavik.smartrc.util.SharedPrefUtil
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus

class FamilyPictureRegisterHelper {
    companion object {
        const val TAG = "FamilyPictureRegisterHelper"

        /**
         * Both are fixed at null, so processRegister takes the NPSManager values, or an empty
         * string when those are null too.
         */
        val stbId: String? = null
        val macAddr: String? = null
    }

    private fun getWebHost(context: Context): String {
        // A stored flag picks the host; a stored value that is not a Boolean makes the cast throw.
        val serverUrl = when (SharedPrefUtil.getValue(context, "TYPE_BOOLEAN_IS_DEV_SERVER") as Boolean) {
            true -> "http://203.0.113.10:8000"
            false -> "http://service-host.example:8000"
        }

        return serverUrl
    }

    private fun processFailure(context: Context) {
        AppLog.debug(TAG, "processFailure()")
        // The message carries a settings web URL and asks for the bottom navigation to be hidden.
        val actEvent = MainContainerActivity.PendingMessage(13).apply {
            val bundle = Bundle()
            bundle.putString("callUrl", "${RCURL.CONFIG_WEB_SERVER_URL}/view/v3.0/setting/happyseniorUseInfo")
            bundle.putInt("bottom_gnb_visibility", View.GONE)
            setParams(bundle)
        }
        EventBus.getDefault().post(actEvent)
    }

    private fun processRegister(context: Context) {
        AppLog.debug(TAG, "processRegister()")
        val menuNavi = MenuNaviData.getInstance()
        val device_id = Global.getDeviceId2()
        // Fourteen digits, year through second. This one value goes into both the key seed and the
        // URL's time parameter, so both must come from this call.
        val timestamp = SimpleDateFormat("yyyyMMddHHmmss", Locale.KOREAN).format(Date())

        val stb_id = stbId ?: NPSManager.getStbId() ?: ""
        val mac_addr = macAddr ?: NPSManager.getDecryptedMacAddr() ?: ""
        val manufacturer = menuNavi.manufacturer
        val nickName = NPSManager.getUserName()
        val app_release_version = "4.7.1"

        var encResult = ""
        var plainText = "stb_id=$stb_id&mac_addr=$mac_addr&pcid=${menuNavi.pcid}&session_id=${menuNavi.sessionId}&manufacturer=$manufacturer&client_ip=${menuNavi.clientIp}&nickname=$nickName&app_release_version=$app_release_version"
        // A SHA-256 digest is 32 bytes long, so the key is an AES-256 key.
        var key = CryptoUtil.sha256Digest("SHA-256", "KEY_SEED_PLACEHOLDER${device_id}${timestamp}")
        var iv = ByteArray(16)
        // The IV is the first 16 bytes of the key, one AES block.
        System.arraycopy(key, 0, iv, 0, 16)

        try {
            val mSecretKey = SecretKeySpec(key, "AES")
            val c = Cipher.getInstance("AES/CBC/PKCS5Padding")
            c.init(Cipher.ENCRYPT_MODE, mSecretKey, IvParameterSpec(iv))
            // PKCS5 padding rounds the ciphertext up to the next multiple of 16 bytes. For
            // example, a 100-byte plaintext becomes 112 bytes before hex encoding.
            encResult = CryptoUtil.toHex(c.doFinal(plainText.toByteArray()))
        } catch (e: Exception) {
            e.printStackTrace()
        }

        AppLog.debug(TAG, "processRegister() encResult : $encResult")

        val webHost = getWebHost(context)

        var webUrl = webHost + "?device_id=${device_id}&time=${timestamp}&vid=${encResult}"

        AppLog.debug(TAG, "processRegister() webUrl : $webUrl")

        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(webUrl))
        // Needed because startActivity is called on a Context that may not be an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }

    fun startProcedure(fragment: Fragment) {
        AppLog.debug(TAG, "startProcedure()")
        // viewLifecycleOwner throws when the fragment has no view. Then the scope is null and
        // nothing is launched. The coroutine is cancelled when the view is destroyed.
        val ownerOwner = try { fragment.viewLifecycleOwner.lifecycleScope } catch (e: Exception) { e.printStackTrace(); null }

        // A detached fragment has no context, so the whole procedure is skipped.
        fragment.context?.let { context ->
            ownerOwner?.launch(Dispatchers.Main) {
                val pairingState = UORPSService.getFamilyPairingState(context)
                pairingState?.isFamilyProductSubscribed?.let { isSubscribed ->
                    if (isSubscribed) {
                        processRegister(context)
                    } else {
                        processFailure(context)
                    }
                } ?: run {
                    processFailure(context)
                }
            }
        }
    }
}
