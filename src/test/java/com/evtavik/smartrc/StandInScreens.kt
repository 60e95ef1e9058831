package com.evtavik.smartrc

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Rect
import android.net.Uri
import android.os.Bundle
import android.os.Looper
import android.os.SystemClock
import android.speech.SpeechRecognizer
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import com.evtavik.smartrc.auth.activity.AdultAuthActivity
import com.evtavik.smartrc.auth.identity.web.IdentityVerifyWebInterface
import com.evtavik.smartrc.auth.identity.web.IdentityVerifyWebViewActivity
import com.evtavik.smartrc.intro.EntryActivity
import com.evtavik.smartrc.intro.IntroActivity
import com.evtavik.smartrc.menu.MenuManager
import com.evtavik.smartrc.purchase.web.PurchaseWebInterface
import com.evtavik.smartrc.purchase.web.PurchaseWebViewActivity
import com.evtavik.smartrc.remocon.RemoconWorker
import com.evtavik.smartrc.server.RestApi
import com.evtavik.smartrc.server.data.RCURL
import com.evtavik.smartrc.server.npsv5.INPSResultCallback
import com.evtavik.smartrc.server.npsv5.NPSManager
import com.evtavik.smartrc.server.npsv5.NPSPairingSubType
import com.evtavik.smartrc.server.profile.IProfileCallback
import com.evtavik.smartrc.server.profile.ProfileManager
import com.evtavik.smartrc.util.SharedPrefUtil
import com.sun.net.httpserver.HttpExchange
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.rules.ExternalResource
import org.robolectric.Robolectric
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowSpeechRecognizer
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.server.BackendServer
import java.net.URL
import java.util.concurrent.atomic.AtomicInteger
import okhttp3.OkHttpClient
import java.time.Duration

/** Points the app at the backend stand-in by its own server setting, with the image server its version check's list sets. */
fun useStandIn(server: BackendServer) {
    val app = RuntimeEnvironment.getApplication()
    SharedPrefUtil.putValue(app, "TYPE_STRING_CUSTOM_SERVER_URL", server.baseUrl().removeSuffix("/")) // as the settings screen takes it
    RestApi.init(app)
    RCURL.CONFIG_IMAGE_SERVER_URL = server.baseUrl().removeSuffix("/")
}

/** The texts a user sees under [view]: every visible TextView's, in layout order. */
fun visibleTexts(view: View, into: MutableList<String> = ArrayList()): List<String> {
    if (view.visibility != View.VISIBLE) return into
    if (view is TextView && view.text.isNotEmpty()) into += view.text.toString()
    if (view is ViewGroup) for (i in 0 until view.childCount) visibleTexts(view.getChildAt(i), into)
    return into
}

/** Clicks the view showing the text, or its nearest clickable parent, as a tap does. */
fun tap(root: View, text: String) {
    val label = find(root, text) ?: throw AssertionError("no \"$text\" to tap in ${visibleTexts(root)}")
    var target: View? = label
    while (target != null && !target.hasOnClickListeners()) target = target.parent as? View
    (target ?: label).performClick()
}

/** The first visible view showing [text] or described by it. */
fun find(view: View, text: String): View? {
    if (view.visibility != View.VISIBLE) return null
    if ((view is TextView && view.text.toString() == text) || view.contentDescription?.toString() == text) return view
    if (view is ViewGroup) for (i in 0 until view.childCount) find(view.getChildAt(i), text)?.let { return it }
    return null
}

/**
 * Runs the main looper until done (the answers arrive on other threads), at most 30 s; with [clockStep], the
 * looper's clock moves on by that much each round, so delayed posts run too.
 */
fun idleUntil(what: String = "the answer", clockStep: Duration = Duration.ZERO, done: () -> Boolean) {
    val deadline = System.currentTimeMillis() + 30_000
    while (System.currentTimeMillis() < deadline) {
        shadowOf(Looper.getMainLooper()).idleFor(clockStep)
        if (done()) return
        Thread.sleep(50)
    }
    fail("not shown: $what")
}

/**
 * Passes the app's requests under [path] on to the stand-in's own route and counts them once answered; [before] runs
 * first on each (a test may hold a request there, as a slow network would).
 */
