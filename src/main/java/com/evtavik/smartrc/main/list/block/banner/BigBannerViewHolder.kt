/*
 * Shows a looping carousel of big banners in a ViewPager2 with a tab-dot indicator, auto-advancing
 * every three seconds. bindItem copies the banner list from MenuManager into the adapter and pads
 * it with a copy of the last page at the front and of the first at the back; the page callback
 * snaps off those copies once scrolling settles. Auto-scroll runs only while attachedToWindow and
 * windowFocused are both true; onShow, onHide and onWindowFocusChanged2 update those flags and
 * start or stop the coroutine. Item clicks go back through onBannerItemClick, which checks pairing
 * and adult auth before sending the click log.
 */
package com.evtavik.smartrc.main.list.block.banner

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.Guideline
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.evtavik.smartrc.R
import com.evtavik.smartrc.auth.adult.AdultIdentityAuth
import com.evtavik.smartrc.databinding.ExplainBinding
import com.evtavik.smartrc.databinding.ViewPagerTabsBinding
import com.evtavik.smartrc.log.MenuNaviActionBodyItem
import com.evtavik.smartrc.log.MenuNaviBuilder
import com.evtavik.smartrc.main.MainBlockFragment
import com.evtavik.smartrc.main.list.BaseViewHolder
import com.evtavik.smartrc.main.list.block.BlockItem
import com.evtavik.smartrc.media.MediaUtils
import com.evtavik.smartrc.menu.MenuManager
import com.evtavik.smartrc.server.npsv5.NPSManager
import com.evtavik.smartrc.server.xpg.RespEuxpEventInfo
import com.evtavik.smartrc.util.AppLog
import com.evtavik.smartrc.util.Utils2
import com.evtavik.smartrc.util.imageloader.ImageInfo
import com.evtavik.smartrc.util.imageloader.ImageLoader
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class BigBannerViewHolder(parent: ViewGroup) : BaseViewHolder<BlockItem>(
    LayoutInflater.from(parent.context).inflate(R.layout.view_bigbanner_view_pager, parent, false)
) {
    private val binding: ViewPagerTabsBinding = DataBindingUtil.bind(itemView)!!
    private val viewPager: ViewPager2 = binding.viewPager
    private val tabIndicator: TabLayout = binding.tabIndicator
    private val tabIndicatorGuideline: Guideline = binding.tabIndicatorGuideline

    /**
     * The adapter reports each click to onBannerItemClick with the padded page position, not the
     * real banner index.
     */
    private val adapter = BannerPagerAdapter(itemView.context, ::onBannerItemClick)
    private var autoScrollJob: Job? = null
    /**
     * Starts false but init sets it to true, so onShow alone can start auto-scroll before any
     * focus callback arrives.
     */
    private var windowFocused: Boolean = false
    private var attachedToWindow: Boolean = false

    private companion object {
        const val TAG = "BigBannerBlockViewHolder"

        // 3초간 정지 후 다음 페이지
        const val AUTO_SCROLL_PERIOD = 3000L
    }

    init {
        // Stable IDs let each padding copy share its real page's ID (see getItemId).
        adapter.setHasStableIds(true)
        viewPager.adapter = adapter
        viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            private var pendingPosition: Int? = null

            // With 3 banners the adapter holds [C, A, B, C, A], so itemCount is 5: position 0
            // queues a jump to 3 (real C), position 4 queues a jump to 1 (real A), and positions 1
            // to 3 select tabs 0 to 2. Position 0 is checked first, so a single unpadded page also
            // takes that branch.
            override fun onPageSelected(position: Int) {
                when(position) {
                    0 -> {
                        // 마지막 페이지에서 첫 페이지로 역방향 이동시 가짜 포지션을 가진 페이지를 넘기기 위함
                        pendingPosition = adapter.itemCount - 2
                    }
                    adapter.itemCount - 1 -> {
                        // 맨 끝 페이지 후에 실제 첫번째 페이지를 붙여놨기 때문에
                        // 그 페이지로 이동할 경우 포지션을 1로 이동한다.
                        pendingPosition = 1
                    }
                    else -> {
                        pendingPosition = null
                        tabIndicator.getTabAt(position-1)?.select()
                    }
                }
            }

            // A drag cancels auto-scroll so the timer does not fight the finger; the jump off a
            // padding page waits for IDLE so it is not made while the page is still moving.
            override fun onPageScrollStateChanged(state: Int) {
                when(state) {
                    ViewPager2.SCROLL_STATE_DRAGGING -> {
                        stopAutoScroll()
                    }
                    ViewPager2.SCROLL_STATE_IDLE -> {
                        // Restarting here resets the three-second wait after every settle, manual
                        // or automatic.
                        if (attachedToWindow && windowFocused) {
                            startAutoScroll()
                        }
                        pendingPosition?.let {
                            // 가짜 포지션이 있다면 실제 포지션으로 이동한다.
                            viewPager.setCurrentItem(it, false)
                        }
                    }
                }
            }
        })

        windowFocused = true
    }

    /**
     * bindItem hides the pager before posting this, so the jump to the saved page is not seen; the
     * page becomes visible again only after the jump.
     */
    private fun restorePosition(pos: Int) {
        viewPager.setCurrentItem(pos, false)
        viewPager.visibility = View.VISIBLE
    }

    private fun onBannerItemClick(position: Int, item: RespEuxpEventInfo.Banners?) {
        // A limited banner without a paired device posts MessageEvent(0) on the EventBus and
        // stops; nothing is logged.
        if(item?.limitedLevelYn =="Y" && !NPSManager.isPaired()){
            org.greenrobot.eventbus.EventBus.getDefault().post(MainBlockFragment.MessageEvent(0))
            return
        }else{
            if(item?.limitedLevelYn =="Y" && !AdultIdentityAuth.hasFirstAdultAuth(itemView.context)){
                // Position and item travel as the extra list so callbackAdultAuth can log the same
                // click after authentication.
                confirmAdultAuth(::callbackAdultAuth, listOf(position, item))
            }else{
                sendBannerClickLog(position, item)
            }
        }
    }

    /**
     * Logs only on successful verification, and only when the extra has at least two entries;
     * entry 0 must be the Int position and entry 1 the banner.
     */
    private fun callbackAdultAuth(identityAuthVerified: Boolean, extra: List<Any>?) {
        if (identityAuthVerified) {
            extra?.takeIf { it.size > 1 }?.run {
                sendBannerClickLog(
                    (get(0) as Int),
                    (get(1) as RespEuxpEventInfo.Banners?)
                )
            }
        }
    }

    private fun sendBannerClickLog(position: Int, item: RespEuxpEventInfo.Banners?) {
        // A null banner sends no log.
        item ?: return

        val pageId = MenuManager.sharedMenuManager.currentPageId

        var config = ""

        // The helper chosen by callTypeCode returns the string kept as config; any other code
        // leaves config empty.
        when (item.callTypeCode) {
            "2" -> {
                // 웹페이지
                config = getMenuTitle(viewPager.context, item.callUrl, item.menuName)
            }
            "501" -> {
                // 메뉴
                config = launchMenu2(item.callUrl)
            }
            "503" -> {
                // 시놉시스
                config = launchSynopsis(
                    epsdId = item.shortcutEpisodeId!!,
                    isRecommend = item.isPackageSynopsis,
                    spId = item.productId,
                    keyId = item.shortcutSeriesId,
                    seeingPath = (if (item.isInMonthly) "monthly" else null),
                    menuPath = item.menuId,
                    menuName = item.menuName
                )
            }
        }

        MenuNaviBuilder()
            .setPageId(pageId)
            .setActionId("click.banner.banner")
            .setActionBody(MenuNaviActionBodyItem().apply {
                // Turns the padded position into "index@realCount": with itemCount 5, count
                // becomes 3, so position 2 gives "2@3" and the trailing copy at 4 gives "1@3". A
                // single page gives "1@1".
                var index = position
                var count = adapter.itemCount
                if (count == 1) index = 1 else count -= 2
                this.position = "${ if (index <= count) index else 1}@$count"
                menu_id = item.menuId
                menu_name = item.menuName
                this.config = config
            })
            .send()
    }

    private fun startAutoScroll() {
        // Cancelling first keeps at most one auto-scroll job per holder.
        stopAutoScroll()
        // The job runs on the main thread, so it can touch the ViewPager and read the flags
        // without locking. Cancelling ends it at its next delay.
        autoScrollJob = GlobalScope.launch(Dispatchers.Main) {
            // 3초간 정지 후 다음 페이지
            delay(AUTO_SCROLL_PERIOD)

            // stopAutoScroll nulls autoScrollJob, so a job still running after it is replaced or
            // stopped leaves the loop on the next check.
            while(autoScrollJob != null) {
                // 매 페이지 이동 전에 Focus를 다시 한번 확인한다.
                if (!windowFocused)
                    break

                if (adapter.itemCount > 1) {
                    // Always steps forward with animation; reaching the trailing copy triggers the
                    // snap back to page 1 in onPageScrollStateChanged.
                    viewPager.setCurrentItem(viewPager.currentItem + 1, true)
                }
                delay(AUTO_SCROLL_PERIOD)
            }
        }
    }

    private fun stopAutoScroll() {
        autoScrollJob?.cancel()
        autoScrollJob = null
    }

    override fun bindItem(item: BlockItem, position: Int, scrollY: Int?, currentPlayPosition: Int) {

        AppLog.debug(TAG, "bind() $position")

        val banners = MenuManager.sharedMenuManager.bigBannerList

        // An empty adapter means first bind, so it starts on position 1, the first real page,
        // skipping the leading copy.
        val oldPosition = if (adapter.getBanners().isEmpty()) 1 else viewPager.currentItem

        adapter.setInMonthly(item.isPaid)
        // The list is a fresh mutable copy, so the padding below does not change MenuManager's
        // list.
        adapter.setBanners(banners?.toMutableList() ?:  ArrayList())
        // getBanners returns the adapter's own list, so the inserts below change what the adapter
        // shows.
        val adapterItems = adapter.getBanners()

        if (adapterItems.size > 1) {
            // 무한 스크롤을 위한 가짜 페이지 (마지막 -> 첫번째, 첫번째 -> 마지막)을 붙여줌
            adapterItems.add(0, adapterItems[adapterItems.size-1])
            adapterItems.add(adapterItems[1])
        }

        adapter.notifyDataSetChanged()

        viewPager.visibility = View.INVISIBLE
        // Posting defers the jump until after the pager has laid out the new data.
        viewPager.post {
            restorePosition(oldPosition)
        }

        AppLog.debug(TAG, "bind() oldPosition:$oldPosition adapter size:${adapter.itemCount}")

        val oldTabPosition = tabIndicator.selectedTabPosition
        tabIndicator.removeAllTabs()
        // One tab per real banner; the padded copies get none.
        banners?.forEach {
            tabIndicator.addTab(tabIndicator.newTab())
        }
        // Tabs are disabled so the indicator only follows the pager and cannot be tapped.
        tabIndicator.touchables?.forEach {
            it.isEnabled = false
        }

        // A previous selection of -1 (no tabs before) is skipped; an out-of-range index yields a
        // null tab and nothing is selected.
        if (oldTabPosition >= 0) {
            tabIndicator.getTabAt(oldTabPosition)?.select()
        }
    }

    fun onDestroy() {
        AppLog.debug(TAG, "destroy()")
        stopAutoScroll()
    }

    /**
     * Gaining focus restarts scrolling only if the holder is attached; losing focus always stops
     * it.
     */
    fun onWindowFocusChanged2(hasFocus: Boolean) {
        AppLog.debug(TAG, "onWindowFocusChanged() $hasFocus")
        windowFocused = hasFocus
        if (hasFocus) {
            if (attachedToWindow) {
                startAutoScroll()
            }
        } else {
            stopAutoScroll()
        }
    }

    override fun onShow() {
        AppLog.debug(TAG, "onViewAttachedToWindow()")
        attachedToWindow = true
        if (windowFocused) {
            startAutoScroll()
        }
    }

    override fun onHide() {
        AppLog.debug(TAG, "onViewDetachedFromWindow()")
        attachedToWindow = false
        stopAutoScroll()
    }

    private class BannerPagerAdapter(private val context: Context, private val itemClickCallback: (Int, RespEuxpEventInfo.Banners?)->Unit) : RecyclerView.Adapter<BannerItemViewHolder>() {

        companion object

        /**
         * Passed to each item holder when it is created, so a later setInMonthly does not reach
         * existing holders.
         */
        private var inMonthly: Boolean = false
        private var banners: MutableList<RespEuxpEventInfo.Banners> = ArrayList()

        fun getBanners() : MutableList<RespEuxpEventInfo.Banners> = banners

        @JvmName("applyInMonthly")
        fun setInMonthly(inMonthly: Boolean) {
            this.inMonthly = inMonthly
        }

        fun setBanners(banners: MutableList<RespEuxpEventInfo.Banners>) {
            this.banners = banners
        }

        override fun getItemCount(): Int = banners.size

        /**
         * With 5 items: positions 0 and 3 give 2, positions 1 and 4 give 1, and position 2 gives
         * 300. An unpadded single page gives 100.
         */
        override fun getItemId(position: Int): Long {
            // 무한 루프 스크롤을 위해 가짜 페이지는 대응하는 실제 페이지와 같은 ID 값을 가진다.
            // (실제 첫번째 페이지: ID 1, 실제 마지막 페이지: ID 2)
            if (banners.size > 1) {
                if (position == 0 || position == banners.lastIndex - 1) {
                    return 2L
                } else if (position == banners.lastIndex || position == 1) {
                    return 1L
                }
            }
            return (position + 1) * 100L
        }

        /**
         * Using the orientation as the view type keeps holders made in one orientation from being
         * reused in the other.
         */
        override fun getItemViewType(position: Int): Int {
            // 화면 회전 시 ViewHolder를 분리하기 위함.
            return MediaUtils.getOrientation(context as? Activity)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BannerItemViewHolder {
            return BannerItemViewHolder(parent, inMonthly, itemClickCallback)
        }

        override fun onBindViewHolder(holder: BannerItemViewHolder, position: Int) {
            holder.bind(position, banners.size, banners[position])
        }

    }

    private class BannerItemViewHolder(parent: ViewGroup, private val inMonthly: Boolean, private val clickCallback: ((position: Int, item: RespEuxpEventInfo.Banners?)->Unit)) : RecyclerView.ViewHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.view_big_banner_item, parent, false)
    ) {

        private val binding: ExplainBinding = DataBindingUtil.bind(itemView)!!
        private val ivImage = binding.ivImage
        private val ivLogo = binding.ivLogo
        private val tvExplain1 = binding.tvExplain1
        private val tvExplain2 = binding.tvExplain2
        private val tvExplain3 = binding.tvExplain3
        private val vImage = binding.vImage

        fun bind(position: Int, pageCount: Int, item: RespEuxpEventInfo.Banners?) {
            item ?: return

            // 배너이미지 size: 태블릿 1080, 그 외 750
            val bannerUrl =
                if (Utils2.isTablet2()) item.widthFocusOffImg
                else item.bannerOffImg
            ImageLoader.loadImage(
                ImageInfo.Builder(ivImage, bannerUrl)
                    .sizeSpec(if (Utils2.isTablet2()) "1080_0" else "750_0")
                    .build()
            )

            // Undoes the padding for the accessibility text: with pageCount 5, realCount is 3;
            // position 0 reads as 3, position 4 as 1, and others as themselves; an unpadded page
            // reads as 1 of 1.
            val realCount = if (pageCount > 1) pageCount - 2 else pageCount
            val realIndex = when {
                pageCount <= 1 -> 1
                position == 0 -> realCount
                position > realCount -> 1
                else -> position
            }
            vImage.contentDescription = String.format(
                Utils2.getStringResource(R.string.big_banner_viewpager_talkback),
                realCount, realIndex) + "\n" +
                    item.menuName + "\n" +
                    item.explain1.orEmpty() + "\n" +
                    item.explain2.orEmpty() + "\n" +
                    item.explain3.orEmpty()

            // 로고 이미지 로딩
            if(item.logoImg.isNullOrBlank()) {
                // Visibility is set in both branches because reused holders may keep a previous
                // banner's state; the same applies to the three explain lines below.
                ivLogo.visibility = View.GONE
            } else {
                ivLogo.visibility = View.VISIBLE
                ImageLoader.loadImage(
                    ImageInfo.Builder(ivLogo, item.logoImg)
                        .sizeSpec("0_0_A20")
                        .build()
                )
            }

            if(item.explain1.isNullOrBlank()) {
                tvExplain1.visibility = View.GONE
            } else {
                tvExplain1.visibility = View.VISIBLE
                tvExplain1.text = item.explain1
                tvExplain1.setTextColor(item.explain1TextColor)
            }

            if(item.explain2.isNullOrBlank()) {
                tvExplain2.visibility = View.GONE
            } else {
                tvExplain2.visibility = View.VISIBLE
                tvExplain2.text = item.explain2
                tvExplain2.setTextColor(item.explain2TextColor)
            }

            if(item.explain3.isNullOrBlank()) {
                tvExplain3.visibility = View.GONE
            } else {
                tvExplain3.visibility = View.VISIBLE
                tvExplain3.text = item.explain3
                tvExplain3.setTextColor(item.explain3TextColor)
            }

            // The click reports the position captured at bind time, which may be a padding copy's
            // position.
            vImage.setOnClickListener {
                clickCallback(position, item)
            }
        }
    }
}
