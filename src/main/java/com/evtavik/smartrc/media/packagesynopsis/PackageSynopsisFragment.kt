/*
 * Shows the detail page for a package. The fragment owns the views and lends them to a presenter
 * through PackageSynopsisView, while the presenter fills them from UpdateParams and handles
 * purchase or play. The layout sits inside a bare FrameLayout root, so a configuration change can
 * swap in a freshly inflated binding and ask the presenter to bind again. Scrolling away from the
 * top shows the activity's loading bar.
 */
package com.evtavik.smartrc.media.packagesynopsis

import android.content.res.Configuration
import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.core.widget.NestedScrollView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView

import com.evtavik.smartrc.R
import com.evtavik.smartrc.base.BaseActivity
import com.evtavik.smartrc.databinding.PackageSynopsisBinding4
import com.evtavik.smartrc.media.MediaActivity
import com.evtavik.smartrc.media.MediaFragment
import com.evtavik.smartrc.media.UpdateParams
import com.evtavik.smartrc.util.AppLog
import com.evtavik.smartrc.util.Utils2

/**
 * 패키지 상세 페이지.
 */
class PackageSynopsisFragment : Fragment(), PackageSynopsisView {

    private lateinit var rootViewGroup: FrameLayout
    private lateinit var binding: PackageSynopsisBinding4
    private lateinit var presenter: PackageSynopsisPresenter

    companion object {
        private const val TAG = "PackageSynopsisFragment"
    }

    /**
     * Adds a left gap before every item except the first, so items are spaced apart while the
     * first sits flush. If the layout manager or position is missing, no offset is set.
     */
    inner class SpacingItemDecoration(private val spacing: Int) : RecyclerView.ItemDecoration() {

        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            val position = parent.layoutManager?.getPosition(view)

            position?.let {
                if(position > 0) {
                    outRect.left = spacing
                }
            }

        }

    }

    private fun setupViews() {
        // Runs once per inflated binding, so each new RecyclerView gets one decoration. Tablets
        // use 10 dp spacing, other devices 6 dp.
        binding.recyclerView.addItemDecoration(SpacingItemDecoration(
            if (Utils2.isTablet2()) Utils2.dipToPx(10f)
            else Utils2.dipToPx(6f)))

        binding.nestedScroll.setOnScrollChangeListener(scrollListener)


        // A package header shows no purchase text, action buttons or collapse toggle, and its
        // synopsis stays expanded.
        binding.synopsisHeader.apply {
            this.purchaseButtonText = null

            this.setSynopsisExpanded(true)
            this.synopsisExpandButtonVisibility = View.GONE
            this.actionButtonsVisibility = View.GONE

            this.isPackage = true
        }

        binding.ivBack.setOnClickListener { onBackClick(it) }
    }

    private fun onBackClick(v: View) {

        this.activity?.let {
            it.onBackPressed()
        }
    }

    /**
     * canScrollVertically(-1) is true while content lies above the viewport, so the bar shows once
     * the page leaves the top and hides at scroll 0.
     */
    private val scrollListener = NestedScrollView.OnScrollChangeListener { v, scrollX, scrollY, oldScrollX, oldScrollY ->
        setActivityBarVisibility(if (binding.nestedScroll.canScrollVertically(-1)) View.VISIBLE else View.GONE)
    }

    private fun setActivityBarVisibility(barVisibility: Int) {
        this.activity?.let {
            (it as BaseActivity).setLoadingVisibility(barVisibility)
        }
    }

    /**
     * 첫 번째 컨텐츠로 이동시키고, 스크롤 바를 안보이게 한다.
     */
    fun resetScroll() {
        binding.nestedScroll.fullScroll(View.FOCUS_UP)
        // Hides the bar directly rather than waiting for the scroll listener to react to the jump.
        setActivityBarVisibility(View.GONE)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        AppLog.debug(TAG,"onConfigurationChanged() ${newConfig.orientation}")

        // Detaches the listener from the outgoing scroll view, so only the new layout drives the
        // bar.
        binding.nestedScroll.setOnScrollChangeListener(null as NestedScrollView.OnScrollChangeListener?)
        // Inflates without attaching and uses the root only for layout params. The old views are
        // removed and the new root is added before the views are set up again.
        binding = DataBindingUtil.inflate<PackageSynopsisBinding4>(LayoutInflater.from(context), R.layout.fragment_package_synopsis, rootViewGroup, false)
        binding.viewModel = this@PackageSynopsisFragment
        rootViewGroup.removeAllViews()
        rootViewGroup.addView(binding.root)

        setupViews()

        // The new views hold none of the old content, so the presenter must fill them again.
        presenter.bindView()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        AppLog.debug(TAG,"onCreateView()")
        // This bare root outlives each binding, so a configuration change can replace its child.
        rootViewGroup = FrameLayout(context!!)

        binding = DataBindingUtil.inflate<PackageSynopsisBinding4>(inflater, R.layout.fragment_package_synopsis, rootViewGroup, true)
        binding.viewModel = this@PackageSynopsisFragment

        return rootViewGroup
    }

    override fun onDestroyView() {

        binding.nestedScroll.setOnScrollChangeListener(null as NestedScrollView.OnScrollChangeListener?)

        presenter.destroy()

        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        AppLog.debug(TAG,"onViewCreated()")

        setupViews()
        // Created after setupViews, and it must exist before the update below, which forwards to
        // it.
        presenter = PackageSynopsisPresenter2(this)

        (arguments?.getSerializable("updateParams") as? UpdateParams)?.let{ update(it) }

        (activity as MediaActivity?)?.setStatusBarTransparent(true)
    }

    fun update(updateParams: UpdateParams) {
        AppLog.debug(TAG,"update()")
        presenter.update(updateParams)
    }

    fun onPurchaseOrPlayClick() {
        AppLog.debug(TAG,"onClickPurchaseOrPlay()")
        presenter.onPurchaseOrPlayClick()
    }

    override fun getSynopsisHeader() = binding.synopsisHeader

    override fun getPurchaseButton() = binding.purchaseButton

    override fun getThumbnailImage() = binding.ivBg

    override fun getMainImage() = binding.ivMain

    override fun getContentCountView() = binding.tvCompositionContentCount

    override fun getRecyclerView() = binding.recyclerView

    /**
     * Null while the fragment is not attached.
     */
    override fun getViewContext() = context

    /**
     * Passes pairing to the parent MediaFragment. Does nothing if the parent is another type.
     */
    override fun doPairing() {
        AppLog.debug("PackageSynopsisFragment", "doPairing")

        (this.parentFragment as? MediaFragment)?.doPairing()
    }

    /**
     * Undoes the transparent status bar set in onViewCreated.
     */
    override fun hideMediaChrome() {
        (activity as MediaActivity?)?.setStatusBarTransparent(false)
    }

    /**
     * Returns the price views in this fixed order: price, sale price, purchase.
     */
    override fun getPriceViews() = listOf(binding.tvPrice, binding.tvSalePrice, binding.tvPurchase)

}
