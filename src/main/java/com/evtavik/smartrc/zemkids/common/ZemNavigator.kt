/*
 * Routes the kids section between screens and shows its popups. The companion functions build an
 * Intent for each target activity, copy their arguments into string-keyed extras and start it. The
 * popup helpers attach the nested listener classes, which dismiss the dialog and then may show
 * another popup, finish the host activity or open another screen. Adult authentication is a chain:
 * the result popup's listener opens the option popup, whose confirm listener acts on the same
 * option code. openDetail fills the shared ZemHomeCommon block list and thumbnail map before the
 * detail screen starts, and every content launch goes through one shared ZemHomeDataHelper.
 */
package com.evtavik.smartrc.zemkids.common

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.evtavik.smartrc.R
import com.evtavik.smartrc.auth.adult.AdultIdentityAuth
import com.evtavik.smartrc.constants.NetworkType
import com.evtavik.smartrc.global.Global
import com.evtavik.smartrc.log.MenuNaviRaceItem
import com.evtavik.smartrc.menu.MenuManager
import com.evtavik.smartrc.server.xpg.RespEuxpEventInfo
import com.evtavik.smartrc.server.xpg.RespEuxpMenuBlocksInfo
import com.evtavik.smartrc.settings.SettingsActivity
import com.evtavik.smartrc.ui.TabletCheckBox
import com.evtavik.smartrc.ui.TabletConstraintLayout
import com.evtavik.smartrc.ui.TabletImageView
import com.evtavik.smartrc.ui.TabletLinearLayout
import com.evtavik.smartrc.ui.TabletProgressBar
import com.evtavik.smartrc.ui.TabletRecyclerView
import com.evtavik.smartrc.ui.TabletTextView
import com.evtavik.smartrc.util.AppLog
import com.evtavik.smartrc.util.SharedPrefUtil
import com.evtavik.smartrc.util.Utils2
import com.evtavik.smartrc.zemkids.detail.ZemDetailActivity
import com.evtavik.smartrc.zemkids.intro.ZemExternalActivity
import com.evtavik.smartrc.zemkids.intro.ZemIntroActivity
import com.evtavik.smartrc.zemkids.main.ZemMainActivity
import com.evtavik.smartrc.zemkids.my.ZemMyMainActivity
import com.evtavik.smartrc.zemkids.my.diagnostic.ZemDiagnosticActivity
import com.evtavik.smartrc.zemkids.my.monthreport.ZemMyMonthReportActivity
import com.evtavik.smartrc.zemkids.my.profile.manager.ZemMyProfileManagerActivity
import com.evtavik.smartrc.zemkids.my.profile.register.ZemMyProfileRegisterActivity
import com.evtavik.smartrc.zemkids.my.report.ZemMyReportActivity
import com.evtavik.smartrc.zemkids.popup.TwoButtonPopup
import com.evtavik.smartrc.zemkids.popup.ZemPopup

/** zemkids navigator */
interface ZemNavigator {
    /**
     * Secondary-button listener for the option popup from showOptionPopup. It only closes the
     * dialog, so that button never runs an option's action.
     */
    class DismissOptionListener :
        ZemPopup.ZemPopupDismissListener {
        override fun onSecondaryAction(dlg : ZemPopup) {
            dlg.dismiss()
        }
    }

    /**
     * Button listener for showNetworkErrorDialog. It only closes the dialog and has no side
     * effect.
     */
    class DismissPopupListener :
        TwoButtonPopup.OnTwoButtonClickListener {
        override fun onClick(dlg : TwoButtonPopup) {
            dlg.dismiss()
        }
    }

