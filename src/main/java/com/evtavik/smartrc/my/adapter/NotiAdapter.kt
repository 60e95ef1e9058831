/*
 * A RecyclerView adapter that shows one header row and then one row for each notification entity.
 * Position 0 is always the header, and position p shows list index p-1. Three maps keyed by list
 * index hold each row's read state, expanded state and whether its detail button shows. setItems
 * resets those maps, row clicks change them, and both call notifyDataSetChanged so every visible
 * row rebinds from them. Clicking a row marks it read, passes its msgId to
 * MyUtilsHelper.deleteNotiAsync, routes by actionType to a PushActionHandler method and then sends
 * a click log.
 */
package com.evtavik.smartrc.my.adapter

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.MarginLayoutParams
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.evtavik.smartrc.R
import com.evtavik.smartrc.constants.ActionInfo
import com.evtavik.smartrc.log.MenuNaviActionBodyItem
import com.evtavik.smartrc.log.MenuNaviBuilder
import com.evtavik.smartrc.my.MyUtils
import com.evtavik.smartrc.my.database.NotiEntity
import com.evtavik.smartrc.push.common.PushActionHandler
import com.evtavik.smartrc.util.AppLog
import com.evtavik.smartrc.util.Utils2
import com.evtavik.smartrc.util.imageloader.ImageInfo
import com.evtavik.smartrc.util.imageloader.ImageLoader
import java.text.SimpleDateFormat
import java.util.Locale

class NotiAdapter() : RecyclerView.Adapter<NotiAdapter.BaseHolder<*>>() {

    /**
     * Set only by the Context constructor. ContentHolder uses it for dp conversion, Glide,
     * MyUtilsHelper and PushActionHandler, so the adapter must be built with a Context before any
     * content row binds, or this lateinit access throws.
     */
    private lateinit var mContext: Context
    private val tag = "NotiAdapter"
    /**
     * Starts empty and is replaced only by setItems, which keeps the caller's list rather than a
     * copy. The bind paths dereference it with !!, while getItemCount treats null as header-only.
     */
    private var mNotiData: ArrayList<NotiEntity>? = ArrayList<NotiEntity>()
    /**
     * Read only by AllReadHolder to decide whether the all-read row is clickable.
     */
    private var editMode = false
    private var listener: OnAllReadListener? = null
    /**
     * null means not measured yet, true shows the detail button, false hides it. The value is
     * computed once per index in bind's posted block and kept until setItems resets it to null.
     */
    private var textStates: MutableMap<Int, Boolean?> = mutableMapOf()
    /**
     * true means read. Seeded from item.read != 0 and set to true on row click. It drives the
     * selected state of the texts and type icons. The new icon shows only when the value is
     * exactly false, so an index with no entry hides it.
     */
    private var selectedStates: MutableMap<Int, Boolean> = mutableMapOf()
    /**
     * true shows subLayout in place of mainLayout. It is toggled by the two detail buttons and
     * reset to false by setItems.
     */
    private var expandStates: MutableMap<Int, Boolean> = mutableMapOf()
    /**
     * A value02 equal to this text, ignoring case, is treated as having no poster, both for the
     * poster image and for the detail-button test.
     */
    private val posterPlaceholder = "PIMG"
    constructor(context: Context) : this() {
        this.mContext = context
    }

    /**
     * Common base so one adapter type can hold both row kinds. onBindViewHolder tells them apart
     * with is checks.
     */
    abstract class BaseHolder<T>(itemView: View) : RecyclerView.ViewHolder(itemView)

