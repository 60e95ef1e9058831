/*
 * Binds a poster card for a monthly contents block and handles taps on it. The card's width and
 * the poster's ratio depend on the item's large flag and on whether the device is a tablet. A tap
 * first sends a click log. After that, the card at position 0 either asks the user to pair through
 * showConnectPopup or starts a purchase when the content is not owned, and every other position
 * opens the synopsis. The connect popup logs when it is shown and each button press, and its
 * confirm button opens PairingActivity.
 */
package com.evtavik.smartrc.main.list.block.monthly.contents

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.evtavik.smartrc.R
import com.evtavik.smartrc.dialog.CommonDialog
import com.evtavik.smartrc.log.MenuNaviActionBodyItem
import com.evtavik.smartrc.log.MenuNaviBuilder
import com.evtavik.smartrc.log.MenuNaviContentsBodyItem
import com.evtavik.smartrc.log.toPriceString
import com.evtavik.smartrc.main.list.BaseViewHolder
import com.evtavik.smartrc.menu.MenuManager
import com.evtavik.smartrc.pairing.PairingActivity
import com.evtavik.smartrc.purchase.PurchaseDto
import com.evtavik.smartrc.purchase.PurchaseLauncher
import com.evtavik.smartrc.server.npsv5.NPSManager
import com.evtavik.smartrc.util.AppLog
import com.evtavik.smartrc.util.Utils2
import com.evtavik.smartrc.util.imageloader.ImageInfo
import com.evtavik.smartrc.util.imageloader.ImageLoader
import java.text.DecimalFormat

