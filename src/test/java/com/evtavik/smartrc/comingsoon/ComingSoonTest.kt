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
import com.evtavik.smartrc.assertApart
import com.evtavik.smartrc.databinding.ComingSoonItemBinding
import com.evtavik.smartrc.global.Global
import com.evtavik.smartrc.idleUntil
import com.evtavik.smartrc.media.UpdateParams
import com.evtavik.smartrc.media.player.HttpMediaPlayer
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
import org.robolectric.shadows.ShadowMediaPlayer
import java.net.URL
import java.time.Duration
import java.net.URLEncoder

/**
 * Job 7: coming soon (home quick menu) lists the replacement's trailers; the alert of one is stored
 * and removed again; its trailer plays; it is liked by the rating dialog's word; a tap on it opens its
 * synopsis; Back returns to the main screen.
 */
@RunWith(RobolectricTestRunner::class)
class ComingSoonTest {
    @get:Rule
    val standIn = StandIn()

    @Test
    fun comingSoonListsTrailersKeepsAnAlertAndOpensTheSynopsis() {
        pairWithStandInBox(standIn.server)
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(5000, 0) } // the device's part: the trailer's stream, as the phone's player reads it
        val main = standIn.mainScreen()
        main.window.decorView.viewRootImpl.windowFocusChanged(true) // the device's part: the screen has the window focus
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

        // the trailer plays from its play button (the device's part: its video surface comes up)
        val binding = DataBindingUtil.getBinding<ComingSoonItemBinding>(row)!!
        tap(row, "예고편 재생")
        // before it starts, the player's controls lie apart: its mute beside 전체화면, the curtain's 재생 clear of the panel's 배속 and 재생/정지
        assertApart(binding.player, "소리", "전체화면")
        assertApart(binding.player, "재생", "재생/정지", "배속")
        binding.player.getSurfaceView()!!.let { surface -> shadowOf(surface).fakeSurfaceHolder.let { h -> h.callbacks.forEach { it.surfaceCreated(h) } } }
        idleUntil("the trailer playing", Duration.ofMillis(100)) { binding.player.getState() == HttpMediaPlayer.State.STARTED }
        // the like: its rating dialog, liked by a tap on the word
        tap(row, "평가하기")
        shadowOf(Looper.getMainLooper()).idle() // the dialog's buttons are bound
        tap(ShadowDialog.getLatestDialog().window!!.decorView, "기대돼요")
        idleUntil("the like kept") { binding.item!!.isLiked == true }
        // the trailer's end brings the row's poster and play button back
        idleUntil("the row's poster and play button back", Duration.ofMillis(200)) { binding.poster.isShown && binding.playButton.isShown }

        val synopses = ArrayList<UpdateParams>()
        LocalBroadcastManager.getInstance(main).registerReceiver(object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                synopses += intent.getSerializableExtra("GO_SYNOP_EXTRA") as UpdateParams
            }
        }, IntentFilter("com.evtavik.smartrc.action.GO_SYNOP"))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) // a tap within a second of the last one is ignored
        tap(row, "Harbor Lights Season 2")
        idleUntil("the synopsis asked for") { synopses.isNotEmpty() }

        main.onBackPressed() // Back leaves coming soon for the main screen
        idleUntil("the main screen") { main.getTopFragmentTag() != "com.evtavik.smartrc.comingsoon.ComingSoonFragment" }
    }
}
