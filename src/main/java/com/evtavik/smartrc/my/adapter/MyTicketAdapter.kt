/*
 * Shows a header row followed by one card per purchased ticket, picking a card layout by purchase
 * kind. getItemViewType puts the header at position 0 and maps every later position to a purchase
 * one index back. onCreateViewHolder inflates the matching holder, and onBindViewHolder fills it
 * from that purchase. Binding also writes values from MyUtils.MyUtilsHelper.toTwoDigitYear back
 * into the Purchase objects, so the list's data changes as rows are displayed.
 */
package com.evtavik.smartrc.my.adapter

import android.content.Context
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.evtavik.smartrc.R
import com.evtavik.smartrc.my.MyUtils
import com.evtavik.smartrc.server.metv.RespPurchasedPPMInfo.Purchase
import java.text.SimpleDateFormat

class MyTicketAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Purchases in display order; adapter position p shows purchases[p - 1] because of the header.
     */
    private var purchases = ArrayList<Purchase>()
    /**
     * Number of leading non-purchase rows; getItemCount adds it, and each bind branch subtracts
     * one to index purchases.
     */
    private val headerCount = 1

    // Orders purchases by registration date, newest first.
    private var comparator = Comparator<Purchase> { o1, o2 ->
        MyUtils.MyUtilsHelper.toTwoDigitYear(o2!!.regDate!!).compareTo(MyUtils.MyUtilsHelper.toTwoDigitYear(o1!!.regDate!!))
    }

    /**
     * Appends the given purchases after the existing ones without removing duplicates.
     */
    fun addItems(item: ArrayList<Purchase>) {
        purchases.addAll(item)
    }

    /**
     * Colors and bolds the text from index 1 up to length minus 11, leaving the first character
     * and the last eleven plain; for a 30-character desc the span covers [1, 19). A desc shorter
     * than 12 characters gives an end before the start, which setSpan rejects with an exception.
     */
    fun buildHighlightedDesc(context: Context, desc: String): Spannable {
        val spannable = SpannableString(desc)

        spannable.setSpan(
            ForegroundColorSpan(
                ContextCompat.getColor(
                    context,
                    R.color.c_f46534
                )
            ), 1, desc.length - 11, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        spannable.setSpan(StyleSpan(Typeface.BOLD), 1, desc.length - 11, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        return spannable
    }

    override fun getItemCount() = purchases.size + headerCount

    /**
     * Type 0 is the header, 2 a period ticket, 3 an omni pack and 1 any other purchase;
     * isPeriodTicket is checked first, so a purchase flagged as both period and omni pack is shown
     * as a period ticket.
     */
    override fun getItemViewType(position: Int): Int {
        return if (position == 0) {
            0
        } else {
            if (purchases[position - 1].isPeriodTicket) {
                2
            } else if (purchases[position - 1].isOmniPackTicket) {
                3
            } else {
                1
            }
        }
    }

    /**
     * Any type other than 0, 1 or 3 falls through to PeriodViewHolder, which covers type 2.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            0 -> HeaderViewHolder(parent)
            1 -> MonthlyViewHolder(parent)
            3 -> OmniPackViewHolder(parent)
            else -> PeriodViewHolder(parent)
        }
    }

    /**
     * Dispatches on the holder class created for the row's view type; each branch must set every
     * toggled view both ways, because holders are recycled between rows.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        val helper = MyUtils.MyUtilsHelper

        if (holder is HeaderViewHolder) {
            return
        }
        if (holder is PeriodViewHolder) {
            val purchase = purchases[position - 1]

            holder.productType.setText(R.string.my_tic_period_ticket)
            holder.productName.text = purchase.title
            holder.sellingPrice.text = purchase.sellingPrice
            holder.productPrice.text = purchase.price
            holder.paymentMethod.text = purchase.methodPayNm
            // The converted date replaces regDate in the purchase itself, so a later bind of the
            // same row starts from the converted value.
            purchase.regDate = helper.toTwoDigitYear(purchase.regDate!!)
            holder.registDate.text = purchase.regDate
            // When ddEndPerd is null the text becomes null and the view is cleared.
            holder.usePeriodDDay.text = purchase.ddEndPerd?.let { helper.formatPeriodText(holder.itemView.context, it) }
            // Takes characters 2 through 15 of ddEndPerd, so it needs at least 16 characters; a
            // null ddEndPerd passes null as the format argument.
            holder.usePeriodDate.text = String.format(holder.itemView.resources.getString(R.string.my_tic_period_end_date), purchase.ddEndPerd?.substring(2, 16))

        } else if (holder is OmniPackViewHolder) {
            val purchase = purchases[position - 1]

            holder.productType.setText(R.string.my_tic_monthly_ticket)
            holder.productName.text = purchase.title

            // Without a renewal date, the date is taken from the end of the period text.
            val renewalDate = if (purchase.omniRenewalDate.isNullOrEmpty()) {
                // Takes the eight characters that end just before the last character; for a
                // 25-character period this is substring(16, 24).
                purchase.period?.substring(purchase.period!!.length - 9, purchase.period!!.length - 1)
            } else {
                purchase.omniRenewalDate
            }
            var omniPackTicketDesc: String? = renewalDate?.let {
                // Parses from the start of the string with the pattern yyyy.MM.dd and throws
                // ParseException if it doesn't match; the date is then shown as month/day without
                // leading zeros.
                val parsedDate = SimpleDateFormat("yyyy.MM.dd").parse(it)
                // Both counts must be non-null numeric strings; with 10 total and 3 used the
                // remaining count is 7.
                val remainCnt = purchase.omniTotalCnt!!.toInt() - purchase.omniUseCnt!!.toInt()

                holder.itemView.resources.getString(R.string.my_tic_omnipack_vod, SimpleDateFormat("M/d").format(parsedDate!!), remainCnt.toString())
            }

            // The description is null only when no renewal date could be found, and then its view
            // is hidden.
            if (omniPackTicketDesc.isNullOrEmpty()) {
                holder.omniPackDesc.isVisible = false
            } else {
                holder.omniPackDesc.isVisible = true
                holder.omniPackDesc.text = buildHighlightedDesc(holder.itemView.context, omniPackTicketDesc!!)
            }

            holder.sellingPrice.text = purchase.sellingPrice
            // Prefixes the price with a fixed label character, as the monthly branch does.
            holder.productPrice.text = "월${purchase.price}"
            holder.paymentMethod.text = purchase.methodPayNm
            purchase.regDate = helper.toTwoDigitYear(purchase.regDate!!)
            holder.registDate.text = purchase.regDate
            holder.usePeriod.text = purchase.getUsePeriod()
            holder.usageStatusTitle.isVisible = true
            holder.usageStatus.text =
                holder.itemView.resources.getString(
                    R.string.my_tic_omnipack_info_detail,
                    purchase.omniTotalCnt,
                    purchase.omniUseCnt
                )

        } else if (holder is MonthlyViewHolder) {

            val purchase = purchases[position - 1]

            // A purchase whose first month is free swaps the normal monthly layout for the
            // free-month layout and shows sellingPrice as the next charge.
            if (purchase.freePpmUseYn == "Y" && purchase.freePpmUseMonth == "1") {

                holder.monthlyTicketLayout.isVisible = false
                holder.oneMonthlyFreeLayout.isVisible = true
                holder.nextPrice.text = holder.itemView.resources.getString(R.string.first_month_free_purchase_sub, purchase.sellingPrice)

            } else {
                // Restores the normal layout in case this recycled holder last showed a free-month
                // purchase.
                holder.monthlyTicketLayout.isVisible = true
                holder.oneMonthlyFreeLayout.isVisible = false
            }

            holder.productType.setText(R.string.my_tic_monthly_ticket)
            holder.productName.text = purchase.title
            holder.sellingPrice.text = purchase.sellingPrice
            holder.productPrice.text = "월${purchase.price}"
            holder.paymentMethod.text = purchase.methodPayNm
            purchase.regDate = helper.toTwoDigitYear(purchase.regDate!!)
            holder.registDate.text = purchase.regDate
            holder.usePeriod.text = purchase.getUsePeriod()

            // For an agreement purchase, both agreement dates are converted, stored back into the
            // purchase and shown joined by a tilde.
            if (purchase.isAmgt) {
                holder.agmtInfoTitle.isVisible = true
                holder.agmtInfo.isVisible = true
                holder.agmtInfo.text = holder.itemView.resources.getString(
                    R.string.my_tic_agmt_info_detail,
                    purchase.agmtTerm,
                    purchase.agmtRtDsc
                )

                holder.agmtPeriodTitle.isVisible = true
                holder.agmtPeriod.isVisible = true
                purchase.agmtDdStart = helper.toTwoDigitYear(purchase.agmtDdStart!!)
                purchase.agmtDdEnd = helper.toTwoDigitYear(purchase.agmtDdEnd!!)
                holder.agmtPeriod.text = "${purchase.agmtDdStart}~${purchase.agmtDdEnd}"

            } else {
                // isInvisible keeps the hidden rows' space in the layout, unlike isVisible =
                // false, and the branch above makes them visible again on rebinding.
                holder.agmtInfoTitle.isInvisible = true
                holder.agmtInfo.isInvisible = true
                holder.agmtPeriodTitle.isInvisible = true
                holder.agmtPeriod.isInvisible = true
            }
        }
    }

    /**
     * Inflates the header layout; onBindViewHolder returns early for it, so nothing is bound here.
     */
    inner class HeaderViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(
        LayoutInflater.from(parent.context)
            .inflate(R.layout.view_my_ticket_header_item, parent, false)
    ) {
        private val title = itemView.findViewById<View>(R.id.tv_title) as TextView
        private val infoImage = itemView.findViewById<View>(R.id.img_info) as ImageView
    }

    /**
     * Looks up its views once at creation; a missing id or a view of another type makes the cast
     * throw when the holder is built.
     */
    inner class MonthlyViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(
        LayoutInflater.from(parent.context)
            .inflate(R.layout.view_my_ticket_monthly_item, parent, false)
    ) {
        val productType = itemView.findViewById<View>(R.id.tv_prod_type) as TextView
        val productName = itemView.findViewById<View>(R.id.tv_prod_name) as TextView
        val sellingPrice = itemView.findViewById<View>(R.id.tv_selling_price) as TextView
        val productPrice = itemView.findViewById<View>(R.id.tv_product_price) as TextView
        val paymentMethod = itemView.findViewById<View>(R.id.tv_payment_method) as TextView
        val registDate = itemView.findViewById<View>(R.id.tv_regist_date) as TextView
        val usePeriod = itemView.findViewById<View>(R.id.tv_use_period) as TextView
        val agmtInfo = itemView.findViewById<View>(R.id.tv_agmt_info) as TextView
        val agmtInfoTitle = itemView.findViewById<View>(R.id.tv_agmt_info_tlile) as TextView
        val agmtPeriod = itemView.findViewById<View>(R.id.tv_agmt_period) as TextView
        val agmtPeriodTitle = itemView.findViewById<View>(R.id.tv_agmt_period_title) as TextView
        val monthlyTicketLayout = itemView.findViewById<View>(R.id.monthly_ticket) as LinearLayout
        val oneMonthlyFreeLayout = itemView.findViewById<View>(R.id.one_monthly_free_ticket) as LinearLayout
        val nextPrice = itemView.findViewById<View>(R.id.tv_next_price) as TextView
    }

    /**
     * Holder for period tickets, with separate views for the D-day text and the end date.
     */
    inner class PeriodViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(
        LayoutInflater.from(parent.context)
            .inflate(R.layout.view_my_ticket_period_item, parent, false)
    ) {
        val productType = itemView.findViewById<View>(R.id.tv_prod_type) as TextView
        val productName = itemView.findViewById<View>(R.id.tv_prod_name) as TextView
        val sellingPrice = itemView.findViewById<View>(R.id.tv_selling_price) as TextView
        val productPrice = itemView.findViewById<View>(R.id.tv_product_price) as TextView
        val paymentMethod = itemView.findViewById<View>(R.id.tv_payment_method) as TextView
        val registDate = itemView.findViewById<View>(R.id.tv_regist_date) as TextView
        val usePeriodDDay = itemView.findViewById<View>(R.id.tv_use_period_d_day) as TextView
        val usePeriodDate = itemView.findViewById<View>(R.id.tv_use_period_date) as TextView
    }

    /**
     * Holder for omni pack tickets, adding the highlighted renewal description and the usage
     * count.
     */
    inner class OmniPackViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(
        LayoutInflater.from(parent.context)
            .inflate(R.layout.view_my_ticket_omnipack_item, parent, false)
    ) {
        val productType = itemView.findViewById<View>(R.id.tv_prod_type) as TextView
        val productName = itemView.findViewById<View>(R.id.tv_prod_name) as TextView
        val omniPackDesc = itemView.findViewById<View>(R.id.tv_omnipack_desc) as TextView
        val sellingPrice = itemView.findViewById<View>(R.id.tv_selling_price) as TextView
        val productPrice = itemView.findViewById<View>(R.id.tv_product_price) as TextView
        val paymentMethod = itemView.findViewById<View>(R.id.tv_payment_method) as TextView
        val registDate = itemView.findViewById<View>(R.id.tv_regist_date) as TextView
        val usePeriod = itemView.findViewById<View>(R.id.tv_use_period) as TextView
        val usageStatusTitle = itemView.findViewById<View>(R.id.tv_usage_status_tlile) as TextView
        val usageStatus = itemView.findViewById<View>(R.id.tv_usage_status) as TextView
    }

    companion object
}
