/*
 * Shows a list of recently watched VOD entries, either as horizontal thumbnails or as vertical
 * rows under an optional header row. The host picks the layout with setViewType, registers
 * listeners through the view's setters, most of which are passed on to the inner adapter, and
 * supplies data through the adapter's setItems or addItems. The view's viewType and headerOffset
 * fields are shared with the adapter: they decide the row count, which holder each row gets and
 * how a row position maps to an index in items. Taps on items and on the delete, more,
 * watch-on-Btv and header buttons are reported to listeners, with deletes first going through a
 * two-button confirmation dialog, and most actions are also logged through MenuNaviBuilder.
 * Scrolling until the last row is fully visible asks the next-page listener for more data.
 */
package com.evtavik.smartrc.my.recyclerview

import android.content.Context
import android.content.res.Configuration
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.evtavik.smartrc.R
import com.evtavik.smartrc.log.MenuNaviActionBodyItem
import com.evtavik.smartrc.log.MenuNaviBuilder
import com.evtavik.smartrc.log.MenuNaviContentsBodyItem
import com.evtavik.smartrc.my.MyUtils
import com.evtavik.smartrc.my.popup.TwoButtonDialog
import com.evtavik.smartrc.server.metv.RespWatchedVodInfo
import com.evtavik.smartrc.server.npsv5.NPSManager
import com.evtavik.smartrc.ui.ThumbnailView
import com.evtavik.smartrc.util.Utils2
import com.evtavik.smartrc.util.imageloader.ImageInfo
import com.evtavik.smartrc.util.imageloader.ImageLoader

/**
 * The adapter and a vertical LinearLayoutManager are installed at construction, so the view is
 * usable as soon as it is inflated; since neither constructor parameter has a default value,
 * JvmOverloads adds no extra overloads.
 */
class MyRecentWatchRecyclerView @JvmOverloads constructor(context: Context, attrs: AttributeSet) : RecyclerView(context, attrs) {

    companion object

    /**
     * Kept on the view rather than the adapter because onScrolled, which fires it, belongs to the
     * view.
     */
    private var nextPageListener: OnNextPageListener? = null
    /**
     * Stored on the outer view but read by the adapter's onKidsWatchListClick through the
     * inner-class reference.
     */
    private var goToZemKidsListener: GoToZemKidsWatchListListener? = null

    /**
     * 상단 표시되는 헤더 영역 설정
     */
    private var headerOffset = 0

    /**
     * 1: 가로형, 2 이상: 세로형 (3: 내시청목록, 4: btv, 5: zem키즈)
     */
    private var viewType =1

    /**
     * Narrows the return type so callers and the adapter can reach its item and listener methods
     * directly; the cast only holds while the adapter set in init is still the one installed.
     */
    override fun getAdapter(): MyRecentWatchAdapter {
        return super.getAdapter() as MyRecentWatchAdapter
    }

    /**
     * Read once at construction, so a change in the adult-auth requirement is only seen by a newly
     * created view; when true, items flagged isAdult are masked during binding.
     */
    private var requireAdultAuth = false

    init {
        setAdapter(MyRecentWatchAdapter())
        layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        // Computed after the adapter is set, but it is read only in onBindViewHolder, which runs
        // at layout time after init has finished.
        requireAdultAuth = MyUtils.MyUtilsHelper.shouldRequireAdultAuth(context)
    }

    override fun onScrolled(dx: Int, dy: Int) {
        super.onScrolled(dx, dy)

        val manager = layoutManager as LinearLayoutManager
        // Compared against the adapter's capped count, so for a capped list this fires at the last
        // shown row, not at the end of items; with an empty list NO_POSITION (-1) equals 0 - 1, so
        // it fires then too.
        val last = manager.findLastCompletelyVisibleItemPosition()
        if (last == getAdapter().itemCount - 1) {
            // Called on every scroll callback while the last row stays fully visible, so the
            // listener may be called several times for one page and has to ignore repeats itself.
            nextPageListener?.onNextPage()
        }
    }

