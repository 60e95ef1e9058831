/*
 * Builds a full-screen overlay that holds a ZemCenterSelectionRecyclerView and a close button,
 * both taken from a data-binding layout. Construction inflates and attaches that layout, hands
 * this view to the binding, and makes the whole overlay a tap target that hides it. Callers fill
 * the list through getRecyclerView and call applyLayoutSize when the surrounding panel changes
 * size.
 */
package com.evtavik.smartrc.zemkids.media.player.ui.centerselection

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.databinding.DataBindingUtil
import com.evtavik.smartrc.R
import com.evtavik.smartrc.databinding.CenterSelectionBinding3
import com.evtavik.smartrc.util.AppLog
import com.evtavik.smartrc.util.Utils2
import com.evtavik.smartrc.util.toRoundedIntAlt

class ZemCenterSelectionView constructor(context: Context, attrs: AttributeSet?) :
    RelativeLayout(context, attrs) {

    private val binding: CenterSelectionBinding3

    private val recyclerView: ZemCenterSelectionRecyclerView

    // //////////////////////////////////////////////////////////////
    // initialize
    // //////////////////////////////////////////////////////////////
    init {
        // Passing true for attachToRoot adds the inflated layout as a child of this view
        // immediately.
        binding = DataBindingUtil.inflate<CenterSelectionBinding3>(
            LayoutInflater.from(context),
            R.layout.zem_center_selection_view,
            this,
            true
        )

        recyclerView = binding.centerSelectionRecyclerView

        binding.run {
            // Sets the binding's selectionView variable so that layout expressions can reach this
            // view.
            setSelectionView(this@ZemCenterSelectionView)
        }

        // 닫기
        isClickable = true
        // The #AARRGGBB value gives black with 0x80 alpha, which dims whatever lies behind the
        // overlay.
        setBackgroundColor(Color.parseColor("#80000000"))
        // Taps on the dimmed area close the overlay; clickable children handle their own taps
        // first.
        setOnClickListener { this.hide() }
    }

    // //////////////////////////////////////////////////////////////
    // public
    // //////////////////////////////////////////////////////////////
    fun hide() {
        AppLog.debug(TAG, "onClickClose()")
        // GONE also removes the overlay from layout, not just from sight.
        visibility = View.GONE
    }

    /**
     * Edits the close button's existing MarginLayoutParams in place, and changes nothing if the
     * params are of another type. For example, on a tablet with the panel expanded, the button
     * becomes 63 by 63 with a top margin of 56 and a right margin of 43, each value passed through
     * toRoundedIntAlt.
     */
    fun applyLayoutSize(isPanelExpand: Boolean) {
        if (Utils2.isTablet2()) {
            binding.btnClose.layoutParams?.let { it as? ViewGroup.MarginLayoutParams }?.apply {
                width = if (isPanelExpand) 63.toRoundedIntAlt() else 33.toRoundedIntAlt()
                height = if (isPanelExpand) 63.toRoundedIntAlt() else 33.toRoundedIntAlt()
                topMargin = if (isPanelExpand) 56.toRoundedIntAlt() else 34.toRoundedIntAlt()
                rightMargin = if (isPanelExpand) 43.toRoundedIntAlt() else 33.toRoundedIntAlt()
            }
        } else {
            binding.btnClose.layoutParams?.let { it as? ViewGroup.MarginLayoutParams }?.apply {
                width = if (!isPanelExpand) 18.toRoundedIntAlt() else 33.toRoundedIntAlt()
                height = if (isPanelExpand) 30.toRoundedIntAlt() else 18.toRoundedIntAlt()
                topMargin = if (isPanelExpand) 29.toRoundedIntAlt() else 12.toRoundedIntAlt()
                rightMargin = if (isPanelExpand) 22.toRoundedIntAlt() else 11.toRoundedIntAlt()
            }
        }
    }

    fun getRecyclerView(): ZemCenterSelectionRecyclerView {
        return recyclerView
    }

    companion object {
        private const val TAG = "CenterSelectionView"
    }
}
