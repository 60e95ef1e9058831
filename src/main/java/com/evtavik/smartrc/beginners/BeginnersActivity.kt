/*
 * Shows a five-page beginner guide in a ViewPager2 and leaves it through back, skip, home or
 * start, each of which sets RESULT_OK and finishes; start also opens PairingActivity. onCreate
 * fixes the allowed orientation, builds the binding and pager through initLayout2, then picks
 * which of three area variants (mobile, T1, T2) is visible. Page selection flows from
 * PageChangeListener into updatePageIndicators, which switches between the skip and final buttons
 * and sets the page label and progress bar width in all three areas. The screen size class is
 * tracked in lastScreenLayout across onResume and onConfigurationChanged, so that a change of size
 * class calls Utils2.resetTabletCache() before Utils2.isTablet2() is read again.
 */
package com.evtavik.smartrc.beginners

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.adapter.FragmentViewHolder
import androidx.viewpager2.widget.ViewPager2
import com.evtavik.smartrc.R
import com.evtavik.smartrc.databinding.BeginnersBinding
import com.evtavik.smartrc.log.MenuNaviActionBodyItem
import com.evtavik.smartrc.log.MenuNaviBuilder
import com.evtavik.smartrc.pairing.PairingActivity
import com.evtavik.smartrc.util.AppLog
import com.evtavik.smartrc.util.Utils2

