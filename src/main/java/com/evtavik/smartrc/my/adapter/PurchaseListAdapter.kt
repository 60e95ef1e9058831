/*
 * Shows a list of purchased VOD items in one of two tabs: tabType 0 binds the rental list through
 * ShortPurchaseViewHolder, and tabType 1 binds the collection list through
 * UnlimitedPurchaseViewHolder. Both holders inflate the same item layout, and applyExpiredStyle
 * recolours that layout for expired items. Only rental rows support a selection mode, where
 * tapping a row toggles its purchaseIdx in a list shared with the caller and reports that list to
 * the SelectionListener. Outside selection mode, a row tap first sends a MenuNaviBuilder log, then
 * either opens an adult-auth dialog or broadcasts a move to the synopsis.
 */
package com.evtavik.smartrc.my.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.evtavik.smartrc.R
import com.evtavik.smartrc.auth.adult.AdultIdentityAuth
import com.evtavik.smartrc.log.MenuNaviActionBodyItem
import com.evtavik.smartrc.log.MenuNaviBuilder
import com.evtavik.smartrc.log.MenuNaviContentsBodyItem
import com.evtavik.smartrc.my.MyUtils.MyUtilsHelper
import com.evtavik.smartrc.server.metv.RespShortPurchasedVodInfo
import com.evtavik.smartrc.server.metv.RespUnlimitedPurchasedVodInfo
import com.evtavik.smartrc.util.Utils2
import com.evtavik.smartrc.util.imageloader.ImageInfo
import com.evtavik.smartrc.util.imageloader.ImageLoader

/**
 * One adapter instance serves a single tab, fixed at construction, so getItemCount,
 * onCreateViewHolder and onBindViewHolder all branch on the same tabType.
 */
class PurchaseListAdapter : RecyclerView.Adapter<PurchaseListAdapter.PurchaseViewHolder<*>> {
    private val context: Context
    /**
     * Selects which list backs the adapter: 0 is rentalList, 1 is collectionList, and any other
     * value yields an empty adapter.
     */
    private var tabType = 0
    /**
     * Both lists start empty so that a null argument in the constructor still leaves a usable,
     * zero-length list.
     */
    private var rentalList = ArrayList<RespShortPurchasedVodInfo.Purchase>()
    private var collectionList = ArrayList<RespUnlimitedPurchasedVodInfo.Purchase>()
    /**
     * Public read with a private setter; setSelectionListener is the only way to change it from
     * outside.
     */
    var listener: SelectionListener? = null
        private set
    /**
     * Read by ShortPurchaseViewHolder.bind, so a change takes effect only when rows are rebound.
     */
    private var selectionMode = false
    /**
     * Holds purchaseIdx values of checked rental rows; the click handler mutates this same
     * instance and hands it to the listener.
     */
    private var selectedPurchaseIdxs = ArrayList<String>()
    /**
     * Computed once per adapter; it gates the extra badge and the alternate date text in
     * collection rows.
     */
    val isAppVersion448OrLater: Boolean = Utils2.isAppVersion448OrLater()
    /**
     * Captured once at construction, so a later change to the adult-auth requirement is not
     * reflected until a new adapter is created.
     */
    private val isChildProtectEnabled: Boolean

    constructor(
        context: Context,
        tabType: Int,
        rentalList: ArrayList<RespShortPurchasedVodInfo.Purchase>?,
        collectionList: ArrayList<RespUnlimitedPurchasedVodInfo.Purchase>?
    ) {
        this.context = context
        // The given lists are stored by reference, not copied, so changes the caller makes to them
        // are seen on the next bind.
        if (rentalList != null) this.rentalList = rentalList
        if (collectionList != null) this.collectionList = collectionList
        this.tabType = tabType
        isChildProtectEnabled = MyUtilsHelper.shouldRequireAdultAuth(context)
    }

