/*
 * Supplies the Dagger bindings the base component lists. The outer object builds concrete values
 * from the bound Context, app id and Retrofit and from BuzzAdBenefitCore. The nested NetworkModule
 * maps each repository, data source and remote-config interface onto its implementation class.
 * Preferences opened here are named per app id, and every Retrofit service interface comes from
 * the one Retrofit passed to the component factory. Only the Gson provider is scoped; all other
 * providers run again on each injection, so values such as the point manager reflect state at the
 * moment they are requested.
 */
package com.zenvitec.buzzad.benefit.di

import android.content.Context
import android.content.SharedPreferences

import com.zenvitec.buzzad.benefit.config.BuzzAdBenefitRemoteConfig
import com.zenvitec.buzzad.benefit.core.BuzzAdBenefitCore
import com.zenvitec.buzzad.benefit.core.ad.data.repository.AdRepositoryImpl
import com.zenvitec.buzzad.benefit.core.ad.data.repository.EventUrlRepositoryImpl
import com.zenvitec.buzzad.benefit.core.ad.data.repository.RewardRepositoryImpl
import com.zenvitec.buzzad.benefit.core.ad.data.source.AdDataSource
import com.zenvitec.buzzad.benefit.core.ad.data.source.EventUrlDataSource
import com.zenvitec.buzzad.benefit.core.ad.data.source.RewardDataSource
import com.zenvitec.buzzad.benefit.core.ad.data.source.remote.AdRemoteDataSourceRetrofit
import com.zenvitec.buzzad.benefit.core.ad.data.source.remote.EventUrlDataSourceRetrofit
import com.zenvitec.buzzad.benefit.core.ad.data.source.remote.RewardDataSourceRetrofit
import com.zenvitec.buzzad.benefit.core.ad.domain.repository.AdRepository
import com.zenvitec.buzzad.benefit.core.ad.domain.repository.EventUrlRepository
import com.zenvitec.buzzad.benefit.core.ad.domain.repository.RewardRepository
import com.zenvitec.buzzad.benefit.core.article.data.repository.ArticleRepositoryImpl
import com.zenvitec.buzzad.benefit.core.article.data.source.ArticleDataSource
import com.zenvitec.buzzad.benefit.core.article.data.source.ArticleRemoteDataSourceRetrofit
import com.zenvitec.buzzad.benefit.core.article.domain.repository.ArticleRepository
import com.zenvitec.buzzad.benefit.core.auth.BuzzAdSessionRepository
import com.zenvitec.buzzad.benefit.core.auth.LoadAdIdUseCase
import com.zenvitec.buzzad.benefit.core.io.DataStore
import com.zenvitec.buzzad.benefit.core.io.PreferenceStore
import com.zenvitec.buzzad.benefit.core.network.BaseRewardServiceApi
import com.zenvitec.buzzad.benefit.core.network.CampaignEventServiceApi
import com.zenvitec.buzzad.benefit.core.network.ExternalProfileServiceApi
import com.zenvitec.buzzad.benefit.core.network.VideoEventServiceApi
import com.zenvitec.buzzad.benefit.core.point.PointManager
import com.zenvitec.buzzad.benefit.core.reward.data.repository.BaseRewardRepositoryImpl
import com.zenvitec.buzzad.benefit.core.reward.data.source.BaseRewardDataSource
import com.zenvitec.buzzad.benefit.core.reward.data.source.remote.BaseRewardDataSourceRetrofit
import com.zenvitec.buzzad.benefit.core.reward.domain.repository.BaseRewardRepository
import com.zenvitec.buzzad.benefit.core.usercontext.di.UserContextModule
import com.zenvitec.buzzad.benefit.core.usercontext.domain.usecase.ClearUserContextUsecase
import com.zenvitec.buzzad.benefit.core.usercontext.domain.usecase.GetUserContextUsecase
import com.zenvitec.buzzad.benefit.core.usercontext.domain.usecase.SetPointInfoUsecase
import com.zenvitec.buzzad.benefit.core.video.data.repository.VideoPlayTimeRepositoryImpl
import com.zenvitec.buzzad.benefit.core.video.data.repository.VideoPostbackRepositoryImpl
import com.zenvitec.buzzad.benefit.core.video.data.repository.VideoRepositoryImpl
import com.zenvitec.buzzad.benefit.core.video.data.source.VideoDataSource
import com.zenvitec.buzzad.benefit.core.video.data.source.VideoPlayTimeDataSource
import com.zenvitec.buzzad.benefit.core.video.data.source.VideoPostbackDataSource
import com.zenvitec.buzzad.benefit.core.video.data.source.remote.VideoDataSourceRetrofit
import com.zenvitec.buzzad.benefit.core.video.data.source.remote.VideoPlayTimeDataSourceRetrofit
import com.zenvitec.buzzad.benefit.core.video.data.source.remote.VideoPostbackDataSourceRetrofit
import com.zenvitec.buzzad.benefit.core.video.domain.repository.VideoPlayTimeRepository
import com.zenvitec.buzzad.benefit.core.video.domain.repository.VideoPostbackRepository
import com.zenvitec.buzzad.benefit.core.video.domain.repository.VideoRepository
import com.zenvitec.buzzad.benefit.externalprofile.data.repository.ExternalProfileRepositoryImpl
import com.zenvitec.buzzad.benefit.externalprofile.data.source.ExternalProfileDataSource
import com.zenvitec.buzzad.benefit.externalprofile.data.source.remote.ExternalProfileDataSourceRetrofit
import com.zenvitec.buzzad.benefit.externalprofile.domain.repository.ExternalProfileRepository
import com.zenvitec.buzzad.benefit.privacy.data.repository.PrivacyPolicyRepositoryImpl
import com.zenvitec.buzzad.benefit.privacy.data.source.PrivacyPolicyDataSource
import com.zenvitec.buzzad.benefit.privacy.data.source.PrivacyPolicyLocalDataSource
import com.zenvitec.buzzad.benefit.privacy.domain.repository.PrivacyPolicyRepository
import com.zenvitec.buzzad.benefit.remoteconfig.BuzzAdBenefitRemoteConfigImpl
import com.zenvitec.dagger.base.qualifier.AppId
import com.zenvitec.lib.header.HeaderBuilder
import com.zenvitec.lib.point.PointModules
import com.zenvitec.lib.point.PointParams
import com.google.gson.Gson

