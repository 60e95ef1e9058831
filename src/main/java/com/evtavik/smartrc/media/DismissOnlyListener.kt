/*
 * Button handler whose only effect is dismissing the clicked dialog.
 */
package com.evtavik.smartrc.media

import com.evtavik.smartrc.dialog.CommonDialog

class DismissOnlyListener: CommonDialog.OnButtonClickListener {
    override fun onClick(dlg: CommonDialog) {
        dlg.dismiss()
    }
}
