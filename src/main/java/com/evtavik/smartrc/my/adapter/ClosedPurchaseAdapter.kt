/*
 * Lists a header row followed by one row per purchase, where adapter position 0 is the header and
 * position n shows purchases[n - 1]. Each purchase row shows title, price, date, badges and a
 * poster; the title is masked and the poster blurred for adult items while the adult-auth check
 * applies, and expired entries are dimmed. A tap first sends a MenuNaviBuilder log event, then
 * opens the synopsis by broadcast or shows an adult-auth dialog, depending on auth state and the
 * item's rating. The version flag and adult-block flag are read once, when the adapter is built.
 */
package com.evtavik.smartrc.my.adapter

import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.evtavik.smartrc.R
import com.evtavik.smartrc.auth.adult.AdultIdentityAuth
import com.evtavik.smartrc.log.MenuNaviActionBodyItem
import com.evtavik.smartrc.log.MenuNaviBuilder
import com.evtavik.smartrc.log.MenuNaviContentsBodyItem
import com.evtavik.smartrc.my.MyUtils
import com.evtavik.smartrc.server.metv.RespUnlimitedPurchasedVodInfo
import com.evtavik.smartrc.server.metv.RespUnlimitedPurchasedVodInfo.Purchase
import com.evtavik.smartrc.util.Utils2
import com.evtavik.smartrc.util.imageloader.ImageInfo
import com.evtavik.smartrc.util.imageloader.ImageLoader

