/*
 * Coordinates the remote and local config sources with per-ConfigParams refresh metadata.
 * fetchConfigs reads from the remote source directly. getConfig reads only from the local store.
 * update fetches remote config, saves it locally, and then stamps the metadata with the current
 * time. isUpdateRequired checks that timestamp.
 */
package com.zenvitec.lib.config.data

import com.zenvitec.lib.config.ConfigParams
import com.zenvitec.lib.config.domain.ConfigRepository
import com.zenvitec.lib.config.domain.model.Config

import io.reactivex.Completable
import io.reactivex.Single

class ConfigRepositoryImpl(
    private val configRemoteDataSource: ConfigDataSource,
    private val configLocalDataSource: ConfigDataSource,
    private val configMetadataSource: ConfigMetadataSource,
) : ConfigRepository {
    override fun fetchConfigs(): Single<Config> {
        return configRemoteDataSource.getAllConfig()
    }

    override fun getConfig(key: String): String? {
        return configLocalDataSource.getValue(key)
    }

    /**
     * If no metadata exists yet, such as on first run or after clear(), an update is required.
     */
    override fun isUpdateRequired(configParams: ConfigParams): Boolean {
        return configMetadataSource.getConfigMetadata(configParams)
            ?.let { it.isOutdated() }
            ?: true
    }

    /**
     * The steps run in order: save locally, then record the time. If the save throws, the error
     * goes downstream and no metadata is written, so the next check still asks for an update.
     */
    override fun update(configParams: ConfigParams): Completable {
        return configRemoteDataSource.getAllConfig()
            .doOnSuccess {
                configLocalDataSource.updateConfig(it)
            }
            .doOnSuccess {
                configMetadataSource.setConfigMetadata(configParams, ConfigMetadata())
            }
            .ignoreElement()
    }

    companion object {
        const val TAG = "ConfigRepositoryImpl"
    }
}
