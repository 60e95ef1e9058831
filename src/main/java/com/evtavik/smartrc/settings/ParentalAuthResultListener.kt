/*
 * Applies the result of a parental authentication request to the settings fragment, choosing the
 * action by which view started it. With request code 0, positive and negative results act alike:
 * the adult-auth checkbox forwards checked as the new auth state, and any other view opens the
 * notice web view. With a nonzero code, the checkbox that started the request is set to the
 * opposite of checked.
 */
package com.evtavik.smartrc.settings

import android.view.View
import com.evtavik.smartrc.dialog.listener.ResultListener
import com.evtavik.smartrc.util.AppLog

class ParentalAuthResultListener(private val view: View, private val fragment: SettingsFragment, private val checked: Boolean) : ResultListener {
    override fun onPositive(requestCode: Int, resultCode: Int) {
        AppLog.info(SettingsFragment.TAG, "onRequestResult() $requestCode")
        if (requestCode == 0) {
            when (view) {
                SettingsFragment.getAdultAuthCheckBox(fragment) -> {
                    SettingsFragment.forwardAdultAuthState(fragment, checked)
                }
                else -> {
                    SettingsFragment.openNoticeWebView(fragment)
                }
            }
        } else {
            when (view) {
                SettingsFragment.getAdultAuthCheckBox(fragment) -> {
                    SettingsFragment.getAdultAuthCheckBox(fragment)!!.isChecked = !checked
                }
                // The kids end-auth checkbox is reverted only on a positive result.
                SettingsFragment.getZemkidsEndAuthCheckBox(fragment) -> {
                    SettingsFragment.getZemkidsEndAuthCheckBox(fragment)!!.isChecked = !checked
                }
            }
        }
    }

    override fun onNegative(requestCode: Int, resultCode: Int) {
        AppLog.debug(SettingsFragment.TAG, "onRequestResetResult() $requestCode, $resultCode")
        if (requestCode == 0) {
            when (view) {
                SettingsFragment.getAdultAuthCheckBox(fragment) -> {
                    SettingsFragment.forwardAdultAuthState(fragment, checked)
                }
                else -> {
                    SettingsFragment.openNoticeWebView(fragment)
                }
            }
        } else {
            // Unlike onPositive, only the adult-auth checkbox is reverted here; any other view is
            // left as it is.
            when (view) {
                SettingsFragment.getAdultAuthCheckBox(fragment) -> {
                    SettingsFragment.getAdultAuthCheckBox(fragment)!!.isChecked = !checked
                }
            }
        }
    }
}
