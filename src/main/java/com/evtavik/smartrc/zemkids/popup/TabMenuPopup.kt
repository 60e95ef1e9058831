/*
 * Shows a dialog with one tab per report item: each item's title labels its tab, and its text
 * fills a shared scrollable text view when that tab is selected. The Builder constructs the
 * dialog, makes its window background transparent, wires the right button to dismiss it, and in
 * create() shows it before setting its width. onCreate adds the tabs, then initTabViews swaps each
 * tab to a custom header view, which the selection listener recolors as tabs change. On tablets,
 * toThemedResource maps the tab drawables and the tab layout to tablet variants.
 */
package com.evtavik.smartrc.zemkids.popup

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.text.method.ScrollingMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.LayoutRes
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import com.google.android.material.tabs.TabLayout
import com.evtavik.smartrc.R
import com.evtavik.smartrc.databinding.TabTitleBinding
import com.evtavik.smartrc.server.kes.RespContentsReadingReport
import com.evtavik.smartrc.util.Utils2

class TabMenuPopup(
    context: Context,
    private val details: List<RespContentsReadingReport.Content.cnItem>
) : Dialog(context) {

    companion object {
        private val TAG = "ZemTabMenuPopup"
    }

    /**
     * Inflated when the dialog is constructed, so the Builder can reach its buttons before
     * onCreate attaches binding.root as the content view.
     */
    private val binding: TabTitleBinding = DataBindingUtil.inflate(
        LayoutInflater.from(context),
        R.layout.dialog_zem_tab_popup,
        null,
        false)

    interface OnConfirmListener {
    }

    class Builder(context: Context, listDetailReport: List<RespContentsReadingReport.Content.cnItem>) {
        private val dialog: TabMenuPopup = TabMenuPopup(context, listDetailReport)

        init {
            dialog.window?.setBackgroundDrawableResource(R.color.transparent)
        }

        private fun dismissDialog(builder: Builder, view: View) {
            builder.dialog.dismiss()
        }

        /**
         * Wires the right button so that pressing it dismisses the dialog.
         */
        fun setOnConfirmListener(listener: OnConfirmListener?): Builder {
            dialog.binding.btRight.setOnClickListener { dismissDialog(this, it) }
            return this
        }

        /**
         * Calling show() runs onCreate, so the tabs exist once create returns; the width is then
         * written into the window attributes of the dialog that is already showing.
         */
        fun create(): TabMenuPopup {
            dialog.show()
            val params = dialog.window?.attributes
            // 428 becomes 821 on a tablet before conversion by Utils2.dipToPx; any other width
            // passes through scaleWidth unchanged.
            params?.width = Utils2.dipToPx(scaleWidth(428).toFloat())
            dialog.window?.attributes = params
            return dialog
        }

        // On tablets the default popup width is replaced by a wider one
        fun scaleWidth(targetWidthSpec: Int): Int {
            // Only the exact value 428 is swapped: scaleWidth(428) gives 821 on a tablet and 428
            // elsewhere, while scaleWidth(300) gives 300 on both.
            return if (Utils2.isTablet2() && targetWidthSpec == 428) {
                821
            } else {
                targetWidthSpec
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        // Each item becomes one tab at its list index; the content view starts on the first item's
        // text, which matches the tab that TabLayout selects when the first tab is added.
        for (item in details) {
            binding.titleTabs.addTab(binding.titleTabs.newTab().setText(item.title),details.indexOf(item))
            details.indexOf(item)
            binding.tabContents.text = details[0].cn
        }
        // Must follow the loop because it only styles tabs that already exist, and the listener
        // below looks up tv_tab_header inside the custom views it installs.
        initTabViews()
        binding.tabContents.movementMethod = ScrollingMovementMethod()
        binding.titleTabs.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                // Shows the selected item's text and styles its header white on the selected
                // background; the previously selected tab is restored by onTabUnselected.
                if (tab != null && tab.position == binding.titleTabs.selectedTabPosition) {
                    binding.tabContents.text = details[binding.titleTabs.selectedTabPosition].cn
                    tab.customView?.findViewById<TextView>(R.id.tv_tab_header)?.apply {
                        setTextColor(ContextCompat.getColor(context, R.color.white))
                        setBackgroundResource(R.drawable.zemkids_report_popup_tab_selected.toThemedResource())
                    }
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                tab?.customView?.findViewById<TextView>(R.id.tv_tab_header)?.apply {
                    setTextColor(ContextCompat.getColor(context, R.color.c_503025))
                    setBackgroundResource(R.drawable.zemkids_report_popup_tab.toThemedResource())
                }
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {
            }
        })

        // A back press can close the dialog, but a touch outside it cannot.
        setCancelable(true)
        setCanceledOnTouchOutside(false)
        setupExtras()
    }

    @Suppress("EmptyMethod")
    private fun setupExtras() {
    }

    private fun initTabViews() {
        // Replaces each tab's view with a custom header and copies the tab's title into it. Only
        // index 0 gets the selected colors here, because that tab is already selected before the
        // listener is registered and so never triggers onTabSelected.
        for (index in 0 until binding.titleTabs.tabCount) {
            binding.titleTabs.getTabAt(index)?.apply tab@{
                setCustomView(R.layout.view_zem_my_popup_tab_item.toThemedResource())

                customView?.findViewById<TextView>(R.id.tv_tab_header)?.apply {
                    text = this@tab.text
                    if (index == 0) {
                        setTextColor(ContextCompat.getColor(this@TabMenuPopup.context, R.color.white))
                        setBackgroundResource(R.drawable.zemkids_report_popup_tab_selected.toThemedResource())
                    }
                }

            }
        }
    }

    @DrawableRes
    @LayoutRes
    private fun @receiver:[DrawableRes LayoutRes] Int.toThemedResource(): Int {
        // On a tablet, the two tab drawables and the tab item layout map to their _t variants; off
        // tablets every id is returned unchanged.
        if (true == Utils2.isTablet2()) {
            return when (this) {
                R.drawable.zemkids_report_popup_tab -> R.drawable.zemkids_report_popup_tab_t
                R.drawable.zemkids_report_popup_tab_selected -> R.drawable.zemkids_report_popup_tab_selected_t
                R.layout.view_zem_my_popup_tab_item -> R.layout.view_zem_my_popup_tab_item_t
                else -> {
                    return kotlin.run { 0 }
                }
            }
        }
        return this
    }
}
