/*
 * Button handler that does nothing but dismiss the clicked dialog.
 */
package com.evtavik.smartrc.media

import com.evtavik.smartrc.dialog.CommonDialog

class DismissListener : CommonDialog.OnButtonClickListener {
    override fun onClick(dlg: CommonDialog) {
        dlg.dismiss()
    }
}
