/*
 * Shows a menu's view-all page. onCreate reads the menu id, name and flags from the arguments and
 * creates a ViewAllPresenterImpl that uses this fragment as its view. onCreateView sets the header
 * title and asks the presenter to check the profile. The presenter's answer arrives in goToStart,
 * which either loads the menu or shows a popup that finishes the activity and opens the profile
 * manager. setContentFragment puts the chosen content fragment into contentContainer and stores it
 * for the close button. onResume repeats the profile check with isClearAll only while
 * isActivityResume is set.
 */
package com.evtavik.smartrc.zemkids.detail.viewall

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
import com.evtavik.smartrc.databinding.ZemDetailViewAllBinding
import com.evtavik.smartrc.util.AppLog
import com.evtavik.smartrc.zemkids.common.ProfileStore
import com.evtavik.smartrc.zemkids.common.ZemHomeCommon
import com.evtavik.smartrc.zemkids.common.ZemNavigator
import com.evtavik.smartrc.zemkids.detail.viewall.base.BaseViewAllFragment
import com.evtavik.smartrc.zemkids.detail.viewall.fragment.ViewAllListFragment
import com.evtavik.smartrc.zemkids.popup.TwoButtonPopup

class ZemDetailViewAllFragment : BaseViewAllFragment(), ViewAllView {

    companion object {

        /**
         * The bundle keys must match the keys onCreate reads. A null menuNm is stored as is and
         * later read back as "".
         */
        @JvmStatic
        fun newInstance(
            menuId: String,
            menuNm: String?,
            isThumbnail: Boolean,
            isRecentWatched: Boolean,
            isHistoryBack: Boolean
        ) = ZemDetailViewAllFragment().apply {
            arguments = Bundle().apply {
                putString("MENU_ID", menuId)
                putString("MENU_NM", menuNm)
                putBoolean("IS_THUMBNAIL", isThumbnail)
                putBoolean("IS_RECENT_WATCHED", isRecentWatched)
                putBoolean("IS_HISTORY_BACK", isHistoryBack)
            }
        }
    }

    /**
     * binding is set in onCreateView, and presenter is set in onCreate, which runs before
     * onCreateView uses it.
     */
    private lateinit var binding: ZemDetailViewAllBinding
    /**
     * This is assigned only by setContentFragment. Tapping the close button before then throws
     * because the lateinit is uninitialized.
     */
    private lateinit var fragment: Fragment
    private lateinit var presenter: ViewAllPresenter

    private var isThumbnail = false
    private var isRecentWatched = false
    private var isHistoryBack = false
    private var menuId = ""
    private var menuNm = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        AppLog.debug("ZemDetailViewAllFragment", "============view all============")
        arguments?.let {
            // getString with a default returns "" when a key is missing or its value is null, so
            // both fields stay non-null.
            menuId = it.getString("MENU_ID", "")
            menuNm = it.getString("MENU_NM", "")
            isThumbnail = it.getBoolean("IS_THUMBNAIL", false)
            isRecentWatched = it.getBoolean("IS_RECENT_WATCHED", false)
            isHistoryBack = it.getBoolean("IS_HISTORY_BACK", false)
        }
        presenter = ViewAllPresenterImpl(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        AppLog.debug("ZemDetailViewAllFragment", "onCreateView()")
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_new_zk_detail_view_all,
            container,
            false
        )
        // The layout's variable is this fragment, so bound expressions in the layout read from it.
        binding.setViewAllViewModel(this)
        binding.header.binding.ivBack.setOnClickListener { onBackClicked() }
        binding.topImage.setOnClickListener { onCloseClicked() }
        setTitle(menuNm)
        // The result comes back through goToStart.
        presenter.checkProfileById()

        return binding.root
    }

    override fun onResume() {
        super.onResume()

        AppLog.debug("ZemDetailViewAllFragment", "DetailActivity Resume ${isActivityResume}")
        // The first check happens in onCreateView. This one runs on resume only when the base
        // class flag isActivityResume is set, and it passes isClearAll = true.
        if(isActivityResume) {
            presenter.checkProfileById(isClearAll = true)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        AppLog.debug("ZemDetailViewAllFragment", "onViewCreated()")
    }

    fun setTitle(title: String?) {
        ZemNavigator.let { nav ->
            nav.asTextView(binding.header.binding.tvMenuName).text =
                if (title.isNullOrEmpty()) "" else title
        }
    }

    /**
     * The cast assumes the host activity is ZemDetailViewAllActivity and throws in any other host.
     */
    private fun onBackClicked() {
        (activity as ZemDetailViewAllActivity).onBackPressed()
    }

    /**
     * The cast assumes the stored content fragment is a ViewAllListFragment. The scroll is reset
     * before the top button is hidden.
     */
    private fun onCloseClicked() {
        (fragment as ViewAllListFragment).resetScroll()
        binding.topImage.visibility = View.GONE
    }

    override val viewContext: Context
        get() = binding.root.context

    /**
     * Any exception from lifecycleScope is printed and turned into null, so callers must handle a
     * missing scope.
     */
    override val fragmentScope: LifecycleCoroutineScope?
        get() = try {
            this.lifecycleScope
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
            null
        }

    override fun goToStart(isProfileSelected: Boolean) {
        AppLog.debug("ZemDetailViewAllFragment", "goToStart() isExistProfile : $isProfileSelected")
        // The menu loads when a profile is selected or when ProfileStore.profileAge is exactly
        // "0". Any other result shows the deleted-profile popup.
        if (isProfileSelected || ProfileStore.profileAge == "0") {
            presenter.loadMenu(menuId, menuNm, isThumbnail, isRecentWatched)
        } else {
            showDeletedPopup()
        }
    }

    override fun showDeletedPopup() {
        // isRefreshing is set before the popup appears, so it is already true whether or not the
        // user confirms.
        ZemHomeCommon.isRefreshing = true
        TwoButtonPopup.TwoButtonPopupBuilder(viewContext)
                .setFooterTextRes(R.string.zem_representation_deleted)
                .setSecondaryTextRes(R.string.popup_btn_confirm)
                .setOnSecondaryClickListener(object : TwoButtonPopup.OnTwoButtonClickListener {
                    // The dialog is dismissed and the activity finished before the profile manager
                    // opens, using the binding root's context.
                    override fun onClick(dlg: TwoButtonPopup) {
                        dlg.dismiss()
                        activity?.finish()
                        ZemNavigator.gotoProfileManager(viewContext, false, true)
                    }
                })
                .show()
    }

    /**
     * The field is assigned even when there is no activity, in which case no transaction runs.
     */
    override fun setContentFragment(contentFragment: BaseViewAllFragment) {
        fragment = contentFragment
        // The replacement uses the activity's fragment manager. commitAllowingStateLoss does not
        // throw after state is saved, but the change may then be lost.
        activity?.supportFragmentManager?.let { fm ->
            fm.beginTransaction()
                .replace(binding.contentContainer.id, contentFragment)
                .commitAllowingStateLoss()
        }
    }

    fun setExpanded(isExpanded: Boolean) {
        binding.appBar.setExpanded(isExpanded)
    }

    /**
     * Any value other than VISIBLE, including INVISIBLE, hides the button with GONE.
     */
    fun setTopButtonVisibility(visibility: Int) {
        if (visibility == View.VISIBLE) {
            binding.topImage.visibility = View.VISIBLE
        } else {
            binding.topImage.visibility = View.GONE
        }
    }
}
