/*
 * Shows a monthly ticket card and starts a purchase when it is tapped. bindItem loads the image
 * and sets a click handler. If the device is not paired, the handler opens a connect dialog whose
 * buttons log menu navigation events. If the device is paired and the ticket is not bought,
 * requestPurchaseInfo queues a Retrofit call for a normal card. When that call succeeds,
 * NormalCardCallback launches PurchaseLauncher with the first returned content and the item's
 * callbackFun.
 */
package com.evtavik.smartrc.main.list.block.monthly.ticket

import android.content.Intent
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import com.evtavik.smartrc.R
import com.evtavik.smartrc.dialog.CommonDialog
import com.evtavik.smartrc.log.MenuNaviActionBodyItem
import com.evtavik.smartrc.log.MenuNaviBuilder
import com.evtavik.smartrc.main.list.BaseViewHolder
import com.evtavik.smartrc.pairing.PairingActivity
import com.evtavik.smartrc.purchase.PurchaseDto
import com.evtavik.smartrc.purchase.PurchaseLauncher
import com.evtavik.smartrc.server.RestApi
import com.evtavik.smartrc.server.npsv5.NPSManager
import com.evtavik.smartrc.server.xpg.EUXPService
import com.evtavik.smartrc.server.xpg.RespEuxpNormalCard
import com.evtavik.smartrc.util.AppLog
import com.evtavik.smartrc.util.Utils2
import com.evtavik.smartrc.util.imageloader.ImageInfo
import com.evtavik.smartrc.util.imageloader.ImageLoader

