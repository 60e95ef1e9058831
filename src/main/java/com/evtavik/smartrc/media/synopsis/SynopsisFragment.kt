/*
 * Hosts the synopsis screen for a media item as a RecyclerView whose content is driven by a
 * SynopsisPresenter created in onViewCreated. Callers push media info, synopsis data, product
 * options and purchase state into the fragment, which forwards them to the presenter. Media info
 * and synopsis are cached, so values set before the view exists are replayed once it is created.
 * User actions reported back through SynopsisHeaderContract are relayed to the parent
 * MediaFragment, and scrolling toggles a view on the host BaseActivity.
 */
package com.evtavik.smartrc.media.synopsis

import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.evtavik.smartrc.R
import com.evtavik.smartrc.base.BaseActivity
import com.evtavik.smartrc.databinding.RecyclerLayoutBinding2
import com.evtavik.smartrc.media.MediaActivity
import com.evtavik.smartrc.media.MediaFragment
import com.evtavik.smartrc.media.MediaUtils
import com.evtavik.smartrc.media.Product
import com.evtavik.smartrc.media.UpdateParams
import com.evtavik.smartrc.media.player.HttpMediaView
import com.evtavik.smartrc.media.synopsis.list.header.SynopsisHeaderView
import com.evtavik.smartrc.server.scs.RespPurchaseState
import com.evtavik.smartrc.server.xpg.RespEuxpRelatedContents
import com.evtavik.smartrc.server.xpg.RespEuxpSynopsis
import com.evtavik.smartrc.util.AppLog
import com.evtavik.smartrc.util.Utils2

class SynopsisFragment : Fragment(), SynopsisHeaderContract {
    companion object {
        const val TAG = "SynopsisFragment"
    }

    override var mediaView: HttpMediaView? = null
    /**
     * Cached so onViewCreated can replay a value that arrived while the fragment was not added.
     */
    private var mediaInfo: UpdateParams? = null
    private var synopsis: RespEuxpSynopsis? = null

    private lateinit var binding: RecyclerLayoutBinding2
    /**
     * Assigned only in onViewCreated, so updateTab, setPlaybackActive, showProducts,
     * updatePurchaseState and onConfigurationChanged throw UninitializedPropertyAccessException if
     * called before the view is created.
     */
    private lateinit var presenter: SynopsisView
    private lateinit var header: SynopsisHeaderView

    fun getSynopsis(): RespEuxpSynopsis? {
        return this.synopsis
    }

    override val headerView: SynopsisHeaderView
        get() = this.header

    fun updateTab(tabId: Int, isSelected: Boolean) {
        presenter.updateItemState(tabId, isSelected)
    }

    fun selectTab(tabId: Int) {
        header.setSelectedTab(tabId)
    }

    /**
     * A null info clears the cache but leaves the presenter untouched; a non-null info re-resets
     * the header first, so any expansion the user made is dropped for the new synopsis.
     */
    fun setSynopsis(info: RespEuxpSynopsis?) {
        synopsis = info
        if (info != null) {
            if (isAdded) {
                resetSynopsisHeaderUi()
                presenter.onSynopsisLoaded(info)
            }
        }
    }

    fun setPlaybackActive(isActive: Boolean) {
        presenter.setLoading(isActive)
    }

    fun showProducts(defaultProduct: Product?, trialOptionList: List<Product>?, productList: List<Product>) {
        presenter.showProductOptions(defaultProduct, trialOptionList, productList)
    }

    /**
     * The mediaView property already generates a JVM setter named setMediaView with the same
     * signature, so this function needs a different JVM name to avoid a declaration clash.
     */
    @JvmName("attachMediaView")
    fun setMediaView(view: HttpMediaView?) {
        mediaView = view
    }

    fun scrollToTop() {
        // Stopping a running fling first keeps it from carrying the list away from position 0
        // right after the jump.
        binding.recyclerView.stopScroll()
        binding.recyclerView.scrollToPosition(0)
        setActivityToolbarVisibility(View.GONE)
    }

    /**
     * Forwards the visibility to BaseActivity.setLoadingVisibility; any other host activity is
     * ignored.
     */
    private fun setActivityToolbarVisibility(visibility : Int) {
        activity.let {
            if (activity is BaseActivity) {
                (activity as BaseActivity).setLoadingVisibility(visibility)
            }
        }
    }

