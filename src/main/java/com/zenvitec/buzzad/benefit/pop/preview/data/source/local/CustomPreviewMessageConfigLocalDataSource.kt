/*
 * Stores the custom preview message config as one object under a single fixed key in the given
 * DataStore, so saving replaces it, loading reads it back and deleting clears it. Fetching is not
 * supported here and throws; the remote source handles that.
 */
package com.zenvitec.buzzad.benefit.pop.preview.data.source.local

import com.zenvitec.buzzad.benefit.core.io.DataStore
import com.zenvitec.buzzad.benefit.pop.preview.data.CustomPreviewMessageConfigDataSource
import com.zenvitec.buzzad.benefit.pop.preview.domain.model.CustomPreviewMessageConfig

internal class CustomPreviewMessageConfigLocalDataSource(val dataStore: DataStore) : CustomPreviewMessageConfigDataSource {
    /**
     * The only key this class uses, shared by save, load and delete.
     */
    private val configKey: String = "com.zenvitec.buzzad.benefit.pop.KEY_CUSTOM_PREVIEW_MESSAGE_CONFIG"

    override fun fetchConfig(unitId: String, onUpdatedListener: CustomPreviewMessageConfigDataSource.OnFetchedListener) {
        // Throws on every call, so callers must not route fetch requests to this source.
        throw IllegalStateException("Can't fetchConfig")
    }

    override fun deleteConfig() {
        dataStore.delete(configKey)
    }

    override fun saveConfig(customPreviewMessageConfig: CustomPreviewMessageConfig) {
        dataStore.set(configKey, customPreviewMessageConfig)
    }

    override fun loadConfig(): CustomPreviewMessageConfig? {
        // Returns null when the store yields nothing for the key.
        return dataStore.get(configKey, CustomPreviewMessageConfig::class.java)
    }
}
