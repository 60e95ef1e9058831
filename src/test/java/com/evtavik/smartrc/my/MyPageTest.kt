package com.evtavik.smartrc.my

import android.content.Intent
import android.os.Looper
import android.view.View
import com.evtavik.smartrc.MainContainerActivity
import com.evtavik.smartrc.global.Global
import com.evtavik.smartrc.follow
import com.evtavik.smartrc.pairWithStandInBox
import com.evtavik.smartrc.useStandIn
import com.evtavik.smartrc.idleUntil
import com.evtavik.smartrc.util.SharedPrefUtil
import com.evtavik.smartrc.visibleTexts
import com.evtavik.smartrc.tap
import com.evtavik.smartrc.find
import com.evtavik.smartrc.viewsOf
import com.evtavik.smartrc.my.database.NotiDb
import com.evtavik.smartrc.my.adapter.CouponPointAdapter
import com.evtavik.smartrc.push.fcm.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import org.robolectric.shadows.ShadowDialog
import java.net.URL
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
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
        val (main, page) = myPage()
        idleUntil("the user's name and counts") {
            val texts = visibleTexts(page.requireView())
            "tester" in texts && texts.containsAll(listOf("1", "3000", "5000"))
        }
        assertTrue("a profile without a T ID mapping has no T ID row", "T ID" !in visibleTexts(page.requireView()))

        val entries = mapOf<String, Any>(
            "Coupons " to MyCouponPointActivity::class.java, "Tickets " to MyTicketActivity::class.java,
            "B tv management" to MyBtvManageActivity::class.java, "Recommend a friend" to MyRecommendFriendActivity::class.java,
            "Edit" to MyProfileChangeActivity::class.java, "For You: contents picked for your taste" to com.evtavik.smartrc.my.foryou.ui.activity.ForYouActivity::class.java,
            "Purchases on a former B tv" to "com.evtavik.smartrc.my.subfragment.ClosedStbPurchasedVodInfo",
            "Favourites" to "com.evtavik.smartrc.my.subfragment.MyFavoriteFragment",
            "More" to "com.evtavik.smartrc.my.subfragment.MyRecentWatchFragment",
        )
        for ((label, target) in entries) {
            tap(page.requireView(), label)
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

    /** B tv management: a new nickname typed in its dialog shows on the page and in the replacement; the invite button opens its share sheet; the disconnect confirmed in its popup unpairs, and the My page then offers to connect a box. */
    @Test
    fun btvManagementChangesTheNickname() {
        val (main, page) = myPage()
        tap(page.requireView(), "B tv management")
        val started = shadowOf(main.get()).nextStartedActivity
        val manage = Robolectric.buildActivity(MyBtvManageActivity::class.java, started).setup().get()
        val screen = manage.window.decorView
        idleUntil("the box's nickname") { manage.getString(com.evtavik.smartrc.R.string.my_btv_my_nickname, "Living room TV") in visibleTexts(screen) }
        tap(screen, "Change nickname")
        val dialog = ShadowDialog.getLatestDialog()
        viewsOf<android.widget.EditText>(dialog.window!!.decorView).single().setText("Den")
        tap(dialog.window!!.decorView, "Save")
        idleUntil("the new nickname") { manage.getString(com.evtavik.smartrc.R.string.my_btv_my_nickname, "Den") in visibleTexts(screen) }
        assertTrue(URL(server.baseUrl() + "metv/v5/setting/stbnickname?stb_id=" + java.net.URLEncoder.encode(com.evtavik.smartrc.server.npsv5.NPSManager.getStbId(), "UTF-8")).readText().contains("\"Den\""))
        tap(screen, "Invite family")
        idleUntil("the invite's share sheet") { shadowOf(manage).nextStartedActivity?.action == Intent.ACTION_CHOOSER }
        tap(screen, manage.getString(com.evtavik.smartrc.R.string.my_btv_btn_disconnect))
        val popup = ShadowDialog.getLatestDialog().window!!.decorView
        assertTrue(manage.getString(com.evtavik.smartrc.R.string.my_btv_disconnect_popup_title) in visibleTexts(popup))
        tap(popup, manage.getString(com.evtavik.smartrc.R.string.my_btv_btn_disconnect))
        idleUntil("the box disconnected") { manage.isFinishing }
        shadowOf(main.get()).receiveResult(started, shadowOf(manage).resultCode, null)
        idleUntil("the page unpaired") { "Connect your B tv to see your purchases and points" in visibleTexts(page.requireView()) }
    }

    /** Recommend a friend: sharing a paid content offers the catalogue's benefit; the history lists the user's recommendations from the catalogue, with the one a friend took and the B points it earned. */
    @Test
    fun recommendFriendShowsTheHistory() {
        val (main, page) = myPage()
        tap(page.requireView(), "Favourites")
        val favourites = main.get().currentFragment()!!.requireView()
        idleUntil("the favourite") { find(favourites, "Sea of Stars") != null }
        tap(favourites, "Sea of Stars")
        main.newIntent(shadowOf(main.get()).nextStartedActivity) // the synopsis, through the main screen
        shadowOf(Looper.getMainLooper()).idle()
        val media = Robolectric.buildActivity(com.evtavik.smartrc.media.MediaActivity::class.java, shadowOf(main.get()).nextStartedActivity).setup().get()
        idleUntil("the share button") { find(media.window.decorView, "공유하기") != null }
        tap(media.window.decorView, "공유하기")
        idleUntil("the benefit offered") { ShadowDialog.getLatestDialog()?.let { visibleTexts(it.window!!.decorView).containsAll(listOf("10% 할인 쿠폰", "5% B포인트 적립")) } == true }
        tap(page.requireView(), "Recommend a friend")
        val history = Robolectric.buildActivity(MyRecommendFriendActivity::class.java, shadowOf(main.get()).nextStartedActivity).setup().get()
        val points = history.getString(com.evtavik.smartrc.R.string.my_recommend_friend_point_unit, "250") // 5% of its 5,000 won
        idleUntil("the counts and the friend's row") { visibleTexts(history.window.decorView).containsAll(listOf("2", "1", "2026.11.20", "Sea of Stars", points)) }
    }

    /** For You: the choices list holds the catalogue's choice block; fifteen picks saved are the profile's tastes in the replacement, and the saved message's confirm lists the recommendations. */
    @Test
    fun forYouSavesTheChoices() {
        val (main, page) = myPage()
        tap(page.requireView(), "For You: contents picked for your taste")
        val forYou = Robolectric.buildActivity(com.evtavik.smartrc.my.foryou.ui.activity.ForYouActivity::class.java, shadowOf(main.get()).nextStartedActivity).setup().get()
        val list = { viewsOf<androidx.recyclerview.widget.RecyclerView>(forYou.window.decorView).firstOrNull { it.id == com.evtavik.smartrc.R.id.choice_list } }
        idleUntil("the choices") { (list()?.adapter?.itemCount ?: 0) == 15 }
        for (i in 0 until 15) {
            list()!!.scrollToPosition(i)
            idleUntil("choice $i") { list()!!.findViewHolderForAdapterPosition(i) != null }
            list()!!.findViewHolderForAdapterPosition(i)!!.itemView.findViewById<View>(com.evtavik.smartrc.R.id.choice_container).performClick()
        }
        tap(forYou.window.decorView, forYou.getString(com.evtavik.smartrc.R.string.for_you_choice_save))
        val profile = server.baseUrl() + "read/profile-by-prof?profile_id=" + com.evtavik.smartrc.server.profile.ProfileManager.getProfileId()
        idleUntil("the tastes saved") { URL(profile).readText().contains("\"tst_reg_yn\":\"Y\"") }
        idleUntil("the saved message") { ShadowDialog.getLatestDialog()?.isShowing == true }
        tap(ShadowDialog.getLatestDialog().window!!.decorView, forYou.getString(com.evtavik.smartrc.R.string.confirm))
        idleUntil("the recommendations") { viewsOf<androidx.recyclerview.widget.RecyclerView>(forYou.window.decorView).any { it.id == com.evtavik.smartrc.R.id.rv_for_you_recommend && "Picked for you" in visibleTexts(it) } }
    }

    /** Purchases (rentals), the former box's and oksusu's: each list shows the user's rows from the catalogue; a rental deleted with the purchase password leaves the replacement's list. */
    @Test
    fun purchaseListsShowTheirRows() {
        val (main, page) = myPage()
        for ((entry, title) in listOf("Purchases" to "The Last Lighthouse", "Purchases on a former B tv" to "Night Train to Busan", "oksusu purchases" to "Kimchi Chronicles")) {
            tap(page.requireView(), entry)
            val list = main.get().currentFragment()!!.requireView()
            idleUntil("$title in $entry") { title in visibleTexts(list) }
            if (entry == "Purchases") {
                tap(list, main.get().getString(com.evtavik.smartrc.R.string.my_purchase_edit_rental_list))
                shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100)) // the rows rebound for selection
                tap(list, title) // selects its row
                tap(list, "Delete")
                val password = ShadowDialog.getLatestDialog()
                password.findViewById<android.widget.EditText>(com.evtavik.smartrc.R.id.dialog_input).setText("0000")
                password.findViewById<View>(com.evtavik.smartrc.R.id.dialog_right_button).performClick()
                idleUntil("the rental deleted") { !URL(server.baseUrl() + "metv/v5/purchase/general/mobilebtv").readText().contains("PU0001") }
            }
            main.get().onBackPressed()
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    /** Purchases on a former B tv: an expired rental's poster is washed out with the half-white filter. */
    @Test
    fun expiredRentalPosterIsWashedOut() {
        val (main, page) = myPage()
        tap(page.requireView(), "Purchases on a former B tv")
        val list = main.get().currentFragment()!!.requireView()
        idleUntil("the expired rental") { "Night Train to Busan" in visibleTexts(list) }
        var row = find(list, "Night Train to Busan")!!
        while (row.findViewById<View>(com.evtavik.smartrc.R.id.iv_poster) == null) row = row.parent as View
        val halfWhite = androidx.core.content.ContextCompat.getColor(main.get(), com.evtavik.smartrc.R.color.c_50_white)
        assertEquals(android.graphics.PorterDuffColorFilter(halfWhite, android.graphics.PorterDuff.Mode.SRC_ATOP),
            row.findViewById<android.widget.ImageView>(com.evtavik.smartrc.R.id.iv_poster).colorFilter)
    }

    /** Coupons, B points, B cash, T membership and OK Cashbag: each tab shows the user's rows; a gifticon number registers a coupon and a 16-digit voucher a B point the replacement then lists; the T membership card is deleted; a second OK Cashbag card is made the master card, then deleted. */
    @Test
    fun walletTabsShowTheirRowsAndRegisterACoupon() {
        val (main, page) = myPage()
        tap(page.requireView(), "Coupons ")
        val wallet = Robolectric.buildActivity(MyCouponPointActivity::class.java, shadowOf(main.get()).nextStartedActivity).setup().get()
        val pager = viewsOf<androidx.viewpager2.widget.ViewPager2>(wallet.window.decorView).first()
        for ((tab, row) in listOf(0 to "1,000 won off a movie", 1 to "Welcome B point", 2 to "Event B cash")) {
            pager.setCurrentItem(tab, false)
            idleUntil("$row on tab $tab") { row in visibleTexts(wallet.window.decorView) }
        }
        pager.setCurrentItem(0, false)
        shadowOf(Looper.getMainLooper()).idle()
        tap(wallet.window.decorView, wallet.getString(com.evtavik.smartrc.R.string.str_add_coupon))
        (ShadowDialog.getLatestDialog() as com.evtavik.smartrc.my.popup.CouponRegisterDialog).setCouponNumber("111122223333")
        tap(ShadowDialog.getLatestDialog().window!!.decorView, "Register")
        idleUntil("the registered coupon") { "2,000 won off a series" in visibleTexts(wallet.window.decorView) }
        assertTrue(URL(server.baseUrl() + "eps/v5/coupons").readText().contains("2,000 won off a series"))
        pager.setCurrentItem(1, false) // B points: a number the catalogue doesn't hold is refused, a voucher's registers
        idleUntil("the B point tab") { find(wallet.window.decorView, wallet.getString(com.evtavik.smartrc.R.string.str_add_bpoint)) != null }
        tap(wallet.window.decorView, wallet.getString(com.evtavik.smartrc.R.string.str_add_bpoint))
        val voucher = ShadowDialog.getLatestDialog() as com.evtavik.smartrc.my.popup.CouponRegisterDialog
        voucher.setCouponNumber("1234123412341234")
        tap(voucher.window!!.decorView, "Register")
        idleUntil("the not-correct message") { wallet.getString(com.evtavik.smartrc.R.string.str_bpoint_number_not_correct) in visibleTexts(voucher.window!!.decorView) }
        voucher.setCouponNumber("4444555566667777")
        tap(voucher.window!!.decorView, "Register")
        idleUntil("the registered B point") { "Event B point" in visibleTexts(wallet.window.decorView) }
        pager.setCurrentItem(3, false)
        idleUntil("the T membership card") { "5678" in visibleTexts(wallet.window.decorView) }
        tap(wallet.window.decorView, "Delete card")
        tap(ShadowDialog.getLatestDialog().window!!.decorView, "삭제") // the dialog's delete
        idleUntil("the card deleted") { URL(server.baseUrl() + "eps/v5/universe/membership").readText().contains("\"universe\":null") }
        registerCard(wallet, com.evtavik.smartrc.R.id.iv_card_register_new, "1111", "2222", "3333", "4444", "123456")
        idleUntil("the registered T membership card") { "2222" in visibleTexts(wallet.window.decorView) }
        tap(wallet.window.decorView, wallet.getString(com.evtavik.smartrc.R.string.str_ok_cashbag)) // its OK Cashbag tab
        idleUntil("the OK Cashbag card") { "1,500P" in visibleTexts(wallet.window.decorView) }
        registerCard(wallet, com.evtavik.smartrc.R.id.iv_regist, "9400", "5555", "6666", "7777", "1234")
        idleUntil("the registered OK Cashbag card") { "5555" in visibleTexts(wallet.window.decorView) }
        val cards = viewsOf<androidx.viewpager2.widget.ViewPager2>(wallet.window.decorView).first { it.adapter is com.evtavik.smartrc.my.adapter.OkCashbagAdapter }
        cards.setCurrentItem(1, false) // the new card, made the master card
        idleUntil("its master button") { find(wallet.window.decorView, "Set as main card") != null }
        tap(wallet.window.decorView, "Set as main card")
        tap(ShadowDialog.getLatestDialog().window!!.decorView, "확인") // the dialog's confirm
        idleUntil("the new master card") { URL(server.baseUrl() + "eps/v5/okcashbag").readText().contains("\"ocbMasterSequence\":3") }
        idleUntil("its badge") { viewsOf<View>(wallet.window.decorView).any { it.id == com.evtavik.smartrc.R.id.iv_badge && it.isShown && "5555" in visibleTexts(it.parent as View) } }
        tap(wallet.window.decorView, "Delete this card")
        tap(ShadowDialog.getLatestDialog().window!!.decorView, "삭제")
        idleUntil("the card deleted") { URL(server.baseUrl() + "eps/v5/okcashbag").readText().split("\"cardNo\"").size == 2 }
    }

    /** Other discounts: the tab the user leaves for another is drawn in the regular weight again, so only the chosen tab is bold. */
    @Test
    fun otherDiscountTabLeftIsNoLongerBold() {
        val (main, page) = myPage()
        tap(page.requireView(), "Coupons ")
        val wallet = Robolectric.buildActivity(MyCouponPointActivity::class.java, shadowOf(main.get()).nextStartedActivity).setup().get()
        viewsOf<androidx.viewpager2.widget.ViewPager2>(wallet.window.decorView).first().setCurrentItem(3, false)
        val header = { label: Int -> viewsOf<android.widget.TextView>(wallet.window.decorView).firstOrNull { it.id == com.evtavik.smartrc.R.id.tv_payment_tab_header && it.text == wallet.getString(label) } }
        idleUntil("the T membership tab") { header(com.evtavik.smartrc.R.string.str_t_membership)?.typeface?.isBold == true }
        tap(wallet.window.decorView, wallet.getString(com.evtavik.smartrc.R.string.str_ok_cashbag))
        idleUntil("the OK Cashbag tab chosen") { header(com.evtavik.smartrc.R.string.str_ok_cashbag)!!.typeface.isBold }
        assertFalse(header(com.evtavik.smartrc.R.string.str_t_membership)!!.typeface.isBold)
    }

    /** Taps a card tab's register button, types the card number and password into the register screen and confirms it there. */
    private fun registerCard(wallet: android.app.Activity, button: Int, vararg typed: String) {
        idleUntil("the register button") { viewsOf<View>(wallet.window.decorView).any { it.id == button && it.isShown } }
        viewsOf<View>(wallet.window.decorView).first { it.id == button && it.isShown }.performClick()
        val started = shadowOf(wallet).nextStartedActivity
        val screen = Robolectric.buildActivity(Class.forName(started.component!!.className) as Class<android.app.Activity>, started).setup().get()
        viewsOf<android.widget.EditText>(screen.window.decorView).zip(typed).forEach { (field, text) -> field.setText(text) }
        tap(screen.window.decorView, "Register")
        idleUntil("the card registered") { screen.isFinishing }
        shadowOf(wallet).receiveResult(started, shadowOf(screen).resultCode, shadowOf(screen).resultIntent)
    }

    /** Tickets: the user's monthly ticket and period-limited ticket. */
    @Test
    fun ticketsShowTheUsersTicket() {
        val (main, page) = myPage()
        tap(page.requireView(), "Tickets ")
        val tickets = Robolectric.buildActivity(MyTicketActivity::class.java, shadowOf(main.get()).nextStartedActivity).setup().get()
        val list = viewsOf<androidx.recyclerview.widget.RecyclerView>(tickets.window.decorView).first()
        idleUntil("the tickets") { list.adapter!!.itemCount == 3 && "Kids pack (monthly)" in visibleTexts(list) } // a header and the two
    }

    /** Favourites and recent watch show the user's rows; a favourite's star and a watched row's delete remove them from the replacement. */
    @Test
    fun favouritesAndRecentWatchDeleteARow() {
        val (main, page) = myPage()
        idleUntil("the recent watch row") { visibleTexts(page.requireView()).any { "Harbor Lights 1" in it } }
        tap(page.requireView(), "Favourites")
        val favourites = main.get().currentFragment()!!.requireView()
        idleUntil("two favourites") { viewsOf<android.widget.ImageView>(favourites).count { it.id == com.evtavik.smartrc.R.id.iv_favorite_star } == 2 }
        viewsOf<android.widget.ImageView>(favourites).first { it.id == com.evtavik.smartrc.R.id.iv_favorite_star }.performClick()
        idleUntil("one favourite left") { URL(server.baseUrl() + "metv/v5/bookmark/bookmark/mobilebtv").readText().contains("\"bookmark_tot\":\"1\"") }
        main.get().onBackPressed()
        shadowOf(Looper.getMainLooper()).idle()
        tap(page.requireView(), "More")
        val recent = main.get().currentFragment()!!.requireView()
        idleUntil("the watched row") { visibleTexts(recent).any { "Harbor Lights 1" in it } }
        val buttons = viewsOf<android.widget.ImageView>(recent).filter { it.visibility == View.VISIBLE }
        buttons.firstOrNull { it.id == com.evtavik.smartrc.R.id.delete_vod_item }?.performClick() ?: run { // or through the row's menu
            buttons.first { it.id == com.evtavik.smartrc.R.id.more_vod_item }.performClick()
            shadowOf(Looper.getMainLooper()).idle()
            tap(ShadowDialog.getLatestDialog().window!!.decorView, main.get().getString(com.evtavik.smartrc.R.string.my_recent_watch_delete))
        }
        tap(ShadowDialog.getLatestDialog().window!!.decorView, main.get().getString(com.evtavik.smartrc.R.string.confirm))
        idleUntil("the history emptied") { URL(server.baseUrl() + "metv/v5/watch/season/mobilebtv").readText().contains("\"watch_tot\":\"0\"") }
    }

    /** Notifications: a push message is a row of the notification centre once the user turns notifications on there; tapping it marks it read. */
    @Test
    fun notificationsShowAPushAndATapConsumesIt() {
        val (main, page) = myPage()
        val app = RuntimeEnvironment.getApplication()
        Robolectric.buildService(FirebaseMessagingService::class.java).create().get().onMessageReceived(RemoteMessage.Builder("app@fcm").setData(mapOf(
            "system_data" to """{"hasMore":"N","messageId":"m-1","type":"push","ackUrl":""}""",
            "user_data" to """{"title":"New episode","message":"Harbor Lights 2 is out","notiType":"FCM","msgType":"inform","landingPath":"","destPos":""}""")).build())
        idleUntil("the stored notification") { NotiDb.getInstance(app).getNotiDao().getRecentSince(0).any { it.msgId == "m-1" } }
        tap(page.requireView(), "Notifications")
        val noti = main.get().currentFragment()!!.requireView()
        idleUntil("the turn-on entry") { find(noti, "Turn on notifications") != null }
        tap(noti, "Turn on notifications") // the centre lists nothing until the user agrees
        idleUntil("the notification row") { "New episode" in visibleTexts(noti) }
        tap(noti, "New episode")
        idleUntil("the notification read") { NotiDb.getInstance(app).getNotiDao().getRecentSince(0).single { it.msgId == "m-1" }.read == 1 }
    }

    /** A 16-digit coupon number goes to CBS: one the catalogue doesn't hold is refused with the reason shown in the dialog; the catalogue's registers and the coupon list then shows it. */
    @Test
    fun couponNumberRegistersThroughCbs() {
        val (main, page) = myPage()
        tap(page.requireView(), "Coupons ")
        val wallet = Robolectric.buildActivity(MyCouponPointActivity::class.java, shadowOf(main.get()).nextStartedActivity).setup().get()
        idleUntil("the coupons") { "1,000 won off a movie" in visibleTexts(wallet.window.decorView) }
        tap(wallet.window.decorView, wallet.getString(com.evtavik.smartrc.R.string.str_add_coupon))
        val dialog = ShadowDialog.getLatestDialog() as com.evtavik.smartrc.my.popup.CouponRegisterDialog
        // the dialog's opening asked for the box's service number, which a CBS registration needs; no view shows its answer
        val coupons = viewsOf<androidx.recyclerview.widget.RecyclerView>(wallet.window.decorView).filter { find(it, "1,000 won off a movie") != null }.map { it.adapter }.filterIsInstance<CouponPointAdapter>().single()
        val serviceNumber = CouponPointAdapter::class.java.getDeclaredField("serviceNumber").apply { isAccessible = true }
        idleUntil("the box's service-number check") { (serviceNumber.get(coupons) as String).isNotEmpty() }
        dialog.setCouponNumber("9999888877776666")
        tap(dialog.window!!.decorView, "Register")
        idleUntil("the unknown number's reason") { "This coupon number does not exist." in visibleTexts(dialog.window!!.decorView) }
        dialog.setCouponNumber("1111222233334444")
        tap(dialog.window!!.decorView, "Register")
        idleUntil("the registered coupon") { "3,000 won off a movie" in visibleTexts(wallet.window.decorView) }
    }

    /** A new nickname saved in the profile edit shows in the My page's header when the user comes back. */
    @Test
    fun profileEditShowsTheNewNicknameOnReturn() {
        val (main, page) = myPage()
        idleUntil("the user's name") { "tester" in visibleTexts(page.requireView()) }
        tap(page.requireView(), "Edit")
        val started = shadowOf(main.get()).nextStartedActivity
        val edit = Robolectric.buildActivity(MyProfileChangeActivity::class.java, started).setup().get()
        edit.findViewById<android.widget.EditText>(com.evtavik.smartrc.R.id.et_my_nickname).setText("Grandpa")
        tap(edit.window.decorView, "Save")
        idleUntil("the edit saved") { edit.isFinishing }
        shadowOf(main.get()).receiveResult(started, shadowOf(edit).resultCode, null)
        idleUntil("the new nickname") { "Grandpa" in visibleTexts(page.requireView()) }
    }

    /** In the profile edit, a character picked after the list has scrolled (the picked row's view reused for it) shows its mark. */
    @Test
    fun profileEditMarksACharacterPickedAfterScrolling() {
        val (main, page) = myPage()
        tap(page.requireView(), "Edit")
        val edit = Robolectric.buildActivity(MyProfileChangeActivity::class.java, shadowOf(main.get()).nextStartedActivity).setup().get()
        val list = edit.findViewById<androidx.recyclerview.widget.RecyclerView>(com.evtavik.smartrc.R.id.rv_my_character_list)
        idleUntil("the characters") { list.findViewHolderForAdapterPosition(1) != null }
        val picked = list.findViewHolderForAdapterPosition(1)!!.itemView
        picked.performClick()
        val reusedAt = { (2 until list.adapter!!.itemCount).firstOrNull { list.findViewHolderForAdapterPosition(it)?.itemView === picked } }
        idleUntil("the picked row's view reused") { list.scrollBy(list.width / 8, 0); reusedAt() != null } // the user's swipe along the list
        val reused = reusedAt()
        picked.performClick()
        assertEquals(reused, (list.adapter as com.evtavik.smartrc.my.adapter.ProfileCharacterAdapter).selectedPosition)
        assertEquals(View.VISIBLE, picked.findViewById<View>(com.evtavik.smartrc.R.id.iv_my_profile_character_select).visibility)
    }

    /** "Delete profile" in the profile edit asks the user to confirm the deletion. */
    @Test
    fun profileEditAsksToConfirmTheDeletion() {
        val (main, page) = myPage()
        tap(page.requireView(), "Edit")
        val edit = Robolectric.buildActivity(MyProfileChangeActivity::class.java, shadowOf(main.get()).nextStartedActivity).setup().get()
        tap(edit.window.decorView, "Delete profile")
        idleUntil("the deletion's confirmation") {
            ShadowDialog.getLatestDialog()?.let { it.isShowing && edit.getString(com.evtavik.smartrc.R.string.my_prof_chg_dialog_delete_title) in visibleTexts(it.window!!.decorView) } == true
        }
    }

    /** The profile locked in its edit screen; the edit opened again asks for its password, and a new phone number (the note after the code is sent shown) is saved: the change dialog opened again shows it. */
    @Test
    fun lockedProfileChangesItsPhoneNumber() {
        val (main, page) = myPage()
        tap(page.requireView(), "Edit")
        var started = shadowOf(main.get()).nextStartedActivity
        var edit = Robolectric.buildActivity(MyProfileChangeActivity::class.java, started).setup().get()
        edit.findViewById<View>(com.evtavik.smartrc.R.id.cb_my_lock_setting).performClick()
        idleUntil("the start profile's notice") { ShadowDialog.getLatestDialog()?.isShowing == true }
        tap(ShadowDialog.getLatestDialog().window!!.decorView, "확인")
        shadowOf(Looper.getMainLooper()).idle() // the lock setting drawn
        val lock = ShadowDialog.getLatestDialog().window!!.decorView
        lock.findViewById<android.widget.EditText>(com.evtavik.smartrc.R.id.dialog_first_input).setText("1234")
        lock.findViewById<android.widget.EditText>(com.evtavik.smartrc.R.id.dialog_second_input).setText("1234")
        tap(lock, "I agree to the collection of my phone number")
        typeVerifiedNumber(lock, "01011112222", "Verify")
        tap(lock, edit.getString(com.evtavik.smartrc.R.string.confirm))
        idleUntil("the profile locked") { edit.getString(com.evtavik.smartrc.R.string.my_prof_chg_toast_message_enable_lock) == toast() }
        edit.onBackPressed()
        shadowOf(main.get()).receiveResult(started, shadowOf(edit).resultCode, null)

        tap(page.requireView(), "Edit")
        val password = ShadowDialog.getLatestDialog().window!!.decorView
        password.findViewById<android.widget.EditText>(com.evtavik.smartrc.R.id.first_input).setText("1234")
        tap(password, edit.getString(com.evtavik.smartrc.R.string.confirm))
        idleUntil("the edit opened") { shadowOf(main.get()).peekNextStartedActivity() != null }
        started = shadowOf(main.get()).nextStartedActivity
        edit = Robolectric.buildActivity(MyProfileChangeActivity::class.java, started).setup().get()
        tap(edit.window.decorView, "Change phone number")
        val change = ShadowDialog.getLatestDialog().window!!.decorView
        typeVerifiedNumber(change, "01033334444", null)
        idleUntil("the note after the code is sent") { visibleTexts(change).any { it.startsWith("비밀번호를 잊어버린 경우") } }
        tap(change, edit.getString(com.evtavik.smartrc.R.string.confirm))
        idleUntil("the number changed") { edit.getString(com.evtavik.smartrc.R.string.my_prof_chg_toast_message_success_change_phone_number) == toast() }
        tap(edit.window.decorView, "Change phone number")
        assertTrue("010-33**-44**" in visibleTexts(ShadowDialog.getLatestDialog().window!!.decorView))
    }

    /** The profile locked in its edit screen with the phone number verified before the two passwords are typed: confirm locks it. */
    @Test
    fun lockSettingTakesTheCodeBeforeThePasswords() {
        val (main, page) = myPage()
        tap(page.requireView(), "Edit")
        val edit = Robolectric.buildActivity(MyProfileChangeActivity::class.java, shadowOf(main.get()).nextStartedActivity).setup().get()
        edit.findViewById<View>(com.evtavik.smartrc.R.id.cb_my_lock_setting).performClick()
        idleUntil("the start profile's notice") { ShadowDialog.getLatestDialog()?.isShowing == true }
        tap(ShadowDialog.getLatestDialog().window!!.decorView, "확인")
        shadowOf(Looper.getMainLooper()).idle() // the lock setting drawn
        val lock = ShadowDialog.getLatestDialog().window!!.decorView
        tap(lock, "I agree to the collection of my phone number")
        typeVerifiedNumber(lock, "01011112222", "Verify")
        lock.findViewById<android.widget.EditText>(com.evtavik.smartrc.R.id.dialog_first_input).setText("1234")
        lock.findViewById<android.widget.EditText>(com.evtavik.smartrc.R.id.dialog_second_input).setText("1234")
        tap(lock, edit.getString(com.evtavik.smartrc.R.string.confirm))
        idleUntil("the profile locked") { edit.getString(com.evtavik.smartrc.R.string.my_prof_chg_toast_message_enable_lock) == toast() }
    }

    /** Types a phone number, asks for the code, and types the code the phone received by text message (then taps [verify] when the dialog has one). */
    private fun typeVerifiedNumber(dialog: View, number: String, verify: String?) {
        shadowOf(Looper.getMainLooper()).idle() // the dialog drawn
        dialog.findViewById<android.widget.EditText>(com.evtavik.smartrc.R.id.et_phone_number).setText(number)
        tap(dialog, "Send code")
        // The code field shows once the app has the answer, which the stand-in gives after it keeps the text message;
        // read before, the message could still be an earlier test's to the same number.
        idleUntil("the code field") { dialog.findViewById<View>(com.evtavik.smartrc.R.id.et_verify_number).isShown }
        idleUntil("the text message") { server.sms(number) != null }
        val code = Regex("\\[(\\d{4})]").find(java.net.URLDecoder.decode(server.sms(number), "EUC-KR"))!!.groupValues[1]
        dialog.findViewById<android.widget.EditText>(com.evtavik.smartrc.R.id.et_verify_number).setText(code)
        if (verify != null) tap(dialog, verify)
    }

    private fun toast(): String? = org.robolectric.shadows.ShadowToast.getLatestToast()?.view?.findViewById<android.widget.TextView>(com.evtavik.smartrc.R.id.text)?.text?.toString()

    private fun myPage(): Pair<ActivityController<MainContainerActivity>, MyFragment> {
        useStandIn(server)
        pairWithStandInBox(server)
        val main = Robolectric.buildActivity(MainContainerActivity::class.java).setup()
        idleUntil("the main screen") { main.get().getTopFragmentTag() != null }
        follow(main, "btvplus://my")
        return main to main.get().currentFragment() as MyFragment
    }
}
