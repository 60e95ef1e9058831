/*
 * Shows one monthly-ticket info block in a list and handles taps on it. bindItem picks one of
 * three looks from the item's title and flags: an unused-ticket prompt, a selected kids ticket, or
 * a plain or partly bolded title. It also records whether the ticket counts as in use, and the
 * click listener passes that flag to handleItemClick. A tap first needs NPSManager to report a
 * pairing; otherwise a connect dialog opens, and its buttons log the choice and either start
 * PairingActivity or close. When paired, an unused ticket requests a normal card whose callback
 * launches a purchase, while a used, selected ticket posts an EventBus message.
 */
package com.evtavik.smartrc.main.list.block.monthly.info

import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.evtavik.smartrc.MainContainerActivity
import com.evtavik.smartrc.R
import com.evtavik.smartrc.dialog.CommonDialog
import com.evtavik.smartrc.global.Global
import com.evtavik.smartrc.log.MenuNaviActionBodyItem
import com.evtavik.smartrc.log.MenuNaviBuilder
import com.evtavik.smartrc.main.list.BaseViewHolder
import com.evtavik.smartrc.main.list.block.BlockItem
import com.evtavik.smartrc.pairing.PairingActivity
import com.evtavik.smartrc.purchase.PurchaseDto
import com.evtavik.smartrc.purchase.PurchaseLauncher
import com.evtavik.smartrc.server.RestApi
import com.evtavik.smartrc.server.npsv5.NPSManager
import com.evtavik.smartrc.server.xpg.EUXPService
import com.evtavik.smartrc.server.xpg.RespEuxpNormalCard
import com.evtavik.smartrc.util.AppLog
import com.evtavik.smartrc.util.Utils2

import org.greenrobot.eventbus.EventBus

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Inflates its own layout into parent without attaching it, and keeps parent so later code can use
 * its context for dialogs, activities and purchases.
 */
class MonthlyInfoBlockViewHolder(val parent: ViewGroup) : BaseViewHolder<BlockItem>(LayoutInflater.from(parent.context).inflate(R.layout.view_monthly_info_block, parent, false)) {
    private val titleView = itemView.findViewById<TextView>(R.id.tv_title)
    private val subtitleView = itemView.findViewById<TextView>(R.id.tv_title_2)
    private val bodyLayout = itemView.findViewById<LinearLayout>(R.id.ll_body)
    private val arrowView = itemView.findViewById<ImageView>(R.id.iv_arrow)
    private val zemView = itemView.findViewById<ImageView>(R.id.iv_zem)
    private val freeView = itemView.findViewById<ImageView>(R.id.iv_free)

    companion object

    /**
     * Returns early when item is null or its menuId or headline is null or empty, so no request is
     * sent for an incomplete item. If getEuxpService() returns null, the safe call skips the
     * request silently.
     */
    private fun requestPurchaseInfo3(item: BlockItem?) {
        AppLog.debug("MonthlyInfoBlockViewHolder", "requestPurchaseInfo()")
        if (item?.menuId.isNullOrEmpty() || item?.headline.isNullOrEmpty())
            return

        // The callback gets this holder as well as the item, because the purchase launch needs
        // parent.context.
        RestApi.getEuxpService()?.requestNormalCard(EUXPService.getRequestHeaderMap(), EUXPService.getQueryMap4RequestNormalCard(item?.menuId ?: "", 1, 1, ""))?.enqueue(NormalCardCallback(item, this))
    }