    inner class AllReadHolder(itemView: View) : BaseHolder<String>(itemView) {
        private val allReadLayout: LinearLayout = itemView.findViewById(R.id.ll_all_read)
        private val readIcon: ImageView = itemView.findViewById(R.id.iv_my_read)
        private val allReadText: TextView = itemView.findViewById(R.id.tv_all_read)
        /**
         * Neither argument is read. The row is visible only while the list has entries. With
         * setEnabled(false) any listener attached in an earlier edit-mode bind stays set but stops
         * responding to clicks.
         */
        fun bind(item: String, i: Int) {
            if (mNotiData!!.size > 0) allReadLayout.setVisibility(View.VISIBLE)
            else allReadLayout.setVisibility(View.GONE)
            if (editMode) {
                allReadLayout.setEnabled(true)
                allReadLayout.setOnClickListener {
                    listener?.onAllReadClick()
                }
            } else {
                allReadLayout.setEnabled(false)
            }
        }
    }

    /**
     * Each row has two parallel layouts, main (collapsed) and sub (expanded). Bind fills both with
     * the same data, so switching between them only needs the visibility change driven by
     * expandStates.
     */
    inner class ContentHolder(itemView: View) : BaseHolder<NotiEntity>(itemView) {
        private val contentText: TextView = itemView.findViewById(R.id.tv_content)
        private val subContentText: TextView = itemView.findViewById(R.id.tv_sub_content)
        private val timeText: TextView = itemView.findViewById(R.id.tv_time)
        private val subTimeText: TextView = itemView.findViewById(R.id.tv_sub_time)
        private val titleText: TextView = itemView.findViewById(R.id.tv_title)
        private val subTitleText: TextView = itemView.findViewById(R.id.tv_sub_title)
        private val mainLayout: RelativeLayout = itemView.findViewById(R.id.layout_main)
        private val subLayout: RelativeLayout = itemView.findViewById(R.id.layout_sub)
        private val detailLayout: LinearLayout = itemView.findViewById(R.id.layout_detail)
        private val subDetailLayout: LinearLayout = itemView.findViewById(R.id.layout_sub_detail)
        private val posterImage: ImageView = itemView.findViewById(R.id.img_sub_poster)
        private val newIcon: ImageView = itemView.findViewById(R.id.img_new)
        private val subNewIcon: ImageView = itemView.findViewById(R.id.img_sub_new)
        private val typeIcon: ImageView = itemView.findViewById(R.id.img_type)
        private val subTypeIcon: ImageView = itemView.findViewById(R.id.img_sub_type)

        /**
         * Reports the clicked notification with a fixed page id and action id. The campaign fields
         * of the entity fill the body, and the action and push types are turned into labels
         * through ActionInfo.
         */
        private fun sendClickLog(noti: NotiEntity) {
            val builder = MenuNaviBuilder()
                .setPageId("/my/notifications")
                .setActionId("click.notification.list")
            val body = MenuNaviActionBodyItem().apply {
                menu_id = noti.campNodeId
                menu_name = ActionInfo.actionTypeLabel(noti.actionType)
                config = ActionInfo.pushTypeLabel(noti.pushType)
                target = noti.campId
                result = noti.campExecSeq
            }
            builder.setActionBody(body).send()
        }

        /**
         * item is mNotiData[i], and i is the key into all three state maps.
         */
        fun bind(item: NotiEntity, i: Int) {
            // Without a title, the title views are hidden and the content and time get 35dp
            // margins on tablet or 24dp on phone. With a title the top margins are 0 and the
            // bottom margins 20dp or 13dp. Both branches set all four margins, so a recycled view
            // never keeps the margins of the row it showed before.
            if (item.title.isNullOrBlank()) {
                titleText.setVisibility(View.GONE)
                subTitleText.setVisibility(View.GONE)
                if (Utils2.isTablet2()) {
                    var layoutParams = contentText.getLayoutParams() as MarginLayoutParams
                    layoutParams.topMargin = Utils2.dpToPx(mContext, 35)
                    contentText.setLayoutParams(layoutParams)
                    layoutParams = subContentText.getLayoutParams() as MarginLayoutParams
                    layoutParams.topMargin = Utils2.dpToPx(mContext, 35)
                    subContentText.setLayoutParams(layoutParams)
                    layoutParams = timeText.getLayoutParams() as MarginLayoutParams
                    layoutParams.bottomMargin = Utils2.dpToPx(mContext, 35)
                    timeText.setLayoutParams(layoutParams)
                    layoutParams = subTimeText.getLayoutParams() as MarginLayoutParams
                    layoutParams.bottomMargin = Utils2.dpToPx(mContext, 35)
                    subTimeText.setLayoutParams(layoutParams)
                } else {
                    var layoutParams = contentText.getLayoutParams() as MarginLayoutParams
                    layoutParams.topMargin = Utils2.dpToPx(mContext, 24)
                    contentText.setLayoutParams(layoutParams)
                    layoutParams = subContentText.getLayoutParams() as MarginLayoutParams
                    layoutParams.topMargin = Utils2.dpToPx(mContext, 24)
                    subContentText.setLayoutParams(layoutParams)
                    layoutParams = timeText.getLayoutParams() as MarginLayoutParams
                    layoutParams.bottomMargin = Utils2.dpToPx(mContext, 24)
                    timeText.setLayoutParams(layoutParams)
                    layoutParams = subTimeText.getLayoutParams() as MarginLayoutParams
                    layoutParams.bottomMargin = Utils2.dpToPx(mContext, 24)
                    subTimeText.setLayoutParams(layoutParams)
                }
            } else {
                titleText.setVisibility(View.VISIBLE)
                titleText.setText(item.title)
                titleText.setSelected(selectedStates[i] == true)
                subTitleText.setVisibility(View.VISIBLE)
                subTitleText.setText(item.title)
                subTitleText.setSelected(selectedStates[i] == true)
                if (Utils2.isTablet2()) {
                    var layoutParams = contentText.getLayoutParams() as MarginLayoutParams
                    layoutParams.topMargin = Utils2.dpToPx(mContext, 0)
                    contentText.setLayoutParams(layoutParams)
                    layoutParams = subContentText.getLayoutParams() as MarginLayoutParams
                    layoutParams.topMargin = Utils2.dpToPx(mContext, 0)
                    subContentText.setLayoutParams(layoutParams)
                    layoutParams = timeText.getLayoutParams() as MarginLayoutParams
                    layoutParams.bottomMargin = Utils2.dpToPx(mContext, 20)
                    timeText.setLayoutParams(layoutParams)
                    layoutParams = subTimeText.getLayoutParams() as MarginLayoutParams
                    layoutParams.bottomMargin = Utils2.dpToPx(mContext, 20)
                    subTimeText.setLayoutParams(layoutParams)
                } else {
                    var layoutParams = contentText.getLayoutParams() as MarginLayoutParams
                    layoutParams.topMargin = Utils2.dpToPx(mContext, 0)
                    contentText.setLayoutParams(layoutParams)
                    layoutParams = subContentText.getLayoutParams() as MarginLayoutParams
                    layoutParams.topMargin = Utils2.dpToPx(mContext, 0)
                    subContentText.setLayoutParams(layoutParams)
                    layoutParams = timeText.getLayoutParams() as MarginLayoutParams
                    layoutParams.bottomMargin = Utils2.dpToPx(mContext, 13)
                    timeText.setLayoutParams(layoutParams)
                    layoutParams = subTimeText.getLayoutParams() as MarginLayoutParams
                    layoutParams.bottomMargin = Utils2.dpToPx(mContext, 13)
                    subTimeText.setLayoutParams(layoutParams)
                }
            }

            AppLog.error(item.toString())
            contentText.setText(item.line01)
            contentText.setSelected(selectedStates[i] == true)
            subContentText.setText(item.line01)
            subContentText.setSelected(selectedStates[i] == true)

            // Posted so it runs after layout, when contentText.layout exists. The result is cached
            // in textStates, so later binds of the same index reuse it. If layout is still null,
            // the entry stays null and the button is hidden. Example: line01 "abc" laid out as
            // "abc" with value02 "" gives false. The same with value02 "pimg" also gives false,
            // because the placeholder comparison ignores case.
            contentText.post {
                if (textStates[i] == null) {
                    if (contentText.layout != null) {
                        textStates[i] =
                            !contentText.layout.text.toString().equals(item.line01) || (item.value02.length > 0 && !posterPlaceholder.equals(item.value02, true))
                    }
                }
                AppLog.error("${textStates[i]}")
                // Only a cached true shows the detail buttons. Both false and null fall through to
                // the run branch.
                textStates[i]?.takeIf { it }?.let {
                    detailLayout.setVisibility(View.VISIBLE)
                    subDetailLayout.setVisibility(View.VISIBLE)
                } ?: kotlin.run {
                    // INVISIBLE rather than GONE, so the button's space stays reserved in the row.
                    detailLayout.setVisibility(View.INVISIBLE)
                    subDetailLayout.setVisibility(View.INVISIBLE)
                }
            }

            if (expandStates[i] == true) {
                mainLayout.setVisibility(View.GONE)
                subLayout.setVisibility(View.VISIBLE)
            } else {
                mainLayout.setVisibility(View.VISIBLE)
                subLayout.setVisibility(View.GONE)
            }

            // The lambdas capture the index i from this bind. Expanding or collapsing flips the
            // entry and rebinds every row, which swaps mainLayout and subLayout.
            detailLayout.setOnClickListener {
                expandStates[i] = true
                notifyDataSetChanged()
            }

            subDetailLayout.setOnClickListener {
                expandStates[i] = false
                notifyDataSetChanged()
            }
            // Only the first comma-separated entry is kept, and it is written back into the
            // entity. Later binds and toPushData therefore see the shortened value. Example:
            // "a.jpg,b.jpg" becomes "a.jpg".
            if (item.value02.length > 0 && !posterPlaceholder.equals(item.value02, true)) {
                AppLog.debug(tag, "item.value02(poster):" + item.value02)
                item.value02 = item.value02.split(",")[0]
                posterImage.setVisibility(View.VISIBLE)
                // Values starting with "http" load through Glide with PosterLoadListener. Any
                // other value goes to ImageLoader with the size spec "98_140".
                if (item.value02.startsWith("http")) Glide.with(mContext)
                    .load(item.value02)
                    .listener(PosterLoadListener())
                    .into(posterImage)
                else {
                    posterImage.let { img ->
                        ImageLoader.loadImage(
                            ImageInfo.Builder(img, item.value02)
                                .sizeSpec("98_140")
                                .build()
                        )
                    }
                }
            } else {
                posterImage.setVisibility(View.GONE)
            }
            // 12-hour time with a locale AM/PM marker, formatted with the Korean locale. The same
            // text fills both the collapsed and the expanded time views.
            val formattedTime = SimpleDateFormat("yyyy.MM.dd a hh:mm", java.util.Locale.KOREA).format(item.receivedTime)
            timeText.setText(formattedTime)
            subTimeText.setText(formattedTime)
            // Shown only for rows known to be unread. A row click hides it at once, and the rebind
            // keeps it hidden because selectedStates becomes true.
            newIcon.setVisibility(if (selectedStates[i] == false) View.VISIBLE else View.INVISIBLE)
            subNewIcon.setVisibility(if (selectedStates[i] == false) View.VISIBLE else View.INVISIBLE)
            AppLog.debug(tag, "pushType:[${item.pushType}], actionType:[${item.actionType}]")
            // pushType 1 and 2 get their own icons. For 3, value01 is checked for "type=coupon"
            // before "type=point", so a value containing both gets the coupon icon. All other
            // cases, including any other pushType, get the ad icon.
            when (item.pushType) {
                1 -> {
                    typeIcon.setImageResource(R.drawable.selector_my_noti_release)
                    subTypeIcon.setImageResource(R.drawable.selector_my_noti_release)
                }
                2 -> {
                    typeIcon.setImageResource(R.drawable.selector_my_noti_reservation)
                    subTypeIcon.setImageResource(R.drawable.selector_my_noti_reservation)
                }
                3 -> {
                    if (item.value01.contains("type=coupon")) {
                        typeIcon.setImageResource(R.drawable.selector_my_noti_coupon)
                        subTypeIcon.setImageResource(R.drawable.selector_my_noti_coupon)
                    } else if (item.value01.contains("type=point")) {
                        typeIcon.setImageResource(R.drawable.selector_my_noti_bpoint)
                        subTypeIcon.setImageResource(R.drawable.selector_my_noti_bpoint)
                    } else {
                        typeIcon.setImageResource(R.drawable.selector_my_noti_ad)
                        subTypeIcon.setImageResource(R.drawable.selector_my_noti_ad)
                    }
                }
                else -> {
                    typeIcon.setImageResource(R.drawable.selector_my_noti_ad)
                    subTypeIcon.setImageResource(R.drawable.selector_my_noti_ad)
                }
            }
            typeIcon.setSelected(selectedStates[i] == true)
            subTypeIcon.setSelected(selectedStates[i] == true)

            // Order on click: hide the new icons, mark the row read and rebind, pass msgId to
            // deleteNotiAsync, navigate, then log. msgId!! throws if the entity has no msgId. An
            // actionType with no branch, such as 0 or 16, navigates nowhere but is still logged.
            this.itemView.setOnClickListener {
                newIcon.setVisibility(View.INVISIBLE)
                subNewIcon.setVisibility(View.INVISIBLE)
                selectedStates[i] = true
                notifyDataSetChanged()
                MyUtils.MyUtilsHelper.deleteNotiAsync(mContext, item.msgId!!)
                when(item.actionType) {
                    /* 공지사항 URL */
                    1 -> {
                        PushActionHandler.goNotice(mContext, item.toPushData())
                    }
                    /* 이벤트 WEB */
                    2 -> {
                        PushActionHandler.goEventWeb(mContext, item.toPushData())
                    }
                    /* 간편조회(구) */
                    3 -> {
                        PushActionHandler.goSysnopsisOld(mContext, item.toPushData())
                    }
                    /* 웹 URL (in APP) */
                    4 -> {
                        PushActionHandler.goWebInApp(mContext, item.toPushData())
                    }
                    /* 웹 URL (밖으로 OutBrowser) */
                    5 -> {
                        PushActionHandler.goOutlinkWeb(mContext, item.toPushData())
                    }
                    6 -> {
                        PushActionHandler.goGnbHome(mContext, item.toPushData())
                    }
                    /* 간편조회(신) */
                    7 -> {
                        PushActionHandler.goSysnopsis(mContext, item.toPushData())
                    }
                    /* 메뉴 */
                    8 -> {
                        PushActionHandler.goMenu(mContext, item.toPushData())
                    }
                    // 9 uses the same handler as 7, and 10 and 11 share goSysnopsisOther.
                    9 -> {
                        PushActionHandler.goSysnopsis(mContext, item.toPushData())
                    }
                    10 -> {
                        PushActionHandler.goSysnopsisOther(mContext, item.toPushData())
                    }
                    11 -> {
                        PushActionHandler.goSysnopsisOther(mContext, item.toPushData())
                    }
                    12 -> {
                        PushActionHandler.goReservation(mContext, item.toPushData())
                    }
                    13 -> {
                        PushActionHandler.goPoint(mContext, item.toPushData())
                    }
                    14 -> {
                        PushActionHandler.goCoupon(mContext, item.toPushData())
                    }
                    15 -> {
                        PushActionHandler.goBPoint(mContext, item.toPushData())
                    }
                }
                sendClickLog(item)
            }
        }

        /**
         * Both callbacks return false, which in Glide lets the request go on with its default
         * handling: the loaded drawable is set into the ImageView, or the failure is handled by
         * the request's own error handling.
         */
        inner class PosterLoadListener : RequestListener<Drawable> {
            override fun onLoadFailed(
                e: GlideException?,
                model: Any?,
                target: Target<Drawable>?,
                isFirstResource: Boolean
            ): Boolean {
                return false
            }

            override fun onResourceReady(
                resource: Drawable?,
                model: Any?,
                target: Target<Drawable>?,
                dataSource: DataSource?,
                isFirstResource: Boolean
            ): Boolean {
                return false
            }
        }
    }


