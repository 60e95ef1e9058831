/*
 * Fills a package screen (price, sale message, image, count text, a list of composition items and
 * a purchase button) through the PackageSynopsisView callbacks of a PackageSynopsisPresenter
 * created in onActivityCreated. update stores the UpdateParams, records the previous params in the
 * hosting ZemMediaActivity's history unless exceptBackStack is set, and asks the presenter to bind
 * them. The fragment keeps the last submitted list in items and rebuilds it on subtitle changes,
 * selection and per-row fetches, submitting each new list to the adapter. Purchase requires
 * pairing: when not paired, a popup can start PairingActivity, and a successful result rebinds the
 * stored params.
 */
package com.evtavik.smartrc.zemkids.media.packagesynopsis

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Paint
import android.graphics.Rect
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
import com.evtavik.smartrc.databinding.PackageSynopsisBinding
import com.evtavik.smartrc.log.MenuNaviActionBodyItem
import com.evtavik.smartrc.log.MenuNaviBuilder
import com.evtavik.smartrc.media.UpdateParams
import com.evtavik.smartrc.pairing.PairingActivity
import com.evtavik.smartrc.server.npsv5.NPSManager
import com.evtavik.smartrc.util.AppLog
import com.evtavik.smartrc.util.imageloader.ImageInfo
import com.evtavik.smartrc.util.imageloader.ImageLoader
import com.evtavik.smartrc.util.toRoundedIntAlt
import com.evtavik.smartrc.zemkids.media.ZemMediaActivity
import com.evtavik.smartrc.zemkids.media.packagesynopsis.list.CompositionContentItem
import com.evtavik.smartrc.zemkids.media.packagesynopsis.list.CompositionContentItemAdapter
import com.evtavik.smartrc.zemkids.popup.TwoButtonPopup
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class PackageSynopsisFragment : Fragment(), PackageSynopsisView {
    private lateinit var binding: PackageSynopsisBinding
    private lateinit var adapter: CompositionContentItemAdapter
    private lateinit var presenter: PackagePresenter

    /**
     * Last params passed to update; used again to rebind after pairing and holds the selected
     * index that onItemClick moves.
     */
    private var mediaParams: UpdateParams? = null
    /**
     * Mirrors the list the adapter last received; null until showItems runs, and every rebuild
     * replaces it together with submitList.
     */
    private var items: List<CompositionContentItem>? = null
    /**
     * Kept so rows rebuilt in onItemInfoMissing get the text even when showSubtitle ran before
     * them; empty until showSubtitle is called.
     */
    private var goToSynopsisButtonText: String = ""

    /**
     * Null, empty or whitespace text hides the price view; otherwise it is shown struck through.
     * The or keeps the other paint flags, and repeating it leaves the flag set.
     */
    override fun showBanner(text: String?) {
        AppLog.debug(TAG, "setPriceText() $text")
        if (text.isNullOrBlank()) {
            binding.tvPrice.visibility = View.GONE
        } else {
            binding.tvPrice.visibility = View.VISIBLE
            binding.tvPrice.text = text
            binding.tvPrice.paintFlags = binding.tvPrice.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        }
    }

    override fun showImage(url: String) {
        AppLog.debug(TAG, "setPackageImage() $url")
        ImageLoader.loadImage(
            ImageInfo.Builder(binding.root.findViewById(R.id.iv_image), url)
                .sizeSpec(SIZE_SPEC)
                .build()
        )
    }

    override fun showSubtitle(text: String) {
        AppLog.debug(TAG, "setGoToSynopsisButtonText() $text")
        // Without a current list only the field below is stored; showItems submits lists as given
        // and does not apply this text itself.
        items?.let { items ->
            val newList = items.map { item ->
                item.copy(goSynopsisText = text)
            }
            adapter.submitList(newList)
            this.items = newList
        }
        goToSynopsisButtonText = text
    }

    override fun showDescription(text: String) {
        AppLog.debug(TAG, "setCompositionContentCountText $text")
        binding.tvCompositionContentCount.text = text
    }

    /**
     * A null list is stored as is, so later selection and fetch callbacks do nothing until a list
     * arrives.
     */
    override fun showItems(items: List<CompositionContentItem>?) {
        AppLog.debug(TAG, "updateCompositionContentItems() ${items?.size ?: 0}")
        this.items = items
        adapter.submitList(items)
    }

    override fun showMessage(text: String?) {
        AppLog.debug(TAG, "setSalePriceText() $text")
        if (text.isNullOrBlank()) {
            binding.tvSalePrice.visibility = View.GONE
        } else {
            binding.tvSalePrice.visibility = View.VISIBLE
            binding.tvSalePrice.text = text
        }
    }

    override val viewContext: Context?
        get() = context

    /**
     * viewLifecycleOwner throws when the fragment has no view, before onCreateView or after
     * onDestroyView; that case yields null, so callers using ?. launch nothing.
     */
    override val lifecycleScope: LifecycleCoroutineScope? get() {
       return try {
            viewLifecycleOwner.lifecycleScope
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    /**
     * The value goes straight to the purchase button, so callers pass a View visibility constant
     * such as View.VISIBLE or View.GONE.
     */
    override fun setTabIndex(visibility: Int) {
        AppLog.debug(TAG, "setPurchaseButtonVisibility() $visibility")
        binding.purchaseButton.visibility = visibility
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        AppLog.debug(TAG, "onActivityResult() $requestCode, $resultCode")
        // Only a successful result of the pairing request from doPairing reruns presenter.bind
        // with the stored params; a canceled pairing leaves the screen unchanged.
        if (requestCode == REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            mediaParams?.let {
                presenter.bind(it)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_zem_package_synopsis,
            container,
            false
        )
        // The layout binds against the fragment itself through its viewModel variable.
        binding.viewModel = this
        return binding.root
    }

    override fun onDestroyView() {
        AppLog.debug(TAG, "onDestroyView()")
        // Detaching the adapter stops the destroyed view's RecyclerView from holding it; a new
        // adapter is created in onActivityCreated.
        binding.recyclerView.adapter = null
        super.onDestroyView()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        AppLog.debug(TAG, "onActivityCreated()")
        super.onActivityCreated(savedInstanceState)

        // Adapter and presenter are only created here, so any show* callback or update call before
        // this point would hit uninitialized lateinit fields.
        adapter = CompositionContentItemAdapter()
        adapter.setOnItemActionListener(itemListener)
        binding.recyclerView.adapter = adapter

        // The value from toRoundedIntAlt applied to 12 becomes the right offset of every row.
        val margin = 12.toRoundedIntAlt()
        binding.recyclerView.addItemDecoration(SpacingItemDecoration(margin))

        presenter = PackageSynopsisPresenter(this)

        (arguments?.getSerializable("updateParams") as? UpdateParams)?.let {
            update(it)
        }
    }

    /**
     * With current params A and new params B, history gains A unless B.exceptBackStack is set, and
     * current becomes B either way. If the activity is absent or finishing, history is untouched
     * but the presenter still binds.
     */
    fun update(updateParams: UpdateParams) {
        AppLog.debug(TAG, "update()")
        mediaParams = updateParams
        getActiveMediaActivity()?.let {
            val previousParams = it.currentParams
            if (previousParams != null && !updateParams.exceptBackStack) {
                it.history.add(previousParams)
            }
            it.currentParams = updateParams
        }
        presenter.bind(updateParams)
    }

    private fun getActiveMediaActivity(): ZemMediaActivity? {
        // Null when the host is not a ZemMediaActivity or is finishing, so back-stack changes and
        // goBack are skipped.
        return (activity as? ZemMediaActivity)?.takeIf { !it.isFinishing }
    }

    fun onClickBack() {
        AppLog.debug(TAG, "onClickBack()")
        getActiveMediaActivity()?.goBack()
    }

    fun onClickPurchase() {
        AppLog.debug(TAG, "onClickPurchase()")
        // When paired, control goes to presenter.release; otherwise only the popup shows, and the
        // empty lambda means cancel does nothing beyond closing it.
        if (!NPSManager.isPaired()) {
            showPairingInductionDialog { }
        } else {
            presenter.release()
        }
    }

    private fun showPairingInductionDialog(onCancel: () -> Unit = {}) {
        AppLog.debug(TAG, "showPairingInductionDialog()")
        // Without a context nothing is logged or shown. A page-show event is sent before the
        // popup, and each button sends a click event carrying its own result text before acting.
        val context = context ?: return
        val builder = MenuNaviBuilder()
        val bodyItem = MenuNaviActionBodyItem()
        bodyItem.category = "연결안내"
        builder.setActionId("page_show").setPageId("/connect_popup").setActionBody(bodyItem).send()
        TwoButtonPopup.TwoButtonPopupBuilder(context)
            .setFooterTextRes(R.string.pairing_nps_guide_gnb)
            .setSubtitleRes(R.string.pairing_nps_guide_popup)
            .setPrimaryTextRes(R.string.player_popup_cancel)
            .setSecondaryTextRes(R.string.pairing_popup_do_connect)
            .setOnPrimaryClickListener(object : TwoButtonPopup.OnTwoButtonClickListener {
                override fun onClick(dialog: TwoButtonPopup) {
                    val cancelBuilder = MenuNaviBuilder()
                    val cancelItem = MenuNaviActionBodyItem()
                    cancelItem.result = "취소"
                    cancelItem.category = "연결안내"
                    cancelBuilder.setActionId("click.confirm.button").setPageId("/connect_popup")
                        .setActionBody(cancelItem).send()
                    dialog.dismiss()
                    // onCancel runs only after the dialog is dismissed.
                    onCancel()
                }
            })
            .setOnSecondaryClickListener(object : TwoButtonPopup.OnTwoButtonClickListener {
                override fun onClick(dialog: TwoButtonPopup) {
                    val confirmBuilder = MenuNaviBuilder()
                    val confirmItem = MenuNaviActionBodyItem()
                    confirmItem.result = "btv연결하기"
                    confirmItem.category = "연결안내"
                    confirmBuilder.setActionId("click.confirm.button").setPageId("/connect_popup")
                        .setActionBody(confirmItem).send()
                    doPairing()
                    dialog.dismiss()
                }
            })
            .show()
    }

    private fun doPairing() {
        AppLog.debug(TAG, "doPairing()")
        // The flags bring an existing PairingActivity forward instead of stacking another; its
        // result returns to onActivityResult under REQUEST_CODE.
        val intent = Intent(context, PairingActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
        startActivityForResult(intent, REQUEST_CODE)
    }

    private val itemListener = object : CompositionContentItemAdapter.OnItemActionListener {
        // Opens a new ZemMediaActivity whose params carry only keyId, set to the row's episodeId;
        // nothing happens without a context.
        override fun onButtonClick(item: CompositionContentItem, itemIndex: Int) {
            AppLog.debug(TAG, "onGoToSynopsisClicked() $itemIndex")
            context?.let { ctx ->
                UpdateParams().also {
                    it.keyId = item.episodeId
                }.let {
                    ZemMediaActivity.start(ctx, it)
                }
            }
        }

        // Example: selectedIndexInPackage is 0 and row 3 is tapped, so row 0 is copied with
        // isSelected false, row 3 with true, the index becomes 3 and the new list is submitted.
        // Tapping the selected row clears it and then sets it, so it stays selected. Needs both
        // items and mediaParams.
        override fun onItemClick(item: CompositionContentItem, itemIndex: Int) {
            AppLog.debug(TAG, "onSelected() $itemIndex")
            items?.let { items ->
                mediaParams?.let { params ->
                    val mutableList = items.toMutableList()

                    val oldIndex = params.selectedIndexInPackage
                    mutableList[oldIndex] = mutableList[oldIndex].copy(isSelected = false)
                    mutableList[itemIndex] = mutableList[itemIndex].copy(isSelected = true)
                    AppLog.debug(TAG, "old selected = ${mutableList[oldIndex]}")
                    AppLog.debug(TAG, "new selected = ${mutableList[itemIndex]}")

                    params.selectedIndexInPackage = itemIndex
                    adapter.submitList(mutableList)
                    this@PackageSynopsisFragment.items = mutableList
                }
            }
        }

        // The suspending fetch runs in a coroutine tied to the view's lifecycle, so it is canceled
        // with the view; without a view nothing is launched.
        override fun onItemInfoMissing(item: CompositionContentItem, index: Int) {
            AppLog.debug(TAG, "requestEpisodeInfo() $index")
            lifecycleScope?.launch(Dispatchers.Main) {
                val packageItem = presenter.fetchPackage(item)
                // The list as it is when the answer arrives, with its row's selection, so a row
                // chosen while the fetch ran stays chosen.
                items?.let { origin ->
                    val mutableList = origin.toMutableList()
                    mutableList[index] = packageItem.copy(isSelected = origin[index].isSelected)
                    // Every row in the new list gets the latest button text, set in place on the
                    // item objects.
                    mutableList.forEach {
                        it.goSynopsisText = goToSynopsisButtonText
                    }
                    AppLog.debug(TAG, "requestEpisodeInfo() submitList!")
                    adapter.submitList(mutableList)
                    items = mutableList
                }
            }
        }

    }

    companion object {
        private const val TAG = "ZemPackageSynopsisFragment"
        /**
         * Identifies the pairing result in onActivityResult.
         */
        private const val REQUEST_CODE = 208
        /**
         * Size spec string passed to ImageLoader for the package image.
         */
        private const val SIZE_SPEC = "2001_459"
    }

    /**
     * Only the right edge gets an offset, so spacing follows every item, including the last.
     */
    private class SpacingItemDecoration(private val margin: Int) : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            outRect.right = margin
        }
    }
}
