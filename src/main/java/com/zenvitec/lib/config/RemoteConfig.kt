package com.zenvitec.lib.config

import android.content.Context
import com.zenvitec.lib.config.domain.ConfigModule
import com.zenvitec.lib.config.domain.ConfigUseCase
import com.zenvitec.lib.config.domain.DaggerConfigComponent
import io.reactivex.Completable

/**
 * Remote config of one app/unit: [update] fetches it from the server when the stored copy is
 * outdated, the getters read the stored copy and fall back to the caller's default.
 */
class RemoteConfig(context: Context, private val configParams: ConfigParams) {

    lateinit var useCase: ConfigUseCase

    init {
        DaggerConfigComponent.builder()
            .configModule(ConfigModule(context, configParams))
            .build()
            .inject(this)
    }

    fun update(): Completable = useCase.update(configParams)

    fun getString(key: String, defaultValue: String): String = useCase.getString(key, defaultValue)

    fun getLong(key: String, defaultValue: Long): Long = useCase.getLong(key, defaultValue)

    fun getDouble(key: String, defaultValue: Double): Double = useCase.getDouble(key, defaultValue)

    fun getBoolean(key: String, defaultValue: Boolean): Boolean = useCase.getBoolean(key, defaultValue)
}
