/*
 * Handles tab events for a SideListView: it switches the tab's custom TextView between a normal
 * and a bold style with different colors, then forwards each event, reselection included, to the
 * listener the view holds at that moment, if any.
 */
package com.evtavik.smartrc.media.sidelist

import android.graphics.Typeface
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.google.android.material.tabs.TabLayout
import com.evtavik.smartrc.R
import com.evtavik.smartrc.util.AppLog

class TabSelectionListener(private val listView: SideListView) : TabLayout.OnTabSelectedListener {

    override fun onTabReselected(tab: TabLayout.Tab?) {
        listView.getTabSelectedListener()?.onTabReselected(tab)
    }

    override fun onTabUnselected(tab: TabLayout.Tab?) {
        (tab?.customView as? TextView)?.let {
            it.setTypeface(listView.typeface, Typeface.NORMAL)
            it.setTextColor(ContextCompat.getColor(listView.context, R.color.c_888888))
        }

        // Styling runs before forwarding, so the outer listener sees the label's final look.
        listView.getTabSelectedListener()?.onTabUnselected(tab)
    }

    override fun onTabSelected(tab: TabLayout.Tab?) {
        AppLog.debug(SideListView.TAG, "onTabSelected() ${tab?.tag}");
        (tab?.customView as? TextView) ?.let {
            // Bold is applied to the label's current typeface rather than the view's shared font.
            it.setTypeface(it.typeface, Typeface.BOLD)
            it.setTextColor(ContextCompat.getColor(listView.context, R.color.c_f46534))
        }

        listView.getTabSelectedListener()?.onTabSelected(tab)
    }

}
