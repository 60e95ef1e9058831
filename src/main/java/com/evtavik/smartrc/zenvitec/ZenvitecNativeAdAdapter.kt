/*
 * Binds Zenvitec native ads into list rows: each row gets a CTA label with the reward and call to
 * action, the media creative, title, Glide-loaded icon and description. The row's parts are then
 * registered as clickable views and the ad is attached to its NativeAdView. Three pieces of state
 * tie binding to later ad events. The shared mContext is set in onCreateViewHolder. boundCtaViews
 * maps each ad to the CTA view it currently sits on. listenedAds makes sure each ad gets exactly
 * one ZenvitecNativeAdEventListener. When an ad reports participation, that listener updates
 * whichever CTA view the ad is bound to at that moment.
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
import com.zenvitec.buzzad.benefit.core.models.Creative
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
 * Binds Zenvitec native ads into rows inflated from zenvitec_ads_item. Both onCreateViewHolder and
 * onBindViewHolder cast the row to NativeAdView, so that layout's root must be one.
 */
class ZenvitecNativeAdAdapter: AdsAdapter<AdsAdapter.NativeAdViewHolder>() {

    /**
     * Groups thousands with the default locale's separator, for example a reward of 1500 is shown
     * as "1,500" where the separator is a comma.
     */
    private val rewardFormat = DecimalFormat("###,###")

    /**
     * Set in onCreateViewHolder and read by binding and by ZenvitecNativeAdEventListener. Reading
     * it before any holder has been created throws UninitializedPropertyAccessException.
     */
    private lateinit var mContext: Context

    /** The CTA view each ad is currently bound to; a recycled view is moved to its new ad. */
    private val boundCtaViews = HashMap<NativeAd, ZenvitecAdsCtaView>()

    /** Ads that already carry a ZenvitecNativeAdEventListener. */
    private val listenedAds = HashSet<NativeAd>()