    interface GoToZemKidsWatchListListener {
        fun onGoToZemKidsWatchList()
    }

    fun setGoToZemKidsWatchListListener(listener: GoToZemKidsWatchListListener) {
        this.goToZemKidsListener = listener
    }

    interface ItemSelectListener {
        fun onItemSelect(watch: RespWatchedVodInfo.Watch)
    }

    fun setOnItemSelectListener(listener: ItemSelectListener) {
        // Like the other item setters below, this only forwards to the adapter, which keeps the
        // listener and calls it from its click handlers.
        getAdapter().setItemSelectListener(listener)
    }

    interface ItemDeleteListener {
        fun onItemDelete(watch: RespWatchedVodInfo.Watch)
    }

    fun setOnItemDeleteListener(listener: ItemDeleteListener) {
        getAdapter().setItemDeleteListener(listener)
    }

    interface WatchBtvListener {
        fun onWatchBtv(watch: RespWatchedVodInfo.Watch)
    }

    fun setOnWatchBtvListener(listener: WatchBtvListener) {
        getAdapter().setWatchBtvListener(listener)
    }

    interface DeleteAllListener {
        fun onDeleteAll()
    }

    fun setOnDeleteAllListener(listener: DeleteAllListener) {
        getAdapter().setDeleteAllListener(listener)
    }

    interface ItemMoreListener {
        fun onItemMore(watch: RespWatchedVodInfo.Watch)
    }

    fun setOnItemMoreListener(listener: ItemMoreListener) {
        getAdapter().setItemMoreListener(listener)
    }

    interface OnNextPageListener {
        fun onNextPage()
    }

    fun setOnNextPageListener(listener: OnNextPageListener) {
        nextPageListener = listener
    }

    /**
     * Sets no notify call, so it must run before data is set, or be followed by a refresh;
     * otherwise row counts and header mapping will not match what is already laid out.
     */
    fun setViewType(viewType: Int) {
        this.viewType = viewType
        // Every vertical type (2 and above) reserves row 0 for the header, so items start at row
        // 1; type 1 has no header and items start at row 0.
        headerOffset = if (viewType >= 2) 1 else 0
    }

    /* Adapter */

    inner class MyRecentWatchAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        /**
         * Backing list for all item rows; row position p maps to items[p - headerOffset].
         */
        private var items = mutableListOf<RespWatchedVodInfo.Watch>()
        private var itemSelectListener: ItemSelectListener? = null
        private var itemDeleteListener: ItemDeleteListener? = null
        private var watchBtvListener: WatchBtvListener? = null
        private var deleteAllListener: DeleteAllListener? = null
        private var itemMoreListener: ItemMoreListener? = null

        fun setItemSelectListener(listener: ItemSelectListener) {
            itemSelectListener = listener
        }

        fun setItemDeleteListener(listener: ItemDeleteListener) {
            itemDeleteListener = listener
        }

        fun setWatchBtvListener(listener: WatchBtvListener) {
            watchBtvListener = listener
        }

        fun setDeleteAllListener(listener: DeleteAllListener) {
            deleteAllListener = listener
        }

        fun setItemMoreListener(listener: ItemMoreListener) {
            itemMoreListener = listener
        }

        /**
         * Returns the live list, not a copy, so changes made through it show on the next bind.
         */
        fun getItems() = items

        fun setItems(item: List<RespWatchedVodInfo.Watch>) {
            // The passed list becomes the backing list without copying, so later addItems and
            // appendItems change the caller's list as well.
            items = item as MutableList<RespWatchedVodInfo.Watch>
            getAdapter().notifyDataSetChanged()
        }

        fun addItems(item: List<RespWatchedVodInfo.Watch>) {
            // Adds on top of the current list and then refreshes every row.
            items.addAll(item)
            getAdapter().notifyDataSetChanged()
        }

