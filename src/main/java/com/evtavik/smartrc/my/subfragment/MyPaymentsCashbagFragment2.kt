/*
 * Shows the user's OK Cashbag cards as a swipeable ViewPager2 carousel inside the coupon/point
 * screen, and lets them add a card, delete one or make one the master card. After the view is
 * created, a MyPresenter is built with this fragment as its ContextHolder, and it asks for the
 * card list. The presenter's answers come back through onResult and are dispatched by type: a card
 * list rebuilds the pages, a point result refreshes the current page, and a generic response
 * reloads everything. The fragment re-runs the presenter request by calling setupPager again after
 * a successful registration and after a successful generic response. The selected page decides
 * sequenceNo, which the delete and master dialogs send to the presenter.
 */
package com.evtavik.smartrc.my.subfragment

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.widget.ViewPager2
import com.evtavik.smartrc.AbsBaseFragment
import com.evtavik.smartrc.R
import com.evtavik.smartrc.databinding.MyNotiPagerBinding2
import com.evtavik.smartrc.dialog.CommonDialog
import com.evtavik.smartrc.log.MenuNaviActionBodyItem
import com.evtavik.smartrc.log.MenuNaviBuilder
import com.evtavik.smartrc.my.ContextHolder
import com.evtavik.smartrc.my.MyCouponPointActivity
import com.evtavik.smartrc.my.MyOkCashbagRegisterActivity
import com.evtavik.smartrc.my.MyPresenter
import com.evtavik.smartrc.my.adapter.OkCashbagAdapter
import com.evtavik.smartrc.server.DefaultAGWResponse
import com.evtavik.smartrc.server.eps.RespCashbagList
import com.evtavik.smartrc.server.eps.RespOkCashbagPoint
import com.evtavik.smartrc.util.AppLog
import com.evtavik.smartrc.util.Utils2
import com.evtavik.smartrc.util.ViewCasts