fun BackendServer.countAnswers(path: String, before: (HttpExchange) -> Unit = {}): AtomicInteger {
    val answered = AtomicInteger()
    mount(path) { ex ->
        before(ex)
        val route = ex.requestURI.toString().substring(1).replace("/mobilebtv", "//mobilebtv") // past this handler; the stand-in reads "//" as "/"
        val answer = URL(baseUrl() + route).readBytes()
        ex.sendResponseHeaders(200, answer.size.toLong())
        ex.responseBody.use { it.write(answer) }
        answered.incrementAndGet()
    }
    return answered
}

/**
 * Runs the looper (its clock on, so delayed screens come) until a counted request was answered and the app's client has
 * none in flight, then runs what the client handed to the main thread.
 */
fun idleUntilHandled(what: String, answered: AtomicInteger) {
    val client = (RestApi::class.java.getDeclaredField("okHttpClient\$delegate").apply { isAccessible = true }.get(null) as Lazy<*>).value as OkHttpClient
    idleUntil(what, Duration.ofMillis(100)) { answered.get() > 0 && client.dispatcher.runningCallsCount() == 0 }
    shadowOf(Looper.getMainLooper()).idle()
}

/** The user paired this phone with the stand-in box by the code it shows, through the app's NPSManager. */
fun pairWithStandInBox(server: BackendServer) {
    val app = RuntimeEnvironment.getApplication()
    SharedPrefUtil.putValue(app, "TYPE_STRING_CUSTOM_NPS_SERVER_URL", "http://127.0.0.1:" + server.port())
    val imageServer = RCURL.CONFIG_IMAGE_SERVER_URL // as the VMS answer set it; initialize puts back the built-in one
    RCURL.initialize(app)
    RCURL.CONFIG_IMAGE_SERVER_URL = imageServer
    for (step in listOf<(INPSResultCallback) -> Unit>(
        { NPSManager.initNPS(app, false, it) },
        { NPSManager.requestHello(false, false, it) },
        { NPSManager.requestPairingByCode(server.relay.pairingCode, "tester", NPSPairingSubType.PAIRING_SUB_TYPE_MY.typeName, it) }
    )) {
        var failure: String? = null
        var done = false
        step(object : INPSResultCallback {
            override fun onSuccess(extra: Any?) { done = true }
            override fun onFailure(resultCode: String) { failure = resultCode; done = true }
        })
        idleUntil("the relay's answer") { done }
        if (failure != null) fail("pairing: $failure")
    }
    var mapped = false // the pairing screen's profile step: a profile of the box for this phone
    ProfileManager.requestMappingProfile("tester", "0001", true, false, object : IProfileCallback {
        override fun onSuccess(any: Any?) { mapped = true }
        override fun onFailure(errorCode: String?, errorMsg: String?) = fail("profile: $errorCode")
    }, false)
    idleUntil("the profile mapped") { mapped }
}

/** The view showing [text] under [root] lies clear of each view showing one of [others] there (each must show). */
fun assertApart(root: View, text: String, vararg others: String) {
    fun box(shown: String) = Rect().also { (find(root, shown) ?: throw AssertionError("no $shown in ${visibleTexts(root)}")).getGlobalVisibleRect(it) }
    assertEquals("$text at ${box(text)} over", emptyList<String>(), others.filter { Rect.intersects(box(text), box(it)) }.map { "$it at ${box(it)}" })
}

/**
 * Adult verification as a screen asks it with [asked], checked to start the identity page, which is checked to ask for the
 * agreement screen: the user agrees there, and the identity page's script answers an adult born in 1980 (Verify pressed).
 * The identity page, answered.
 */
fun verifyAnAdult(asked: Intent?): IdentityVerifyWebViewActivity {
    assertEquals(IdentityVerifyWebViewActivity::class.java.name, asked?.component?.className)
    val identity = Robolectric.buildActivity(IdentityVerifyWebViewActivity::class.java, asked).setup().get()
    val agreementAsked = shadowOf(identity).nextStartedActivityForResult
    assertEquals(AdultAuthActivity::class.java.name, agreementAsked?.intent?.component?.className)
    val agreement = Robolectric.buildActivity(AdultAuthActivity::class.java, agreementAsked.intent).setup().get()
    agreement.findViewById<CheckBox>(R.id.cb_agreement).performClick()
    tap(agreement.window.decorView, "확인")
    shadowOf(identity).receiveResult(agreementAsked.intent, shadowOf(agreement).resultCode, null)
    (shadowOf(viewsOf<WebView>(identity.window.decorView).single()).getJavascriptInterface("SKB_SmartPlus_JSI") as IdentityVerifyWebInterface)
        .bpn_setIdentityVerfResult("""{"result":true,"adult":true,"age":"46","ci":"SG9uZzE5ODAwMTAxMDEwMTIzNA==","birthDay":"19800101","A_name":"Hong","phoneNo":"01012345678","gender":"0"}""")
    return identity
}

