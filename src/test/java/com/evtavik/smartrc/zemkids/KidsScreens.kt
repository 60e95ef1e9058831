package com.evtavik.smartrc.zemkids

import android.app.Activity
import android.content.pm.ActivityInfo
import android.os.Looper
import android.view.View
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import com.evtavik.smartrc.menu.MenuManager
import com.evtavik.smartrc.zemkids.common.ZemHomeCommon
import com.evtavik.smartrc.zemkids.common.ZemNavigator
import com.evtavik.smartrc.zemkids.intro.ZemIntroActivity
import com.evtavik.smartrc.zemkids.main.ZemMainActivity
import com.evtavik.smartrc.zemkids.my.ZemMyMainActivity
import com.evtavik.smartrc.zemkids.my.profile.register.ZemMyProfileRegisterActivity
import com.evtavik.smartrc.R
import android.content.Intent
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.evtavik.smartrc.visibleTexts
import com.evtavik.smartrc.StandIn
import com.evtavik.smartrc.closeCoachMark
import com.evtavik.smartrc.startAgainFromLauncher
import com.evtavik.smartrc.find
import com.evtavik.smartrc.allViews
import com.evtavik.smartrc.MainContainerActivity
import com.evtavik.smartrc.intro.IntroActivity
import org.robolectric.android.controller.ActivityController
import com.evtavik.smartrc.server.npsv5.NPSManager
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/** Runs the looper with the wall clock until [done] holds; the kids screens' delayed posts run as time passes. */
fun idleUntil(what: String, done: () -> Boolean) = com.evtavik.smartrc.idleUntil(what, Duration.ofMillis(100), done)

/** Waits until [text] is a visible text or a visible view's content description on the activity's screen. */
fun Activity.waitFor(text: String): View {
    var found: View? = null
    waitForTexts("\"$text\"") { found = find(window.decorView, text); found != null }
    return found!!
}

/** Waits until the texts on the activity's screen meet [expected]. */
fun Activity.waitForTexts(what: String, expected: (List<String>) -> Boolean) = try {
    idleUntil("$what on ${javaClass.simpleName}") { expected(visibleTexts(window.decorView)) }
} catch (e: AssertionError) {
    throw AssertionError("${e.message} (shown: ${visibleTexts(window.decorView)})")
}

/** Taps the view showing [text] (or its nearest clickable parent). */
fun Activity.tap(text: String) {
    var v: View? = waitFor(text)
    while (v != null && !v.hasOnClickListeners() && !v.isClickable) v = v.parent as? View
    requireNotNull(v) { "nothing to tap for $text" }.performClick()
    shadowOf(Looper.getMainLooper()).idle()
}

/** Taps the control worded [word] (its text or description), once it is big enough to tap (48dp square). */
fun Activity.tapControl(word: String) {
    val control = waitFor(word)
    val least = 48 * resources.displayMetrics.density
    assertTrue("$word is ${control.width}x${control.height} px", control.width >= least && control.height >= least)
    tap(word)
}

/** The next activity [from] started, checked to be [screen], built and shown. */
fun <T : Activity> next(from: Activity, screen: Class<T>): T {
    val intent = shadowOf(from).nextStartedActivity
    assertEquals(screen.name, intent?.component?.className)
    return Robolectric.buildActivity(screen, intent).setup().get()
}

/** The kids section as its entry opens it (ZemNavigator.openExternal with no call URL): the intro, then the kids home. */
fun openKidsHome(): ZemMainActivity {
    val host = Robolectric.buildActivity(Activity::class.java).setup().get()
    ZemNavigator.openExternal(host, null)
    val intro = next(host, ZemIntroActivity::class.java)
    idleUntil("the intro's end") { intro.isFinishing }
    return next(intro, ZemMainActivity::class.java).also { shown = it }
}

private var shown: ZemMainActivity? = null

/**
 * A later start from the launcher (the first run behind, the phone permissions granted, and a pairing made before
 * kept), then the kids section as a user opens it: the Category tab's ZEM entry, the intro, the kids home.
 */
fun openKidsFromLauncher(): ActivityController<ZemMainActivity> {
    val started = startAgainFromLauncher()
    val main = Robolectric.buildActivity(MainContainerActivity::class.java, started).setup().also { launched = it }.get()
    closeCoachMark(main)
    main.tap("Category")
    main.tap("ZEM")
    val zem = next(main, ZemIntroActivity::class.java)
    idleUntil("the intro's end") { zem.isFinishing }
    val kids = shadowOf(zem).nextStartedActivity
    assertEquals(ZemMainActivity::class.java.name, kids.component?.className)
    return Robolectric.buildActivity(ZemMainActivity::class.java, kids).setup().also { shown = it.get() }
}

