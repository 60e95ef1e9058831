/*
 * Supplies the Potto dependencies: a lottery Retrofit built on the LOTTERY server URL, a
 * PottoConfig taken from the pop unit's PopConfig, and a NativeAdLoader built from that config.
 * The ad loader depends on PottoConfig, which in turn needs the pop unit id and the base config.
 * PottoBindingModule maps PottoViewModel under its ViewModelKey.
 */
package com.zenvitec.buzzad.benefit.pop.potto.di

import android.content.Context

import androidx.lifecycle.ViewModel

import com.zenvitec.buzzad.benefit.config.BuzzAdBenefitBaseConfig
import com.zenvitec.buzzad.benefit.core.network.RetrofitFactory
import com.zenvitec.buzzad.benefit.pop.PopConfig
import com.zenvitec.buzzad.benefit.pop.di.PopUnitId
import com.zenvitec.buzzad.benefit.pop.potto.PottoConfig
import com.zenvitec.buzzad.benefit.pop.potto.PottoViewModel
import com.zenvitec.buzzad.benefit.presentation.nativead.NativeAdLoader
import com.zenvitec.dagger.base.ViewModelKey
import com.zenvitec.lib.endpoint.ServerDomain
import com.zenvitec.lib.endpoint.ServerUrlSettings
import com.zenvitec.lottery.di.LotteryHttpClient

import retrofit2.Retrofit

object PottoModule {

    @LotteryHttpClient
    fun provideLotteryRetrofit(context: Context): Retrofit {
        val lotteryUrl = ServerUrlSettings.get(ServerDomain.LOTTERY).url
        return RetrofitFactory.create(context, lotteryUrl)
    }

    @PottoAdLoader
    fun providePottoAdLoader(pottoConfig: PottoConfig): NativeAdLoader {
        // Loads ads for pottoConfig.unitId, not for the injected pop unit id.
        return NativeAdLoader(pottoConfig.unitId)
    }

    fun providePottoConfig(@PopUnitId popUnitId: String, config: BuzzAdBenefitBaseConfig): PottoConfig {
        // If the unit has no PopConfig, the elvis branch throws IllegalStateException, so anything
        // that needs PottoConfig fails when it is resolved.
        return (config.getUnitConfig(popUnitId, PopConfig::class.java))?.run {
            pottoConfig
        } ?: throw IllegalStateException("Add PopConfig to BuzzAdBenefit and potto unit id must not be null to use Potto module")
    }

    abstract class PottoBindingModule {
        @ViewModelKey(PottoViewModel::class)
        abstract fun providePottoViewModel(pottoViewModel: PottoViewModel): ViewModel
    }
}