/* 쿠폰/포인트 - 다른 할인 수단: OK 캐시백 */
class MyPaymentsCashbagFragment2(
    // Does nothing in a fragment that the framework recreates from saved state.
    private val pageListener: () -> Unit = {}
) : AbsBaseFragment(),
    ContextHolder {

    private lateinit var mBinding: MyNotiPagerBinding2
    private lateinit var mPresenter: MyPresenter

    // The host must be a MyCouponPointActivity, so mContext and every use of context in this
    // fragment resolve to that activity.
    override fun getContext(): Context = couponPointActivity

    private lateinit var mContext: Context

    private lateinit var mAdapter: OkCashbagAdapter
    // Last list from the presenter, with a blank placeholder card appended when it holds fewer
    // than three cards.
    private var cashbagList: RespCashbagList? = null
    var sequenceNo = 0
    private lateinit var mViewPager: ViewPager2
    // Stays null until the first applyScreenLayoutChange call, so that first call only records the
    // size class and never counts as a change.
    private var lastScreenLayout: Int? = null
    // Kept so the old callback can be unregistered before a new one is added whenever the list
    // reloads.
    private var pageChangeCallback: ViewPager2.OnPageChangeCallback? = null

    private fun applyScreenLayoutChange(configuration: Configuration): Boolean {
        // Only the size bits are compared, so orientation or other screenLayout flags never count
        // as a change.
        val newScreenSize = configuration.screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK
        AppLog.debug("MyPaymentsCashbag", "applyScreenLayoutAndRefreshIfNeeded() screenLayout - old:$lastScreenLayout, new:${configuration.screenLayout}")
        val changed = lastScreenLayout != null && lastScreenLayout != newScreenSize
        // A move to a larger size class, for example from normal to large, also rebuilds the
        // tablet page transform before the view is recreated.
        val smallToLarge = changed && (lastScreenLayout!! < newScreenSize)
        lastScreenLayout = newScreenSize
        if (changed) {
            // The tablet flag is cached, so it is reset and then read again to follow the new
            // size.
            Utils2.resetTabletCache()
            Utils2.isTablet2()
            if (smallToLarge) {
                updatePageLayout()
            }

            // Detaching and then re-attaching this fragment recreates its view, so onCreateView
            // and onViewCreated run again for the new size.
            val fragmentManager = (activity as? FragmentActivity)?.supportFragmentManager
            val currentFragment = fragmentManager?.findFragmentById(id)
            if (fragmentManager != null && currentFragment != null) {
                fragmentManager.beginTransaction()?.detach(currentFragment)?.commitAllowingStateLoss()
                fragmentManager.beginTransaction()?.setReorderingAllowed(false)
            }
            fragmentManager?.beginTransaction()?.attach(this)?.commitAllowingStateLoss()
        }
        return changed
    }

    private val couponPointActivity: MyCouponPointActivity
        get() = activity as MyCouponPointActivity

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_my_payments_okcashbag_new, container, false)
        mBinding.owner = this

        // Because getContext is overridden, this stores the hosting MyCouponPointActivity.
        mContext = context

        AppLog.debug("MyPaymentsCashbag", "onCreateView()")

        return mBinding.root
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The presenter needs this fragment as its ContextHolder, and setupPager uses it right
        // away, so it must be built first.
        mPresenter = MyPresenter(this)

        mViewPager = mBinding.viewPager

        if (Utils2.isTablet2()) {
            updatePageLayout()
        }

        setupPager()
        val configuration = activity?.resources?.configuration
        // On first creation this only records the current size class, because lastScreenLayout is
        // still null.
        configuration?.let { applyScreenLayoutChange(it) }
    }

    override fun onQueryChanged(query: String?) {
    }
    override fun onFocused() {
    }

    override fun onBackPressed(): Boolean {
        return false
    }

    override fun onVisibilityChanged(isVisible: Boolean) {
    }

    override fun refresh() {
    }

    override fun reload() {
    }

    private fun setupPager() {
        // The lambda runs when the add-card page is used. It starts registration with the lowest
        // free sequence slot out of 1 to 3.
        mAdapter = OkCashbagAdapter(context, mPresenter) {
            val intent = Intent(mContext, MyOkCashbagRegisterActivity::class.java)
            // Starts from every slot, then drops the used ones. For example, cards with sequences
            // 1 and 3 leave [2], so the number sent is 2 and the count is 1.
            val index = arrayListOf(3, 2, 1)
            val list = cashbagList

            list?.ocbList?.ocb?.let{
                for (ocb in it) {
                    ocb.sequence?.let{ it ->
                        index.remove(it)
                    }
                }
            }
            intent.putExtra("CASHBAG_EXTRA_SEQUENCE_NO", index[0])
            intent.putExtra("CASHBAG_EXTRA_SEQUENCE_COUNT", index.size)

            startActivityForResult(intent, REQUEST_CODE_OK_CASHBAG)
        }
        mViewPager.adapter = mAdapter
        mAdapter.setListener(object : OkCashbagAdapter.OkCashbagListener {
            override fun onSuccess() {
                hideCurrentShadow()
            }
        })
        // Each call asks for the list again, and the answer arrives in onResult as a
        // RespCashbagList.
        mPresenter.requestCashbagInfo()
        mViewPager.offscreenPageLimit = 3

        if (!Utils2.isTablet2()) {

            val pageMarginPx = Utils2.dpToPx(context, 20)
            val offsetPx = Utils2.dpToPx(context, 267)
            // Shifting each page by this amount times its position pulls the neighbouring card in
            // so it peeks at the edge. For example, with a width of 1080 px and the two values
            // converting to 60 and 801 px, the offset is 219, and the page at position 1 moves by
            // -219 px.
            val offsetFromWidth = resources.displayMetrics.widthPixels - pageMarginPx - offsetPx

            mViewPager.setPageTransformer { page, position ->
                page.translationX = -offsetFromWidth * position
            }
        } else {

            updatePageLayout()
        }

    }

    private fun isItemEmpty(position: Int): Boolean {
        // With no list, or with the placeholder card, all three fields are null, so the result is
        // true. A position past the end of the list throws.
        val ocb = cashbagList?.ocbList?.ocb?.get(position)
        return ocb?.cardNo == null && ocb?.sequence == null && ocb?.balance == null
    }

    private fun hideCurrentShadow() {

        if (cashbagList != null) {
            if (cashbagList!!.ocbList.ocb.size> 0) {
                val currentItem = mViewPager.currentItem
                // Pages are found by the tag "VIEW" plus their position, and the shadow and
                // selection logic depends on that tag.
                val currentView = mViewPager.findViewWithTag<View>("VIEW$currentItem")
                currentView?.findViewById<View>(R.id.view_shadow)?.visibility = View.GONE
            }

        }

    }


    override fun onResult(result: Any?) {
        result?.run {
            when (this) {
                is RespCashbagList -> {
                    // The real card count is taken before the placeholder is added. It is later
                    // passed as size to updateCheckboxes, so the blank page never makes the count
                    // look like several cards.
                    val size = this.ocbList.ocb.size

                    if (this.ocbList.ocb.size < 3) {
                        // Appends a blank page that acts as the add-card slot. For example, two
                        // cards become three pages and zero cards become one page.
                        this.ocbList.ocb.add(RespCashbagList.OcbList.Ocb(null, null, null))
                    }

                    cashbagList = this
                    mAdapter.setCashbagList(this)

                    mAdapter.notifyDataSetChanged()
                    // The pager starts at page 0, so the button and the master label are first set
                    // for that page.
                    updateDeleteButton(0)
                    updateCheckboxes(this, 0, size)

                    // Without this step, every reload would add one more callback, and each page
                    // change would run the logic several times.
                    pageChangeCallback?.let { mViewPager.unregisterOnPageChangeCallback(it) }
                    pageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
                        override fun onPageSelected(position: Int) {
                            super.onPageSelected(position)
                            AppLog.debug("MyPaymentsCashbag", "onPageSelected:position:${position}")
                            val currentSize = this@run.ocbList.ocb.size
                            (0 until currentSize).forEach {
                                val currentView = mViewPager.findViewWithTag<View>("VIEW$it")
                                if(currentView != null) {
                                    // Cards that are not selected get a dimming shadow, while the
                                    // selected card and the blank placeholder page never do.
                                    if (it != position && !isItemEmpty(it)) {
                                        currentView.findViewById<View>(R.id.view_shadow).visibility = View.VISIBLE
                                    } else {
                                        currentView.findViewById<View>(R.id.view_shadow).visibility = View.GONE
                                    }
                                }
                            }
                            updateDeleteButton(position) //삭제하기 버튼
                            if (cashbagList != null) {
                                // Also updates sequenceNo, which the delete and master dialogs
                                // read.
                                updateCheckboxes(cashbagList!!, position, size) //대표카드설정 체크박스
                            } else {
                                sequenceNo = 0
                            }
                        }
                    }
                    mViewPager.registerOnPageChangeCallback(pageChangeCallback!!)

                    val currentItem = mViewPager.findViewWithTag<View>("VIEW0")
                    currentItem?.findViewById<View>(R.id.view_shadow)?.visibility = View.GONE
                    // Page views may not exist yet when the list arrives, so both lookups skip any
                    // missing view.
                    hideCurrentShadow()
                }

                is RespOkCashbagPoint -> {
                    mAdapter.handleOkPointResult(this)

                    // Only the visible page is redrawn with the new point value.
                    mAdapter.notifyItemChanged(mViewPager.currentItem)
                }

                is DefaultAGWResponse -> {
                    // Any result other than "0000" shows the server's reason and leaves the
                    // current pages as they are.
                    when (this.result) {
                        "0000" -> setupPager()
                        else -> Utils2.showLongCustomToast(context, this.reason)
                    }
                }
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        AppLog.debug("MyPaymentsCashbag", "onActivityResult() requestCode = $requestCode, resultCode = $resultCode ")
        when (requestCode) {
            REQUEST_CODE_OK_CASHBAG -> {
                if (resultCode == Activity.RESULT_OK) {
                    // A successful registration tells the owner and then reloads the list, so the
                    // new card appears.
                    pageListener.invoke()
                    setupPager()
                }

            }
        }

    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        val changed = applyScreenLayoutChange(newConfig)
        // A size-class change has already detached and re-attached the fragment, so the old view
        // is not laid out again.
        if (changed) {
            return
        }

        // On a tablet, rotating changes the screen width, so the page offset and top margin are
        // worked out again.
        if (Utils2.isTablet2()) {
            updatePageLayout()
            hideCurrentShadow()
        }
    }


    private fun updatePageLayout() {

        val leftSpacing = Utils2.dpToScaledPx(context, 28)
        val firstCardWidth = Utils2.dpToScaledPx(context, 374)
        // The same peek transform as on a phone, but with tablet sizes. The first card keeps a 28
        // dp left gap, and its neighbours are pulled in by the width that is left over.
        val offsetFromWidth = resources.displayMetrics.widthPixels - leftSpacing - firstCardWidth

        mViewPager.setPageTransformer { page, position ->
            page.translationX = -offsetFromWidth * position
        }
        activity?.runOnUiThread{
            updateTopMargin()
        }

    }

    private fun updateTopMargin() {

        val currentOrientation = resources.configuration.orientation

        // Portrait mode leaves a 117 dp gap above the pager, and every other orientation leaves 69
        // dp.
        if (currentOrientation == Configuration.ORIENTATION_PORTRAIT) {
            val layoutParams = mBinding.vpContainer.layoutParams as ViewGroup.MarginLayoutParams
            layoutParams.topMargin = Utils2.dpToScaledPx(context, 117)
            mBinding.vpContainer.layoutParams = layoutParams
        } else {

            val layoutParams = mBinding.vpContainer.layoutParams as ViewGroup.MarginLayoutParams
            layoutParams.topMargin = Utils2.dpToScaledPx(context, 69)
            mBinding.vpContainer.layoutParams = layoutParams

        }
    }

    /**
     * 카드등록 유무에 따라 버튼 보이게 설정
     *  */
    private fun updateDeleteButton(position: Int) {
        // The value is true on the blank placeholder page, so the delete row is hidden there and
        // shown on real cards.
        val isFull = isItemEmpty(position)
        when(isFull) {
            true -> mBinding.layoutMiddle.visibility = View.GONE
            else -> mBinding.layoutMiddle.visibility = View.VISIBLE
        }
    }



    /**
     * 여러장의 OKCashbag 등록시 대표카드 선택가능
     *  */
    private fun updateCheckboxes(cashbagList: RespCashbagList, position: Int, size: Int) {
        // A page with no sequence, such as the placeholder, sets sequenceNo to 0.
        sequenceNo = cashbagList.ocbList.ocb[position].sequence ?: 0

        // With more than one real card, a card that is not the master shows an unchecked box and
        // can be tapped to become the master.
        if (size > 1) {
            mBinding.tvMaster.visibility = View.VISIBLE
            mBinding.vLine.visibility = View.VISIBLE

            //대표카드 여부
            if (sequenceNo  == cashbagList.ocbMasterSequence) {
                mBinding.tvMaster.visibility = View.GONE
                mBinding.vLine.visibility = View.GONE
            } else {
                mBinding.tvMaster.visibility = View.VISIBLE
                mBinding.vLine.visibility = View.VISIBLE
                ViewCasts.asTextView(mBinding.tvMaster).setCompoundDrawablesWithIntrinsicBounds(
                    if(Utils2.isTablet2()) R.drawable.ic_checkbox_off_tablet else R.drawable.ic_checkbox_off,
                    0,0,0
                )
                mBinding.tvMaster.isClickable = true
            }

        } else {
            // With one card or none, the label is hidden only when the selected card is already
            // the master, and its icon and clickability are left unchanged.
            if (sequenceNo  == cashbagList.ocbMasterSequence) {
                mBinding.tvMaster.visibility = View.GONE
                mBinding.vLine.visibility = View.GONE
            } else {
                mBinding.tvMaster.visibility = View.VISIBLE
                mBinding.vLine.visibility = View.VISIBLE
            }
        }
    }



    /**
     * OK캐시백 카드 삭제
     * */
    class DeleteDialogDismissListener: CommonDialog.OnButtonClickListener {
        /**
         * Cancel only closes the dialog and sends nothing.
         */
        override fun onClick(dlg: CommonDialog) {
            dlg.dismiss()
        }
    }

    /**
     * OK캐시백 카드 대표변경
     * */
    class MasterDialogDismissListener: CommonDialog.OnButtonClickListener {
        override fun onClick(dlg: CommonDialog) {
            dlg.dismiss()
        }
    }

    /**
     * OK캐시백 카드 삭제
     * */
    fun showDeleteDialog() {
        // Confirming sends a delete for the card selected when the dialog was opened. The click
        // log is sent as soon as the dialog opens, whether or not the user confirms.
        CommonDialog.Builder().create(context)
            ?.setTitle(getString(R.string.str_okcashbag_delete_title))
            ?.setDescription(getString(R.string.str_okcashbag_delete_message))
            ?.setFirstButton("취소",
                DeleteDialogDismissListener()
            )
            ?.setSecondButton("삭제", object: CommonDialog.OnButtonClickListener {
                override fun onClick(dlg: CommonDialog) {
                    mPresenter.requestCashbagDelete(sequenceNo)
                    dlg.dismiss()
                }
            })?.show4()

        sendNaviLog("카드삭제")
    }

    /**
     * OK캐시백 대표변경
     * */
    fun showMasterDialog() {
        // Confirming asks the presenter to make the selected card the master. As with delete, the
        // log is sent when the dialog opens.
        CommonDialog.Builder().create(context)
            ?.setTitle(getString(R.string.str_okcashbag_master_title))
            ?.setDescription(getString(R.string.str_okcashbag_master_message))
            ?.setFirstButton("취소",
                MasterDialogDismissListener()
            )
            ?.setSecondButton("확인", object: CommonDialog.OnButtonClickListener {
                override fun onClick(dlg: CommonDialog) {
                    mPresenter.requestCashbagChange(sequenceNo, true)
                    dlg.dismiss()
                }
            })?.show4()

        sendNaviLog("대표카드로설정")
    }

    private fun sendNaviLog(buttonName: String) {
        // Records which option button was tapped on the coupon/point page, with the button label
        // as the result.
        MenuNaviBuilder()
            .setPageId("/my/coupon_point")
            .setActionId("click.coupon_point.option")
            .setActionBody(MenuNaviActionBodyItem().apply {
                category = "다른할인수단"
                config = "OK캐시백"
                result = buttonName
            }).send()
    }

    companion object {
        /**
         * Ties the registration activity's result to onActivityResult.
         */
        private const val REQUEST_CODE_OK_CASHBAG = 200
    }
}
