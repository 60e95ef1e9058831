/*
 * Confirm button of the registration dialog: it sends a "reg" terminated-STB request for the
 * chosen box. The dialog stays open until RegisterStbDialogCallback handles the reply and
 * dismisses it.
 */
package com.evtavik.smartrc.settings

import com.evtavik.smartrc.dialog.CommonDialog
import com.evtavik.smartrc.server.RestApi
import com.evtavik.smartrc.server.scs.SCSService
import com.evtavik.smartrc.server.web.RespWebTerminatedStb
import kotlin.jvm.internal.Ref

class RegisterStbConfirmListener(private val terminatedStbRef : Ref.ObjectRef<RespWebTerminatedStb.StbInfo>,
                                 private val parameter: Map<String, String>,
                                 private val fragment: SettingsFragment)
    : CommonDialog.OnButtonClickListener {
    override fun onClick(dlg: CommonDialog) {
        // terminatedStbRef.element is read at click time, not at construction, so the box set into
        // the shared reference last is the one sent; a null stb_id throws here.
        val requestBody = SCSService.RequestBody4TerminatedStbByDeviceId(terminatedStbRef.element.stb_id!!, "reg")
        val call = RestApi.scsService.requestTerminatedStb(parameter, requestBody)
        call.enqueue(RegisterStbDialogCallback(dlg, terminatedStbRef, fragment))
    }
}