    // Visible while the list is scrolled away from the top, gone once it is back at the top
    private val scrollListener: RecyclerView.OnScrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            // A negative direction asks whether the list can still move up, which is false only at
            // the top.
            if (recyclerView.canScrollVertically(-1)) {
                setActivityToolbarVisibility(View.VISIBLE)
            } else {
                setActivityToolbarVisibility(View.GONE)
            }
        }
    }

    /**
     * Like setSynopsis, only stores the value while detached; a null info is still forwarded when
     * attached.
     */
    fun setMediaInfo(info: UpdateParams?) {
        mediaInfo = info
        if (isAdded)
            presenter.onMediaChanged(info)
    }

    fun updatePurchaseState(purchaseState: RespPurchaseState) {
        presenter.onPurchaseStateChanged(purchaseState)
    }

    /**
     * Each relay to the parent is a no-op when this fragment is not nested inside a MediaFragment.
     */
    override fun scrollToItem(index: Int) {
        val parent = parentFragment
        if (parent is MediaFragment) {
            parent.notifySelectedTabChanged(index)
        }
    }

    override fun showRelatedContents(items: Map<Int, RespEuxpRelatedContents.RelatedInfo>) {
        val parent = parentFragment
        if (parent is MediaFragment) {
            parent.notifyRelatedContents(items)
        }
    }

    /**
     * viewLifecycleOwner throws when no view exists, for example before onCreateView or after
     * onDestroyView; callers then receive null instead of a scope.
     */
    override val lifecycleScope: LifecycleCoroutineScope?
        get() = try {
            viewLifecycleOwner.lifecycleScope
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }

    override val recyclerView: RecyclerView
        get() = binding.recyclerView

    override val viewContext: Context?
        get() = context

    override fun onProductChanged(option: Product) {
        val parent = parentFragment
        if (parent is MediaFragment) {
            parent.changeCurrentProduct(option)
        }
    }

    override fun refreshView() {
        AppLog.debug(TAG, "doPairing")
        val parent = parentFragment
        if (parent is MediaFragment) {
            parent.doPairing()
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        presenter.onConfigurationChanged(newConfig)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        AppLog.debug(TAG, "onCreateView()")
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_synopsis, container, false)
        return binding.root
    }

    /**
     * The scroll listener is removed here and added again in onViewCreated, so a recreated view
     * never holds it twice.
     */
    override fun onDestroyView() {
        AppLog.debug(TAG, "onDestroyView()")
        presenter.destroy()
        binding.recyclerView.removeOnScrollListener(scrollListener)
        super.onDestroyView()
    }

    override fun onPictureInPictureModeChanged(isInPictureInPictureMode: Boolean) {
        super.onPictureInPictureModeChanged(isInPictureInPictureMode)
        // The presenter retries only on entering picture-in-picture, not on leaving it.
        if (isInPictureInPictureMode) {
            presenter.onRetry()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        AppLog.debug(TAG, "onViewCreated()")
        // The header must exist before resetSynopsisHeaderUi runs and before the presenter is
        // built from this fragment.
        header = SynopsisHeaderView(context!!)
        resetSynopsisHeaderUi()
        presenter = SynopsisPresenter(this)
        // Replays values set while the view did not exist; media info goes first, then the
        // synopsis.
        mediaInfo?.let {
            presenter.onMediaChanged(it)
        }
        synopsis?.let {
            presenter.onSynopsisLoaded(it)
        }
        binding.recyclerView.addOnScrollListener(scrollListener)
        activity?.let {
            (activity as MediaActivity).setStatusBarTransparent(false)
        }
    }

    private fun resetSynopsisHeaderUi() {
        AppLog.debug(TAG, "resetSynopsisHeaderUi()")
        header.synopsisExpandedByUser = false
        header.synopsisExpandButtonVisibility = View.VISIBLE
        // By default the synopsis starts collapsed with its expand button shown; on a tablet in
        // landscape the tabs are hidden and the synopsis is forced open with no button to collapse
        // it.
        if (Utils2.isTablet2() && MediaUtils.isLandscape(activity)) {
            header.tabContainerVisibility = View.GONE
            header.setSynopsisExpanded(true)
            header.synopsisExpandButtonVisibility = View.GONE
        }
    }
}
