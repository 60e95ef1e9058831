/*
 * Builds the two feed view models from dependencies injected once into the factory. Both models
 * receive the same FeedRemoteConfigService and TotalRewardUseCase instances, so they share remote
 * flag reads and reward state. Any other requested class is rejected.
 */
package com.zenvitec.buzzad.benefit.presentation.feed

import android.content.Context

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.zenvitec.adnadloader.SdkBannerProviderFactory
import com.zenvitec.adnadloader.SdkRendererFactory
import com.zenvitec.buzzad.benefit.core.auth.AuthManager
import com.zenvitec.buzzad.benefit.core.point.PointManager
import com.zenvitec.buzzad.benefit.core.reward.domain.BaseRewardUseCase
import com.zenvitec.buzzad.benefit.presentation.bi.FeedEventTracker
import com.zenvitec.buzzad.benefit.presentation.feed.ad.FeedBannerProviderLoader
import com.zenvitec.buzzad.benefit.presentation.feed.ad.FeedSdkAdsLoader
import com.zenvitec.buzzad.benefit.presentation.feed.domain.TotalRewardUseCase
import com.zenvitec.buzzad.benefit.presentation.feed.viewmodel.FeedAdViewModel
import com.zenvitec.buzzad.benefit.presentation.feed.viewmodel.FeedViewModel
import com.zenvitec.buzzad.benefit.privacy.PrivacyPolicyUseCase

internal class FeedViewModelFactory(
    private val context: Context,
    private val feedConfig: FeedConfig,
    private val authManager: AuthManager,
    private val privacyPolicyUseCase: PrivacyPolicyUseCase,
    private val pointManager: PointManager?,
    private val baseRewardUseCase: BaseRewardUseCase,
    private val feedItemLoaderManager: FeedItemLoaderManager,
    private val totalRewardUseCase: TotalRewardUseCase,
    private val feedRemoteConfigService: FeedRemoteConfigService,
    private val eventTracker: FeedEventTracker,
) :
    ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // The checks run in order, so a class assignable from both models, such as ViewModel
        // itself, gets a FeedViewModel.
        if (modelClass.isAssignableFrom(FeedViewModel::class.java)) {
            // The user profile is read at creation time and passed in as a value.
            return FeedViewModel(
                feedConfig,
                feedRemoteConfigService,
                baseRewardUseCase,
                authManager.getUserProfile(),
                pointManager,
                totalRewardUseCase,
            ) as T
        } else if (modelClass.isAssignableFrom(FeedAdViewModel::class.java)) {
            // Each FeedAdViewModel gets its own new SDK ad and banner loaders; these are not
            // shared between instances.
            val feedSdkAdsLoader = FeedSdkAdsLoader(SdkRendererFactory(context))
            val feedBannerProviderLoader = FeedBannerProviderLoader(SdkBannerProviderFactory())
            // The list item loader comes from feedItemLoaderManager for this factory's feedConfig.
            return FeedAdViewModel(
                context,
                privacyPolicyUseCase,
                feedSdkAdsLoader,
                feedBannerProviderLoader,
                feedItemLoaderManager.getFeedListItemLoader(feedConfig),
                totalRewardUseCase,
                feedRemoteConfigService,
                eventTracker,
            ) as T
        } else {
            // Reached for any class that is not assignable from either feed view model.
            throw IllegalArgumentException("Unknown ViewModel class")
        }
    }
}
