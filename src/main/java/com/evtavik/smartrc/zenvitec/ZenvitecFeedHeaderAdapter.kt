/*
 * Supplies the Zenvitec feed header: onCreateView inflates zenvitec_feed_header_layout, and
 * onBindView shows or hides its reward area depending on the reward value.
 */
package com.evtavik.smartrc.zenvitec

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.zenvitec.buzzad.benefit.presentation.feed.header.FeedHeaderViewAdapter
import com.evtavik.smartrc.R

import java.text.DecimalFormat

/**
 * Header view for the Zenvitec feed that shows the reward passed to onBindView.
 */
class ZenvitecFeedHeaderAdapter: FeedHeaderViewAdapter {

    /**
     * Groups thousands with the default locale's separator, for example 12345 becomes "12,345"
     * where the separator is a comma.
     */
    private val rewardFormat = DecimalFormat("###,###")

    override fun onBindView(view: View, reward: Int) {
        // the reward area is hidden when there is no reward to show
        val rewardLayout = view.findViewById<View>(R.id.rewardLayout)
        // Only exactly 0 hides the area; any other value, negative included, is formatted and
        // shown.
        if (reward == 0) {
            rewardLayout.visibility = View.GONE
        } else {
            rewardLayout.visibility = View.VISIBLE
            val rewardTextTitle = view.findViewById<TextView>(R.id.rewardText_title)
            val rewardTextPoint = view.findViewById<TextView>(R.id.rewardText_point)
            val rewardTitle = view.context.getString(R.string.zenvitec_feed_header_view_reward_text)
            // The grouped number string, not the raw Int, is passed as the resource's format
            // argument.
            val rewardPoint = view.context.getString(R.string.zenvitec_feed_header_view_reward_point, rewardFormat.format(reward))
            rewardTextTitle.text = rewardTitle
            rewardTextPoint.text = rewardPoint
        }
    }

    override fun onCreateView(
        context: Context,
        parent: ViewGroup?
    ): View {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // Inflated against parent for its layout params but not attached, leaving attachment to
        // the caller.
        return inflater.inflate(R.layout.zenvitec_feed_header_layout, parent, false)
    }

    /**
     * Nothing is held by this adapter that needs releasing.
     */
    override fun onDestroyView() {

    }
}
