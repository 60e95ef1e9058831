/*
 * Retrofit interface and query builders for the SMD like/dislike service. Each endpoint fixes its
 * IF and m parameters in the path's query string, and Retrofit appends the map built by the
 * matching companion helper. Every helper sends stb_id and version_sw from NPSManager, as empty
 * strings when unset. The base URL depends only on the staging flag.
 */
package com.evtavik.smartrc.server.smd

import com.evtavik.smartrc.server.npsv5.NPSManager
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.QueryMap

interface SMDService {
  companion object {
    private const val STAGING_URL = "http://203.0.113.10:8080/"
    private const val PRODUCTION_URL = "http://media-prod.example:8080/"

    fun getQueryMap4GoodOrBad(seriesId: String): Map<String, String> =
      mapOf(
        "stb_id" to (NPSManager.stbId ?: ""),
        "version_sw" to (NPSManager.stbUiVersion ?: ""),
        "series_id" to seriesId,
      )

    fun getQueryMap4GoodOrBadMulti(seriesIdList: String): Map<String, String> =
      mapOf(
        "stb_id" to (NPSManager.stbId ?: ""),
        "version_sw" to (NPSManager.stbUiVersion ?: ""),
        "series_id_lst" to seriesIdList,
      )

    /**
     * Every optional field is sent as an empty string rather than left out. The when covers all
     * three values of isGood, so like_action is always present.
     */
    fun getQueryMap4RegisterGoodOrBad(
      seriesId: String,
      isGood: Boolean?,
      title: String? = null,
      trackId: String? = null,
      sessionId: String? = null,
      cid: String? = null
    ): Map<String, String> {
      val map = mutableMapOf(
        "stb_id" to (NPSManager.stbId ?: ""),
        "version_sw" to (NPSManager.stbUiVersion ?: ""),
        "series_id" to seriesId,
        "title" to (title ?: ""),
        "trackId" to (trackId ?: ""),
        "sessionId" to (sessionId ?: ""),
        "con_id" to (cid ?: "")
      )

      // 초기화 : 0
      // 1:Good, 2:bad
      when {
        isGood == true -> map["like_action"] = "1"
        isGood == false -> map["like_action"] = "2"
        isGood == null -> map["like_action"] = "0"
      }

      return map
    }

    fun getBaseUrl(isStaging: Boolean): String =
      (if (isStaging) STAGING_URL else PRODUCTION_URL)
  }

  @GET("delivery/UI5/sd-ui5service?IF=IF-SMTDV-V5-005&m=getLikeHate")
  fun requestGoodOrBad(@QueryMap queryMap: Map<String, String>): Call<RespGoodOrBad>

  /**
   * seriesIdList goes out unchanged as the single series_id_lst value; any joining of several ids
   * happens before this call.
   */
  @GET("delivery/UI5/sd-ui5service?IF=IF-SMTDV-V5-006&m=getLikeHateMulti")
  fun requestGoodOrBadMulti(@QueryMap queryMap: Map<String, String>): Call<RespGoodOrBadMulti>

  @GET("delivery/UI5/sd-ui5service?IF=IF-SMTDV-V5-004&m=registerLikeHate")
  fun requestRegisterGoodOrBad(@QueryMap queryMap: Map<String, String>): Call<RespRegisterGoodOrBad>
}
