/*
 * Decides whether an ad may be shown for a placement and stores the ad request timeout, using
 * three SharedPreferences files opened in init. init must run first: it loads per-placement
 * policies (an exposure interval or a probability) into adPolicyMap, and each placement's last
 * play time into lastPlayTimeMap. evaluateAdExposurePolicy reads both maps, and updateLastPlayTime
 * writes to the map and to its file. getRequestTimeout and setRequestTimeout read and write a
 * single long in the timeout file. Keys in the policy and play-time files take the form
 * placementId, separator, property name.
 */
package com.evtavik.nads.internal.sdk

import android.content.Context
import android.content.SharedPreferences
import com.evtavik.nads.internal.sdk.vast.domain.OneAdPolicy
import com.evtavik.nads.utils.NadLogger
import java.util.Date
import java.util.Random
import java.util.concurrent.ConcurrentHashMap

class AdPolicyManager {
  private var initialized = false
  private val adPolicyMap = ConcurrentHashMap<String, OneAdPolicy>()
  private val lastPlayTimeMap = HashMap<String, Long>()
  private var tempDataPrefs: SharedPreferences? = null
  private var adPolicyPrefs: SharedPreferences? = null
  private var timeoutPrefs: SharedPreferences? = null

  /**
   * Rebuilds lastPlayTimeMap from keys such as "p1.lastTimeAdPlayed", keeping the text before the
   * first separator as the placement id; any property name after it is accepted. A key with no
   * separator is removed and ends the scan, so any keys not yet visited stay unloaded.
   */
  private fun loadLastPlayTimes() {
    val prefs = tempDataPrefs
    val prefsMap = prefs!!.all

    val iter = prefsMap!!.keys.iterator()
    while(iter.hasNext()) {
      val key = iter.next()
      val separatorIndex = key.indexOf(keySeparator)
      if (separatorIndex != -1) {
        val placementId = key.substring(0, separatorIndex)
        val value = prefs.getLong(key, 0)
        lastPlayTimeMap[placementId] = value
      } else {
        NadLogger.warn("Preference is corrupted, remove invalid key: {} in file: {}", key, "skb-nads-ad-evaluation-temp-data")
        prefs.edit().remove(key).apply()
        break
      }
    }
  }

  /**
   * Merges each stored key "placementId.property" into one OneAdPolicy per placement, creating
   * that policy the first time the placement is seen. A key without a separator throws, which
   * aborts init. Unknown property names are logged and skipped.
   */
  private fun loadAdPolicies() {
    val prefs = adPolicyPrefs
    val prefsMap = prefs!!.all

    val iter = prefsMap.keys.iterator()
    while (iter.hasNext()) {
      var adPolicy: OneAdPolicy?
      val key = iter.next()
      val separatorIndex = key.indexOf(keySeparator)

      if (separatorIndex == -1) {
        throw RuntimeException("key is not expected: key=$key")
      }
      val placementId = key.substring(0, separatorIndex)
      if (adPolicyMap[placementId] == null) {
        adPolicy = OneAdPolicy()
      } else {
        adPolicy = adPolicyMap[placementId]
      }

      adPolicy!!.placementId = placementId
      adPolicyMap[placementId] = adPolicy

      val propertyName = key.substring(separatorIndex + 1)
      when (propertyName) {
        "adExposureProbability" -> adPolicy.adExposureProbability = prefs.getFloat(key, 1.0f)
        "adExposureInterval"    -> adPolicy.adExposureInterval = prefs.getInt(key, 0)
        else -> NadLogger.warn("adPolicyFile is corrupted: unknown propertyName={}", propertyName)
      }
    }
    NadLogger.info("AdPolicyMap is loaded: adPolicyMap={}", adPolicyMap)
  }

  /**
   * alwaysExpose skips the draw. Otherwise nextFloat lies in [0, 1), so 0.25 passes about a
   * quarter of calls and 1.0 or more always passes.
   */
  private fun passesProbability(probability: Float): Boolean {
    return alwaysExpose || Random().nextFloat() <= probability
  }

  fun evaluateAdExposurePolicy(placementId: String): Boolean {
    NadLogger.debug("evaluateAdExposurePolicy: placementId={}, adPolicyMap={}, lastPlayTimeMap={}", placementId, adPolicyMap, lastPlayTimeMap)
    var result = true
    val adPolicy = adPolicyMap[placementId]
    // A placement with no stored policy is always allowed.
    if (adPolicy != null) {
      val interval = adPolicy.adExposureInterval
      val probability = adPolicy.adExposureProbability
      // A set interval takes precedence, and the probability is then ignored. Example: last play
      // at 100000 ms and now at 130000 ms gives a diff of 30 s, so an interval of 60 blocks the
      // ad. With no stored play time, tLast is 0 and the ad passes.
      if (interval != null) {
        val tLast = if (lastPlayTimeMap[placementId] != null) lastPlayTimeMap[placementId]!! else 0L
        val tNow = Date().time
        val diff = (tNow - tLast) / 1000
        result = if (diff < interval) false else true
      } else if (probability != null) {
        result = passesProbability(probability)
      } else {
        result = true
      }
    }
    return result
  }

  /**
   * Falls back to 3000 ms when no value is stored. It also falls back when init has not run,
   * because the exception from the null assertion is caught.
   */
  fun getRequestTimeout(): Long {
    var timeout = 3000L
    try {
      timeout = timeoutPrefs!!.getLong("adReqeustTimeout", 3000L)
    } catch (ignored: Exception) {
    }
    return timeout
  }

  fun init(context: Context) {
    tempDataPrefs = context.getSharedPreferences("skb-nads-ad-evaluation-temp-data", Context.MODE_PRIVATE)
    adPolicyPrefs = context.getSharedPreferences("skb-nads-ad-policy-map", Context.MODE_PRIVATE)
    timeoutPrefs = context.getSharedPreferences("skb-nads-ad-request-timeout-data", Context.MODE_PRIVATE)

    loadAdPolicies()
    loadLastPlayTimes()
    initialized = true
  }

  /**
   * Records the current time in memory and under "placementId.lastTimeAdPlayed", so
   * loadLastPlayTimes restores it on the next init.
   */
  fun updateLastPlayTime(placementId: String) {
    check(initialized) { "policy manager is not initialised" }

    val time: Long = Date().time
    lastPlayTimeMap[placementId] = time

    val editor = tempDataPrefs!!.edit()
    editor.putLong("$placementId${keySeparator}lastTimeAdPlayed", lastPlayTimeMap[placementId] ?: 0L).apply()
    NadLogger.info("update last ad play time: placementId={} time={}", placementId, time)
  }

  fun setRequestTimeout(timeout: Long?) {
    // Needs init to have run and a non-null timeout; if either is missing, the call throws.
    timeoutPrefs!!.edit().putLong("adReqeustTimeout", timeout!!).apply()
  }

  companion object {
    private var keySeparator = "."
    private var alwaysExpose = false
  }
}
