/*
 * Button handler that runs the optional action, when there is one, before dismissing the dialog.
 */
package com.evtavik.smartrc.media

import com.evtavik.smartrc.dialog.CommonDialog

class RunThenDismissListener(private val action: Runnable?): CommonDialog.OnButtonClickListener {
    override fun onClick(dlg: CommonDialog) {
        action?.run()
        dlg.dismiss()
    }
}
