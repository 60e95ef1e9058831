/*
 * Groups the lottery wiring. A provider builds LotteryServiceApi from the Retrofit instance
 * qualified with LotteryHttpClient, and abstract functions bind the remote data source and the
 * repository implementation to their interfaces.
 */
package com.zenvitec.lottery.di

import com.zenvitec.lottery.api.LotteryServiceApi
import com.zenvitec.lottery.data.LotteryDataSource
import com.zenvitec.lottery.data.LotteryRemoteDataSource
import com.zenvitec.lottery.data.LotteryRepositoryImpl
import com.zenvitec.lottery.domain.LotteryRepository
import retrofit2.Retrofit

internal object LotteryModule {
    fun provideLotteryServiceApi(@LotteryHttpClient retrofit: Retrofit): LotteryServiceApi {
        return retrofit.create(LotteryServiceApi::class.java)
    }

    abstract class LotteryBindingModule {
        abstract fun provideDataSource(
            lotteryRemoteDataSource: LotteryRemoteDataSource
        ): LotteryDataSource

        abstract fun provideRepository(lotteryRepositoryImpl: LotteryRepositoryImpl): LotteryRepository
    }
}
