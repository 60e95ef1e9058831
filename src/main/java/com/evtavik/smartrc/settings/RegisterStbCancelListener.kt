/*
 * Cancel button of the registration dialog: it unchecks the fragment's terminated-VOD box, if
 * present, and dismisses the dialog.
 */
package com.evtavik.smartrc.settings

import com.evtavik.smartrc.dialog.CommonDialog

class RegisterStbCancelListener(private val fragment: SettingsFragment) : CommonDialog.OnButtonClickListener {
    override fun onClick(dlg: CommonDialog) {
        SettingsFragment.getTerminatedVodBox(fragment)?.isChecked = false
        dlg.dismiss()
    }
}
