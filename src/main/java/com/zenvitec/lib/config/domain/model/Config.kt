package com.zenvitec.lib.config.domain.model

/**
 * All remote config values, by key.
 */
data class Config(val configs: Map<String, String>) {
    /** The value for [key], or null when the config has none. */
    fun getValue(key: String): String? = configs[key]
}
