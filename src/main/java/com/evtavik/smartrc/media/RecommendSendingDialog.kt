/*
 * Shows a full-screen dialog with a coupon rate and a point rate that the caller sets before
 * showing it. It passes itself to the binding as viewModel. result becomes 1 only through
 * dismissAsConfirmed.
 */
package com.evtavik.smartrc.media

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.evtavik.smartrc.R
import com.evtavik.smartrc.databinding.CouponPointBinding
import com.evtavik.smartrc.util.AppLog

class RecommendSendingDialog(context: Context) : Dialog(context) {

    private lateinit var binding: CouponPointBinding

    var discountRate: String? = null
    var pointRate: String? = null
    /**
     * dismissAsCancelled leaves this unchanged, so it stays -1 unless an earlier confirm set it to
     * 1.
     */
    var result = -1
        private set

    fun dismissAsCancelled() {
        dismiss()
    }

    fun dismissAsConfirmed() {
        result = 1
        dismiss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AppLog.debug("RecommendSendingDialog", "onCreate()")
        window?.setBackgroundDrawableResource(android.R.color.transparent)
        window?.attributes?.width = ViewGroup.LayoutParams.MATCH_PARENT
        window?.attributes?.height = ViewGroup.LayoutParams.MATCH_PARENT
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.dialog_recommend_sending, null, false)
        binding.viewModel = this
        setContentView(binding.root)

        // A null rate leaves the layout's own text in place. A rate of "10" becomes "10%" followed
        // by the fixed suffix.
        discountRate?.let { binding.tvCouponRate.text = "${it}% 할인 쿠폰" }
        pointRate?.let { binding.tvPointRate.text = "${it}% B포인트 적립" }
    }


    companion object {

    }
}
