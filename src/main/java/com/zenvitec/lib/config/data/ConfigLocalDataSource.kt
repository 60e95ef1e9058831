/*
 * Stores one Config as Gson JSON under a single SharedPreferences key and answers every read from
 * that entry. Reads go through the config getter, which parses the stored JSON again on each call.
 * As a result, anything written by updateConfig shows up in the next getValue or getAllConfig.
 */
package com.zenvitec.lib.config.data

import android.content.SharedPreferences

import com.zenvitec.lib.config.domain.model.Config
import com.google.gson.Gson
import com.google.gson.JsonParseException
import com.google.gson.reflect.TypeToken

import io.reactivex.Single

class ConfigLocalDataSource(private val preferences: SharedPreferences) : ConfigDataSource {
    override fun getAllConfig(): Single<Config> {
        // The lambda runs on subscribe, so the Single emits whatever is stored at that moment
        // rather than at creation.
        return Single.create { it.onSuccess(config); }
    }

    override fun getValue(key: String): String? {
        return config.getValue(key)
    }

    override fun updateConfig(config: Config) {
        val json = Gson().toJson(config)
        // apply() writes to disk asynchronously, but later reads through the same
        // SharedPreferences already see the new value.
        preferences.edit().putString(CONFIG_KEY, json).apply()
    }

    /**
     * Not cached: every access reads and parses the preference again.
     */
    private val config
        get() = loadAllConfig()

    private fun loadAllConfig(): Config {
        val json = preferences.getString(CONFIG_KEY, null)
        val type = object : TypeToken<Config>() {}.type
        // A missing entry and malformed JSON both give an empty Config instead of an error.
        return if (json == null) {
            Config(HashMap())
        } else {
            try {
                Gson().fromJson(json, type)
            } catch (e: JsonParseException) {
                Config(HashMap())
            }
        }
    }

    companion object {
        private const val CONFIG_KEY = "configs"
    }
}