class MonthlyContentsBlockViewHolder(val parentView: ViewGroup) :
    BaseViewHolder<MonthlyContentsBlockItem>(
        LayoutInflater.from(parentView.context).inflate(
            R.layout.view_poster_card_item, parentView, false))
{
    private val bodyLayout: ConstraintLayout = itemView.findViewById(R.id.body)
    private val priceFormat: DecimalFormat = DecimalFormat("###,###")
    private val posterImage: ImageView = itemView.findViewById(R.id.iv_image)
    private val ppmIcon: ImageView = itemView.findViewById(R.id.iv_ppm_icon)
    private val priceView: TextView = itemView.findViewById(R.id.tv_price)

    private val rankingLayout : RelativeLayout = itemView.findViewById(R.id.rl_ranking)
    private val rankView : TextView = itemView.findViewById(R.id.tv_rank)
    private val flagImage: ImageView = itemView.findViewById(R.id.iv_flag)
    private val adultFlagImage: ImageView = itemView.findViewById(R.id.iv_19flag)
    /**
     * Read once when the holder is created and reused by every bind.
     */
    private val tablet = Utils2.isTablet2()

    companion object

    /**
     * Sends a page_show log for the connect popup, then builds a two-button dialog; the extra
     * message line is added only when NPSManager.isTerminatedStbConnected() is true.
     */
    private fun showConnectPopup() {
        MenuNaviBuilder()
            .setActionId("page_show")
            .setPageId("/connect_popup")
            .setActionBody(
                MenuNaviActionBodyItem().also {
                    it.result = MenuManager.sharedMenuManager.currentPageId
                    it.category = "연결안내"
                }
            ).send()
        // If create returns null, no dialog is shown.
        CommonDialog.Builder().create(parentView.context)?.let {
            if(NPSManager.isTerminatedStbConnected()) it.setMessage(Utils2.getStringResource(R.string.pairing_nps_guide_popup_terminated_desc))
            it.setTitle(Utils2.getStringResource(R.string.pairing_nps_guide_gnb))
                .setDescription(Utils2.getStringResource(R.string.pairing_nps_guide_popup))
                .setFirstButton(
                    Utils2.getStringResource(R.string.player_popup_cancel),
                    CancelClickListener()
                )
                .setSecondButton(
                    Utils2.getStringResource(R.string.pairing_popup_do_connect),
                    object : CommonDialog.OnButtonClickListener {
                        override fun onClick(dlg: CommonDialog) {
                            AppLog.debug("MonthlyContentsBlockItemViewHolder", "click connect")
                            MenuNaviBuilder()
                                .setActionId("click.confirm.button")
                                .setPageId("/connect_popup")
                                .setActionBody(
                                    MenuNaviActionBodyItem().also {
                                        it.result = "btv연결하기"
                                        it.category = "연결안내"
                                    }
                                ).send()
                            val i = Intent(parentView.context, PairingActivity::class.java)
                            // REORDER_TO_FRONT brings an existing PairingActivity in the task to
                            // the front instead of stacking a new one, and SINGLE_TOP reuses it
                            // when it is already on top.
                            i.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
                            i.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                            parentView.context.startActivity(i)
                            // The dialog is dismissed only after the activity start has been
                            // requested.
                            dlg.dismiss()
                        }
                    }
                ).show4()
        }
    }

    override fun bindItem(item: MonthlyContentsBlockItem, position: Int, payload: Int?, payloadBody: Int) {
        // The adult flag follows the item's visibility value directly, and that value defaults to
        // GONE.
        adultFlagImage.visibility = item.visibility
        // The gradation overlay is hidden on every bind; it is looked up each time rather than
        // cached.
        itemView.findViewById<View>(R.id.iv_gradation).visibility = View.GONE

        // Both layout param objects are edited in place; the poster cast needs ConstraintLayout
        // params because dimensionRatio lives there.
        val layoutParams = posterImage.layoutParams as ConstraintLayout.LayoutParams
        val bodyParams = bodyLayout.layoutParams as ViewGroup.LayoutParams

        // Each ratio's first term equals the body width. A poster as wide as the body is therefore
        // 154dp tall on phones for both sizes (224 wide at 224:154, 108 wide at 108:154) and 224dp
        // tall on tablets. Only large cards set an error image.
        if(item.large) {
            bodyParams.width = Utils2.dipToPx(if(tablet) 326F else 224F)
            layoutParams.dimensionRatio = if(tablet) "326:224" else "224:154"
            ImageLoader.loadImage(
                ImageInfo.Builder(posterImage, item.imageUrl)
                    .sizeSpec("672_462")
                    .placeholderId(R.drawable.img_default_monthly_card_b)
                    .errorId(R.drawable.img_default_monthly_card_b)
                    .build()
            )
        } else {
            bodyParams.width = Utils2.dipToPx(if(tablet) 158F else 108F)
            layoutParams.dimensionRatio = if(tablet) "158:224" else "108:154"
            ImageLoader.loadImage(
                ImageInfo.Builder(posterImage, item.imageUrl)
                    .sizeSpec("216_308")
                    .placeholderId(R.drawable.img_default_poster_small)
                    .build()
            )
        }

        // Gives accessibility services the card's text to announce.
        bodyLayout.contentDescription = item.text
        bodyLayout.setOnClickListener {
            // The click log is sent only when a current page id exists; the purchase or synopsis
            // step below runs either way.
            MenuManager.sharedMenuManager.currentPageId?.let { pageId ->
                MenuNaviBuilder()
                    .setPageId(pageId)
                    .setActionId("click.contents.view")
                    .setActionBody(
                        MenuNaviActionBodyItem().also {
                            it.menu_id = item.menuId
                            it.menu_name = item.menuName
                        })
                    .also { builder ->
                        if(position >0 ) {
                            // Content details are attached only for position > 0, the cards that
                            // open a synopsis; both prices go through toPriceString.
                            builder.setContentsBody(
                                MenuNaviContentsBodyItem().also {
                                    it.type = "vod"
                                    it.title = item.text
                                    it.episode_id = item.episodeId
                                    it.episode_resolution_id = item.epsdRsluId
                                    it.product_id = item.productId
                                    it.list_price = item.listPrice.toPriceString()
                                    it.payment_price = item.paymentPrice.toPriceString()
                                }
                            )
                        }
                    }
                    .send()
            }
            // position is the value captured at bind time; only the first card takes the pairing
            // and purchase path.
            if(position == 0) {
                // A user who is not paired gets the connect popup instead of a purchase.
                if (!NPSManager.isPaired()) {
                    this@MonthlyContentsBlockViewHolder.showConnectPopup()
                } else {
                    // When the content is already owned, a tap at this position does nothing after
                    // logging.
                    if (!item.owned) {
                        // Null item fields become empty strings; the remaining arguments are fixed
                        // values for this call.
                        val dto = PurchaseDto(
                            item.episodeId ?: "",
                            item.productName ?: "",
                            "01",
                            "30",
                            item.text ?: "",
                            "",
                            item.purchaseOption ?: "",
                            true,
                            "")

                        // callbackFun must be assigned before this runs, because reading an unset
                        // lateinit property throws.
                        PurchaseLauncher(item.callbackFun).launch(parentView.context, dto)
                    }
                }
            } else {
                // Non-ticket contents use altProductId when it is present, while ticket contents
                // always use productId; e.g. contentsType "03" with altProductId "A" still passes
                // productId.
                val productId = if (!item.isTicketContents && item.altProductId != null) item.altProductId else item.productId
                // episodeId must be non-null for cards past position 0; the !! throws otherwise.
                launchSynopsis(item.episodeId!!, item.isTicketContents, productId, item.productName, item.epsdRsluId, item.category, seeingPath = "monthly", menuPath = item.menuId, menuName = item.menuName)
            }
        }
    }

    /**
     * A nested, not inner, class, so it holds no reference to the holder. It logs the press with
     * the same action id as the confirm button but a different result value, then dismisses the
     * dialog.
     */
    class CancelClickListener : CommonDialog.OnButtonClickListener {
        override fun onClick(dlg: CommonDialog) {
            AppLog.debug("MonthlyContentsBlockItemViewHolder", "click cancel")
            MenuNaviBuilder()
                .setActionId("click.confirm.button")
                .setPageId("/connect_popup")
                .setActionBody(
                    MenuNaviActionBodyItem().also {
                        it.result = "취소"
                        it.category = "연결안내"
                    }
                ).send()
            dlg.dismiss()
        }
    }
}