    /**
     * Only view type 0 exists, because getItemViewType always returns 0; the holder class is
     * chosen by tabType instead. A tabType other than 0 or 1 throws here, but getItemCount returns
     * 0 for such a tab, so this is not reached.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PurchaseViewHolder<*> {
        var viewHolder: PurchaseViewHolder<*>
        if (viewType == 0) {
            val view =
                LayoutInflater.from(parent.context).inflate(R.layout.item_purchase_content, parent, false)
            viewHolder = when (tabType) {
                0 -> ShortPurchaseViewHolder(view)
                1 -> UnlimitedPurchaseViewHolder(view)
                else -> throw IllegalArgumentException("Invalid view type")
            }
        } else {
            throw IllegalArgumentException("Invalid view type")
        }
        return viewHolder
    }

    override fun getItemViewType(position: Int): Int {
        return 0
    }

    /**
     * The holder's class decides which list is indexed. Because the class came from tabType,
     * position stays within the list that getItemCount counted.
     */
    override fun onBindViewHolder(holder: PurchaseViewHolder<*>, position: Int) {
        when (holder) {
            is ShortPurchaseViewHolder -> {
                // List<Purchase>에 대한 처리
                // List<Purchase> 및 position을 사용하여 ViewHolder 바인딩
                val purchase = rentalList[position]
                holder.bind(purchase)
            }
            is UnlimitedPurchaseViewHolder -> {
                // List<UnlimitedPurchase>에 대한 처리
                // List<UnlimitedPurchase> 및 position을 사용하여 ViewHolder 바인딩
                val unlimitedPurchase = collectionList[position]
                holder.bind(unlimitedPurchase)
            }
            else -> {
                throw IllegalArgumentException()
            }
        }
    }

    /**
     * Only the list for the current tab is counted. For example, tabType 1 with 3 collection items
     * and 5 rental items gives 3.
     */
    override fun getItemCount(): Int {
        return when (tabType) {
            0 -> if (rentalList.isEmpty()) {
                0
            } else {
                rentalList.size
            }
            1 -> if (collectionList.isEmpty()) {
                0
            } else {
                collectionList.size
            }
            else -> {
                0
            }
        }
    }

    /**
     * Replaces any earlier listener; null stops the selection callbacks.
     */
    fun setSelectionListener(listener: SelectionListener?) {
        this.listener = listener
    }

    /**
     * Rows are not rebound here, so the caller must refresh the adapter for checkboxes to appear
     * or disappear.
     */
    fun setSelectionMode(selectionMode: Boolean) {
        this.selectionMode = selectionMode
    }

    /**
     * Looks views up by id on every call and sets both states explicitly, so a recycled row never
     * keeps the colours of its previous item. Only the expired branch touches the flag view,
     * hiding it. Callers therefore set flag visibility before calling this, otherwise an expired
     * row could show the flag again.
     */
    fun applyExpiredStyle(itemView: View, expired: Boolean) {
        if (expired) {
            (itemView.findViewById<View>(R.id.tv_purchase_item_title) as TextView).setTextColor(
                ContextCompat.getColor(
                    context, R.color.c_888888
                )
            )
            (itemView.findViewById<View>(R.id.tv_purchase_item_cost) as TextView).setTextColor(
                ContextCompat.getColor(
                    context, R.color.c_888888
                )
            )
            (itemView.findViewById<View>(R.id.tv_purchase_item_date) as TextView).setTextColor(
                ContextCompat.getColor(
                    context, R.color.c_888888
                )
            )
            (itemView.findViewById<View>(R.id.iv_poster) as ImageView).setColorFilter(ContextCompat.getColor(context, R.color.c_50_white))
            (itemView.findViewById<View>(R.id.iv_badge) as ImageView).setColorFilter(ContextCompat.getColor(context, R.color.c_50_white))
            (itemView.findViewById<View>(R.id.tv_purchase_item_flag) as TextView).visibility = View.GONE
        } else {
            (itemView.findViewById<View>(R.id.tv_purchase_item_title) as TextView).setTextColor(
                ContextCompat.getColor(
                    context, R.color.white
                )
            )
            (itemView.findViewById<View>(R.id.tv_purchase_item_cost) as TextView).setTextColor(
                ContextCompat.getColor(
                    context, R.color.c_d4d4d4
                )
            )
            (itemView.findViewById<View>(R.id.tv_purchase_item_date) as TextView).setTextColor(
                ContextCompat.getColor(
                    context, R.color.c_d4d4d4
                )
            )
            (itemView.findViewById<View>(R.id.iv_poster) as ImageView).clearColorFilter()
            (itemView.findViewById<View>(R.id.iv_badge) as ImageView).clearColorFilter()
        }
    }

