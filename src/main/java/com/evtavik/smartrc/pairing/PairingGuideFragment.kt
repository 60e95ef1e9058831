/*
 * A five-page swipeable guide for connecting a set-top box. Each page shows an image plus step
 * texts picked by the tablet check and the screen orientation. Five indicator views and a "0N"
 * label follow the current page, and every page selection sends a navigation log with that page's
 * path. On a configuration change the fragment detaches and reattaches itself so its view is
 * inflated again. onInitData must bind the views before setupPager and the indicator updates run.
 */
package com.evtavik.smartrc.pairing

import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.evtavik.smartrc.R
import com.evtavik.smartrc.base.BaseFragmentCore
import com.evtavik.smartrc.base.TopMenuView
import com.evtavik.smartrc.log.MenuNaviBuilder
import com.evtavik.smartrc.util.AppLog
import com.evtavik.smartrc.util.Utils2

/**
 * @file PairingGuideFragment.kt
 * @brief STB 연결 가이드 (별도 페이지 + 스크린 로그 포함)
 */
class PairingGuideFragment : BaseFragmentCore() {
    /**
     * These lateinit views are assigned in onInitData. setupPager or updatePageIndicator throw
     * UninitializedPropertyAccessException if they run before that.
     */
    private lateinit var pager: ViewPager
    private lateinit var indicatorText: TextView
    /**
     * There is one slot per page. updatePageIndicator dereferences every slot with !!, so all five
     * ids must exist in both the phone and tablet layouts.
     */
    private val indicators = arrayOfNulls<View?>(5)


    /**
     * The index equals the page position and matches pagePaths and indicators. getCount uses this
     * size, so adding a page also needs a path, an indicator slot and a case in instantiateItem.
     */
    private val pageImages = intArrayOf(
        R.drawable.img_pairing_tutorial_01,
        R.drawable.img_pairing_tutorial_02,
        R.drawable.img_pairing_tutorial_03,
        R.drawable.img_pairing_tutorial_04,
        R.drawable.img_pairing_tutorial_05
    )

    // ✅ 페이지별 screen_log path
    private val pagePaths = arrayOf(
        "/pairing_guide/page_1",
        "/pairing_guide/page_2",
        "/pairing_guide/page_3",
        "/pairing_guide/page_4",
        "/pairing_guide/page_5"
    )

    /**
     * This holds the last seen screenLayout bitmask. It is null until the first configuration
     * change, so that first change always counts as changed.
     */
    private var screenLayout: Int? = null

    /**
     * Returns true when it has already rebuilt the view, which tells onConfigurationChanged to
     * skip its own orientation rebuild. Example: the first call has a null stored value and
     * returns true even if the layout is the same.
     */
    private fun refreshIfScreenLayoutChanged(newConfig: Configuration): Boolean {
        val newScreenLayout = newConfig.screenLayout
        AppLog.debug(
            "PairingTypeSelectFragment",
            "applyScreenLayoutAndRefreshIfNeeded() screenLayout - old:$screenLayout, new:${newConfig.screenLayout}"
        )

        val changed = screenLayout == null || screenLayout != newScreenLayout
        screenLayout = newScreenLayout
        if (!changed) return false

        // The cache is reset before the reattach because the new view calls isTablet2 again in
        // getLayoutResId and instantiateItem.
        Utils2.resetTabletCache()

        val sfm = activity?.supportFragmentManager

        // Whatever fragment occupies this fragment's container id is detached in its own
        // transaction. Then this fragment is attached, and that attach inflates a new view.
        sfm?.findFragmentById(id)?.let {
            sfm.beginTransaction()?.detach(it)?.commitAllowingStateLoss()
            @Suppress("DEPRECATION")
            sfm.beginTransaction()?.setReorderingAllowed(false)
        }

        sfm?.beginTransaction()
            ?.attach(this@PairingGuideFragment)
            ?.commitAllowingStateLoss()

        return true
    }

