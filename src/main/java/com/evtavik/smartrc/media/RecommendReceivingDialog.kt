/*
 * Shows a full-screen dialog about a received recommendation. The caller sets the text properties
 * before showing it. onCreate copies each property into its view, and a null value hides that
 * view. The dialog passes itself to the binding as its item. result records whether it was closed
 * through the confirm path (1) or the cancel path (-1).
 */
package com.evtavik.smartrc.media

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import com.evtavik.smartrc.R
import com.evtavik.smartrc.databinding.MessageDialogBinding
import com.evtavik.smartrc.util.AppLog

class RecommendReceivingDialog(context: Context) : Dialog(context) {

    private lateinit var binding: MessageDialogBinding

    var sender: String? = null
    var contentName: String? = null
    var headline: String = "작품을 추천 받으셨네요!"
    var message: String? = null
    var subMessage: String? = null
    var cancelText: String? = null
    var confirmText: String = "확인"
    /**
     * Starts at -1 and is not reset between shows. Dismissing by other means keeps whatever value
     * it last held.
     */
    var result = -1
        private set


    fun dismissAsCancelled() {
        result = -1
        dismiss()
    }

    fun dismissAsConfirmed() {
        result = 1
        dismiss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AppLog.debug("RecommendReceivingDialog", "onCreate()")
        // A transparent background and a match-parent width and height let the inflated layout
        // fill the window without the default dialog frame.
        window?.setBackgroundDrawableResource(android.R.color.transparent)
        window?.attributes?.width = ViewGroup.LayoutParams.MATCH_PARENT
        window?.attributes?.height = ViewGroup.LayoutParams.MATCH_PARENT
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.dialog_recommend_receiving, null, false)
        binding.setItem(this)
        setContentView(binding.root)

        // The properties are read only here, when the dialog is first created, so changing them
        // later does not update the views.
        binding.tvSender.setTextOrHide(sender)
        binding.tvContentName.setTextOrHide(contentName)
        binding.tvUGotSomething.setTextOrHide(headline)
        binding.tvMessage.setTextOrHide(message)
        binding.tvSubMessage.setTextOrHide(subMessage)
        binding.btnCancel.setTextOrHide(cancelText)
        binding.btnConfirm.setTextOrHide(confirmText)

        // When cancelText is null the cancel button is hidden, and the remaining confirm button
        // gets a different background.
        if (binding.btnCancel.visibility != View.VISIBLE)
            binding.btnConfirm.setBackgroundResource(R.drawable.btn_recommendation_one)
    }


    companion object {

        /**
         * Only null hides the view, with GONE so it takes no space; an empty string still leaves
         * it visible.
         */
        private fun TextView.setTextOrHide(str: String?) {
            if (str == null) {
                visibility = View.GONE
            } else {
                text = str
                visibility = View.VISIBLE
            }
        }
    }

}
