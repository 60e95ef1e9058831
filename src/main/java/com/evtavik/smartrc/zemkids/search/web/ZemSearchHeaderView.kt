/*
 * Header view that inflates the search header layout into itself and exposes the generated binding
 * to callers.
 */
package com.evtavik.smartrc.zemkids.search.web

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import com.evtavik.smartrc.R
import com.evtavik.smartrc.databinding.ToolbarMenuBinding

/**
 * ZemKids 검색 화면 헤더 View
 */
class ZemSearchHeaderView : ConstraintLayout {
    var binding: ToolbarMenuBinding

    /**
     * Only the (context, attrs) constructor is declared, which is the one XML inflation uses; with
     * attachToRoot true, this layout becomes the parent of the inflated views.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        binding = DataBindingUtil.inflate<ToolbarMenuBinding>(
            LayoutInflater.from(this.context),
            R.layout.view_zk_search_header_view,
            this,
            true
        )
    }
}