    /**
     * Logs the page view before building the dialog. Each builder step is chained with safe calls,
     * so a null from create() or any setter skips the remaining steps and show4().
     */
    private fun showConnectPopup() {
        MenuNaviBuilder().setActionId("page_show").setPageId("/connect_popup").setActionBody(MenuNaviActionBodyItem().apply { category = "연결안내" }).send()

        CommonDialog.Builder().create(parent.context)?.apply {
            // The extra message is added only when NPSManager reports a terminated connection;
            // otherwise only the title and description are shown.
            if(NPSManager.isTerminatedStbConnected()) {
                setMessage(Utils2.getStringResource(R.string.pairing_nps_guide_popup_terminated_desc))
            }
        }?.setTitle(Utils2.getStringResource(R.string.pairing_nps_guide_gnb))
            ?.setDescription(Utils2.getStringResource(R.string.pairing_nps_guide_popup))
            ?.setFirstButton(Utils2.getStringResource(R.string.player_popup_cancel), CancelClickListener())?.setSecondButton(Utils2.getStringResource(R.string.pairing_popup_do_connect), object : CommonDialog.OnButtonClickListener {
                override fun onClick(dlg: CommonDialog) {
                    AppLog.debug("MonthlyInfoBlockViewHolder", "click connect")
                    MenuNaviBuilder().setActionId("click.confirm.button").setPageId("/connect_popup").setActionBody(MenuNaviActionBodyItem().apply {
                        result = "btv연결하기"
                        category = "연결안내"
                    }).send()
                    val activity = Intent(parent.context, PairingActivity::class.java)
                    // REORDER_TO_FRONT brings an existing PairingActivity forward instead of
                    // stacking a new one; SINGLE_TOP reuses the instance if it is already on top.
                    activity.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
                    activity.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                    parent.context.startActivity(activity)
                    dlg.dismiss()
                }
            })?.show4()
    }
    /**
     * A nested class, not inner, so it holds the holder through an explicit field.
     */
    class NormalCardCallback(private val item : BlockItem?,
                             private val holder : MonthlyInfoBlockViewHolder
                           ) : Callback<RespEuxpNormalCard> {
        /**
         * Failures are only logged: no retry and no message to the user.
         */
        override fun onFailure(call: Call<RespEuxpNormalCard>, t: Throwable) {
            AppLog.debug("MonthlyInfoBlockViewHolder", "requestMonthlyNormalContents() onFailure")
            AppLog.debug("MonthlyInfoBlockViewHolder", "error : ${t.message}")
        }
        override fun onResponse(call: Call<RespEuxpNormalCard>, response: Response<RespEuxpNormalCard>) {
            response.body()?.takeIf { it.isSuccess }?.let{                     // 성공인 경우에만
                AppLog.debug("MonthlyInfoBlockViewHolder", "requestNormalContents() onResponse")
                AppLog.debug("MonthlyInfoBlockViewHolder", "result : ${response.body()?.result}, reason : ${response.body()?.reason}")
                // Only the first content entry is used. An empty or null list ends the tap with no
                // visible effect.
                if (!it.contents.isNullOrEmpty()) {
                    it.contents?.get(0)?.epsdId
                    // Episode and series ids fall back to "" when missing. Caption and headline
                    // come from the item, and the remaining arguments are fixed.
                    val purchaseDto = PurchaseDto(it.contents?.get(0)?.epsdId ?: "", it.contents?.get(0)?.srisId  ?: "", "01", "30", item?.caption ?: "", "", item?.headline ?: "", true, "")
                    // The item's purchaseCallback, which may be null, is handed to the launcher to
                    // receive the purchase result.
                    PurchaseLauncher(item?.purchaseCallback).launch(holder.parent.context, purchaseDto)
                }
            }
        }
    }
    /**
     * Logs the same action id and page as the confirm button; only the result field differs.
     */
    class CancelClickListener : CommonDialog.OnButtonClickListener{
        override fun onClick(dlg: CommonDialog) {
            AppLog.debug("MonthlyInfoBlockViewHolder", "click cancel")
            MenuNaviBuilder().setActionId("click.confirm.button").setPageId("/connect_popup").setActionBody(MenuNaviActionBodyItem().apply {
                result = "취소"
                category = "연결안내"
            }).send()
            dlg.dismiss()
        }
    }