    @SuppressLint("RestrictedApi")
    override fun onBindViewHolder(
        nativeAdViewHolder: NativeAdViewHolder,
        nativeAd: NativeAd
    ) {
        // The base adapter binds first, before the custom views are filled below.
        super.onBindViewHolder(nativeAdViewHolder, nativeAd)
        val adView = nativeAdViewHolder.itemView as NativeAdView
        val creative: Creative? = nativeAd.ad.creative
        if (creative != null) {
            creative.type
        }
        val mediaView: MediaView = adView.findViewById(R.id.mediaView)
        val titleLayout = adView.findViewById<RelativeLayout>(R.id.titleLayout)
        val titleTextView = adView.findViewById<TextView>(R.id.textTitle)
        val iconImageView = adView.findViewById<ImageView>(R.id.imageIcon)
        val descriptionTextView = adView.findViewById<TextView>(R.id.textDescription)
        val ctaView = adView.findViewById<ZenvitecAdsCtaView>(R.id.custom_cta_view)
        val sCallToAction = nativeAd.ad.callToAction
        val reward = nativeAd.ad.reward
        val participated = nativeAd.isParticipated

        // custom text
        ctaView.setText(mContext.getString(R.string.zenvitec_cta_view_reward_point, rewardFormat.format(reward), sCallToAction))
        // The CTA text color is set on every bind, so a recycled view never keeps a color from
        // another state.
        ctaView.setTextColor(ContextCompat.getColor(mContext, R.color.white))
        // Participation that happens after binding reaches the CTA through
        // ZenvitecNativeAdEventListener.onParticipated.
        if (participated) {
            // Only a true value is pushed here; the participated state is not written when the ad
            // has not participated.
            ctaView.showParticipated(mContext, participated)
        }
        // The creative is set on the media view before the media view is handed to adView below.
        mediaView.creative = nativeAd.ad.creative
        // Every video callback is empty, so video events have no effect on this row.
        mediaView.setVideoEventListener(object : VideoEventListener {

            override fun onError(videoErrorStatus: VideoErrorStatus, message: String?) {

            }
            override fun onVideoStarted() {

            }
            override fun onPause() {

            }
            override fun onResume() {

            }
            override fun onVideoEnded() {

            }
            override fun onReplay() {

            }
            override fun onLanding() {
            }
        })

        // Safe calls let a row layout without a title, icon or description still bind.
        titleTextView?.text = nativeAd.ad.title

        iconImageView?.let {
            // Both listener callbacks return false, so Glide still puts the loaded or failed
            // result into the icon view itself.
            Glide
                .with(mContext)
                .load(nativeAd.ad.iconUrl)
                .listener(GlideImageRequestListener())
                .into(iconImageView)
        }

        descriptionTextView?.text = nativeAd.ad.description

        // set cta view as clickable view
        val clickableViews: MutableCollection<View?> = ArrayList()
        // The list is typed View? because titleLayout and descriptionTextView come from
        // findViewById and may be null.
        clickableViews.add(ctaView)

        // set media view as clickable view
        clickableViews.add(mediaView)

        // set titleLayout as clickable view
        clickableViews.add(titleLayout)

        // set description view as clickable view
        clickableViews.add(descriptionTextView)

        // Media and clickable views are set on adView before the ad itself is attached.
        adView.run {
            setMediaView(mediaView)
            setClickableViews(clickableViews)
            setNativeAd(nativeAd)
        }

        // We can listen to some changes of this NativeAd, once per ad, on the CTA view it is bound to now.
        boundCtaViews.values.remove(ctaView)
        // The removal just before drops the entry of the ad that last used this recycled view, so
        // each CTA view maps to at most one ad. For example, if view V held ad A and is now
        // rebound to ad B, A→V is removed and B→V added, and a later participation event for A
        // finds no view.
        boundCtaViews[nativeAd] = ctaView
        // HashSet.add returns false for an ad already seen, so rebinding the same ad never stacks
        // a second listener.
        if (listenedAds.add(nativeAd)) {
            nativeAd.addNativeAdEventListener(
                ZenvitecNativeAdEventListener(
                    adapter = this,
                ),
            )
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): NativeAdViewHolder {
        // Refreshed on every holder creation, and binding and the event listener both read the
        // latest value.
        mContext = parent.context
        val adView = (LayoutInflater.from(parent.context).inflate(
            R.layout.zenvitec_ads_item,
            parent,
            false
        ))

        // The cast fails unless zenvitec_ads_item's root is a NativeAdView.
        return NativeAdViewHolder(adView as NativeAdView)
    }

    /**
     * Keeps the adapter so it can read the adapter's private mContext and boundCtaViews when
     * events arrive after binding.
     */
    class ZenvitecNativeAdEventListener(
        private val adapter: ZenvitecNativeAdAdapter,
    ) : NativeAdEventListener {

        override fun onImpressed(nativeAd: NativeAd) {

        }

        override fun onClicked(nativeAd: NativeAd) {

        }

        /**
         * Looks up the ad's current CTA view; if the ad is not bound to any view now, the event is
         * dropped.
         */
        override fun onParticipated(nativeAd: NativeAd) {
            val participated = nativeAd.isParticipated
            val context = adapter.mContext
            (adapter.boundCtaViews[nativeAd] ?: return).showParticipated(context, participated)
        }

        override fun onRewardRequested(nativeAd: NativeAd) {
        }

        override fun onRewarded(nativeAd: NativeAd, result: RewardResult?) {
            // Logs every reward result, including a null result, at error level under this tag.
            AppLog.error("ZenvitecCpsAdapter","NativeAd :  $nativeAd RewardResult : $result")
        }
    }

    /**
     * Observes icon loads without handling them; returning false from both callbacks leaves
     * Glide's normal handling in place.
     */
    class GlideImageRequestListener : RequestListener<Drawable> {
        override fun onLoadFailed(
            e: GlideException?,
            model: Any?,
            target: Target<Drawable>?,
            isFirstResource: Boolean
        ): Boolean {
            return false
        }

        override fun onResourceReady(
            resource: Drawable?,
            model: Any?,
            target: Target<Drawable>?,
            dataSource: DataSource?,
            isFirstResource: Boolean
        ): Boolean {
            return false
        }


    }
}
