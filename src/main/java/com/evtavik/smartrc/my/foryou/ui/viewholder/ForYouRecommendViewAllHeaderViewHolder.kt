/*
 * Shows the header of a view-all list, whose only content is a title built from a count. Each bind
 * clears the title and then formats the search_result_show_all_count string with the item's count.
 */
package com.evtavik.smartrc.my.foryou.ui.viewholder

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.evtavik.smartrc.R
import com.evtavik.smartrc.databinding.BaseForYouHeaderBinding
import com.evtavik.smartrc.main.list.BaseViewHolder
import com.evtavik.smartrc.my.foryou.data.ForYouRecommendViewAllHeader
import com.evtavik.smartrc.util.AppLog

class ForYouRecommendViewAllHeaderViewHolder(parent: ViewGroup) :
    BaseViewHolder<ForYouRecommendViewAllHeader>(
        LayoutInflater.from(parent.context).inflate(
            R.layout.view_holder_for_you_recommend_view_all_header, parent, false
        )
    ) {

    val context: Context = parent.context
    private val binding = DataBindingUtil.bind<BaseForYouHeaderBinding>(itemView)!!

    private fun clearText() {
        binding.tvForYouRecommendViewAllHeaderTitle.text = ""
    }

    override fun bindItem(item: ForYouRecommendViewAllHeader, position: Int, viewType: Int?, sectionCount: Int) {
        AppLog.debug(TAG, "$TAG bind, item : $item")

        clearText()

        // item.count is used as the format argument of the string resource, so the title's wording
        // and the count's position come from that resource.
        binding.tvForYouRecommendViewAllHeaderTitle.text = context.getString(com.evtavik.smartrc.R.string.search_result_show_all_count, item.count)
    }

    companion object {
        private const val TAG = "ForYouRecommendViewAllHeaderViewHolder"
    }
}
