/*
 * Handles the connect button of the connect popup: it logs the click under page /connect_popup,
 * then opens PairingActivity through the synopsis fragment and closes the dialog.
 */
package com.evtavik.smartrc.zemkids.media.synopsis

import android.content.Context
import android.content.Intent
import com.evtavik.smartrc.log.MenuNaviActionBodyItem
import com.evtavik.smartrc.log.MenuNaviBuilder
import com.evtavik.smartrc.pairing.PairingActivity
import com.evtavik.smartrc.zemkids.popup.TwoButtonPopup

class ConnectPairingListener(private val context: Context, private val fragment: ZemSynopsisFragment): TwoButtonPopup.OnTwoButtonClickListener {
  override fun onClick(dlg: TwoButtonPopup) {
    MenuNaviBuilder().setActionId("click.confirm.button")
            .setPageId("/connect_popup")
            .setActionBody(MenuNaviActionBodyItem().apply {
              result = "btv연결하기"
              category = "연결안내"
            })
            .send()
    context.run {
      val intent = Intent(this, PairingActivity::class.java)
      // REORDER_TO_FRONT brings an existing PairingActivity instance forward instead of stacking a
      // new one; SINGLE_TOP stops a duplicate if it is already on top.
      intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
              .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
      // Started through the fragment, not the context, so the result comes back to the fragment's
      // onActivityResult under request code 208.
      fragment.startActivityForResult(intent, 208)
      dlg.dismiss()
    }
  }

}
