/*
 * Wraps the repository for callers. It skips updates that are not needed and turns raw string
 * config values into typed values, falling back to a default supplied by the caller.
 */
package com.zenvitec.lib.config.domain

import com.zenvitec.lib.BuzzLog
import com.zenvitec.lib.config.ConfigParams
import com.zenvitec.lib.config.domain.model.Config
import io.reactivex.Completable
import io.reactivex.Single

class ConfigUseCase(private val repository: ConfigRepository) {

    fun isUpdateRequired(configParams: ConfigParams) = repository.isUpdateRequired(configParams)

    fun update(configParams: ConfigParams): Completable {
        // When no update is required, an already completed Completable is returned and the
        // repository is not touched.
        return if (isUpdateRequired(configParams)) {
            repository.update(configParams)
        } else {
            Completable.complete()
        }
    }

    fun fetchConfigs(): Single<Config> {
        return repository.fetchConfigs()
    }

    fun getString(key: String, defaultValue: String): String {
        return repository.getConfig(key) ?: defaultValue
    }

    fun getLong(key: String, defaultValue: Long): Long {
        return try {
            // A missing key yields the default; a value that is not a whole number, such as "1.5",
            // throws during parsing and also yields the default.
            repository.getConfig(key)?.toLong() ?: defaultValue
        } catch (e: NumberFormatException) {
            BuzzLog.e(TAG, "Failed to parse long", e)
            defaultValue
        }
    }

    fun getDouble(key: String, defaultValue: Double): Double {
        return try {
            repository.getConfig(key)?.toDouble() ?: defaultValue
        } catch (e: NumberFormatException) {
            BuzzLog.e(TAG, "Failed to parse double", e)
            defaultValue
        }
    }

    fun getBoolean(key: String, defaultValue: Boolean): Boolean {
        // Parsing cannot fail here: any present value other than "true", ignoring case, becomes
        // false, so "yes" gives false rather than the default.
        return repository.getConfig(key)?.toBoolean() ?: defaultValue
    }

    companion object {
        private const val TAG = "ConfigUseCase"
    }
}
