/*
 * Routes an external launch to a screen. onCreate reads the intent extras and either hands control
 * to the presenter (recent-watch flag or ticket name) or validates the call URL itself in start().
 * The presenter reports back through the IntroScreen callbacks: showMessage only stores a new call
 * URL, while openScreen, showPopup, showDialog and hideProgress each start a target activity and
 * finish this one. The shared ZemHomeCommon.isLoggedIn flag is set to false on entry and set to
 * true just before any of those four navigations.
 */
package com.evtavik.smartrc.zemkids.intro

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.lifecycleScope
import com.evtavik.smartrc.R
import com.evtavik.smartrc.server.npsv5.NPSManager
import com.evtavik.smartrc.util.AppLog
import com.evtavik.smartrc.zemkids.common.ProfileStore
import com.evtavik.smartrc.zemkids.common.GnbMenuStore
import com.evtavik.smartrc.zemkids.common.ZemHomeCommon
import com.evtavik.smartrc.zemkids.common.ZemNavigator
import com.evtavik.smartrc.zemkids.detail.ZemDetailActivity
import com.evtavik.smartrc.zemkids.detail.viewall.ZemDetailViewAllActivity
import com.evtavik.smartrc.zemkids.main.ZemMainActivity

/**
 * 외부 호출 정보에 따라 해당 화면으로 이동하는 액티비티
 */
class ZemExternalActivity : AppCompatActivity(), IntroScreen {

    /**
     * Throws while callUrl is null, which holds on the recent-watch path because that branch
     * returns before CALL_URL is read.
     */
    override val savedName: String
        get() = callUrl!!
    override val savedId: String?
        get() = ticketTitle
    override val context: Context
        get() = this
    /**
     * Exposes the recent-watch intent flag read in onCreate; it stays false until then.
     */
    override val isReady: Boolean
        get() = isMyRecentWatch

    private lateinit var presenter: ExternalPresenterContract
    private var callUrl: String? = null
    private var ticketTitle: String? = null
    private var isMyRecentWatch = false

    /**
     * Returns null instead of propagating when reading lifecycleScope throws, so callers must
     * handle a missing scope.
     */
    override val coroutineScope: LifecycleCoroutineScope?
        get() {
            var lifecycleScope: LifecycleCoroutineScope? = null
            try{
                lifecycleScope =
                    this.lifecycleScope
            }catch (e: Exception){
                e.printStackTrace()
            }
            return lifecycleScope
        }



    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.window.decorView.setBackgroundResource(R.drawable.bg_m_kids_home_01)

        ZemHomeCommon.isLoggedIn = false
        if (ZemNavigator.isNetworkOffline()) {
            ZemNavigator.showNetworkErrorPopup(this, true)
            return
        }

        ZemHomeCommon.tabMenuId = null
        presenter = ExternalPresenter(this)



