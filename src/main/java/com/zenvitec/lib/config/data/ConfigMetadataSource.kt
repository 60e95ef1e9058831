package com.zenvitec.lib.config.data

import com.zenvitec.lib.config.ConfigParams

/**
 * Keeps when the config of each [ConfigParams] was last updated.
 */
interface ConfigMetadataSource {
    fun getConfigMetadata(configParams: ConfigParams): ConfigMetadata?
    fun setConfigMetadata(configParams: ConfigParams, configMetadata: ConfigMetadata)
}
