/*
 * Shows a fade-in overlay that invites the user into the feed, with text and a badge that depend
 * on a base reward amount. A call to updateNativeAd with a new unit id injects the view model and
 * unit id, then subscribes to the view model's amount stream. After that, gaining window focus
 * while the use case allows the overlay asks the view model for an amount, and each amount
 * received shows the overlay and records when it was shown. Losing focus, or being disallowed,
 * cancels pending fetches and hides the overlay. A click records an event and opens the navigator,
 * if one was set.
 */
package com.zenvitec.buzzad.benefit.presentation.overlay.presentation

import android.content.Context
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import android.widget.TextView

import androidx.annotation.ColorInt
import androidx.constraintlayout.widget.ConstraintLayout

import com.zenvitec.buzzad.benefit.nativead.R
import com.zenvitec.buzzad.benefit.presentation.BuzzAdTheme
import com.zenvitec.buzzad.benefit.presentation.di.NativeComponentProvider
import com.zenvitec.buzzad.benefit.presentation.di.NativeUnitId
import com.zenvitec.buzzad.benefit.presentation.nativead.NativeAd
import com.zenvitec.buzzad.benefit.presentation.navigation.BuzzAdNavigator
import com.zenvitec.buzzad.benefit.presentation.navigation.EntryPoint
import com.zenvitec.dagger.base.Injection
import com.zenvitec.lib.BuzzLog

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers

import java.util.Locale

class NativeToFeedOverlayView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attributeSet, defStyleAttr) {
    /**
     * Inflating with this as the root attaches the layout and returns this view, so the lookups
     * below search the inflated layout.
     */
    private val container = ViewGroup.inflate(context, R.layout.bzv_view_native_to_feed_overlay, this)
    private val rippleView: View = container.findViewById(R.id.nativeToFeedOverlayRippleView)
    private val popIconLayout: FrameLayout = container.findViewById(R.id.nativeToFeedOverlayPopIconLayout)
    private val assistiveText: TextView = container.findViewById(R.id.nativeToFeedOverlayAssistiveText)
    private val emphasizedText: TextView = container.findViewById(R.id.nativeToFeedOverlayEmphasizedText)
    private val notificationBadge: FrameLayout = container.findViewById(R.id.nativeToFeedOverlayNotificationBadge)
    private val notificationBadgeText: TextView = container.findViewById(R.id.nativeToFeedOverlayNotificationBadgeText)

    private var navigator: BuzzAdNavigator? = null
    /**
     * The global theme stays in use until setBuzzAdTheme replaces it.
     */
    private var theme: BuzzAdTheme = BuzzAdTheme.globalTheme
    private var nativeAd: NativeAd? = null

    private val disposables = CompositeDisposable()

    /**
     * Filled by injectNativeComponent; reading it earlier throws, so openNavigator depends on
     * updateNativeAd having received a non-null ad.
     */
    @NativeUnitId
    internal lateinit var nativeUnitId: String

    internal lateinit var viewModel: NativeToFeedOverlayViewModel

    internal var buzzAdNavigator: BuzzAdNavigator?
        get() = navigator
        set(value) {
            navigator = value
        }

    /**
     * The overlay starts hidden and becomes visible only when an amount arrives.
     */
    init {
        applyThemeColor()
        visibility = View.GONE
    }

    private fun createBackgroundDrawable(@ColorInt color: Int): Drawable {
        return GradientDrawable().apply {
            shape = GradientDrawable.OVAL
            setColor(color)
        }
    }

    private fun applyThemeColor() {
        val primaryColor = theme.colorPrimary(context)
        popIconLayout.background = createBackgroundDrawable(primaryColor)
    }

    private fun handleClick(v: View) {
        // The badge state left by the last showOverlay tells the click event whether the reward
        // version was on screen.
        viewModel.trackClickEvent(isBaseRewardUIVisible())
        openNavigator()
    }

    private fun onBaseRewardAmountReceived(amount: Int) {
        showOverlay(amount)
        // Runs on every emission, including the fallback amount of 0, so each showing is recorded.
        viewModel.updateLastShownTimestamp()
    }

    /**
     * The provider map entry must be a NativeComponentProvider; a missing or other-typed entry
     * makes the cast throw. Injection fills viewModel and nativeUnitId.
     */
    private fun injectNativeComponent(unitId: String) {
        (Injection.providerMap["BuzzAdBenefit"] as NativeComponentProvider).getNativeComponent(unitId).inject(this@NativeToFeedOverlayView)
    }

    private fun logError(throwable: Throwable) {
        BuzzLog.d(TAG, throwable)
    }

