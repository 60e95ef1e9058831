/*
 * Hosts a detail screen whose settings travel in the arguments bundle: onCreate reads them into
 * fields and builds a ZemDetailPresenter, and the presenter later calls back through
 * ZemDetailContract. initViews uses the gnb code, whether the block type is empty and NPSManager
 * pairing to choose between profile checks and the routing in finishScreen or showError. onResume
 * reads and resets shared flags on ZemHomeCommon to hide progress or re-check the profile. The
 * presenter installs a child content fragment through setAdapter, which the scroll-to-top button
 * then targets. onCreate must run before the view callbacks, since presenter and fields are set
 * there.
 */
package com.evtavik.smartrc.zemkids.detail

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.lifecycleScope
import com.evtavik.smartrc.R
import com.evtavik.smartrc.databinding.ZemDetailFragmentBinding
import com.evtavik.smartrc.server.npsv5.NPSManager
import com.evtavik.smartrc.util.AppLog
import com.evtavik.smartrc.zemkids.common.ZemHomeCommon
import com.evtavik.smartrc.zemkids.common.ZemNavigator
import com.evtavik.smartrc.zemkids.detail.base.ZemDetailBaseFragment
import com.evtavik.smartrc.zemkids.detail.categorytab.ntab.ZemDetailNormalFragment
import com.evtavik.smartrc.zemkids.detail.categorytab.rtab.CategoryTabFragment
import com.evtavik.smartrc.zemkids.detail.categorytab.rtab.default_.ZemRecommDefaultFragment
import com.evtavik.smartrc.zemkids.detail.category.ZemDetailCategoryFragment
import com.evtavik.smartrc.zemkids.popup.TwoButtonPopup

class ZemDetailFragment : ZemDetailBaseFragment(), ZemDetailContract {

    companion object FACTORY {

        /**
         * Puts every parameter into the arguments Bundle under the same keys onCreate reads back,
         * so the two key sets must stay identical; values kept in arguments come back when the
         * system recreates the fragment.
         */
        @JvmStatic
        fun newInstance(
            menuId: String?,
            menuName: String?,
            blockTypeCode: String?,
            menuExposureCode: String?,
            svcPropCode: String?,
            callUrl: String?,
            gnbCode: String?,
            productPriceId: String?,
            menuExplanation: String?,
            saleVat: String?,
            posterExpType: String?,
            isBannerUse: Boolean,
            asisProductType: String?,
            tabMenuId: String?,
            isHistoryBack: Boolean,
            isOmniPack: Boolean,
        ): ZemDetailFragment {
            val fragment = ZemDetailFragment()
            val args = Bundle()
            args.putString("MENU_ID", menuId)
            args.putString("MENU_NM", menuName)
            args.putString("BLOCK_TYPE_CD", blockTypeCode) // 블럭 타입
            args.putString("MENU_EXPS_PROP_CD", menuExposureCode) // 노출 타입
            args.putString("SVC_PROP_CD", svcPropCode)
            args.putString("CALL_URL", callUrl)
            args.putString("KIDSZ_GNB_CD", gnbCode)
            args.putString("PRD_PRC_ID", productPriceId)
            args.putString("MENU_EXPL", menuExplanation)
            args.putString("SALE_PRC_VAT", saleVat)
            args.putString("POSTER_EXP_TYPE_CD", posterExpType)
            args.putBoolean("IS_BANNER_USE", isBannerUse)
            args.putString("ASIS_PRD_TYP_CD", asisProductType)
            args.putString("TAB_MENU_ID", tabMenuId)
            args.putBoolean("IS_HISTORY_BACK", isHistoryBack)
            args.putBoolean("IS_OMNI_PACK", isOmniPack)

            fragment.arguments = args
            return fragment
        }
    }


    /**
     * Assigned in onCreate; any use before that throws UninitializedPropertyAccessException.
     */
    private lateinit var presenter: ZemDetailView
    private lateinit var binding: ZemDetailFragmentBinding

