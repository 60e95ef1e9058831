/*
 * Base screen that places each subclass's body inside a shared layout with a horizontal menu
 * strip. onCreate makes the status bar white, builds the binding, then gives the strip a
 * horizontal layout manager, an overlap decoration and a GnbMenuAdapter. A view-tree scroll
 * listener calls updateScrollButtons, so the left and right shadow images show which way the strip
 * can still scroll. Subclasses supply the body through getLayoutResId or setContentWithView and
 * decide how to close in finishScreen.
 */
package com.evtavik.smartrc.zemkids.base

import android.content.Intent
import android.graphics.Color
import android.graphics.Rect
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.ViewTreeObserver
import android.view.WindowManager
import android.widget.RelativeLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.evtavik.smartrc.R
import com.evtavik.smartrc.databinding.BaseGnbContainerBinding
import com.evtavik.smartrc.util.Utils2
import com.evtavik.smartrc.zemkids.adapter.GnbMenuAdapter
import com.evtavik.smartrc.zemkids.search.android.ui.activity.ZemSearchNativeActivity

abstract class BaseActivity2 : AppCompatActivity() {

    /**
     * If getLayoutResId returns 0, no body view is added and the container stays empty. Otherwise
     * the layout is inflated without a parent and added so that it fills the container.
     */
    protected open fun initBinding() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_zem_base)
        if (getLayoutResId() != 0) {
            val v = View.inflate(this, getLayoutResId(), null)
            val param = RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT
            )
            binding.layoutBodyContainer.addView(v, param)
        }
    }

    /**
     * This sets the same base layout as initBinding but adds a ready-made view instead of
     * inflating one.
     */
    protected open fun setContentWithView(view: View) {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_zem_base)

        val param = RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.MATCH_PARENT,
            RelativeLayout.LayoutParams.MATCH_PARENT
        )
        binding.layoutBodyContainer.addView(view, param)
    }

    protected fun getBinding(): BaseGnbContainerBinding {
        return binding
    }

    protected fun setBinding(b: BaseGnbContainerBinding) {
        binding = b
    }

    private fun onScrollChanged() {
        updateScrollButtons()
    }

    fun onExitButtonClicked(view: View) {
        finishScreen()
    }

    fun onMyButtonClicked(view: View) {

    }

    fun onSearchButtonClicked(view: View) {
        startActivity(Intent(this, ZemSearchNativeActivity::class.java))
    }

    fun setIndicatorVisible(visible: Boolean) {
        if (visible) {
            binding.layoutTopContainer.visibility = View.VISIBLE
        } else {
            binding.layoutTopContainer.visibility = View.GONE
        }
    }

    fun updateScrollButtons() {
        // canScrollHorizontally(-1) tests for content off toward the start and
        // canScrollHorizontally(1) for content toward the end; a shadow is shown on each side that
        // still has content.
        if (binding.rvGnbList.canScrollHorizontally(-1) && binding.rvGnbList.canScrollHorizontally(
                1
            )
        ) {
            binding.imgLeftShadow.visibility = View.VISIBLE
            binding.imgRightShadow.visibility = View.VISIBLE
        } else if (binding.rvGnbList.canScrollHorizontally(-1)) {
            binding.imgLeftShadow.visibility = View.VISIBLE
            binding.imgRightShadow.visibility = View.GONE
        } else if (binding.rvGnbList.canScrollHorizontally(1)) {
            binding.imgLeftShadow.visibility = View.GONE
            binding.imgRightShadow.visibility = View.VISIBLE
        }
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStatusBarTransparent()
        // initBinding must assign binding before the getBinding calls below, because reading the
        // lateinit field earlier throws UninitializedPropertyAccessException.
        initBinding()
        getBinding().setBaseViewModel(this)
        getBinding().rvGnbList.layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        getBinding().rvGnbList.addItemDecoration(
            OverlapItemDecoration(
                Utils2.dpToPx(
                    this,
                    46
                )
            )
        )
        menuAdapter = GnbMenuAdapter()
        getBinding().rvGnbList.adapter = menuAdapter
        // The observer fires for scrolls anywhere in this view tree, not only in the menu strip,
        // and each one re-evaluates the shadows.
        getBinding().rvGnbList.viewTreeObserver.addOnScrollChangedListener(scrollListener)
    }

    fun setStatusBarTransparent() {
        // This runs only on API 23 and above; the light status bar flag draws dark icons so they
        // stay visible on the white bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val window = window

            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.statusBarColor = Color.WHITE

            window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        }
    }

    abstract fun getLayoutResId(): Int

    abstract fun finishScreen()

    class OverlapItemDecoration(private val overlap: Int) : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            // A negative right offset makes the next item start overlap pixels inside this one.
            // For example, if dpToPx turns 46 into 92, items 300 px wide step by 208 px.
            outRect.set(0, 0, -overlap, 0)
        }
    }

    private lateinit var binding: BaseGnbContainerBinding
    private val TAG = "ZemBaseActivity"
    private lateinit var menuAdapter: GnbMenuAdapter
    /**
     * The listener is created when the activity is constructed, so it already exists when onCreate
     * registers it.
     */
    private var scrollListener = ViewTreeObserver.OnScrollChangedListener {
        onScrollChanged()
    }
}