    /**
     * Confirm listener for showOptionPopup. The option code chooses the action: 0 shows a
     * completion toast, 2 refreshes the profile register screen and 3 opens settings. Any other
     * code, 1 for example, does nothing but dismiss.
     */
    class OptionChoiceListener(
        private val option : Int,
        private val context : Context
    ) : ZemPopup.ConfirmListener {
        override fun onResult(
            dlg : ZemPopup,
            isConfirm : Boolean
        ) {
            if(isConfirm) {
                when(option) {
                    0 -> {
                        Utils2.showCustomToast(context, context.getString(R.string.zem_auth_complete))
                        // Because context can be any Context, session clearing and finishing
                        // happen only when the popup sits on ZemMainActivity. From any other
                        // screen only the toast appears.
                        if(context is ZemMainActivity) {
                            context.clearSessionData()
                            context.finish()
                        }
                    }
                    2 -> {
                        // The refresh runs only when the popup was shown over the register screen.
                        // Other hosts ignore option 2.
                        if(context is ZemMyProfileRegisterActivity) {
                            context.refreshFragment3()
                        }
                    }
                    3 -> {
                        openSettings(context)
                    }
                }
            }

            // Runs after the option's action whether or not the user confirmed, so both buttons
            // close the popup.
            dlg.dismiss()
        }
    }

    /**
     * OK-button listener for the adult-auth result popup. On success it passes the option code on
     * to showOptionPopup. On failure it only closes the dialog.
     */
    class AdultAuthListener(
        private val isSuccess : Boolean,
        private val context : Context,
        private val option : Int,
    ) : TwoButtonPopup.OnTwoButtonClickListener {
        override fun onClick(dlg : TwoButtonPopup) {
            if(isSuccess) {
                // The result popup closes before the option popup is shown, so only one of the two
                // dialogs is open at a time.
                dlg.dismiss()
                showOptionPopup(context, option)
            }else {
                dlg.dismiss()
            }
        }
    }

    /**
     * OK-button listener for showNetworkErrorPopup. When isForFinish is true, context is cast to
     * Activity and finished after the dismissal, so in that case the caller must pass an Activity
     * or the cast throws.
     */
    class NetworkErrorListener(
        private val isForFinish : Boolean,
        private val context : Context
    ) : TwoButtonPopup.OnTwoButtonClickListener {
        override fun onClick(dlg : TwoButtonPopup) {
            dlg.dismiss()
            if(isForFinish) {
                (context as Activity).finish()
            }
        }
    }

    /**
     * OK-button listener for showDeletedPopup. When fromDelPopup is true it opens the profile
     * manager with the from_del_popup extra set before the dialog closes. Otherwise it only
     * dismisses.
     */
    class ConfirmDeleteListener(
        private val fromDelPopup : Boolean,
        private val context : Context
    ) : TwoButtonPopup.OnTwoButtonClickListener {
        override fun onClick(dlg : TwoButtonPopup) {
            if(fromDelPopup) {
                gotoProfileManager(context, fromDelPopup = true)
            }

            dlg.dismiss()
        }
    }

