/*
 * Binds a feed promotion to caller-supplied ad views and connects their clicks and visibility to a
 * view model. Construction first resolves the feed config. It then injects the view model from the
 * feed component for the config's unit id, starts the view model, attaches click listeners, starts
 * a visibility tracker on the native ad view and subscribes to the view model's streams. Static
 * promotion resources are drawn first. A later base reward emission swaps the title and CTA for
 * plural texts that carry the reward, and an open-feed emission navigates to the feed. After
 * clear(), no further emissions or clicks reach this instance.
 */
package com.zenvitec.buzzad.benefit.presentation.feed.entrypoint

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.PluralsRes
import androidx.annotation.StringRes
import com.zenvitec.buzzad.benefit.BuzzAdBenefitBase
import com.zenvitec.buzzad.benefit.presentation.common.VisibilityTracker
import com.zenvitec.buzzad.benefit.presentation.feed.FeedConfig
import com.zenvitec.buzzad.benefit.presentation.feed.di.FeedComponentProvider
import com.zenvitec.buzzad.benefit.presentation.media.CtaView
import com.zenvitec.buzzad.benefit.presentation.media.MediaView
import com.zenvitec.buzzad.benefit.presentation.nativead.NativeAdView
import com.zenvitec.buzzad.benefit.presentation.navigation.BuzzAdNavigator
import com.zenvitec.dagger.base.Injection
import com.zenvitec.lib.BuzzLog
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject

/**
 * [FeedPromotionView] lets you design the layout of your feed promotion. As the feed promotions can
 * be various forms of applications of [NativeAdView], you can design your own feed promotion using
 * this view.
 *
 * @param feedPromotion is the [FeedPromotion] to be rendered
 * @param nativeAdView is the [NativeAdView] to be rendered
 * @param mediaView [NativeAdView]'s mediaView
 * @param ctaView [NativeAdView]'s CtaView
 * @param titleTextView is the titleTextView in feed promotion layout
 * @param descriptionTextView is the descriptionTextView in feed promotion layout
 * @param iconImageView is the iconImageView in feed promotion layout
 * @param sponsoredLayout is the sponsoredLayout in feed promotion layout
 * @param customClickableViews is the list of Views in feed promotion layout that could be clicked
 */
