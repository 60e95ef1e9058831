/*
 * Runtime-retained marker annotation that qualifies the Retrofit instance used to build the
 * lottery API.
 */
package com.zenvitec.lottery.di

import kotlin.annotation.AnnotationRetention

@Retention(AnnotationRetention.RUNTIME)
internal annotation class LotteryHttpClient