/**
 * The payment page the app [asked] for, as its script runs when Pay is pressed: the page loaded is one whose script answers
 * unpaid, and its answer and close reach the app through the page's bridge. The page, closed.
 */
fun payUnpaid(asked: Intent?): PurchaseWebViewActivity {
    assertEquals(PurchaseWebViewActivity::class.java.name, asked?.component?.className)
    val payment = Robolectric.buildActivity(PurchaseWebViewActivity::class.java, asked).setup().get()
    val web = payment.findViewById<WebView>(R.id.wv_purchase)
    assertTrue(URL(shadowOf(web).lastLoadedUrl).readText().contains("bpn_setPurchaseResult(JSON.stringify({result: \"false\""))
    val bridge = shadowOf(web).getJavascriptInterface("SKB_SmartPlus_JSI") as PurchaseWebInterface
    bridge.bpn_setPurchaseResult("{\"result\":\"false\",\"pid\":\"\"}")
    bridge.bpn_closeWebView()
    assertTrue(payment.isFinishing)
    return payment
}

/** The user's finger on [view] along [points] (x, y), [stepMs] apart, as the touch screen delivers it: down at the first, up at the last. */
fun fingerAlong(view: View, points: List<Pair<Float, Float>>, stepMs: Long) {
    val down = SystemClock.uptimeMillis()
    points.forEachIndexed { i, (x, y) ->
        val action = when (i) { 0 -> MotionEvent.ACTION_DOWN; points.lastIndex -> MotionEvent.ACTION_UP; else -> MotionEvent.ACTION_MOVE }
        view.dispatchTouchEvent(MotionEvent.obtain(down, down + stepMs * i, action, x, y, 0))
    }
}

/** The user closes the home's coach mark where a start shows it over the main screen. */
fun closeCoachMark(main: Activity) {
    main.findViewById<View>(R.id.home_mark_viewpager)?.takeIf { it.isShown }?.let { tap(it, "닫기") }
}

/** A link handed to EntryActivity as a browser or a push would; what it starts goes to the running main screen [main]. */
fun follow(main: ActivityController<MainContainerActivity>, url: String) {
    val entry = Robolectric.buildActivity(EntryActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse(url))).setup().get()
    shadowOf(entry).nextStartedActivity?.let { main.newIntent(it) } // a menu link is posted to the running screen, starting nothing
    shadowOf(Looper.getMainLooper()).idle()
}

/** The views of type T under [view], in layout order. */
inline fun <reified T : View> viewsOf(view: View): List<T> = allViews(view).filterIsInstance<T>()

/** The descriptions of the pictures shown under [view]: a card's poster is described by its content's title. */
fun posters(view: View) = viewsOf<ImageView>(view).filter { it.isShown }.mapNotNull { it.contentDescription?.toString() }

fun allViews(view: View): List<View> =
    listOf(view) + if (view is ViewGroup) (0 until view.childCount).flatMap { allViews(view.getChildAt(it)) } else emptyList()

/**
 * A test's backend stand-in (the app pointed at it) and the main screen it starts; after the test the
 * screen is closed (it leaves the app's EventBus), the phone unpaired and the stand-in stopped.
 */
open class StandIn : ExternalResource() {
    lateinit var server: BackendServer
    private var main: ActivityController<MainContainerActivity>? = null

    override fun before() {
        server = BackendServer.start(0)
        useStandIn(server)
    }

    fun mainScreen(intent: android.content.Intent? = null): MainContainerActivity = Robolectric.buildActivity(MainContainerActivity::class.java, intent).setup().also { main = it }.get().also(::closeCoachMark)

    /** From the app's start: the Category tab, then its menu [menu]. */
    fun tapCategoryMenu(menu: String): MainContainerActivity {
        val main = mainScreen()
        val screen = main.window.decorView
        idleUntil("the tabs", Duration.ofMillis(100)) { "Category" in visibleTexts(screen) }
        tap(main.findViewById<ViewGroup>(R.id.bottom_container), "Category")
        idleUntil("the categories", Duration.ofMillis(100)) { visibleTexts(screen).containsAll(listOf("Genres", menu)) }
        tap(screen, menu)
        return main
    }

