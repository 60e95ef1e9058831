/*
 * Builds the ad request URL from the SDK's assign URL, then fixed device and session fields, then
 * caller-set parameters. putParam and putExtParam fill two concurrent maps, one keyed by AdKeys
 * name and one by free-form name. buildAdTag reads both maps and writes the free-form entries as
 * ext[key]. Missing values come back from the getters as empty strings.
 */
package com.evtavik.nads.internal.sdk

import android.content.Context
import com.evtavik.nads.android.sdk.AdKeys
import com.evtavik.nads.android.sdk.DeviceInfo2
import com.evtavik.nads.android.sdk.NadsSdk
import com.evtavik.nads.internal.sdk.legacy.AdSdk
import com.evtavik.nads.internal.sdk.view.ViewUtils
import com.evtavik.nads.utils.NadLogger
import com.evtavik.nads.utils.encode
import java.util.concurrent.ConcurrentHashMap

class AdTagBuilder {

  private val params = ConcurrentHashMap<String, String>()
  private val extParams = ConcurrentHashMap<String, String>()

  /**
   * Adds '&' unless the builder ends with '?', so the first parameter follows the query start
   * directly: "base?a=1", then "base?a=1&b=2". Only the value is encoded here, so callers encode
   * keys that contain brackets.
   */
  private fun appendParam(builder: StringBuilder, key: String, value: String) {
    if (builder.last() != '?')
      builder.append("&")

    builder.append(key)
    builder.append("=")
    builder.append(encode(value))
  }

  fun buildAdTag(context: Context): String {
    val logger = NadLogger
    logger.debug("Parameters: mediaId={}, assessKey={}, params={}", NadsSdk.getSessionId(), NadsSdk.getSdkVersion(), params)

    val builder = StringBuilder()
    val instance = AdSdk.getInstance()
    val deviceInfo = instance.deviceInfo

    builder.append(instance.assignUrl)
    builder.append("?")
    appendParam(builder, AdKeys.mediaId.name, NadsSdk.getSessionId())
    appendParam(builder, AdKeys.accessKey.name, NadsSdk.getSdkVersion())
    appendParam(builder, AdKeys.osType.name, deviceInfo.osName)
    appendParam(builder, AdKeys.osVersion.name, DeviceInfo2.getOsVersion())
    appendParam(builder, AdKeys.modelName.name, DeviceInfo2.getDeviceModel())
    val screenSize = ViewUtils.getScreenSize(context)
    appendParam(builder, AdKeys.adResolution.name, screenSize.x.toString() + "x" + screenSize.y.toString())
    appendParam(builder, AdKeys.deviceId.name, deviceInfo.deviceId)

    val adPlayer = NadsSdk.getAdPlayer()
    // Sends the ad player's name when a player is set and enabled, otherwise an empty value.
    val adIdKey = if (adPlayer != null && adPlayer.isEnabled) adPlayer.name else ""
    logger.info("adId[GOOGLE]=$adIdKey")
    appendParam(builder, encode("adId[GOOGLE]"), adIdKey)


    appendParam(builder, AdKeys.responseType.name, "VAST")
    appendParam(builder, AdKeys.mCarrier.name, deviceInfo.carrierName)

    // Every key in this map came from putParam as an AdKeys name, so valueOf resolves it. Map
    // iteration order is unspecified, so the order of these parameters may vary between calls.
    val extParamsIt = params.keys.iterator()
    while(extParamsIt.hasNext()) {
      val key = extParamsIt.next()
      appendParam(builder, key, getParam(AdKeys.valueOf(key)))
    }


    val paramsIt = extParams.keys.iterator()
    while(paramsIt.hasNext()) {
      val key = paramsIt.next()
      val fullKey = encode("ext[$key]")
      appendParam(builder, fullKey, getExtParam(key))
    }

    return builder.toString()
  }

  fun getExtParam(key: String): String {
    return if (extParams[key] != null) extParams[key].toString() else ""
  }

  fun getParam(key: AdKeys): String {
    return if (params[key.name] != null) params[key.name].toString() else ""
  }

  fun putExtParam(key: String, value: String): String? {
    return extParams.put(key, value)
  }

  fun putParam(key: AdKeys, value: String): String? {
    return params.put(key.name, value)
  }
}
