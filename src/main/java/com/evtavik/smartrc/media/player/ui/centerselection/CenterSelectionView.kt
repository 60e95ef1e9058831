/*
 * Hosts the center selection panel. It inflates its layout with data binding and exposes the
 * inflated list as recyclerView. Tapping the close button hides the whole panel and hands a
 * menu-navigation record to PlaybackLogger. onScreenChanged moves only the close button, and only
 * on tablets.
 */
package com.evtavik.smartrc.media.player.ui.centerselection

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import com.evtavik.smartrc.R
import com.evtavik.smartrc.databinding.CenterSelectionBinding
import com.evtavik.smartrc.log.MenuNaviBuilder
import com.evtavik.smartrc.media.statistic.PlaybackLogger
import com.evtavik.smartrc.util.AppLog
import com.evtavik.smartrc.util.Utils2

class CenterSelectionView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {
    private val binding: CenterSelectionBinding = DataBindingUtil.inflate<CenterSelectionBinding>(
        LayoutInflater.from(context), R.layout.center_selection_view, this, true
    )

    /**
     * The cast throws ClassCastException if the view in the layout is not a
     * CenterSelectionRecyclerView.
     */
    val recyclerView: CenterSelectionRecyclerView = binding.centerSelectionRecyclerView as CenterSelectionRecyclerView

    /**
     * The close button reaches onClickClose().
     */
    init {
        binding.btnClose.setOnClickListener { onClickClose() }
    }

    /**
     * Sets GONE rather than INVISIBLE so the panel gives up its layout space. It then fills the
     * builder with the page and action ids and passes it, with PlaybackLogger.params, to
     * applyParams.
     */
    fun onClickClose() {
        AppLog.debug(LOG_TAG, "onClickClose()")
        this.visibility = View.GONE
        val builder = MenuNaviBuilder()
            .setPageId("/play")
            .setActionId("click.vod.config_exit")
        PlaybackLogger.applyParams(builder, PlaybackLogger.params)
    }

    fun onScreenChanged(portraitMode: Boolean) {
        // Phones keep the margins from the layout. Tablets get 35/29 dp top/right in portrait and
        // 16/10 dp in landscape.
        if (Utils2.isTablet()) {
            (binding.btnClose.layoutParams as? ViewGroup.MarginLayoutParams)?.apply {
                topMargin = Utils2.dipToPx(when (portraitMode) {
                    true -> 35f
                    false -> 16f
                })
                rightMargin = Utils2.dipToPx(when (portraitMode) {
                    true -> 29f
                    false -> 10f
                })
            }
        }
    }

    companion object {
        private const val LOG_TAG = "CenterSelectionView"
    }
}