    /**
     * Stores the caller's list itself, so later clicks and the clear in bind change the caller's
     * list directly.
     */
    fun setSelectedPurchaseIdxs(item: ArrayList<String>) {
        selectedPurchaseIdxs = item
    }

    /**
     * T is used only to tie each subclass to the purchase type it binds; the base adds no
     * behaviour.
     */
    abstract class PurchaseViewHolder<T>(itemView: View) : RecyclerView.ViewHolder(itemView)

    /**
     * Inner class so bind can read the adapter's context, selectionMode, selectedPurchaseIdxs,
     * listener and isChildProtectEnabled.
     */
    inner class ShortPurchaseViewHolder(itemView: View) :
        PurchaseViewHolder<RespShortPurchasedVodInfo.Purchase>(itemView) {
        private val flagView: TextView = itemView.findViewById(R.id.tv_purchase_item_flag)
        private val titleView: TextView = itemView.findViewById(R.id.tv_purchase_item_title)
        private val adultView: ImageView = itemView.findViewById(R.id.iv_adult)
        private val badgeView: ImageView = itemView.findViewById(R.id.iv_badge)
        private val costView: TextView = itemView.findViewById(R.id.tv_purchase_item_cost)
        private val dateView: TextView = itemView.findViewById(R.id.tv_purchase_item_date)
        private val posterView: ImageView = itemView.findViewById(R.id.iv_poster)
        private val selectCheckBox: CheckBox

        private val contentLayout: RelativeLayout

        private val oksusuBadgeView: TextView

        init {
            selectCheckBox = itemView.findViewById(R.id.cb_selected)
            contentLayout = itemView.findViewById(R.id.rl_purchase_content)

            oksusuBadgeView = itemView.findViewById(R.id.tv_oksusu_badge)
        }

        /**
         * Every view's visibility and text is set on each call, because RecyclerView reuses
         * holders across purchases.
         */
        fun bind(purchase: RespShortPurchasedVodInfo.Purchase) {
            oksusuBadgeView.visibility = View.GONE
            // The flag shows only when period is the string "0"; a null period also hides it,
            // since equals on null returns false.
            if (purchase.period.equals("0")) {
                flagView.visibility = View.VISIBLE
            } else {
                flagView.visibility = View.GONE
            }
            // When child protection is on, adult titles are replaced by a fixed string and both
            // adult and badge icons are shown, whatever isOver19 says.
            if (isChildProtectEnabled && purchase.isAdult()) {
                adultView.visibility = View.VISIBLE
                badgeView.visibility = View.VISIBLE
                titleView.text = context.getString(R.string.str_child_protect)
            } else {
                adultView.visibility = View.GONE
                if (purchase.isOver19())
                {
                    badgeView.visibility = View.VISIBLE
                } else {
                    badgeView.visibility = View.GONE
                }
                titleView.text = purchase.title
            }
            // Leaving selection mode empties the shared selection list while rows are bound, so
            // reopening selection starts with nothing checked.
            if (selectionMode) {
                selectCheckBox.visibility = View.VISIBLE
            } else {
                selectCheckBox.visibility = View.GONE
                selectedPurchaseIdxs.clear()
            }
            // The check state comes from the shared list rather than from the view. For example, a
            // list holding "A1" checks only the row whose purchaseIdx is "A1". A null purchaseIdx
            // throws here.
            selectCheckBox.isChecked = selectedPurchaseIdxs.contains(purchase.purchaseIdx!!)
            // Omni-use purchases format the price with a different string resource; both formats
            // take sellingPrice as their only argument.
            if (purchase.isOmniUse()) costView.text = String.format(
                context.getString(R.string.my_purchase_price_omni), purchase.sellingPrice
            ) else costView.text = String.format(
                context.getString(R.string.my_purchase_price), purchase.sellingPrice
            )
            // regDate must be non-null, or binding throws.
            val fmtDateView = purchase.regDate!!
            // Only an expired value of exactly "N" shows the rental period; any other value,
            // including null, uses the expired-date format.
            if (purchase.expired == "N") {
                dateView.text = String.format(
                    context.getString(R.string.my_purchase_rental_date),
                    fmtDateView,
                    purchase.periodDetail
                )
            } else {
                dateView.text = String.format(context.getString(R.string.my_purchase_expired), fmtDateView)
            }
            // The third argument is true only when the poster is non-empty, child protection is on
            // and the item is adult; otherwise it is false.
            ImageLoader.loadThumbnail(
                itemView.context,
                ImageInfo.Builder(
                    posterView, purchase.poster
                ).sizeSpec("216_308").build(),
                (!purchase.poster.isNullOrEmpty()
                        && isChildProtectEnabled && purchase.isAdult()),
                R.drawable.img_default_poster_small
            )
            // Called after the flag visibility is set above, so an expired item ends up with the
            // flag hidden.
            applyExpiredStyle(itemView, "Y" == purchase.expired)

            // The accessibility description is set only while the checkbox is shown and reflects
            // its check state.
            if (selectCheckBox.visibility == View.VISIBLE) {
                if (selectCheckBox.isChecked) {
                    contentLayout.contentDescription = String.format(
                        Utils2.getString(R.string.my_recent_purchase_selected), purchase.title
                    )
                } else {
                    contentLayout.contentDescription = String.format(
                        Utils2.getString(R.string.my_recent_purchase_unselected),
                        purchase.title
                    )
                }
            }
            // A fresh listener is attached on each bind, so the click acts on the purchase bound
            // most recently. Selection mode is read when the tap happens, not when the row was
            // bound.
            contentLayout.setOnClickListener {
                // In selection mode, tapping the row toggles the checkbox, the shared list and the
                // spoken description together, keeping all three in step.
                if (selectCheckBox.visibility == View.VISIBLE) {
                    if (selectCheckBox.isChecked) {
                        selectCheckBox.isChecked = false
                        selectedPurchaseIdxs.remove(purchase.purchaseIdx!!)

                        contentLayout.contentDescription = String.format(
                            Utils2.getString(R.string.my_recent_purchase_unselected),
                            purchase.title
                        )
                    } else {
                        selectCheckBox.isChecked = true
                        selectedPurchaseIdxs.add(purchase.purchaseIdx!!)

                        contentLayout.contentDescription = String.format(
                            Utils2.getString(R.string.my_recent_purchase_selected),
                            purchase.title
                        )
                    }
                    // The listener receives the adapter's live list, not a snapshot.
                    if (listener != null) listener!!.onSelectionChanged(selectedPurchaseIdxs)
                } else {
                    // The click log is sent before any auth check, so every tap outside selection
                    // mode is logged even when a dialog blocks navigation.
                    val navi = MenuNaviBuilder()
                    val body = MenuNaviContentsBodyItem()
                    body.`type` = "vod"
                    body.title = purchase.title
                    body.episode_id = purchase.epsdId
                    // Strips curly braces from contentId; for example "{X1}" becomes "X1", and a
                    // null contentId stays null.
                    body.episode_resolution_id = purchase.contentId?.replace("{", "")?.replace("}", "")
                    body.product_id = purchase.prodId
                    navi.setPageId("/my/purchase_list")
                        .setActionId("click.purchase_list.list")
                        .setContentsBody(body)
                        .send()
                    // With first adult auth done, shouldShowAdultAuthPopup decides between the
                    // confirm dialog and going straight to the synopsis. level and epsdId must be
                    // non-null on this path.
                    if (AdultIdentityAuth.hasFirstAdultAuth(context)) if (MyUtilsHelper.shouldShowAdultAuthPopup(
                            context, purchase.level!!
                        )
                    ) MyUtilsHelper.showAdultAuthConfirm(
                        context, purchase.level!!, purchase.epsdId!!, "91"
                    ) else MyUtilsHelper.sendGoSynopBroadcast(
                        context,
                        purchase.epsdId!!,
                        "91",
                        purchase.prodTypeCd == "41",
                        purchase.prodId,
                        null,
                        null
                    ) else {
                        // Without first adult auth, only items that are not isOver19 navigate; the
                        // rest open the auth induction dialog.
                        if (!purchase.isOver19()) MyUtilsHelper.sendGoSynopBroadcast(
                            context,
                            purchase.epsdId!!,
                            "91",
                            purchase.prodTypeCd == "41",
                            purchase.prodId,
                            null,
                            null
                        ) else MyUtilsHelper.showAdultAuthInductionDialog(context)
                    }
                }
            }
        }
    }

