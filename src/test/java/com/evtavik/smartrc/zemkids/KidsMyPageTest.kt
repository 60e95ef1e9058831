package com.evtavik.smartrc.zemkids

import android.widget.EditText
import com.evtavik.smartrc.pairWithStandInBox
import com.evtavik.smartrc.tap
import com.evtavik.smartrc.find
import com.evtavik.smartrc.R
import com.evtavik.smartrc.zemkids.main.ZemMainActivity
import com.evtavik.smartrc.zemkids.media.ZemMediaActivity
import com.evtavik.smartrc.zemkids.my.ZemMyMainActivity
import com.evtavik.smartrc.zemkids.my.diagnostic.ZemDiagnosticActivity
import com.evtavik.smartrc.zemkids.my.monthreport.ZemMyMonthReportActivity
import com.evtavik.smartrc.zemkids.my.report.ZemMyReportActivity
import com.evtavik.smartrc.zemkids.my.watchmanagement.WatchExpiryActivity
import com.evtavik.smartrc.zemkids.my.watchmanagement.WatchManagementActivity
import com.evtavik.smartrc.zemkids.popup.DiagnosticEndPopup
import com.evtavik.smartrc.zemkids.my.profile.manager.ZemMyProfileManagerActivity
import com.evtavik.smartrc.zemkids.my.profile.register.ZemMyProfileRegisterActivity
import android.app.Dialog
import android.view.View
import android.widget.TextView
import com.evtavik.smartrc.util.SharedPrefUtil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.robolectric.shadows.ShadowDialog
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController

/** Job 27: the kids my page of a paired phone. */
@RunWith(RobolectricTestRunner::class)
class KidsMyPageTest {
    @get:Rule
    val standIn = KidsStandIn()
    private val server get() = standIn.server

    @Before
    fun setUp() {
        pairWithStandInBox(server)
    }

    /** With no profile chosen the home sends the parent to the profile manager: a profile is chosen, one registered (with a character picked) and one edited. */
    @Test
    fun profilesAreChosenRegisteredAndEdited() {
        val kids = openKidsHome()
        tapOnDialog(RuntimeEnvironment.getApplication().getString(R.string.player_popup_ok))
        val screen = Robolectric.buildActivity(ZemMyProfileManagerActivity::class.java, shadowOf(kids).nextStartedActivity).setup()
        val manager = screen.get()
        manager.waitFor("Kid")
        manager.tap(RuntimeEnvironment.getApplication().getString(R.string.zem_profile_modify))
        next(manager, ZemMyProfileRegisterActivity::class.java).save("Kiki")
        screen.pause().resume() // back on the list
        manager.waitFor("Kiki")
        manager.tap(RuntimeEnvironment.getApplication().getString(R.string.zem_my_profile_register))
        val register = next(manager, ZemMyProfileRegisterActivity::class.java)
        // a character picked in its popup and confirmed becomes the new profile's picture
        val picture = register.findViewById<android.widget.ImageView>(R.id.layout_character_img)
        val before = shadowOf(picture.drawable).createdFromResId
        picture.performClick()
        tapOnDialog("Character 2")
        tapOnDialog(RuntimeEnvironment.getApplication().getString(R.string.confirm))
        assertTrue("the picture after the confirmed pick", shadowOf(picture.drawable).createdFromResId != before)
        register.save("Robin")
        screen.pause().resume()
        manager.waitFor("Robin")
    }

    /** Once the profile manager has shown the representative profile, the profile button opens the my page with its tabs and the child's study report. */
    @Test
    fun myPageShowsTabsAndStudyReport() {
        val my = openMyPage(openKidsHome()).get()
        my.waitFor("Children") // the my-page tabs from the kids menus
        my.waitFor("English") // the study tab's report of the child
    }

    /** The study tab's monthly report opens the month report with the replacement's numbers for the child's month. */
    @Test
    fun monthReportShowsTheMonth() {
        val my = openMyPage(openKidsHome()).get()
        val month = java.time.LocalDate.now().monthValue
        my.studyItem(1).performClick() // the monthly report item
        val report = next(my, ZemMyMonthReportActivity::class.java)
        report.waitFor(app.getString(R.string.zem_my_recommend_mm, month, 24)) // the English menu's two 12-minute videos
        report.waitFor("0 videos") // the English videos watched this month
    }

