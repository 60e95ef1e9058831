/*
 * Button listener that closes the CommonDialog it is given and does nothing else.
 */
package com.evtavik.smartrc.web

import com.evtavik.smartrc.dialog.CommonDialog

class DismissListener : CommonDialog.OnButtonClickListener {
    override fun onClick(dlg: CommonDialog) {
        dlg.dismiss()
    }

}
