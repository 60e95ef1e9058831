/*
 * Shows a dialog with five fixed tabs whose titles and description texts both come from string
 * resources. Selecting tab n shows description n in a scrollable text view. Through its Builder,
 * the dialog is created with a transparent window, its close button can be wired, and it is shown
 * and sized. onCreate adds the five tabs, then calls setupTabViews to give them custom headers and
 * set the first description. Only after that does it attach the listener that swaps text and
 * header styles. mapToTabletResource maps the tab layout and drawables to tablet variants when
 * Utils2 reports a tablet.
 */
package com.evtavik.smartrc.zemkids.popup

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.text.method.ScrollingMovementMethod
import android.view.LayoutInflater
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import com.google.android.material.tabs.TabLayout
import com.evtavik.smartrc.R
import com.evtavik.smartrc.databinding.TitleTabBinding
import com.evtavik.smartrc.util.Utils2

class ReadingAllTabPopup(
    context: Context
) : Dialog(context) {

    companion object {
        private const val TAG = "ZemTabMenuPopup"
    }

    /**
     * Inflated when the dialog is constructed, so Builder can attach a click handler to btRight
     * before the dialog is shown.
     */
    private val binding: TitleTabBinding = DataBindingUtil.inflate(
        LayoutInflater.from(context),
        R.layout.dialog_zem_reading_all_tab_popup,
        null,
        false
    )

    /**
     * Must run after the five tabs are added, since it walks the current tab count. Each tab gets
     * the header layout with its title copied in. Tab 0 is marked selected and its description is
     * loaded here because the selection listener is attached afterwards and misses TabLayout's
     * initial selection.
     */
    private fun setupTabViews() {
        for (i in 0 until binding.tbTitle.tabCount) {
            val tab = binding.tbTitle.getTabAt(i)
            tab?.setCustomView(mapToTabletResource(R.layout.view_zem_my_popup_tab_item))

            // A tab without a tv_tab_header view is skipped rather than failing.
            val tabTitle: TextView =
                tab?.customView?.findViewById(R.id.tv_tab_header) ?: continue

            tabTitle.text = tab.text

            if (i == 0) {
                tabTitle.setTextColor(ContextCompat.getColor(context, R.color.white))
                tabTitle.setBackgroundResource(mapToTabletResource(R.drawable.zemkids_report_popup_tab_selected))
                binding.tvTabContents.text = Utils2.getStringResource(R.string.zem_my_report_item_description_0)
            }
        }
    }


    /**
     * Returns the _t drawable or layout on tablets for the three tab resources; on other devices
     * resId is returned untouched.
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

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        // The five titles are added in order, so tab position n lines up with
        // zem_my_report_item_description_n in the selection listener.
        binding.tbTitle.addTab(binding.tbTitle.newTab().setText(Utils2.getStringResource(R.string.zem_my_report_detail_title1)))
        binding.tbTitle.addTab(binding.tbTitle.newTab().setText(Utils2.getStringResource(R.string.zem_my_report_detail_title2)))
        binding.tbTitle.addTab(binding.tbTitle.newTab().setText(Utils2.getStringResource(R.string.zem_my_report_detail_title3)))
        binding.tbTitle.addTab(binding.tbTitle.newTab().setText(Utils2.getStringResource(R.string.zem_my_report_detail_title4)))
        binding.tbTitle.addTab(binding.tbTitle.newTab().setText(Utils2.getStringResource(R.string.zem_my_report_detail_title5)))


        setupTabViews()
        // Allows long description text to scroll inside its view.
        binding.tvTabContents.movementMethod = ScrollingMovementMethod()

        binding.tbTitle.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                // Only the tab TabLayout reports as selected is handled. For example, tapping the
                // third tab gives position 2 and shows description_2. A position outside 0 to 4
                // falls back to description_0.
                if (tab?.position == binding.tbTitle.selectedTabPosition) {
                    when (binding.tbTitle.selectedTabPosition) {
                        0 -> binding.tvTabContents.text = Utils2.getStringResource(R.string.zem_my_report_item_description_0)
                        1 -> binding.tvTabContents.text = Utils2.getStringResource(R.string.zem_my_report_item_description_1)
                        2 -> binding.tvTabContents.text = Utils2.getStringResource(R.string.zem_my_report_item_description_2)
                        3 -> binding.tvTabContents.text = Utils2.getStringResource(R.string.zem_my_report_item_description_3)
                        4 -> binding.tvTabContents.text = Utils2.getStringResource(R.string.zem_my_report_item_description_4)
                        else -> binding.tvTabContents.text = Utils2.getStringResource(R.string.zem_my_report_item_description_0)
                    }
                    // Marks the chosen header with white text and the selected drawable.
                    val tabTitle = tab.customView?.findViewById<TextView>(R.id.tv_tab_header)
                    tabTitle?.setTextColor(
                        ContextCompat.getColor(
                            tabTitle.context, R.color.white
                        )
                    )
                    tabTitle?.setBackgroundResource(mapToTabletResource(R.drawable.zemkids_report_popup_tab_selected))
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                // Resets the header being left to the unselected color and drawable, leaving the
                // selected look on the chosen tab.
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
        // The back key can close the dialog; a touch outside it cannot.
        setCancelable(true)
        setCanceledOnTouchOutside(false)
        initExtras()
    }

    private fun initExtras() {
    }

    interface OnCloseListener

    class Builder(context: Context) {

        private val dialog = ReadingAllTabPopup(context)

        init {
            // Removes the default window background so only the layout's own drawing is visible.
            dialog.window?.setBackgroundDrawableResource(R.color.transparent)
        }

        fun setCloseListener(b1: OnCloseListener): Builder {

            // A tap on btRight closes the dialog through dismissDialog.
            dialog.binding.btRight.setOnClickListener {
                dismissDialog()
            }

            return this
        }

        private fun dismissDialog() {
            dialog.dismiss()
        }

        fun build(): ReadingAllTabPopup {
            // show() creates the dialog and runs onCreate, so tabs and content exist before the
            // width is set.
            dialog.show()

            val params = dialog.window?.attributes
            // Sets the window width to 428 dp on phones or 821 dp on tablets, converted to pixels
            // by Utils2.dipToPx.
            params?.width = Utils2.dipToPx(adjustWidthForTablet(428).toFloat())
            dialog.window?.attributes = params

            return dialog
        }

        // Tablets use a wider popup
        fun adjustWidthForTablet(width: Int): Int {
            // Only the exact value 428 becomes 821 on tablets; other inputs, e.g. 360, pass
            // through unchanged.
            return if (Utils2.isTablet2() && width == 428) 821 else width
        }
    }
}
