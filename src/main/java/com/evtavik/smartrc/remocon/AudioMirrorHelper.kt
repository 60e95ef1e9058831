/*
 * Stops audio mirroring and asks the user to confirm turning it off. stopAudioMirror cancels a
 * posted notification, releases and clears the media session held in
 * RemoconActivity.sessionHolder, stops AudioMirrorService and resets AudioMirrorManager.
 * showEarphoneOffDialog builds a two-button dialog that cannot be dismissed by back or outside
 * touch. Its confirm listener runs stopAudioMirror before the caller's callback.
 */
package com.evtavik.smartrc.remocon

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import com.evtavik.smartrc.R
import com.evtavik.smartrc.dialog.CommonDialog
import com.evtavik.smartrc.util.Utils2
import com.ti2.AudioMirror.AudioMirrorService
import com.ti2.AudioMirror.manager.AudioMirrorManager

interface AudioMirrorHelper {

    companion object {
        /**
         * Gives callers, and the listener classes below, access to the util as helper.
         */
        val helper = AudioMirrorUtil
    }

    object AudioMirrorUtil {

        fun stopAudioMirror(context: Context) {
            // All steps share one try, so an exception from any step skips every step after it and
            // is only printed.
            try {
                val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                notificationManager.cancel(1604907895)
                RemoconActivity.sessionHolder.mediaSession?.run {
                    this.release()
                }
                // Cleared after release so later readers do not pick up a released session.
                RemoconActivity.sessionHolder.mediaSession = null
                context.stopService(Intent(context, AudioMirrorService::class.java))
                AudioMirrorManager.getInstance(context)?.reset()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        fun isAudioMirrorConnected(context: Context): Boolean {
            val mirrorMgr = AudioMirrorManager.getInstance(context)
            // Connected only when the manager exists, reports a finished connect, and is not in
            // the middle of disconnecting.
            return mirrorMgr != null && mirrorMgr.isConnectCompleted && !mirrorMgr.nowDisconnecting
        }

        fun showEarphoneOffDialog(
            context: Context,
            onConfirm: Runnable? = null,
            onCancel: Runnable? = null
        ) {
            CommonDialog.Builder().create(context)?.let { dialog ->

                dialog.setTitle(Utils2.getStringResource(R.string.remocon_earphone_off_confirm_dialog_title))
                    .setDescription(Utils2.getStringResource(R.string.remocon_earphone_off_confirm_dialog_message))
                    .setFirstButton("취소", CancelButtonListener(onCancel))
                    .setSecondButton("확인", ConfirmButtonListener(context, onConfirm))

                // Both are off, so the dialog closes only through one of its two buttons.
                dialog.dialog.setCancelable(false)
                dialog.dialog.setCanceledOnTouchOutside(false)
                dialog.show4()
            }
        }

        class CancelButtonListener(
            private val onCancel: Runnable?
        ) : CommonDialog.OnButtonClickListener {
            override fun onClick(dlg: CommonDialog) {
                dlg.dismiss()
                onCancel?.run()
            }
        }

        class ConfirmButtonListener(
            private val context: Context,
            private val onConfirm: Runnable?
        ) : CommonDialog.OnButtonClickListener {
            override fun onClick(dlg: CommonDialog) {
                // The order is dismiss, then stop mirroring, then onConfirm, so the caller's
                // callback sees mirroring already stopped.
                dlg.dismiss()
                helper.stopAudioMirror(context)
                onConfirm?.run()
            }
        }
    }
}
