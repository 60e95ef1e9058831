package com.evtavik.smartrc.pairing

import com.evtavik.smartrc.startAgainFromLauncher
import com.evtavik.smartrc.viewsOf
import com.evtavik.smartrc.visibleTexts
import com.evtavik.smartrc.R
import com.evtavik.smartrc.my.MyBtvManageActivity
import android.app.Activity
import android.content.Intent
import androidx.recyclerview.widget.RecyclerView
import com.evtavik.smartrc.MainContainerActivity
import com.evtavik.smartrc.dialog.factory.AutoPairingTabletDialog
import com.evtavik.smartrc.server.npsv5.NPSManager
import com.evtavik.smartrc.ui.CustomProfileView
import com.evtavik.smartrc.util.Utils2
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import stubs.server.BackendServer

/** Job 10 (discovery): the catalogue's boxes are found on the phone's network (loopback): the main screen offers them, the Wi-Fi list pairs with the one picked. */
@RunWith(RobolectricTestRunner::class)
class DiscoveryTest {
    private lateinit var server: BackendServer

    @Before
    fun onTheBoxNetwork() {
        server = startStandIn()
        onWifi()
    }

    @After
    fun stop() {
        stopStandIn(server)
    }

    @Test
    fun theMainScreenOffersTheBoxesFoundAndTheirWifiList() {
        val main = Robolectric.buildActivity(MainContainerActivity::class.java).setup().get()
        main.connectOrOpenRemocon()
        waitFor { ShadowDialog.getLatestDialog() is AutoPairingDialog }
        val dialog = ShadowDialog.getLatestDialog() as AutoPairingDialog
        // the catalogue's two boxes: the dialog offers the ways to pair, Wi-Fi opens their list
        assertEquals(2, dialog.stbList!!.size)
        dialog.binding.llPairingType1.performClick()
        assertEquals("WIFI", shadowOf(main).nextStartedActivity.getStringExtra(PairingActivity.INTENT_PAIRING_TYPE))
    }

    /** On a tablet the same offer is the tablet's dialog (DialogDirector code 1031 with an InviteStateDto), listing both boxes. */
    @Test
    @Config(qualifiers = "sw600dp-land")
    fun aTabletOffersTheBoxesFoundInItsDialog() {
        Utils2.resetTabletCache()
        try {
            Robolectric.buildActivity(MainContainerActivity::class.java).setup().get().connectOrOpenRemocon()
            waitFor { ShadowDialog.getLatestDialog() is AutoPairingTabletDialog }
            assertEquals(2, viewsOf<RecyclerView>(ShadowDialog.getLatestDialog().window!!.decorView).single().adapter!!.itemCount)
        } finally {
            Utils2.resetTabletCache()
        }
    }

    @Test
    fun theWifiListPairsWithTheBoxPicked() {
        val pairing = Robolectric.buildActivity(PairingActivity::class.java,
                Intent().putExtra(PairingActivity.INTENT_PAIRING_TYPE, "WIFI")).setup().get()
        waitFor { pairing.supportFragmentManager.findFragmentByTag("STBListFragment")?.view != null }
        val list = viewsOf<STBListRecyclerView>(pairing.supportFragmentManager.findFragmentByTag("STBListFragment")!!.requireView())[0]
        assertEquals(2, list.adapter!!.itemCount)
        waitFor { list.findViewHolderForAdapterPosition(0) != null }
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        waitFor { pairing.supportFragmentManager.findFragmentByTag("ProfileSelectFragment")?.view != null }
        // the box's profile, then the slot for a new one
        viewsOf<CustomProfileView>(pairing.supportFragmentManager.findFragmentByTag("ProfileSelectFragment")!!.requireView())[1].performClick()

        waitFor { pairing.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(pairing).resultCode)
        assertEquals(NPSManager.PAIRING_TYPE.WIFI, NPSManager.getPairingType())
        assertEquals(server.relay.stbId, NPSManager.getStbId())
    }

    /** The Wi-Fi search closed by the back key before it answers ends there: nothing of it runs on, its 6-second timeout included, and nothing is paired. */
    @Test
    fun theWifiSearchClosedBeforeItAnswersEndsThere() {
        val pairing = Robolectric.buildActivity(PairingActivity::class.java,
                Intent().putExtra(PairingActivity.INTENT_PAIRING_TYPE, "WIFI")).setup()
        pairing.get().onBackPressed()
        assertTrue(pairing.get().isFinishing)
        pairing.pause().stop().destroy()
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(7))
        assertEquals(false, NPSManager.isPaired())
    }

    /** B tv management of a phone paired with the second box shows that box after the app's next start (its hello to the relay), whose subscriber status the app keeps. */
    @Test
    fun theSecondBoxIsTheOneManaged() {
        pairFromTheWifiList("Bedroom TV")
        startAgainFromLauncher() // the app starts again: its intro says hello to the relay
        val manage = Robolectric.buildActivity(MyBtvManageActivity::class.java).setup().get()
        waitFor { manage.getString(R.string.my_btv_my_nickname, "Bedroom TV") in visibleTexts(manage.window.decorView) }
        assertTrue(manage.getString(R.string.my_btv_connected_mac, "0a:1b:2c:3d:4e:02") in visibleTexts(manage.window.decorView))
        assertEquals(listOf("ECONOMY", "Economy", "HFC"), NPSManager.getUserStatus().let { listOf(it.packCode, it.packDesc, it.networkType) })
    }
}
