/*
 * Shows a list of purchased VOD items, optionally led by a header row that shows the user name.
 * The user name decides the layout. When it is non-blank, position 0 is the header (view type 0)
 * and each purchase sits one position later. When it is blank, every row is a purchase (view type
 * 1). onCreateViewHolder maps the view type to a holder, and onBindViewHolder turns the adapter
 * position back into a purchase index. Purchase rows mask adult titles and grey out expired items;
 * a click sends a log event, then opens the synopsis or shows an adult-auth dialog.
 */
package com.evtavik.smartrc.my.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.evtavik.smartrc.R
import com.evtavik.smartrc.auth.adult.AdultIdentityAuth
import com.evtavik.smartrc.log.MenuNaviBuilder
import com.evtavik.smartrc.log.MenuNaviContentsBodyItem
import com.evtavik.smartrc.my.MyUtils
import com.evtavik.smartrc.server.metv.RespOksusuPurchasedVodInfo
import com.evtavik.smartrc.util.AppLog
import com.evtavik.smartrc.util.imageloader.ImageInfo
import com.evtavik.smartrc.util.imageloader.ImageLoader
import java.util.Collections
import java.util.Comparator

class OksusuPurchasedVodAdapter(
    private val context: Context,
    collectionList: ArrayList<RespOksusuPurchasedVodInfo.Purchase>?,
    oksusuUserName: String?
) : RecyclerView.Adapter<OksusuPurchasedVodAdapter.PurchasedVodViewHolder<*>>() {

    /**
     * Delegates to compareByRegDate, so a sort puts the newest registration date first; a purchase
     * with a null regDate makes the sort throw.
     */
    private val purchaseComparator = Comparator<RespOksusuPurchasedVodInfo.Purchase> { a, b ->
        compareByRegDate(a, b)
    }

    /**
     * A null list becomes a new empty one. A given list is stored by reference, so later
     * addPurchases calls add to and sort the caller's own list instance.
     */
    private var purchases: ArrayList<RespOksusuPurchasedVodInfo.Purchase> = collectionList ?: arrayListOf<RespOksusuPurchasedVodInfo.Purchase>()
    /**
     * Null becomes an empty string, which counts as blank and so hides the header row.
     */
    private var userName: String = oksusuUserName ?: ""

    /**
     * Read once at construction. When true, adult items get a replaced title plus the adult
     * overlay and badge in PurchaseItemHolder.bind.
     */
    private var adultAllowed: Boolean = MyUtils.MyUtilsHelper.shouldRequireAdultAuth(context)

    abstract class PurchasedVodViewHolder<T>(view: View) : RecyclerView.ViewHolder(view)

    /**
     * Sorting happens only here, so the constructor's list keeps its given order until the first
     * call. No change notification is sent from here.
     */
    fun addPurchases(list: ArrayList<RespOksusuPurchasedVodInfo.Purchase>) {
        this.purchases.addAll(list)
        Collections.sort(this.purchases, this.purchaseComparator)
    }

    /**
     * Both the expired and the normal look are set explicitly because rows are recycled. Without
     * the else branch, a recycled row would keep the grey text and c_50_white poster filter of an
     * earlier expired item.
     */
    fun applyExpiredStyle(itemView: View, expired: Boolean) {
        if (expired) {
            itemView.findViewById<TextView>(R.id.tv_oksusu_purchase_item_title).setTextColor(
                ContextCompat.getColor(context, R.color.c_888888)
            )
            itemView.findViewById<TextView>(R.id.tv_oksusu_purchase_item_cost).setTextColor(
                ContextCompat.getColor(context, R.color.c_888888)
            )
            itemView.findViewById<TextView>(R.id.tv_oksusu_purchase_item_date).setTextColor(
                ContextCompat.getColor(context, R.color.c_888888)
            )
            itemView.findViewById<ImageView>(R.id.iv_poster).setColorFilter(
                ContextCompat.getColor(context, R.color.c_50_white)
            )
        } else {
            itemView.findViewById<TextView>(R.id.tv_oksusu_purchase_item_title).setTextColor(
                ContextCompat.getColor(context, R.color.white)
            )
            itemView.findViewById<TextView>(R.id.tv_oksusu_purchase_item_cost).setTextColor(
                ContextCompat.getColor(context, R.color.c_d4d4d4)
            )
            itemView.findViewById<TextView>(R.id.tv_oksusu_purchase_item_date).setTextColor(
                ContextCompat.getColor(context, R.color.c_d4d4d4)
            )
            itemView.findViewById<ImageView>(R.id.iv_poster).clearColorFilter()
        }
    }

    /**
     * Example: three purchases with a user name set give four rows (the header plus three);
     * without a name they give three rows.
     */
    override fun getItemCount(): Int {
        return if (userName.isBlank()) {
            // OK사우스 아이디 미 설정 상태일 경우
            purchases.size
        } else {
            purchases.size + 1
        }
    }

    /**
     * Must stay in step with getItemCount and the index shift in onBindViewHolder; type 0 inflates
     * the header layout and type 1 a purchase row.
     */
    override fun getItemViewType(position: Int): Int {
        return if (userName.isBlank()) {
            // OK사우스 아이디 미 설정 상태일 경우
            // 헤더를 제거.
            1
        } else {
            when(position) {
                0 -> 0
                else -> 1
            }
        }
    }

    /**
     * Only stores the name. The row count and header presence read this value on their next call,
     * and nothing is notified here.
     */
    fun updateUserName(name: String) {
        userName = name
    }

    override fun onBindViewHolder(holder: PurchasedVodViewHolder<*>, position: Int) {
        when(holder) {
            is JoinNameHolder -> {
                holder.bind(userName)
            }
            is PurchaseItemHolder -> {
                // OK사우스 아이디가 미 설정 되어있는 경우에는 카운팅할 필요가 없음.
                // OK사우스 아이디 설정된 경우에만 + 1
                val targetIndex = if (userName.isBlank()) {
                    position
                } else {
                    position - 1
                }
                // Example: with a name set and three purchases, position 3 maps to index 2. An
                // index past the end only logs an error, and the row keeps whatever it last
                // showed.
                if (purchases.size > targetIndex) {
                    val item = purchases[targetIndex]
                    holder.bind(item)
                } else {
                    AppLog.error("MyOksusuPurchasedVodAdapter", "onBindViewHolder(): invalid position[$position]")
                }
            }
            else -> throw IllegalArgumentException()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PurchasedVodViewHolder<*> {
        return when (viewType) {
            0 -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.item_my_oksusu_purchase_header, parent, false)
                JoinNameHolder(view)
            }
            1 -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.item_my_oksusu_purchase_content, parent, false)
                PurchaseItemHolder(view)
            }
            else -> throw IllegalArgumentException("Invalid view type")
        }
    }

    /**
     * Header row; it shows the adapter's user name as it stands at bind time.
     */
    inner class JoinNameHolder(view: View) : PurchasedVodViewHolder<String>(view) {
        private val nameView: TextView

        init {
            this.nameView = view.findViewById(R.id.tv_oksusu_join_name)
        }

        fun bind(item: String) {
            this.nameView.text = item
        }
    }

    /**
     * Looks up its views once in init, so bind only assigns values.
     */
    inner class PurchaseItemHolder(view: View) : PurchasedVodViewHolder<RespOksusuPurchasedVodInfo.Purchase>(view) {
        private val titleView: TextView
        private val adultView: ImageView
        private val adult19View: ImageView
        private val costView: TextView
        private val dateView: TextView
        private val posterView: ImageView

        init {
            this.titleView = view.findViewById(R.id.tv_oksusu_purchase_item_title)
            this.adultView = view.findViewById(R.id.iv_adult_poster)
            this.adult19View = view.findViewById(R.id.iv_adult_badge)
            this.costView = view.findViewById(R.id.tv_oksusu_purchase_item_cost)
            this.dateView = view.findViewById(R.id.tv_oksusu_purchase_item_date)
            this.posterView = view.findViewById(R.id.iv_poster)
        }

        fun bind(item: RespOksusuPurchasedVodInfo.Purchase) {
            // When the flag is set and the item is adult, the child-protect string replaces the
            // title and both the overlay and the badge show. Otherwise the badge shows only for
            // over-19 items, and the real title is used.
            if (adultAllowed && item.isAdult()) {
                adultView.visibility = View.VISIBLE
                adult19View.visibility = View.VISIBLE
                this.titleView.text = context.getString(R.string.str_child_protect)
            } else {
                adult19View.visibility = if (item.isOver19()) View.VISIBLE else View.GONE
                adultView.visibility = View.GONE

                this.titleView.text = item.title
            }

            costView.text = String.format(
                context.getString(R.string.my_purchase_price),
                item.sellingPrice
            )

            dateView.text = String.format(
                context.getString(R.string.closed_purchase_buy_date),
                item.regDate
            )

            // The boolean argument is true only when the poster string is non-empty and the same
            // adult condition as the title masking holds; a null poster passes false.
            ImageLoader.loadThumbnail(
                itemView.context, ImageInfo.Builder(posterView, item.poster)
                    .sizeSpec("216_308")
                    .build(), item.poster?.isNotEmpty() == true && adultAllowed && item.isAdult(),
                R.drawable.img_default_poster_small
                )

            // 만료건 표기 처리.
            applyExpiredStyle(itemView, item.expired == "Y")

            // 아이템 클릭 이벤트.
            itemView.setOnClickListener { v ->
                onItemClicked(item, item, v)
            }
        }

        /**
         * Sends a click log first, then takes one of three routes. When hasFirstAdultAuth is true,
         * shouldShowAdultAuthPopup on the level picks between the auth confirm and the synopsis
         * broadcast. Otherwise, items that are not over-19 go to the synopsis and over-19 items
         * get the auth induction dialog. A null level on the first route, or a null epsdId on the
         * first two routes, throws at the !! operators.
         */
        private fun onItemClicked(info: RespOksusuPurchasedVodInfo.Purchase, purchase: RespOksusuPurchasedVodInfo.Purchase, v: View) {
            // 콘텐츠 클릭 로그 수집.
            val body = MenuNaviContentsBodyItem().apply {
                title = info.title
                episode_id = info.epsdId
                // Strips every curly brace, e.g. "{A1}" becomes "A1"; a null id stays null.
                episode_resolution_id = info.epsdRsluId?.replace("{", "")?.replace("}", "")
                series_id = info.srisId
            }

            AppLog.debug("MyOksusuPurchasedVodAdapter", "oksusu content click log data [title:${info.title}, episode_id:${info.epsdId}, episode_resolution_id:${info.epsdRsluId?.replace("{", "")?.replace("}", "")}, series_id:${info.srisId}]")

            MenuNaviBuilder()
                .setPageId("/my/oksusu_contents")
                .setActionId("click.contents.list")
                .setContentsBody(body)
                .send()

            val is19YOksusuLandingEnabled = AdultIdentityAuth.hasFirstAdultAuth(context)

            if (is19YOksusuLandingEnabled) {
                if (MyUtils.MyUtilsHelper.shouldShowAdultAuthPopup(context, purchase.level!!)) {
                    MyUtils.MyUtilsHelper.showAdultAuthConfirm(context, purchase.level!!, purchase.epsdId!!, "1027")
                } else {
                    MyUtils.MyUtilsHelper.sendGoSynopBroadcast(context, purchase.epsdId!!, "1027", purchase.prodTypeCd == "41", purchase.prodId, purchase.srisId, purchase.epsdRsluId) // 시놉 화면으로 이동.
                }
            } else if (!purchase.isOver19()) {
                MyUtils.MyUtilsHelper.sendGoSynopBroadcast(context, purchase.epsdId!!,
                    "1027",
                    purchase.prodTypeCd == "41",
                    purchase.prodId,
                    purchase.srisId,
                    purchase.epsdRsluId) // 시놉 화면으로 이동.
            } else {
                MyUtils.MyUtilsHelper.showAdultAuthInductionDialog(context)
            }
        }
    }

    companion object {
        /**
         * 구매 등록 날짜 기준 내림차순 정렬.
         */
        private fun compareByRegDate(a: RespOksusuPurchasedVodInfo.Purchase, b: RespOksusuPurchasedVodInfo.Purchase): Int {
            // Both dates pass through toTwoDigitYear, and the results are compared b against a,
            // which gives descending order; a null regDate throws.
            val itemA = MyUtils.MyUtilsHelper.toTwoDigitYear(a.regDate!!)
            val itemB = MyUtils.MyUtilsHelper.toTwoDigitYear(b.regDate!!)

            return itemB.compareTo(itemA)
        }
    }
}