    /**
     * Collection rows never enter selection mode; the checkbox is always hidden and the row click
     * always navigates.
     */
    inner class UnlimitedPurchaseViewHolder(itemView: View) :
        PurchaseViewHolder<RespUnlimitedPurchasedVodInfo.Purchase>(itemView) {
        private val flagView: TextView = itemView.findViewById(R.id.tv_purchase_item_flag)
        private val titleView: TextView = itemView.findViewById(R.id.tv_purchase_item_title)
        private val adultView: ImageView = itemView.findViewById(R.id.iv_adult)
        private val badgeView: ImageView = itemView.findViewById(R.id.iv_badge)
        private val costView: TextView = itemView.findViewById(R.id.tv_purchase_item_cost)
        private val dateView: TextView = itemView.findViewById(R.id.tv_purchase_item_date)
        private val posterView: ImageView = itemView.findViewById(R.id.iv_poster)
        private val selectCheckBox: CheckBox

        private val oksusuBadgeView: TextView

        init {
            selectCheckBox = itemView.findViewById(R.id.cb_selected)

            oksusuBadgeView = itemView.findViewById(R.id.tv_oksusu_badge)
        }

        /**
         * The parameter is capitalised but is an ordinary value, the purchase being bound.
         */
        fun bind(UnlimitedPurchase: RespUnlimitedPurchasedVodInfo.Purchase) {
            // The flag and checkbox are forced off for every collection row, so recycled views
            // cannot show them.
            flagView.visibility = View.GONE
            selectCheckBox.visibility = View.GONE
            // The same child-protection rule as rental rows, reading isAdult and isOver19 as
            // properties on this type.
            if (isChildProtectEnabled && UnlimitedPurchase.isAdult) {
                adultView.visibility = View.VISIBLE
                badgeView.visibility = View.VISIBLE
                titleView.text = context.getString(R.string.str_child_protect)
            } else {
                if (UnlimitedPurchase.isOver19)
                {
                    badgeView.visibility = View.VISIBLE
                } else {
                    badgeView.visibility = View.GONE
                }
                adultView.visibility = View.GONE
                titleView.text = UnlimitedPurchase.title
            }
            // Collection rows always use the plain price format; there is no omni variant here.
            costView.text =
                String.format(context.getString(R.string.my_purchase_price), UnlimitedPurchase.sellingPrice)
            dateView.text = String.format(
                context.getString(R.string.my_purchase_rental_date),
                UnlimitedPurchase.regDate,
                UnlimitedPurchase.periodDetail
            )
            // The third argument follows the same rule as in rental rows: a non-empty poster,
            // child protection on, and an adult item.
            ImageLoader.loadThumbnail(
                itemView.context,
                ImageInfo.Builder(
                    posterView,
                    UnlimitedPurchase.poster
                ).sizeSpec("216_308").build(),
                !UnlimitedPurchase.poster.isNullOrEmpty()
                        && isChildProtectEnabled && UnlimitedPurchase.isAdult,
                R.drawable.img_default_poster_small
            )
            // applyExpiredStyle clears colour filters for non-expired rows. The flag was already
            // hidden above, so the expired branch's hiding changes nothing visible here.
            applyExpiredStyle(itemView, "Y" == UnlimitedPurchase.expired)

            // The date text is settled here on every path: with isAppVersion448OrLater and
            // isOksusu it shows only the purchase date with the extra badge; otherwise it uses the
            // rental-period format.
            if (isAppVersion448OrLater) {
                if (UnlimitedPurchase.isOksusu) {
                    oksusuBadgeView.visibility = View.VISIBLE
                    dateView.text = String.format(
                        context.getString(R.string.closed_purchase_buy_date), UnlimitedPurchase.regDate
                    )
                } else {
                    oksusuBadgeView.visibility = View.GONE
                    dateView.text = String.format(
                        context.getString(R.string.my_purchase_rental_date),
                        UnlimitedPurchase.regDate,
                        UnlimitedPurchase.periodDetail
                    )
                }
            } else {
                oksusuBadgeView.visibility = View.GONE
                dateView.text = String.format(
                    context.getString(R.string.my_purchase_rental_date),
                    UnlimitedPurchase.regDate,
                    UnlimitedPurchase.periodDetail
                )
            }
            // Unlike rental rows, the listener goes on itemView itself, and every tap logs and
            // then navigates or asks for auth.
            itemView.setOnClickListener {
                val navi = MenuNaviBuilder()
                val body = MenuNaviContentsBodyItem()
                body.`type` = "vod"
                body.title = UnlimitedPurchase.title
                body.episode_id = UnlimitedPurchase.epsdId
                body.episode_resolution_id =
                    UnlimitedPurchase.epsdRsluId?.replace("{", "")?.replace("}", "")
                body.product_id = UnlimitedPurchase.prodId
                val actionBody = MenuNaviActionBodyItem()
                // The log category is filled from a string resource only for isOksusu items on
                // isAppVersion448OrLater; otherwise it is an empty string.
                if (isAppVersion448OrLater) {
                    if (UnlimitedPurchase.isOksusu) {
                        actionBody.category =
                            Utils2.getString(R.string.oksusu_purchased_log_str)
                    } else {
                        actionBody.category = ""
                    }
                } else {
                    actionBody.category = ""
                }
                navi.setPageId("/my/purchase_list")
                    .setActionId("click.purchase_list.list")
                    .setActionBody(actionBody)
                    .setContentsBody(body)
                    .send()
                // The same auth branching as rental rows, with a different code string, and it
                // also passes srisId and epsdRsluId to the synopsis broadcast.
                if (AdultIdentityAuth.hasFirstAdultAuth(context)) if (MyUtilsHelper.shouldShowAdultAuthPopup(
                        context, UnlimitedPurchase.level!!
                    )
                ) MyUtilsHelper.showAdultAuthConfirm(
                    context, UnlimitedPurchase.level!!, UnlimitedPurchase.epsdId!!, "92"
                ) else MyUtilsHelper.sendGoSynopBroadcast(
                    context,
                    UnlimitedPurchase.epsdId!!,
                    "92",
                    UnlimitedPurchase.prodTypeCd == "41",
                    UnlimitedPurchase.prodId,
                    UnlimitedPurchase.srisId,
                    UnlimitedPurchase.epsdRsluId
                ) else {
                    // isOver19 items lacking first adult auth never navigate; they get the
                    // induction dialog instead.
                    if (!UnlimitedPurchase.isOver19) {
                        MyUtilsHelper.sendGoSynopBroadcast(
                            context,
                            UnlimitedPurchase.epsdId!!,
                            "92",
                            UnlimitedPurchase.prodTypeCd == "41",
                            UnlimitedPurchase.prodId,
                            UnlimitedPurchase.srisId,
                            UnlimitedPurchase.epsdRsluId
                        )
                    } else {
                        MyUtilsHelper.showAdultAuthInductionDialog(context)
                    }
                }
            }
        }
    }

    /**
     * Called only from rental row taps in selection mode, after every toggle, with the adapter's
     * shared list.
     */
    interface SelectionListener {
        fun onSelectionChanged(selectedPurchaseIdxs: ArrayList<String>)
    }

    /**
     * An empty companion object; it declares no members.
     */
    companion object
}
