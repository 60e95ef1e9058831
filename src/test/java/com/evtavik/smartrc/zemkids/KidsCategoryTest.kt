package com.evtavik.smartrc.zemkids

import com.evtavik.smartrc.R
import com.evtavik.smartrc.pairWithStandInBox
import com.evtavik.smartrc.find
import com.evtavik.smartrc.fingerAlong
import com.evtavik.smartrc.tap
import com.evtavik.smartrc.verifyAnAdult
import com.evtavik.smartrc.zemkids.my.profile.manager.ZemMyProfileManagerActivity
import com.evtavik.smartrc.zemkids.detail.ZemDetailActivity
import com.evtavik.smartrc.zemkids.media.ZemMediaActivity
import com.evtavik.smartrc.zemkids.main.ZemMainActivity
import com.evtavik.smartrc.zemkids.detail.viewall.ZemDetailViewAllActivity
import com.evtavik.smartrc.zemkids.my.profile.register.ZemMyProfileRegisterActivity
import com.evtavik.smartrc.zemkids.ui.picker.NumberPicker
import android.os.Looper
import com.google.gson.JsonParser
import java.net.URL
import android.view.View
import android.widget.TextView
import java.time.Duration
import java.util.Calendar
import kotlin.math.sign
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Job 24: a kids category GNB opens a category and its tabs, each with the catalogue's items, and a tab's view-all. */
@RunWith(RobolectricTestRunner::class)
class KidsCategoryTest {
    @get:Rule
    val standIn = KidsStandIn()
    private val server get() = standIn.server

    @Test
    fun categoryAndItsTabsShowItems() {
        val kids = openKidsHome()
        kids.tap("Play")
        kids.tapControl("Robot friends") // the Play menu's entry
        val detail = next(kids, ZemDetailActivity::class.java)
        detail.waitForTexts("the cards of episodes 1 and 2, with their titles") { "1 회 Little Robot 1" in it && "2 회 Little Robot 2" in it }
        assertNull("the top button before any scroll", find(detail.window.decorView, app.getString(R.string.search_go_to_top)))
        detail.tap("Robot songs")
        detail.waitForTexts("the card of episode 2 alone") { "1 회 Little Robot 1" !in it && "2 회 Little Robot 2" in it }
    }

    /** With banners on for Play (the GNB answer's bnr_use_yn "Y") and no event running (a successful answer listing none), Play still shows its entries. */
    @Test
    fun categoryWithBannersOnAndNoEventShowsItsEntries() {
        server.mount("/euxp/v5/menu/gnbBlock/mobilebtv") { ex ->
            val answer = JsonParser.parseString(URL(server.baseUrl() + ex.requestURI.toString().substring(1).replace("/mobilebtv", "//mobilebtv")).readText()).asJsonObject
            answer.getAsJsonArray("gnbs").map { it.asJsonObject }.filter { it.get("kidsz_gnb_cd")?.asString == "02" }.forEach { it.addProperty("bnr_use_yn", "Y") }
            val bytes = answer.toString().toByteArray()
            ex.sendResponseHeaders(200, bytes.size.toLong())
            ex.responseBody.use { it.write(bytes) }
        }
        val kids = openKidsHome()
        kids.tap("Play")
        kids.waitFor("Robot friends")
    }

    /** The Play menu's kids pack entry opens the pack's page with the episodes of its block. */
    @Test
    fun kidsPackPageShowsItsBlocks() {
        val kids = openKidsHome()
        kids.tap("Play")
        kids.tap("In the kids pack")
        next(kids, ZemDetailActivity::class.java).waitForTexts("the pack's two episodes") { "1 회 Little Robot 1" in it && "2 회 Little Robot 2" in it }
    }

    /**
     * With the child's profile chosen, a study card of the kids home opens the study menu's page, titled, with its tab
     * and the menu's episodes (the recommendation KES gives the tab), and an episode's card opens its kids synopsis.
     */
    @Test
    fun studyCardOpensItsPage() {
        val kids = kidsHomeWithProfile()
        kids.tap("English")
        val page = next(kids, ZemDetailActivity::class.java)
        page.waitForTexts("the English page's title and tab") { "English" in it && "Recommended" in it }
        page.tap("Little Robot") // the card of the menu's first episode, described by its title
        next(page, ZemMediaActivity::class.java).waitFor("Little Robot 1")
    }

