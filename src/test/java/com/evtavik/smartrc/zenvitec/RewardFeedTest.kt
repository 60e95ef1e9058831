/*
 * Drives the reward feed's entry from a paired main screen and checks each step in turn. The test
 * waits for the quick menu label, taps it, then walks two dialogs in a fixed order, terms first
 * and consent second, each picked from Robolectric's shown dialogs by type, by showing state and
 * by the screen that made it. Once consent is confirmed, the main screen records a start of the
 * feed activity, which the test builds itself from that intent. It then checks the profile handed
 * to BuzzAdBenefit, the feed's header and reward layout, and the inquiry dialog the feed opens.
 */
package com.evtavik.smartrc.zenvitec

import android.app.Activity
import android.app.Dialog
import android.content.ContextWrapper
import android.view.View
import com.evtavik.smartrc.R
import com.evtavik.smartrc.StandIn
import com.evtavik.smartrc.idleUntil
import com.evtavik.smartrc.pairWithStandInBox
import com.evtavik.smartrc.tap
import com.evtavik.smartrc.visibleTexts
import com.zenvitec.buzzad.benefit.BuzzAdBenefit
import com.zenvitec.buzzad.benefit.core.models.UserProfile
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * Job 20: the home quick menu's charge station shows the reward terms over the user-info consent;
 * once consented, the feed opens with the user's birth year and gender from the relay, its header,
 * and its inquiry button's dialog.
 */
@RunWith(RobolectricTestRunner::class)
class RewardFeedTest {
    @get:Rule
    val standIn = StandIn()

    @Test
    fun feedOpensAfterTermsAndConsentWithTheUsersBirthYear() {
        // Pairing happens before the main screen is built, so that screen starts out paired.
        pairWithStandInBox(standIn.server)
        val main = standIn.mainScreen()
        idleUntil("the home quick menu") { "충전소" in visibleTexts(main.window.decorView) }
        tap(main.window.decorView, "충전소")

        // single fails on zero or on more than one match, and on(it, main) keeps out dialogs made
        // by main screens from other tests.
        val terms = ShadowDialog.getShownDialogs().single { it is ZenvitecTermsDialog && it.isShowing && on(it, main) }
        assertTrue(main.getString(R.string.zenvitec_terms_title) in visibleTexts(terms.window!!.decorView))
        tap(terms.window!!.decorView, main.getString(R.string.mainscreen_confirm))
        // Confirming the terms must hide them before the consent dialog is looked up.
        assertFalse(terms.isShowing)
        val consent = ShadowDialog.getShownDialogs().single { it is InformationUserDialog && it.isShowing && on(it, main) }.window!!.decorView
        tap(consent, main.getString(R.string.zenvitec_consent_agree))
        tap(consent, main.getString(R.string.mainscreen_confirm))
        // peek leaves the started intent in place, so the build below can still take it with
        // nextStartedActivity.
        idleUntil("the feed started") { shadowOf(main).peekNextStartedActivity() != null }

        val feed = Robolectric.buildActivity(ZenvitecFeedActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        assertEquals(1980, BuzzAdBenefit.getUserProfile().birthYear)
        assertEquals(UserProfile.Gender.MALE, BuzzAdBenefit.getUserProfile().gender)
        assertTrue(main.getString(R.string.zenvitec_title) in visibleTexts(feed.window.decorView))
        assertTrue(feed.findViewById<View>(R.id.rewardLayout) != null)

        // The view tagged "13" is clicked, and the latest dialog afterwards is taken to be the
        // inquiry dialog.
        feed.window.decorView.findViewWithTag<View>("13").performClick()
        val inquiry = ShadowDialog.getLatestDialog().window!!.decorView
        assertTrue(main.getString(R.string.zenvitec_b_cash_question_title) in visibleTexts(inquiry))
        tap(inquiry, main.getString(R.string.zenvitec_b_cash_inquire))
        // The inquire button closes the dialog it sits on.
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
    }

    /** Whether the dialog was made on [screen] (other tests' main screens also take the app's messages). */
    private fun on(dialog: Dialog, screen: Activity) = generateSequence(dialog.context) { (it as? ContextWrapper)?.baseContext }.any { it === screen }
}
