/*
 * Shows a row of five quick-menu buttons and turns each tap into a click log plus a navigation
 * request. A single listener is shared by all five views and tells them apart by reference
 * identity against the binding's views. Most navigation is handed off by posting messages on the
 * default EventBus, with an integer code and optional Bundle params, while the clip button calls
 * MenuManager.launchGnb2 directly. Each click log uses page id "/home", action id
 * "click.gnb.quick_menu" and the button's label as result.
 */
package com.evtavik.smartrc.main.list.block.quickmenu

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.evtavik.smartrc.MainContainerActivity
import com.evtavik.smartrc.R
import com.evtavik.smartrc.constants.AppConfig
import com.evtavik.smartrc.databinding.ViewQuickMenuBinding
import com.evtavik.smartrc.log.MenuNaviActionBodyItem
import com.evtavik.smartrc.log.MenuNaviBuilder
import com.evtavik.smartrc.main.MainBlockFragment
import com.evtavik.smartrc.main.list.BaseViewHolder
import com.evtavik.smartrc.main.list.block.BlockItem
import com.evtavik.smartrc.menu.MenuManager
import com.evtavik.smartrc.util.AppLog
import org.greenrobot.eventbus.EventBus

class QuickMenuBlockViewHolder(parent: ViewGroup) : BaseViewHolder<BlockItem>(LayoutInflater.from(parent.context).inflate(R.layout.view_quick_menu, parent, false)) {
    companion object {
        private const val TAG = "QuickMenuBlockViewHolder"
    }

    /**
     * The non-null assertion throws if the inflated layout has no data binding, so this holder
     * requires a data-binding layout.
     */
    private val binding = DataBindingUtil.bind<ViewQuickMenuBinding>(itemView)!!

    /**
     * A null view returns early; a view that matches none of the five buttons falls through the
     * when and does nothing.
     */
    private val clickListener = View.OnClickListener { view ->
        view ?: return@OnClickListener

        when {
            view === binding.comingSoonMenu -> {
                MenuNaviBuilder()
                    .setPageId("/home")
                    .setActionId("click.gnb.quick_menu")
                    .setActionBody(MenuNaviActionBodyItem().also { it.result = "공개예정" })
                    .send()

                val eventBus = EventBus.getDefault()
                val message = MainBlockFragment.MessageEvent(1)
                val bundle = Bundle()
                // The fragment class is passed as a fully qualified name string, so renaming or
                // moving that class breaks this route without a compile error.
                bundle.putString("fragment_name", "com.evtavik.smartrc.comingsoon.ComingSoonFragment")
                bundle.putString("menuPathList", "||카테고리||공개예정")
                message.params = bundle
                eventBus.post(message)
            }
            view === binding.eventMenu -> {

                MenuNaviBuilder()
                    .setPageId("/home")
                    .setActionId("click.gnb.quick_menu")
                    .setActionBody(MenuNaviActionBodyItem().also { it.result = "이벤트" })
                    .send()

                val eventBus = EventBus.getDefault()
                // Unlike the coming-soon button, this posts a MainContainerActivity.PendingMessage
                // rather than a MainBlockFragment.MessageEvent, with the event URL from AppConfig
                // in its params.
                val pendingMessage = MainContainerActivity.PendingMessage(13)
                val bundle = Bundle()
                bundle.putString("callUrl", AppConfig.eventAllUrl)
                pendingMessage.params = bundle
                eventBus.post(pendingMessage)
            }
            view === binding.clipMenu -> {

                MenuNaviBuilder()
                    .setPageId("/home")
                    .setActionId("click.gnb.quick_menu")
                    .setActionBody(MenuNaviActionBodyItem().also { it.result = "클립" })
                    .send()

                val menuManager = MenuManager.sharedMenuManager
                var parentMenuId: String? = null
                var thirdMenuId: String? = null
                // Both ids stay null when menu blocks info is missing, when no GNB has type code
                // BP_03, or when no block in it is named "클립".
                val menuBlocksInfo = menuManager.menuBlocksInfo
                if (menuBlocksInfo != null) {
                    val menuBlocks = menuBlocksInfo.gnbs

                    val gnb = menuBlocks?.firstOrNull { it.gnbTypeCode == "BP_03" }
                    parentMenuId = gnb?.menuId

                    thirdMenuId = menuBlocksInfo
                        .gnbs
                        ?.find { it -> it.gnbTypeCode == "BP_03" }
                        ?.blocks?.find { it -> it.menuName == "클립" }
                        ?.menuId
                }
                // Null ids are interpolated as the text "null", so with no menu info the call
                // receives "BP_03//null/null".
                menuManager.launchGnb2("BP_03//${parentMenuId}/${thirdMenuId}")
            }
            view === binding.chargeMenu -> {

                MenuNaviBuilder()
                    .setPageId("/home")
                    .setActionId("click.gnb.quick_menu")
                    .setActionBody(MenuNaviActionBodyItem().also { it.result = "충전소" })
                    .send()

                // No params Bundle is attached to this message.
                EventBus.getDefault().post(MainContainerActivity.PendingMessage(16))
            }
            view === binding.joinShopMenu -> {
                // Here the message is posted before the log is sent, the reverse of the other
                // branches; both still happen on the same tap.
                val eventBus = EventBus.getDefault()
                val pendingMessage = MainContainerActivity.PendingMessage(17)
                val bundle = Bundle()
                bundle.putString("callUrl", "https://m.shop.example/app/main.do")
                bundle.putString("FIRST_MENU_NAME", "B가입샵")
                pendingMessage.params = bundle
                eventBus.post(pendingMessage)

                MenuNaviBuilder()
                    .setPageId("/home")
                    .setActionId("click.gnb.quick_menu")
                    .setActionBody(MenuNaviActionBodyItem().also { it.result = "B가입샵" })
                    .send()
            }
        }
    }

    override fun bindItem(item: BlockItem,
                          position: Int,
                          payload: Int?,
                          blockIndex: Int) {
        AppLog.debug(TAG, "bind() $position")

        // Rebinding only reattaches the same listener instance; the bound item, position and block
        // index are not read by the click handling.
        binding.comingSoonMenu.setOnClickListener(clickListener)
        binding.eventMenu.setOnClickListener(clickListener)
        binding.clipMenu.setOnClickListener(clickListener)
        binding.chargeMenu.setOnClickListener(clickListener)
        binding.joinShopMenu.setOnClickListener(clickListener)
    }
}
