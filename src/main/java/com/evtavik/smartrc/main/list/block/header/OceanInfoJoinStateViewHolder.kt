/*
 * Shows a header block in one of three states (joined, free or unjoined), picked from the item's
 * flags and the pairing state, and starts a purchase when the unjoined or free state is tapped. A
 * tap first requires a paired device, and otherwise a dialog offers to open the pairing screen.
 * When paired, requestPurchaseInfo2 asynchronously fetches either a normal card or a CwGrid for
 * the item's menu, depending on menuGroup. From the first result it builds a PurchaseDto and hands
 * it to PurchaseLauncher with the item's purchaseCallback; failures and empty results end
 * silently.
 */
package com.evtavik.smartrc.main.list.block.header

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.evtavik.smartrc.R
import com.evtavik.smartrc.main.list.BaseViewHolder
import com.evtavik.smartrc.main.list.block.BlockItem
import com.evtavik.smartrc.pairing.PairingActivity
import com.evtavik.smartrc.purchase.PurchaseDto
import com.evtavik.smartrc.purchase.PurchaseLauncher
import com.evtavik.smartrc.server.RestApi
import com.evtavik.smartrc.server.npsv5.NPSManager
import com.evtavik.smartrc.server.xpg.EUXPService
import com.evtavik.smartrc.server.xpg.RespEuxpCwGrid
import com.evtavik.smartrc.server.xpg.RespEuxpNormalCard
import com.evtavik.smartrc.dialog.CommonDialog
import com.evtavik.smartrc.util.AppLog
import com.evtavik.smartrc.util.Utils2
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class OceanInfoJoinStateViewHolder : BaseViewHolder<BlockItem> {

    /**
     * Held only for its context, which starts activities, builds the dialog and reads strings,
     * including inside the network callbacks.
     */
    val parentView : ViewGroup

    private val logTag = "OceanInfoJoinStateBlockViewHolder"

    constructor(parent: ViewGroup) : super(LayoutInflater.from(parent.context).inflate(R.layout.view_ocean_info_block, parent, false)) {
        parentView = parent
    }

    private val unjoinedLayout: RelativeLayout = itemView.findViewById(R.id.ll_ocean_unjoined)
    private val joinedLayout: RelativeLayout = itemView.findViewById(R.id.ll_ocean_joined)
    private val freeLayout: RelativeLayout = itemView.findViewById(R.id.ll_ocean_free)
    private val titleText: TextView = itemView.findViewById(R.id.tv_ocean_title_pre)
    private val joinedLogo: ImageView = itemView.findViewById(R.id.iv_ocean_joined_logo)

    private fun onJoinedClick(view: View) {
    }

    /**
     * Pairing is checked on each tap, not at bind time, so a device paired after binding goes
     * straight to the purchase request.
     */
    private fun onUnjoinedClick(item: BlockItem, view: View) {
        if(!NPSManager.isPaired()){
            showPairingDialog()
            return
        }

        requestPurchaseInfo2(item)
    }

    /**
     * This uses the same gate and request as the unjoined tap; the two states differ only in which
     * layout bindItem shows.
     */
    private fun onFreeClick(item: BlockItem, view: View) {
        if(!NPSManager.isPaired()){
            showPairingDialog()
            return
        }

        requestPurchaseInfo2(item)
    }

    // 구매 화면 진입시 필요한 정보를 받아 오기 위한 함수
    private fun requestPurchaseInfo2(b: BlockItem) {
        AppLog.debug(logTag, "requestPurchaseInfo() : menu id - ${b.menuId}, monthly pid - ${b.headline}, call id - ${b.menuGroup}")
        val menuId = b.menuId
        if(menuId.isNullOrEmpty())
            return

        // headline must be non-empty here and is reused as the purchase title; a null or empty
        // menuId or headline ends the call with no request and no message to the user.
        val monthlyProductId = b.headline
        if(monthlyProductId.isNullOrEmpty())
            return

        // menuGroup picks the endpoint. Null or empty, for example "", requests a normal card for
        // menuId with the fixed arguments 1, 1 and "". Any other value, say "A1", requests CwGrid
        // with menuId and that value.
        val callId = b.menuGroup
        if(callId.isNullOrEmpty()){

            // 일반 컨텐츠 타입
            RestApi.euxpService.requestNormalCard(EUXPService.getRequestHeaderMap(), EUXPService.getQueryMap4RequestNormalCard(menuId, 1, 1, ""))
                    .enqueue(object : Callback<RespEuxpNormalCard> {
                        // A network failure is only logged, so the tap gives no visible result.
                        override fun onFailure(call: Call<RespEuxpNormalCard>, t: Throwable) {
                            AppLog.debug(logTag, "requestNormalContents() onFailure")
                            AppLog.debug(logTag, "error : ${t.message}")
                        }
                        // On Android, Retrofit delivers this callback on the main thread, so
                        // starting the purchase screen here is allowed; a null body (non-2xx) or
                        // isSuccess false stops here.
                        override fun onResponse(call: Call<RespEuxpNormalCard>, response: Response<RespEuxpNormalCard>) {
                            response.body()?.takeIf{ it.isSuccess}?.let {
                                AppLog.debug(logTag, "requestNormalContents() onResponse")
                                AppLog.debug(logTag, "result : ${response.body()?.result}, reason : ${response.body()?.reason}")
                                it.contents?.takeIf { contents -> contents.isNotEmpty() }?.let { contentItems ->
                                    val episodeId = it.contents?.get(0)?.epsdId ?: ""
                                    val srisId = it.contents?.get(0)?.srisId ?: ""
                                    val price = b.caption ?: ""
                                    val title = b.headline ?: ""
                                    // The fixed codes and flag are the same for both endpoints;
                                    // price comes from caption and title from headline, each empty
                                    // if null.
                                    val purchaseDto = PurchaseDto(episodeId, srisId, "01", "30", price, "", title, true, "")
                                    // Without a purchaseCallback on the item, the fetched data is
                                    // dropped and nothing launches.
                                    b.purchaseCallback?.let { callBack ->
                                        PurchaseLauncher(callBack).launch(parentView.context, purchaseDto)
                                    }
                                }
                            }
                        }
                    })
        } else {
            // CwGrid 타입
            RestApi.euxpService.requestCwGridInfo(EUXPService.getRequestHeaderMap(), EUXPService.getQueryMap4RequestCwGrid(menuId, callId))
                    .enqueue(object : Callback<RespEuxpCwGrid> {
                        override fun onFailure(call: Call<RespEuxpCwGrid>, t: Throwable) {
                            AppLog.debug(logTag, "requestCwGridInfo() onFailure")
                            AppLog.debug(logTag, "error : ${t.message}")
                        }
                        override fun onResponse(call: Call<RespEuxpCwGrid>, response: Response<RespEuxpCwGrid>) {
                            response.body()?.takeIf{ it.isSuccess}?.let {
                                AppLog.debug(logTag, "requestCwGridInfo() onResponse")
                                AppLog.debug(logTag, "result : ${response.body()?.result}, reason : ${response.body()?.reason}")
                                it.grid?.takeIf { contents -> contents.isNotEmpty() }?.let { contentItems ->
                                    val episodeId = it.grid?.get(0)?.blocks?.get(0)?.epsdId ?: ""
                                    val srisId = it.grid?.get(0)?.blocks?.get(0)?.srisId ?: ""
                                    val price = b.caption ?: ""
                                    val title = b.headline ?: ""
                                    val purchaseDto = PurchaseDto(episodeId, srisId, "01", "30", price, "", title, true, "")
                                    b.purchaseCallback?.let { callBack ->
                                        PurchaseLauncher(callBack).launch(parentView.context, purchaseDto)
                                    }
                                }
                            }
                        }
                    })
        }
    }

    private fun showPairingDialog() {
        // create may yield null, in which case the apply block is skipped and no dialog appears.
        val dialogBuilder = CommonDialog.Builder().create(parentView.context)

        dialogBuilder?.apply {
            // The terminated message is added only under that condition; title, description and
            // both buttons are set in every case.
            if(NPSManager.isTerminatedStbConnected())
                setMessage(Utils2.getStringResource(R.string.pairing_nps_guide_popup_terminated_desc))

            setTitle(Utils2.getStringResource(R.string.pairing_nps_guide_gnb))
                    .setDescription(Utils2.getStringResource(R.string.pairing_nps_guide_popup))
                    .setFirstButton(Utils2.getStringResource(R.string.player_popup_cancel), object : CommonDialog.OnButtonClickListener {
                        override fun onClick(dialog: CommonDialog) {
                            AppLog.debug(logTag, "click cancel")
                            dialog.dismiss()
                        }
                    })
                    .setSecondButton(Utils2.getStringResource(R.string.pairing_popup_do_connect), object : CommonDialog.OnButtonClickListener {
                        override fun onClick(dialog: CommonDialog) {
                            AppLog.debug(logTag, "click connect")
                            // REORDER_TO_FRONT with SINGLE_TOP brings an existing pairing screen
                            // forward instead of stacking a new one, and the dialog is dismissed
                            // after the start.
                            Intent(parentView.context, PairingActivity::class.java).apply {
                                addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
                                addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                            }.also {
                                parentView.context.startActivity(it)
                            }
                            dialog.dismiss()
                        }
                    })
                    .show4()
        }

    }

    override fun bindItem(item: BlockItem, position: Int, slotIdx: Int?, blockType: Int) {
        // Listeners are replaced on each bind and capture this item, so a recycled holder always
        // acts on its latest item.
        joinedLayout.setOnClickListener{onJoinedClick(it)}
        unjoinedLayout.setOnClickListener{onUnjoinedClick(item, it)}
        freeLayout.setOnClickListener{onFreeClick(item, it)}
        // The title is reset before the branches because the paid-and-hidden case prepends a
        // prefix; without the reset, a recycled holder could keep it.
        titleText.text = parentView.context.getString(R.string.ocean_joined_pre)

        // Joined needs both isPaid and pairing; otherwise isEnabled picks free. For example,
        // isPaid true but unpaired with isEnabled false falls to unjoined, so pairing alone can
        // hide a paid state.
        if(item.isPaid && NPSManager.isPaired()) {
            joinedLayout.visibility = View.VISIBLE
            unjoinedLayout.visibility = View.GONE
            freeLayout.visibility = View.GONE

            // Only in the joined state does isHidden add a fixed Korean prefix to the title and
            // show the logo.
            if(item.isHidden) {
                titleText.text = "기간패스 ${parentView.context.getString(R.string.ocean_joined_pre)}"
                joinedLogo.visibility = View.VISIBLE
            } else {
                joinedLogo.visibility = View.GONE
            }

        } else if (item.isEnabled) {
            joinedLayout.visibility = View.GONE
            unjoinedLayout.visibility = View.GONE
            freeLayout.visibility = View.VISIBLE
        } else {
            joinedLayout.visibility = View.GONE
            unjoinedLayout.visibility = View.VISIBLE
            freeLayout.visibility = View.GONE
        }
    }

}