    /** On the month report, the stories tab chosen, another month shows that month's stories numbers, not the English ones. */
    @Test
    fun monthReportKeepsTheTabOnAnotherMonth() {
        val my = openMyPage(openKidsHome()).get()
        val month = java.time.LocalDate.now().monthValue
        my.studyItem(1).performClick()
        val report = next(my, ZemMyMonthReportActivity::class.java)
        report.waitFor(app.getString(R.string.zem_my_recommend_mm, month, 24))
        report.tap("동화") // the stories tab
        report.waitFor(app.getString(R.string.zem_my_recommend_mm, month, 12)) // the Stories menu's one 12-minute video
        report.mBinding.ivPrevMonth.performClick()
        report.waitFor(app.getString(R.string.zem_my_recommend_mm, if (month == 1) 12 else month - 1, 12))
    }

    /**
     * The English report's test button runs the English diagnosis: its questions one by one, each answer passing on, and
     * the report then shows the result; back on the my page, its report card shows the child's and the peers' levels.
     */
    @Test
    fun diagnosticQuestionsAreAnswered() {
        val page = openMyPage(openKidsHome())
        val my = page.get()
        my.studyItem(0).performClick() // the diagnosis report item, English first
        val screen = Robolectric.buildActivity(ZemMyReportActivity::class.java, shadowOf(my).nextStartedActivity).setup()
        screen.get().tap(app.getString(R.string.zem_access_level_test_start))
        val test = next(screen.get(), ZemDiagnosticActivity::class.java)
        test.tap("Level 1-2")
        answer(test, "Which one is an apple?" to "1", "How many cats?" to "2", "Pick the colour red." to "1")
        screen.pause().resume()
        screen.get().waitFor("3 / 3") // all three right
        screen.get().finish()
        page.pause().resume() // back on the my page
        my.waitForTexts("the child's and the peers' levels") { shown -> shown.count { it.matches(Regex("Level [1-8]")) } == 2 }
    }

    /**
     * The report's development tab, with no reading test taken, offers the test: an area's button runs that area's
     * test, and back on the report that area shows the child's result and the day (as the app writes dates), the other
     * areas still untaken; a second area's test taken, that area's detail shows its score, and back on the my page its
     * report card shows the newest day.
     */
    @Test
    fun developmentAreasShowTheReadingTest() {
        val page = openMyPage(openKidsHome())
        val my = page.get()
        my.studyItem(0).performClick()
        val screen = Robolectric.buildActivity(ZemMyReportActivity::class.java, shadowOf(my).nextStartedActivity).setup()
        val report = screen.get()
        report.tap(app.getString(R.string.zem_my_report_detail_tab2))
        val results = listOf(R.id.btn_sports_devlop_result, R.id.btn_language_develop_result, R.id.btn_reco_develop_result,
            R.id.btn_social_develop_result, R.id.btn_self_behavior_develop_result).map { report.findViewById<TextView>(it) }
        idleUntil("the development report's answer") { results[0].visibility == View.GONE } // no area has a result yet
        report.tap(app.getString(R.string.zem_my_report_detail2_btn))
        fun takeTest(area: Int, question: Pair<String, String>) {
            report.tap(app.getString(area))
            idleUntil("the reading test started") { shadowOf(report).peekNextStartedActivity() != null }
            answer(next(report, ZemDiagnosticActivity::class.java), question)
            screen.pause().resume()
        }
        takeTest(R.string.zem_my_report_detail_title1, "Who helped the little robot?" to "2")
        val today = java.time.LocalDate.now().format(java.time.format.DateTimeFormatter.ofPattern("yyyy.MM.dd"))
        idleUntil("the first area's result") { results[0].text.toString() == "1 correct $today" }
        assertEquals(listOf(View.GONE, View.GONE, View.GONE, View.GONE), results.drop(1).map { it.visibility })
        takeTest(R.string.zem_my_report_detail_title2, "What does the robot say first?" to "2")
        idleUntil("the second area's result") { results[1].text.toString() == "0 correct $today" }
        report.tap(app.getString(R.string.zem_my_report_detail_title2)) // the area's detail, with its graph bars
        report.waitFor("0 / 1")
        report.finish()
        page.pause().resume() // back on the my page
        my.waitFor(app.getString(R.string.zem_my_report_date, today))
    }