        fun appendItems(item: List<RespWatchedVodInfo.Watch>) {
            // Same addition as addItems but with no notify call, so the caller must refresh the
            // adapter for the new rows to be shown.
            items.addAll(item)
        }

        override fun getItemCount(): Int {
            // Only phones in horizontal mode (type 1) use the 30-row cap; tablets, and any type
            // other than 1, take the header-aware branches below.
            return if (Utils2.isTablet2() || viewType != 1) {
                if (viewType >= 2) {
                    // Vertical types show every item plus the header: for example, 10 items with
                    // viewType 3 give 11 rows, row 0 the header and rows 1 to 10 showing items[0]
                    // to items[9].
                    items.size + headerOffset
                } else {
                    // Horizontal rows on a tablet are capped at 6 in portrait and 8 in landscape,
                    // for example 10 items in portrait give 6 rows; headerOffset is 0 in this
                    // branch when viewType is 1.
                    if (resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT)
                        if (items.size <= 6) items.size + headerOffset else 6 + headerOffset
                    else
                        if (items.size <= 8) items.size + headerOffset else 8 + headerOffset
                }
            } else {
                // For example 45 items give 30 rows and 12 items give 12 rows; this branch never
                // adds a header.
                if (items.size <= 30) items.size else 30
            }
        }

