/*
 * Fills the main list with one category tile per block of the currently selected top-level menu,
 * read from the shared MenuManager. The adapter is attached at construction, and start() rebuilds
 * its contents from scratch on each run.
 */
package com.evtavik.smartrc.main.presenter

import android.view.ViewGroup
import com.evtavik.smartrc.main.GnbPresenter
import com.evtavik.smartrc.main.MainView
import com.evtavik.smartrc.main.list.BaseListAdapter
import com.evtavik.smartrc.main.list.BaseViewHolder
import com.evtavik.smartrc.main.list.ListItem
import com.evtavik.smartrc.main.list.block.category.CategoryBlockItem
import com.evtavik.smartrc.main.list.block.category.CategoryBlockViewHolder
import com.evtavik.smartrc.menu.MenuManager
import com.evtavik.smartrc.util.AppLog

class CategoryPresenter(override val view: MainView) : AbsBasePresenter(), GnbPresenter {

    companion object {
        private const val TAG = "CategoryPresenter"
    }

    private val adapter = CategoryAdapter()

    init {
        view.recyclerView.adapter = adapter
    }

    override fun destroy() {
        onDestroy2()
    }

    override fun start() {
        AppLog.debug(TAG, "CategoryPresenter start()")
        // Clearing first means a repeated start() never doubles the tiles, and the list ends up
        // empty when no menu data exists.
        adapter.clear()
        adapter.notifyDataSetChanged()

        val menuManager = MenuManager.sharedMenuManager
        val gnbIndex = menuManager.gnbIndex
        val menuBlocksInfo = menuManager.menuBlocksInfo
        // Missing menu data, a gnbIndex outside gnbs (getOrNull) or null blocks leaves the list
        // empty instead of throwing.
        menuBlocksInfo?.gnbs?.getOrNull(gnbIndex)?.blocks?.forEach {
            // Blocks with these two sub-type codes get no tile; all others become one, in server
            // order.
            if (it.gnbSubTypeCode != "BP_03_09" && it.gnbSubTypeCode != "BP_03_11") {
                val categoryBlockItem = CategoryBlockItem(80, it.menuName).apply {
                    imageUrl = it.menuOffImgPath
                    menuId = it.menuId
                    menuType = it.gnbSubTypeCode
                    level = it.limitLevelYn
                    menuPath = it.menuPath
                }
                adapter.addItem(categoryBlockItem)
                // ZEM 탭을 '공개예정' 다음에 강제로 추가함
                if (it.menuName == "공개예정") {
                    val zemBlockItem = CategoryBlockItem(80, "ZEM").apply {
                        imageUrl = ""
                        menuId = ""
                        menuType = "BP_03_04"
                        level = "N"
                        menuPath = "||카테고리||ZEM"
                    }
                    adapter.addItem(zemBlockItem)
                }
            }
        }
        adapter.notifyDataSetChanged()
        view.showLoading()
    }

    inner class CategoryAdapter : BaseListAdapter<ListItem>() {
        /**
         * The view type is ignored: every row uses the category block holder, cast so it can serve
         * any ListItem.
         */
        override fun onCreateViewHolder(parent: ViewGroup, listItemViewType: Int): BaseViewHolder<ListItem> {
            return CategoryBlockViewHolder(parent) as BaseViewHolder<ListItem>
        }
    }
}
