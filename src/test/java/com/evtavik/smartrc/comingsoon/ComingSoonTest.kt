package com.evtavik.smartrc.comingsoon

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Looper
import androidx.databinding.DataBindingUtil
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.RecyclerView
import com.evtavik.smartrc.StandIn
import com.evtavik.smartrc.databinding.ComingSoonItemBinding
import com.evtavik.smartrc.global.Global
import com.evtavik.smartrc.idleUntil
import com.evtavik.smartrc.media.UpdateParams
import com.evtavik.smartrc.pairWithStandInBox
import com.evtavik.smartrc.tap
import com.evtavik.smartrc.viewsOf
import com.evtavik.smartrc.visibleTexts
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.net.URL
import java.time.Duration
import java.net.URLEncoder

/**
 * Job 7: coming soon (home quick menu) lists the replacement's trailers; the alert of one is stored
 * and removed again; a tap on it opens its synopsis.
 */
@RunWith(RobolectricTestRunner::class)
class ComingSoonTest {
    @get:Rule
    val standIn = StandIn()

    @Test
    fun comingSoonListsTrailersKeepsAnAlertAndOpensTheSynopsis() {
        pairWithStandInBox(standIn.server)
        val main = standIn.mainScreen()
        val screen = main.window.decorView
        idleUntil("the home quick menu") { "공개예정" in visibleTexts(screen) }
        tap(screen, "공개예정")
        idleUntil("the trailer") { main.getTopFragmentTag() == "com.evtavik.smartrc.comingsoon.ComingSoonFragment" && "Harbor Lights Season 2" in visibleTexts(main.currentFragment()!!.requireView()) }

        val row = viewsOf<RecyclerView>(main.currentFragment()!!.requireView()).first().getChildAt(0)
        val alarm = DataBindingUtil.getBinding<ComingSoonItemBinding>(row)!!.alarmBtn
        fun stored() = URL(standIn.server.baseUrl() + "nfapi/notification/vod/mobilebtv?sris_id=S0060&dvc_id=" + URLEncoder.encode(Global.getDeviceId2(), "UTF-8")).readText().contains("E0061")
        alarm.performClick()
        tap(ShadowDialog.getLatestDialog().window!!.decorView, "알림 받기") // the push consent the alert needs
        idleUntil("the alert stored") { alarm.isSelected && stored() }
        alarm.performClick()
        idleUntil("the alert removed") { !alarm.isSelected && !stored() }

        val synopses = ArrayList<UpdateParams>()
        LocalBroadcastManager.getInstance(main).registerReceiver(object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                synopses += intent.getSerializableExtra("GO_SYNOP_EXTRA") as UpdateParams
            }
        }, IntentFilter("com.evtavik.smartrc.action.GO_SYNOP"))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) // a tap within a second of the last one is ignored
        tap(row, "Harbor Lights Season 2")
        idleUntil("the synopsis asked for") { synopses.isNotEmpty() }
    }
}