    private fun subscribeBaseRewardAmount() {
        // Clearing first drops the subscription to an earlier view model when the unit id changes,
        // so only one stream drives the overlay.
        disposables.clear()
        viewModel.baseRewardAmount
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { amount -> onBaseRewardAmountReceived(amount) },
                { throwable -> logError(throwable) }
            )
            .addTo(disposables)
    }

    private fun showOverlay(amount: Int) {
        setAssistiveText(amount)
        setEmphasizedText(amount)
        setNotificationBadge(amount)

        // Raised above sibling views so the overlay is drawn on top of the ad.
        bringToFront()
        visibility = View.VISIBLE
        startAnimation(AnimationUtils.loadAnimation(context, R.anim.zenvitec_fade_in_medium))

        // Called after setNotificationBadge so the event reports the badge state just applied.
        viewModel.trackShowEvent(isBaseRewardUIVisible())
    }

    private fun hideOverlay() {
        // The fade-out runs only from the visible state, so hiding an already hidden overlay does
        // not replay it.
        if (visibility == View.VISIBLE) {
            startAnimation(AnimationUtils.loadAnimation(context, R.anim.zenvitec_fade_out_medium))
        }
        visibility = View.GONE
    }

    private fun setAssistiveText(amount: Int) {
        assistiveText.text = if (amount > 0) {
            resources.getString(R.string.bzv_native_to_feed_overlay_with_base_reward_assistive_text)
        } else {
            resources.getString(R.string.bzv_native_to_feed_overlay_assistive_text)
        }
    }

    private fun setupOverlay() {
        subscribeBaseRewardAmount()
        rippleView.setOnClickListener { v -> handleClick(v) }
    }

    private fun setEmphasizedText(amount: Int) {
        emphasizedText.text = if (amount > 0) {
            String.format(
                Locale.ROOT,
                resources.getString(R.string.bzv_native_to_feed_overlay_with_base_reward_emphasized_text),
                amount
            )
        } else {
            resources.getString(R.string.bzv_native_to_feed_overlay_emphasized_text)
        }
    }

    /**
     * Example: 0 hides the badge, 5 shows "5", and 12 shows the capped text formatted with 9.
     */
    private fun setNotificationBadge(amount: Int) {
        notificationBadge.visibility = if (amount > 0) View.VISIBLE else View.GONE

        // Amounts above 9 are shown with the capped badge text
        notificationBadgeText.text = if (amount > 9) {
            String.format(
                Locale.ROOT,
                resources.getString(R.string.bzv_native_to_feed_overlay_notification_badge_max_text),
                9
            )
        } else {
            amount.toString()
        }
    }

    private fun isBaseRewardUIVisible(): Boolean {
        // Amounts of 0 or less hide the badge and give false; any positive amount gives true.
        return notificationBadge.visibility == View.VISIBLE && notificationBadgeText.text.isNotBlank()
    }

    private fun openNavigator() {
        navigator?.let {
            // The entry point is set on each click, just before opening, and carries the overlay
            // type and this view's unit id.
            it.entryPoint = EntryPoint(EntryPoint.Type.NATIVE_TO_FEED_OVERLAY, nativeUnitId)
            it.open(context)
        }
    }

    override fun onWindowFocusChanged(hasWindowFocus: Boolean) {
        super.onWindowFocusChanged(hasWindowFocus)

        // Focus changes that come before injection are ignored, because viewModel is not set yet.
        if (!this::viewModel.isInitialized) {
            return
        }

        // Each focus gain starts a new fetch; its result reaches showOverlay through the
        // subscription made in setupOverlay.
        if (hasWindowFocus && viewModel.canUseNativeToFeedOverlay(nativeAd)) {
            viewModel.updateBaseRewardAmount()
        } else {
            viewModel.clear()
            hideOverlay()
        }
    }

    fun setFeedLink(buzzAdNavigator: BuzzAdNavigator?) {
        navigator = buzzAdNavigator
    }

    fun setBuzzAdTheme(buzzAdTheme: BuzzAdTheme) {
        theme = buzzAdTheme
        applyThemeColor()
    }

    fun updateNativeAd(nativeAd: NativeAd?) {
        val currentNativeAd = this.nativeAd
        // Injection and subscription are redone only for a non-null ad whose unit id differs from
        // the stored one. A null ad is still stored, and the eligibility check on focus receives
        // it.
        if (nativeAd != null && nativeAd.unitId != currentNativeAd?.unitId) {
            injectNativeComponent(nativeAd.unitId)
            setupOverlay()
        }
        this.nativeAd = nativeAd
    }

    companion object {
        private const val TAG = "NativeToFeedOverlayView"
    }
}
