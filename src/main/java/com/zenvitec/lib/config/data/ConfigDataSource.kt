/*
 * Defines the read and write operations shared by the local and remote config sources.
 */
package com.zenvitec.lib.config.data

import com.zenvitec.lib.config.domain.model.Config

import io.reactivex.Single

interface ConfigDataSource {
    fun getAllConfig(): Single<Config>
    fun getValue(key: String): String?
    fun updateConfig(config: Config)
}
