/*
 * Binds CPS native ads into list rows and keeps each row's call-to-action view in step with ad
 * events. onCreateViewHolder inflates the row and stores the parent's context, which
 * onBindViewHolder and CpsAdEventListener read later, so neither may run before a view holder has
 * been created. Binding fills the media, title, icon, description and CTA text, then registers the
 * clickable views and the ad on the NativeAdView. boundCtaViews and listenedAds link each ad to
 * the CTA view currently showing it, so click and participation events reach the right row after
 * views are recycled, and each ad gets exactly one listener.
 */
package com.evtavik.smartrc.zenvitec

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.zenvitec.buzzad.benefit.presentation.feed.ad.AdsAdapter
import com.zenvitec.buzzad.benefit.presentation.media.MediaView
import com.zenvitec.buzzad.benefit.presentation.nativead.NativeAd
import com.zenvitec.buzzad.benefit.presentation.nativead.NativeAdEventListener
import com.zenvitec.buzzad.benefit.presentation.nativead.NativeAdView
import com.zenvitec.buzzad.benefit.presentation.reward.RewardResult
import com.zenvitec.buzzad.benefit.presentation.video.VideoErrorStatus
import com.zenvitec.buzzad.benefit.presentation.video.VideoEventListener
import com.evtavik.smartrc.R
import com.evtavik.smartrc.util.AppLog

import java.text.DecimalFormat

/**
 * Binds CPS ads into zenvitec_cps_item rows, with the reward and call to action shown on the custom
 * CTA view.
 */
class CpsAdsAdapter : AdsAdapter<AdsAdapter.NativeAdViewHolder>() {
    /**
     * Set from the parent in onCreateViewHolder; read both during binding and by
     * CpsAdEventListener.
     */
    private lateinit var context: Context
    /**
     * Groups thousands with the default locale's separator, so a reward of 12345 is shown as
     * "12,345" in an English locale.
     */
    private val rewardFormat = DecimalFormat("###,###")
    /** The CTA view each ad is currently bound to; a recycled view is moved to its new ad. */
    private val boundCtaViews = HashMap<NativeAd, ZenvitecAdsCtaView>()
    /** Ads that already carry a CpsAdEventListener. */
    private val listenedAds = HashSet<NativeAd>()

    @SuppressLint("RestrictedApi")
    override fun onBindViewHolder(holder: AdsAdapter.NativeAdViewHolder, nativeAd: NativeAd) {
        super.onBindViewHolder(holder, nativeAd)
        // The cast holds because onCreateViewHolder inflates zenvitec_cps_item as a NativeAdView;
        // any other item view would throw ClassCastException.
        val nativeAdView = holder.itemView as NativeAdView
        val ad = nativeAd.ad

        if (ad.creative != null) {
            ad.creative!!.type
        }
        // Title, icon and description are null-checked before use below, while the media view, CTA
        // view and title layout are used directly.
        val mediaView = nativeAdView.findViewById<MediaView>(R.id.mediaView)
        val textDescription = nativeAdView.findViewById<TextView>(R.id.textDescription)
        val textTitle = nativeAdView.findViewById<TextView>(R.id.textTitle)
        val imageIcon = nativeAdView.findViewById<ImageView>(R.id.imageIcon)
        val buzzAdsBtnTextview = nativeAdView.findViewById<ZenvitecAdsCtaView>(R.id.custom_cta_view)
        val titleLayout = nativeAdView.findViewById<RelativeLayout>(R.id.titleLayout)

        mediaView.setCreative(ad.creative)
        mediaView.setVideoEventListener(VideoEventStub())

        val callToAction = nativeAd.ad.callToAction
        val reward = nativeAd.ad.reward
        val participated = nativeAd.isParticipated
        // The formatted reward and the call-to-action text fill the two arguments of the
        // reward-point string.
        buzzAdsBtnTextview.setText(context.getString(R.string.zenvitec_cta_view_reward_point, rewardFormat.format(reward), callToAction))
        buzzAdsBtnTextview.setTextColor(ContextCompat.getColor(context, R.color.white))
        // Only an ad that has already been participated in switches the CTA to its participated
        // state at bind time; otherwise the reward text set above stays.
        if (participated) {
            buzzAdsBtnTextview.showParticipated(context, participated)
        }

        if (textTitle != null) {
            textTitle.text = ad.title
        }

        if (imageIcon != null) {
            // Glide ties the request to the context's lifecycle and loads the icon URL into the
            // image view.
            Glide.with(context)
                .load(ad.iconUrl).listener(ImageLoadListener())
                .into(imageIcon)
        }

        if (textDescription != null) {
            textDescription.text = ad.description
        }

        // fails fast when the CPS ad carries no product
        ad.product!!

        // These four views are handed to the NativeAdView as the areas that count as clicks on the
        // ad.
        val clickableViews: MutableCollection<View> = ArrayList()
        clickableViews.add(buzzAdsBtnTextview)
        clickableViews.add(mediaView)
        clickableViews.add(titleLayout)
        clickableViews.add(textDescription)

        nativeAdView.setMediaView(mediaView)
        nativeAdView.setClickableViews(clickableViews)

        nativeAdView.setNativeAd(nativeAd)
        // One listener is added per ad. It looks up the CTA view the ad is currently bound to and
        // holds the adapter so it can read the context.
        boundCtaViews.values.remove(buzzAdsBtnTextview)
        // The preceding removal by value drops any older ad still mapped to this recycled view, so
        // if the view showed ad A and now shows ad B, a later click on A finds no entry and
        // returns instead of changing B's row.
        boundCtaViews[nativeAd] = buzzAdsBtnTextview
        // HashSet.add returns false for an ad that is already present, so rebinding the same ad
        // does not stack a second listener.
        if (listenedAds.add(nativeAd)) {
            nativeAd.addNativeAdEventListener(CpsAdEventListener(this))
        }
    }

