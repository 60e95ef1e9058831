/*
 * Builds a dialog that shows event banners from a DialogConfig in a ViewPager2 carousel that wraps
 * around, with a numbered progress indicator, arrow buttons and two closing buttons. When there is
 * more than one banner, init pads the list with a copy of the last banner in front and a copy of
 * the first banner at the end. setupViews then starts on position 1, and a page callback silently
 * jumps from either copy to the real page it mirrors. currentPosition tracks the real page in view
 * and is the index used for banner clicks, button logging and the page_show log. Closing buttons
 * set confirmed, and the dismiss listener passes it on to the builder's listener.
 */
package com.evtavik.smartrc.dialog.factory

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.BlendMode
import android.graphics.BlendModeColorFilter
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.accessibility.AccessibilityEvent
import android.view.accessibility.AccessibilityManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

import com.evtavik.smartrc.MainContainerActivity
import com.evtavik.smartrc.R
import com.evtavik.smartrc.dialog.builder.DialogBuilder
import com.evtavik.smartrc.dialog.builder.DialogConfig
import com.evtavik.smartrc.log.MenuNaviActionBodyItem
import com.evtavik.smartrc.log.MenuNaviBuilder
import com.evtavik.smartrc.menu.MenuManager
import com.evtavik.smartrc.menu.MenuManager.EventBannerItem
import com.evtavik.smartrc.util.AppLog
import com.evtavik.smartrc.util.SharedPrefUtil
import com.evtavik.smartrc.util.Utils2
import com.evtavik.smartrc.util.imageloader.ImageInfo
import com.evtavik.smartrc.util.imageloader.ImageLoader

import org.greenrobot.eventbus.EventBus

/**
 * The context is dereferenced with !! in init, so it must not be null. Item data, the back-key
 * setting and the dismiss listener are read only when builder is a DialogBuilder; otherwise items
 * is null and setupViews dismisses at once.
 */