    /** With the child's profile chosen (as a paired phone's kids home asks), a category tab's view-all lists the block's episodes. */
    @Test
    fun categoryViewAllShowsItsItems() {
        val kids = kidsHomeWithProfile()
        kids.tap("Play")
        kids.tap("Robot friends")
        val detail = next(kids, ZemDetailActivity::class.java)
        detail.tap("View all")
        next(detail, ZemDetailViewAllActivity::class.java).waitForTexts("the block's two episodes, with their titles") { "1 회 Little Robot 1" in it && "2 회 Little Robot 2" in it }
    }

    /**
     * The kids home follows the child's age as the parent sets Kid's birth in the profile manager: 12 years back (the
     * catalogue's Kid, born 2019, is younger) the home shows the new age, and Creative play leaves its learning row; then
     * 7 years back (6 or 7 by the month), set from the my page's profile management once the parent is verified as an
     * adult, the row holds all three study menus again.
     */
    @Test
    fun learningRowFollowsTheAgeTheParentSets() {
        pairWithStandInBox(server)
        val home = openKidsFromLauncher()
        tapOnDialog(app.getString(R.string.player_popup_ok))
        val manager = next(home.get(), ZemMyProfileManagerActivity::class.java)
        val age = setBirth(manager, 12)
        val kids = startKidsHome(manager, home)
        kids.waitForTexts("Kid's age, $age, in the header, and a learning row without Creative play") { kids.findViewById<TextView>(R.id.tv_profile_age).text.toString() == "${age}세" && "'Kid'님에게 필요한 learning" in it && "Stories" in it && "Creative play" !in it }

        val my = kids.openMyPage().get()
        my.tap(app.getString(R.string.zem_access_profile_manage_button)) // the profile management button
        verifyAnAdult(shadowOf(my).nextStartedActivity) // the parent, an adult
        tapOnDialog("확인") // "adult verification done"
        val again = next(my, ZemMyProfileManagerActivity::class.java)
        setBirth(again, 7)
        again.onBackPressed()
        startKidsHome(my, home).waitForTexts("the learning row of Kid, 6 or 7: all three study menus") { "'Kid'님에게 필요한 learning" in it && listOf("English", "Stories", "Creative play").all(it::contains) }
    }

    /**
     * The parent sets Kid's birth [yearsBack] years back on the profile [manager]'s edit screen (its month kept) and saves
     * it; Kid's age then, in full years.
     */
    private fun setBirth(manager: ZemMyProfileManagerActivity, yearsBack: Int): Int {
        manager.tap(app.getString(R.string.zem_profile_modify))
        val register = next(manager, ZemMyProfileRegisterActivity::class.java)
        register.findViewById<View>(R.id.layout_birth).performClick()
        val picker = ShadowDialog.getLatestDialog()
        val years = picker.findViewById<NumberPicker>(R.id.picker_left)
        val born = Calendar.getInstance().get(Calendar.YEAR) - yearsBack
        repeat(20) { val off = years.getSelectedItem() - born; if (off != 0) drag(years, off.sign * years.height / 5f) } // a row at a time, towards the year
        assertEquals(born, years.getSelectedItem())
        tap(picker.window!!.decorView, app.getString(R.string.confirm)) // the picker's confirm button
        val month = register.findViewById<TextView>(R.id.tv_month).text.toString().toInt()
        register.save("Kid")
        return if (month > Calendar.getInstance().get(Calendar.MONTH) + 1) yearsBack - 1 else yearsBack
    }

    /** A finger's slow drag of [dy] pixels down the picker (up if negative), which then settles on a row. */
    private fun drag(picker: View, dy: Float) {
        fingerAlong(picker, listOf(10f to 10f, 10f to 10f + dy, 10f to 10f + dy), 200)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
    }

    private val app get() = RuntimeEnvironment.getApplication()

    /** The kids home of a paired phone, once the profile manager it sends the parent to has shown the child's profile as the chosen one. */
    private fun kidsHomeWithProfile(): ZemMainActivity {
        pairWithStandInBox(server)
        val kids = openKidsHome()
        tapOnDialog(RuntimeEnvironment.getApplication().getString(R.string.player_popup_ok))
        next(kids, ZemMyProfileManagerActivity::class.java).waitFor("Kid")
        return kids
    }
}
