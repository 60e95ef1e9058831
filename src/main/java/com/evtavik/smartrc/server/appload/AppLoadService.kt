/*
 * Builds the headers and query parameters for a report of app loading time, and declares the
 * Retrofit GET that sends them. A caller takes getRequestHeaderMap() and
 * getQueryMap4LoadingTime(...) from the companion and passes both into registerAppLoadingTime.
 * That call returns a Call that has not been sent yet. The client's host comes from getBaseUrl and
 * getTrustedHosts.
 */
package com.evtavik.smartrc.server.appload

import android.content.pm.PackageManager
import android.os.Build
import com.evtavik.smartrc.global.Global
import com.evtavik.smartrc.server.getHost
import com.evtavik.smartrc.server.npsv5.NPSManager
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.QueryMap

internal interface AppLoadService {
  companion object {
    private const val STAGING_URL = "http://console.appload.example:8080/"
    private const val PRODUCTION_URL = "http://console.appload.example:8080/"

    const val IF_ID_REGISTER_NOTIFICATION_INFO = "IF-APPINFO-101"

    val resultOk = ""

    /**
     * Returns a one-element list holding the host that getHost extracts from getBaseUrl's result.
     */
    fun getTrustedHosts(isStaging: Boolean): List<String> {
      return listOf(getHost(getBaseUrl(isStaging)))
    }

    fun getBaseUrl(isStaging: Boolean): String {
      return PRODUCTION_URL
    }

    /**
     * Joins a fixed label, the Android release and the app versionName with commas, for example
     * "btv plus,android 13,1.2.0". If the package lookup throws, nothing has been appended yet, so
     * the result is ",0.0".
     */
    fun getSenderName(): String {
      val sb = StringBuilder()
      try {
        val info =
          Global.instance.packageManager.getPackageInfo(Global.instance.packageName, 0)
        sb.append("btv plus")
        sb.append(",")
        sb.append("android ")
        sb.append(Build.VERSION.RELEASE)
        sb.append(",")
        sb.append(info.versionName)
      } catch (e: PackageManager.NameNotFoundException) {
        e.printStackTrace()
        sb.append(",")
        sb.append("0.0")
      }
      return sb.toString()
    }

    fun getRequestHeaderMap(): MutableMap<String, String?> {
      val headerMap: MutableMap<String, String?> = mutableMapOf()
      headerMap["Content-Type"] = "application/json;charset=utf-8"
      headerMap["Accept"] = "application/json;charset=utf-8"
      return headerMap
    }

    /**
     * The three fixed keys go in first. Then come values read at call time: the device id, the
     * sender name, pairing as "Y" or "N" from NPSManager.isPaired(), and the network state's enum
     * name. Last come the caller's loadingTime and serverSate, under "time" and "profile". Each
     * call returns a new map, so callers can add keys without affecting later calls.
     */
    fun getQueryMap4LoadingTime(loadingTime: String, serverSate: String): MutableMap<String, String?> {
      val queryMap = mutableMapOf(
          "if-no" to IF_ID_REGISTER_NOTIFICATION_INFO,
          "ver" to "1.0",
          "device_info" to Build.MODEL
      )
      queryMap["guest_deviceid"] = Global.deviceId2
      queryMap["sender_name"] = getSenderName() ?: ""
      queryMap["pairing"] = if (NPSManager.isPaired()) "Y" else "N"
      queryMap["network_info"] = Global.instance.networkState2.name
      queryMap["time"] = loadingTime
      queryMap["profile"] = serverSate
      return queryMap
    }
  }

  /**
   * The path is relative to the base URL. The returned Call is not sent until the caller executes
   * or enqueues it.
   */
  @GET("api/app/loadingtime")
  fun registerAppLoadingTime(
      @HeaderMap headerMap: Map<String, String?>,
      @QueryMap queryMap: Map<String, String?>
  ): Call<RespAppLoading>
}
