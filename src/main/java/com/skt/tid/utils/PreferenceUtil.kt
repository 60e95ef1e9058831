/*
 * Wraps the app's default SharedPreferences as a process-wide singleton holding the stored device
 * ID and the login type and time. newInstance must be called first; instance reads the lateinit
 * field and throws if it was never set, and later newInstance calls keep the first object.
 */
package com.skt.tid.utils

import android.content.Context
import android.content.SharedPreferences
import android.preference.PreferenceManager
import com.skt.tid.constants.LoginType

class PreferenceUtil private constructor(context: Context) {

    companion object {
        private const val PREF_PROVIDER_ADID = "PREF_PROVIDER_ADID"
        private const val PREF_PROVIDER_LOGIN_TYPE = "PREF_PROVIDER_LOGIN_TYPE"
        private const val PREF_PROVIDER_LOGIN_TIME = "PREF_PROVIDER_LOGIN_TIME"
        lateinit var dataStorage: PreferenceUtil

        val instance
            get() = dataStorage

        fun newInstance(context: Context) {
            if (!::dataStorage.isInitialized) {
                dataStorage = PreferenceUtil(context)
            }
        }
    }

    private val pref: SharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)

    var providerAdid: String?
        get() = getDataToString(PREF_PROVIDER_ADID)
        set(adid) {
            setData(PREF_PROVIDER_ADID, adid)
        }

    val loginType: String
        get() {
            // With nothing stored, the type defaults to LOGOUT's value.
            return if (pref != null) LoginType.getType(pref.getString(PREF_PROVIDER_LOGIN_TYPE, LoginType.LOGOUT.type)).type
            else LoginType.LOGOUT.type
        }

    val loginTime: Long
        get() {
            // Returns 0 when no login time was saved.
            return if (pref != null) pref.getLong(PREF_PROVIDER_LOGIN_TIME, 0)
            else 0
        }

    val isLogin: Boolean
        get() = if (pref != null) LoginType.getType(pref.getString(PREF_PROVIDER_LOGIN_TYPE, LoginType.LOGOUT.type))?.isLogin
                ?: false
        else false

    fun getDataToString(key: String?): String? {
        return pref.getString(key, null)
    }

    /**
     * Only String, Int, Boolean, Long and Float are written; null or any other type writes
     * nothing, yet commit still runs, so assigning null to providerAdid leaves the old value in
     * place.
     */
    fun setData(key: String?, data: Any?) {
        val editor = pref.edit()
        when (data) {
            is String -> editor.putString(key, data)
            is Int -> editor.putInt(key, data)
            is Boolean -> editor.putBoolean(key, data)
            is Long -> editor.putLong(key, data)
            is Float -> editor.putFloat(key, data)
        }
        // commit writes synchronously before returning.
        editor.commit()
    }

    fun setLoginState(loginType: LoginType, loginTime: Long) {
        pref?.apply {
            setData(PREF_PROVIDER_LOGIN_TYPE, loginType.type)
            setData(PREF_PROVIDER_LOGIN_TIME, loginTime)
        }
    }
}
