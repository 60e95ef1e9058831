/*
 * Confirm handler for a TwoButtonPopup that dismisses the dialog and, only when showMain is true,
 * opens ZemMainActivity with IS_CHANGED_PROFILE_ID false and finishes the fragment's host
 * activity.
 */
package com.evtavik.smartrc.zemkids.my

import android.content.Intent

import com.evtavik.smartrc.zemkids.main.ZemMainActivity
import com.evtavik.smartrc.zemkids.popup.TwoButtonPopup

internal class MainRedirectListener(private val showMain: Boolean, private val fragment: ZemMyMainFragment) : TwoButtonPopup.OnTwoButtonClickListener {
    override fun onClick(dlg: TwoButtonPopup) {
        dlg.dismiss()
        if (showMain) {

            fragment.requireContext().startActivity(Intent(fragment.requireContext(), ZemMainActivity::class.java).apply {
                putExtra("IS_CHANGED_PROFILE_ID", false)
            })

            fragment.activity?.finish()
        }
    }
}