    /**
     * The pairing check comes first, so an unpaired user never reaches the purchase request or the
     * EventBus post.
     */
    private fun handleItemClick(isUseTicket: Boolean, item: BlockItem) {
        AppLog.debug("MonthlyInfoBlockViewHolder", "clicked!")

        if(!NPSManager.isPaired()) {
            showConnectPopup()
            return
        }

        if (!isUseTicket) {
            requestPurchaseInfo3(item)
            return
        }

        // A used ticket that is not selected does nothing on tap.
        if(item.isSelected) {
            AppLog.debug("MonthlyInfoBlockViewHolder", "#item.isKidsMonthly : ${item.isSelected}")
            // Sends message code 15 with the item's caption under "ticketName" for whoever handles
            // it on the EventBus.
            EventBus.getDefault().post(MainContainerActivity.PendingMessage(15).apply {
                params = Bundle().apply {
                    putString("ticketName", item.caption)
                }
            })
        }


    }
    /**
     * Hides the subtitle, zem and free icons on every bind so they do not carry over from an
     * earlier bind of this holder. The arrow and text colours are set in each branch below.
     */
    override fun bindItem(item: BlockItem, position: Int, count: Int?, reason: Int) {
        AppLog.debug("MonthlyInfoBlockViewHolder", "bind() position : $position")

        titleView.text = item.title
        subtitleView.visibility = View.GONE
        zemView.visibility = View.GONE
        freeView.visibility = View.GONE
        var isUseTicket = true

        // The unused case is detected only by an exact match of the title against two string
        // resources; any other title is treated as a used ticket.
        if (item.title == Global.instance.getString(R.string.monthly_ticket_unuse_info) || item.title == Global.instance.getString(R.string.monthly_ticket_unuse_omni_info)) {
            bodyLayout.setBackgroundResource(R.drawable.ic_monthly_tooltip_before)
            titleView.setTextColor(Color.parseColor("#d4d4d4"))
            arrowView.visibility = View.VISIBLE
            isUseTicket = false

            // When enabled, the title is replaced by the free-month text, and characters 0 to 6
            // are coloured.
            if (item.isEnabled) {
                val s = SpannableStringBuilder(Global.instance.getString(R.string.monthly_ticket_one_month_free_info))
                s.setSpan(ForegroundColorSpan(Color.parseColor("#f46534")), 0, 7, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                titleView.text = s
                freeView.visibility = View.VISIBLE
            }
        } else {
            bodyLayout.setBackgroundResource(R.drawable.ic_monthly_tooltip_after)
            titleView.setTextColor(Color.parseColor("#ffffff"))
            subtitleView.setTextColor(Color.parseColor("#ffffff"))

            // A selected ticket ignores item.title and shows the two kids strings, with the
            // subtitle and zem icon visible.
            if (item.isSelected) {
                arrowView.visibility = View.VISIBLE
                subtitleView.visibility = View.VISIBLE
                zemView.visibility = View.VISIBLE
                titleView.text = Global.instance.getString(R.string.monthly_ticket_zem_kids_info_pre)
                subtitleView.text = Global.instance.getString(R.string.monthly_ticket_zem_kids_info_post)
            } else {
                // With a caption present, its first occurrence in the title is bolded. If the
                // title does not contain it but contains "기간패스", characters 0 to 3 are bolded
                // instead. A null caption shows the title unstyled.
                if (item.isHidden) {
                    item.caption?.let { caption ->
                        val s = SpannableStringBuilder(item.title)
                        if(item.title?.contains(caption) == true)
                            // Bolds the caption where it first occurs in the title; contains()
                            // guarantees it is found.
                            s.setSpan(StyleSpan(Typeface.BOLD), s.indexOf(caption), s.indexOf(caption) + caption.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                        else if(item.title?.contains("기간패스") == true)
                            s.setSpan(StyleSpan(Typeface.BOLD), 0, 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                        titleView.text = s
                    } ?:
                    run {
                        titleView.text = item.title
                    }
                }
                // A used ticket that is not selected never shows the arrow, whether or not it is
                // hidden.
                arrowView.visibility = View.GONE
            }
        }

        // The listener is replaced on each bind, so a tap uses this item and the isUseTicket value
        // computed above.
        bodyLayout.setOnClickListener {
            handleItemClick(isUseTicket, item)
        }
    }
}
