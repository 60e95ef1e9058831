/*
 * Records when config was last refreshed and reports whether that time is older than six hours.
 */
package com.zenvitec.lib.config.data

data class ConfigMetadata(private val lastUpdated: Long = System.currentTimeMillis()) {
    /**
     * A timestamp from seven hours ago is below the cutoff (now minus six hours), so this returns
     * true.
     */
    fun isOutdated(): Boolean = lastUpdated < System.currentTimeMillis() - CONFIG_UPDATE_INTERVAL

    companion object {
        const val CONFIG_UPDATE_INTERVAL = 6 * 60 * 60 * 1000 // 6 hours
    }
}