class ClosedPurchaseAdapter(
    private val context: Context,
    collectionList: ArrayList<RespUnlimitedPurchasedVodInfo.Purchase>?
) : RecyclerView.Adapter<ClosedPurchaseAdapter.BaseViewHolder<*>>() {

    /**
     * A null list becomes empty, so getItemCount returns 1 and only the header is shown.
     */
    private var purchases = collectionList ?: ArrayList()
    /**
     * Both flags are evaluated once here, so later changes to the version check or the adult-auth
     * state reach the rows only through a new adapter.
     */
    val appVersion448OrLater: Boolean = Utils2.isAppVersion448OrLater()
    private var adultBlock = MyUtils.MyUtilsHelper.shouldRequireAdultAuth(context)
    companion object {
        const val TAG = "ClosedPurchaseAdapter"
    }

    /**
     * T only marks what each subclass binds; the base class adds nothing to
     * RecyclerView.ViewHolder.
     */
    abstract class BaseViewHolder<T>(itemView: View) : RecyclerView.ViewHolder(itemView)

    /**
     * The header binds no data; whatever it shows comes from item_closed_purchase_header itself.
     */
    inner class HeaderViewHolder(itemView: View) : BaseViewHolder<String>(itemView) {
        fun bindHeader(header: String, position: Int) {
        }
    }

    inner class PurchaseViewHolder(itemView: View) : BaseViewHolder<Purchase>(itemView) {
        private val titleView: TextView = itemView.findViewById(R.id.tv_purchase_item_title)
        private val adultBadge : ImageView = itemView.findViewById(R.id.iv_adult)
        private val ageBadge : ImageView = itemView.findViewById(R.id.iv_badge)
        private val costView: TextView = itemView.findViewById(R.id.tv_purchase_item_cost)
        private val dateView: TextView = itemView.findViewById(R.id.tv_purchase_item_date)
        private val posterView: ImageView = itemView.findViewById(R.id.iv_poster)
        private val oksusuBadge : TextView = itemView.findViewById(R.id.tv_oksusu_badge)

        /**
         * Both branches set the title and both badges, so a recycled row never keeps the masked or
         * unmasked state of the item it showed before.
         */
        fun bind(item: Purchase, position: Int) {
            if (adultBlock && item.isAdult) {
                adultBadge.visibility = View.VISIBLE
                ageBadge.visibility = View.VISIBLE
                titleView.text = context.getString(R.string.str_child_protect)
            }else {
                ageBadge.visibility = if (item.isOver19) View.VISIBLE else View.GONE
                adultBadge.visibility = View.GONE
                titleView.text = item.title
            }

            // The string resources are format templates, so they decide where and how sellingPrice
            // and regDate appear.
            costView.text = String.format(context.getString(R.string.my_purchase_price), item.sellingPrice)
            dateView.text = String.format(context.getString(R.string.closed_purchase_buy_date), item.regDate)

            val imageInfo: ImageInfo = ImageInfo.Builder(posterView, item.poster).sizeSpec("216_308").build()

            // Blur applies only when there is a poster to load. For example, if adultBlock and
            // isAdult are true but poster is empty, blurPoster is false and the default
            // placeholder shows instead.
            val blurPoster = !item.poster.isNullOrEmpty() && adultBlock && item.isAdult

            ImageLoader.loadThumbnail(itemView.context, imageInfo, blurPoster, R.drawable.img_default_poster_small)

            // Only the exact value "Y" counts as expired; any other value, including null, gets
            // the normal colours.
            applyTextColors(itemView, item.expired == "Y")

            // Below the version flag the badge is always hidden, whatever isOksusu says.
            if (appVersion448OrLater) {
                oksusuBadge.visibility = if (item.isOksusu) View.VISIBLE else View.GONE
            } else {
                oksusuBadge.visibility = View.GONE
            }

            // The listener is replaced on every bind, so it always refers to the item currently
            // shown in this holder.
            itemView.setOnClickListener { onItemClick(item, this@ClosedPurchaseAdapter, item, it) }
        }

        /**
         * thisWith and purchase are the same object as passed from bind; the first fills the log
         * body and the second drives navigation.
         */
        private fun onItemClick(thisWith : Purchase, adapter: ClosedPurchaseAdapter, purchase: Purchase, view: View) {
            val contentsBody = MenuNaviContentsBodyItem().apply {
                type = "vod"
                title = thisWith.title
                episode_id = thisWith.epsdId
                // Curly braces are stripped before logging. For example, "{A1}" becomes "A1", and
                // null stays null.
                episode_resolution_id = thisWith.epsdRsluId?.replace("{", "")?.replace("}", "")
                product_id = thisWith.prodId
            }
            val actionBody = MenuNaviActionBodyItem()

            // The category is the resource string only when the version flag is set and the item
            // is flagged isOksusu; in every other case it is an empty string.
            if (adapter.appVersion448OrLater) {
                if (purchase.isOksusu) {
                    actionBody.category = Utils2.getStringResource(R.string.oksusu_purchased_log_str)
                }else {
                    actionBody.category = ""
                }
            }else {
                actionBody.category = ""
            }

            val menuNaviBuilder = MenuNaviBuilder()
                .setPageId("/my/connect_stb/vod_basket_contents")
                .setActionId("click.contents_list.view")
                .setActionBody(actionBody)
                .setContentsBody(contentsBody)
            // The event is sent before any navigation decision, so the tap is logged even when an
            // auth dialog is shown instead.
            menuNaviBuilder.send()

            val needToAuth: Boolean = AdultIdentityAuth.hasFirstAdultAuth(adapter.context)

            // With a true hasFirstAdultAuth result, the item's level decides between a confirm
            // popup and going straight to the synopsis; otherwise only isOver19 decides, and rated
            // items get the induction dialog.
            if (needToAuth) {
                if (MyUtils.MyUtilsHelper.shouldShowAdultAuthPopup(adapter.context, purchase.level!!)) {
                    MyUtils.MyUtilsHelper.showAdultAuthConfirm(adapter.context, purchase.level!!,
                        purchase.epsdId!!, "98", purchase.prodTypeCd)
                }else {
                    // The boolean argument is true only when prodTypeCd equals "41".
                    MyUtils.MyUtilsHelper.sendGoSynopBroadcast(adapter.context, purchase.epsdId!!, "98",
                        purchase.prodTypeCd == "41", purchase.prodId, purchase.srisId,
                        purchase.epsdRsluId, purchase.prodTypeCd)
                }
            }else {
                if (!purchase.isOver19) {
                    MyUtils.MyUtilsHelper.sendGoSynopBroadcast(adapter.context, purchase.epsdId!!, "98",
                        purchase.prodTypeCd == "41", purchase.prodId, purchase.srisId,
                        purchase.epsdRsluId, purchase.prodTypeCd)
                }else {
                    MyUtils.MyUtilsHelper.showAdultAuthInductionDialog(adapter.context)
                }
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        // View type 0 is the header and 1 is a purchase row, matching the cases in
        // onCreateViewHolder.
        return if (position == 0) 0 else 1
    }

    override fun onBindViewHolder(holder: BaseViewHolder<*>, position: Int) {
        when (holder) {
            is HeaderViewHolder -> holder.bindHeader("", 0)
            is PurchaseViewHolder -> {
                if (purchases.isNotEmpty()) {
                    Log.d(TAG, "position $position adapterPosition ${holder.adapterPosition}")
                    // Subtracting 1 skips the header; for example, position 3 binds purchases[2].
                    holder.bind(purchases[position - 1], position - 1)
                }
            }
            else -> throw IllegalArgumentException()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<*> {
        return when (viewType) {
            0 -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_closed_purchase_header, parent, false)
                HeaderViewHolder(view)
            }
            1 -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_close_stb_purchase_content, parent, false)
                PurchaseViewHolder(view)
            }
            else -> {
                throw IllegalArgumentException("Invalid view type")
            }
        }
    }

    /**
     * The count is the purchase count plus one for the header, so an empty list still yields the
     * header row.
     */
    override fun getItemCount() = purchases.size + 1 // Adding 1 for header

    /**
     * Each branch sets all three text colours and the poster filter, so recycled rows are fully
     * reset. Expired rows get the c_888888 text colour and a c_50_white filter over the poster,
     * while active rows use white and c_d4d4d4 and clear the filter.
     */
    fun applyTextColors(itemView: View, isExpired: Boolean) {
        if (isExpired) {
            itemView.findViewById<TextView>(R.id.tv_purchase_item_title).setTextColor(ContextCompat.getColor(context, R.color.c_888888))
            itemView.findViewById<TextView>(R.id.tv_purchase_item_cost).setTextColor(ContextCompat.getColor(context, R.color.c_888888))
            itemView.findViewById<TextView>(R.id.tv_purchase_item_date).setTextColor(ContextCompat.getColor(context, R.color.c_888888))
            itemView.findViewById<ImageView>(R.id.iv_poster).setColorFilter(ContextCompat.getColor(context, R.color.c_50_white))
        } else {
            itemView.findViewById<TextView>(R.id.tv_purchase_item_title).setTextColor(ContextCompat.getColor(context, R.color.white))
            itemView.findViewById<TextView>(R.id.tv_purchase_item_cost).setTextColor(ContextCompat.getColor(context, R.color.c_d4d4d4))
            itemView.findViewById<TextView>(R.id.tv_purchase_item_date).setTextColor(ContextCompat.getColor(context, R.color.c_d4d4d4))
            itemView.findViewById<ImageView>(R.id.iv_poster).clearColorFilter()
        }
    }

}
