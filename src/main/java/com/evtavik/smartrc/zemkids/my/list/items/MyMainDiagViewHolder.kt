/*
 * Draws the diagnostic-report card for a profile. bind hides all three panels (empty, normal and
 * idea) and then shows one of them. The empty panel, with no selector, is used when profileId is
 * "0". Otherwise currentIdx decides: 0 and 1 use the normal bar chart, and 2 uses the idea chart
 * with two bar groups. A report with no submission date, or any other index, falls back to the
 * empty panel. Bar heights are scaled from each background bar's layout height, and labels come
 * from string arrays. Taps on the selector go to the click listener, while taps on the card root
 * are logged and passed to the action listener.
 */
package com.evtavik.smartrc.zemkids.my.list.items

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.evtavik.smartrc.R
import com.evtavik.smartrc.databinding.ReportBinding
import com.evtavik.smartrc.log.MenuNaviActionBodyItem
import com.evtavik.smartrc.log.MenuNaviBuilder
import com.evtavik.smartrc.util.Utils2
import com.evtavik.smartrc.zemkids.common.ProfileStore
import com.evtavik.smartrc.zemkids.common.ZemNavigator
import com.evtavik.smartrc.zemkids.my.list.ItemViewHolder

class MyMainDiagViewHolder(parent: ViewGroup) : ItemViewHolder<MyMainDiagItem>(
    LayoutInflater.from(parent.context).inflate(R.layout.item_zem_diagnostic_report, parent, false)
) {
    private val binding: ReportBinding? = DataBindingUtil.bind(itemView)
    private val mContext: Context = parent.context

    override fun bind(item: MyMainDiagItem, position: Int, offset: Int) {
        binding?.run {
            val zemNav = ZemNavigator
            // All panels are hidden first, so a repeated bind shows only the panel chosen below,
            // whatever the previous item showed.
            emptyNormalReport.emptyReportRoot.visibility = View.GONE
            normalReport.normalReportRoot.visibility = View.GONE
            ideaReport.view2.visibility = View.GONE

            // With no profile no report can be shown, so the selector is hidden as well.
            if (item.profileId == "0") {
                emptyNormalReport.emptyReportRoot.visibility = View.VISIBLE
                emptyNormalReport.reportSelector.selector.visibility = View.GONE
            } else {
                when (item.currentIdx) {
                    0, 1 -> {
                        // An empty submission date counts as no report yet. report must hold an
                        // entry at currentIdx, or this lookup throws.
                        if (item.report[item.currentIdx].submDtm.isNotEmpty()) {
                            normalReport.run {
                                val eva = item.report[item.currentIdx]
                                zemNav.asTextView(reportSelector.reportTitle).text = getOptionName(item.currentIdx)
                                val isTablet = Utils2.isTablet2()
                                val screenScale = Utils2.getScreenScale(mContext)

                                // Thin level lines on tablets with a small screen scale
                                if (isTablet && screenScale < 1.0f) {
                                    lvlLine0.layoutParams.height = 2
                                    lvlLine1.layoutParams.height = 2
                                    lvlLine2.layoutParams.height = 2
                                    lvlLine3.layoutParams.height = 2
                                    lvlLine4.layoutParams.height = 2
                                }

                                // Bars are sized from the current height of their background
                                // views, so those heights must already be set by the layout. The
                                // result is written straight into layoutParams.
                                val fgHeight = peerAvgBg.layoutParams.height
                                peerAvgText.layoutParams.height = computeNormalBarHeight(eva.evaLevel.peerAvg, fgHeight)
                                childLevelText.layoutParams.height = computeNormalBarHeight(eva.evaLevel.childLevel, childLevelBg.layoutParams.height)

                                // Index 1 still sizes the bars but shows no level names on them.
                                if (item.currentIdx == 1) {
                                    zemNav.asTextView(peerAvgText).text = ""
                                    zemNav.asTextView(childLevelText).text = ""
                                } else {
                                    zemNav.asTextView(peerAvgText).text = getLevelName(eva.evaLevel.peerAvg)
                                    zemNav.asTextView(childLevelText).text = getLevelName(eva.evaLevel.childLevel)
                                }
                                // profileImg is a one-based number stored as text. It is turned
                                // into a zero-based index here, and a non-numeric value throws
                                // NumberFormatException.
                                zemNav.asImageView(charImage).setImageResource(ProfileStore.getGraphProfileResId(mContext, item.profileImg.toInt() - 1))

                                zemNav.asTextView(reportDateText).text = String.format(
                                    Utils2.getStringResource(R.string.zem_my_report_date),
                                    eva.submDtm
                                )

                                normalReport.normalReportRoot.visibility = View.VISIBLE
                                normalReport.reportSelector.selector.visibility = View.VISIBLE

                                // The handler reads item.currentIdx, so the listener learns which
                                // report's selector was tapped.
                                normalReport.reportSelector.selector.setOnClickListener {
                                    onNormalReportClick(item, it)
                                }
                            }
                        } else {
                            emptyNormalReport.run {
                                zemNav.asTextView(reportSelector.reportTitle).text = getOptionName(item.currentIdx)
                                emptyReportRoot.visibility = View.VISIBLE
                                reportSelector.selector.visibility = View.VISIBLE

                                reportSelector.selector.setOnClickListener {
                                    onNormalEmptyClick(item, it)
                                }
                            }
                        }
                    }
                    // Index 2 draws two bar groups: view1 for the recognition scores and view0 for
                    // the justice scores. Each group shows the child's level and the peer average.
                    2 -> {
                        if (item.report[item.currentIdx].submDtm.isNotEmpty()) {
                            ideaReport.run {
                                val eva = item.report[item.currentIdx]
                                zemNav.asTextView(view3.reportTitle).text = getOptionName(item.currentIdx)
                                zemNav.asTextView(view1.title).text = Utils2.getStringResource(R.string.zem_my_report_recog)
                                zemNav.asTextView(view0.title).text = Utils2.getStringResource(R.string.zem_my_report_justice)
                                val isTablet = Utils2.isTablet2()
                                val screenScale = Utils2.getScreenScale(mContext)

                                // Thin level lines on tablets with a small screen scale
                                if (isTablet && screenScale < 1.0f) {
                                    view1.lvlLine0.layoutParams.height = 2
                                    view1.lvlLine1.layoutParams.height = 2
                                    view1.lvlLine2.layoutParams.height = 2
                                    view1.lvlLine3.layoutParams.height = 2
                                    view1.lvlLine4.layoutParams.height = 2
                                    view0.lvlLine0.layoutParams.height = 2
                                    view0.lvlLine1.layoutParams.height = 2
                                    view0.lvlLine2.layoutParams.height = 2
                                    view0.lvlLine3.layoutParams.height = 2
                                    view0.lvlLine4.layoutParams.height = 2
                                }

                                // Both bars of a group share that group's background height.
                                val fgHeightR = view1.fgBg.layoutParams.height
                                view1.fgChildLevel.layoutParams.height = computeIdeaBarHeight(eva.creative.recogChildLevel, fgHeightR)
                                view1.fgPeerAvg.layoutParams.height = computeIdeaBarHeight(eva.creative.recogPeerAvg, fgHeightR)

                                val fgHeightJ = view0.fgBg.layoutParams.height
                                view0.fgChildLevel.layoutParams.height = computeIdeaBarHeight(eva.creative.justiceChildLevel, fgHeightJ)
                                view0.fgPeerAvg.layoutParams.height = computeIdeaBarHeight(eva.creative.justicePeerAvg, fgHeightJ)

                                zemNav.asTextView(view4).text = String.format(
                                    Utils2.getStringResource(R.string.zem_my_report_date),
                                    eva.submDtm
                                )

                                ideaReport.view2.visibility = View.VISIBLE
                                ideaReport.view3.selector.visibility = View.VISIBLE

                                ideaReport.view3.selector.setOnClickListener {
                                    onIdeaReportClick(item, it)
                                }
                            }
                        } else {
                            // With no idea report the shared empty panel is reused, but its
                            // selector goes to the idea empty handler.
                            emptyNormalReport.run {
                                zemNav.asTextView(reportSelector.reportTitle).text = getOptionName(item.currentIdx)
                                emptyReportRoot.visibility = View.VISIBLE
                                reportSelector.selector.visibility = View.VISIBLE

                                reportSelector.selector.setOnClickListener {
                                    onIdeaEmptyClick(item, it)
                                }
                            }
                        }
                    }
                    else -> {
                        // Any index other than 0 to 2 shows the empty panel without a selector, as
                        // for a missing profile.
                        emptyNormalReport.run {
                            emptyReportRoot.visibility = View.VISIBLE
                            reportSelector.selector.visibility = View.GONE
                        }
                    }
                }
            }
            // The root listener is set on every path, including the no-profile case.
            root.setOnClickListener {
                onRootClick(item, position, offset, this)
            }
        }
    }

    /**
     * A level from 0 to 7 fills (level + 1) eighths of the base. Level 3 on a 160 px base gives 4
     * * 20 = 80, level 7 fills all 160, and level -1 gives 0.
     */
    private fun computeNormalBarHeight(level: Int, baseHeight: Int): Int = ((level + 1) * (baseHeight / 8.0)).toInt()
    /**
     * level / 10 is integer division, so scores step in tenths. 57 on a 200 px base gives 5 * 20.0
     * = 100, the same as 50, and 100 fills the whole base.
     */
    private fun computeIdeaBarHeight(level: Int, baseHeight: Int): Int = ((level / 10) * (baseHeight / 10.0)).toInt()

    /**
     * idx indexes the option array directly. It is 0 to 2 on every path that calls this, so the
     * array must have at least three entries.
     */
    private fun getOptionName(idx: Int): String {
        return mContext.resources.getStringArray(R.array.zem_my_report_options)[idx]
    }

    private fun getLevelName(level: Int): String {
        // Only levels 0 to 7 map to a name in the level array; anything else shows no text.
        if (level < 0 || level > 7) {
            // NOT-AVAILABLE
            return ""
        }
        return mContext.resources.getStringArray(R.array.zem_my_report_level)[level]
    }

    /**
     * All four selector handlers make the same call, passing the tapped view and the current
     * index. Nothing happens when no click listener is set.
     */
    private fun onNormalReportClick(item: MyMainDiagItem, view: View) {
        clickListener?.onIconClick(view, item, item.currentIdx)
    }

    private fun onNormalEmptyClick(item: MyMainDiagItem, view: View) {
        clickListener?.onIconClick(view, item, item.currentIdx)
    }

    private fun onIdeaReportClick(item: MyMainDiagItem, view: View) {
        clickListener?.onIconClick(view, item, item.currentIdx)
    }

    private fun onIdeaEmptyClick(item: MyMainDiagItem, view: View) {
        clickListener?.onIconClick(view, item, item.currentIdx)
    }

    /**
     * Logs a navigation event first, then notifies the action listener with the item, position and
     * offset.
     */
    private fun onRootClick(item: MyMainDiagItem, position: Int, offset: Int, layout: ReportBinding) {
        MenuNaviBuilder()
            .setPageId("/category/zemkids/mypage")
            .setActionId("click.second_depth.menu")
            .setActionBody(
                MenuNaviActionBodyItem().apply {
                    // The category is read from what the binding shows at tap time: one label
                    // while the empty panel is visible, the other for a normal or idea report.
                    category = if (layout.emptyNormalReport.emptyReportRoot.visibility == View.VISIBLE) {
                        "진단평가하기"
                    } else {
                        "진단리포트"
                    }
                    // Spaces are removed from the id before it is logged.
                    config = item.id.replace(" ", "")
                }
            )
            .send()

        actionListener?.onItemClick(item, position, offset)
    }
}