    /**
     * setupPager reads pager, so onInitData must already have bound it.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        setupPager()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)

        // This avoids detaching and attaching a second time after a screenLayout rebuild.
        if(refreshIfScreenLayoutChanged(newConfig)) return

        // Only landscape and portrait trigger a rebuild. Any other orientation value leaves the
        // current view as it is.
        when (newConfig.orientation) {
            Configuration.ORIENTATION_LANDSCAPE,
            Configuration.ORIENTATION_PORTRAIT -> {
                try {
                    activity?.supportFragmentManager?.also {
                        val fragmentId = id

                        it.findFragmentById(fragmentId)?.let { fragment ->
                            it.beginTransaction()?.detach(fragment)?.commitAllowingStateLoss()
                            @Suppress("DEPRECATION")
                            it.beginTransaction()?.setReorderingAllowed(false)
                        }
                        it.beginTransaction()?.attach(this)?.commitAllowingStateLoss()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    override fun onDestroy() {
        baseActivity!!.removeTopMenu2()
        super.onDestroy()
    }

    // ✅ 타블릿 전용 레이아웃 자동 선택
    override fun getLayoutResId(): Int {
        // This is evaluated each time the view is inflated, so a reattach can switch between the
        // phone and tablet layouts.
        return if (Utils2.isTablet2()) {
            R.layout.pairing_fragment_nps_guide_tablet
        } else {
            R.layout.pairing_fragment_nps_guide
        }
    }

    override fun onInitData() {
        super.onInitData()

        // Any top menu already present is removed before this screen's menu, with its close
        // listener, is added.
        baseActivity!!.removeTopMenu2()
        baseActivity!!.addTopMenuWithListener(
            3,
            getString(R.string.pairing_nps_guide_gnb),
            gnbListener
        )
        baseActivity!!.setTopMenuBackground2(R.color.c_0b0127)

        pager = findViewSafe(R.id.view_pager) as ViewPager
        indicatorText = findViewSafe(R.id.pairing_guide_indicator_text) as TextView

        indicators[0] = findViewSafe(R.id.pairing_guide_indicator_1)
        indicators[1] = findViewSafe(R.id.pairing_guide_indicator_2)
        indicators[2] = findViewSafe(R.id.pairing_guide_indicator_3)
        indicators[3] = findViewSafe(R.id.pairing_guide_indicator_4)
        indicators[4] = findViewSafe(R.id.pairing_guide_indicator_5)

        // ViewPager does not fire onPageSelected for the first page, so page 0's indicator state
        // and log are set here by hand.
        updatePageIndicator(0)
        trackPage(0) // ✅ 최초 진입 로그
    }

    private val gnbListener = object : TopMenuView.ItemClickListener {
        override fun onItemClick(flag: Int) {
            // Only flag 10 closes the guide. The cast throws ClassCastException if the host
            // activity is not PairingActivity.
            if (flag == 10) {
                (baseActivity as PairingActivity).closeGuide()
            }
        }
    }

    // ================================
    // ViewPager setup
    // ================================
    private fun setupPager() {
        pager.adapter = GuidePagerAdapter()
        pager.addOnPageChangeListener(pageChangeListener)
    }

    private val pageChangeListener = object : ViewPager.OnPageChangeListener {
        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
        override fun onPageScrollStateChanged(state: Int) {}

        override fun onPageSelected(position: Int) {
            updatePageIndicator(position)
            trackPage(position) // ✅ 페이지 로그
        }
    }

    private fun updatePageIndicator(index: Int) {
        // The fill is cumulative: index 2 selects indicators 0 to 2 and clears 3 and 4.
        indicators.forEachIndexed { i, v ->
            v!!.isSelected = i <= index
        }
        // Index 0 gives "01" and index 4 gives "05". An index of 9 or more would give "010" and
        // longer.
        indicatorText.text = "0" + (index + 1)
    }

    /**
     * Every page sends the same action id and only the page id differs. An index outside 0 to 4
     * throws ArrayIndexOutOfBoundsException.
     */
    private fun trackPage(index: Int) {
        MenuNaviBuilder()
            .setActionId("click.pairing.stb_connect")
            .setPageId(pagePaths[index])
            .send()
    }

