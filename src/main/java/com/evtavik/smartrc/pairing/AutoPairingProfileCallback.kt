/*
 * Handles the result of profile mapping started from an AutoPairingDialog. On success it shows a
 * toast, sends the profile name to NPSManager, clears the push-agreement shown flag for a new
 * profile whose third agreement box is unchecked, asks MainContainerActivity to refresh STB info
 * and dismisses the dialog. On failure it clears the proceeding flag, reports the error, removes
 * any existing pairing and dismisses.
 */
package com.evtavik.smartrc.pairing

import android.content.Context
import com.evtavik.smartrc.MainContainerActivity
import com.evtavik.smartrc.global.Global
import com.evtavik.smartrc.server.npsv5.NPSManager
import com.evtavik.smartrc.server.profile.IProfileCallback
import com.evtavik.smartrc.server.profile.ProfileManager
import com.evtavik.smartrc.util.AppLog
import com.evtavik.smartrc.util.Utils2

class AutoPairingProfileCallback(
    private val context: Context,
    private val dialog: AutoPairingDialog
) : IProfileCallback {

    override fun onSuccess(data: Any?) {
        AppLog.debug("AutoPairingDialog", "mapping onSuccess")

        Utils2.showLongToastTest(context, "프로필 연결이 완료되었습니다.")
        ProfileManager.getProfileName()?.let {
            NPSManager.requestUpdateUserName(it, null)
        }

        if(dialog.newProfile) {
            if(!dialog.binding.cbAgreement3.isChecked) {
                // new profile without the push agreement checked: clear the already-shown flag
                ProfileManager.setIsAlreadyShownPushAgreementPopup(false)
            }
        }

        (dialog.ownerActivity as? MainContainerActivity)?.notifyStbInfo()
        dialog.dismiss()
    }

    override fun onFailure(code: String?, message: String?) {
        AppLog.debug("AutoPairingDialog", "mapping onFailure - $code, $message")

        Global.getInstance().setProceeding(false)

        // Code "9930" shows the server's own message as a toast; every other code, null included,
        // shows the cannot-pair popup.
        if(code == "9930")
            Utils2.showLongToastTest(context, message)
        else
            (dialog.ownerActivity as? MainContainerActivity)?.showCannotPairPopup()

        // Unpairs only when NPSManager reports a pairing, so a mapping failure does not leave the
        // device paired.
        if(NPSManager.isPaired()){
            NPSManager.requestUnpairing(false, false, null)
        }

        dialog.dismiss()
    }
}
