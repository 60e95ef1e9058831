/*
 * Declares config operations: checking whether parameters need an update, fetching all configs,
 * reading one value by key, and updating.
 */
package com.zenvitec.lib.config.domain

import com.zenvitec.lib.config.ConfigParams
import com.zenvitec.lib.config.domain.model.Config
import io.reactivex.Completable
import io.reactivex.Single

interface ConfigRepository {
    fun isUpdateRequired(configParams: ConfigParams): Boolean
    fun fetchConfigs(): Single<Config>
    fun getConfig(key: String): String?
    fun update(configParams: ConfigParams): Completable
}
