/*
 * Shows the user's favorited VOD list in the My section and handles taps on its items.
 * onCreateView logs a page view and inflates the binding. onViewCreated then creates the
 * presenter, requests the list, wires the top menu and list listeners, and records the current
 * screen size class. onResult fills the list adapter or shows the empty view, and moves the total
 * count up or down after add or delete responses. Item taps are logged, then pass adult-auth
 * checks before the synopsis opens. A screen size class change detaches and reattaches the
 * fragment, and on tablets the list width follows the orientation.
 */
package com.evtavik.smartrc.my.subfragment

import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.databinding.DataBindingUtil
import com.evtavik.smartrc.AbsBaseFragment
import com.evtavik.smartrc.MainContainerActivity
import com.evtavik.smartrc.R
import com.evtavik.smartrc.auth.adult.AdultIdentityAuth
import com.evtavik.smartrc.base.BaseActivity
import com.evtavik.smartrc.databinding.MyFavoriteVodBinding
import com.evtavik.smartrc.log.MenuNaviBuilder
import com.evtavik.smartrc.log.MenuNaviContentsBodyItem
import com.evtavik.smartrc.my.ContextHolder
import com.evtavik.smartrc.my.MyPresenter
import com.evtavik.smartrc.my.MyUtils
import com.evtavik.smartrc.my.recyclerview.MyFavoriteVodRecyclerView
import com.evtavik.smartrc.server.DefaultAGWResponse
import com.evtavik.smartrc.server.metv.RespFavoriteInfo
import com.evtavik.smartrc.server.metv.RespFavoriteInfo.Bookmark
import com.evtavik.smartrc.util.AppLog
import com.evtavik.smartrc.util.Utils2

/**
 * 마이 > 찜한 VOD Fragement
 */
class MyFavoriteFragment : AbsBaseFragment(), ContextHolder {
    private val TAG = "MyFavoriteFragment"

    private lateinit var binding: MyFavoriteVodBinding
    private lateinit var presenter: MyPresenter
    /**
     * Last seen size class, masked with SCREENLAYOUT_SIZE_MASK. It is null until the first
     * handleScreenLayoutChange, so that first call only records a value and never triggers a
     * refresh.
     */
    private var screenLayout: Int? = null
    /**
     * Copies of the last non-empty favorites result, written only in onResult.
     */
    private var bookmarks: ArrayList<Bookmark>? = null
    private var bookmarkTotal: String? = null