class HomeBannerPopupDialog constructor(context: Context?, builder: DialogConfig)
    : BaseDialog(context) {

    private val logTag = "HomeBannerPopupDialog"
    /**
     * One listener serves the confirm, remind-later and arrow views, and onButtonClick tells them
     * apart by view identity.
     */
    private val buttonClickListener: View.OnClickListener = View.OnClickListener {
        onButtonClick(it)
    }
    private var context: Context
    private val dialogBuilder: DialogBuilder?
    private var items: ArrayList<EventBannerItem>?
    private var confirmed = false

    /**
     * This is an index into the padded items list, not a banner count. It starts at 1 when padding
     * is added and otherwise stays 0.
     */
    private var currentPosition: Int = 0

    private var viewPager : ViewPager2? = null

    private var confirmButton: TextView? = null
    private var remindLaterButton: TextView? = null

    private var indicatorContainer : LinearLayout? = null
    private var indicatorProgress: ProgressBar? = null
    private var indicatorStart: TextView? = null
    private var indicatorEnd: TextView? = null

    private var leftArrow: ImageView? = null
    private var rightArrow: ImageView? = null

    /**
     * This is assigned only in setupViews after the null check, so with null items it stays
     * uninitialized.
     */
    private lateinit var pagerAdapter : BannerPagerAdapter

    private var itemClickListener: View.OnClickListener? = null

    /**
     * The content view must be set before setupViews, because setupViews looks up every view with
     * findViewById.
     */
    init {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(
            if (Utils2.isTablet2()) {
                R.layout.dialog_home_banner_popup_tablet
            }else{
                R.layout.dialog_home_banner_popup
            }
        )
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        this.context = context!!
        dialogBuilder = builder as? DialogBuilder
        // A result that is not an ArrayList becomes null here, and setupViews treats that the same
        // as having no banners.
        items = dialogBuilder?.getItemData() as? ArrayList<EventBannerItem>

        // 펜딩된 데이터가 2건 이상일 때는 맨 앞과 맨 뒤로 중복되는 아이템 하나씩 추가합니다.
        items?.let { list ->
            if (list.size > 1) {
                // With banners [A, B, C], adding last() at 0 gives [C, A, B, C]. list[1] is then
                // the original A, so the result is [C, A, B, C, A]. The real banners sit at
                // positions 1 to size - 2.
                list.add(0, list.last())
                list.add(list[1])
                // Position 1 holds the first real banner, and both the viewPager start and the
                // page_show log depend on it.
                currentPosition = 1
            }
        }

        setupViews()
    }

    /**
     * The item layout is inflated with attachToRoot false, because the RecyclerView attaches the
     * view itself.
     */
    inner class BannerItemViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.view_banner_popup_item, parent, false)
    ){
        val imageView: ImageView = itemView.findViewById(R.id.iv_banner_popup_item)
    }

    /**
     * This is an inner class so that onBindViewHolder can read the dialog's itemClickListener at
     * bind time.
     */
    inner class BannerPagerAdapter constructor(
        private var context: Context,
        private var items: ArrayList<EventBannerItem>)
        : RecyclerView.Adapter<BannerItemViewHolder>() {

        /**
         * Copy pages reuse the ID of the page they mirror. Every other page gets (position + 1) *
         * idStep, so the two special IDs never collide with it.
         */
        private val firstItemId = 1L
        private val lastItemId = 2L
        private val idStep = 100L

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BannerItemViewHolder {
            return BannerItemViewHolder(parent)
        }

        override fun onBindViewHolder(holder: BannerItemViewHolder, position: Int) {
            // The listener is read when each holder is bound, so it has to be set before the
            // pager's first layout. setupViews sets it as its last step.
            holder.imageView.setOnClickListener( itemClickListener )
            holder.imageView.contentDescription = items[position].menuName
            val imageUrl = items[position].bannerOffImg
            ImageLoader.loadImage( ImageInfo.Builder(holder.imageView, imageUrl).sizeSpec("0_0").build() )
        }

        override fun getItemCount(): Int {
            return items.size
        }

        /**
         * For padded [C, A, B, C, A], positions 0 and 3 (both C) return 1 and positions 1 and 4
         * (both A) return 2. Position 2 returns 300.
         */
        override fun getItemId(position: Int): Long {
            if (items.size > 1) {
                when {
                    // 맨 앞 아이템과 맨 뒤 아이템의 ID는 중복되므로 함께 스크롤 되며 서로 치환되어 보입니다.
                    position == 0 || position == items.lastIndex - 1 -> {
                        // 맨 뒤 아이템과 맨 앞에 추가된 복제 아이템입니다.
                        return firstItemId
                    }
                    position == items.lastIndex || position == 1 -> {
                        // 맨 앞 아이템과 맨 뒤에 추가된 복제 아이템입니다.
                        return lastItemId
                    }
                    else -> {
                        return ((position + 1) * idStep)
                    }
                }
            } else {
                // An unpadded single banner at position 0 gets ID 100.
                return ((position + 1) * idStep)
            }
        }

        /**
         * A missing menuName gives an empty title in the announcement.
         */
        fun getItemTitle(position: Int): String {
            return items[position].menuName ?: ""
        }
    }

    /**
     * An adapter position p in the padded list is real banner number p, so position 2 is announced
     * as banner 2. Position 0 appears only for a single unpadded banner, and it is announced as 1.
     */
    private fun sendPageAnnouncement(position: Int) {
        val event = AccessibilityEvent.obtain()
        event.eventType = AccessibilityEvent.TYPE_ANNOUNCEMENT
        event.text.add(String.format( Utils2.getStringResource(R.string.big_banner_popup_viewpager_talkback), if(position == 0) 1 else position, pagerAdapter.getItemTitle(position)))
        val accessibilityManager = context.getSystemService (Context.ACCESSIBILITY_SERVICE) as AccessibilityManager
        // The event is built every time but sent only while accessibility is enabled.
        if (accessibilityManager.isEnabled) accessibilityManager.sendAccessibilityEvent(event)
    }

    /**
     * Returning true consumes every touch on the indicator container, so touches there do nothing.
     */
    private fun onIndicatorTouch(view: View, event: MotionEvent): Boolean = true

    /**
     * This takes the zero-based real index, which is the adapter position minus 1. Index 0 shows
     * "01" and index 9 shows "10".
     */
    private fun updateIndicator(position: Int){
        indicatorStart?.text = String.format("%02d", position + 1)
        // Only valid for a padded list: size - 2 is the real count. It multiplies before dividing,
        // so the last page reaches 100. With 4 real banners the steps are 25, 50, 75, 100.
        indicatorProgress?.progress = 100 * (position + 1) / (items!!.size - 2)
    }

    private fun onBannerItemClick(view: View) {
        AppLog.debug(logTag, "Banner Item Click, Position = $currentPosition")
        // Since items is the padded list, currentPosition indexes it directly. Position 1 is the
        // first real banner.
        val bannerItem = items!![currentPosition]
        val menuManager = MenuManager.sharedMenuManager
        when (bannerItem.callTypeCode) {
            "2" -> {
                menuManager.launchLink2(context, bannerItem.callUrl, bannerItem.menuName)
            }
            "501" -> {
                // For a callUrl of "home/a/b", menuId[0] is "home" and the menu data is "a/b".
                // With no slash, removePrefix finds nothing to strip, so the whole callUrl is
                // passed on.
                val menuId = bannerItem.callUrl!!.split("/")
                val menuCode = MenuManager.sharedMenuManager.getMenuIdByGnbType(menuId[0])
                val menuData = bannerItem.callUrl!!.removePrefix("${menuId[0]}/")
                val menuContentData = menuData

                // The dialog only posts this message; whoever subscribes to PendingMessage on the
                // EventBus handles the navigation.
                EventBus.getDefault().post(MainContainerActivity.PendingMessage(1).apply {
                    this.params = Bundle().apply {
                        putString("FIRST_MENU_ID", menuCode)
                        putString("MENU_DATA", menuContentData)
                        putBoolean("externalEnter", true)
                    }
                })
            }
            "503" -> {
                val intent = Intent(context, MainContainerActivity::class.java).apply {
                    this.action = "com.evtavik.smartrc.action.INTENT_ACTION_SYNOPSIS"

                    // REORDER_TO_FRONT brings an existing MainContainerActivity forward instead of
                    // stacking a new one.
                    this.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
                    val callUrl = bannerItem.callUrl?.split("/")
                    if (callUrl != null && !bannerItem.synopsisTypeCode.isNullOrEmpty()) {
                        var shortCutType: String? = null
                        var shortCutCode: String = ""
                        // Types "01" and "02" both send the episode ID with content type "1", and
                        // "03" sends the series ID with "11". Any other type sends an empty ID and
                        // a null type.
                        when (val type = bannerItem.synopsisTypeCode) {
                            "01", "02" -> {
                                if (type == "01") {
                                    shortCutCode = bannerItem.shortcutEpisodeId ?: ""
                                    shortCutType = "1"
                                } else {
                                    shortCutCode = bannerItem.shortcutEpisodeId ?: ""
                                    shortCutType = "1"
                                }
                            }
                            "03" -> {
                                shortCutCode = bannerItem.shortcutSeriesId ?: ""
                                shortCutType = "11"
                            }
                            else -> { }
                        }

                        // These extras are added only when callUrl is non-null and
                        // synopsisTypeCode is non-empty.
                        this.putExtra("com.evtavik.smartrc.action.INTENT_EXTRA_EPISODE_ID", shortCutCode)
                        this.putExtra("com.evtavik.smartrc.action.INTENT_EXTRA_CONTENT_TYPE", shortCutType)
                    }
                }
                context.startActivity(intent)
            }
            else -> { }
        }
        // The click is logged for every callTypeCode, including the ones that trigger no
        // navigation.
        MenuNaviBuilder()
            .setPageId("/popup").setActionId("click.popup.contents")
            .setActionBody(MenuNaviActionBodyItem().apply {
                this.menu_id = bannerItem.menuId
                this.menu_name = bannerItem.menuName
            }).send()
        // confirmed is left false here, so a banner click reports false to the dismiss listener.
        dismiss()
    }

    private fun onButtonClick(view: View) {
        // This default name is used for the confirm button, which falls through the when without
        // matching.
        var buttonName = "닫기"
        when (view) {
            remindLaterButton -> {
                // The value stored is the current epoch time in milliseconds under this key.
                SharedPrefUtil.putValue(getContext(), "TYPE_LONG_CHECKED_BANNER_POPUP", System.currentTimeMillis())
                buttonName = "오늘하루보지않기"
            }
            leftArrow -> {
                // Going left from position 0 lands on itemCount - 1. With padded size 5, going
                // left from 1 lands on 0 (the copy of C), and the page callback then jumps to 3.
                // With a single banner, both arrows stay on 0.
                viewPager!!.setCurrentItem((if (viewPager!!.currentItem == 0) pagerAdapter.itemCount else viewPager!!.currentItem) - 1)
                return
            }
            rightArrow -> {
                // Going right from the last index wraps to 0. Both arrows return early, so they
                // neither log nor dismiss.
                viewPager!!.setCurrentItem(if (viewPager!!.currentItem == pagerAdapter.itemCount - 1) 0 else viewPager!!.currentItem + 1)
                return
            }
        }
        // Only confirm and remind-later reach this point. Both log the banner in view, dismiss,
        // and mark the dialog confirmed.
        MenuNaviBuilder()
            .setPageId("/popup").setActionId("click.popup.button")
            .setActionBody(MenuNaviActionBodyItem().apply {
                this.category = buttonName
                this.menu_id = items!![currentPosition].menuId
                this.menu_name = items!![currentPosition].menuName
            }).send()
        dismiss()
        confirmed = true
    }

    private fun onDialogDismiss(dialog: DialogInterface) {
        // The listener is optional, and it receives true only after confirm or remind-later.
        dialogBuilder?.getDismissListener()?.onDismissed(confirmed)
    }

    private fun setupViews() {
        // This is called from init, so with null items the dialog dismisses before being shown and
        // every view field stays null.
        if (items == null) {
            dismiss()
            return
        }

        viewPager = findViewById(R.id.vp_banner_popup)
        confirmButton = findViewById(R.id.tv_banner_popup_confirm)
        remindLaterButton = findViewById(R.id.tv_banner_popup_remind_later)
        indicatorContainer = findViewById(R.id.ll_banner_popup_indicator_container)
        indicatorProgress = findViewById(R.id.pb_indicator)
        indicatorStart = findViewById(R.id.tv_indicator_start)
        indicatorEnd = findViewById(R.id.tv_indicator_end)
        leftArrow = findViewById(R.id.iv_left_arrow)
        rightArrow = findViewById(R.id.iv_right_arrow)

        pagerAdapter = BannerPagerAdapter(context, items!!)

        // Stable IDs let a copy page and the real page it mirrors share an ID, as getItemId sets
        // up.
        pagerAdapter.setHasStableIds(true)
        viewPager!!.adapter = pagerAdapter

        if (items!!.size > 1) {
            // 맨 앞과 맨 뒤에 임의의 아이템을 추가했으므로 position 1에 맨 앞 아이템, position (size - 2)에 맨 뒤 아이템이 놓입니다.
            viewPager?.setCurrentItem(1, false)
            // The page callback is registered only after this jump, so the first announcement here
            // and updateIndicator(0) below are made by hand.
            sendPageAnnouncement(1)

            viewPager?.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                private var atLast = false
                private var atFirst = false
                // This is fixed when the callback is registered. For padded size 5 it is 4.
                private val lastPosition = pagerAdapter.itemCount - 1

                override fun onPageSelected(position: Int) {
                    when (position) {
                        0 -> {
                            atFirst = true
                            atLast = false
                        }
                        lastPosition -> {
                            atFirst = false
                            atLast = true
                        }
                        else -> {
                            atFirst = false
                            atLast = false
                            // Only real pages update currentPosition and the indicator, so a copy
                            // page never becomes the clicked or logged banner.
                            currentPosition = position
                            updateIndicator(position - 1)
                        }

                    }

                    // The announcement is skipped on the two copy pages, because the jump that
                    // follows announces the real page.
                    if (position != 0 && position < lastPosition) {
                        sendPageAnnouncement(position)
                    }
                }

                // On any scroll-state change while a copy is selected, the pager jumps without
                // animation. With size 5, landing on 4 jumps to 1 and landing on 0 jumps to 3.
                // That selection runs onPageSelected again, which clears both flags.
                override fun onPageScrollStateChanged(state: Int) {
                    if (atLast || atFirst) {
                        if (atLast) {
                            // 마지막이므로 첫 번째 데이터로 교체
                            viewPager?.setCurrentItem(1, false)
                        } else if (atFirst) {
                            // 첫 번째 항목이므로 마지막 데이터로 교체
                            viewPager?.setCurrentItem(lastPosition - 1, false)
                        }
                    }
                }
            })
            (viewPager?.getChildAt(0) as RecyclerView).overScrollMode = RecyclerView.OVER_SCROLL_NEVER
        } else {
            // The single-banner case has no padding, no wrapping and no page callback.
            viewPager?.currentItem = 0
            sendPageAnnouncement(0)
        }

        confirmButton?.setOnClickListener( buttonClickListener )
        remindLaterButton?.setOnClickListener( buttonClickListener )

        // The indicator is shown only for padded lists. Because updateIndicator divides by size -
        // 2, it would not fit a single banner.
        if (items!!.size > 1) {
            indicatorContainer?.visibility = View.VISIBLE
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                // BlendModeColorFilter needs API 29 (Q), so older devices use the PorterDuff
                // overload to tint the bar white.
                indicatorProgress?.progressDrawable?.colorFilter = BlendModeColorFilter(Color.WHITE, BlendMode.SRC_IN)
            } else {
                indicatorProgress?.progressDrawable?.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN)
            }
            indicatorStart?.text = String.format("%02d", 1)
            // size - 2 removes the two copies. With padded size 5, this shows "03".
            indicatorEnd?.text = String.format("%02d", items!!.size - 2)

            updateIndicator(0)
        } else {
            indicatorContainer?.visibility = View.GONE
        }
        // This is assigned after the adapter is attached, which still works because holders are
        // bound later during layout.
        itemClickListener = View.OnClickListener { onBannerItemClick(it) }
        leftArrow?.setOnClickListener( buttonClickListener )
        rightArrow?.setOnClickListener( buttonClickListener )
        indicatorContainer?.setOnTouchListener { v, event ->
            return@setOnTouchListener onIndicatorTouch(v, event)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The dismiss listener is registered here, so it is not yet in place when setupViews
        // dismisses for null items in init.
        setOnDismissListener {
            onDialogDismiss(it)
        }

        MenuNaviBuilder()
            .setPageId("/popup")
            .setActionId("page_show")
            .setActionBody(MenuNaviActionBodyItem().apply {
                // currentPosition is the banner shown first, skipping the padded copy.
                this.menu_id = items?.let { if(it.isEmpty()) null else it[currentPosition].menuId }
                this.menu_name = items?.let { if(it.isEmpty()) null else it[currentPosition].menuName }
            }).send()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // When back is disabled the key is consumed and the dialog stays open. dialogBuilder is
        // dereferenced with !! for every key, not only back.
        if(keyCode == KeyEvent.KEYCODE_BACK && dialogBuilder!!.isBackKeyDisabled() ) {
            return true
        }

        // Back both dismisses the dialog and is passed on to super, which reports false (not
        // confirmed).
        if(keyCode == KeyEvent.KEYCODE_BACK) {
            dismiss()
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        // Each time the window regains focus while showing, the decor view gets a new layout pass.
        if(hasFocus && isShowing) {
            window?.decorView?.requestLayout()
        }
    }

}
