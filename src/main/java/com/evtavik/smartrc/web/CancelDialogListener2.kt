/*
 * Button listener for a CommonDialog that logs the cancel click and then dismisses the dialog.
 */
package com.evtavik.smartrc.web

import com.evtavik.smartrc.dialog.CommonDialog
import com.evtavik.smartrc.util.AppLog

class CancelDialogListener2 : CommonDialog.OnButtonClickListener {
    override fun onClick(dlg: CommonDialog) {
        AppLog.debug("WebInterface", "click cancel")
        dlg.dismiss()
    }

}
