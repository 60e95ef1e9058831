package com.evtavik.smartrc.my.foryou.ui.fragment.base

import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.CallSuper
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import com.evtavik.smartrc.base.BaseActivity
import com.evtavik.smartrc.my.foryou.ui.activity.ForYouActivity
import com.evtavik.smartrc.my.foryou.ui.adapter.ForYouAdapter
import com.evtavik.smartrc.my.foryou.viewmodel.ForYouViewModel
import com.evtavik.smartrc.util.AppLog
import com.evtavik.smartrc.util.Utils2

/**
 * ForYou 화면 프래그먼트의 기본 클래스.
 * 데이터 바인딩 설정과 초기화 순서를 제공한다.
 *
 * @param layoutResId 뷰의 레이아웃 리소스 아이디
 */
abstract class BaseForYouFragment<T: ViewDataBinding>(@LayoutRes private val layoutResId: Int) : Fragment() {
    // 프래그먼트의 바인딩 객체
    protected lateinit var binding: T

    // 'Activity'에서 'ViewModel' 객체를 가져온다. 이 객체는 현재 프래그먼트와 관련된 데이터와 로직을 관리합니다.
    protected val viewModel by activityViewModels<ForYouViewModel>()
    
    // ForYou 리스트 어댑터
    protected lateinit var forYouAdapter: ForYouAdapter

    // 마지막으로 확인한 화면 크기 구분 값
    private var cachedScreenLayout: Int? = null

    /**
     * 프래그먼트의 활성 상태
     */
    private var active: Boolean = true


    /**
     * 레이아웃을 inflate 하고 바인딩을 설정한다.
     */
    @CallSuper
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        DataBindingUtil.inflate<T>(inflater, layoutResId, container, false).apply {
            // The binding observes LiveData through the view lifecycle, so its updates stop when
            // the view is destroyed, even if the fragment itself lives on.
            this.lifecycleOwner = viewLifecycleOwner
            // 바인딩 변수 ID 23에 뷰모델을 설정한다
            this.setVariable(23, this@BaseForYouFragment.viewModel)
            // The binding is set during onCreateView, so subclasses can use it from onViewCreated
            // onward, which is where initialize() runs.
            binding = this
        }.root


    /**
     * 화면 크기 구분이 바뀌면 ChoiceFragment 이외의 프래그먼트를 detach 후 다시 attach 한다.
     */
    protected fun applyScreenLayoutAndRefreshIfNeeded(configuration: Configuration, tag: String): Boolean {
        AppLog.debug(TAG, "applyScreenLayoutAndRefreshIfNeeded() screenLayout - old:$cachedScreenLayout, new:${configuration.screenLayout}, tag : $tag}")
        var isAreaChanged = false


        // Only the fragment whose tag matches the activity's last fragment tag checks for size
        // changes. Any other fragment returns false and keeps its cached value.
        if (getForYouActivity()?.getLastFragmentTag() == tag) {
            // Only the size bits are compared, so changes to the other screenLayout flags never
            // count as a change.
            val newLayout = configuration.screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK
            // A null cache means onViewCreated found no activity, and that is treated as a change.
            isAreaChanged  = cachedScreenLayout.let { it == null || it != newLayout }
            cachedScreenLayout = newLayout

            AppLog.debug(TAG, "tag : $tag, isAreaChanged : $isAreaChanged")
            if(isAreaChanged) {
                // The tablet cache is reset before the re-attach, so the rebuilt views are created
                // after the reset.
                Utils2.resetTabletCache()

                // ForYouChoiceFragment는 제외한다.
                if(tag != "com.evtavik.smartrc.my.foryou.ui.fragment." + "ForYouChoiceFragment") {
                    // This detaches the fragment that currently holds this fragment's container
                    // id. The attach below then recreates this fragment's view, running
                    // onCreateView and onViewCreated again. commitAllowingStateLoss avoids an
                    // exception if state was already saved.
                    activity?.supportFragmentManager
                        ?.findFragmentById(id)
                        ?.let {
                            activity?.supportFragmentManager
                                ?.beginTransaction()
                                ?.detach(it)
                                ?.commitAllowingStateLoss()
                            activity?.supportFragmentManager?.beginTransaction()?.setReorderingAllowed(false)
                        }
                    // 프래그먼트를 다시 붙여 화면을 갱신한다.
                    activity?.supportFragmentManager?.beginTransaction()
                        ?.attach(this@BaseForYouFragment)
                        ?.commitAllowingStateLoss()
                }
            }
        }
        return isAreaChanged
    }

    /**
     * 뷰 생성 후 화면 크기 구분 값을 저장하고 초기화를 수행한다.
     */
    @CallSuper
    override fun onViewCreated(view: View, savedInstanceState: Bundle?)
    {
        super.onViewCreated(view, savedInstanceState)
        // Without an activity the cache is left unchanged.
        activity?.resources?.configuration?.let {
            cachedScreenLayout = it.screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK
        }
        initialize()
    }

    /**
     * 데이터 초기화 작업을 수행한다.
     * 자식 프래그먼트가 각자의 초기화 코드를 구현한다.
     */
    @CallSuper
    abstract protected fun initData()

    /**
     * 뷰, 리스너, 옵저버를 차례로 설정한다.
     */
    @CallSuper
    open fun setupUi() {
        initViews()
        setupListeners()
        setupObservers()
    }

    /**
     * 어댑터 및 다른 뷰 관련 초기화 작업을 수행한다.
     */
    @CallSuper
    abstract protected fun initViews()

    /**
     * 리스너를 설정한다.
     */
    @CallSuper
    abstract protected fun setupListeners()

    /**
     * 옵저버를 설정한다.
     */
    @CallSuper
    abstract protected fun setupObservers()

    /**
     * 데이터 초기화, UI 설정, 콜백 설정 순으로 초기화한다.
     */
    @CallSuper
    open fun initialize() {
        // Data is initialised first, then the views, listeners and observers, then the callbacks.
        initData()
        setupUi()
        setupCallbacks()
    }

    /**
     * 데이터 새로고침 로직
     */
    @CallSuper
    abstract protected fun refreshData()

    /**
     * 프래그먼트의 활성 상태를 설정한다.
     */
    open fun setActive(active: Boolean) {
        // The flag is only stored here, and nothing in this class reads it.
        this.active = active
    }

    /**
     * 콜백 설정 로직
     */
    @CallSuper
    abstract protected fun setupCallbacks(): Unit

    /**
     * 프래그먼트가 resume 상태가 될 때 호출된다. 데이터를 새로고침한다.
     */
    @CallSuper
    override fun onResume() {
        // This runs on every resume, including the first one right after onViewCreated, so
        // refreshData also covers the initial load.
        super.onResume()

        // Update
        refreshData()
    }
    /**
     * 현재 액티비티를 반환한다. null일 수 있으므로 안전한 호출을 사용한다.
     */
    protected fun getBaseActivity() = activity?.let { activity as BaseActivity }

    /**
     * 현재 ForYouActivity를 반환한다. null일 수 있으므로 안전한 호출을 사용한다.
     */
    protected fun getForYouActivity()= activity?.let { activity as ForYouActivity }

    companion object {
        private const val TAG = "BaseForYouFragment"
    }
}
