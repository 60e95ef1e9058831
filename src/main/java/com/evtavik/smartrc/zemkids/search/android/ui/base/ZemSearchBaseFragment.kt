/*
 * Abstract base for search-screen fragments that inflates a data-binding layout, binds the
 * activity-scoped SearchViewModel into it and then runs a fixed setup sequence. onViewCreated
 * records the screen size class and calls initializeFragment, which runs prepareData, then
 * setupAll (toolbar, views, listeners, observers, recycler, menus in that order), then loadData
 * (onLoadStart before loadContent), and finally startObserving. Subclasses supply every hook.
 * Shared helpers ask the host activity to add a fragment by tag after a network check, and report
 * screen-size changes.
 */
package com.evtavik.smartrc.zemkids.search.android.ui.base

import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import com.evtavik.smartrc.constants.NetworkType
import com.evtavik.smartrc.global.Global
import com.evtavik.smartrc.util.AppLog
import com.evtavik.smartrc.util.Utils2
import com.evtavik.smartrc.zemkids.common.ZemNavigator
import com.evtavik.smartrc.zemkids.search.android.adapter.SearchResultAdapter
import com.evtavik.smartrc.zemkids.search.android.ui.activity.ZemSearchNativeActivity
import com.evtavik.smartrc.zemkids.search.android.viewmodel.SearchViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * T is the generated binding class for layoutResId, and the result of DataBindingUtil.inflate is
 * taken as that type.
 */
abstract class ZemSearchBaseFragment<T : ViewDataBinding>(
    @LayoutRes private val layoutResId: Int
) : Fragment() {

    /**
     * Assigned in onCreateView, so the hooks run from onViewCreated can use it; reading it earlier
     * throws UninitializedPropertyAccessException.
     */
    protected lateinit var binding: T
    /**
     * Never assigned in this class, so a subclass must set it before any code reads it.
     */
    protected lateinit var zemSearchAdapter: SearchResultAdapter
    /**
     * activityViewModels gives every fragment of the same activity one shared instance.
     */
    protected val viewModel: SearchViewModel by activityViewModels()
    /**
     * Holds only the size bits of the configuration, and stays null until a configuration is read;
     * null always counts as a change.
     */
    private var screenLayout: Int? = null
    private var needsRefresh: Boolean = true

    /**
     * The activity calls this when its window focus changes; subclasses refresh their layout.
     */
    open fun setNeedsRefresh(value: Boolean) {
        needsRefresh = value
    }

    /** ─────────────────────────────────────────────────
     * 공통 Base 호출 시퀀스
     * 각 Fragment는 Toolbar, Views, Listeners 등만 구현 */
    open fun setupAll() {
        initToolbar()
        initViews()
        initListeners()
        initObservers()
        initRecycler()
        initMenus()
    }

    open fun setupAndLoad() {
        setupAll()
        loadData()
    }

    /** ─────────────────────────────────────────────────
     * 공통 초기화 시퀀스 */
    open fun initializeFragment() {
        prepareData()
        setupAndLoad()
        startObserving()
    }

    /** 공통 Fragment 관리 */
    protected fun pushFragment(fragment: ZemSearchBaseFragment<*>) {
        getSearchActivity()?.removeFragment(fragment)
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(inflater, layoutResId, container, false)
        // The view lifecycle stops binding updates when the view is destroyed, even while the
        // fragment object itself lives on.
        binding.lifecycleOwner = viewLifecycleOwner
        // 23: 레이아웃의 viewModel 바인딩 변수 ID
        binding.setVariable(23, viewModel)
        return binding.root
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        activity?.resources?.configuration?.let {
            // The mask keeps only the size class, so changes to the other screenLayout bits, such
            // as long or layout direction, are never reported as a size change.
            screenLayout = it.screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK
        }
        initializeFragment()
    }

    /** 공통 Refresh 처리 */
    protected fun refreshWithTag(tag: String, checkNetwork: Boolean = true) {
        // Passing checkNetwork = false skips this test; with no network, only the popup is shown
        // and no fragment is added.
        if (checkNetwork && Global.getInstance().networkState2 == NetworkType.NONE) {
            ZemNavigator.showNetworkErrorPopup(requireContext())
            return
        }
        // Dispatchers.Main posts the add to the main thread instead of running it inside this
        // call.
        CoroutineScope(Dispatchers.Main).launch {
            getSearchActivity()?.addFragment(tag)
        }
    }

    /** 공통 Screen Layout 처리 */
    protected fun applyScreenLayoutIfNeeded(configuration: Configuration, tag: String): Boolean {
        AppLog.debug("ZemSearchResultFragment", "applyScreenLayoutAndRefreshIfNeeded() screenLayout - old:$screenLayout, new:${configuration.screenLayout}")
        val activity = getSearchActivity() ?: return false
        // Only the fragment whose tag is topmost updates its stored size; any other fragment
        // returns false and keeps its old value.
        if (activity.getLastFragmentTag() != tag) return false

        val newScreenLayout = configuration.screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK
        // Example: with LARGE stored and XLARGE new, the result is true; the value is stored at
        // once, so a second call with XLARGE returns false.
        val changed = screenLayout == null || screenLayout != newScreenLayout

        screenLayout = newScreenLayout
        if (changed) {
            Utils2.resetTabletCache()
        }
        return changed
    }

    /** 각 Fragment에서 구현해야 하는 abstract 메서드 */
    protected abstract fun initToolbar()
    protected abstract fun initViews()
    protected abstract fun initListeners()
    protected abstract fun initObservers()
    protected abstract fun initRecycler()
    protected abstract fun initMenus()

    protected abstract fun prepareData()      // 데이터 준비
    protected abstract fun startObserving() // 관찰 시작
    protected abstract fun onLoadStart()
    protected abstract fun loadContent()

    /** 로딩 시작 훅 호출 후 데이터 로딩 */
    open fun loadData() {
        onLoadStart()
        loadContent()
    }

    /**
     * A nullable cast gives null when the fragment is detached, but throws ClassCastException
     * under any other activity type.
     */
    protected fun getSearchActivity(): ZemSearchNativeActivity? = activity as ZemSearchNativeActivity?
}
