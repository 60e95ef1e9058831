/*
 * Handles the connect dialog's confirm button. It writes a debug log, sends a menu-navigation log
 * event for the /connect_popup page, starts PairingActivity for a result with the banner-event
 * pairing sub type, and then dismisses the dialog.
 */
package com.evtavik.smartrc.web

import android.content.Intent
import com.evtavik.smartrc.dialog.CommonDialog
import com.evtavik.smartrc.log.MenuNaviActionBodyItem
import com.evtavik.smartrc.log.MenuNaviBuilder
import com.evtavik.smartrc.pairing.PairingActivity
import com.evtavik.smartrc.server.npsv5.NPSPairingSubType
import com.evtavik.smartrc.util.AppLog

class ConnectDialogListener(private val webInterface: WebInterface) : CommonDialog.OnButtonClickListener {
    override fun onClick(dlg: CommonDialog) {
        AppLog.debug("WebInterface", "click connect")

        MenuNaviBuilder().setActionId("click.confirm.button")
            .setPageId("/connect_popup")
            .setActionBody(
                MenuNaviActionBodyItem().apply {
                    result = "btv연결하기"
                    category = "연결안내"
                }
            )
            .send()

        // If getActivity2() returns null, the intent is built but never started, and the dialog is
        // still dismissed.
        Intent(webInterface.getActivity2(), PairingActivity::class.java).apply {
            // Together with SINGLE_TOP, this brings an already running PairingActivity forward
            // instead of stacking another instance.
            addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
            addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
            putExtra("INTENT_PAIRING_SUB_TYPE", NPSPairingSubType.PAIRING_SUB_TYPE_BANNER_EVENT.typeName)
            // Request code 208 is how the returning result is told apart in the activity's
            // onActivityResult.
            webInterface.getActivity2()?.startActivityForResult(this, 208)
        }

        dlg.dismiss()
    }
}
