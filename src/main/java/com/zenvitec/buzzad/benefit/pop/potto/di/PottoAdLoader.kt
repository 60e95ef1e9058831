/*
 * Runtime-retained qualifier marking the NativeAdLoader used by the Potto screen.
 */
package com.zenvitec.buzzad.benefit.pop.potto.di

@Retention(AnnotationRetention.RUNTIME)
annotation class PottoAdLoader