    /**
     * Assigned only by setAdapter, so tapping the top button before a child has been installed
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var fragment: Fragment

    private var menuId: String? = null // 메뉴(상품) 아이디
    private var menuName: String? = null // 메뉴 이름
    private var blockTypeCode: String? = null // 블럭 타입 코드
    private var menuExposureCode: String? = null // 메뉴 노출 구분 코드

    private var svcPropCode: String? = null
    private var callUrl: String? = null

    private var gnbCode: String? = null
    private var productPriceId: String? = null
    private var menuExplanation: String? = null
    private var saleVat: String? = null
    private var posterExpType: String? = null

    private var tabMenuId: String? = null
    private var historyBack: Boolean = false
    private var omniPack: Boolean = false

    private var bannerUse: Boolean? = false
    private var asisProductType: String? = ""


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AppLog.debug("ZemDetailFragment", "============detail============")

        // Stores the pairing state at creation so onResume can tell when pairing changed while the
        // screen was away.
        ZemHomeCommon.isTabVisible = NPSManager.isPaired()

        presenter = ZemDetailPresenter(this)
        arguments?.apply {
            gnbCode = getString("KIDSZ_GNB_CD")
            // Missing boolean keys read as false, and if arguments is null every field keeps its
            // initial value.
            bannerUse = getBoolean("IS_BANNER_USE", false)
            historyBack = getBoolean("IS_HISTORY_BACK", false)

            menuId = getString("MENU_ID")
            menuName = getString("MENU_NM")
            blockTypeCode = getString("BLOCK_TYPE_CD")
            menuExposureCode = getString("MENU_EXPS_PROP_CD")

            tabMenuId = getString("TAB_MENU_ID")

            svcPropCode = getString("SVC_PROP_CD")
            callUrl = getString("CALL_URL")
            productPriceId = getString("PRD_PRC_ID")
            menuExplanation = getString("MENU_EXPL")
            saleVat = getString("SALE_PRC_VAT")
            asisProductType = getString("ASIS_PRD_TYP_CD")
            posterExpType = getString("POSTER_EXP_TYPE_CD")
            omniPack = getBoolean("IS_OMNI_PACK", false)
        }

        val navigator = ZemNavigator

        // When offline, the error popup is shown after the presenter and argument fields are set.
        if (navigator.isNetworkOffline()) {
            navigator.showNetworkErrorPopup(requireContext(), true)
            return
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        AppLog.debug("ZemDetailFragment", "onCreateView()")
        // binding.viewModel = this below lets layout expressions call this fragment's public
        // methods such as showLoading and setSectionVisibility.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_new_zk_detail, container, false)

        binding.viewModel = this

        return binding.root
    }

    override fun onResume() {
        super.onResume()

        AppLog.debug("ZemDetailFragment", "DetailActivity Resume " + isActivityResume())
        if (isActivityResume()) {
            // When isInitialized is set and isFullScreen is not, progress is hidden, isInitialized
            // is cleared and isPlayerReady is set. If isFullScreen was set, only that flag is
            // cleared, so the next resume takes the progress path.
            if (ZemHomeCommon.isInitialized) {
                if (!ZemHomeCommon.isFullScreen) {
                    presenter.hideProgress()

                    ZemHomeCommon.isInitialized = false
                    ZemHomeCommon.isPlayerReady = true
                } else {
                    ZemHomeCommon.isFullScreen = false
                }
            } else {
                // With a tab menu id, a newly paired device (isTabVisible false) gets the flag set
                // and a full profile check, an already visible tab gets a refresh check, and an
                // unpaired one only has the flag cleared. Without a tab menu id, a refresh check
                // runs on every resume.
                if (ZemHomeCommon.tabMenuId != null) {
                    if (NPSManager.isPaired()) {
                        if (!ZemHomeCommon.isTabVisible) {
                            ZemHomeCommon.isTabVisible = true
                            presenter.checkProfileById()
                        } else {
                            presenter.checkProfileById(isRefresh = true)
                        }
                    } else {
                        ZemHomeCommon.isTabVisible = false
                    }
                } else {
                    presenter.checkProfileById(isRefresh = true)
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        AppLog.debug("ZemDetailFragment", "onViewCreated()")
        initViews()
    }

    private fun initViews() {
        val navigator = ZemNavigator
        // Both headers get the same title and back action because showLoading(Boolean) swaps which
        // one is visible.
        navigator.asTextView(binding.includeHeader.binding.tvMenuName).text = menuName
        binding.includeHeader.binding.ivBack.setOnClickListener { view ->
            (activity as ZemDetailActivity).onBackPressed()
        }
        navigator.asTextView(binding.includeTabHeader.binding.tvMenuName).text = menuName
        binding.includeTabHeader.binding.ivBack.setOnClickListener { view ->
            (activity as ZemDetailActivity).onBackPressed()
        }
        // Scrolls the current content back to the top and hides the button
        binding.imageTop.setOnClickListener { view ->
            when (fragment) {
                is CategoryTabFragment -> (fragment as CategoryTabFragment).scrollToTop()
                is ZemDetailNormalFragment -> (fragment as ZemDetailNormalFragment).scrollToTop()
                is ZemDetailCategoryFragment -> (fragment as ZemDetailCategoryFragment).scrollToTop()
                is ZemRecommDefaultFragment -> (fragment as ZemRecommDefaultFragment).resetScroll()
            }

            view.visibility = View.GONE
        }

        // equals on a null gnbCode returns false, so a null code takes the else branch. Example:
        // "01" with an empty block type goes to showError when unpaired, or to refreshScreen then
        // checkProfileById(true) when paired. Any other case goes to finishScreen when unpaired,
        // or to checkProfileById() when paired.
        if ((gnbCode.equals("01"))) {
            if (blockTypeCode.isNullOrEmpty()) {
                if (!NPSManager.isPaired()) {
                    showError()
                } else {
                    presenter.refreshScreen()
                    presenter.checkProfileById(true)
                }
            } else {
                if (!NPSManager.isPaired()) {
                    finishScreen()
                } else {
                    presenter.checkProfileById()
                }
            }
        } else {
            if (!NPSManager.isPaired()) {
                finishScreen()
            } else {
                presenter.checkProfileById()
            }
        }
    }

    fun setAppBarExpanded(isExpanded: Boolean) {
        binding.appBar.setExpanded(isExpanded)
    }

    fun showLoading(isVisible: Boolean) {
        // runOnUiThread lets background callers use this, and nothing happens when the fragment
        // has no activity. true shows the tab header and hides the plain one, and false does the
        // reverse.
        activity?.runOnUiThread {
            when (isVisible) {
                true -> {
                    binding.includeHeader.visibility = View.GONE
                    binding.includeTabHeader.visibility = View.VISIBLE
                }
                else -> {
                    binding.includeHeader.visibility = View.VISIBLE
                    binding.includeTabHeader.visibility = View.GONE
                }
            }
        }
    }

    /**
     * Returns tabMenuId, not menuName.
     */
    override fun getMenuName(): String? {
        return tabMenuId
    }