    /** A link to the main screen this rule started (see the top-level [follow]). */
    fun follow(url: String) = follow(main!!, url)

    override fun after() {
        main?.pause()?.stop()?.destroy()
        NPSManager.unPairing()
        NPSManager.releaseNPSData()
        MenuManager.sharedMenuManager.gnbIndex = 0 // the menu singleton outlives the test: the next main screen starts on Home again
        server.stop()
    }
}

/** The user allows the microphone the app asks for, and says [text] to the recogniser the voice search page starts. */
fun allowMicrophoneAndSay(main: Activity, text: String) {
    idleUntil("the microphone asked for") { shadowOf(main).lastRequestedPermission != null }
    val asked = shadowOf(main).lastRequestedPermission
    assertTrue(Manifest.permission.RECORD_AUDIO in asked.requestedPermissions)
    shadowOf(main.application).grantPermissions(*asked.requestedPermissions)
    main.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, IntArray(asked.requestedPermissions.size))
    idleUntil("the voice search page") { ShadowSpeechRecognizer.getLatestSpeechRecognizer() != null }
    shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer()).triggerOnResults(Bundle().apply {
        putStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION, arrayListOf(text))
    })
}

/**
 * A later start from the launcher (the first run behind, the phone permissions granted, a pairing made before kept):
 * the intro runs its chain, and the main screen's intent that it starts is returned. With [afterUpdate], it is the
 * first start after the app was updated from a version before 4.7.0.
 */
fun startAgainFromLauncher(afterUpdate: Boolean = false): Intent {
    val app = RuntimeEnvironment.getApplication()
    for (done in listOf("TYPE_BOOLEAN_SHOW_AUTHORITY_POPUP", "TYPE_BOOLEAN_CHECKED_BEGINNERS_GUIDE")) SharedPrefUtil.putValue(app, done, true)
    for (first in listOf("TYPE_BOOLEAN_IS_FIRST", "TYPE_BOOLEAN_IS_FIRST_EXECUTE_AFTER_470")) SharedPrefUtil.putValue(app, first, false)
    if (afterUpdate) SharedPrefUtil.putValue(app, "TYPE_BOOLEAN_IS_FIRST_EXECUTE_AFTER_470", true)
    shadowOf(app.packageManager).setInstallSourceInfo(app.packageName, "com.android.vending", "com.android.vending") // from the store, as on a phone
    shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_NUMBERS, Manifest.permission.READ_PHONE_STATE)
    startNewProcess() // the app is started anew: its start loads what was saved
    val intro = Robolectric.buildActivity(IntroActivity::class.java, app.packageManager.getLaunchIntentForPackage(app.packageName)).setup()
    idleUntil("the main screen started", Duration.ofMillis(100)) { shadowOf(intro.get()).peekNextStartedActivity() != null }
    val started = shadowOf(intro.get()).nextStartedActivity
    if (intro.get().isFinishing) intro.destroy() // the system ends the intro that finished
    assertEquals(MainContainerActivity::class.java.name, started.component?.className)
    return started
}

/**
 * The app's memory as a new process of it begins (what it saved stays): no relay session, no pairing or profile loaded
 * yet (its start loads them), no remote control session.
 */
fun startNewProcess() {
    fun fresh(holder: Class<*>, field: String, value: Any?) = holder.getDeclaredField(field).apply { isAccessible = true }.set(null, value)
    NPSManager.releaseNPSData()
    for (loaded in listOf("mStbId", "mPairingId", "mUserName", "mMacAddress", "mModelName", "mStbUiVersion", "mStbPatchVersion",
            "mStbSrcAgentVersion", "mTerminatedStbId", "mUserInfo")) fresh(NPSManager::class.java, loaded, null)
    fresh(NPSManager::class.java, "mPairingType", NPSManager.PAIRING_TYPE.NONE)
    fresh(ProfileManager::class.java, "myProfile", null)
    fresh(ProfileManager::class.java, "defaultStbProfileId", "")
    fresh(ProfileManager::class.java, "isAlreadyShownPushAgreementPopup", true)
    fresh(RemoconWorker::class.java, "instance", null)
}