class BeginnersActivity
    :FragmentActivity()
{
    private val tag: String = "BeginnersActivity"
    // Size bits of the last configuration seen. It is null until
    // applyScreenLayoutAndRefreshIfNeeded2 first runs, so that first run records a baseline
    // instead of reporting a change.
    private var lastScreenLayout: Int? = null

    private lateinit var viewPager: ViewPager2
    private lateinit var pagerAdapter: PageAdapter
    // Replaced each time initLayout2 runs. updatePageIndicators, updateLayoutForOrientation and
    // the click handlers all read views through it, so they need initLayout2 to have run first.
    lateinit var mBinding: BeginnersBinding
    // One instance is kept so that initLayout2 and onDestroy unregister the same callback that was
    // registered.
    private var pageChangeCallback = PageChangeListener()

    // Reorder-to-front and single-top bring an existing PairingActivity forward instead of
    // stacking a new copy of it.
    private fun startPairingActivity() {
        AppLog.debug(tag, "startPairingActivity")
        val pairingIntent = Intent(this, PairingActivity::class.java).apply {
            addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
            addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
        }
        startActivity(pairingIntent)
    }

    // Returns true only when a previous size class was recorded and the new one differs, e.g.
    // SCREENLAYOUT_SIZE_NORMAL followed by SCREENLAYOUT_SIZE_LARGE. The first call, with
    // lastScreenLayout null, returns false. In every case it reapplies the orientation lock and
    // stores the new size class.
    private fun applyScreenLayoutAndRefreshIfNeeded2(config: Configuration): Boolean {
        // Masking keeps only the size bits, so changes in other screenLayout flags, such as long
        // or layout direction, don't count as a change.
        val newScreenLayout = config.screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK
        AppLog.debug(tag, "applyScreenLayoutAndRefreshIfNeeded() screenLayout - old:$lastScreenLayout, new:$newScreenLayout")
        val isResetScreenLayout = (lastScreenLayout ?: -1)
        val needRefresh = (lastScreenLayout != null) &&
                (isResetScreenLayout != newScreenLayout)
        if (needRefresh) {
            val oldIsTablet = lastScreenLayout!!
            val newIsTablet = newScreenLayout
        }
        if (needRefresh) {
            // The reset runs before Utils2.isTablet2() is read below, so the orientation choice is
            // made after it.
            Utils2.resetTabletCache()
        }
        // Tablets may rotate freely; all other devices are locked to portrait.
        requestedOrientation = if (Utils2.isTablet2()) ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
        else ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        lastScreenLayout = newScreenLayout
        return needRefresh
    }

    // Builds or rebuilds the data-binding layout and a fresh PageAdapter. It moves the page
    // callback from the old pager to the new one, so the callback is never left registered on
    // both.
    private fun initLayout2() {
        AppLog.info(tag, "initLayout()")
        // On the first call viewPager has not been assigned yet, so this access throws and is
        // caught here.
        try {
            viewPager.unregisterOnPageChangeCallback(pageChangeCallback)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        mBinding = DataBindingUtil.setContentView(this@BeginnersActivity, R.layout.activity_beginners)

        mBinding.activity = this@BeginnersActivity

        viewPager = mBinding.pager
        pagerAdapter = PageAdapter(this@BeginnersActivity)
        viewPager.adapter = pagerAdapter
        viewPager.registerOnPageChangeCallback(pageChangeCallback)

        viewPager.onFocusChangeListener = View.OnFocusChangeListener { view, isFocused ->
            AppLog.info(tag, "onFocusChange()")
        }
    }

    // Shows exactly one of three areas: T2 in landscape, T1 in portrait on a tablet, and mobile in
    // portrait otherwise. The ?. calls skip any area that the binding holds as null.
    private fun updateLayoutForOrientation(orientation: Int) {
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // Configure the area for landscape mode
            mBinding.rlMobileArea?.visibility = View.GONE
            mBinding.rlT1PortArea?.visibility = View.GONE
            mBinding.rlT2PortArea?.visibility = View.VISIBLE
        } else {
            if (Utils2.isTablet2()) {
                mBinding.rlMobileArea?.visibility = View.GONE
                mBinding.rlT1PortArea?.visibility = View.VISIBLE
                mBinding.rlT2PortArea?.visibility = View.GONE
            } else {
                // Configure the area for portrait mode
                mBinding.rlMobileArea?.visibility = View.VISIBLE
                mBinding.rlT1PortArea?.visibility = View.GONE
                mBinding.rlT2PortArea?.visibility = View.GONE
            }
        }
        val currentItem = viewPager.currentItem
        // 화면 회전시 ViewPager2 인덱스 리로드해 주는 옵션으로 현재 선택 아이템은 유지해 준다.
        viewPager.adapter = null
        viewPager.adapter = pagerAdapter
        // Passing false jumps without a scroll animation, so restoring the page is not shown as
        // paging.
        viewPager.setCurrentItem(currentItem, false)
        (viewPager.adapter as FragmentStateAdapter).notifyDataSetChanged()
    }

    // Only onPageSelected does work; the other two overrides just log and defer to the base class.
    inner class PageChangeListener: ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            AppLog.info(tag, "onPageSelected(): $position")
            super.onPageSelected(position)
            updatePageIndicators(position)
        }

        override fun onPageScrolled(
            position: Int,
            positionOffset: Float,
            positionOffsetPixels: Int
        ) {
            AppLog.info(tag, "onPageScrolled(): $position")
            super.onPageScrolled(position, positionOffset, positionOffsetPixels)
        }

        override fun onPageScrollStateChanged(state: Int) {
            AppLog.info(tag, "onPageScrollStateChanged(): $state")
            super.onPageScrollStateChanged(state)
        }
    }

    // Pages 0 to 3 show the skip buttons, and so does any other number; page 4, the last of
    // PageAdapter's five, swaps them for the button areas. The bar grows by one pageWidth per
    // page: page 2 gives 7.2 * 3 = 21.6 dp on a phone and 12 * 3 = 36 dp on a tablet, converted
    // with Utils2.dipToPx. The label is pageNo + 1 with a leading 0, so page 0 shows "01" and page
    // 4 shows "05".
    @SuppressLint("SetTextI18n")
    fun updatePageIndicators(pageNo: Int) {
        val maxWidth: Float
        var pageWidth = 7.2f
        if (Utils2.isTablet2()) {
            pageWidth = 12f
        }

        AppLog.info(tag, "onFocusChangedFragment() pageNo: $pageNo")
        if (mBinding == null) {
            return
        }
        when (pageNo) {
            0 -> {                mBinding.buttonSkip.visibility = View.VISIBLE
                mBinding.buttonArea.visibility = View.GONE
                mBinding.t1ButtonSkip.visibility = View.VISIBLE
                mBinding.t1ButtonArea.visibility = View.GONE
                mBinding.t2ButtonSkip.visibility = View.VISIBLE
                mBinding.t2ButtonArea.visibility = View.GONE
                maxWidth = pageWidth
            }
            1 -> {                mBinding.buttonSkip.visibility = View.VISIBLE
                mBinding.buttonArea.visibility = View.GONE
                mBinding.t1ButtonSkip.visibility = View.VISIBLE
                mBinding.t1ButtonArea.visibility = View.GONE
                mBinding.t2ButtonSkip.visibility = View.VISIBLE
                mBinding.t2ButtonArea.visibility = View.GONE
                maxWidth = pageWidth * 2
            }
            2 -> {                mBinding.buttonSkip.visibility = View.VISIBLE
                mBinding.buttonArea.visibility = View.GONE
                mBinding.t1ButtonSkip.visibility = View.VISIBLE
                mBinding.t1ButtonArea.visibility = View.GONE
                mBinding.t2ButtonSkip.visibility = View.VISIBLE
                mBinding.t2ButtonArea.visibility = View.GONE
                maxWidth = pageWidth * 3
            }
            3 -> {                mBinding.buttonSkip.visibility = View.VISIBLE
                mBinding.buttonArea.visibility = View.GONE
                mBinding.t1ButtonSkip.visibility = View.VISIBLE
                mBinding.t1ButtonArea.visibility = View.GONE
                mBinding.t2ButtonSkip.visibility = View.VISIBLE
                mBinding.t2ButtonArea.visibility = View.GONE
                maxWidth = pageWidth * 4
            }
            4 -> {
                mBinding.buttonSkip.visibility = View.GONE
                mBinding.buttonArea.visibility = View.VISIBLE
                mBinding.t1ButtonSkip.visibility = View.GONE
                mBinding.t1ButtonArea.visibility = View.VISIBLE
                mBinding.t2ButtonSkip.visibility = View.GONE
                mBinding.t2ButtonArea.visibility = View.VISIBLE
                maxWidth = pageWidth * 5
            }
            else -> {
                // Any position outside 0 to 4 gets the same look as page 0.
                mBinding.buttonSkip.visibility = View.VISIBLE
                mBinding.buttonArea.visibility = View.GONE
                mBinding.t1ButtonSkip.visibility = View.VISIBLE
                mBinding.t1ButtonArea.visibility = View.GONE
                mBinding.t2ButtonSkip.visibility = View.VISIBLE
                mBinding.t2ButtonArea.visibility = View.GONE
                maxWidth = pageWidth
            }
        }

        //portrait page number
        mBinding.tvLeft.text = "0${(pageNo + 1)}"
        // The same label and width go into the phone area and both tablet areas, because any one
        // of them may be the area that is visible.
        mBinding.pageBar.layoutParams.width = Utils2.dipToPx(maxWidth)

        //tablet page numbers
        mBinding.tvT1Left.text = "0${(pageNo + 1)}"
        mBinding.t1PageBar.layoutParams.width = Utils2.dipToPx(maxWidth)
        mBinding.tvT2Left.text = "0${(pageNo + 1)}"
        mBinding.t2PageBar.layoutParams.width = Utils2.dipToPx(maxWidth)

        pagerAdapter.notifyDataSetChanged()
    }

    // Back also reports RESULT_OK, so the caller sees the same result as for skip or home.
    override fun onBackPressed() {
        this.setResult(Activity.RESULT_OK)
        finish()
    }


    // Each click handler sends a "/guide" event that carries the current page label from tvLeft
    // (e.g. "03") before it finishes. Home and start differ only in their category label.
    fun onClickHome(view: View) {
        AppLog.info(tag, "onClickHome()")
        MenuNaviBuilder()
            .setPageId("/guide")
            .setActionId("click.guide.button")
            .setActionBody(MenuNaviActionBodyItem().also {
                it.category = "홈으로 가기"
                it.config = mBinding.tvLeft.text?.toString()
            })
            .send()
        this.setResult(Activity.RESULT_OK)
        finish()
    }

    // Same event as home, but with the skip action id and no category.
    fun onClickSkip(view: View) {
        AppLog.info(tag, "onClickSkip()")
        MenuNaviBuilder()
            .setPageId("/guide")
            .setActionId("click.guide.skip")
            .setActionBody(MenuNaviActionBodyItem().also {
                it.config = mBinding.tvLeft.text?.toString()
            })
            .send()
        this.setResult(Activity.RESULT_OK)
        finish()
    }

    // The only exit that leads on to PairingActivity; the caller still receives RESULT_OK.
    fun onClickStart(view: View) {
        AppLog.info(tag, "onClickStart()")
        MenuNaviBuilder()
            .setPageId("/guide")
            .setActionId("click.guide.button")
            .setActionBody(MenuNaviActionBodyItem().also {
                it.category = "모바일 B tv 시작하기"
                it.config = mBinding.tvLeft.text?.toString()
            })
            .send()
        this.setResult(Activity.RESULT_OK)
        startPairingActivity()
        finish()
    }

    /*
     * CALLBACKS AND HELPERS
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        // The size-class check runs first, so any Utils2.resetTabletCache() happens before
        // updateLayoutForOrientation reads Utils2.isTablet2().
        super.onConfigurationChanged(newConfig)
        AppLog.info(tag, "onConfigurationChanged()")
        // fragment 리로드는 필요 없을것 같음
        val refreshed = applyScreenLayoutAndRefreshIfNeeded2(newConfig)
        // Handle orientation change for views outside of ViewPager.
        updateLayoutForOrientation(newConfig.orientation)
        if (refreshed) {
            return
        }
    }
    // The orientation lock is applied before the layout is built. lastScreenLayout stays null
    // here, so the first onResume only records the size class.
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AppLog.info(tag, "onCreate()")
        MenuNaviBuilder()
            .setPageId("/guide")
            .setActionId("page_show")
            .send()
        requestedOrientation = if (Utils2.isTablet2()) ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
        else ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        initLayout2()

        // Reads this activity's own configuration rather than the system-wide one.
        val initialOrientation = resources.configuration.orientation
        updateLayoutForOrientation(initialOrientation)
    }

    // Detaches the callback from the last pager that initLayout2 built.
    override fun onDestroy() {
        AppLog.info(tag, "onDestroy()")
        if (pageChangeCallback != null) {
            viewPager.unregisterOnPageChangeCallback(pageChangeCallback)
        }
        super.onDestroy()
    }


    // The returned flag is not used. The call records the size class and reapplies the orientation
    // lock, so a size-class change between pauses is caught here too.
    override fun onResume() {
        super.onResume()
        AppLog.info(tag, "onResume()")
        resources?.apply {
            configuration?.apply {
                if(applyScreenLayoutAndRefreshIfNeeded2(this))
                {
                }
            }
        }
    }

    // Serves a fixed five pages, which match the 0 to 4 cases in updatePageIndicators and
    // BeginnersFragment. The remaining overrides only log around the base behaviour.
    private inner class PageAdapter(fm: FragmentActivity) : FragmentStateAdapter(fm) {
        override fun getItemCount(): Int = 5

        override fun createFragment(position: Int): Fragment {
            AppLog.info(tag, "createFragment() position: $position")
            // Each position gets its own BeginnersFragment, which holds that position as its page
            // number.
            return BeginnersFragment(position)
        }


        override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
            AppLog.info(tag, "onAttachedToRecyclerView()")
            super.onAttachedToRecyclerView(recyclerView)
        }

        @SuppressLint("all")
        override fun onBindViewHolder(
            holder: FragmentViewHolder,
            position: Int,
            payloads: MutableList<Any>
        ) {
            AppLog.info(tag, "onBindViewHolder() position: $position")
            super.onBindViewHolder(holder, position, payloads)
            AppLog.info(tag, "onBindViewHolder() viewPager.currentItem: ${viewPager.currentItem}")
        }


        override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
            AppLog.info(tag, "onDetachedFromRecyclerView()")
            super.onDetachedFromRecyclerView(recyclerView)
        }
    }

}