class FeedPromotionView(
    feedPromotion: FeedPromotion,
    private val nativeAdView: NativeAdView,
    private val mediaView: MediaView,
    private val ctaView: CtaView?,
    private val titleTextView: TextView?,
    private val descriptionTextView: TextView?,
    private val iconImageView: ImageView?,
    private val sponsoredLayout: ViewGroup?,
    private val customClickableViews: List<View>,
) {
    /**
     * Initialized before the init block because property initializers run in declaration order; a
     * missing feed config makes construction throw, as does a missing component provider in the
     * init block.
     */
    private val feedConfig: FeedConfig = BuzzAdBenefitBase.getInstance().config.feedConfig as FeedConfig?
        ?: throw IllegalStateException("Default feed config is not set. Please set feed config using BuzzAdBenefitConfig.Builder")

    /**
     * Filled by the inject call in the init block; reading it before that throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    internal lateinit var viewModel: FeedPromotionViewModel

    /**
     * Holds the view's two stream subscriptions; once it is disposed in clear(), anything added to
     * it is disposed at once.
     */
    private val disposables = CompositeDisposable()

    private var visibilityTracker: VisibilityTracker? = null
    /**
     * Nullable entries are kept so optional views can be listed as they are; null entries are
     * skipped when listeners are set or removed.
     */
    private val clickableViews = mutableListOf<View?>()

    /**
     * The steps must run in this order: injection must come before any viewModel access, and
     * viewModel.init sets the promotion that bindViewModel reads.
     */
    init {
        (Injection.providerMap["BuzzAdBenefit"] as FeedComponentProvider?
            ?: throw IllegalStateException("BuzzAdBenefit must be initialized first"))
            .getFeedComponent(feedConfig.unitId)
            .inject(this)

        viewModel.init(feedPromotion)

        setClickableViews(collectClickableViews())

        // The tracker reports visibility changes of the whole native ad view; only changes to
        // visible are acted on, in handleVisibilityChange.
        visibilityTracker = VisibilityTracker(nativeAdView, 0.5f).apply {
            addOnVisibilityChangeListener { isVisible ->
                handleVisibilityChange(isVisible)
            }
        }

        bindViewModel()
    }

    private fun bindViewModel() {
        // Draws the resources that carry no reward first; a null promotion skips all of them.
        viewModel.feedPromotion?.let { promotion ->
            setCreativeDrawable(promotion.creativeId)
            setPublisherIcon(promotion.publisherIconId)
            setTitle(promotion.titleId)
            setDescription(promotion.description)
            setCtaText(promotion.ctaId)
        }
        // Both streams are PublishSubjects, so they carry only values emitted after the
        // subscription is in place; results are handled on the main thread because they touch
        // views.
        viewModel.openFeed
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ navigateToFeed(nativeAdView.context) }, { this.logOpenFeedError(it) })
            .addTo(disposables)
        viewModel.baseRewardAmount
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ amount -> renderBaseReward(amount) }, { this.logBaseRewardError(it) })
            .addTo(disposables)
    }

    private fun setCreativeDrawable(@DrawableRes creativeDrawableId: Int) {
        mediaView.setDrawable(creativeDrawableId)
    }

    private fun setPublisherIcon(@DrawableRes publisherIconDrawableId: Int) {
        iconImageView?.setImageResource(publisherIconDrawableId)
    }

    private fun setTitle(@StringRes titleId: Int) {
        // A null context leaves the title unchanged.
        val context = nativeAdView.context ?: return
        titleTextView?.text = context.resources.getString(titleId)
    }

    private fun setCtaText(@StringRes ctaId: Int) {
        val context = nativeAdView.context ?: return
        val ctaText = context.resources.getString(ctaId)
        // Plain CTA text is shown in the state without a reward; renderBaseReward returns to this
        // state when the amount is not positive.
        ctaView?.renderViewRewardNotAvailableState(ctaText)
    }

    private fun setDescription(description: String?) {
        descriptionTextView?.text = description
    }

    /**
     * Disposes subscriptions, clears the view model, detaches every click listener, empties the
     * media drawable and stops visibility tracking, so the views no longer call into this
     * instance.
     */
    fun clear() {
        disposables.dispose()
        viewModel.clear()

        clearClickableViews()

        mediaView.setDrawable(null)

        visibilityTracker?.destroy()
        visibilityTracker = null
    }

    /**
     * Amounts above zero switch to plural resources: for example, an amount of 50 picks the
     * quantity string for 50 and formats 50 into it. Zero or less, which the view model also emits
     * after a failed fetch, restores the plain title and CTA. A null titleWithBaseRewardId keeps
     * the current title while the CTA still changes.
     */
    private fun renderBaseReward(amount: Int) {
        val promotion = viewModel.feedPromotion ?: return
        if (amount > 0) {
            promotion.titleWithBaseRewardId?.let { setTitleWithBaseReward(it, amount) }
            renderCtaWithBaseReward(promotion.ctaWithBaseRewardId, amount)
        } else {
            setTitle(promotion.titleId)
            setCtaText(promotion.ctaId)
        }
    }

    private fun setTitleWithBaseReward(@PluralsRes titleId: Int, point: Int) {
        val context = nativeAdView.context ?: return
        titleTextView?.text = String.format(
            context.resources.getQuantityString(titleId, point),
            point,
        )
    }

    private fun renderCtaWithBaseReward(@PluralsRes ctaId: Int, point: Int) {
        val context = nativeAdView.context ?: return
        val pointString = String.format(context.resources.getQuantityString(ctaId, point), point)
        // Both the formatted text and the raw amount go to the CTA view.
        ctaView?.renderViewRewardAvailableState(pointString, point)
    }

    /**
     * Every listed view gets the same click handler, so the order does not change behaviour;
     * customClickableViews are appended last.
     */
    private fun collectClickableViews(): List<View?> {
        return mutableListOf<View?>().also {
            it.add(ctaView)
            it.add(mediaView)
            it.add(sponsoredLayout)
            it.add(titleTextView)
            it.add(iconImageView)
            it.add(descriptionTextView)
            it.add(nativeAdView)
            it.addAll(customClickableViews)
        }
    }

    /**
     * Old listeners are removed first so a repeated call leaves no stale handlers on views that
     * are dropped from the list.
     */
    private fun setClickableViews(views: List<View?>) {
        clearClickableViews()

        clickableViews += views
        clickableViews.forEach { view ->
            view?.setOnClickListener { clickedView ->
                onClick(clickedView)
            }
        }
    }

    private fun clearClickableViews() {
        clickableViews.forEach { view ->
            view?.setOnClickListener(null)
        }
        clickableViews.clear()
    }

    /**
     * Every clickable view routes here; the view model records the click and emits openFeed, which
     * bindViewModel turns into navigation. A view with no context is ignored.
     */
    private fun onClick(view: View) {
        view.context?.let {
            viewModel.onClick()
        }
    }

    private fun navigateToFeed(context: Context) {
        // Does nothing once clear() has set the navigator to null.
        viewModel.navigator?.open(context)
    }

    private fun logBaseRewardError(e: Throwable) {
        BuzzLog.d(TAG, e)
    }

    private fun logOpenFeedError(e: Throwable) {
        BuzzLog.d(TAG, e)
    }

    /**
     * Each change to visible counts as an impression and triggers a fresh base reward fetch;
     * changes to hidden are ignored.
     */
    private fun handleVisibilityChange(isVisible: Boolean) {
        if (isVisible) {
            viewModel.onImpressed()
        }
    }

    companion object {
        private const val TAG = "FeedPromotionView"
    }
}
