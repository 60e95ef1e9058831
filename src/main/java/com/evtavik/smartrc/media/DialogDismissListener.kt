/*
 * Button click handler that only dismisses the dialog passed to it.
 */
package com.evtavik.smartrc.media

import com.evtavik.smartrc.dialog.CommonDialog

class DialogDismissListener internal constructor() : CommonDialog.OnButtonClickListener {
    override fun onClick(dlg: CommonDialog) {
        dlg.dismiss()
    }
}
