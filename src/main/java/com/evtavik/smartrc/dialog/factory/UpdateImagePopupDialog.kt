/*
 * Shows a popup that pages through update images in a ViewPager2, with an update button that opens
 * a store listing and finishes the builder's activity. When there is more than one image, the URL
 * list gets a copy of the last image at the front and a copy of the first at the end. Paging past
 * either end lands on a copy, and the page callback then jumps to the matching real image without
 * animation. A java.util.Timer advances the pager every 3 seconds by posting PageAdvanceRunnable
 * to the activity's UI thread. Arrow taps stop the timer and restart it 3 seconds later. Dismissal
 * sets a flag that blocks later restarts and reports closedByUser to the builder's dismiss
 * listener.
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
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.evtavik.smartrc.R
import com.evtavik.smartrc.dialog.builder.DialogBuilder
import com.evtavik.smartrc.dialog.builder.DialogConfig
import com.evtavik.smartrc.intro.IntroActivity
import com.evtavik.smartrc.util.AppLog
import com.evtavik.smartrc.util.imageloader.ImageInfo
import com.evtavik.smartrc.util.imageloader.ImageLoader
import java.util.Timer
import java.util.TimerTask

/**
 * The config is used only when it is a DialogBuilder. Otherwise builder, bannerItem and
 * bannerTexts stay null, and initViews dismisses at once.
 */
