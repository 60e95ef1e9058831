/*
 * Shows the user's OK Cashbag cards as a swipeable ViewPager2 carousel and keeps each card's
 * shadow in step with the selected page. The view is inflated first. MyPresenter is then created
 * with this fragment as its holder, the adapter is built and the card list is requested. Results
 * come back through onResult: a card list fills the pager or shows the empty layout, and a point
 * result refreshes the current card. When the screen size class changes, the fragment detaches and
 * reattaches itself so its layout is rebuilt. Tablets and phones use different page offsets.
 */
package com.evtavik.smartrc.my.subfragment

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.viewpager2.widget.ViewPager2
import com.evtavik.smartrc.AbsBaseFragment
import com.evtavik.smartrc.R
import com.evtavik.smartrc.databinding.MyNotiPagerBinding
import com.evtavik.smartrc.my.ContextHolder
import com.evtavik.smartrc.my.MyCouponPointActivity
import com.evtavik.smartrc.my.MyOkCashbagRegisterActivity
import com.evtavik.smartrc.my.MyPresenter
import com.evtavik.smartrc.my.adapter.OkCashbagAdapter
import com.evtavik.smartrc.server.eps.RespCashbagList
import com.evtavik.smartrc.server.eps.RespOkCashbagPoint
import com.evtavik.smartrc.util.AppLog
import com.evtavik.smartrc.util.Utils2

class MyPaymentsCashbagFragment : AbsBaseFragment(), ContextHolder {

    private lateinit var binding: MyNotiPagerBinding
    private lateinit var presenter: MyPresenter
    private var fragmentContext: Context? = null
    private lateinit var adapter: OkCashbagAdapter
    private var cashbagList: RespCashbagList? = null
    private lateinit var viewPager: ViewPager2
    /**
     * Masked screen-size class from the last check. It stays null until the first check, so that
     * first check never counts as a change.
     */
    private var lastScreenLayout:Int? = null
    private val logTag: String = "MyPaymentsCashbag"

    override fun onQueryChanged(query: String?) {}