        override fun getItemViewType(position: Int): Int {
            // Row 0 becomes the header type 0 only for vertical types; every other row, and row 0
            // of type 1, uses the current viewType as its row type.
            return if (position == 0) if (viewType >= 2) 0 else viewType else viewType
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            // Types 2 to 5 get vertical holders; type 1 and any other value get the horizontal
            // holder.
            return when (viewType) {
                0 -> {       // header 헤더(삭제 버튼, zem 키즈 바로가기 버튼 등)
                    HeaderHolder(parent)
                }
                in 2..5 -> {
                    // 세로형
                    VerItemHolder(parent)
                }
                else -> {                                   // 나의 최근 시청 썸네일 뷰
                    HorItemHolder(parent)
                }
            }
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            when (holder) {
                is HeaderHolder -> {
                    // Header rows are only created for types 2 and up, so in practice this is
                    // always VISIBLE; the check keeps the rest of the header setup from running
                    // otherwise.
                    holder.rootLayout.visibility = if (viewType >= 2) View.VISIBLE else View.GONE
                    if (holder.rootLayout.visibility == View.VISIBLE) {
                        // 4.4.5 이상부터는 ZemKids 시청 목록 버튼 숨김
                        val shouldHideZemBtn = Utils2.isAppVersion445OrLater()
                        // The button is only ever hidden here and never made visible again by this
                        // code; its shown state comes from the layout.
                        if (shouldHideZemBtn) {
                            holder.kidsWatchListButton.visibility = View.GONE
                        }
                        // The listener is attached even when the button has been hidden, and runs
                        // only if the button is visible.
                        holder.kidsWatchListButton.setOnClickListener {
                            onKidsWatchListClick(it)
                        }

                        // The Btv guide and the delete-all button are set only for type 3; types
                        // 2, 4 and 5 keep the layout's defaults for them.
                        if (viewType == 3) {
                            // The guide needs all three conditions: a paired device, Btv watching
                            // support, and at least one item in the list.
                            holder.btvWatchingGuide.visibility =
                                if (NPSManager.isPaired() && Utils2.isSupportWatchOnBtv() && items.size > 0)
                                    View.VISIBLE
                                else
                                    View.GONE

                            if (Utils2.isWatchingShareVisible()) {
                                bindDeleteAllClick(holder, position)
                                holder.deleteAllButton.visibility = View.VISIBLE
                            } else {
                                holder.deleteAllButton.visibility = View.GONE
                            }
                        }
                    }
                }
                is HorItemHolder -> {
                    // Header offset is 0 here for type 1, so row p shows items[p].
                    val item = items[position - headerOffset]
                    // Only adult items are masked, and only when adult auth is required; masking
                    // changes the title, the badge and lock icons, and the flag passed to the
                    // thumbnail loader.
                    val masked = requireAdultAuth && item.isAdult
                    holder.title.text = if (masked)
                        context.getString(R.string.str_child_protect)
                    else if (item.isSeries)
                        // A series entry is formatted from its series number and title with the
                        // horizontal title resource.
                        context.resources.getString(R.string.my_rw_vod_hor_title, item.seriesNo, item.title)
                    else
                        item.title
                    holder.thumbLayer.ll_gradation?.visibility = GONE
                    holder.thumbLayer.iv_badge?.visibility = if (masked) VISIBLE else GONE
                    holder.thumbLayer.iv_lock?.visibility = if (masked) VISIBLE else GONE
                    holder.thumbLayer.iv_play?.visibility = VISIBLE
                    // A missing or non-numeric watchRt becomes 0, for example "95" gives 95 and
                    // "abc" gives 0.
                    val progress = item.watchRt?.toIntOrNull() ?: 0
                    holder.thumbLayer.pb_thumb?.progress = progress
                    // Series always show the bar; other titles hide it once progress reaches 90,
                    // so 95 is hidden and 89 is shown.
                    holder.thumbLayer.pb_thumb?.visibility = if (item.isSeries || progress < 90) VISIBLE else GONE
                    val imageInfo = ImageInfo.Builder(holder.thumbLayer.iv_thumbnail, item.thumbnail)
                            .sizeSpec("492_276")
                            .build()
                    // The boolean passed is true only for a masked item that has a non-empty
                    // thumbnail URL.
                    ImageLoader.loadThumbnail(context, imageInfo, masked && !item.thumbnail.isNullOrEmpty(), R.drawable.img_default_poster_thum)
                    bindItemClick(holder, position)
                }
                is VerItemHolder -> {
                    val item = items[position - headerOffset]
                    // Every optional part is set to a default state first because holders are
                    // recycled, and the viewType branch further down turns on only the parts its
                    // type uses.
                    holder.thumbLayer.ll_gradation?.visibility = GONE
                    holder.thumbLayer.iv_play?.visibility = GONE
                    val progress = item.watchRt?.toIntOrNull() ?: 0
                    holder.thumbLayer.pb_thumb?.progress = progress
                    holder.thumbLayer.pb_thumb?.visibility = VISIBLE
                    // Formats the raw watchRt string, not the parsed number, so a null or
                    // non-numeric value goes into the text as it is.
                    holder.remainTime.text = holder.itemView.resources.getString(R.string.my_recent_watch_remaintime_text, item.watchRt)
                    holder.thumbLayer.iv_share?.visibility = GONE
                    holder.deleteButton.visibility = GONE
                    holder.moreButton.visibility = GONE

                    // Masked rows hide the real title and show the lock and badge icons.
                    if (requireAdultAuth && item.isAdult) {
                        holder.title.text = context.getString(R.string.str_child_protect)
                        holder.thumbLayer.iv_lock?.visibility = VISIBLE
                        holder.thumbLayer.iv_badge?.visibility = VISIBLE

                        val imageInfo = ImageInfo.Builder(holder.thumbLayer.iv_thumbnail, item.thumbnail)
                            .sizeSpec("492_276")
                            .build()
                        // Unlike the horizontal row, the boolean here is true for any masked item
                        // with a non-empty thumbnail URL, and the fallback image is the player
                        // default.
                        ImageLoader.loadThumbnail(context, imageInfo, !item.thumbnail.isNullOrEmpty(), R.drawable.img_default_player)
                    } else {
                        holder.title.text = if (item.isSeries)
                            context.resources.getString(R.string.my_rw_vod_ver_title, item.seriesNo, item.title)
                        else
                            item.title
                        holder.thumbLayer.iv_lock?.visibility = GONE
                        // Unmasked rows show the badge only for isOver19 items.
                        holder.thumbLayer.iv_badge?.visibility = if (item.isOver19) VISIBLE else GONE
                        val imageInfo = ImageInfo.Builder(holder.thumbLayer.iv_thumbnail, item.thumbnail)
                            .sizeSpec("492_276")
                            .build()
                        ImageLoader.loadThumbnail(context, imageInfo, false, R.drawable.img_default_player)
                    }

                    bindItemClick(holder, position)
                    // Types 4 and 5 match no branch, so their rows keep the delete and more
                    // buttons hidden.
                    when (viewType) {
                        2 -> {
                            holder.deleteButton.visibility = VISIBLE
                            bindDeleteClick(holder, position)
                        }

                        3 -> {  // 내시청목록 (시청공유, 삭제)
                            // When watch sharing is visible, the row shows the share icon and the
                            // more button; otherwise it shows the delete button and, if supported,
                            // the watch-on-Btv button.
                            if (Utils2.isWatchingShareVisible()) {
                                holder.thumbLayer.iv_share?.visibility =
                                    if (NPSManager.isPaired() && item.isWatchShared) VISIBLE else GONE
                                holder.moreButton.visibility = VISIBLE
                                bindMoreClick(holder, position)
                            } else {
                                holder.deleteButton.visibility = VISIBLE
                                bindDeleteClick(holder, position)
                                if (Utils2.isSupportWatchOnBtv()) {
                                    // This is the only place watchOnBtv's visibility is set, and
                                    // it is bound only on this path.
                                    holder.watchOnBtv.visibility =
                                        if (NPSManager.isPaired()) VISIBLE else GONE
                                    bindWatchBtvClick(holder, position)
                                }
                            }
                        }
                    }
                }
            }
        }

