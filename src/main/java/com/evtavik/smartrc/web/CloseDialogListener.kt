/*
 * This button listener does nothing except dismiss the dialog it is attached to.
 */
package com.evtavik.smartrc.web

import com.evtavik.smartrc.dialog.CommonDialog

class CloseDialogListener : CommonDialog.OnButtonClickListener {
    override fun onClick(dlg: CommonDialog) {
        dlg.dismiss()
    }
}