    /**
     * Returning false from both callbacks leaves Glide to apply the loaded drawable, or its
     * failure handling, to the target as usual.
     */
    class ImageLoadListener : RequestListener<Drawable?> {
        override fun onLoadFailed(glideException: GlideException?, model: Any?, target: Target<Drawable?>?, isFirstResource: Boolean): Boolean {
            return false
        }

        override fun onResourceReady(drawable: Drawable?, model: Any?, target: Target<Drawable?>?, dataSource: DataSource?, isFirstResource: Boolean): Boolean {
            return false
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AdsAdapter.NativeAdViewHolder {
        context = parent.context
        return AdsAdapter.NativeAdViewHolder(
            LayoutInflater.from(context).inflate(R.layout.zenvitec_cps_item, parent, false) as NativeAdView
        )
    }

    class VideoEventStub : VideoEventListener {
        override fun onVideoStarted() {
            TODO("Not yet implemented")
        }

        override fun onReplay() {
            TODO("Not yet implemented")
        }

        override fun onVideoEnded() {
            TODO("Not yet implemented")
        }

        override fun onPause() {
            TODO("Not yet implemented")
        }

        override fun onResume() {
            TODO("Not yet implemented")
        }

        override fun onLanding() {
            TODO("Not yet implemented")
        }

        override fun onError(videoErrorStatus: VideoErrorStatus, s: String?) {
            TODO("Not yet implemented")
        }
    }

    /**
     * Holds the adapter so it can find the ad's current CTA view and read the context; each
     * handler returns early when the ad has no bound view.
     */
    class CpsAdEventListener(private val adapter: CpsAdsAdapter) : NativeAdEventListener {
        override fun onImpressed(nativeAd: NativeAd) {
        }
        /**
         * A click switches the bound CTA to the confirming text and the check icon.
         */
        override fun onClicked(nativeAd: NativeAd) {
            (adapter.boundCtaViews[nativeAd] ?: return).showConfirming(adapter.context, true)
            AppLog.debug("cpsdev", "NativeAd")
        }

        /**
         * showParticipated changes the view only when nativeAd.isParticipated is true.
         */
        override fun onParticipated(nativeAd: NativeAd) {
            (adapter.boundCtaViews[nativeAd] ?: return).showParticipated(adapter.context, nativeAd.isParticipated)
        }

        override fun onRewardRequested(nativeAd: NativeAd) {
        }

        override fun onRewarded(nativeAd: NativeAd, nativeAdRewardResult: RewardResult?) {
            AppLog.error("ZenvitecCpsAdapter", "NativeAd :  " + nativeAd + " RewardResult : " + nativeAdRewardResult)
        }
    }
}