    // ================================
    // Adapter
    // ================================
    private inner class GuidePagerAdapter : PagerAdapter() {

        override fun getCount(): Int = pageImages.size

        /**
         * instantiateItem returns the inflated view itself as the page key, so identity comparison
         * is enough.
         */
        override fun isViewFromObject(view: View, obj: Any): Boolean = view === obj

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val isTablet = Utils2.isTablet2()
            // Page 0 uses the image_1 layout and every later page uses image_2, each in a tablet
            // or phone form.
            val LayoutRes = when (position) {
                0 -> if (isTablet) R.layout.pairing_guide_image_1_tablet else R.layout.pairing_guide_image_1
                else -> if (isTablet) R.layout.pairing_guide_image_2_tablet else R.layout.pairing_guide_image_2
            }
            // The view is inflated without a parent and attached to the container at the end of
            // this method.
            val view = View.inflate(context, LayoutRes, null)

            val img = view.findViewById<ImageView>(R.id.pairing_guide_img)
            img.setImageResource(pageImages[position])

            val tvStep = view.findViewById<TextView>(R.id.pairing_guide_step)
            val tvTitle = view.findViewById<TextView>(R.id.pairing_guide_title)
            val tvSub = view.findViewById<TextView>(R.id.pairing_guide_sub)
            val tvDesc = view.findViewById<TextView>(R.id.pairing_guide_desc)

            // Each page's view is freshly inflated, so each case sets the visibility of tvDesc
            // explicitly. Page 0 keeps the texts from its layout.
            when (position) {
                0 -> {
                    tvDesc.visibility = View.GONE
                }
                1 -> {
                    // The step text depends on orientation only, while the sub text also needs a
                    // tablet. Phone portrait gets sub_2, tablet portrait gets sub_2_tablet_port,
                    // and any landscape gets sub_2.
                    tvStep.setText(if (resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) R.string.stb_connect_guide_step_2 else R.string.stb_connect_guide_step_2_tablet_land)
                    tvTitle.setText(R.string.stb_connect_guide_title_2)
                    tvSub.setText(
                        if (resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT && Utils2.isTablet2()) R.string.stb_connect_guide_sub_2_tablet_port else R.string.stb_connect_guide_sub_2)
                    // Only pages 1 and 4 show a literal note in tvDesc. Every other page hides it.
                    tvDesc.text = "※ Apple TV의 경우 Wi-Fi를 통해 연결할 수 없습니다.\n다른 연결 방법을 이용해 주세요."
                    tvDesc.visibility = View.VISIBLE
                }
                2 -> {
                    tvStep.setText(if (resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) R.string.stb_connect_guide_step_3 else R.string.stb_connect_guide_step_3_tablet_land)
                    tvTitle.setText(R.string.stb_connect_guide_title_3)
                    tvSub.setText(
                        if (resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) R.string.stb_connect_guide_sub_3 else R.string.stb_connect_guide_sub_3_tablet_land)
                    tvDesc.visibility = View.GONE
                }
                3 -> {
                    tvStep.setText(if (resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) R.string.stb_connect_guide_step_4 else R.string.stb_connect_guide_step_4_tablet_land)
                    tvTitle.setText(R.string.stb_connect_guide_title_4)
                    tvSub.setText(if (resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) R.string.stb_connect_guide_sub_4 else R.string.stb_connect_guide_sub_4_tablet_land)
                    tvDesc.visibility = View.GONE
                }

                // The last page uses title_5 with the step and sub strings shared with page 3,
                // chosen by orientation in the same way.
                4 -> {
                    tvStep.setText(if (resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) R.string.stb_connect_guide_step_4 else R.string.stb_connect_guide_step_4_tablet_land)
                    tvTitle.setText(R.string.stb_connect_guide_title_5)
                    tvSub.setText(if (resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) R.string.stb_connect_guide_sub_4 else R.string.stb_connect_guide_sub_4_tablet_land)
                    tvDesc.text =   "※ 프로필에 연결할 B tv 정보가 없는 경우 추가적으로 다른 연결 방법\n진행이 필요합니다."
                    tvDesc.visibility = View.VISIBLE
                }
            }
            // The view is added to the container and also returned, so that isViewFromObject
            // matches it.
            container.addView(view)
            return view
        }


        override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
            // The page view is simply removed. The pager calls instantiateItem again to rebuild it
            // when the user comes back within range.
            container.removeView(obj as View)
        }
    }
}
