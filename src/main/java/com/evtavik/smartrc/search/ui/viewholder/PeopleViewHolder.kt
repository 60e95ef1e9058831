/*
 * Binds a SearchPeople row that shows only the person's name. On click, it logs the selection,
 * then either shows a network error dialog or opens the person's info by prsId. Only the name is
 * reset between binds, as it is the only field this holder sets per item.
 */
package com.evtavik.smartrc.search.ui.viewholder

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import com.evtavik.smartrc.R
import com.evtavik.smartrc.constants.NetworkType
import com.evtavik.smartrc.databinding.SearchPeopleBinding
import com.evtavik.smartrc.global.Global
import com.evtavik.smartrc.log.MenuNaviActionBodyItem
import com.evtavik.smartrc.log.MenuNaviContentsBodyItem
import com.evtavik.smartrc.main.list.BaseViewHolder
import com.evtavik.smartrc.search.data.SearchPeople
import com.evtavik.smartrc.search.util.SearchUiHelper
import com.evtavik.smartrc.util.AppLog

class PeopleViewHolder(
    parent: ViewGroup,
    private val isShowAll: Boolean,
    private val searchKeyword: String?,
    private val itemTotalCount: Int
) : BaseViewHolder<SearchPeople>(
    LayoutInflater
        .from(parent.context)
        .inflate(R.layout.view_holder_search_people, parent, false)
) {
    private val context: Context = parent.context

    private val binding = DataBindingUtil.bind<SearchPeopleBinding>(itemView)!!

    private fun resetViews() {

        binding.nameText.text = ""
    }

    override fun bindItem(item: SearchPeople, position: Int, totalCount: Int?, totalItemCount: Int) {
        resetViews()

        // isShowAll is fixed per holder, so the widened layout is never reverted for recycled
        // rows.
        if (isShowAll) {
            if (isShowAll) {
                binding.peopleRoot.layoutParams.width = ConstraintLayout.LayoutParams.MATCH_PARENT
                binding.peopleViewRoot.layoutParams.width = 0
            }
        }

        binding.nameText.text = item.title ?: ""

        binding.peopleRoot.setOnClickListener {
            AppLog.debug("PeopleViewHolder", "launchPeopleInfo, item : $item")

            val subTitle = "${SearchUiHelper.getMenuTitle(context, item.viewType)} $itemTotalCount"

            // The click is logged before the network check, so it is recorded even when nothing
            // opens.
            SearchUiHelper.sendMenuNavi(
                "/search/result", "click.contents.list",
                MenuNaviActionBodyItem(item.code, subTitle, category = "N", search_keyword = searchKeyword),
                MenuNaviContentsBodyItem(title = item.title)
            )

            // Only NetworkType.NONE blocks opening; any other network state goes straight to
            // launchPersonInfo.
            if (Global.instance.networkState2 == NetworkType.NONE) {
                SearchUiHelper.showNetworkErrorDialog(itemView.context)
            } else {
                launchPersonInfo(item.prsId, null)
            }
        }
    }
}
