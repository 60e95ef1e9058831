/*
 * Hosts the Zenvitec benefit feed screen. onCreate sets the app bar style, pushes the user profile
 * and autoplay preference into BuzzAdBenefit, initializes the FeedFragment, and then preloads the
 * feed through a FeedHandler. getFeedConfig builds a new config on every call, choosing the app ID
 * from the dev-server preference and registering the header, native and CPS ad adapters by class.
 * The layout is inflated with data binding, and the activity is exposed to it as feedActivity.
 */
package com.evtavik.smartrc.zenvitec

import android.annotation.SuppressLint
import android.os.Bundle
import androidx.databinding.DataBindingUtil

import com.zenvitec.buzzad.benefit.BuzzAdBenefit
import com.zenvitec.buzzad.benefit.core.ad.AdError
import com.zenvitec.buzzad.benefit.core.models.AutoplayType
import com.zenvitec.buzzad.benefit.core.models.UserPreferences
import com.zenvitec.buzzad.benefit.core.models.UserProfile
import com.zenvitec.buzzad.benefit.presentation.feed.FeedConfig
import com.zenvitec.buzzad.benefit.presentation.feed.FeedFragment
import com.zenvitec.buzzad.benefit.presentation.feed.FeedHandler
import com.evtavik.smartrc.R
import com.evtavik.smartrc.base.BaseActivity
import com.evtavik.smartrc.databinding.ZenvitecFeedBinding
import com.evtavik.smartrc.my.MyUtils
import com.evtavik.smartrc.server.npsv5.NPSManager
import com.evtavik.smartrc.util.SharedPrefUtil

class ZenvitecFeedActivity : BaseActivity() {
    private lateinit var binding: ZenvitecFeedBinding
    private lateinit var feedHandler: FeedHandler

    /**
     * Called twice, once from setupUser and once from preloadFeed, and each call builds its own
     * config.
     */
    private fun getFeedConfig(): FeedConfig {
        // The dev-server flag selects which Zenvitec app ID the feed is built with.
        val isDevServer = SharedPrefUtil.getValue(this, "TYPE_BOOLEAN_IS_DEV_SERVER") as Boolean

        // Zenvitec app ID differs between the dev and the production server
        val zenvitecAppId = if (isDevServer) "YOUR_ZENVITEC_DEV_APP_ID" else "YOUR_ZENVITEC_APP_ID"
        val mFeedConfig = FeedConfig.Builder(zenvitecAppId)
            .feedHeaderViewAdapterClass(ZenvitecFeedHeaderAdapter::class.java)
            .adsAdapterClass(ZenvitecNativeAdAdapter::class.java)
            .cpsAdsAdapterClass(CpsAdsAdapter::class.java)
            .imageTypeEnabled(true)
            .build()

        return mFeedConfig
    }

    private fun initFeed() {
        preloadFeed()
    }

    @SuppressLint("RestrictedApi")
    private fun preloadFeed() {
        // Assigned only here, so reading the lateinit feedHandler before preloadFeed runs throws.
        feedHandler = FeedHandler(getFeedConfig())
        // FeedPreloadCallback has empty bodies, so both preload success and AdError are ignored.
        feedHandler.preload(FeedPreloadCallback())
    }

    class FeedPreloadCallback : FeedHandler.FeedPreloadListener {
        override fun onPreloaded() {
        }

        override fun onError(error: AdError?) {
        }
    }

    @SuppressLint("RestrictedApi")
    private fun setupUser(){

            // The builder is seeded with the SDK's current profile before the user ID, gender and
            // birth year are set. Any gender other than male maps to FEMALE, and toInt throws
            // NumberFormatException when the birth text is not a number, for example when it is
            // empty.
            val userProfile : UserProfile = UserProfile.Builder(BuzzAdBenefit.getUserProfile())
                .userId(NPSManager.stbId)
                .gender(if(MyUtils.MyUtilsHelper.isUserMale) UserProfile.Gender.MALE else UserProfile.Gender.FEMALE)
                .birthYear(MyUtils.MyUtilsHelper.getUserBirthText().toInt())
                .build()

            BuzzAdBenefit.setUserProfile(userProfile)

            val userPreferences : UserPreferences = UserPreferences.Builder(BuzzAdBenefit.getUserPreferences())
                .autoplayType(AutoplayType.ON_WIFI)
                .build()

            // Once the profile and preferences are stored, the fragment in feed_fragment is
            // initialized; if that container holds no FeedFragment, the safe call skips init.
            BuzzAdBenefit.setUserPreferences(userPreferences)

            (supportFragmentManager.findFragmentById(R.id.feed_fragment) as FeedFragment?)?.init(
                getFeedConfig()
            )

    }

    override fun initLayout() {
        binding = DataBindingUtil.inflate(layoutInflater, R.layout.zenvitec_feed_activity, null, false)
        // Exposes the activity to the layout's binding expressions.
        binding.feedActivity = this
        super.initLayoutWithView(binding.root)
        addTopMenuWithTitle(6, getString(R.string.zenvitec_title))
        setTopMenuBackground2(R.color.white)
    }

    override fun getContentLayoutId(): Int {
        return R.layout.zenvitec_feed_activity
    }

    override fun handleTopButton() {
        TODO("Not yet implemented")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setAppBarStyle(1)
        // setupUser runs before initFeed, so the profile and preferences are already set when the
        // preload starts.
        setupUser()
        initFeed()
    }
}