import dagger.Binds
import dagger.Module
import dagger.Provides

import retrofit2.Retrofit

@Module
internal object BuzzAdBenefitBaseModule {
    /**
     * Builds the preference name from the app id: app id "abc" gives "buzzad.benefit.abc".
     * DataStore and SharedPreferences both use it, so changing the format leaves earlier saved
     * values under the old name.
     */
    fun generateDataStoreKey(@AppId appId: String): String {
        return "buzzad.benefit.$appId"
    }

    /**
     * Scoped, so one Gson is shared for the life of the component.
     */
    @BuzzAdBenefitScope
    @Provides
    fun provideGson(): Gson = Gson()

    /**
     * Unscoped: each injection gets a new PreferenceStore over the same name.
     */
    @Provides
    fun provideDataStore(context: Context, @AppId appId: String): DataStore {
        return PreferenceStore(context, generateDataStoreKey(appId))
    }

    @Provides
    fun provideSharedPreferences(context: Context, @AppId appId: String): SharedPreferences {
        // MODE_PRIVATE keeps the preference file private to the calling app.
        return context.getSharedPreferences(generateDataStoreKey(appId), Context.MODE_PRIVATE)
    }

    /**
     * Exposes the core's authManager as the session repository, so session state lives in
     * BuzzAdBenefitCore rather than in this graph.
     */
    @Provides
    fun provideBuzzAdSessionRepository(core: BuzzAdBenefitCore): BuzzAdSessionRepository {
        return core.authManager
    }


    /**
     * Reads the auth token at injection time. With no token it returns null; otherwise it builds
     * fresh PointModules and a PointManager with that token. Because the provider is unscoped, an
     * injection after login can yield a manager while earlier holders keep null.
     */
    @Provides
    fun providesPointManager(
        context: Context,
        core: BuzzAdBenefitCore,
    ): PointManager? {
        // The token is read once per provision, so a later token change does not reach managers
        // already built.
        val authToken = core.authManager.authToken
        // Null is an expected result, which is why the component exposes PointManager? and
        // consumers must handle it.
        return if (authToken == null) {
            null
        } else {
            // The point library is keyed by core.appId rather than by the @AppId binding.
            val params = createPointParams(core.appId, authToken)
            val module = PointModules(context, params)
            PointManager(module.providesPointUseCase())
        }
    }

    @Provides
    fun provideHeaderBuilder(@AppId appId: String): HeaderBuilder {
        // The SDK name, version and version code here repeat those in createPointParams; update
        // both together so headers and point requests report the same build.
        return HeaderBuilder(appId, "BuzzAdBenefit", "3.15.2", 41506)
    }

    private fun createPointParams(appId: String, authToken: String): PointParams {
        return PointParams.Builder(appId)
            .sdkName("BuzzAdBenefit")
            .sdkVersion("3.15.2")
            .sdkVersionCode(41506)
            .authToken(authToken)
            .build()
    }

    /**
     * LoadAdIdUseCase is a Kotlin object, so every injection receives the same instance.
     */
    @Provides
    fun provideLoadAdIdUseCase(): LoadAdIdUseCase = LoadAdIdUseCase

    /**
     * The three user-context providers forward to the UserContextModule instance, so those use
     * cases are built there and share whatever state that module holds.
     */
    @Provides
    fun provideGetUserContextUseCase(userContextModule: UserContextModule): GetUserContextUsecase {
        return userContextModule.provideGetPointInfoUsecase()
    }

    @Provides
    fun provideSetPointInfoUseCase(userContextModule: UserContextModule): SetPointInfoUsecase {
        return userContextModule.provideSetPointInfoUsecase()
    }

