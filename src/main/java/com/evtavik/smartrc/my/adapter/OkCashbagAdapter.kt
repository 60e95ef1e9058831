/*
 * Shows up to three OK Cashbag card slots from a cashbag list response in a RecyclerView. A filled
 * slot shows its card number in two parts, a badge for the master card, and either the formatted
 * balance or a check icon. An empty slot shows a register prompt that calls the constructor
 * callback. Tapping the check icon opens a password dialog, and its cancel callback asks the
 * presenter for the balance. The reply comes back through handleOkPointResult, which writes the
 * balance into the stored list. setCashbagList must run before that reply arrives, since the
 * success path dereferences ocbList with !!.
 */
package com.evtavik.smartrc.my.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.evtavik.smartrc.R
import com.evtavik.smartrc.log.MenuNaviActionBodyItem
import com.evtavik.smartrc.log.MenuNaviBuilder
import com.evtavik.smartrc.my.MyPresenter
import com.evtavik.smartrc.my.popup.CashBagPasswordDialog
import com.evtavik.smartrc.server.eps.RespCashbagList
import com.evtavik.smartrc.server.eps.RespOkCashbagPoint
import com.evtavik.smartrc.util.AppLog
import java.text.DecimalFormat

class OkCashbagAdapter(
    private val context: Context,
    private val presenter: MyPresenter,
    private val onClickListener: () -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Full response, kept so binding can compare each card's sequence with ocbMasterSequence.
     */
    private var cashbagList: RespCashbagList? = null
    /**
     * Card list that getItemCount and onBindViewHolder read; handleOkPointResult updates its
     * balances in place.
     */
    private var ocbList: RespCashbagList.OcbList? = null
    private var okPointResult: RespOkCashbagPoint? = null
    private val tag = "OkcashbagPagerAdapter"
    /**
     * Latest password dialog, kept so a point result can dismiss it on success or show an error in
     * it on failure.
     */
    private var dialog: CashBagPasswordDialog? = null
    /**
     * Upper bound on the item count, whatever the response size.
     */
    private val maxItems = 3
    private var listener: OkCashbagListener? = null

    inner class CashbagViewHolder(viewGroup: ViewGroup) :
        RecyclerView.ViewHolder(
            LayoutInflater.from(viewGroup.context).inflate(R.layout.item_cashbag_new, viewGroup, false)
        ) {
        val containerLayout: RelativeLayout = itemView.findViewById(R.id.layout_cashbag_container)
        val cashbagLayout: RelativeLayout = itemView.findViewById(R.id.layout_cashbag)
        val numberText1: TextView = itemView.findViewById(R.id.tv_number1)
        val numberText2: TextView = itemView.findViewById(R.id.tv_number2)
        val badgeImage: ImageView = itemView.findViewById(R.id.iv_badge)
        val checkPointImage: ImageView = itemView.findViewById(R.id.iv_check_point)
        val pointText: TextView = itemView.findViewById(R.id.tv_point)
        val shadowView: View = itemView.findViewById(R.id.view_shadow)
        val emptyLayout: LinearLayout = itemView.findViewById(R.id.layout_card_empty)
        val emptyText: TextView = itemView.findViewById(R.id.tv_empty)
        val registImage: ImageView = itemView.findViewById(R.id.iv_regist)
    }

    /**
     * Sends a navigation log for this page: true logs the register tap and fills config, false
     * logs the point-check tap with an empty config.
     */
    private fun logMenuNavi(isClicked: Boolean) {
        MenuNaviBuilder()
            .setPageId("/my/coupon_point")
            .setActionId(if (isClicked) "click.coupon_point.add" else "click.ok_point.check")
            .setActionBody(MenuNaviActionBodyItem().apply {
                category = "\ub2e4\ub978\ud560\uc778\uc218\ub2e8"
                config = if (isClicked) "OK\uce90\uc2dc\ubc31" else ""
            }).send()
    }

    fun setCashbagList(respCashbagList: RespCashbagList) {
        cashbagList = respCashbagList
        ocbList = respCashbagList.ocbList
    }

    /**
     * Treats result "0000" as success and copies the returned balance onto the first card whose
     * cardNo matches. No notify call is made here, so redisplay is left to the listener. Any other
     * result keeps the dialog open with a mismatch error.
     */
    fun handleOkPointResult(respData: RespOkCashbagPoint) {
        okPointResult = respData
        if (okPointResult != null) {
            if (okPointResult?.result == "0000") {
                for (it in ocbList!!.ocb) {
                    if (it.cardNo == respData.ocb.cardNo) {
                        it.balance = respData.ocb.balance
                        break
                    }
                }
                dialog?.dismiss()
                listener?.onSuccess()
            } else {
                dialog?.showError(context.getString(R.string.str_password_not_match))
            }
        }
    }

    interface OkCashbagListener {
        fun onSuccess()
    }

    fun setListener(listener: OkCashbagListener) {
        this.listener = listener
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        if (viewHolder is CashbagViewHolder) {
            ocbList?.let {
                val ocb = it.ocb[position]
                // A card counts as an empty slot only when balance, cardNo and sequence are all
                // null.
                val card = if (ocb.balance == null && ocb.cardNo == null && ocb.sequence == null) null else ocb
                card?.apply {
                    viewHolder.cashbagLayout.visibility = View.VISIBLE
                    viewHolder.emptyLayout.visibility = View.GONE
                    // The number is split into characters 0–3 and 4–7, so cardNo needs at least 8
                    // characters; "1234567890123456" shows "1234" and "5678".
                    viewHolder.numberText1.text = cardNo?.substring(0, 4)
                    viewHolder.numberText2.text = cardNo?.substring(4, 8)
                    // INVISIBLE rather than GONE keeps the badge's space in the layout for
                    // non-master cards.
                    if (cashbagList?.ocbMasterSequence == sequence) viewHolder.badgeImage.visibility = View.VISIBLE
                    else viewHolder.badgeImage.visibility = View.INVISIBLE
                    balance?.apply {
                        viewHolder.checkPointImage.visibility = View.GONE
                        viewHolder.pointText.visibility = View.VISIBLE
                        // Groups thousands and appends P, so a balance of 1234567 shows
                        // "1,234,567P".
                        viewHolder.pointText.text = DecimalFormat("###,###").format(this.toInt()) + "P"
                    } ?: apply {
                        viewHolder.checkPointImage.visibility = View.VISIBLE
                        viewHolder.pointText.visibility = View.GONE
                    }
                    // Listeners are reset on every bind because recycled holders would otherwise
                    // keep another card's sequence.
                    viewHolder.checkPointImage.setOnClickListener {
                        logMenuNavi(false)
                        dialog?.dismiss()
                        // Any dialog still open is dismissed first, so only one is ever referenced
                        // by dialog.
                        dialog = CashBagPasswordDialog.Builder(context)
                            .setOnConfirmListener { dialog -> dialog.dismiss() }
                            .setOnCancelListener { dialog ->
                                AppLog.debug(tag, "password entered")
                                // The request is sent only when the card has a sequence, which is
                                // converted to Int.
                                sequence?.apply {
                                    presenter.requestOkCashbagPoint(dialog.getPassword(), this.toInt())
                                }
                            }
                            .show()
                    }
                } ?: apply {
                    // Only the first slot shows the empty-state text; later empty slots show just
                    // the register image.
                    viewHolder.emptyText.visibility = if (position == 0) View.VISIBLE else View.GONE
                    viewHolder.cashbagLayout.visibility = View.GONE
                    viewHolder.emptyLayout.visibility = View.VISIBLE
                    viewHolder.registImage.setOnClickListener {
                        onClickListener.invoke()
                        logMenuNavi(true)
                    }
                }
                // Set on both branches, so the third slot's container is tagged "VIEW2".
                viewHolder.containerLayout.tag = "VIEW$position"
            }
        }
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return CashbagViewHolder(viewGroup)
    }

    override fun getItemCount(): Int {
        // Returns the smaller of the card count and maxItems: five cards give 3, and a null list
        // gives 0.
        return if ((ocbList?.ocb?.size ?: 0) > maxItems) maxItems else ocbList?.ocb?.size ?: 0
    }
}