        /**
         * The listener captures the row position at bind time; each rebind, including those caused
         * by notifyDataSetChanged, replaces it with the current one.
         */
        private fun bindItemClick(holder: RecyclerView.ViewHolder, position: Int) {
            when (holder) {
                is HorItemHolder -> {
                    holder.itemView.setOnClickListener {
                        onHorItemClick(position, it)
                    }
                }

                is VerItemHolder -> {
                    holder.itemView.setOnClickListener {
                        onVerItemClick(position, it)
                    }
                }
            }
        }

        private fun onHorItemClick(position: Int, view: View) {
            // Subtracts the header offset so the row maps to its item: with a header, row 3
            // selects items[2].
            itemSelectListener?.onItemSelect(items[position - headerOffset])
        }

        private fun onVerItemClick(position: Int, view: View) {
            itemSelectListener?.onItemSelect(items[position - headerOffset])
        }

        private fun bindDeleteClick(holder: RecyclerView.ViewHolder, position: Int) {
            when (holder) {
                is VerItemHolder -> {
                    holder.deleteButton.setOnClickListener {
                        onDeleteClick(position, it)
                    }
                }
            }
        }

        /**
         * Looks up the item right away for the log entry; the deletion itself waits for
         * confirmation in showDeleteItemPopup.
         */
        private fun onDeleteClick(position: Int, view: View) {
            val item = items[position - headerOffset]
            val menuNaviBuilder: MenuNaviBuilder = MenuNaviBuilder()
                .setPageId("/my/recent_contents").setActionId("delete.recent_contents.list")
            val menuNaviActionBodyItem: MenuNaviActionBodyItem  = MenuNaviActionBodyItem()
            // Types other than 3, 4 and 5, including type 2, which shows the delete button, are
            // logged with an empty category.
            menuNaviActionBodyItem.category = when (viewType) {
                3 -> "내시청목록"
                4 -> "btv"
                5 -> "zem키즈"
                else -> ""
            }
            val contentsBuilder = menuNaviBuilder.setActionBody(menuNaviActionBodyItem)

            val menuNaviContentsBodyItem: MenuNaviContentsBodyItem  = MenuNaviContentsBodyItem()
            menuNaviContentsBodyItem.type = "vod"
            menuNaviContentsBodyItem.title = item.title
            menuNaviContentsBodyItem.episode_id = item.epsdId
            // Strips every brace from the resolution id, so "{X}" is logged as "X"; a null id
            // stays null.
            menuNaviContentsBodyItem.episode_resolution_id = item.epsdRsluId?.replace("{","")?.replace("}","")
            menuNaviContentsBodyItem.product_id = item.prodId
            contentsBuilder.setContentsBody(menuNaviContentsBodyItem).send()

            // The same bind-time position is used to look the item up again if the user confirms.
            showDeleteItemPopup(position)
        }