    @Provides
    fun provideClearUserContextUseCase(userContextModule: UserContextModule): ClearUserContextUsecase {
        return userContextModule.provideClearUserContextUsecase()
    }

    /**
     * Each service provider creates a new Retrofit proxy per injection. All the proxies share the
     * injected Retrofit's base URL, HTTP client and converters.
     */
    @Provides
    fun provideBaseRewardHttpClient(retrofit: Retrofit): BaseRewardServiceApi {
        return retrofit.create(BaseRewardServiceApi::class.java)
    }

    @Provides
    fun provideCampaignEventHttpClient(retrofit: Retrofit): CampaignEventServiceApi {
        return retrofit.create(CampaignEventServiceApi::class.java)
    }

    @Provides
    fun provideVideoEventHttpClient(retrofit: Retrofit) : VideoEventServiceApi {
        return retrofit.create(VideoEventServiceApi::class.java)
    }

    @Provides
    fun provideExternalProfileHttpClient(retrofit: Retrofit): ExternalProfileServiceApi {
        return retrofit.create(ExternalProfileServiceApi::class.java)
    }

    @dagger.Module
    internal abstract class NetworkModule {
        @Binds
        abstract fun bindBuzzAdBenefitRemoteConfig(buzzAdBenefitRemoteConfigImpl: BuzzAdBenefitRemoteConfigImpl): BuzzAdBenefitRemoteConfig

        /**
         * Every consumer of BuzzAdBenefitRemoteConfig in the graph receives a
         * BuzzAdBenefitRemoteConfigImpl.
         */
        @Binds
        abstract fun bindAdDataSource(adRemoteDataSourceRetrofit: AdRemoteDataSourceRetrofit): AdDataSource

        @Binds
        abstract fun bindBaseRewardDataSource(baseRewardDataSourceRetrofit: BaseRewardDataSourceRetrofit): BaseRewardDataSource

        @Binds
        abstract fun bindAdRepository(adRepositoryImpl: AdRepositoryImpl): AdRepository

        @Binds
        abstract fun bindBaseRewardRepository(baseRewardRepositoryImpl: BaseRewardRepositoryImpl): BaseRewardRepository

        @Binds
        abstract fun bindExternalProfileDataSource(externalProfileDataSourceRetrofit: ExternalProfileDataSourceRetrofit): ExternalProfileDataSource

        @Binds
        abstract fun bindExternalProfileRepository(externalProfileRepositoryImpl: ExternalProfileRepositoryImpl): ExternalProfileRepository

        @Binds
        abstract fun bindEventUrlDataSource(eventUrlDataSourceRetrofit: EventUrlDataSourceRetrofit): EventUrlDataSource

        @Binds
        abstract fun bindArticleDataSource(articleRemoteDataSourceRetrofit: ArticleRemoteDataSourceRetrofit): ArticleDataSource

        @Binds
        abstract fun bindRewardDataSource(rewardDataSourceRetrofit: RewardDataSourceRetrofit): RewardDataSource

        @Binds
        abstract fun bindEventUrlRepository(eventUrlRepositoryImpl: EventUrlRepositoryImpl): EventUrlRepository

        @Binds
        abstract fun bindArticleRepository(articleRepositoryImpl: ArticleRepositoryImpl): ArticleRepository

        @Binds
        abstract fun bindRewardRepository(rewardRepositoryImpl: RewardRepositoryImpl): RewardRepository

        @Binds
        abstract fun bindVideoDataSource(videoDataSourceRetrofit: VideoDataSourceRetrofit): VideoDataSource

        @Binds
        abstract fun bindVideoRepository(videoRepositoryImpl: VideoRepositoryImpl): VideoRepository

        @Binds
        abstract fun bindVideoPlayTimeRepository(videoPlayTimeRepositoryImpl: VideoPlayTimeRepositoryImpl): VideoPlayTimeRepository

        @Binds
        abstract fun bindVideoPostbackRepository(videoPostbackRepositoryImpl: VideoPostbackRepositoryImpl): VideoPostbackRepository

        @Binds
        abstract fun bindVideoPlayTimeDataSource(videoPlayTimeDataSourceRetrofit: VideoPlayTimeDataSourceRetrofit): VideoPlayTimeDataSource

        @Binds
        abstract fun bindVideoPostbackDataSource(videoPostbackDataSourceRetrofit: VideoPostbackDataSourceRetrofit): VideoPostbackDataSource

        /**
         * Privacy policy data is bound to a local source rather than a Retrofit one.
         */
        @Binds
        abstract fun bindPrivacyPolicyDataSource(privacyPolicyLocalDataSource: PrivacyPolicyLocalDataSource): PrivacyPolicyDataSource

        @Binds
        abstract fun bindPrivacyPolicyRepository(privacyPolicyRepositoryImpl: PrivacyPolicyRepositoryImpl): PrivacyPolicyRepository
    }
}