    /**
     * Returns the binding root's context rather than the host's, so calling it before onCreateView
     * fails because binding is lateinit.
     */
    override fun getContext(): Context {
        return binding.root.context
    }
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Logs the page view each time the view is created, including after a detach/attach
        // refresh.
        MenuNaviBuilder()
                .setPageId("/my/pick_contents")
                .setActionId("page_show")
                .send()
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_my_favorite, container, false)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Created after binding is set, because the presenter receives this fragment as its
        // ContextHolder and getContext depends on the binding.
        presenter = MyPresenter(this)

        // 찜한 VOD Favorite list 요청
        presenter.requestViewData(false)

        setupViews()
        // Records the initial size class. screenLayout is still null here, so this never rebuilds
        // the view.
        val configuration = activity?.resources?.configuration
        if (configuration != null) {
            handleScreenLayoutChange(configuration)
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume so the list's adult-related visibility is recomputed whenever the
        // fragment returns to the foreground.
        binding.rvMyFavoriteVod.adapter.refreshAdultVisibility()
    }

    override fun onDestroy() {
        (activity as BaseActivity?)?.apply {
            removeTopMenu2()
            setLoadingVisibility(View.GONE)
        }
        super.onDestroy()
    }

    /**
     * 결과 처리
     */
    override fun onResult(data: Any?) {
        // With no bookmarks the adapter is left untouched and only the empty view is shown. The !!
        // assertions throw if hasBookmark is true while either field is null.
        if (data is RespFavoriteInfo) {
            if (data.hasBookmark()) {
                binding.emptyView.visibility = View.GONE
                this.bookmarks = data.bookmarks!!
                this.bookmarkTotal = data.bookmarkTot!!
                binding.rvMyFavoriteVod.adapter.setItems(data.bookmarks!!, data.bookmarkTot)
            } else {
                binding.emptyView.visibility = View.VISIBLE
            }
        } else if (data is DefaultAGWResponse) {
            // Only these two interface names change the count, by +1 and -1 respectively.
            // Responses with any other interface name are ignored.
            val interfaceName = data.interfaceName
            if (interfaceName == "IF-ME-012") {
                binding.rvMyFavoriteVod.adapter.increaseTotalCount(1)
                Utils2.showLongCustomToast(context, getString(R.string.my_fav_add_complete))
            } else if (interfaceName == "IF-ME-013") {
                binding.rvMyFavoriteVod.adapter.increaseTotalCount(-1)
                Utils2.showLongCustomToast(context, getString(R.string.my_fav_del_complete))
            }
        }
    }

    /**
     * Returns true only when this fragment is on top and the masked size class differs from a
     * previously recorded one. The caller uses that result to skip further layout work.
     */
    private fun handleScreenLayoutChange(newConfig: Configuration): Boolean {
        val currentFragment = (requireActivity() as MainContainerActivity).getTopFragmentTag()
        if (currentFragment == "com.evtavik.smartrc.my.subfragment.MyFavoriteFragment") {
            // The mask keeps only the size bits. For example, SIZE_NORMAL (2) changing to
            // SIZE_LARGE (3) counts as a change, while changes only in the long or
            // layout-direction bits do not.
            val newLayout = newConfig.screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK
            AppLog.debug(TAG, "applyScreenLayoutAndRefreshIfNeeded() screenLayout - old:${this.screenLayout}, new:${newConfig.screenLayout}")

            // Example: null to 2 stores 2 with no refresh, 2 to 2 gives no refresh, and 2 to 3
            // gives a refresh.
            val needToRefresh = this.screenLayout != null && this.screenLayout != newLayout
            this.screenLayout = newLayout

            if (needToRefresh) {
                // Clears the tablet cache before the view is rebuilt, so later isTablet2 checks
                // are computed again.
                Utils2.resetTabletCache()
                activity?.apply {
                    val fragmentManager = supportFragmentManager
                    fragmentManager?.findFragmentById(this@MyFavoriteFragment.id)?.let {
                        // Detaching and then attaching in separate commits destroys and recreates
                        // the view, so onCreateView and onViewCreated run again and the list is
                        // requested afresh. The AllowingStateLoss variant avoids an exception when
                        // the activity has already saved its state.
                        fragmentManager.beginTransaction()?.detach(it)?.commitAllowingStateLoss()
                        fragmentManager.beginTransaction()?.setReorderingAllowed(false)
                    }
                    fragmentManager?.beginTransaction()?.attach(this@MyFavoriteFragment)?.commitAllowingStateLoss()
                    (this as BaseActivity).removeTopMenu2()
                }
                return true
            }
            return false
        } else {
            return false
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        val needRefresh = handleScreenLayoutChange(newConfig)
        // When the view is being rebuilt, resizing the old list is pointless, so the method
        // returns early.
        if (needRefresh) {
            return
        }
        if (Utils2.isTablet2()) {
            updateListWidth()
        }
    }

    override fun setInteractive(shouldInteractive: Boolean) {
        super.setInteractive(shouldInteractive)
        // When the fragment becomes interactive it reapplies the app bar style and hides the
        // bottom container. When it becomes non-interactive it only calls super.
        if (shouldInteractive) {
            val baseActivity = activity as BaseActivity?
            baseActivity?.apply {
                setAppBarStyle(1)
                setBottomContainerVisibility(View.GONE)
            }
        }
    }

    override fun reload() {}

    override fun onFocused() {
        // Scrolls the list back to the first item when the fragment gains focus.
        binding.rvMyFavoriteVod.smoothScrollToPosition(0)
    }

    override fun onVisibilityChanged(isVisible: Boolean) {}
    override fun onBackPressed(): Boolean {
        return false
    }

    override fun refresh() {
        // Only re-checks the size class; it does not request the data again.
        activity?.resources?.configuration?.let {
            handleScreenLayoutChange(it)
        }
    }

    private fun setupViews() {
        (activity as BaseActivity?)?.apply {
            addTopMenuWithTitle(5, getString(R.string.my_favorite))
            setTopMenuBackground(R.color.c_0b0127)
            setAppBarStyle(1)
            setBottomContainerVisibility(View.GONE)
        }
        binding.emptyView.visibility = View.GONE //성인 상관없이 초기 빈뷰를 GONE 처리한다.
        // The attach listener registers the scroll listener only while the list is attached and
        // removes it on detach. The next line covers the case where the list is already attached,
        // because onViewAttachedToWindow fires only on future attaches.
        binding.rvMyFavoriteVod.addOnAttachStateChangeListener(scrollAttachListener)
        if (binding.rvMyFavoriteVod.isAttachedToWindow) scrollAttachListener.onViewAttachedToWindow(binding.rvMyFavoriteVod)
        binding.rvMyFavoriteVod.setOnItemSelectListener(itemSelectListener)
        binding.rvMyFavoriteVod.setOnFavoriteClickListener(favoriteClickListener)
        if (Utils2.isTablet2()) {
            updateListWidth()
        }
    }

    override fun onQueryChanged(query: String?) {}

    /**
     * Fires for a scroll anywhere in the list's view tree, not only in the list itself.
     */
    private val scrollListener = ViewTreeObserver.OnScrollChangedListener {
        updateScrollTopVisibility(this)
    }

    private val scrollAttachListener = object : View.OnAttachStateChangeListener {
        override fun onViewAttachedToWindow(v: View) {
            v.viewTreeObserver.addOnScrollChangedListener(scrollListener)
        }

        override fun onViewDetachedFromWindow(v: View) {
            v.viewTreeObserver.removeOnScrollChangedListener(scrollListener)
        }
    }

    private fun updateScrollTopVisibility(fragment: MyFavoriteFragment) {
        // canScrollVertically(-1) is true whenever the list is not at the top. The resulting
        // visibility is applied through setLoadingVisibility, and only while this fragment is the
        // top one.
        val visibility = if (fragment.binding.rvMyFavoriteVod.canScrollVertically(-1)) View.VISIBLE else View.GONE
        activity?.apply {
            val currentFragment = (this as MainContainerActivity).getTopFragmentTag()
            if (currentFragment == "com.evtavik.smartrc.my.subfragment.MyFavoriteFragment") {
                (this as BaseActivity).setLoadingVisibility(visibility)
            }
        }
    }
    private val itemSelectListener = object : MyFavoriteVodRecyclerView.OnItemSelectListener {
        override fun onItemSelected(bookmark: Bookmark) {
            val contentsBody = MenuNaviContentsBodyItem()
            contentsBody.type = "vod"
            contentsBody.title = bookmark.title
            contentsBody.episode_id = bookmark.epsdId
            // Removes every brace from the resolution id before it is logged. A null id stays
            // null.
            contentsBody.episode_resolution_id = bookmark.epsdRsluId?.replace("{", "")?.replace("}", "")
            MenuNaviBuilder()
                    .setPageId("/my/pick_contents")
                    .setActionId("click.pick_contents.list")
                    .setContentsBody(contentsBody)
                    .send()

            // When first adult auth is done, the bookmark's level decides between an auth confirm
            // popup and opening the synopsis. Otherwise, only over-19 items show the induction
            // dialog.
            if(AdultIdentityAuth.hasFirstAdultAuth(context)) { //성인인증 '완료'
                // Throws if the bookmark has no level.
                val lvl = bookmark.level!!
                if(MyUtils.MyUtilsHelper.shouldShowAdultAuthPopup(context, lvl)) {
                    MyUtils.MyUtilsHelper.showAdultAuthConfirm(context, bookmark.level!!, bookmark.epsdId!!, "93")
                } else {
                    setBottomBarVisibility(View.GONE)
                    MyUtils.MyUtilsHelper.startSynopsisActivity(context, bookmark.epsdId!!, "93")
                }
            } else { //성인인증 '필요'
                if (bookmark.isOver19()) {
                    // 성인인증 유도 팝업
                    MyUtils.MyUtilsHelper.showAdultAuthInductionDialog(context)
                } else {
                    // 성인인증 필요 없음
                    setBottomBarVisibility(View.GONE)
                    MyUtils.MyUtilsHelper.startSynopsisActivity(context, bookmark.epsdId!!, "93")
                }
            }
        }
    }
    private val favoriteClickListener = object : MyFavoriteVodRecyclerView.OnFavoriteClickListener {
        override fun onFavoriteClicked(bookmark: Bookmark) {
            // The toggle is delegated to the presenter, and the outcome returns through onResult
            // as a DefaultAGWResponse.
            presenter.requestProcessFavorite(bookmark)
        }
    }

    private fun setBottomBarVisibility(visibility: Int) {
        // Forwards to the activity's setLoadingVisibility and does nothing when no activity is
        // attached.
        val baseActivity = activity as BaseActivity?
        baseActivity?.setLoadingVisibility(visibility)
    }

    private fun updateListWidth() {
        // Resizes the list only while this fragment is the top one, so the layout of an obscured
        // instance is left alone.
        val currentFragment = (requireActivity() as MainContainerActivity).getTopFragmentTag()

        if (currentFragment != "com.evtavik.smartrc.my.subfragment.MyFavoriteFragment") {
            return
        }

        val orientation: Int = resources.configuration.orientation

        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            val layoutParams = binding.rvMyFavoriteVod.layoutParams
            // Portrait uses 770 dp and every other orientation uses 1000 dp, each converted
            // through dpToScaledPx.
            layoutParams.width = Utils2.dpToScaledPx(context, 770)
            binding.rvMyFavoriteVod.layoutParams = layoutParams
        } else {
            val layoutParams = binding.rvMyFavoriteVod.layoutParams
            layoutParams.width = Utils2.dpToScaledPx(context, 1000)
            binding.rvMyFavoriteVod.layoutParams = layoutParams
        }
    }
}
