/*
 * Inflates view_zk_detail_tab_header_view into this ConstraintLayout through data binding as soon
 * as it is built, and exposes the binding so owning code can reach the tab header toolbar views
 * directly.
 */
package com.evtavik.smartrc.zemkids.detail

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import com.evtavik.smartrc.R
import com.evtavik.smartrc.databinding.ToolbarMenuBinding2

class ZemDetailTabHeaderView(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs) {
    var binding : ToolbarMenuBinding2

    init {
        // 레이아웃 세팅
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.view_zk_detail_tab_header_view, this, true)
    }
}