        private fun bindDeleteAllClick(holder: RecyclerView.ViewHolder, position: Int) {
            when (holder) {
                is HeaderHolder -> {
                    holder.deleteAllButton.setOnClickListener {
                        onDeleteAllClick(it)
                    }
                }
            }
        }

        /**
         * Logs the tap first, then asks for confirmation; no delete runs until the dialog's right
         * button is pressed.
         */
        private fun onDeleteAllClick(view: View) {
            val menuNaviBuilder: MenuNaviBuilder = MenuNaviBuilder()
                .setPageId("/my/recent_contents").setActionId("delete.recent_contents.list_all")

            menuNaviBuilder.send()

            showDeleteAllPopup()
        }

        private fun bindWatchBtvClick(holder: RecyclerView.ViewHolder, position: Int) {
            when (holder) {
                is VerItemHolder -> {
                    holder.watchOnBtv.setOnClickListener {
                        onWatchBtvClick(position, it)
                    }
                }
            }
        }

        private fun onWatchBtvClick(position: Int, it: View) {
            // Like the other item callbacks, this reads items at the bind-time position minus the
            // header offset.
            watchBtvListener?.onWatchBtv(items[position - headerOffset])
        }

        private fun onKidsWatchListClick(view: View) {
            val menuNaviBuilder: MenuNaviBuilder = MenuNaviBuilder()
                .setPageId("/my/recent_contents").setActionId("click.recent_kids_contents.list")

            menuNaviBuilder.send()

            // Logs the tap even when no listener is set.
            goToZemKidsListener?.onGoToZemKidsWatchList()
        }

        private fun showDeleteItemPopup(position: Int) {
            TwoButtonDialog.TwoButtonBuilder(context)
                    .setTitle(R.string.alarm)
                    .setMessage(R.string.vod_list_delete_popup_text)
                    .setLeftButton(object : TwoButtonDialog.TwoButtonListener {
                        // The left button cancels: it logs the result and closes the dialog
                        // without calling any listener.
                        override fun onTwoButtonAction(dlg: TwoButtonDialog) {
                            sendPopupAction("시청내역삭제", "취소")
                            dlg.dismiss()
                        }
                    })
                    .setNegativeLabel(R.string.confirm)
                    .setRightButton(object : TwoButtonDialog.TwoButtonListener {
                        override fun onTwoButtonAction(dlg: TwoButtonDialog) {
                            sendPopupAction("시청내역삭제", "확인")

                            try {
                                // The adapter does not remove the item itself; the listener must
                                // delete it and update the list. If the list shrank since binding
                                // so that the index is out of range, every row is refreshed
                                // instead and no listener is called.
                                itemDeleteListener?.onItemDelete(items[position - headerOffset])
                            } catch (e: IndexOutOfBoundsException) {
                                getAdapter().notifyDataSetChanged()
                            }

                            dlg.dismiss()
                        }
                    }).show()
        }

