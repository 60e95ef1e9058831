/*
 * Shows a synopsis's prize history text in a dialog. setSynopsis must be called before the dialog
 * is first shown, since onCreate reads the synopsis once to fill the message and later calls do
 * not update it.
 */
package com.evtavik.smartrc.media

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import androidx.databinding.DataBindingUtil
import com.evtavik.smartrc.R
import com.evtavik.smartrc.databinding.DialogMessageBinding
import com.evtavik.smartrc.server.xpg.RespEuxpSynopsis
import com.evtavik.smartrc.util.AppLog

class PrizeHistoryDialog(context: Context) :
    Dialog(context) {

    private lateinit var binding: DialogMessageBinding
    private var synopsis: RespEuxpSynopsis? = null

    public fun setSynopsis(synopsis: RespEuxpSynopsis?) {
        this.synopsis = synopsis
    }

    /**
     * A null text leaves the layout's own message text unchanged.
     */
    private fun setDisplayText(text: String?) {
        if (null != text) {
            binding.tvMessage.setText(text)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AppLog.debug("PrizeHistoryDialog", "onCreate()")
        // The layout is dialog_prize_history, bound through DialogMessageBinding, and the dialog
        // itself is passed as the layout's media item variable.
        binding =
            DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.dialog_prize_history, null, false)
        binding.setMediaItem(this)
        setContentView(binding.getRoot())

        setDisplayText(synopsis?.content?.prizeHistoryDisplayText)
    }

    fun closeDialog() {
        dismiss()
    }
}
