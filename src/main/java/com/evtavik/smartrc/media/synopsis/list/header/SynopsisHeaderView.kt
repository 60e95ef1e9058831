/*
 * Renders the header of a synopsis screen as a RelativeLayout whose child views come from a
 * data-bound layout inflated in either constructor. Assigning euxpData drives the main path:
 * bindContent fills title, ratings, age level, prize and channel meta, updatePromotionEvent2 shows
 * event and sales comments, updatePersonList fills the people RecyclerView, and updateSynopsisText
 * sets the text and decides whether the expand toggle shows. Most other public properties apply
 * their value to views inside their setters, and several check closedOrOksusuPossession or
 * isPackage at assignment time, so those flags should be set before the values they gate. User
 * actions either go out through UiEventListener or are handled here, with clicks logged through
 * MenuNaviBuilder and PlaybackLogger and the promotion popup kept in
 * MediaFragment.sharedPopupWindow.
 */
package com.evtavik.smartrc.media.synopsis.list.header

import com.evtavik.smartrc.util.ViewCasts.ViewCaster.asImageView
import com.evtavik.smartrc.util.ViewCasts.ViewCaster.asTextView
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.PopupWindow
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.databinding.DataBindingUtil
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.evtavik.smartrc.R
import com.evtavik.smartrc.databinding.SynopsisHeaderBinding
import com.evtavik.smartrc.log.MenuNaviActionBodyItem
import com.evtavik.smartrc.log.MenuNaviBuilder
import com.evtavik.smartrc.log.MenuNaviData
import com.evtavik.smartrc.media.MediaFragment
import com.evtavik.smartrc.media.MediaUtils
import com.evtavik.smartrc.media.PrizeHistoryDialog
import com.evtavik.smartrc.media.Product
import com.evtavik.smartrc.media.UpdateParams
import com.evtavik.smartrc.media.buildPriceLabel
import com.evtavik.smartrc.media.statistic.PlaybackLogger
import com.evtavik.smartrc.media.synopsis.list.header.comment.SynopsisCommentSelector
import com.evtavik.smartrc.menu.MenuManager
import com.evtavik.smartrc.server.npsv5.NPSManager
import com.evtavik.smartrc.server.xpg.RespEuxpSynopsis
import com.evtavik.smartrc.util.AppLog
import com.evtavik.smartrc.util.Utils2
import com.evtavik.smartrc.util.ViewCasts
import com.evtavik.smartrc.util.imageloader.ImageInfo
import com.evtavik.smartrc.util.imageloader.ImageLoader
import kotlin.math.roundToInt
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class SynopsisHeaderView : RelativeLayout {

    /**
     * Assigned in each constructor body, which runs after the property initializers; properties
     * declared with initial values write their backing fields directly and do not call their
     * setters, so those setters never touch binding before it exists.
     */
    private val binding: SynopsisHeaderBinding

    /**
     * Shared with peopleRecyclerView; updatePersonList clears and refills it and then calls
     * notifyDataSetChanged.
     */
    private val adapter: SynopsisPersonAdapter

    /**
     * Rebinds only when the new value is non-null, not equal to the current one, and has content;
     * a null or content-less value is still stored but leaves the views showing the previous data.
     */
    var euxpData: RespEuxpSynopsis? = null
        set(value) {
            if (value != field &&
                value != null
            ) {
                val content = value.content
                if (content != null) {
                    // bindContent reads closedOrOksusuPossession and isPackage for the recommend
                    // button and flag, and the two update calls below read isPackage, so both
                    // flags should be set before this property.
                    bindContent(value)
                    updatePromotionEvent2(value)

                    updatePersonList(content)

                    updateSynopsisText(content)
                }
            }
            field = value
        }

    /**
     * Returns 0 until the TextView has been laid out, because lineCount comes from its Layout.
     */
    val synopsisTextLines: Int
        get() = binding.tvSynopsis.asTextView().lineCount

    /**
     * Records at ACTION_DOWN whether a shared popup was already open, so the following ACTION_UP
     * on the promotion icon does not open another one on the same tap.
     */
    private var popupShowing = false

    /**
     * Loaded once from resources; the unselected-tab handler uses it to restyle tab labels.
     */
    private val typeface = ResourcesCompat.getFont(context, R.font.sk_btv_medium)

    /**
     * While closedOrOksusuPossession is true the value is forced to false and the star image is
     * left untouched; otherwise the focused or normal star drawable follows the value.
     */
    var favorite = false
        set(value) {
            if (closedOrOksusuPossession) {
                field = false
                return
            }
            binding.favoriteImage.setBackgroundResource(if (value) R.drawable.ic_synop_star_foc_t else R.drawable.ic_synop_star_nor_t)
            field = value
        }

    /**
     * Ignored entirely while closedOrOksusuPossession is true, keeping the previous field and
     * button state. Null or blank hides btnPurchase; anything else shows it with the text.
     */
    var purchaseButtonText: String? = null
        set(value) {
            if (closedOrOksusuPossession) {
                return
            }
            if (value.isNullOrBlank()) {
                binding.btnPurchase.visibility = View.GONE
            } else {
                binding.btnPurchase.visibility = View.VISIBLE
                binding.tvPurchase.asTextView().text = value
            }
            field = value
        }

    /**
     * Unlike purchaseButtonText this is not gated by closedOrOksusuPossession; null or blank hides
     * the price view.
     */
    var purchaseButtonPriceText: String? = null
        set(value) {
            binding.tvPurchasePrice.apply {
                if (value.isNullOrBlank()) {
                    visibility = View.GONE
                } else {
                    visibility = View.VISIBLE
                    asTextView().text = value
                }
            }
            field = value
        }

    /**
     * Shown only when non-blank; updateProduct reads this back right after setting it to decide
     * whether promotionPPMDescription is set.
     */
    var ppmProductName: String? = null
        set(value) {
            binding.tvPpmName.apply {
                if (value.isNullOrBlank()) {
                    visibility = View.GONE
                } else {
                    visibility = View.VISIBLE
                    asTextView().text = value
                }
            }
            field = value
        }

    /**
     * The description view, its container and the two dividers around the action buttons appear
     * and disappear together, so a blank value removes the whole block.
     */
    var productDescriptionText: String? = null
        set(value) {
            binding.tvProductDescription.apply {
                if (value.isNullOrBlank()) {
                    visibility = View.GONE
                    binding.productDescriptionContainer.visibility = View.GONE
                    binding.divBelowActionButtons.visibility = View.GONE
                    binding.divAboveButton.visibility = View.GONE
                } else {
                    visibility = View.VISIBLE
                    asTextView().text = value
                    binding.productDescriptionContainer.visibility = View.VISIBLE
                    binding.divBelowActionButtons.visibility = View.VISIBLE
                    binding.divAboveButton.visibility = View.VISIBLE
                }
            }
            field = value
        }

    /**
     * Null or blank hides the view; otherwise the text is set before it is made visible.
     */
    var omniPackDescriptionText: String? = null
        set(value) {
            binding.tvOmniPackDescription.apply {
                if(value.isNullOrBlank()) {
                    visibility = View.GONE
                }else{
                    asTextView().text = value
                    visibility = View.VISIBLE
                }
            }
            field = value
        }

    /**
     * Stores the field first, then applies the line limit through setSynopsisExpanded and swaps
     * the arrow icon and its accessibility description; onClickSynopsisExpandToggle flips it.
     */
    var synopsisExpandedByUser = false
        set(value) {
            field = value
            setSynopsisExpanded(value)
            if (value) {
                binding.btnToggleExpand.asImageView().setImageResource(R.drawable.ic_arrow_up_g)
                binding.btnToggleExpand.contentDescription = "내용 접기"
            } else {
                binding.btnToggleExpand.asImageView().setImageResource(R.drawable.ic_arrow_down_g)
                binding.btnToggleExpand.contentDescription = "내용 펼치기"
            }
        }

    /**
     * Sets the toggle's visibility directly; updateSynopsisText can later overwrite that
     * visibility after layout without updating this field, so the two can differ.
     */
    var synopsisExpandButtonVisibility: Int = View.VISIBLE
        set(value) {
            binding.btnToggleExpand.visibility = value
            field = value
        }

    /**
     * closedOrOksusuPossession and isPackage change the same container without going through this
     * property, so the stored field may not match what the view shows.
     */
    var actionButtonsVisibility = View.VISIBLE
        set(value) {
            binding.actionButtonsContainer.visibility = value
            field = value
        }

    /**
     * Three states: true shows the liked image and label, false the disliked ones, null the
     * neutral prompt. While closedOrOksusuPossession is true the field is reset to null and the
     * views are left unchanged.
     */
    var userChoiceGood: Boolean? = null
        set(value) {
            if (closedOrOksusuPossession) {
                field = null
                return
            }
            if (value == true) {
                binding.ratingImage.setBackgroundResource(R.drawable.ic_synop_rating_foc_t)
                binding.tvRating.asTextView().text = "좋아요"
            } else if (value == false) {
                binding.ratingImage.setBackgroundResource(R.drawable.ic_synop_rating_down_foc_t)
                binding.tvRating.asTextView().text = "별로예요"
            } else if (value == null) {
                binding.ratingImage.setBackgroundResource(R.drawable.ic_synop_rating_nor_t)
                binding.tvRating.asTextView().text = "평가하기"
            }
            field = value
        }

    /**
     * Zero hides the score, icon and percent sign; any other value is rounded to the nearest
     * integer, so 72.6 displays as "73". bindContent sets it from the first btvScore entry, or 0
     * when there is none.
     */
    var btvRate = 0.0f
        set(value) {
            if (value == 0f) {
                binding.tvBtvRate.visibility = View.GONE
                binding.btvRateIcon.visibility = View.GONE
                binding.tvBtvRatePercent.visibility = View.GONE
            } else {
                val content = value.roundToInt().toString()
                binding.apply {
                    tvBtvRate.asTextView().text = content
                    tvBtvRate.visibility = View.VISIBLE
                    btvRateIcon.visibility = View.VISIBLE
                    tvBtvRatePercent.visibility = View.VISIBLE
                }
            }
            field = value
        }

    /**
     * Receives the clicks this view does not handle itself; when null, those clicks are only
     * logged.
     */
    var uiEventListener: UiEventListener? = null

    /**
     * Gets every tab event after the header has restyled the tab label.
     */
    var tabSelectedListener: TabLayout.OnTabSelectedListener? = null

    /**
     * Each pair gives the label in first and an arbitrary tag in second, which is stored on the
     * TabLayout tab. Zero entries hide all tab UI, one entry shows only the plain tvSingleTab
     * label and adds no TabLayout tabs, and two or more rebuild the TabLayout.
     */
    var tabs: List<Pair<String, *>>? = null
        set(value) {
            // Existing tabs are removed first so repeated assignments do not accumulate tabs.
            binding.tabLayout.removeAllTabs()
            when (value?.size ?: 0) {
                0 -> {
                    binding.tabLayout.visibility = View.GONE
                    binding.tabBottomDivider.visibility = View.GONE
                    binding.tvSingleTab.visibility = View.GONE
                }
                1 -> {
                    binding.tabLayout.visibility = View.GONE
                    binding.tabBottomDivider.visibility = View.GONE
                    binding.tvSingleTab.visibility = View.VISIBLE
                    binding.tvSingleTab.asTextView().text = value!![0].first
                }
                else -> {
                    binding.tabLayout.visibility = View.VISIBLE
                    binding.tabBottomDivider.visibility = View.VISIBLE
                    binding.tvSingleTab.visibility = View.GONE
                    val currentTabs = value!!
                    for (t in currentTabs) {
                        val text = t.first
                        // TabLayout selects the first tab added to an empty layout, so the
                        // selection listener fires for it and forwards to tabSelectedListener; set
                        // that listener before assigning tabs if it must see the initial
                        // selection.
                        binding.tabLayout.newTab().apply {
                            setCustomView(R.layout.view_my_tab_header_item)
                            (customView as TextView).text = text
                            tag = t.second
                            binding.tabLayout.addTab(this)
                        }
                    }
                }
            }
            field = value
        }

    /**
     * Only the true case changes views: it hides the second meta line, the normal and tab
     * containers, the action buttons, the people label and the recommend flag, and re-anchors
     * bottomContainer below subMetaContainer. Setting false afterwards restores none of them.
     */
    var isPackage = false
        set(value) {
            field = value
            if (value) {
                binding.subMetaSecondLine.visibility = View.GONE
                binding.actionButtonContainerDummy?.visibility = View.GONE
                binding.normalContainer.visibility = View.GONE
                binding.tabContainer.visibility = View.GONE
                binding.actionButtonsContainer.visibility = View.GONE
                binding.tvPeopleAndSynopsis.visibility = View.GONE
                binding.recommendFlag.visibility = View.GONE
                (binding.bottomContainer.layoutParams as? ConstraintLayout.LayoutParams)?.apply {
                    topToBottom = binding.subMetaContainer.id
                }
            }
        }

    /**
     * Refills the people list from scratch: it clears the adapter, hides both the label and the
     * list for cancelled broadcasts or an empty people list, and otherwise adds one PersonItem per
     * person.
     */
    private fun updatePersonList(content: RespEuxpSynopsis.Content) {
        adapter.clearItems()
        if (content.isBroadcastCanceled) {
            binding.tvPeopleAndSynopsis.visibility = View.GONE
            binding.peopleRecyclerView.visibility = View.GONE
        } else {
            binding.tvPeopleAndSynopsis.visibility = View.VISIBLE
            binding.peopleRecyclerView.visibility = View.VISIBLE
            val people = content.people
            if (people.isNullOrEmpty()) {
                binding.tvPeopleAndSynopsis.visibility = View.GONE
                binding.peopleRecyclerView.visibility = View.GONE
            } else {
                // For packages the label stays hidden while the list itself is still shown.
                if(!isPackage) binding.tvPeopleAndSynopsis.visibility = View.VISIBLE
                binding.peopleRecyclerView.visibility = View.VISIBLE
                binding.peopleRecyclerView.removeAllViews()
                for (person in people) {
                    // A missing episodeId becomes an empty string, so every item carries a
                    // non-null id.
                    val item = PersonItem(content.episodeId ?: "", person)
                    adapter.addItem(item)
                }
                binding.peopleRecyclerView.scrollToPosition(0)
            }
        }
        // Runs on every path, the hidden ones included, so the recycler drops previously shown
        // people after the clear.
        adapter.notifyDataSetChanged()
    }

    /**
     * Pair of texts shown in the popup, first as the PPM name and second as the date. While
     * closedOrOksusuPossession is true the value is still stored, but the icon stays hidden and no
     * popup opens.
     */
    var promotionPPMDescription: Pair<String, String>? = null
        set(value) {
            if (closedOrOksusuPossession) {
                field = value
                binding.promotionPpmIcon.visibility = View.GONE
                return
            }
            AppLog.debug(TAG, "promotionPPMDescription() $value")
            field = value
            binding.promotionPpmIcon.visibility = if (value != null) View.VISIBLE else View.GONE
            if (value != null) {
                // The popup opens 300 ms later and the dismissal below fires 3300 ms after
                // assignment, leaving it visible for about three seconds.
                showPromotionPopup(binding.promotionPpmIcon, delayMs = 300L)

                // schedule to dismiss the popup
                val delay = 3000L + 300L
                // dismissPopupIfShowing closes whatever popup is in the shared slot at that
                // moment, even one opened by another view.
                postDelayed({ dismissPopupIfShowing() }, delay)
            }
        }

    /**
     * Both constructors do the same setup; the one-argument form serves creation from code and the
     * two-argument form serves XML inflation.
     */
    constructor(context: Context) : super(context) {
        // Inflates view_synopsis_header, attaches it to this layout, and then hands this view to
        // the binding through setHeader.
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.view_synopsis_header, this, true)
        binding.setHeader(this)
        val adapter = SynopsisPersonAdapter()
        binding.peopleRecyclerView.adapter = adapter
        // People items are spaced 20 dp apart on tablets and 10 dp otherwise, applied as a left
        // offset on every item after the first.
        binding.peopleRecyclerView.addItemDecoration(MarginItemDecoration(margin = Utils2.dp(if (Utils2.isTablet2()) 20.0f else 10.0f)))
        this.adapter = adapter

        // Selected tab labels turn bold in c_f46534 and unselected ones normal in c_888888 before
        // each event is forwarded to tabSelectedListener.
        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {

            override fun onTabSelected(tab: TabLayout.Tab?) {
                AppLog.debug(TAG, "onTabSelected() ${tab?.tag}")
                val textView = tab?.customView
                (textView as? TextView)?.apply {
                    // Inside apply the receiver is the TextView, so typeface here resolves to the
                    // label's own current typeface, not the header's font field; the unselected
                    // handler names the header field explicitly.
                    setTypeface(typeface, Typeface.BOLD)
                    setTextColor(ContextCompat.getColor(this@SynopsisHeaderView.context, R.color.c_f46534))
                }
                tabSelectedListener?.onTabSelected(tab)
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                val textView = tab?.customView
                (textView as? TextView)?.apply {
                    setTypeface(this@SynopsisHeaderView.typeface, Typeface.NORMAL)
                    setTextColor(ContextCompat.getColor(this@SynopsisHeaderView.context, R.color.c_888888))
                }
                tabSelectedListener?.onTabUnselected(tab)
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {
                tabSelectedListener?.onTabReselected(tab)
            }
        })

        // Returning true consumes every touch, so the icon gets no ordinary click and the popup
        // depends only on the DOWN/UP pair; a tap that starts while a shared popup exists does not
        // open a new one.
        binding.promotionPpmIcon.setOnTouchListener { v, event ->
            AppLog.debug(TAG, "onTouch() : ${event.action}")
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    popupShowing = MediaFragment.sharedPopupWindow != null
                }
                MotionEvent.ACTION_UP -> {
                    if (!popupShowing) {
                        showPromotionPopup(v)
                    }
                    popupShowing = false
                }
            }
            true
        }
        // btnWatchInBtv is forced visible at creation, whatever the layout's default is.
        binding.btnWatchInBtv.visibility = View.VISIBLE
    }

    /**
     * Repeats the one-argument constructor's setup line for line, so any change to either
     * constructor has to be made in both.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.view_synopsis_header, this, true)
        binding.setHeader(this)

        val adapter = SynopsisPersonAdapter()
        binding.peopleRecyclerView.adapter = adapter
        binding.peopleRecyclerView.addItemDecoration(
            MarginItemDecoration(margin = Utils2.dp(if (Utils2.isTablet2()) 20.0f else 10.0f))
        )
        this.adapter = adapter

        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {

            override fun onTabSelected(tab: TabLayout.Tab?) {
                AppLog.debug(TAG, "onTabSelected() ${tab?.tag}")
                val textView = tab?.customView
                (textView as? TextView)?.apply {
                    setTypeface(typeface, Typeface.BOLD)
                    setTextColor(ContextCompat.getColor(this@SynopsisHeaderView.context, R.color.c_f46534))
                }
                tabSelectedListener?.onTabSelected(tab)
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                val textView = tab?.customView
                (textView as? TextView)?.apply {
                    setTypeface(this@SynopsisHeaderView.typeface, Typeface.NORMAL)
                    setTextColor(ContextCompat.getColor(this@SynopsisHeaderView.context, R.color.c_888888))
                }
                tabSelectedListener?.onTabUnselected(tab)
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {
                tabSelectedListener?.onTabReselected(tab)
            }
        })

        binding.promotionPpmIcon.setOnTouchListener { v, event ->
            AppLog.debug(TAG, "onTouch() : ${event.action}")
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    popupShowing = MediaFragment.sharedPopupWindow != null
                }
                MotionEvent.ACTION_UP -> {
                    if (!popupShowing) {
                        showPromotionPopup(v)
                    }
                    popupShowing = false
                }
            }
            true
        }
        binding.btnWatchInBtv.visibility = View.VISIBLE
    }

    /**
     * True hides the action buttons, as INVISIBLE on tablets so they keep their space and GONE on
     * phones, and hides the recommend flag; false shows the buttons but does not bring the flag
     * back. favorite, purchaseButtonText, userChoiceGood, promotionPPMDescription, bindContent and
     * updateProduct read it when they run, so set it before them.
     */
    var closedOrOksusuPossession = false
        set(value) {
            binding.actionButtonsContainer.visibility = if(value){
                // The recommend flag is hidden as a side effect inside the expression that
                // computes the container's visibility.
                binding.recommendFlag.visibility = View.GONE
                if(Utils2.isTablet2()) View.INVISIBLE else View.GONE
            }else{
                View.VISIBLE
            }
            field = value
        }

    /**
     * Only GONE also disables the row and hides the arrow; other values change visibility alone,
     * so code that shows it again must enable it and show the arrow itself, as updateProduct does.
     */
    var playOptionVisibility: Int
        get() = binding.playOption.visibility
        set(value) {
            binding.playOption.visibility = value
            if(value == View.GONE){
                binding.playOption.isEnabled = false
                binding.downArrow.visibility = View.GONE
            }
        }

    var tabContainerVisibility: Int
        get() = binding.tabContainer.visibility
        set(value) {
            binding.tabContainer.visibility = value
        }

    var tipVisibility: Int
        get() = binding.tip.visibility
        set(value) {
            binding.tip.visibility = value
        }

    /**
     * Fills the meta views from synopsis.content, which must be non-null; the euxpData setter
     * checks this before calling. Optional fields reset their views to GONE first, so data from a
     * previous synopsis does not linger.
     */
    private fun bindContent(synopsis: RespEuxpSynopsis) {
        val content = synopsis.content!!
        binding.tvTitle.asTextView().text = content.displayTitle

        // Uses likeRate of the first btvScore entry; a missing or empty list gives 0, which the
        // btvRate setter treats as hidden.
        btvRate = content.siteReview?.btvScore?.takeIf { it.isNotEmpty() }?.get(0)?.likeRate ?: 0.0f

        // averagePoint is shown out of five, so 4.2 becomes "4.2/5"; for the talkback text the
        // label is split on "/" and only the score part goes into the string resource.
        val watchRate = content.siteReview?.findWatcha()?.let { "${it.averagePoint}/5" }
        if (watchRate != null) {
            binding.watchaRateIcon.visibility = View.VISIBLE
            binding.tvWatchaRate.visibility = View.VISIBLE
            binding.tvWatchaRate.asTextView().text = watchRate

            watchRate.split("/").apply {
                if (size == 2)
                    binding.tvWatchaRate.contentDescription = context.getString(R.string.talkback_watcha_rate, this[0])
            }
        } else {
            binding.watchaRateIcon.visibility = View.GONE
            binding.tvWatchaRate.visibility = View.GONE
        }


        // Titles show the open year; other content shows the broadcast date instead.
        binding.tvOpen.visibility = View.GONE
        if (content.isTitle()) {
            content.openYear?.let {
                binding.tvOpen.visibility = View.VISIBLE
                binding.tvOpen.asTextView().text = it
                binding.tvOpen.contentDescription = context.getString(R.string.talkback_movie_open, it)
            }
        } else {
            content.displayBroadcastDate?.let {
                binding.tvOpen.visibility = View.VISIBLE
                binding.tvOpen.asTextView().text = it

                // A date with exactly three dot-separated parts passes each part to the talkback
                // string; any other shape keeps the visible text but leaves the accessibility
                // description as it was.
                it.split(".").apply {
                    if (size == 3) {
                        val firstData: String = this[0]
                        val secondData: String = this[1]
                        val thirdData: String = this[2]

                        binding.tvOpen.contentDescription =
                            context.getString(R.string.talkback_season_open, firstData, secondData, thirdData)
                    }
                }
            }
        }
        // Levels 0, 7, 12, 15 and 19 map to their own icons; any other value falls back to the
        // all-ages icon, and the description text below follows the same mapping.
        binding.watchLevel.setBackgroundResource(
            when (content.watchLevel) {
                0 -> {
                    R.drawable.ic_synop_age_all_t
                }
                7 -> {
                    R.drawable.ic_synop_age_7_t
                }
                12 -> {
                    R.drawable.ic_synop_age_12_t
                }
                15 -> {
                    R.drawable.ic_synop_age_15_t
                }
                19 -> {
                    R.drawable.ic_synop_age_19_t
                }
                else -> {
                    R.drawable.ic_synop_age_all_t
                }
            }
        )

        binding.watchLevel.visibility = View.VISIBLE
        val watchLevel = when (content.watchLevel) {
            0 -> {
                "전체 연령"
            }
            7 -> {
                "7세 이상"
            }
            12 -> {
                "12세 이상"
            }
            15 -> {
                "15세 이상"
            }
            19 -> {
                "19세 이상"
            }
            else -> {
                "전체 연령"
            }
        }
        binding.watchLevel.contentDescription = "${watchLevel}관람 가능"
        // A non-blank play time is shown with the suffix 분 appended, so "120" becomes "120분"; null
        // or blank hides the view.
        content.playTime?.takeIf { it.isNotBlank() }?.let {
            binding.tvRunningTime.asTextView().text = "${it}분"
            binding.tvRunningTime.visibility = View.VISIBLE
        } ?: run { binding.tvRunningTime.visibility = View.GONE }

        // The second meta line starts hidden and the dummy button row visible; a prize or channel
        // name below flips both. The dummy's binding field is nullable, as data binding makes it
        // for a view missing from some layout configurations.
        binding.subMetaSecondLine.visibility = View.GONE
        binding.actionButtonContainerDummy?.visibility = View.VISIBLE
        binding.prizeIcon.visibility = View.GONE
        binding.tvPrize.visibility = View.GONE
        content.siteReview?.prizeHistory?.takeIf { !it.isNullOrEmpty() }?.let { prizeHistories ->
            val representPrize = prizeHistories.find { it.representYn == "Y" }
            if (representPrize != null) {
                binding.prizeIcon.visibility = View.VISIBLE
                binding.tvPrize.visibility = View.VISIBLE

                val awardName = if (prizeHistories.size > 1) {
                    val awardCount = prizeHistories.size - 1
                    "${representPrize.awardName} 외 ${awardCount}개 수상"
                } else {
                    "${representPrize.awardName} 수상"
                }
                binding.tvPrize.asTextView().text = awardName
                binding.subMetaSecondLine.visibility = View.VISIBLE
                binding.actionButtonContainerDummy?.visibility = View.GONE
            }
        }


        binding.tvChannelName.visibility = View.GONE
        content.broadcastChannelName?.takeIf { it.isNotBlank() }?.let {
            binding.tvChannelName.visibility = View.VISIBLE
            binding.tvChannelName.text = it
            binding.subMetaSecondLine.visibility = View.VISIBLE
            binding.actionButtonContainerDummy?.visibility = View.GONE
        }


        // The recommend button is hidden for pink, adult, blocked, distribution-expired or closed
        // content. Otherwise it is shown, and the recommend flag appears only when paired,
        // recommendation is available, the synopsis is neither free nor a free-movie PPM, and
        // isPackage is false.
        binding.btnRecommend.visibility =
            if (content.isPinkMovie() || content.isAdultMovie() || content.needBlockWithoutNScreenCondition() || content.isDistributionExpired() || closedOrOksusuPossession) {
                binding.recommendFlag.visibility = View.GONE
                View.GONE
            } else {
                binding.recommendFlag.visibility =
                    if (NPSManager.isPaired() && content.isRecommendationAvailable() && !synopsis.isFree() && !synopsis.isFreeMoviePPM() && !isPackage)
                        View.VISIBLE
                    else
                        View.GONE
                View.VISIBLE
            }

        binding.broadcasting.visibility = View.GONE
        binding.broadcastingEnd.visibility = View.GONE
        // Series show exactly one of the on-air and ended badges, chosen by seriesEndYn;
        // non-series content keeps both hidden.
        if (content.isSeries()) {
            binding.broadcasting.visibility = if (content.seriesEndYn == "Y") View.GONE else View.VISIBLE
            binding.broadcastingEnd.visibility = if (content.seriesEndYn == "Y") View.VISIBLE else View.GONE
            binding.broadcasting.contentDescription = "방영중"
            binding.broadcastingEnd.contentDescription = "방영종료"
        }

        // A null language text hides both the subtitle line and the subtitle flag.
        val languageInfoText = synopsis.languageInfoText
        if (languageInfoText != null) {
            binding.tvSubtitle.asTextView().text = languageInfoText
            binding.tvSubtitle.visibility = View.VISIBLE
        } else {
            binding.tvSubtitle.visibility = View.GONE
            binding.subTitleFlag?.visibility = View.GONE
        }
        // The CC icon appears only when isCaptContent is true; onClickClosedCaption checks the
        // same method.
        binding.vCcIcon.visibility = if (synopsis.content?.isCaptContent() == true) View.VISIBLE else View.GONE
    }

    /**
     * Shows up to two blocks chosen by SynopsisCommentSelector: the event comment in llPromotion,
     * as text for method "10" or as a loaded image for method "20", and the sales comment in
     * llSalesComment. Both start hidden, so a synopsis without comments clears the previous ones.
     */
    private fun updatePromotionEvent2(synopsis: RespEuxpSynopsis) {
        AppLog.debug(TAG, "updatePromotionEvent()")

        binding.llPromotion?.visibility = View.GONE
        binding.llSalesComment?.visibility = View.GONE
        val eventDto = SynopsisCommentSelector(synopsis)

        val hasComment = eventDto.hasComment()

        // 이벤트코멘트 노출.
        if (hasComment) {
            binding.llPromotion?.visibility = View.VISIBLE

            val selectComment = eventDto.selectComment()?.eventCommentMethod
            if (selectComment == "10") { // 텍스트

                val selectCommentTitle = eventDto.selectComment()?.eventCommentTitle
                if (selectCommentTitle != null) {
                    binding.ivPromotionImage.visibility = View.GONE
                    binding.rlPromotionTextArea.visibility = View.VISIBLE
                    binding.tvPromotionComment?.asTextView()?.text = selectCommentTitle
                }

            } else if (eventDto.selectComment()?.eventCommentMethod == "20") {

                if (eventDto.selectComment()?.eventCommentImagePath != null) {
                    // 테블릿 체크
                    binding.ivPromotionImage.visibility = View.VISIBLE
                    binding.rlPromotionTextArea.visibility = View.GONE

                    // The image size spec is 1440_300 on tablets and 1065_240 otherwise, passed
                    // unchanged to ImageLoader.
                    val sizeSpec = if (Utils2.isTablet2()) {
                        "1440_300"
                    } else {
                        "1065_240"
                    }

                    eventDto.selectComment()?.eventCommentImagePath?.let {
                        ImageLoader.loadImage(
                            ImageInfo.Builder(binding.ivPromotionImage, it)
                                .sizeSpec(sizeSpec)
                                .build()
                        )
                    }
                }
            }
        }

        // 전문작 코멘트 노출.
        if (eventDto.hasItemText()) {
            // The sales block shows only when the selected item has a non-null salesCommentTitle.
            eventDto.selectItem()?.salesCommentTitle?.let {
                binding.llSalesComment?.visibility = View.VISIBLE
                binding.tvSalesComment?.asTextView()?.text = it
            }
        }
        val lp =
            binding.llSalesComment?.layoutParams as? ViewGroup.MarginLayoutParams

        // The sales block gets a 10 dp top margin when the event block is also present and 23 dp
        // otherwise; the params are assigned back so the new margin takes effect.
        if (eventDto.hasComment() && eventDto.hasItemText()) {
            lp?.topMargin = Utils2.dpToPx(context, 10)
        } else {
            lp?.topMargin = Utils2.dpToPx(context, 23)
        }
        if (lp != null)
            binding.llSalesComment?.layoutParams = lp

        // Set on every bind, replacing the previous handler, so clicks always act on the latest
        // selector.
        binding.llPromotion.setOnClickListener {
            onPromotionEventClick(eventDto, this, it)
        }
    }

    /**
     * Decides the purchase text first: no playItem gives the buy label and hides play options, a
     * playItem with no products hides the button, and otherwise the other-options label shows
     * unless euxpData says purchase is unavailable.
     */
    fun updateProduct(
        playItem: Product?,
        playItems: List<Product>?,
        products: List<Product>?
    ) {
        AppLog.debug(TAG, "updateProduct()")
        if (playItem == null) {
            playOptionVisibility = View.GONE
            purchaseButtonText = "구매하기"
        } else if (products.isNullOrEmpty()) {
            purchaseButtonText = null
        } else {
            // A null euxpData counts as available, because only an explicit false from
            // isPurchaseAvailable removes the label.
            val canMakeAdditionalPurchase = (euxpData?.isPurchaseAvailable() != false)
            purchaseButtonText = if (canMakeAdditionalPurchase) "다른 옵션 구매하기" else null
        }

        // Price text changes only while paired, so unpaired devices keep whatever price text was
        // set before; a null product list hides it.
        if (NPSManager.isPaired()) {
            purchaseButtonPriceText = if (products == null) {
                null
            } else {
                products.buildPriceLabel()
            }
        }

        if (!playItems.isNullOrEmpty()) {
            // More than one play item turns the play option into an enabled selector showing the
            // current item's caption language; a single item hides it.
            if (playItems.size > 1) {
                playOptionVisibility= View.VISIBLE
                binding.playOption.isEnabled = true
                binding.downArrow.visibility = View.VISIBLE
                binding.playOption.visibility = View.VISIBLE
                binding.tvLanguage.visibility = View.VISIBLE
                binding.tvLanguage.asTextView().text = playItem?.getCaptionLanguageName()
            } else {
                playOptionVisibility = View.GONE
                binding.downArrow.visibility = View.GONE
            }

            // Applied only when not closed and a playItem exists: first fills
            // productDescriptionText, second fills ppmProductName, and a non-blank name then sets
            // promotionPPMDescription, which opens the timed popup. An empty playItems list skips
            // this block.
            if (!closedOrOksusuPossession && playItem != null) {
                playItem.getViewingPolicyMessage()?.let { viewingPolicyMessage ->
                    productDescriptionText = viewingPolicyMessage.first
                    ppmProductName = viewingPolicyMessage.second
                    if (!ppmProductName.isNullOrBlank()) {
                        promotionPPMDescription = playItem.getDDayLabel()
                    }
                }
            }
        }
    }

    /**
     * Reuses the disabled play-option row to show the message in tvLanguage and hides the purchase
     * button; a null or blank description hides the description block through
     * productDescriptionText.
     */
    fun displayForUnavailable(displayMessage: String, description: String?) {
        AppLog.debug(TAG, "displayForUnavailable() $displayMessage, $description")
        binding.btnPurchase.visibility = View.GONE
        binding.playOption.visibility = View.VISIBLE
        binding.playOption.isEnabled = false
        binding.tvLanguage.visibility = View.VISIBLE
        binding.tvLanguage.asTextView().text = displayMessage
        binding.downArrow.visibility = View.GONE

        productDescriptionText = description
    }

    /**
     * Sets the synopsis text, then, outside packages and landscape tablets, waits for the next
     * global layout to decide whether the expand toggle is needed; otherwise the toggle keeps its
     * current visibility.
     */
    private fun updateSynopsisText(content: RespEuxpSynopsis.Content) {
        binding.tvSynopsis.asTextView().text = content.displaySynopsis
        if(!isPackage) {
            // landscape tablets do not measure the ellipsis
            if (!Utils2.isTablet2() || !MediaUtils.isLandscape(context as? Activity)) {
                binding.tvSynopsis.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                    override fun onGlobalLayout() {
                        try {
                            // The listener removes itself first, so it runs once per assignment;
                            // any exception is printed and the toggle is left as it was.
                            binding.tvSynopsis.viewTreeObserver.removeOnGlobalLayoutListener(this)
                            binding.tvSynopsis.asTextView().layout?.let {
                                val lines = synopsisTextLines
                                // Looks at the last line: a positive ellipsis count means text was
                                // cut, and more than four lines means the text is longer than the
                                // collapsed height, so 4 lines with no ellipsis hides the toggle
                                // while 5 lines shows it.
                                val ellipsisCount = it.getEllipsisCount(lines - 1)
                                AppLog.debug(TAG, "ellipsisCount:" + ellipsisCount)
                                binding.btnToggleExpand.visibility =
                                    if (ellipsisCount <= 0 && lines <= 4) View.GONE else View.VISIBLE
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                })
            }
        }
    }

    /**
     * The index is checked against the tabs list, not the TabLayout; with one entry the TabLayout
     * holds no tabs, so getTabAt returns null and nothing is selected.
     */
    fun setSelectedTab(index: Int) {
        if (!tabs.isNullOrEmpty() && index >= 0 && index < tabs!!.size) {
            val tab = binding.tabLayout.getTabAt(index)
            tab?.select()
        }
    }

    /**
     * The collapsed height of 4 lines matches the threshold updateSynopsisText uses; expanded
     * removes the limit.
     */
    fun setSynopsisExpanded(isExpanded: Boolean) {
        binding.tvSynopsis.asTextView().maxLines = if (isExpanded) Integer.MAX_VALUE else 4
        binding.tvSynopsis.requestLayout()
    }

    /**
     * Builds a new popup from promotionPPMDescription as it is at call time, so with a delay the
     * text is fixed when the show is scheduled. The popup is stored in
     * MediaFragment.sharedPopupWindow only once it is shown.
     */
    private fun showPromotionPopup(
        anchor: View,
        delayMs: Long? = null
    ) {
        val view =
            LayoutInflater.from(context).inflate(R.layout.popup_window_promotion_ppm, null)
        view.findViewById<TextView>(R.id.ppmName).apply {
            this.text = promotionPPMDescription?.first
        }
        view.findViewById<TextView>(R.id.ppmDate).apply {
            this.text = promotionPPMDescription?.second
        }
        // Tapping the content dismisses whatever popup is in the shared slot, which is this one
        // once it has been shown.
        view.setOnClickListener {
            MediaFragment.sharedPopupWindow?.dismiss()
        }

        val popupWindow = PopupWindow(
                view,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        popupWindow.apply {
            isOutsideTouchable = true
            setOnDismissListener {
                // The slot is cleared in a posted runnable rather than inside the dismiss callback
                // itself.
                this@SynopsisHeaderView.post { MediaFragment.sharedPopupWindow = null }
            }
        }

        val popupWindowShow: () -> Unit = {
            if (Utils2.isTablet2()) {
                // On tablets the popup sits to the right of the anchor, 9 dp past its width, and
                // moves up by half the anchor height plus 19 dp plus one pixel; a 40 px anchor at
                // 1x density gives -20 - 19 - 1 = -40 px.
                val yOffset =
                    -(anchor.height / 2) - Utils2.dpToPx(context, 19) - 1
                popupWindow.showAsDropDown(anchor, anchor.width + Utils2.dpToPx(context, 9), yOffset)
            } else {
                // On phones it moves 39 dp left and 67 dp up from its default place below the
                // anchor's bottom-left corner.
                popupWindow.showAsDropDown(
                    anchor,
                    -Utils2.dpToPx(
                        context,
                        39
                    ),
                    -Utils2.dpToPx(
                        context,
                        67
                    )
                )
            }
            MediaFragment.sharedPopupWindow = popupWindow
        }

        // With a delay the show is posted to this view's queue; without one the popup appears
        // immediately.
        if (delayMs != null) {
            postDelayed({ popupWindowShow() }, delayMs)
        } else
            popupWindowShow()
    }

    /**
     * Works on the shared slot, so it can close a popup another view opened; an absent or hidden
     * popup is left alone.
     */
    private fun dismissPopupIfShowing() {
        MediaFragment.sharedPopupWindow?.apply {
            if (isShowing()) {
                dismiss()
            }
        }
    }

    /**
     * Dispatches on the selected comment's call type: "501" launches a menu link and broadcasts
     * activityDestroy locally, "503" opens another synopsis by broadcast, and "2" launches a link
     * with an empty third argument. Any other type does nothing but is still logged.
     */
    private fun onPromotionEventClick(
        eventDto: SynopsisCommentSelector,
        thisView: SynopsisHeaderView,
        view: View
    ) {
        when (eventDto.selectComment()?.eventCommentCallType) {
            "501" -> {
                MenuManager.sharedMenuManager.launchGnb2(
                    eventDto.selectComment()?.eventCommentCallUrl
                )

                val intent = Intent("activityDestroy")
                LocalBroadcastManager.getInstance(thisView.context)
                    .sendBroadcast(intent)
            }
            "503" -> {
                // 동영상 연결
                val updateParams = UpdateParams()
                // The first path segment of the call URL picks the synopsis type, so "04/x" gives
                // 11 and "10/x" or "20/x" give 1; other prefixes keep UpdateParams' default.
                // Without a call URL nothing is broadcast.
                eventDto.selectComment()?.eventCommentCallUrl?.let { callUrl ->
                    when (callUrl.split("/")[0]) {
                        "10", "20" -> updateParams.synopsisType = 1
                        "04" -> updateParams.synopsisType = 11
                    }
                    eventDto.selectComment()?.eventCommentCallObj?.let {
                        updateParams.keyId = it
                    }
                    val intent = Intent("com.evtavik.smartrc.action.GO_SYNOP").apply {
                        putExtra("GO_SYNOP_EXTRA", updateParams)
                    }
                    LocalBroadcastManager.getInstance(thisView.context).sendBroadcast(intent)
                    // The content start time is cleared only after the broadcast has been sent.
                    MenuNaviData.getInstance().clearContentStartTime()
                }
            }
            "2" -> MenuManager.sharedMenuManager.launchLink2(
                thisView.context,
                eventDto.selectComment()?.eventCommentCallUrl,
                ""
            )
        }

        // The log records config "text" for method "10" and "image" otherwise, and a category by
        // call type, with the call URL as result for type "2" and the call object for the others.
        val builder = MenuNaviBuilder()
            .setPageId("/synopsis")
            .setActionId("click.event_guide.button")
        val item = MenuNaviActionBodyItem().apply {
            config = if (eventDto.selectComment()?.eventCommentMethod == "10") "text" else "image"
            category =
                if (eventDto.selectComment()?.eventCommentCallType == "2") "Browse" else "시놉시스"
            result = if (eventDto.selectComment()?.eventCommentCallType == "2") {
                eventDto.selectComment()?.eventCommentCallUrl
            } else {
                eventDto.selectComment()?.eventCommentCallObj
            }
        }
        PlaybackLogger.applyParams(builder.setActionBody(item), PlaybackLogger.params)
    }

    /**
     * Returns early only when content exists and is not caption content; a null synopsis or
     * content still logs and shows the flag, which is brought to the front and hidden again 3000
     * ms later on the main thread.
     */
    fun onClickClosedCaption() {
        val euxpSynopsis = euxpData
        if (euxpSynopsis?.content?.isCaptContent() == false) return
        val builder = MenuNaviBuilder()
            .setPageId("/synopsis")
            .setActionId("click.closed_caption.button")
            .setActionBody(MenuNaviActionBodyItem())
        PlaybackLogger.applyParams(builder, PlaybackLogger.params)
        binding.subTitleFlag?.visibility = View.VISIBLE
        binding.subTitleFlag?.bringToFront()
        GlobalScope.launch(Dispatchers.Main) {
            delay(3000L)
            binding.subTitleFlag?.visibility = View.GONE
        }
    }

    fun onClickFavorite() {
        AppLog.debug(TAG, "onClickFavorite()")
        uiEventListener?.onFavorite()
    }

    fun onClickPlayOption() {
        AppLog.debug(TAG, "onClickPlayOption()")
        uiEventListener?.onPlayOption()
    }

    fun onClickPrizeHistory() {
        AppLog.debug(TAG, "onClickPrizeHistory()")
        // The prize dialog opens here before the listener is told, so implementers do not open it
        // themselves.
        val dlg = PrizeHistoryDialog(context)
        dlg.setSynopsis(euxpData)
        dlg.show()
        uiEventListener?.onPrizeHistory()
    }

    fun onClickPurchase() {
        AppLog.debug(TAG, "onClickPurchase()")
        uiEventListener?.onPurchase()
    }

    fun onClickRating() {
        AppLog.debug(TAG, "onClickRating()")
        uiEventListener?.onRating()
    }

    fun onClickRecommend() {
        AppLog.debug(TAG, "onClickRecommend()")
        uiEventListener?.onRecommend()
    }

    fun onClickSynopsisExpandToggle() {
        AppLog.debug(TAG, "onClickSynopsisExpandToggle()")
        // Flipping the property applies the line limit and the icon change through its setter
        // before the click is logged.
        synopsisExpandedByUser = !synopsisExpandedByUser
        val builder = MenuNaviBuilder()
            .setPageId("/synopsis")
            .setActionId("click.view.more")
        PlaybackLogger.applyParams(builder, PlaybackLogger.params)
    }

    fun onClickWatchInBtv() {
        AppLog.debug(TAG, "onClickWatchInBtv()")
        uiEventListener?.onWatchInBtv()
    }

    /**
     * Only onWatchInBtv and onPrizeHistory have empty default bodies, so implementers must supply
     * the other five.
     */
    interface UiEventListener {

        fun onWatchInBtv(){}

        fun onPurchase()

        fun onPrizeHistory(){}

        fun onRating()

        fun onRecommend()

        fun onPlayOption()

        fun onFavorite()
    }

    companion object {
        private const val TAG = "SynopsisHeaderView"
    }

    /**
     * Gives every item after the first a left gap of margin pixels, so position 0 sits flush; the
     * position comes from peopleRecyclerView's layout manager, and without a layout manager no
     * offset is set.
     */
    inner class MarginItemDecoration(private val margin: Int) : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            val position = binding.peopleRecyclerView.layoutManager?.getPosition(view)
            if (position != null && position > 0) {
                outRect.left = margin
            }
        }
    }
}
