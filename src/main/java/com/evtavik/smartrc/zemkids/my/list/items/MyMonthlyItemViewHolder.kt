/*
 * Binds one MyMainMonthlyItem into the monthly report card. bind hides both the empty and filled
 * layouts, then shows the empty one when no profile is set. Otherwise it fills dates, labels and
 * two bar graphs from report[currentIdx] before showing the filled layout. Tapping the selector
 * passes the current index to clickListener, while tapping the card sends a navigation log and
 * then calls actionListener.
 */
package com.evtavik.smartrc.zemkids.my.list.items

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.evtavik.smartrc.R
import com.evtavik.smartrc.databinding.MonthlyReportLayoutBinding
import com.evtavik.smartrc.log.MenuNaviActionBodyItem
import com.evtavik.smartrc.log.MenuNaviBuilder
import com.evtavik.smartrc.util.Utils2
import com.evtavik.smartrc.zemkids.common.ProfileStore
import com.evtavik.smartrc.zemkids.common.ZemNavigator
import com.evtavik.smartrc.zemkids.my.list.ItemViewHolder

class MyMonthlyItemViewHolder(parent: ViewGroup) :
    ItemViewHolder<MyMainMonthlyItem>(
        LayoutInflater.from(parent.context).inflate(R.layout.item_zem_monthly_holder, parent, false)
    ){
    private val context = parent.context
    /**
     * Null when itemView is not a data-binding layout, in which case bind does nothing.
     */
    private val binding: MonthlyReportLayoutBinding? = DataBindingUtil.bind(itemView)

    override fun bind(item: MyMainMonthlyItem, position: Int, subPosition: Int) {
        val binding = this.binding ?: return

        // Both layouts are hidden first so a recycled holder never keeps the previous item's
        // state; exactly one is made visible below.
        binding.emptyMonthlyReport.emptyMonthlyReportLayout.visibility = View.GONE
        binding.monthlyReport.monthlyReportLayout.visibility = View.GONE

        // A profileId of "0" means no profile, so the empty layout is shown and the card click is
        // cleared so a recycled listener cannot fire.
        if(item.profileId == "0") {
            binding.emptyMonthlyReport.emptyMonthlyReportLayout.visibility = View.VISIBLE
            binding.root.setOnClickListener(null)
            return
        }

        // currentIdx must be a valid index into report, and it also indexes the options string
        // array further down.
        val data = item.report[item.currentIdx]

        // An empty yyyyMm falls back to req_date. Both are parsed as "yyyyMM".
        val monthStr = if(data.yyyyMm.isEmpty()) item.req_date else data.yyyyMm

        ZemNavigator.asTextView(binding.monthlyReport.tvDate).text = String.format(
            Utils2.getStringResource(R.string.zem_my_monthly_date), parseYear(monthStr), parseMonth(monthStr)
        )

        ZemNavigator.asTextView(binding.monthlyReport.tvWatchGraphMyLabel).text = String.format(
            Utils2.getStringResource(R.string.zem_my_learning_mm), data.learningMm.toInt()
        )

        ZemNavigator.asTextView(binding.monthlyReport.tvWatchGraphAvgLabel).text = String.format(
            Utils2.getStringResource(R.string.zem_my_recommend_mm), parseMonth(monthStr), data.recommendMm.toInt()
        )

        // The bar compares learning minutes with recommended minutes and is sized within
        // viewWatchGraphArea's layout width.
        binding.monthlyReport.viewWatchGraphMy.layoutParams.width =
            calcBarWidth(data.learningMm.toInt(), data.recommendMm.toInt(), binding.monthlyReport.viewWatchGraphArea.layoutParams.width)

        // profileImg must parse as an Int, and the resource lookup receives that value minus one.
        ZemNavigator.asImageView(binding.monthlyReport.ivWatchGraphMy).setImageResource(
            ProfileStore.getGraphProfileResId(context, item.profileImg.toInt()-1)
        )


        ZemNavigator.asTextView(binding.monthlyReport.tvRecoGraphMyLabel).text = String.format(
            Utils2.getStringResource(R.string.zem_my_learning_cnt), data.learningCnt.toInt())

        ZemNavigator.asTextView(binding.monthlyReport.tvRecoGraphAvgLabel).text = String.format(
            Utils2.getStringResource(R.string.zem_my_recommend_cnt), parseMonth(monthStr), data.recommendCnt.toInt())

        binding.monthlyReport.viewRecoGraphMy.layoutParams.width =
            calcBarWidth(data.learningCnt.toInt(), data.recommendCnt.toInt(), binding.monthlyReport.viewRecoGraphArea.layoutParams.width)


        ZemNavigator.asImageView(binding.monthlyReport.ivProfilePic).setImageResource(
            ProfileStore.getGraphProfileResId(context, item.profileImg.toInt()-1)
        )

        ZemNavigator.asTextView(binding.monthlyReport.reportSelector.reportTitle).text = getOptionText(item.currentIdx)
        // The selector passes the current index to clickListener.
        binding.monthlyReport.reportSelector.selector.setOnClickListener {
            onItemClick(this, item, it)
        }

        binding.monthlyReport.monthlyReportLayout.visibility = View.VISIBLE
        // The card click logs first, then passes position and subPosition to actionListener.
        binding.root.apply {
            setOnClickListener {
                onDetailClick(this@MyMonthlyItemViewHolder, item, position, subPosition, it)
            }
        }
    }

    private fun onItemClick(holder: MyMonthlyItemViewHolder, item: MyMainMonthlyItem, view: View) {
        holder.clickListener?.onIconClick(view, item, item.currentIdx)
    }

    private fun onDetailClick(holder: MyMonthlyItemViewHolder, item: MyMainMonthlyItem, position: Int, subPosition: Int, view: View) {

        MenuNaviBuilder()
            .setPageId("/category/zemkids/mypage")
            .setActionId("click.second_depth.menu")
            .setActionBody(MenuNaviActionBodyItem().apply {
                category = "월별리포트"
                // config is item.id with every space removed.
                config = item.id.replace(" ", "")
            })
            .send()

        holder.actionListener?.onItemClick(item, position, subPosition)
    }

    // Bar width proportional to myValue / avgValue, capped at the full area width.
    private fun calcBarWidth(myValue:Int, avgValue:Int, maxAreaWidth:Int):Int {
        var w = 0.0
        if(myValue>0){
            w = (myValue.toDouble()/avgValue.toDouble())*maxAreaWidth
        }

        if(w>maxAreaWidth) w = maxAreaWidth.toDouble()
        return w.toInt()
    }

    /**
     * Reads characters 0 to 3, so "202403" gives 2024. A string shorter than six characters, or
     * one with non-digits, throws.
     */
    private fun parseYear(yyyyMm:String):Int {
        return yyyyMm.substring(0, 4).toInt()
    }

    /**
     * Reads characters 4 and 5, so "202403" gives 3.
     */
    private fun parseMonth(yyyyMm:String):Int {
        return yyyyMm.substring(4, 6).toInt()
    }

    /**
     * idx must exist in R.array.zem_my_monthly_options, or the array lookup throws.
     */
    private fun getOptionText(idx:Int):String {
        return context.resources.getStringArray(R.array.zem_my_monthly_options)[idx]
    }
}
