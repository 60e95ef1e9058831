package com.evtavik.smartrc.search.ui.base

import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.createViewModelLazy
import com.evtavik.smartrc.AbsBaseFragment
import com.evtavik.smartrc.MainContainerActivity
import com.evtavik.smartrc.base.BaseActivity
import com.evtavik.smartrc.constants.NetworkType
import com.evtavik.smartrc.global.Global
import com.evtavik.smartrc.search.ui.adapter.SearchAdapter
import com.evtavik.smartrc.search.util.SearchUiHelper
import com.evtavik.smartrc.search.viewmodel.SearchViewModel
import com.evtavik.smartrc.util.AppLog
import com.evtavik.smartrc.util.Utils2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * 검색 관련 Fragment들의 공통 기능을 제공하는 베이스 클래스
 * 각 자식 클래스는 자신의 뷰 로직만 구현하면 됨
 */
abstract class BaseSearchFragment<T : ViewDataBinding>(
    @LayoutRes private val layoutResId: Int
) : AbsBaseFragment() {

    // =========================================================================
    // 공통 프로퍼티
    // =========================================================================

    protected lateinit var binding: T

    /**
     * A subclass must assign this before any observer touches it, or access throws
     * UninitializedPropertyAccessException.
     */
    protected lateinit var searchAdapter: SearchAdapter
    
    /**
     * This is null until onViewCreated reads the configuration, and null always counts as a
     * change.
     */
    private var screenLayout: Int? = null

    // Activity 범위에서 공유되는 ViewModel
    protected val viewModel: SearchViewModel by createViewModelLazy(
        SearchViewModel::class,
        ActivityStoreProvider(this),
        ActivityFactoryProvider(this)
    )

    // =========================================================================
    // 추상 메서드 (각 자식 클래스에서 구현 필요)
    // =========================================================================

    protected abstract fun setupToolbar()

    protected abstract fun setupListeners()

    /**
     * Observers are registered after the RecyclerView is set up and before loadInitialData runs,
     * so the first emitted data finds them in place.
     */
    protected abstract fun setupObservers()

    protected abstract fun setupRecyclerView()

    protected abstract fun setupSearchBar()

    protected abstract fun setupHeaderViews()

    protected abstract fun setupEmptyView()

    protected abstract fun setupContentViews()
    
    
    /**
     * 뷰 초기화
     */
    private fun initViews() {
        // 1단계: 기본 UI 설정
        getBaseActivity()?.setAppBarStyle(2)
        // 2단계: 리스너 설정
        setupListeners()

        // 3단계: 상단 뷰 설정
        setupHeaderViews()

        // 4단계: Setup fragment-specific search bar
        setupSearchBar()

        // 5단계: 콘텐츠 뷰 설정
        setupContentViews()

        // 6단계: Setup empty view
        setupEmptyView()
  
    }

    /**
     * 태그 화면 열기
     */
    protected fun openTagScreen(tag: String, checkNetwork: Boolean) {
        
        // 네트워크 체크 옵션
        if (checkNetwork && Global.getInstance().networkState2 == NetworkType.NONE) {
            // requireActivity throws if the fragment is already detached.
            SearchUiHelper.showNetworkErrorDialog(requireActivity())
            return
        }
        
        // UI 작업은 메인스레드에서 수행
        CoroutineScope(Dispatchers.Main).launch {
            // Dispatchers.Main posts the work, so addFragment runs after this call returns even on
            // the main thread.
            getMainActivity()?.addFragment(tag, null)
        }
    }

    /**
     * 분할 편성 변경 시 레이아웃 처리
     * 
     * screenLayout을 저장해 두고, 현재 최상위 화면에서 저장된 screenLayout과 새 screenLayout이 다를 경우 캐시를 리셋
     */
    protected fun applyScreenLayoutAndRefreshIfNeeded(
        newConfig: Configuration,
        fragmentTag: String
    ): Boolean {
        // 화면 레이아웃 상태 디버깅
        AppLog.debug("BaseSearchFragment", "applyScreenLayoutAndRefreshIfNeeded() screenLayout - old:${screenLayout}, new:${newConfig.screenLayout}, tag : $fragmentTag}")

        // This stays false when the fragment is not on top. The stored value is then left
        // untouched for a later comparison.
        var isAreaChanged = false
        
        // 현재 최상위 프래그먼트가 해당 태그인지 확인
        if (getMainActivity()?.getTopFragmentTag() == fragmentTag) {
            // 새로운 화면 레이아웃 적용 및 변경 여부 확인
            val newScreenLayout = (newConfig.screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK)
            // Only the size bits are compared, so changes in other screenLayout bits never count
            // as a change.
            isAreaChanged = screenLayout == null || screenLayout != newScreenLayout
            screenLayout = newScreenLayout

            AppLog.debug("BaseSearchFragment", "tag : $fragmentTag, isAreaChanged : ${isAreaChanged}")
            
            // 화면 영역이 변경된 경우에만 캐시 리셋
            if (isAreaChanged) {
                // Reset only on an actual size change, not on every configuration callback.
                Utils2.resetTabletCache()
            }
        }
        
        return isAreaChanged
    }

    /**
     * 안전하게 BaseActivity 가져오기
     */
    protected fun getBaseActivity(): BaseActivity? {
        val activity = activity ?: return null
        // Only a missing activity yields null. Any other host type throws ClassCastException.
        return activity as BaseActivity
    }

    /**
     * 안전하게 MainContainerActivity 가져오기
     */
    protected fun getMainActivity(): MainContainerActivity? {
        val activity = activity ?: return null
        return activity as MainContainerActivity
    }

    /**
     * 화면 준비 후 설정
     * 로딩 표시를 숨기고 툴바 및 RecyclerView를 설정함
     */
    open fun prepareScreen() {
        // Loading progress bar hide
        getBaseActivity()?.setLoadingVisibility(View.GONE)
        // Toolbar 설정
        setupToolbar()
        // RecyclerView 설정
        setupRecyclerView()
        // ViewModel observers 설정 (자식 클래스에서 구현)
        setupObservers()
    }

    /**
     * 화면 초기화
     * 1. 뷰 초기화 (initViews)
     * 2. 화면 준비 (prepareScreen)
     */
    open fun initScreen() {
        // 1단계: 뷰 초기화
        initViews()
        // 2단계: 화면 준비
        prepareScreen()
    }

    /**
     * 초기 데이터 로드 (자식 클래스에서 구현)
     * Fragment별로 다른 데이터 로딩 로직을 수행합니다.
     */
    protected abstract fun loadInitialData()

    /**
     * 인수 로드 (자식 클래스에서 구현)
     * 각 Fragment의 Arguments에서 필요한 파라미터를 로드합니다.
     */
    protected abstract fun loadArguments()

    /**
     * 전체 화면 설정
     * 처리 순서:
     * 1. 인수 로드 (loadArguments)
     * 2. 화면 초기화 (initScreen) 
     * 3. 초기 데이터 로드 (loadInitialData)
     */
    open fun setupScreen() {
        // 인수 로드
        loadArguments()
        // 화면 초기화 
        initScreen()
        // 초기 데이터 로드
        loadInitialData()
    }

    /**
     * 메인 컨테이너 액티비티에 프래그먼트를 넘김
     */
    protected fun showFragment(fragment: AbsBaseFragment) {
        // This hands the fragment to removeFragment2 and does nothing while detached.
        getMainActivity()?.removeFragment2(fragment)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The view is not attached here, because the fragment manager adds the root. Setting
        // viewLifecycleOwner stops LiveData bindings when the view is destroyed.
        binding = DataBindingUtil.inflate<T>(inflater, layoutResId, container, false).apply {
            lifecycleOwner = viewLifecycleOwner
            // 23: 레이아웃의 viewModel 바인딩 변수
            setVariable(23, viewModel)
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The starting size is recorded before setupScreen, so the first comparison uses the real
        // value. It stays null if there is no activity.
        activity?.resources?.configuration?.let {
            screenLayout = it.screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK
        }
        setupScreen()
    }

    companion object
}
