package com.evtavik.smartrc.zemkids

import android.Manifest
import android.net.Uri
import android.webkit.WebView
import com.evtavik.smartrc.StandIn
import com.evtavik.smartrc.viewsOf
import com.evtavik.smartrc.zemkids.search.web.ZemSearchActivity
import com.evtavik.smartrc.zemkids.search.web.ZemVoiceSearchActivity
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Job 26, spoken through the Tyche path: the kids web search page's microphone opens the Tyche voice search, whose SDK
 * streams the microphone to the speech server (the stand-in, reached by the custom server setting); the words the user
 * said go back to the page.
 */
@RunWith(RobolectricTestRunner::class)
class KidsVoiceSearchTest {
    @get:Rule
    val standIn = StandIn()

    @Test
    fun spokenWordsReachTheKidsSearchPage() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_PHONE_NUMBERS)
        val search = Robolectric.buildActivity(ZemSearchActivity::class.java).setup().get()
        val web = viewsOf<WebView>(search.window.decorView).single()
        // the page's microphone link, as the WebView hands it to its client
        shadowOf(web).webViewClient.shouldOverrideUrlLoading(web, "btvplusapp://requestVoiceSearch?jsonParam=" + Uri.encode("{\"transactionId\":7}"))
        idleUntil("the voice search opened") { shadowOf(search).peekNextStartedActivityForResult() != null }
        val asked = shadowOf(search).nextStartedActivityForResult

        standIn.server.speech.say("Little Robot 2")
        val voice = Robolectric.buildActivity(ZemVoiceSearchActivity::class.java, asked.intent).setup()
        idleUntil("the spoken words recognised") { voice.get().isFinishing }
        shadowOf(search).receiveResult(asked.intent, shadowOf(voice.get()).resultCode, shadowOf(voice.get()).resultIntent)
        voice.pause().stop().destroy()
        idleUntil("the words on the page") { shadowOf(web).lastEvaluatedJavascript?.contains("responseVoiceSearch(") == true }
        assertTrue(shadowOf(web).lastEvaluatedJavascript, shadowOf(web).lastEvaluatedJavascript.contains("Little Robot 2"))
    }
}