    /**
     * Null results and types other than the two below are ignored.
     */
    override fun onResult(data: Any?) {
        if (data != null) {
            when (data) {
                is RespCashbagList -> {
                    cashbagList = data

                    val ocbSize = data.ocbList.ocb.size
                    // An empty card list hides the pager and shows the empty-card layout instead.
                    if (ocbSize == 0) { // 0개일경우
                        binding.viewPager.visibility = View.INVISIBLE
                        binding.layoutCardEmpty.visibility = View.VISIBLE
                    } else {
                        adapter.setCashbagList(data)
                        adapter.notifyDataSetChanged()

                        binding.viewPager.visibility = View.VISIBLE
                        binding.layoutCardEmpty.visibility = View.GONE
                        // The selected page's shadow is hidden and every other page's shadow is
                        // shown. Pages are found by the tag "VIEW" followed by their index.
                        viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                            override fun onPageSelected(position: Int) {
                                super.onPageSelected(position)
                                AppLog.debug(logTag, "onPageSelected:position:$position")

                                val ocbSize = data.ocbList.ocb.size
                                for (i in 0 until ocbSize) {
                                    val viewItem = viewPager.findViewWithTag<View>("VIEW$i")
                                    if (i == position) {
                                        viewItem.findViewById<View>(R.id.view_shadow).visibility = View.GONE
                                    } else {
                                        viewItem.findViewById<View>(R.id.view_shadow).visibility = View.VISIBLE
                                    }

                                }
                            }
                        })
                        // The shadow is hidden on the first page and on the current page right
                        // away, without waiting for a page selection. Null-safe calls cover a page
                        // that has not been created yet.
                        val viewItem = viewPager.findViewWithTag<View>("VIEW0")
                        viewItem?.findViewById<View>(R.id.view_shadow)?.visibility = View.GONE
                        hideCurrentPageShadow()
                    }
                }

                is RespOkCashbagPoint -> {
                    // Only the current card is redrawn, since the point result is applied to the
                    // page being shown.
                    adapter.handleOkPointResult(data)
                    adapter.notifyItemChanged(viewPager.currentItem)
                }
            }
        }
    }
    override fun onFocused() {}

    override fun refresh() {}

    override fun reload() {}

    /**
     * Fails with a cast error if the host activity is not a MyCouponPointActivity.
     */
    override fun getContext(): Context = couponActivity

    override fun onVisibilityChanged(isVisible: Boolean) {}

    override fun onBackPressed(): Boolean = false

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)

        // A size-class change means the fragment is already being rebuilt, so the tablet
        // adjustments are skipped.
        if (applyScreenLayoutIfChanged(newConfig)) return

        // On tablets, an orientation change alone still needs new offsets and margins, because
        // they depend on screen width and orientation.
        if (Utils2.isTablet2()) {
            updateTopMargins()
            hideCurrentPageShadow()
        }
    }

    //화면 크기가변되면 처리
    private fun applyScreenLayoutIfChanged(newConfig: Configuration)
    :Boolean
    {
        // 화면 크기 변경 감지
        val newScreenLayout = newConfig.screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK

        // The log prints the raw screenLayout, not the masked size class that is compared.
        AppLog.debug(
            "MyFragment", "applyScreenLayoutAndRefreshIfNeeded() screenLayout - " +
                    "old:$lastScreenLayout, new:${newConfig.screenLayout}"
        )

        // .let를 사용하여 null 안전하게 실행
        val isChanged = lastScreenLayout?.let { oldLayout ->
            oldLayout != newScreenLayout
        } ?: false // lastScreenLayout이 null인 경우 false 반환

        // 새로운 레이아웃 값 저장
        lastScreenLayout = newScreenLayout

        // 화면 크기가 변경되었다면 Fragment 재시작
        if (isChanged) {
            // 화면 크기가 변경되면 캐시된 값 초기화
            Utils2.resetTabletCache()

            // The fragment found in this fragment's container is detached, then this fragment is
            // attached again. Both commits allow state loss, so they can run after state has been
            // saved. Detaching and reattaching rebuilds the view through onCreateView and
            // onViewCreated.
            activity?.supportFragmentManager?.let {
                val frag = it.findFragmentById(id)
                if(frag != null) {
                    it.beginTransaction().detach(frag).commitAllowingStateLoss()
                    it.beginTransaction().setReorderingAllowed(false)
                }
            }

            activity?.supportFragmentManager?.let {
                it.beginTransaction().attach(this).commitAllowingStateLoss()
            }
        }

        return isChanged
    }

    /**
     * Looked up on every access, because the host activity can change over the fragment's life.
     */
    private val couponActivity: MyCouponPointActivity
        get() {
            return activity as MyCouponPointActivity
        }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_my_payments_okcashbag, container, false)
        // Registers this fragment as the layout's data-binding variable.
        binding.apply { setViewModel(this@MyPaymentsCashbagFragment)
        }
        fragmentContext = context

        return binding.root
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The presenter must exist before setupViewPager, which passes it to the adapter and sends
        // the first request through it.
        presenter = MyPresenter(this)

        viewPager = binding.viewPager
        setupViewPager()

        // After a rebuild, lastScreenLayout already holds the current size class, so this check
        // returns false and the rebuild does not repeat.
        activity?.resources?.configuration?.let { config ->
            if (applyScreenLayoutIfChanged(config)) {
                return@onViewCreated // 화면 크기 변경이 감지되어 Fragment가 재시작되는 중
            }
        }
    }

    private fun setupViewPager() {
        // The adapter's callback opens card registration. It passes the lowest-ranked free slot
        // among 3, 2 and 1, plus the number of free slots.
        adapter = OkCashbagAdapter(context, presenter) {
            // The register screen gets the first free card slot (3 down to 1) and the free count.
            val index = arrayListOf(3, 2, 1)
            // Example: existing cards with sequences 3 and 1 leave [2], so slot 2 and a count of 1
            // are sent.
            cashbagList?.ocbList?.ocb?.forEach { ocb -> ocb.sequence?.let { index.remove(it) } }
            val intent = Intent(context, MyOkCashbagRegisterActivity::class.java)
            intent.putExtra("CASHBAG_EXTRA_SEQUENCE_NO", index[0])
            intent.putExtra("CASHBAG_EXTRA_SEQUENCE_COUNT", index.size)
            startActivity(intent)
        }
        viewPager.adapter = adapter
        // Hides the current card's shadow whenever the adapter reports success.
        adapter.setListener(object : OkCashbagAdapter.OkCashbagListener {
            override fun onSuccess() {
                hideCurrentPageShadow()
            }})

        // The request is sent only after the adapter is assigned, because onResult uses it.
        presenter.requestCashbagInfo()

        // preload 설정
        viewPager.offscreenPageLimit = 3 // 3개 정도 미리 로드

        // On phones, dx is the screen width minus the page margin and the card width. At 1080px
        // width and density 3, that is 1080 - 60 - 801 = 219px. A page at position 1 is shifted
        // 219px left, so the next card shows at the edge.
        if(!Utils2.isTablet2()) {
            // 레이아웃 데이터 수집
            val pageMarginDp = 20
            val visibleWidthDp = 267 // 메인 카드 너비
            val pageMarginPx = Utils2.dpToPx(context, pageMarginDp)
            val visibleWidthPx = Utils2.dpToPx(context, visibleWidthDp)

            // 한 페이지 넘어갈 때의 실제 픽셀 이동량
            val dx = (resources.displayMetrics.widthPixels - pageMarginPx - visibleWidthPx).toFloat()

            // PageTransformer 설정: 옆 카드가 보이면서 스크롤 방향에 반응하게 함
            viewPager.setPageTransformer { page, position ->
                page.translationX = position * -dx
            }

        } else {
            updateTopMargins()
        }
    }

    /**
     * Does nothing until a non-empty card list has arrived. The view lookup is null-safe, because
     * the current page may not be laid out yet.
     */
    private fun hideCurrentPageShadow() {
        if (cashbagList != null && cashbagList!!.ocbList.ocb.size > 0) {
            val currentPos = viewPager.currentItem
            val currentView =
                viewPager.findViewWithTag<View>("VIEW$currentPos")
            val shadow = currentView?.findViewById<View>(R.id.view_shadow)
            shadow?.visibility = View.GONE
        }
    }

    /**
     * The tablet version of the phone offset uses scaled dp values and multiplies the shift by the
     * scale ratio. It also sets the top margins of the pager container and the empty layout by
     * orientation.
     */
    private fun updateTopMargins() {
        // 태블릿 margin 설정

        // 양쪽 마진(dp)과 너비(dp)
        val pageMarginDp = 28
        val visibleWidthDp = 374

        val pageMarginPx = Utils2.dpToScaledPx(context, pageMarginDp)
        val visibleWidthPx = Utils2.dpToScaledPx(context, visibleWidthDp)

        // 한 페이지 넘어갈 때의 실제 픽셀 이동량
        val dx = (resources.displayMetrics.widthPixels - pageMarginPx - visibleWidthPx).toFloat()

        // PageTransformer 설정: 옆 카드가 보이면서 스크롤 방향에 반응하게 함
        viewPager.setPageTransformer { page, position ->
            page.translationX = position * -dx * Utils2.getScaleRatio(context)
        }

        // Portrait uses top margins of 117dp for the pager and 88dp for the empty layout.
        // Landscape uses 69dp and 40dp.
        if (resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) { // 세로 방향일 때 실행
            var params = binding.vpContainer.getLayoutParams() as ViewGroup.MarginLayoutParams
            params.topMargin = Utils2.dpToScaledPx(context, 117)
            binding.vpContainer.setLayoutParams(params)

            params = binding.layoutCardEmpty.getLayoutParams() as ViewGroup.MarginLayoutParams
            params.topMargin = Utils2.dpToScaledPx(context, 88)
            binding.layoutCardEmpty.setLayoutParams(params)
        } else { // 가로 방향일 때 실행
            var params = binding.vpContainer.getLayoutParams() as ViewGroup.MarginLayoutParams
            params.topMargin = Utils2.dpToScaledPx(context, 69)
            binding.vpContainer.setLayoutParams(params)

            params = binding.layoutCardEmpty.getLayoutParams() as ViewGroup.MarginLayoutParams
            params.topMargin = Utils2.dpToScaledPx(context, 40)
            binding.layoutCardEmpty.setLayoutParams(params)
        }
    }

}
