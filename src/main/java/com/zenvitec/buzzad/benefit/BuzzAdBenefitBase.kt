/*
 * Keeps one shared instance, built once by init from a DI component whose inject call fills the
 * config, core and remote config fields. Callers must call init before getInstance or any of those
 * fields are read. getRemoteConfig passes per-unit lookups to the injected remote config, and
 * launcher starts as a DefaultLauncher that callers may replace.
 */
package com.zenvitec.buzzad.benefit

import com.zenvitec.buzzad.benefit.config.BuzzAdBenefitBaseConfig
import com.zenvitec.buzzad.benefit.config.BuzzAdBenefitRemoteConfig
import com.zenvitec.buzzad.benefit.core.BuzzAdBenefitCore
import com.zenvitec.buzzad.benefit.di.BuzzAdBenefitBaseComponent
import com.zenvitec.buzzad.benefit.presentation.DefaultLauncher
import com.zenvitec.buzzad.benefit.presentation.Launcher
import com.zenvitec.lib.config.RemoteConfig
import kotlin.jvm.JvmField
import kotlin.jvm.JvmStatic

class BuzzAdBenefitBase(val benefitBaseComponent: BuzzAdBenefitBaseComponent) {

    lateinit var config: BuzzAdBenefitBaseConfig
    lateinit var core: BuzzAdBenefitCore
    internal lateinit var buzzAdBenefitRemoteConfig: BuzzAdBenefitRemoteConfig

    var launcher: Launcher = DefaultLauncher()


    init {
        // The lateinit fields are set only here, by the component; if inject leaves one unset,
        // reading it throws UninitializedPropertyAccessException.
        benefitBaseComponent.inject(this)
    }

    companion object {
        /**
         * As a JvmField var, Java sees this as a public static field that can be assigned
         * directly, without going through init.
         */
        @JvmField
        var instance: BuzzAdBenefitBase? = null;

        // Returns the singleton, failing if init has not been called yet.
        @JvmStatic
        fun getInstance(): BuzzAdBenefitBase =
            instance ?: throw java.lang.IllegalStateException("BuzzAdBenefitBase is not initialized")

        @JvmStatic
        fun init(buzzAdBenefitBaseComponent: BuzzAdBenefitBaseComponent) {
            // Only the first component passed is used; later init calls return without building or
            // injecting anything.
            if (instance == null) {
                instance = BuzzAdBenefitBase(buzzAdBenefitBaseComponent)
            }
        }
    }

    fun getRemoteConfig(unitId: String): RemoteConfig {
        return buzzAdBenefitRemoteConfig.getUnitConfig(unitId)
    }
}