    /**
     * From the launcher, with the kids end-auth setting on: the profile manager that the kids home sends the parent to
     * starts the kids home again on back, and leaving it with the parent password leaves no kids home behind.
     */
    @Test
    fun leavingKidsLeavesNoKidsHome() {
        SharedPrefUtil.putValue(app, "TYPE_BOOLEAN_IS_ZEM_KIDS_END_AUTH", true)
        val screen = openKidsFromLauncher()
        tapOnDialog(app.getString(R.string.player_popup_ok))
        val manager = next(screen.get(), ZemMyProfileManagerActivity::class.java)
        manager.waitFor("Kid")
        val kids = startKidsHome(manager, screen)
        passwordPopup(kids).apply { findViewById<EditText>(R.id.et_input_password).setText("0000") }.findViewById<View>(R.id.bt_right).performClick()
        idleUntil("the kids home closing") { kids.isFinishing }
        assertTrue(screen.get().isFinishing) // the kids home first opened
    }

    /** Answers the test's questions in turn; back closes its end popup, and the test with it. */
    private fun answer(test: ZemDiagnosticActivity, vararg questions: Pair<String, String>) {
        for ((question, answer) in questions) {
            test.waitFor(question)
            test.tap(answer)
            test.tap("Next")
        }
        var end: Dialog? = null
        idleUntil("the end popup") { end = ShadowDialog.getShownDialogs().lastOrNull { it is DiagnosticEndPopup && it.isShowing }; end != null }
        end!!.cancel()
        idleUntil("the test closing") { test.isFinishing }
    }

    /**
     * From the launcher: a play-count limit set on the my page's watch limits lets a kids home card open its episode
     * that many times, then shows the expiry screen.
     */
    @Test
    fun watchLimitTakesEffect() {
        val screen = openKidsFromLauncher()
        val kids = screen.get()
        val my = openMyPage(kids).get()
        my.tap("Children")
        my.tap("Watch limits")
        val limits = next(my, WatchManagementActivity::class.java)
        limits.tap(app.getString(R.string.zem_number_management))
        limits.tap(app.getString(R.string.zem_watch_limit_10)) // ten plays
        limits.tap(app.getString(R.string.confirm))
        tap(ShadowDialog.getLatestDialog().window!!.decorView, app.getString(R.string.confirm)) // the setting-complete popup
        idleUntil("the limits stored") { limits.isFinishing }
        my.finish()
        screen.pause().resume() // back on the kids home
        repeat(10) {
            kids.tapCard(2)
            assertEquals(ZemMediaActivity::class.java.name, shadowOf(kids).nextStartedActivity.component?.className)
        }
        kids.tapCard(2)
        next(kids, WatchExpiryActivity::class.java).waitFor(app.getString(R.string.zem_watch_expiry_message))
    }

    private val app get() = RuntimeEnvironment.getApplication()

    /** The my page as the profile button opens it, once the profile manager has shown the representative profile. */
    private fun openMyPage(kids: ZemMainActivity): ActivityController<ZemMyMainActivity> {
        tapOnDialog(app.getString(R.string.player_popup_ok))
        next(kids, ZemMyProfileManagerActivity::class.java).waitFor("Kid") // the only profile, shown as the representative one
        return kids.openMyPage()
    }

    /**
     * From the launcher, with the kids end-auth setting on, leaving the kids section asks the box's password: a wrong one
     * keeps it open, saying the password is wrong; the right one closes it.
     */
    @Test
    fun exitAsksThePassword() {
        SharedPrefUtil.putValue(RuntimeEnvironment.getApplication(), "TYPE_BOOLEAN_IS_ZEM_KIDS_END_AUTH", true)
        val kids = openKidsFromLauncher().get()
        val popup = passwordPopup(kids)
        val field = popup.findViewById<EditText>(R.id.et_input_password)
        for (password in listOf("1234", "0000")) {
            field.setText(password.dropLast(1) + "9") // a slip on the last digit, taken back by the delete key beside the digits
            tap(popup.window!!.decorView, app.getString(R.string.remove))
            field.append(password.takeLast(1))
            popup.findViewById<View>(R.id.bt_right).performClick()
            val right = password == "0000"
            val wrong = { find(popup.window!!.decorView, "Wrong password") != null } // the popup's message
            idleUntil(if (right) "the kids home closing" else "\"Wrong password\"") { if (right) kids.isFinishing else wrong() } // the box's answer
            assertEquals(password, right, kids.isFinishing)
            assertEquals(password, !right, wrong())
        }
    }

    /** The password popup that the kids home's exit button shows. */
    private fun passwordPopup(kids: ZemMainActivity): Dialog {
        kids.tapControl(app.getString(R.string.zem_exit)) // the header's exit button
        var popup: Dialog? = null
        idleUntil("the password popup") { popup = ShadowDialog.getShownDialogs().lastOrNull { it.isShowing && it.findViewById<View>(R.id.et_input_password) != null }; popup != null }
        return popup!!
    }
}
