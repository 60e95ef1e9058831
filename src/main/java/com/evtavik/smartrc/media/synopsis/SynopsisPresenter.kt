package com.evtavik.smartrc.media.synopsis

import android.os.Bundle
import com.evtavik.smartrc.R
import com.evtavik.smartrc.comingsoon.ComingSoonFragment
import com.evtavik.smartrc.dialog.CommonDialog
import com.evtavik.smartrc.log.MenuNaviActionBodyItem
import com.evtavik.smartrc.log.MenuNaviBuilder
import com.evtavik.smartrc.media.MediaUtils
import com.evtavik.smartrc.media.Product
import com.evtavik.smartrc.media.statistic.PlaybackLogger
import com.evtavik.smartrc.media.synopsis.list.series.SeriesItemsHeader
import com.evtavik.smartrc.server.DefaultAGWResponse
import com.evtavik.smartrc.server.metv.METVService
import com.evtavik.smartrc.server.scs.RespPurchaseState
import com.evtavik.smartrc.server.xpg.RespEuxpRelatedContents
import com.evtavik.smartrc.server.xpg.RespEuxpSynopsis
import com.evtavik.smartrc.util.AppLog
import com.evtavik.smartrc.util.Utils2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus

/**
 * Keeps the state of one synopsis screen. synopsis and selectedProduct are lateinit, so any method
 * reading them throws UninitializedPropertyAccessException until they are assigned.
 */
class SynopsisPresenter {
    private val TAG = "SynopsisPresenter"

    internal lateinit var view: SynopsisContract.View
    private lateinit var synopsis: RespEuxpSynopsis
    private lateinit var selectedProduct: Product
    /**
     * null means no rating was chosen; RatingResultListener logs it as "-".
     */
    private var userChoiceGood: Boolean? = null

    private var relatedInfoMap = mutableMapOf<Int, RespEuxpRelatedContents.RelatedInfo>()
    private var pendingSortType = 0

    private fun getOptionProducts(): List<Product>? {
        // In a free category only subscription products are offered as options. Otherwise every
        // product is offered. The result is null when the synopsis has no product list.
        return if (synopsis.isFreeCategory) {
            synopsis.products?.filter {
                it.isSubscription
            }
        } else {
            synopsis.products
        }
    }

    private fun triggerBtvRate(good: Boolean?) {
        userChoiceGood = good
    }

    private fun getUserChoiceGood(): Boolean? {
        return userChoiceGood
    }

    private fun setPendingSortType(sortType: Int) {
        pendingSortType = sortType
    }

    private fun setSelectedProduct(block: Product) {
        selectedProduct = block
    }

    private fun getProductList(): List<Product>? {
        return synopsis.products
    }

    private fun setPurchaseState(state: RespPurchaseState?) {
        synopsis.purchaseState = state
    }

    private fun callbackPurchase(success: Boolean, error: String) {
        view.callbackPurchase(success, error)
    }

    private fun getRelatedInfoMap(): Map<Int, RespEuxpRelatedContents.RelatedInfo> {
        return relatedInfoMap
    }

    private fun triggerRelatedDisplay(info: RespEuxpRelatedContents.RelatedInfo) {
        view.displayRelatedContents(info)
    }

    private fun triggerSeasonDialog(seasons: List<RespEuxpSynopsis.Season>) {
        view.showSeasonDialog(seasons)
    }

    private fun triggerEpisodeSort() {
        view.sortEpisodes()
    }

    /**
     * Option products come first, then available products, in their own order. A null list adds
     * nothing. A product in both lists appears twice, because nothing removes duplicates.
     */
    fun showProductOptions(currProduct: Product?, optionProducts: List<Product>?, availableProducts: List<Product>?) {
        val arrayList: MutableList<Product> = ArrayList<Product>()

        if (optionProducts != null) {
            for (p in optionProducts) {
                arrayList.add(p)
            }
        }

        if (availableProducts != null) {
            for (p in availableProducts) {
                arrayList.add(p)
            }
        }

        val eventListener = PlayOptionListener(this)

        // Throws NullPointerException if the view has no fragment manager.
        val fm = view.getFragmentManager()!!
        PlayOptionDialog.showOptionPlay(fm, product = currProduct,
            availableProducts = arrayList, onProductSelectedListener = eventListener)
    }

