/*
 * Keeps ConfigMetadata in memory, keyed by ConfigParams, in a concurrent map.
 */
package com.zenvitec.lib.config.data

import com.zenvitec.lib.config.ConfigParams

import java.util.concurrent.ConcurrentHashMap

class ConfigMetadataMemorySource : ConfigMetadataSource {
    override fun getConfigMetadata(configParams: ConfigParams): ConfigMetadata? {
        return memory[configParams]
    }

    override fun setConfigMetadata(configParams: ConfigParams, configMetadata: ConfigMetadata) {
        memory[configParams] = configMetadata
    }

    companion object {
        /**
         * The map lives in the companion object, so every instance shares it, and clear() wipes it
         * for all of them. The entries last only as long as the process.
         */
        private val memory: MutableMap<ConfigParams, ConfigMetadata> by lazy {
            ConcurrentHashMap<ConfigParams, ConfigMetadata>()
        }

        fun clear() {
            memory.clear()
        }
    }
}
