/*
 * Defines the SDK's Dagger graph, assembled from the base, network, core and user-context modules
 * under BuzzAdBenefitScope. Callers first build it through Factory. They then either inject fields
 * into the SDK entry object, the loaders and the event dispatcher, or pull single dependencies
 * through the accessor methods. Bindings scoped with BuzzAdBenefitScope live exactly as long as
 * one component instance.
 */
package com.zenvitec.buzzad.benefit.di

import android.content.Context

import com.zenvitec.buzzad.benefit.BaseRewardManager
import com.zenvitec.buzzad.benefit.BuzzAdBenefitBase
import com.zenvitec.buzzad.benefit.config.BuzzAdBenefitBaseConfig
import com.zenvitec.buzzad.benefit.core.ad.AdsLoader
import com.zenvitec.buzzad.benefit.core.ad.CampaignEventDispatcher
import com.zenvitec.buzzad.benefit.core.article.ArticlesLoader
import com.zenvitec.buzzad.benefit.core.point.PointManager
import com.zenvitec.buzzad.benefit.core.reward.domain.BaseRewardUseCase
import com.zenvitec.buzzad.benefit.core.unit.UnitManager
import com.zenvitec.buzzad.benefit.core.usercontext.di.UserContextModule
import com.zenvitec.buzzad.benefit.externalprofile.domain.usecase.GetExternalProfileUseCase
import com.zenvitec.buzzad.benefit.presentation.navigation.BuzzAdNavigator
import com.zenvitec.buzzad.benefit.privacy.PrivacyPolicyManager
import com.zenvitec.buzzad.benefit.privacy.PrivacyPolicyUseCase
import com.zenvitec.dagger.base.qualifier.AppId

import dagger.BindsInstance
import dagger.Component

import retrofit2.Retrofit

/**
 * Singleton component for BuzzAd Benefit SDK.
 */
@BuzzAdBenefitScope
@Component(
    modules = [
        BuzzAdBenefitBaseModule::class,
        BuzzAdBenefitBaseModule.NetworkModule::class,
        BuzzAdBenefitCoreModule::class,
        UserContextModule::class,
    ]
)
internal interface BuzzAdBenefitBaseComponent {
    fun inject(buzzAdBenefitBase: BuzzAdBenefitBase)
    fun inject(adsLoader: AdsLoader)
    fun inject(articlesLoader: ArticlesLoader)
    fun inject(campaignEventDispatcher: CampaignEventDispatcher)
    fun fetchBaseRewardUseCase(): BaseRewardUseCase
    fun feedLink(): BuzzAdNavigator
    fun baseRewardManager(): BaseRewardManager?
    fun baseRewardUseCase(): BaseRewardUseCase?
    fun pointManager(): PointManager?
    fun getExternalProfileUseCase(): GetExternalProfileUseCase
    fun unitManager(): UnitManager
    fun privacyPolicyManager(): PrivacyPolicyManager
    fun privacyPolicyUseCase(): PrivacyPolicyUseCase

    @Component.Factory
    interface Factory {
        /**
         * All five arguments become graph bindings. The Retrofit given here backs every service
         * interface the base module creates, and the app id names the preference storage.
         */
        fun create(
            @BindsInstance context: Context,
            @BindsInstance @AppId appId: String,
            @BindsInstance config: BuzzAdBenefitBaseConfig,
            @BindsInstance retrofit: Retrofit,
            @BindsInstance defaultBuzzAdNavigator: BuzzAdNavigator
        ): BuzzAdBenefitBaseComponent
    }
}
