/*
 * Handles the close button of the dialog shown when a monthly ticket purchase is needed. It brings
 * MainContainerActivity to the front, then posts a pending message on the default EventBus with
 * the menu path to open. Finally it finishes a CommonWebViewActivity host and dismisses the
 * dialog.
 */
package com.evtavik.smartrc.web

import android.content.Intent
import android.os.Bundle
import com.evtavik.smartrc.MainContainerActivity
import com.evtavik.smartrc.dialog.CommonDialog
import com.evtavik.smartrc.menu.MenuManager
import com.evtavik.smartrc.server.xpg.RespEuxpMenuBlocksInfo
import com.evtavik.smartrc.util.AppLog
import org.greenrobot.eventbus.EventBus

class MonthlyTicketListener(private val webInterface: WebInterface, private val blocks: RespEuxpMenuBlocksInfo.Blocks?) : CommonDialog.OnButtonClickListener {
    override fun onClick(dlg: CommonDialog) {
        AppLog.debug("WebInterface", "need purchase monthly ticket, click close")
        var act = Intent(webInterface.activity, MainContainerActivity::class.java)
        // CLEAR_TOP together with SINGLE_TOP reuses an existing MainContainerActivity on the back
        // stack and removes the activities above it, instead of stacking a new instance.
        act.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
        act.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        webInterface.activity.startActivity(act)
        val menuManager = MenuManager.sharedMenuManager
        EventBus.getDefault().post(
            MainContainerActivity.PendingMessage(
                1
            ).apply {
                // A missing gnb or a null blocks turns that MENU_DATA segment into the text null,
                // e.g. "10/null/null".
                val bundle = Bundle().apply {
                    putString(
                        "FIRST_MENU_ID",
                        menuManager.getMenuIdByGnbType("BP_02")
                    )
                    // 메뉴 경로: BP_01 메뉴 / BP_02 메뉴 / 블록 메뉴
                    putString(
                        "MENU_DATA",
                        "${MenuManager.sharedMenuManager.menuBlocksInfo?.gnbs?.firstOrNull { gnb -> gnb.gnbTypeCode == "BP_01" }?.menuId}/${
                            MenuManager.sharedMenuManager.menuBlocksInfo?.gnbs?.firstOrNull { gnb ->
                                gnb.gnbTypeCode == "BP_02"
                            }?.menuId
                        }/${blocks?.menuId}"
                    )
                    putBoolean("externalEnter", true)
                }
                this.setParams(bundle)
            })
        val currentActivity = webInterface.activity
        // Only a CommonWebViewActivity host is finished; any other host activity stays open behind
        // the main screen.
        if (currentActivity is CommonWebViewActivity) {
            currentActivity.finish()
        }
        // The dialog is dismissed last, after navigation and the event post.
        dlg.dismiss()
    }
}