class UpdateImagePopupDialog(context: Context?, builder: DialogConfig) :
    BaseDialog(context)  {
    private val context: Context
    private var builder: DialogBuilder? = null

    private var bannerItem: IntroActivity.UpdatePopupData? = null
    /**
     * Image URLs from bannerItem, padded in init when there is more than one; null means there is
     * nothing to show.
     */
    private var bannerTexts: MutableList<String>? = null
    private var hideClose = false
    /**
     * Passed to the dismiss listener. Only the close view sets it to true, so dismissal by the
     * update button or the back key reports false.
     */
    private var closedByUser = false
    /**
     * Adapter index of the last real page selected; it is 1 after padding.
     */
    private var currentPosition = 0
    private var clickListener: View.OnClickListener? = null

    /**
     * Internal so PageAdvanceRunnable can read itemCount. It is assigned only when bannerTexts is
     * non-null.
     */
    internal lateinit var mPagerAdapter: ImageAdapter
    internal var pager: ViewPager2? = null
    private var indicatorContainer: LinearLayout? = null
    private var closeView: View? = null
    private var updateButton: Button? = null
    private var progressBar: ProgressBar? = null
    private var startIndexText: TextView? = null
    private var endIndexText: TextView? = null

    private var leftArrow: ImageView? = null
    private var rightArrow: ImageView? = null
    private var timer: Timer? = null
    /**
     * Once true, startTimer returns at once, so restarts already posted to the main Handler do
     * nothing after dismissal.
     */
    private var dismissed = false

    internal val tag: String = "UpdateImagePopupDialog"

    private val viewClickListener = View.OnClickListener { view: View -> this.onButtonClick(view) }

    init {
        // Must come before setContentView, because Android rejects window features requested after
        // content is added.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.dialog_update_image_popup)
        // A transparent window background means only the layout's own views are drawn.
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // Throws NullPointerException when no context is given.
        this.context = context!!
        this.builder = builder as? DialogBuilder
        bannerItem = (this.builder?.itemData as? IntroActivity.UpdatePopupData)

        // This is the same list object as imageUrls, so the padding below changes that list as
        // well.
        bannerTexts = bannerItem?.imageUrls
        bannerItem?.forceUpdate?.also {
            hideClose = it
        }

        closedByUser = false

        // For [A, B, C] this becomes [C, A, B, C, A]. Inserting the last item shifts the original
        // first item to index 1, and that item is then appended. Index 1 is the first real image.
        bannerTexts?.let {
            if (it.size > 1) {
                it.add(0, it.last())
                it.add(it[1])
                currentPosition = 1
            }
        }

        // Runs from init, before onCreate has installed the dismiss listener.
        initViews()
    }

    /**
     * The close view runs extraListener and then falls through to the shared dismiss at the end.
     * The update button and both arrows return early, so only the close view sets closedByUser.
     */
    private fun onButtonClick(view: View) {
        if (view == closeView) {
            AppLog.info(tag, "click close btn")
            builder?.let {
                it.extraListener?.onAction()
            }
        } else if (view == updateButton) {
            dismiss()
            openStore()
            builder?.let {
                it.activity?.finish()
            }
            return
        } else if (view == leftArrow) {
            // Steps back one page, going from 0 to itemCount - 1. The one-argument setCurrentItem
            // scrolls smoothly.
            pager!!.setCurrentItem(
                (if (pager!!.currentItem == 0) mPagerAdapter.itemCount else pager!!.currentItem) - 1
            )
            cancelTimer()
            // Because startTimer has no initial delay, the restart 3 seconds later moves a page at
            // once.
            Handler(Looper.getMainLooper()).postDelayed({ resumeTimerAfterNext() }, 3000L)
            return
        } else if (view == rightArrow) {
            // Takes the same forward step as PageAdvanceRunnable, going from the last index to 0.
            pager!!.setCurrentItem(
                if (pager!!.currentItem == mPagerAdapter.itemCount - 1) 0 else pager!!.currentItem + 1
            )
            cancelTimer()
            Handler(Looper.getMainLooper()).postDelayed({ resumeTimerAfterPrev() }, 3000L)
            return
        }
        dismiss()
        closedByUser = true
    }

    /**
     * All three resume methods just call startTimer.
     */
    private fun resumeTimer() {
        startTimer()
    }

    private fun resumeTimerAfterNext() {
        startTimer()
    }

    private fun resumeTimerAfterPrev() {
        startTimer()
    }

    /**
     * Installed in onCreate. It marks the dialog dismissed, stops and drops the timer, and reports
     * whether the close view ended the dialog.
     */
    private fun onDialogDismissed(di: DialogInterface) {
        dismissed = true
        timer?.cancel()
        timer = null

        builder?.dismissListener?.onDismissed(closedByUser)
    }

    private fun updateIndicator(position: Int) {
        // A zero-based position 0 shows "01". Callers pass the adapter position minus 1.
        startIndexText?.text = String.format("%02d", position + 1)
        // Multiplies before dividing, with position as the zero-based real index, so the last
        // image reaches 100. With 3 real images (size 5): 33, 66, 100.
        progressBar?.progress = 100 * (position + 1) / (bannerTexts!!.size - 2)
    }

    private fun cancelTimer() {
        timer?.cancel()
    }

    private fun startTimer() {
        AppLog.info(tag, "timerStart()")
        if (dismissed) {
            return
        }
        // Cancelling any running timer first keeps only one timer from this method active.
        this.timer?.cancel()
        // Timer(false) uses a non-daemon thread. Ticks start immediately and repeat every 3000 ms.
        val timer = Timer(false)
        timer.schedule(object : TimerTask() {
            override fun run() {
                builder?.let {
                    it.activity?.let {
                        // The task runs on the timer's thread, so the page change is posted to the
                        // activity's UI thread. Without an activity, nothing moves.
                        it.runOnUiThread(PageAdvanceRunnable(this@UpdateImagePopupDialog))
                    }
                }
            }
        }, 0, 3000L)
        this.timer = timer
    }


    private fun openStore() {
        try {
            val intent = Intent(Intent.ACTION_VIEW)
                intent.data = Uri.parse("market://details?id=com.example.app")

            builder?.let {
                it.activity?.startActivity(intent)
            }
        } catch (exception: Exception) {
            exception.printStackTrace()
        }
    }

    /**
     * A null bannerTexts dismisses the dialog and returns before the adapter, listeners and timer
     * are set up.
     */
    protected fun initViews() {
        if (bannerTexts == null) {
            dismiss()
            return
        }

        pager = findViewById(R.id.vp_banner_popup)
        indicatorContainer = findViewById(R.id.ll_banner_popup_indicator_container)
        progressBar = findViewById(R.id.pb_indicator)
        startIndexText = findViewById(R.id.tv_indicator_start)
        endIndexText = findViewById(R.id.tv_indicator_end)
        leftArrow = findViewById(R.id.iv_left_arrow)
        rightArrow = findViewById(R.id.iv_right_arrow)

//         close view
        closeView = findViewById(R.id.v_close)
        hideClose.takeIf { it }?.let {
            closeView?.visibility = View.GONE
        }

        updateButton = findViewById(R.id.btn_update)
        bannerItem?.let {
            val message = it.buttonMessage
            // Keeps the layout's default button text when buttonMessage is null or empty.
            if (!message.isNullOrEmpty()) {
                updateButton?.text = message
            }
        }

        mPagerAdapter = ImageAdapter(context, bannerTexts!!)
        // Stable ids come from ImageAdapter.getItemId, where each padded copy shares the id of the
        // page it mirrors.
        mPagerAdapter.setHasStableIds(true)
        pager!!.adapter = mPagerAdapter
        if (bannerTexts!!.size > 1) {
            // Starts without animation on index 1, the first real image.
            pager?.setCurrentItem(1, false)
            pager?.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                // Index of the appended copy of the first image; index 0 holds the copy of the
                // last image.
                private val lastPosition: Int = mPagerAdapter.itemCount - 1
                private var wrapToFirst = false
                private var wrapToLast = false

                // While a copy page is selected, any scroll state change jumps without animation
                // to the real page it mirrors. With size 5, index 4 jumps to 1 and index 0 jumps
                // to 3.
                override fun onPageScrollStateChanged(state: Int) {
                    if (wrapToFirst || wrapToLast) {
                        if (wrapToFirst) {
                            pager?.setCurrentItem(1, false)
                        } else if (wrapToLast) {
                            pager?.setCurrentItem(lastPosition - 1, false)
                        }
                    }
                }

                // Copy pages only set a wrap flag. Real pages store the position and update the
                // indicator with the zero-based real index.
                override fun onPageSelected(position: Int) {
                    wrapToFirst = false
                    wrapToLast = false
                    if (position == 0) {
                        wrapToLast = true
                        return
                    }
                    if (position == lastPosition) {
                        wrapToFirst = true
                        return
                    }
                    currentPosition = position
                    updateIndicator(position - 1)
                }
            })
            // ViewPager2's first child is its RecyclerView. The value 2 is View.OVER_SCROLL_NEVER,
            // which removes the edge glow.
            val listAt = (pager?.getChildAt(0) as RecyclerView)
            listAt.overScrollMode = 2
        } else {
            // With one image or none there is no padding and no page callback, and the pager stays
            // at index 0.
            pager?.setCurrentItem(0)
        }

        if (bannerTexts!!.size > 1) {
            indicatorContainer?.visibility = View.VISIBLE
            // BlendModeColorFilter needs API 29, so older versions use the PorterDuff overload.
            // Both tint the progress drawable white.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                progressBar?.progressDrawable?.colorFilter =
                    BlendModeColorFilter(Color.WHITE, BlendMode.SRC_IN)
            } else {
                progressBar?.progressDrawable?.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN)
            }

            startIndexText?.text = String.format("%02d", 1)
            // Shows the real image count, which is the size minus the two copies; 3 images show
            // "03".
            endIndexText?.text = String.format("%02d", bannerTexts!!.size - 2)

            updateIndicator(0)
        } else {
            indicatorContainer?.visibility = View.GONE
        }

        leftArrow?.setOnClickListener(viewClickListener)
        rightArrow?.setOnClickListener(viewClickListener)

        closeView?.setOnClickListener(viewClickListener)
        updateButton?.setOnClickListener(viewClickListener)

        // Consumes every touch on the indicator row, so those touches are not passed on.
        indicatorContainer?.setOnTouchListener { view, event ->
            ignoreTouch(view, event)
        }

        // The first auto-advance comes 3 seconds after setup, then one follows every 3 seconds.
        Handler(Looper.getMainLooper()).postDelayed({ resumeTimer() }, 3000L)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setOnDismissListener { di -> onDialogDismissed(di) }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // When back is disabled, the key is consumed. Otherwise the dialog is dismissed with
            // closedByUser left false, and the key still goes to Dialog's handling.
            if (builder!!.isBackKeyDisabled) {
                return true
            } else {
                dismiss()
            }
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        if (hasFocus && this.isShowing) {
            // Forces a new layout of the decor view each time the showing dialog regains focus.
            window?.decorView?.requestLayout()
        }
    }

    private fun ignoreTouch(view: View?, event: MotionEvent?): Boolean {
        return true
    }

    /**
     * Returns false without calling super, so Dialog's own touch handling, including cancel on
     * outside touch, is skipped.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        return false
    }

    inner class ImageAdapter(mContext: Context, mData: MutableList<String>) : RecyclerView.Adapter<ImageViewHolder>() {
        private val context: Context = mContext
        private val items: MutableList<String> = mData

        private val idStep = 100L
        private val firstItemId = 1L
        private val lastItemId = 2L

        /**
         * Each bind reattaches clickListener and loads items[i] into the holder's ImageView
         * through ImageLoader.
         */
        override fun onBindViewHolder(holder: ImageViewHolder, i: Int) {
            holder.imageView.setOnClickListener(clickListener)
            ImageLoader.loadImage(ImageInfo.Builder(holder.imageView, items[i])
                .sizeSpec("0_0")
                .build()
            )
        }

        override fun onCreateViewHolder(parent: ViewGroup, i: Int): ImageViewHolder {
            return ImageViewHolder(parent)
        }

        override fun getItemCount(): Int {
            return items.size
        }

        /**
         * For [C, A, B, C, A] the ids are 1, 2, 300, 1, 2, so each copy matches its real page.
         * Without padding, the id is (position + 1) * 100.
         */
        override fun getItemId(position: Int): Long {
            return if (items.size > 1) {
                if (position == 0 || position == items.lastIndex - 1) {
                    firstItemId
                } else if (position == items.lastIndex || position == 1) {
                    lastItemId
                } else {
                    (position + 1) * idStep
                }
            } else {
                (position + 1) * idStep
            }
        }
    }

    /**
     * Inflates a new item view from the parent's context without attaching it to the parent.
     */
    inner class ImageViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.view_update_image_popup_item, parent, false)) {
        val imageView: ImageView = itemView.findViewById(R.id.iv_popup_item)
    }
}