class MonthlyTicketBlockItemViewHolder(val parent: ViewGroup) :
    BaseViewHolder<MonthlyTicketBlockItem>(
        LayoutInflater.from(parent.context).inflate(
            R.layout.view_monthly_ticket_item,
            parent,
            false
        )
    ) {
    /**
     * This one view shows the ticket image and is also the tap target.
     */
    private val imageView: ImageView = itemView.findViewById(R.id.iv_image)

    private fun requestPurchaseInfo(item: MonthlyTicketBlockItem?) {
        AppLog.debug(TAG, "requestPurchaseInfo()")
        // A null item or a null or empty contentId stops here, so the non-null assertion below
        // cannot fail.
        if (item?.contentId.isNullOrEmpty())
            return

        val defaultService = RestApi.euxpService
        val call = defaultService.requestNormalCard(
            EUXPService.getRequestHeaderMap(),
            EUXPService.getQueryMap4RequestNormalCard(
                item?.contentId!!,
                1,
                1,
                ""
            )
        )

        // The call runs asynchronously. The callback keeps the item captured at tap time, so the
        // response uses that item even if the holder has been rebound since.
        call.enqueue(NormalCardCallback(item, this))
    }

    private fun showConnectPopup() {
        // Logs the page-show event before the dialog is built, even if the dialog cannot be
        // created.
        var menuNaviBuilder = MenuNaviBuilder()
        menuNaviBuilder.setActionId("page_show")
            .setPageId("/connect_popup")
            .setActionBody(MenuNaviActionBodyItem().apply {
                this.category = "연결안내"

            })
            .send()

        // If create returns null, no dialog appears and only the page-show event has been sent.
        CommonDialog.Builder().create(parent.context)?.let { dialog ->
            if (NPSManager.isTerminatedStbConnected()) {
                dialog.setMessage(Utils2.getStringResource(R.string.pairing_nps_guide_popup_terminated_desc))
            }
            dialog.setTitle(Utils2.getStringResource(R.string.pairing_nps_guide_gnb))
                .setDescription(Utils2.getStringResource(R.string.pairing_nps_guide_popup))
                .setFirstButton(
                    Utils2.getStringResource(R.string.player_popup_cancel),
                    ConnectCancelListener()
                )
                .setSecondButton(Utils2.getStringResource(R.string.pairing_popup_do_connect),
                    object : CommonDialog.OnButtonClickListener {
                        override fun onClick(dlg: CommonDialog) {
                            AppLog.debug(TAG, "click connect")
                            var menuNaviBuilder = MenuNaviBuilder()
                            menuNaviBuilder.setActionId("click.confirm.button")
                                .setPageId("/connect_popup")
                                .setActionBody(MenuNaviActionBodyItem().apply {
                                    this.result = "btv연결하기"
                                    this.category = "연결안내"

                                })
                                .send()
                            val intent = Intent(parent.context, PairingActivity::class.java)
                            // Together these flags bring an existing PairingActivity forward
                            // instead of stacking a new copy.
                            intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
                            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                            parent.context.startActivity(intent)
                            dlg.dismiss()
                        }
                    })
                .show4()
        }
    }

    /**
     * The click handler is replaced on every bind so that it reads the item currently shown. A tap
     * when paired and already purchased does nothing.
     */
    override fun bindItem(item: MonthlyTicketBlockItem, index: Int, extra: Int?, offset: Int) {
        ImageLoader.loadImage(
            ImageInfo.Builder(imageView, item.imageUrl)
                .sizeSpec("492_276")
                .placeholderId(R.drawable.img_default_poster_thum)
                .errorId(R.drawable.img_default_poster_thum)
                .build()
        )

        imageView.contentDescription = item.contentDescription
        imageView.setOnClickListener { view ->
            if (!NPSManager.isPaired()) {
                showConnectPopup()
            }
            else if (!item.purchased) {
                requestPurchaseInfo(item)
            }
        }
    }

    /**
     * Logs the same action id as the connect button; the two clicks differ only by the result
     * field.
     */
    private class ConnectCancelListener : CommonDialog.OnButtonClickListener {
        override fun onClick(dlg: CommonDialog) {
            AppLog.debug(TAG, "click cancel")
            var menuNaviBuilder = MenuNaviBuilder()
            menuNaviBuilder.setActionId("click.confirm.button")
                .setPageId("/connect_popup")
                .setActionBody(MenuNaviActionBodyItem().apply {
                    this.result = "취소"
                    this.category = "연결안내"                })
                .send()
            dlg.dismiss()
        }
    }

    class NormalCardCallback(
        private val item: MonthlyTicketBlockItem,
        private val holder: MonthlyTicketBlockItemViewHolder
    ) : retrofit2.Callback<RespEuxpNormalCard> {
        /**
         * Anything other than a non-null body with isSuccess set is dropped without feedback.
         */
        override fun onResponse(
            call: retrofit2.Call<RespEuxpNormalCard>,
            response: retrofit2.Response<RespEuxpNormalCard>
        ) {
            response.body()?.takeIf { it.isSuccess }?.run {
                AppLog.debug(TAG, "requestNormalContents() onResponse")
                AppLog.debug(
                    TAG,
                    "result : ${response.body()?.result}, reason : ${response.body()?.reason}"
                )

                // Only the first content is used, and an empty or null list does nothing. A
                // missing episode or series id is sent as an empty string.
                this.contents?.firstOrNull()?.let { content ->
                    val episodeId = content.epsdId ?: ""
                    val categoryId = content.srisId ?: ""

                    // The purchase result is reported through the item's callbackFun, so that
                    // lateinit field must already be set.
                    PurchaseLauncher(item.callbackFun).launch(
                        holder.parent.context,
                        PurchaseDto(
                            episodeId,
                            categoryId,
                            "01",
                            "30",
                            item.productId ?: "",
                            "",
                            item.title ?: "",
                            true,
                            ""
                        )
                    )
                }
            }
        }

        /**
         * A failure is only logged; the user sees no change.
         */
        override fun onFailure(call: retrofit2.Call<RespEuxpNormalCard>, t: Throwable) {
            AppLog.debug(TAG, "requestMonthlyNormalContents() onFailure")
            AppLog.debug(TAG, "error : ${t.message}")
        }
    }

    companion object {
        private const val TAG = "MonthlyTicketBlockItemViewHolder"
    }
}
