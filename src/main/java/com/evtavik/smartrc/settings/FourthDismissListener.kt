/*
 * Dialog button listener whose only action is dismissing the clicked dialog.
 */
package com.evtavik.smartrc.settings

import com.evtavik.smartrc.dialog.CommonDialog

class FourthDismissListener : CommonDialog.OnButtonClickListener {
    override fun onClick(dlg: CommonDialog) {
        dlg.dismiss()
    }
}