    fun processFavorite(favorite: Boolean, state: RespPurchaseState) {
        // The response updates the toast, popup and purchase state through the view, so it is
        // handled on the main dispatcher.
        CoroutineScope(Dispatchers.Main).launch {
            val response: DefaultAGWResponse? = METVService.toggleFavorite(favorite, synopsis, selectedProduct)
            if (response != null && response.isSuccess()) {
                AppLog.debug(TAG, "processFavorite() success.")
                // bookmarkYn changes only after a successful response, so a failed toggle leaves
                // the old value in place.
                state.bookmarkYn = if (favorite) "Y" else "N"
                setPurchaseState(state)
                Utils2.showToast(view.getViewContext(),
                    if (favorite) "\ucc1c \ub4f1\ub85d\uc774 \uc644\ub8cc \ub418\uc5c8\uc2b5\ub2c8\ub2e4."
                    else "\ucc1c \ub4f1\ub85d\uc774 \ud574\uc81c \ub418\uc5c8\uc2b5\ub2c8\ub2e4.")
            } else {
                AppLog.debug(TAG, "processFavorite() failure.")
                MediaUtils.showErrorPopup(view.getViewContext(), R.string.popup_network_error_title,
                    R.string.popup_network_error_sub_title)
            }
        }
    }

    /**
     * Records the chosen product, pushes it to the view, then shows the option dialog again with
     * that product as the current one.
     */
    class PlayOptionListener(private val presenter: SynopsisPresenter)
            : PlayOptionDialog.OnProductSelectedListener {
        override fun onProductSelected(selectedProduct: Product) {
            AppLog.debug(presenter.TAG, "onClickPlayOption::onResult() $selectedProduct")

            presenter.setSelectedProduct(selectedProduct)

            presenter.view.updateSelectedProduct(selectedProduct)

            // With no product list, the selection is still stored but no dialog is shown again.
            presenter.getProductList()?.also { list ->
                presenter.showProductOptions(selectedProduct, presenter.getOptionProducts(),
                    list)
            }

        }
    }

    class RelatedItemClickAction(private val presenter: SynopsisPresenter)
            : (Int) -> Unit {

        /**
         * A display happens only if a cached entry exists for this sort type and it has blocks.
         */
        override operator fun invoke(sortType: Int) {
            presenter.getRelatedInfoMap()[sortType]?.also {
                if (!it.blocks.isNullOrEmpty()) {
                    presenter.triggerRelatedDisplay(it)
                }
            }

            // Stored even when nothing was displayed, so a later load can use the requested sort
            // type.
            presenter.setPendingSortType(sortType)
        }
    }

    class SeriesListCallback(
        private val synopsis: RespEuxpSynopsis,
        private val presenter: SynopsisPresenter
    ) : SeriesItemsHeader.ClickListener {
        override fun onSeasonClick() {
            AppLog.debug(presenter.TAG, "displaySeriesList::onSeasonClick()")

            synopsis.seasons?.also {
                // A single season gives no choice, so the dialog opens only for two or more
                // seasons.
                val items = if (it.size > 1) it else null
                items?.also { list ->
                    presenter.triggerSeasonDialog(list)
                }
            }
        }

        override fun onSortClick() {
            AppLog.debug(presenter.TAG, "displaySeriesList::onSortClick()")

            presenter.triggerEpisodeSort()
        }
    }

    class RatingResultListener(private val presenter: SynopsisPresenter) : RatingDialog.RatingListener {

        override fun onRatingSelected(good: Boolean?) {
            AppLog.debug(presenter.TAG, "RatingDialog.ResultListener.onResult() $good")

            presenter.triggerBtvRate(good)

            val params = MenuNaviActionBodyItem().apply {
                // true, false and null map to "like", "dislike" and "-". The same string is sent
                // in the event and in the log body.
                config = when (presenter.getUserChoiceGood()) {
                    true -> {
                        "like"
                    }
                    false -> {
                        "dislike"
                    }
                    else -> {
                        "-"
                    }
                }
            }

            // Other screens receive the new rating under the "refreshRating" key of the message
            // bundle.
            EventBus.getDefault().post(ComingSoonFragment.ComingSoonMessage(8).apply {
                this.params = Bundle().apply {
                    putString("refreshRating", params.config)
                }
            })

            val builder = MenuNaviBuilder()
                .setPageId("/synopsis")
                .setActionId("click.contents.like")
                .setActionBody(params)

            PlaybackLogger.applyParams(builder, PlaybackLogger.params)
        }
    }

    class DismissListener : CommonDialog.OnClickListener {
        override fun onClick(dlg: CommonDialog) {
            dlg.dismiss()
        }
    }

    class ConnectCancelListener : CommonDialog.OnClickListener {
        override fun onClick(dlg: CommonDialog) {
            val builder = MenuNaviBuilder()
            val item = MenuNaviActionBodyItem()
            item.result = "\ucde8\uc18c"
            item.category = "\uc5f0\uacb0\uc548\ub0b4"
            // The cancel action is logged before the dialog closes.
            builder.setActionId("click.confirm.button").setPageId("/connect_popup").setActionBody(item).send()
            dlg.dismiss()
        }
    }
}