        ZemHomeCommon.isProfileChanged = NPSManager.isPaired()
        AppLog.debug("ZemExternalActivity", "============external============")
        AppLog.debug("ZemExternalActivity", "#currentProfileId = ${ProfileStore.profileId}")
        AppLog.debug("ZemExternalActivity", "#currentProfileNm = ${ProfileStore.profileName}")
        AppLog.debug("ZemExternalActivity", "#respProfileList = ${ZemHomeCommon.profileList?.result}")
        AppLog.debug("ZemExternalActivity", "#respProfileRecommList = ${ZemHomeCommon.myStudyProfile?.result}")
        ZemHomeCommon.isCompleted = false
        // Recent-watch launches skip CALL_URL and TICKET_NAME entirely and set isCompleted before
        // the presenter starts.
        isMyRecentWatch = intent.getBooleanExtra("my_recent_watch_fragment", false)
        if (isMyRecentWatch) {
            ZemHomeCommon.isCompleted = true
            presenter.start()
            return
        }
        callUrl = intent?.getStringExtra("CALL_URL")
        ticketTitle = intent?.getStringExtra("TICKET_NAME")
        AppLog.debug("ZemExternalActivity", "callUrl[$callUrl], ticketTitle[$ticketTitle]")
        // A ticket name takes precedence over a call URL. With a URL alone, an empty value
        // finishes immediately and any other value goes through start(). With neither extra the
        // activity just finishes.
        if (ticketTitle != null) {
            presenter.resolveCallUrl()
        } else if (callUrl != null) {
            callUrl?.let {
                if (it.isEmpty()) {
                    finish()
                    return
                }
                start()
            }
        } else {
            finish()
        }
    }

    override fun start() {
        AppLog.debug("ZemExternalActivity", "start() : callUrl[$callUrl]")
        val gnbMenuId = callUrl!!
        // Any value shorter than 10 characters, such as a 9-character URL, falls back to the main
        // activity; a value of 10 or more characters goes on to presenter.start().
        if (gnbMenuId.isEmpty() || gnbMenuId.length < 10) {
            AppLog.error("ZemExternalActivity", "Can not find GNB menu!!")
            val intent = Intent(this@ZemExternalActivity, ZemMainActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
            startActivity(intent)
            finish()
            return
        }
        presenter.start()
    }

    override fun showMessage(url: String) {
        // Only replaces the stored call URL; it neither navigates nor finishes.
        callUrl = url
    }

    override fun openScreen(type: Int, kidszGnbCd: String?, menuId: String?, menuNm: String?, isBannerUse: Boolean) {
        AppLog.debug("ZemExternalActivity", "goToCategoryHome() : kidszGnbCd[$kidszGnbCd], menuId[$menuId], menuNm[$menuNm], isBannerUseYn[$isBannerUse]")
        ZemHomeCommon.isLoggedIn = true
        // With the literal on the left, a null kidszGnbCd takes the else branch instead of
        // throwing. Only "01" opens the detail activity with menu extras; every other code opens
        // the main activity with just the GNB code.
        if ("01" == kidszGnbCd) {
            val intent = Intent(this@ZemExternalActivity, ZemDetailActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
            intent.putExtra("MENU_ID", menuId)
            intent.putExtra("MENU_NM", menuNm)
            intent.putExtra("IS_BANNER_USE", isBannerUse)
            intent.putExtra("KIDSZ_GNB_CD", kidszGnbCd)
            startActivity(intent)
        } else {
            val intent = Intent(this@ZemExternalActivity, ZemMainActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
            intent.putExtra("KIDSZ_GNB_CD", kidszGnbCd)
            startActivity(intent)
        }
        finish()
    }

    override fun showPopup(menuId: String?, title: String?, src: String?, imgPath: String?, packageType: String?, partId: String?) {
        AppLog.debug("ZemExternalActivity", "goToDetail() : menuId[$menuId], menuNm[$title], tabMenuId[$packageType], svcPropCd[$partId]")
        ZemHomeCommon.isLoggedIn = true
        // packageType is passed as tabMenuId and partId as svcPropCd, matching the labels in the
        // log above.
        ZemNavigator.openDetail(this@ZemExternalActivity, menuId, title, src, imgPath, tabMenuId = packageType, svcPropCd = partId)
        finish()
    }

    override fun showDialog(menuId: String?, title: String?, isRecentConti: Boolean) {
        AppLog.debug("ZemExternalActivity", "goToViewAll() : menuId[$menuId], menuNm[$title], isThumbnail[$isRecentConti]")
        ZemHomeCommon.isLoggedIn = true
        // Clears cached profile items before opening the view-all screen; isRecentConti travels as
        // the IS_THUMBNAIL extra.
        ZemHomeCommon.profileItems = null
        val intent = Intent(this@ZemExternalActivity, ZemDetailViewAllActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
        intent.putExtra("MENU_ID", menuId)
        intent.putExtra("MENU_NM", title)
        intent.putExtra("IS_THUMBNAIL", isRecentConti)
        startActivity(intent)
        finish()
    }

    override fun hideProgress() {
        AppLog.debug("ZemExternalActivity", "goToMyPage()")
        ZemHomeCommon.isLoggedIn = true
        // Menu blocks are refreshed before the my-page screen opens.
        GnbMenuStore.refreshMenuBlocks()
        ZemNavigator.openMyMain(this@ZemExternalActivity, 2)
        finish()
    }

    companion object
}