        private fun showDeleteAllPopup() {
            TwoButtonDialog.TwoButtonBuilder(context)
                    .setTitle(R.string.my_recent_watch_delete_all_popup_title)
                    .setMessage(R.string.my_recent_watch_delete_all_popup_desc)
                    .setLeftButton(object : TwoButtonDialog.TwoButtonListener {
                        override fun onTwoButtonAction(dlg: TwoButtonDialog) {
                            sendPopupAction("모바일btv시청목록전체삭제","취소")
                            dlg.dismiss()
                        }
                    })
                    .setNegativeLabel(R.string.confirm)
                    .setRightButton(object : TwoButtonDialog.TwoButtonListener {
                        // Confirming logs the result, then hands the delete-all to the listener;
                        // like the single delete, this adapter does not clear items itself.
                        override fun onTwoButtonAction(dlg: TwoButtonDialog) {
                            sendPopupAction("모바일btv시청목록전체삭제", "확인")

                            try {
                              // An IndexOutOfBoundsException thrown by the listener leads to a
                              // full refresh, and the dialog still closes.
                              deleteAllListener?.onDeleteAll()
                            } catch (e: IndexOutOfBoundsException) {
                              getAdapter().notifyDataSetChanged()
                            }

                            dlg.dismiss()
                        }
                    }).show()
        }

        private fun bindMoreClick(holder: RecyclerView.ViewHolder, position: Int) {
            when (holder) {
                is VerItemHolder -> {
                    holder.moreButton.setOnClickListener {
                        onMoreClick(position, it)
                    }
                }
            }
        }

        private fun onMoreClick(position: Int, it: View){
            // The more action only passes the item on; what it opens is up to the listener.
            itemMoreListener?.onItemMore(items[position - headerOffset])
        }


        /**
         * Every popup choice is logged under one shared page id and action id, with the dialog
         * name and the chosen button as the action body.
         */
        private fun sendPopupAction(menu_name: String, result: String){
            val menuNaviBuilder: MenuNaviBuilder = MenuNaviBuilder()
                .setPageId("/my/recent_contents").setActionId("click.popup.confirm")

            val menuNaviActionBodyItem: MenuNaviActionBodyItem = MenuNaviActionBodyItem()
            menuNaviActionBodyItem.menu_name = menu_name
            menuNaviActionBodyItem.result = result

            menuNaviBuilder.setActionBody(menuNaviActionBodyItem).send()
        }

        /* ViewHolder */

        inner class HeaderHolder(parent: ViewGroup) : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.view_my_recent_watch_header_item, parent, false)) {
            /**
             * Outer container whose visibility onBindViewHolder sets by view type.
             */
            val rootLayout: RelativeLayout = itemView.findViewById(R.id.root_layout)
            val kidsWatchListButton: LinearLayout = itemView.findViewById(R.id.ll_btn_kids_watch_list)
            val btvWatchingGuide: LinearLayout = itemView.findViewById(R.id.ll_btv_watching_guide)
            val deleteAllButton: TextView = itemView.findViewById(R.id.tv_btn_delete_all)
        }

        inner class HorItemHolder(parent: ViewGroup) : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.view_my_recent_watch_hor_item, parent, false)) {
            /**
             * Shared thumbnail view whose optional child views are null-checked at every use,
             * since each may be missing.
             */
            val thumbLayer: ThumbnailView = itemView.findViewById(R.id.thumb_layer)
            val title: TextView = itemView.findViewById(R.id.tv_thumbnal)
        }

        inner class VerItemHolder(parent: ViewGroup) : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.view_my_recent_watch_ver_item, parent, false)) {
            /**
             * Same thumbnail view type as in the horizontal row, under a different id in the
             * vertical layout.
             */
            val thumbLayer: ThumbnailView = itemView.findViewById(R.id.vod_list_thumb_layer)
            val title: TextView = itemView.findViewById(R.id.recent_vod_title)
            val remainTime: TextView = itemView.findViewById(R.id.recent_vod_remain_time_text)
            val deleteButton: ImageView = itemView.findViewById(R.id.delete_vod_item)
            /**
             * Its visibility is only set on the type 3 path without watch sharing, so other types
             * keep the layout's default.
             */
            val watchOnBtv: LinearLayout = itemView.findViewById(R.id.watch_on_btv)
            val moreButton: ImageView = itemView.findViewById(R.id.more_vod_item)
        }

    }
}