    companion object {
        /**
         * One helper instance shared by every openContent call. It does the actual synopsis
         * navigation.
         */
        private val launcher = ZemHomeDataHelper()

        /**
         * SINGLE_TOP plus REORDER_TO_FRONT bring an existing settings activity to the front
         * instead of stacking a second one. The settings type extra is fixed at 0.
         */
        fun openSettings(context : Context) {
            val intent = Intent(context, SettingsActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP).addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
            intent.putExtra(SettingsActivity.extraSettingsTypeKey, 0)
            context.startActivity(intent)
        }

        /**
         * fromMain is nullable, so a caller can pass null and the extra is then stored as a null
         * value.
         */
        fun gotoProfileRegister(
            context : Context,
            fromMain : Boolean?  = false
        ) {
            val intent = Intent(context, ZemMyProfileRegisterActivity::class.java)
            intent.putExtra("IS_FROM_MAIN", fromMain)
            context.startActivity(intent)
        }

        /**
         * When blocks is null, the shared ZemHomeCommon state from any earlier call is left as it
         * was. The detail screen receives only the string ids as extras.
         */
        fun openDetail(
            context : Context,
            menuId : String?,
            menuName : String?,
            blockTypeCode : String?,
            menuExpsPropCd : String?,
            blocks : List<RespEuxpMenuBlocksInfo.Blocks>? = null,
            flag : Boolean = false,        // 사용되지 않음
            tabMenuId : String? = null,
            svcPropCd : String? = null
        ) {
            if(blocks != null) {
                ZemHomeCommon.blockList = blocks
                for(block in blocks) {
                    // Only blocks whose exposure code is "512" give thumbnails. Such a block with
                    // no bgImages is skipped by the continue.
                    if(block.menuExposurePropertyCode == "512") {
                        val bgImages = block.bgImages ?: continue
                        for(image in bgImages) {
                            // Every image writes to the same menuId key, so the last path wins.
                            // With images a then b for menu M, the map keeps M -> b. A null menuId
                            // or imagePath throws a NullPointerException here, before the activity
                            // starts.
                            ZemHomeCommon.thumbnailUrlMap[block.menuId!!] = image.imagePath!!
                        }
                    }
                }
            }

            val intent = Intent(context, ZemDetailActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
            intent.putExtra("MENU_ID", menuId)
            intent.putExtra("MENU_NM", menuName)
            intent.putExtra("BLOCK_TYPE_CD", blockTypeCode)
            intent.putExtra("MENU_EXPS_PROP_CD", menuExpsPropCd)
            intent.putExtra("TAB_MENU_ID", tabMenuId)
            intent.putExtra("SVC_PROP_CD", svcPropCd)
            context.startActivity(intent)
        }

        /**
         * Forwards to launcher.gotoSynopsis. isSynopsisEntry becomes exceptBackStack, and
         * displayCat and boxCd default to "C" and "99" unless the caller overrides them.
         */
        fun openContent(
            context : Context,
            episodeId : String?,
            seriesId : String?,
            productId : String?,
            cwCallId : String?,
            epsdRsluId : String?,        // 에피소드 해상도코드
            isShortform : Boolean         = false,
            displayCat : String?          = "C",
            boxCd: String?                = "99",
            isSynopsisEntry: Boolean      = false,
            naviRaceItem : MenuNaviRaceItem?,
            menuId : String?,
            menuNm : String?
        ) {
            // The arguments before menuNaviRaceItem are positional, so their order must match
            // gotoSynopsis, including the fixed "37" and the null play position.
            launcher.gotoSynopsis(
                context,
                episodeId,
                seriesId,
                productId,
                menuId,
                null,
                menuNm,
                cwCallId,
                "37",
                boxCd,
                isShortform,
                epsdRsluId,
                displayCat,
                menuNaviRaceItem = naviRaceItem,
                exceptBackStack = isSynopsisEntry
            )
        }

        /**
         * ticketName takes priority: when it is set, callUrl is ignored even if both are given.
         * With neither set, the intro screen opens; with only callUrl, the external screen gets it
         * as CALL_URL.
         */
        fun openExternal(
            context : Context,
            callUrl : String? = null,
            ticketName : String? = null
        ) {
            if(ticketName != null) {
                val intent = Intent(context, ZemExternalActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
                intent.putExtra("TICKET_NAME", ticketName)
                context.startActivity(intent)
            }else {
                if(callUrl == null) {
                    val intent = Intent(context, ZemIntroActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
                    context.startActivity(intent)
                }else {
                    val intent = Intent(context, ZemExternalActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
                    intent.putExtra("CALL_URL", callUrl)
                    context.startActivity(intent)
                }
            }
        }

        /**
         * Select_Tab is written only when selectTab is non-null, so passing null leaves that extra
         * out of the Intent. from_Where is always written.
         */
        fun openMyMain(
            context : Context,
            selectTab: Int? = 0,
            fromWhere: Int = 0
        ) {
            val intent = Intent(context, ZemMyMainActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
            selectTab?.let { intent.putExtra("Select_Tab", selectTab) }
            intent.putExtra("from_Where", fromWhere)
            context.startActivity(intent)
        }

        /**
         * Only NetworkType.NONE counts as offline; every other state reports online. Each call
         * writes a debug log line.
         */
        fun isNetworkOffline() : Boolean {
            val isOffline = Global.instance.networkState2 == NetworkType.NONE
            AppLog.debug("ZemUtils", "isNetworkOffline $isOffline")

            return isOffline
        }

        /**
         * Returns true only when the user is adult-authorized, a restricted age is set and that
         * age is at most watchLevel. With restricted age 15, a watchLevel of 19 gives true and 12
         * gives false. An unauthorized user always gives false.
         */
        fun isRestrictedAge(
            context : Context,
            watchLevel : Int
        ) : Boolean {
            var restrictedAge : Int? = Utils2.getRestrictedAge(context)
            if(!Utils2.isAdultAuthorized(context)) {
                restrictedAge = null
            }

            AppLog.debug("ZemUtils", "isRestrictedAge() : restrictedAge[$restrictedAge], watchlvl[$watchLevel]")
            return restrictedAge != null && restrictedAge <= watchLevel
        }

        /**
         * Dispatches on the banner's call type: "2" opens a link through MenuManager, "501"
         * resolves a menu block and "503" opens content. Any other code, null included, only logs
         * an error.
         */
        fun moveToBanner(
            context: Context,
            banner: RespEuxpEventInfo.Banners
        ) {
            val menuMgr = MenuManager.sharedMenuManager
            AppLog.debug("ZemUtils","moveToBannerCallUrl - call type : ${banner.callTypeCode}")
            when(banner.callTypeCode) {
                "2" -> {
                    menuMgr.launchLink2(context, banner.callUrl, banner.menuName)
                }

                "501" -> {
                    openMenuBlock(context, banner.callUrl, banner.menuId, banner.menuName, banner.blockTypeCode)
                }

                "503" -> {
                    // Positional arguments put isPackageSynopsis into the isShortform slot and
                    // pass null for displayCat instead of its "C" default. boxCd keeps "99".
                    openContent(
                        context,
                        banner.shortcutEpisodeId,
                        banner.shortcutSeriesId,
                        banner.productId,
                        banner.cwCallId,
                        banner.bannerEpisodeResolutionId,
                        banner.isPackageSynopsis,
                        null,
                        naviRaceItem = null,
                        menuId = banner.menuId,
                        menuNm = banner.menuName
                    )
                }

                else -> {
                    AppLog.error("ZemUtils", "Unknown call type !!")
                }
            }
        }

        fun openMenuBlock(
            context: Context,
            callUrl: String?,
            menuId: String?,
            menuName: String?,
            blockTypeCode: String?
        ) {
            // When result is non-null it must hold at least three entries, which are read as the
            // GNB key, the kids tab type and the refine key.
            val result = ZemHomeCommon.getMenuBlockInfoArray(context, callUrl, 8)
            var strGnbKey: String? = null
            var ksztype: String? = null
            var strCloudRefineKey: String? = null
            if(result != null) {
                strGnbKey = result[0]
                ksztype = result[1]
                strCloudRefineKey = result[2]
            }

            // "-1" is treated the same as a missing type, so such a block goes to the detail
            // screen.
            if(ksztype == "-1") {
                ksztype = null
            }

            // 탭 메뉴
            if(ksztype != null && ksztype.toInt() > -1) {
                // Reached when the type parses to a non-negative integer: the main activity opens
                // on that tab. For ["A","3","X"] it gets KIDSZ_GNB_CD "3" and MENU_ID "X". A
                // non-numeric type makes toInt throw a NumberFormatException.
                val intent = Intent(context, ZemMainActivity::class.java)
                intent.putExtra("KIDSZ_GNB_CD", ksztype)
                intent.putExtra("MENU_ID", strCloudRefineKey)
                context.startActivity(intent)
            }else {
                // The GNB key goes in as menuExpsPropCd. For ["A","-1","X"] the detail screen gets
                // "A". No blocks are passed, so ZemHomeCommon stays unchanged.
                openDetail(context, menuId, menuName, blockTypeCode, strGnbKey)
            }
        }

        fun showAdultAuthPopup(
            context: Context,
            isSuccess: Boolean,
            option: Int
        ) {
            // isSuccess picks both the title and the description. The popup has only the secondary
            // OK button, whose listener carries option forward.
            val titleResId = if(isSuccess) R.string.adult_auth_popup_success_title else R.string.adult_auth_popup_fail_title
            val bodyTextId = if(isSuccess) R.string.adult_auth_popup_success_desc else R.string.adult_auth_popup_fail_desc

            TwoButtonPopup.TwoButtonPopupBuilder(context)
                .setFooterTextRes(titleResId)
                .setSubtitleRes(bodyTextId)
                .setSecondaryTextRes(R.string.player_popup_ok)
                .setOnSecondaryClickListener(
                    AdultAuthListener(
                        isSuccess,
                        context,
                        option
                    )
                )
                .show()
        }

        /**
         * Profile management opens only for an adult-authenticated user; otherwise authentication
         * is asked for first and a success opens it.
         */
        fun showAdultAuthPopup(context: Context) {
            if(AdultIdentityAuth.hasFirstAdultAuth(context)) {
                gotoProfileManager(context)
            }else {
                // The callback's second argument is ignored. A failed or cancelled authentication
                // opens nothing.
                AdultIdentityAuth({ result, _ ->
                    if(result) gotoProfileManager(context)
                }, null).checkAdultAuth(context)
            }
        }

        fun gotoProfileManager(
            context : Context,
            fromMain : Boolean? = false,
            fromDelPopup : Boolean = false
        ) {
            // Both flags are always written. fromDelPopup is true only when called from
            // ConfirmDeleteListener.
            val intent = Intent(context, ZemMyProfileManagerActivity::class.java)
            intent.putExtra("IS_FROM_MAIN", fromMain)
            intent.putExtra("from_del_popup", fromDelPopup)
            context.startActivity(intent)
        }

        /**
         * Unlike showNetworkErrorDialog, this variant can finish the host activity when
         * isForFinish is true, and it uses the popup_btn_confirm label.
         */
        fun showNetworkErrorPopup(
            context : Context,
            isForFinish : Boolean = false
        ) {
            TwoButtonPopup.TwoButtonPopupBuilder(context)
                .setFooterTextRes(R.string.popup_network_error)
                .setSecondaryTextRes(R.string.popup_btn_confirm)
                .setOnSecondaryClickListener(
                    NetworkErrorListener(
                        isForFinish,
                        context
                    )
                )
                .show()
        }

        /**
         * A previousTime of 0 means nothing was recorded yet and counts as elapsed, and a negative
         * value never does. With previousTime = now - 5000, a standardTime of 3000 gives true and
         * 10000 gives false.
         */
        fun isTimeElapsed(
            previousTime : Long,
            standardTime : Long
        ) : Boolean {
            val currentTime = System.currentTimeMillis()
            return previousTime == 0L || (previousTime > 0L && (currentTime - previousTime) >= standardTime)
        }

        fun showNetworkErrorDialog(context: Context) {
            TwoButtonPopup.TwoButtonPopupBuilder(context)
                .setFooterTextRes(R.string.popup_network_error)
                .setSecondaryTextRes(R.string.confirm)
                .setOnSecondaryClickListener(DismissPopupListener())
                .show()
        }

        /**
         * fromDelPopup is passed to the listener, which decides whether confirming also reopens
         * the profile manager.
         */
        fun showDeletedPopup(
            context : Context,
            fromDelPopup : Boolean = false
        ) {
            TwoButtonPopup.TwoButtonPopupBuilder(context)
                .setFooterTextRes(R.string.zem_representation_deleted)
                .setSecondaryTextRes(R.string.confirm)
                .setOnSecondaryClickListener(
                    ConfirmDeleteListener(
                        fromDelPopup,
                        context
                    )
                )
                .show()
        }

        /**
         * The same option code sets the title, the message and the confirm action, so the text
         * shown always matches what confirming does.
         */
        fun showOptionPopup(
            context : Context,
            option : Int
        ) {
            ZemPopup.Builder(context)
                .setTitleType(option)
                .setMessageType(option)
                .setOnSecondaryListener(DismissOptionListener())
                .setOnConfirmListener(
                    OptionChoiceListener(
                        option,
                        context
                    )
                )
                .show()
        }

        /**
         * An unchecked cast: a view of any other type throws a ClassCastException.
         */
        fun <T> asButton(v: T): Button {
            return v as Button
        }

        /**
         * The Tablet type check does not change the result, because both branches make the same
         * cast to the base widget type. The same holds for the other helpers below that have a
         * Tablet branch.
         */
        fun <T> asCheckBox(v : T): CheckBox {
            return if(v is TabletCheckBox) {
                v as CheckBox
            }else {
                v as CheckBox
            }
        }

        fun <T> asConstraintLayout(v : T): ConstraintLayout {
            return if(v is TabletConstraintLayout) {
                v as ConstraintLayout
            }else {
                v as ConstraintLayout
            }
        }

        fun <T> asEditText(v : T): EditText {
            return v as EditText
        }

        fun <T> asImageView(v : T): ImageView {
            return if(v is TabletImageView) {
                v as ImageView
            }else {
                v as ImageView
            }
        }

        fun <T> asLinearLayout(v : T): LinearLayout {
            return if(v is TabletLinearLayout) {
                v as LinearLayout
            }else {
                v as LinearLayout
            }
        }

        fun <T> asProgressBar(v : T): ProgressBar {
            return if(v is TabletProgressBar) {
                v as ProgressBar
            }else {
                v as ProgressBar
            }
        }

        fun <T> asRecyclerView(v : T): RecyclerView {
            return if(v is TabletRecyclerView) {
                v as RecyclerView
            }else {
                v as RecyclerView
            }
        }

        fun <T> asTabLayout(v : T): TabLayout {
            return v as TabLayout
        }

        fun <T> asTextView(v : T): TextView {
            return if(v is TabletTextView) {
                v as TextView
            }else {
                v as TextView
            }
        }

        fun gotoDiagnostic(
            context : Context,
            svcPropCd : String?
        ) {
            val intent = Intent(context, ZemDiagnosticActivity::class.java)
            // Without a stored representative profile id, the method logs and returns without
            // starting the diagnostic screen.
            val profileId = SharedPrefUtil.getValue(context, "TYPE_STRING_REPRESENTATION_PROFILE_ID") ?: run {
                AppLog.debug("ZemUtils", "gotoDiagnostic() : profile id is null")
                return
            }
            intent.putExtra("profile_id", profileId.toString())
            intent.putExtra("svc_prop_id", svcPropCd)
            context.startActivity(intent)
        }

        /**
         * Same as gotoDiagnostic, plus the series number extra. svcPropCd defaults to "516", and
         * the log line reuses the gotoDiagnostic text.
         */
        fun gotoDiagnosticSeries(
            context : Context,
            svcPropCd : String? = "516",
            seriesNo: String
        ) {
            val intent = Intent(context, ZemDiagnosticActivity::class.java)
            val profileId = SharedPrefUtil.getValue(context, "TYPE_STRING_REPRESENTATION_PROFILE_ID") ?: run {
                AppLog.debug("ZemUtils", "gotoDiagnostic() : profile id is null")
                return
            }
            intent.putExtra("profile_id", profileId.toString())
            intent.putExtra("svc_prop_id", svcPropCd)
            intent.putExtra("diagnostic_series_no", seriesNo)
            context.startActivity(intent)
        }

        // 월간 리포트 이동
        fun gotoMonthReport(
            context: Context,
            profileNm: String,
            profileImg: String,
            strAgeCode: String?
        ) {
            val intent = Intent(context, ZemMyMonthReportActivity::class.java)
            // There is no null check here: a missing profile id becomes the string "null" through
            // toString.
            intent.putExtra("profile_id",
                SharedPrefUtil.getValue(context, "TYPE_STRING_REPRESENTATION_PROFILE_ID").toString())
            intent.putExtra("diagnostic_svc_month_cd", strAgeCode)
            intent.putExtra("profile_nm", profileNm)
            intent.putExtra("profile_img", profileImg)
            context.startActivity(intent)
        }

        fun gotoReport(
            context : Context,
            svcPropCd : String?
        ) {
            // As in gotoMonthReport, a missing profile id is sent as the string "null", and the
            // activity still starts.
            val profileId = SharedPrefUtil.getValue(context, "TYPE_STRING_REPRESENTATION_PROFILE_ID")
            val intent = Intent(context, ZemMyReportActivity::class.java)
            intent.putExtra("profile_id", profileId.toString())
            intent.putExtra("svc_prop_id", svcPropCd)
            context.startActivity(intent)
        }
    }
}
