package com.evtavik.smartrc.pairing

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.wifi.WifiManager
import android.widget.Button
import com.evtavik.smartrc.R
import com.evtavik.smartrc.remocon.AudioMirrorHelper
import com.evtavik.smartrc.remocon.RemoconActivity
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowWifiInfo
import java.net.InetAddress

/** Job 12: earphone mode finds the paired box's audio service on the phone's network, plays its sound, and stops. */
@RunWith(RobolectricTestRunner::class)
class EarphoneModeTest {

    /** On the catalogue's second box, paired from the Wi-Fi list, earphone mode finds that box's audio service and stops. */
    @Test
    fun earphoneModeConnectsOnTheSecondBox() {
        val server = startStandIn()
        onWifi()
        pairFromTheWifiList("Bedroom TV")
        connectsAndStops()
        stopStandIn(server)
    }

    /** On the remote, the earphone box ticked plays the box's sound; unticked and confirmed, it stops. */
    private fun connectsAndStops() {
        val remote = Robolectric.buildActivity(RemoconActivity::class.java).setup().get()
        val earphone = remote.getBinding().cbEarphone

        earphone.performClick()
        waitFor { earphone.isChecked && AudioMirrorHelper.helper.isAudioMirrorConnected(remote) }

        earphone.performClick()
        ShadowDialog.getLatestDialog().findViewById<Button>(R.id.btn_right).performClick()
        waitFor { !earphone.isChecked }
        assertFalse(AudioMirrorHelper.helper.isAudioMirrorConnected(remote))
    }
}

/** The phone is on Wi-Fi with the address 127.0.0.1 (the host's part: the network the stand-in box is on). */
fun onWifi() {
    val app = RuntimeEnvironment.getApplication()
    val info = ShadowWifiInfo.newInstance()
    shadowOf(info).setInetAddress(InetAddress.getByName("127.0.0.1"))
    shadowOf(app.getSystemService(WifiManager::class.java)).setConnectionInfo(info)
    val cm = app.getSystemService(ConnectivityManager::class.java)
    val wifi = ShadowNetworkCapabilities.newInstance()
    shadowOf(wifi).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
    shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, wifi)
}
