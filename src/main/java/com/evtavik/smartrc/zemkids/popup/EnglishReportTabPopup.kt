/*
 * Shows a dialog of report items with one tab per item; picking a tab puts that item's cn text
 * into a scrollable text view. Builder drives the setup: its constructor creates the dialog and
 * clears the window background, setCloseListener wires the close button, and build shows the
 * dialog and then sets its width. Showing runs onCreate, which adds the tabs and gives each a
 * custom header view. Only after that does it register the listener that swaps content and
 * restyles headers. On tablets, mapToTabletResource swaps in tablet variants of the header layout
 * and drawables.
 */
package com.evtavik.smartrc.zemkids.popup

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.text.method.ScrollingMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import com.google.android.material.tabs.TabLayout
import com.evtavik.smartrc.R
import com.evtavik.smartrc.databinding.TabTitleBinding
import com.evtavik.smartrc.server.kes.RespContentsEnglishReport
import com.evtavik.smartrc.util.Utils2

class EnglishReportTabPopup(
    context: Context,
    private val itemList: List<RespContentsEnglishReport.Contents.cnItem>
) : Dialog(context) {

    /**
     * Inflated at construction rather than in onCreate, so Builder can reach btRight before the
     * dialog is shown.
     */
    private val binding: TabTitleBinding =
        DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.dialog_zem_tab_popup, null, false)

    /**
     * Puts the header layout into each tab and copies the tab text into it, so it must run after
     * the tabs are added. Tab 0 is styled as selected by hand because the listener is added later
     * and never hears about that first selection.
     */
    private fun setupTabViews() {
        for (i in 0 until binding.titleTabs.tabCount) {
            val tab = binding.titleTabs.getTabAt(i)
            if (tab != null) {
                tab.setCustomView(mapToTabletResource(R.layout.view_zem_my_popup_tab_item))
                val tabTitle = tab.customView?.findViewById<View>(R.id.tv_tab_header) as TextView
                tabTitle.text = tab.text
                if (i == 0) {
                    tabTitle.setTextColor(ContextCompat.getColor(context, R.color.white))
                    tabTitle.setBackgroundResource(mapToTabletResource(R.drawable.zemkids_report_popup_tab_selected))
                }
            }
        }
    }

    /**
     * On tablets returns the _t variant of the two tab drawables and the tab item layout;
     * elsewhere returns resId unchanged.
     */
    private fun mapToTabletResource(resId: Int): Int {
        if(Utils2.isTablet2()) {
            return when(resId) {
                R.drawable.zemkids_report_popup_tab ->      R.drawable.zemkids_report_popup_tab_t
                R.drawable.zemkids_report_popup_tab_selected ->   R.drawable.zemkids_report_popup_tab_selected_t
                R.layout.view_zem_my_popup_tab_item ->      R.layout.view_zem_my_popup_tab_item_t
                else -> 0
            }
        }
        return resId
    }

    interface OnCloseListener {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // Tab i gets the title of item i, and the content starts with the first item's text. An
        // empty list adds no tabs and leaves the content as inflated.
        for (item in itemList) {
            binding.titleTabs.addTab(binding.titleTabs.newTab().setText(item.title), itemList.indexOf(item))
            itemList.indexOf(item)
            binding.tabContents.setText(itemList[0].cn)
        }

        setupTabViews()
        binding.tabContents.movementMethod = ScrollingMovementMethod()

        binding.titleTabs.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                // Acts only when the reported tab is the one TabLayout now has selected. The
                // content then shows that item's cn, and the header turns white on the selected
                // background.
                if (tab?.position == binding.titleTabs.selectedTabPosition) {
                    binding.tabContents.text = itemList[binding.titleTabs.selectedTabPosition].cn
                    val tabTitle = tab.customView?.findViewById<TextView>(R.id.tv_tab_header)
                    tabTitle?.setTextColor(
                        ContextCompat.getColor(
                            tabTitle.context, R.color.white
                        )
                    )
                    tabTitle?.setBackgroundResource(mapToTabletResource(R.drawable.zemkids_report_popup_tab_selected))
                }
            }

            // Puts the header that lost selection back to the unselected color and background.
            override fun onTabUnselected(tab: TabLayout.Tab?) {
                val tabTitle = tab?.customView?.findViewById<TextView>(R.id.tv_tab_header)
                tabTitle?.setTextColor(
                    ContextCompat.getColor(
                        tabTitle.context, R.color.c_503025
                    )
                )
                tabTitle?.setBackgroundResource(mapToTabletResource(R.drawable.zemkids_report_popup_tab))
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {}
        })
        // The back key dismisses the dialog, but a touch outside it does not.
        setCancelable(true)
        setCanceledOnTouchOutside(false)
        initExtras()
    }

    private fun initExtras() {
    }

    class Builder(context: Context,
                  itemList: List<RespContentsEnglishReport.Contents.cnItem>) {

        private val dialog = EnglishReportTabPopup(context,itemList)

        init {
            // Clears the default window background so only the inflated layout is drawn.
            dialog.window?.setBackgroundDrawableResource(R.color.transparent)
        }

        fun setCloseListener(listener: OnCloseListener): Builder {
            // The close button dismisses the dialog; without this call the button gets no click
            // handler here.
            dialog.binding.btRight.setOnClickListener {
                dialog.dismiss()
            }
            return this
        }

        fun build(): EnglishReportTabPopup {
            // show() runs onCreate first, so the content view is in place before the window width
            // is applied.
            dialog.show()

            val params = dialog.window?.attributes
            // The width in dp is converted to pixels, e.g. 428 dp on a phone and 821 dp on a
            // tablet.
            params?.width = Utils2.dipToPx(adjustWidthForTablet(428).toFloat())
            dialog.window?.attributes = params
            return dialog
        }

        // Tablets use a wider popup
        fun adjustWidthForTablet(width: Int): Int {
            // Only the exact value 428 is widened; any other width, such as 300, comes back
            // unchanged.
            return if (Utils2.isTablet2() && width == 428) 821 else width
        }
    }
    companion object {
        private const val TAG = "ZemTabMenuPopup"
    }
}
