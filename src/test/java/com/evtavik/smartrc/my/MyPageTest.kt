package com.evtavik.smartrc.my

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import com.evtavik.smartrc.MainContainerActivity
import com.evtavik.smartrc.intro.EntryActivity
import com.evtavik.smartrc.global.Global
import com.evtavik.smartrc.server.npsv5.INPSResultCallback
import com.evtavik.smartrc.server.npsv5.NPSManager
import com.evtavik.smartrc.server.npsv5.NPSPairingSubType
import com.evtavik.smartrc.server.profile.IProfileCallback
import com.evtavik.smartrc.server.profile.ProfileManager
import com.evtavik.smartrc.server.data.RCURL
import com.evtavik.smartrc.useStandIn
import com.evtavik.smartrc.idleUntil
import com.evtavik.smartrc.util.SharedPrefUtil
import com.evtavik.smartrc.visibleTexts
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import stubs.server.BackendServer

/** Job 18: the My page, reached by its link, shows the paired user's name and counts, and each entry opens its screen. */
@RunWith(RobolectricTestRunner::class)
class MyPageTest {
    private val server = BackendServer.start(0)

    @After
    fun tearDown() {
        server.stop()
        Global.removeAct(MainContainerActivity::class.java.simpleName)
    }

    @Test
    fun myPageShowsUserAndOpensEachEntry() {
        useStandIn(server)
        pair()
        val main = Robolectric.buildActivity(MainContainerActivity::class.java).setup()
        idleUntil("the main screen") { main.get().getTopFragmentTag() != null }
        follow(main, "btvplus://my")
        val page = main.get().currentFragment() as MyFragment
        idleUntil("the user's name and counts") {
            val texts = visibleTexts(page.requireView())
            "MyPageTest" in texts && texts.count { it == "0" } >= 3
        }

        val entries = mapOf<String, Any>(
            "Coupons " to MyCouponPointActivity::class.java, "Tickets " to MyTicketActivity::class.java,
            "B tv management" to MyBtvManageActivity::class.java, "Recommend a friend" to MyRecommendFriendActivity::class.java,
            "Edit" to MyProfileChangeActivity::class.java, "For You: contents picked for your taste" to com.evtavik.smartrc.my.foryou.ui.activity.ForYouActivity::class.java,
            "Purchases on a former B tv" to "com.evtavik.smartrc.my.subfragment.ClosedStbPurchasedVodInfo",
            "Favourites" to "com.evtavik.smartrc.my.subfragment.MyFavoriteFragment",
            "More" to "com.evtavik.smartrc.my.subfragment.MyRecentWatchFragment",
            "T ID" to "com.evtavik.smartrc.my.subfragment.MyTidConnectionManageFragment",
        )
        for ((label, target) in entries) {
            clickText(page.requireView(), label)
            shadowOf(Looper.getMainLooper()).idle()
            if (target is Class<*>) {
                assertEquals(label, target.name, shadowOf(main.get()).nextStartedActivity?.component?.className)
            } else {
                assertEquals(label, target, main.get().getTopFragmentTag())
                main.get().onBackPressed()
                shadowOf(Looper.getMainLooper()).idle()
            }
        }
    }

    private fun clickText(root: View, label: String) {
        var view: View? = find(root, label) ?: return fail("no entry $label")
        while (view != null && !view.hasOnClickListeners()) view = view.parent as? View
        assertTrue(label, view!!.performClick())
    }

    private fun find(v: View, label: String): View? = when {
        v is android.widget.TextView && v.text.toString() == label -> v
        v is android.view.ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { find(v.getChildAt(it), label) }
        else -> null
    }

    /** The phone was paired before, by the code the stand-in box shows, with the box's first profile. */
    private fun pair() {
        val context = RuntimeEnvironment.getApplication()
        SharedPrefUtil.putValue(context, "TYPE_STRING_CUSTOM_NPS_SERVER_URL", "http://127.0.0.1:" + server.port())
        RCURL.initialize(context)
        awaitNps { NPSManager.initNPS(context, false, it) }
        awaitNps { NPSManager.requestHello(false, false, it) }
        awaitNps { NPSManager.requestPairingByCode(server.relay.pairingCode, "MyPageTest", NPSPairingSubType.PAIRING_SUB_TYPE_MY.typeName, it) }
        var mapped = false
        ProfileManager.requestMappingProfile("MyPageTest", "1", true, false, object : IProfileCallback {
            override fun onSuccess(any: Any?) { mapped = true }
            override fun onFailure(errorCode: String?, errorMsg: String?) { fail("profile: $errorCode") }
        }, false)
        idleUntil("the profile mapping") { mapped }
    }

    private fun awaitNps(call: (INPSResultCallback) -> Unit) {
        var done = false
        call(object : INPSResultCallback {
            override fun onSuccess(extra: Any?) { done = true }
            override fun onFailure(resultCode: String) { fail("NPS: $resultCode") }
        })
        idleUntil("the NPS answer") { done }
    }

    private fun follow(main: ActivityController<MainContainerActivity>, url: String) {
        val entry = Robolectric.buildActivity(EntryActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse(url))).setup().get()
        shadowOf(entry).nextStartedActivity?.let { main.newIntent(it) }
        shadowOf(Looper.getMainLooper()).idle()
    }
}