    /**
     * The list and editMode are replaced, and for each index 0..size-1 the measurement cache is
     * cleared, read state is seeded from item.read and the row is collapsed. Then every row
     * rebinds.
     */
    fun setItems(data: ArrayList<NotiEntity>, editMode: Boolean) {
        this.editMode = editMode
        mNotiData = data
        data.forEachIndexed { index, item ->
            textStates[index] = null
            selectedStates[index] = item.read != 0
            expandStates[index] = false
        }
        notifyDataSetChanged()
    }

    /**
     * Position 0 binds the header. Content position p binds list index p-1, for example three
     * items give positions 1..3 and indices 0..2.
     */
    override fun onBindViewHolder(holder: BaseHolder<*>, position: Int) {
        if (holder is AllReadHolder) {
            holder.bind("", 0)
        } else if (holder is ContentHolder) {
            if (mNotiData!!.isNotEmpty()) {
                Log.d(tag, "position $position adapterPosition ${holder.adapterPosition}")
                holder.bind(mNotiData!![position - 1], position - 1)
            }
        }
    }

    /**
     * i is the view type from getItemViewType. Any value other than the two constants throws.
     */
    override fun onCreateViewHolder(viewGroup: ViewGroup, i: Int): BaseHolder<*> {
        return when (i) {
            VIEW_HEADER -> {
                val view: View = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_noti_header, viewGroup, false)
                AllReadHolder(view)
            }
            VIEW_CONTENT -> {
                val view: View = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_noti_content, viewGroup, false)
                ContentHolder(view)
            }
            else -> throw IllegalArgumentException("Invalid view type")
        }
    }

    /**
     * One extra row for the header, so a null or empty list still shows the header.
     */
    override fun getItemCount(): Int {
        return if (mNotiData != null) mNotiData!!.size + 1 else 1
    }

    /**
     * Copies entity fields into ActionInfo fields whose names differ from the source, for example
     * msgId into title and line01 into imageUrl. The PushActionHandler methods called in bind
     * receive this mapping, so changes here must keep each field in the same place.
     */
    private fun NotiEntity.toPushData(): ActionInfo {
        return ActionInfo().also { pd ->
            pd.sortOrder = this.type
            pd.title = this.msgId
            pd.subtitle = this.title
            pd.imageUrl = this.line01
            pd.linkUrl = this.line02
            pd.pageNo = this.showType
            pd.pushType = this.pushType
            pd.menuId = this.iconType
            pd.actionType = this.actionType
            pd.actionUrl = this.value01
            pd.actionName = this.value02
            pd.parameter = this.value03
            pd.message = this.value04
            pd.notice = this.value05
            pd.detail = this.innerUrl
            pd.packageName = this.jsonData
        }
    }

    /**
     * Invoked only from the header row while editMode is true.
     */
    interface OnAllReadListener {
        fun onAllReadClick()
    }

    /**
     * Only position 0 is the header, and every other position is a content row.
     */
    override fun getItemViewType(position: Int): Int {
        return if (position == 0) VIEW_HEADER else VIEW_CONTENT
    }

    /**
     * Passing null detaches the listener, so header clicks then do nothing.
     */
    fun setItemViewListener(listener: OnAllReadListener?) {
        this.listener = listener
    }

    fun getItemViewListener(): OnAllReadListener? {
        return listener
    }

    /**
     * View-type ids returned by getItemViewType and matched in onCreateViewHolder.
     */
    companion object {
        private const val VIEW_HEADER = 0
        private const val VIEW_CONTENT = 1
    }
}