private var launched: ActivityController<MainContainerActivity>? = null

/**
 * The user's back on [from] over the open kids [home], and the device's part (the starts before it left aside). Where the
 * back starts the kids home (the home's profile differs from the one stored above it), as the manifest's launch mode says,
 * a single-task kids home takes the intent (the screens above it closed), any other opens a new kids home over them. Where
 * it starts none (the home holds that profile already: its later profile-list answer, asked again once its menu arrives,
 * may take it first), the kids home beneath comes back to the front, where it reloads its profile. Any other start fails.
 */
fun startKidsHome(from: Activity, home: ActivityController<ZemMainActivity>): ZemMainActivity {
    shadowOf(from.application).clearNextStartedActivities() // the starts before the back, followed or not
    from.onBackPressed()
    assertTrue(from.isFinishing)
    val intent = shadowOf(from).nextStartedActivity ?: return home.pause().resume().get()
    assertEquals(ZemMainActivity::class.java.name, intent.component?.className)
    if (from.packageManager.getActivityInfo(intent.component!!, 0).launchMode == ActivityInfo.LAUNCH_SINGLE_TASK) return home.newIntent(intent).get()
    return Robolectric.buildActivity(ZemMainActivity::class.java, intent).setup().get()
}

/** Taps the card of episode [number] (its thumbnail, beside its episode line) and gives its episode line. */
fun ZemMainActivity.tapCard(number: Int): String {
    var card = ""
    waitForTexts("the card of episode $number") { shown -> shown.firstOrNull { it.startsWith("$number 회") }?.also { card = it } != null }
    allViews(waitFor(card).parent as View).first { it.hasOnClickListeners() }.performClick()
    return card
}

/** Leaves the kids section as its exit button does (the process-wide kids state cleared), so that the next test starts it anew. */
/** The [StandIn] rule of a kids test: after the test the kids section's state is left too. */
class KidsStandIn : StandIn() {
    override fun after() {
        leaveKids()
        super.after()
    }
}

fun leaveKids() {
    launched?.pause()?.stop()?.destroy() // it leaves the app's EventBus
    launched = null
    shown?.clearSessionData()
    shown = null
    ZemHomeCommon.homeGnbCode = "07"
    ZemHomeCommon.isProfileChanged = false
    MenuManager.sharedMenuManager.reset()
    NPSManager.releaseNPSData()
}

/** Taps the view showing [text] on a dialog on the screen (waiting for it). */
fun tapOnDialog(text: String) {
    var v: View? = null
    idleUntil("\"$text\" on a dialog") { v = ShadowDialog.getShownDialogs().filter { it.isShowing }.firstNotNullOfOrNull { find(it.window!!.decorView, text) }; v != null }
    while (v != null && !v!!.hasOnClickListeners()) v = v!!.parent as? View
    requireNotNull(v) { "nothing to tap for $text" }.performClick()
    shadowOf(Looper.getMainLooper()).idle()
}

/** The my page as the header's profile button opens it, with a profile chosen. */
fun ZemMainActivity.openMyPage(): ActivityController<ZemMyMainActivity> {
    findViewById<View>(R.id.ll_profile).performClick()
    var started: Intent? = null
    idleUntil("the my page started") { started = shadowOf(this).nextStartedActivity; started != null }
    assertEquals(ZemMyMainActivity::class.java.name, started!!.component?.className)
    return Robolectric.buildActivity(ZemMyMainActivity::class.java, started).setup()
}

/** The study tab's item at [position], once its list shows it. */
fun ZemMyMainActivity.studyItem(position: Int): View {
    val list = findViewById<RecyclerView>(R.id.zem_study_menu)
    idleUntil("the study item $position") { list.scrollToPosition(position); list.findViewHolderForAdapterPosition(position) != null }
    return list.findViewHolderForAdapterPosition(position)!!.itemView
}

/** Types the child's name on the register screen and presses its register button. */
fun ZemMyProfileRegisterActivity.save(name: String) {
    findViewById<EditText>(R.id.edt_nick).setText(name)
    findViewById<View>(R.id.btn_register).performClick()
    idleUntil("the register screen closing") { isFinishing }
}
