/*
 * Routes an app URL to the matching screen: launchUrl parses the string, records its path query
 * value in Global, then compares the URI host with each page's hostName and builds the matching
 * Intent, EventBus message or menu call. Most hosts start MainContainerActivity with CLEAR_TOP and
 * SINGLE_TOP and an action string naming the target screen, passing query values as extras. The
 * synopsis host opens ZemMediaActivity for kids content and MainContainerActivity otherwise, and
 * in picture-in-picture mode hands the request on through a message and an activityDestroy local
 * broadcast instead. Unknown hosts are only logged.
 */
package com.evtavik.smartrc

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.evtavik.smartrc.constants.AppConfig
import com.evtavik.smartrc.global.Global
import com.evtavik.smartrc.media.UpdateParams
import com.evtavik.smartrc.menu.MenuManager
import com.evtavik.smartrc.server.npsv5.NPSPairingSubType
import com.evtavik.smartrc.util.AppLog
import com.evtavik.smartrc.zemkids.media.ZemMediaActivity
import org.greenrobot.eventbus.EventBus

object UrlSchemeGateway {
    private const val TAG = "UrlSchemeGateway"

    /**
     * The path query value is saved before the host is examined, so it is stored in Global even
     * for an unknown host; only the event branch clears it afterwards.
     */
    fun launchUrl(url: String, context: Context) {
        AppLog.debug(TAG, "launchUrl : $url")
        val uri = Uri.parse(url)
        val host = uri.host
        AppLog.debug(TAG, "launchUrl host : $host")
        var menuId: String?
        var pushId: String?
        var type: String? = null
        val pathStr = "&path="
        val oldType = "old"
        // Strips the leading & and trailing = from pathStr, so the parameter read is named path;
        // pathStr itself is reused later when appending the path to event URLs.
        val path = uri.getQueryParameter("${pathStr.removePrefix("&").removeSuffix("=")}")
        // A missing, empty or whitespace-only path is stored as undefined_path, so later readers
        // of Global.getPath get a marker rather than null.
        if (path.isNullOrBlank()) // null 체크, blank 체크
            Global.setPath("undefined_path")
        else
            Global.setPath(path)
        var sysnopsisPushSpec: String? = null
        if (host == SynopsisPage.hostName) {
            menuId = uri.getQueryParameter("cid")
            pushId = uri.getQueryParameter("pushId")
            val isKidsYn = uri.getQueryParameter("kids_yn")
            // A non-empty cid marks the older link format: type is dropped and the push spec is
            // forced to old, which later sends content type 99. Otherwise id, type and pushSpec
            // are read; a pushSpec parameter whose value is old takes the same 99 path.
            if (menuId != null && menuId.isNotEmpty()) {
                type = null
                sysnopsisPushSpec = oldType
            } else {
                menuId = uri.getQueryParameter("id")
                type = uri.getQueryParameter("type")
                sysnopsisPushSpec = uri.getQueryParameter("pushSpec")
            }
            AppLog.debug(TAG, "SysnopsisHost cid : " + menuId + ", type: " + type)

            // kids_yn : Y 값이면 Media 로 Jump
            if (isKidsYn == "Y") {
                val params = UpdateParams()
                params.keyId = menuId ?: ""
                params.pushId = pushId
                // type is first copied as a number, then the when below overrides the listed
                // codes: 20 becomes 1, 41 becomes 11 and 99 becomes 2. An unlisted numeric type
                // such as 5 stays 5, and a non-numeric one leaves synopsisType at its default.
                if (!type.isNullOrEmpty()) {
                    type.toIntOrNull()?.let { params.synopsisType = it }
                }
                when (type) {
                    "10", "20", "30" -> params.synopsisType = 1
                    "41" -> params.synopsisType = 11
                    "99" -> params.synopsisType = 2
                }

                // In picture-in-picture mode the params go out as EventBus message 100 under
                // ZEMKIDS_UPDATEPARAMS, and activityDestroy is broadcast locally, instead of
                // starting the kids media activity directly.
                if (Global.getInstance().isPipMode) {
                    val pendingMessage = MainContainerActivity.PendingMessage(100)
                    val bundle = Bundle()
                    bundle.putSerializable("ZEMKIDS_UPDATEPARAMS", params)
                    pendingMessage.params = bundle
                    EventBus.getDefault().post(pendingMessage)
                    LocalBroadcastManager.getInstance(context)
                        .sendBroadcast(Intent("activityDestroy"))
                } else {
                    ZemMediaActivity.start(context, params)
                }
            }
            else {
                val intent = Intent(context, MainContainerActivity::class.java)
                intent.action = "com.evtavik.smartrc.action.INTENT_ACTION_SYNOPSIS"
                // REORDER_TO_FRONT brings an existing MainContainerActivity forward rather than
                // stacking another; the episode id comes from cid or id, whichever branch above
                // supplied it.
                intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
                intent.putExtra("com.evtavik.smartrc.action.INTENT_EXTRA_EPISODE_ID", menuId)
                intent.putExtra("com.evtavik.smartrc.action.INTENT_EXTRA_PUSH_ID", pushId)
                if(oldType == sysnopsisPushSpec)
                    intent.putExtra(
                        "com.evtavik.smartrc.action.INTENT_EXTRA_CONTENT_TYPE",
                        "99"
                    )
                else
                    intent.putExtra("com.evtavik.smartrc.action.INTENT_EXTRA_CONTENT_TYPE", type)

                // Query values that are absent are put as null extras.
                intent.putExtra("com.evtavik.smartrc.action.INTENT_EXTRA_FROM",
                    uri.getQueryParameter("from"))
                intent.putExtra("com.evtavik.smartrc.action.INTENT_EXTRA_CREATED",
                    uri.getQueryParameter("created"))
                intent.putExtra("com.evtavik.smartrc.action.INTENT_EXTRA_RCMD_ID",
                    uri.getQueryParameter("rcmd_id"))
                intent.putExtra("com.evtavik.smartrc.action.INTENT_EXTRA_RCMD_NICKNAME",
                    uri.getQueryParameter("rcmd_nickname"))

                // As in the kids branch, picture-in-picture mode passes the prepared intent on
                // through sendBroadcastMessageForExtraOptMove and the activityDestroy broadcast
                // instead of starting it here.
                if (Global.getInstance().isPipMode) {
                    MainContainerActivity.sendBroadcastMessageForExtraOptMove(intent)
                    LocalBroadcastManager.getInstance(context)
                        .sendBroadcast(Intent("activityDestroy"))
                } else {
                    context.startActivity(intent)
                }
            }
        } else if (host == MenuPage.hostName) {
            // menus is a slash-separated list; for BP_01/NM100/NM200 the last item NM200 contains
            // NM and is saved as the menu id, and because the first item contains BP_, the third
            // item, NM200, becomes the first menu.
            menuId = uri.getQueryParameter("menus")
            val menuArray = menuId?.split("/")
            AppLog.debug(TAG, "MenuHost menuArray : $menuArray")
            if (!menuArray.isNullOrEmpty() && (menuArray.last().contains("NM") || menuArray.last() == "BP_01")) {
                Global.setMenuId(menuArray.last())
            }
            // A first item containing BP_07 hands the whole menus string to the menu manager and
            // returns before any message is posted.
            if (!menuArray.isNullOrEmpty() && menuArray[0].contains("BP_07")) {
                MenuManager.sharedMenuManager.launchSubMenu(menuId)
                return
            }
            // 첫 항목이 BP_ 이거나 비어 있으면 세 번째, 아니면 두 번째 항목이 첫 메뉴
            var firstMenu: String? = ""
            // A leading slash gives an empty first item, so /NM100/NM200 also takes the third
            // item; with too few items firstMenu stays empty.
            if (!menuArray.isNullOrEmpty() && (menuArray[0].contains("BP_") || menuArray[0].isEmpty())) {
                if (menuArray.size >= 3)
                    firstMenu = menuArray[2]
            } else {
                if (!menuArray.isNullOrEmpty() && menuArray.size >= 2) {
                    firstMenu = menuArray[1]
                }
                AppLog.debug(TAG, "firstMenu : $firstMenu")
            }
            // firstMenu only ever holds a String here, so message 1 is posted with FIRST_MENU_ID
            // possibly empty, and with MENU_DATA null when menus is absent.
            if (firstMenu != null) {
                val pendingMessage = MainContainerActivity.PendingMessage(1)
                val bundle = Bundle()
                bundle.putString("FIRST_MENU_ID", firstMenu)
                bundle.putString("MENU_DATA", menuId)
                pendingMessage.params = bundle
                EventBus.getDefault().post(pendingMessage)
            }
        } else if (host == EventPage.hostName) { // 이벤트 연결 일때
            menuId = uri.getQueryParameter("menu_id")
            val eventUrl = uri.getQueryParameter("event_url")
            AppLog.debug(TAG, "EventHost menuId : $menuId, eventUrl : $eventUrl")
            val intent = Intent(context, MainContainerActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
            // An event_url given without menu_id gets the saved path appended after ? or &, so
            // e?a=1 becomes e?a=1&path= followed by the path; otherwise the all-events address is
            // built from menuId and the path.
            if (TextUtils.isEmpty(menuId) && !TextUtils.isEmpty(eventUrl)) {
                val isFirst = !eventUrl!!.contains("?")
                intent.putExtra("URL_EXTRA_DATA",
                    eventUrl + (if (isFirst) "?" else "&") + "path=" + Global.getPath())
                AppLog.debug(TAG, "event intent url : $eventUrl$pathStr${Global.getPath()}")
            } else {
                intent.putExtra("URL_EXTRA_DATA",
                    AppConfig.eventAllUrl + "?menuId=" + menuId + pathStr + Global.getPath())
                AppLog.debug(TAG, "event intent url : " + AppConfig.eventAllUrl + "?menuId=" + menuId + pathStr + Global.getPath())
            }
            // Clears the stored path once it has been folded into the event URL, unlike the other
            // branches, which leave it set.
            Global.setPath(null)
            context.startActivity(intent)
        } else if (host == PointPage.hostName) {
            val extra = uri.getQueryParameter("extra")
            AppLog.debug(TAG, "PointHost menuId : $extra")
            val intent = Intent(context, MainContainerActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
            intent.action = "com.evtavik.smartrc.my.MyCouponPointActivity"
            intent.putExtra("tab", 2)
            // The if yields null when extra is missing, which triggers the elvis so action is -1
            // and no first_value is put; with extra present, action equals the tab number 2 and
            // extra becomes first_value.
            if (extra == null) {
                null
            } else {
                intent.putExtra("action", 2)
                intent.putExtra("first_value", extra)
                intent
            }
                ?: intent.putExtra("action", -1)
            context.startActivity(intent)
        } else if (host == CouponPage.hostName) {
            val idx = uri.getQueryParameter("extra")
            AppLog.debug(TAG, "CouponHost menuId : $idx")
            val intent = Intent(context, MainContainerActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
            intent.action = "com.evtavik.smartrc.my.MyCouponPointActivity"
            intent.putExtra("tab", 0)
            // Same scheme as the point host, with tab and action both 0.
            if (idx == null) {
                null
            } else {
                intent.putExtra("action", 0)
                intent.putExtra("first_value", idx)
                intent
            }
                ?: intent.putExtra("action", -1)
            context.startActivity(intent)
        } else if (host == BpointPage.hostName) {
            val index = uri.getQueryParameter("extra")
            AppLog.debug(TAG, "CouponHost menuId : $index")
            val intent = Intent(context, MainContainerActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
            intent.action = "com.evtavik.smartrc.my.MyCouponPointActivity"
            intent.putExtra("tab", 1)
            // Same scheme again, with tab and action both 1.
            if (index == null) {
                null
            } else {
                intent.putExtra("action", 1)
                intent.putExtra("first_value", index)
                intent
            }
                ?: intent.putExtra("action", -1)
            context.startActivity(intent)
        } else if (host == FamilyInvitePage.hostName) {
            // Missing invite parameters become empty strings, so all three extras are always
            // present.
            val pairingToken = uri.getQueryParameter("pairing_token") ?: ""
            val nickname = uri.getQueryParameter("nickname") ?: ""
            val stbId = uri.getQueryParameter("stbId") ?: ""
            AppLog.debug(TAG, "FamilyInviewHost token : $pairingToken, nickname: $nickname")

            val intent = Intent(context, MainContainerActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
            intent.action = "com.evtavik.smartrc.action.SEND_FAMILY_INVITE"
            intent.putExtra("first_value", pairingToken)
            intent.putExtra("second_value", nickname)
            intent.putExtra("third_value", stbId)
            context.startActivity(intent)
        } else if (host == PointViewPage.hostName) {
            AppLog.debug(TAG, "PointViewHost()")
            // The view-only hosts open the same screen as their counterparts above but always with
            // action -1 and an empty first_value.
            val intent = Intent(context, MainContainerActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
            intent.action = "com.evtavik.smartrc.my.MyCouponPointActivity"
            intent.putExtra("tab", 2)
            intent.putExtra("action", -1)
            intent.putExtra("first_value", "")
            context.startActivity(intent)
        } else if (host == CouponViewPage.hostName) {
            AppLog.debug(TAG, "CouponViewHost()")
            val intent = Intent(context, MainContainerActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
            intent.action = "com.evtavik.smartrc.my.MyCouponPointActivity"
            intent.putExtra("tab", 0)
            intent.putExtra("action", -1)
            intent.putExtra("first_value", "")
            context.startActivity(intent)
        } else if (host == BpointViewPage.hostName) {
            AppLog.debug(TAG, "BPointViewHost()")
            val intent = Intent(context, MainContainerActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
            intent.action = "com.evtavik.smartrc.my.MyCouponPointActivity"
            intent.putExtra("tab", 1)
            intent.putExtra("action", -1)
            intent.putExtra("first_value", "")
            context.startActivity(intent)
        } else if (host == SettingsPage.hostName) {
            AppLog.debug(TAG, "SettingsHost()")
            val intent = Intent(context, MainContainerActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
            intent.action = "com.evtavik.smartrc.settings.SettingsActivity"
            context.startActivity(intent)
        } else if (host == PairingPage.hostName) {
            AppLog.debug(TAG, "PairingHost()");
            val intent = Intent(context, MainContainerActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
            intent.action = "com.evtavik.smartrc.pairing.PairingActivity"
            // The pairing screen receives the banner-event sub-type name as its entry type.
            intent.putExtra("INTENT_PAIRING_SUB_TYPE",
                NPSPairingSubType.PAIRING_SUB_TYPE_BANNER_EVENT.typeName)
            context.startActivity(intent)
        } else if (host == MyPage.hostName) {
            AppLog.debug(TAG, "MyHost()")
            val intent = Intent(context, MainContainerActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
            intent.action = "com.evtavik.smartrc.my.MyFragment"
            context.startActivity(intent)
        } else { // Error
            // Nothing is launched for an unrecognized host, though the path saved above remains in
            // Global.
            AppLog.error(TAG, "Unknown Host Name : $host !!!")
        }
    }
}