    /**
     * The no-argument contract method forwards to finishScreen, unlike the Boolean overload above,
     * which toggles the headers.
     */
    override fun showLoading() {
        this.finishScreen()
    }

    override fun hideLoading() {
        // isPlayerReady is set before the popup opens. The popup's secondary button dismisses it
        // and opens the profile manager with flags false and true.
        ZemHomeCommon.isPlayerReady = true

        TwoButtonPopup.TwoButtonPopupBuilder(getViewContext())
            .setFooterTextRes(R.string.zem_representation_deleted)
            .setSecondaryTextRes(R.string.popup_btn_confirm)
            .setOnSecondaryClickListener(object : TwoButtonPopup.OnTwoButtonClickListener {
                override fun onClick(dlg: TwoButtonPopup) {
                    dlg.dismiss()
                    ZemNavigator.gotoProfileManager(getViewContext(), false, true)
                }
            })
            .show()
    }

    override fun finishScreen() {
        // A non-empty svcPropCode wins first, then any non-null callUrl (even an empty one), and
        // then showMenuInfo. menuName and menuId are asserted with !!, so a null in either throws
        // NullPointerException in every branch.
        if (!svcPropCode.isNullOrEmpty()) {
            presenter.showMenuList(svcPropCode!!, menuName!!, menuId!!)
        } else if (callUrl != null) {
            presenter.showMenuPopup(menuName!!, menuId!!)
        } else {
            if (gnbCode.isNullOrEmpty()) {
                // Filling the field rather than a local means later reads, such as showError, also
                // see this default.
                gnbCode = "07"
            }
            // 상품 상세로 이동
            presenter.showMenuInfo(
                menuName = menuName!!,
                menuId = menuId!!,
                menuExpsPropCd = menuExposureCode ?: "0",
                blockTypeCode = blockTypeCode ?: "30",
                productPriceId = productPriceId,
                menuExplanation = menuExplanation,
                gnbCode = gnbCode!!,
                saleVat = saleVat,
                asisProdTypCd = asisProductType,
                isOmniPack = omniPack
            )
        }
    }

    override fun showError() {
        // A null menuId, menuName or gnbCode throws NullPointerException here. bannerUse is only
        // ever assigned a Boolean, so it is not null.
        presenter.showMenuDetail(menuId!!, menuName!!, gnbCode!!, bannerUse!!)
    }

    override fun getLifecycleScope(): LifecycleCoroutineScope? {
        // Exceptions thrown while reading lifecycleScope are printed and turned into null, so
        // callers must handle a null scope.
        return try {
            lifecycleScope
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    override fun getBlockType(): String? {
        return posterExpType
    }

    override fun getViewContext(): Context {
        // Works only after onCreateView has set binding. hideLoading uses it to build its popup.
        return binding.root.context
    }

    override fun setAdapter(contentFragment: ZemDetailBaseFragment) {
        // Keeps the child so the top button can dispatch to it. The replace goes through the
        // activity's supportFragmentManager into the content container, and
        // commitAllowingStateLoss lets it commit even after state was saved, at the cost of the
        // change being lost on restore.
        this.fragment = contentFragment

        activity?.supportFragmentManager?.run {
            beginTransaction().replace(binding.contentContainer.id, contentFragment)
                .commitAllowingStateLoss()
        }
    }

    /**
     * Returns callUrl under this contract name.
     */
    override fun getSvcPropCd(): String? {
        return callUrl
    }

    fun setSectionVisibility(contentCount: Int) {
        // A count of zero shows the top button, and any other count, negative included, hides it.
        if (contentCount == 0) {
            binding.imageTop.visibility = View.VISIBLE
        } else {
            binding.imageTop.visibility = View.GONE
        }
    }

}
