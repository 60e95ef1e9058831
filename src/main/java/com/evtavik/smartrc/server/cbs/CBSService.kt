/*
 * Talks to the coupon and point issuing server. The companion picks base URLs and ports and builds
 * headers. Its requestIssue serializes an IssueData to JSON, encrypts that JSON and the STB ID
 * with two separate keys, and posts both as form fields through the client from RestApi. A second
 * endpoint posts a coupon confirmation with header and query maps and returns a Call that has not
 * been sent.
 */
package com.evtavik.smartrc.server.cbs

import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import com.evtavik.smartrc.global.Global
import com.evtavik.smartrc.server.RestApi
import com.evtavik.smartrc.server.getHost
import com.evtavik.smartrc.server.npsv5.NPSManager
import com.evtavik.smartrc.util.AppLog
import retrofit2.Call
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.QueryMap
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

internal interface CBSService {
  companion object {
    private const val TAG = "CBSService"

    private const val STAGING_URL = "https://203.0.113.10"
    private const val PRODUCTION_URL = "https://cpas.service.example"


    // STB ID 암호화 key (placeholders of the AES-256 key length; the first 16 characters are the IV)
    private const val KEY_1 = "YOUR_CBS_KEY_1_PLACEHOLDER_32CHR"

    // 발급 데이터 AES256 암호화 key
    private const val KEY_2 = "YOUR_CBS_KEY_2_PLACEHOLDER_32CHR"

    /**
     * Passes only isStaging, so forIssue stays false and the host comes from the port-9090 form of
     * the URL.
     */
    fun getTrustedHosts(isStaging: Boolean): List<String> {
      return listOf(getHost(getBaseUrl(isStaging)))
    }

    /**
     * The port depends on both flags. The dev server uses 18443 for issue and 9090 otherwise;
     * production uses 8443 or 9090. For example, (false, true) gives the production URL plus
     * ":8443/". The trailing slash lets Retrofit resolve relative paths such as "CPAS/issue".
     */
    fun getBaseUrl(isDevServer: Boolean, forIssue: Boolean = false): String {
      val sb = StringBuilder()
      if (isDevServer) {
        sb.append(STAGING_URL)
        sb.append(":")
        sb.append(if (forIssue) "18443" else "9090")
      } else {
        sb.append(PRODUCTION_URL)
        sb.append(":")
        sb.append(if (forIssue) "8443" else "9090")
      }
      sb.append("/")
      return sb.toString()
    }

    /**
     * This is a getter, not a stored map. Every read builds a new map, so Client-Time is the
     * moment of access, formatted in the US locale as "yyyy-MM-dd HH:mm:ss".
     */
    val requestHeaderMap: MutableMap<String, String?> get() {
      val headerMap: MutableMap<String, String?> = mutableMapOf()
      headerMap["Content-Type"] = "application/x-www-form-urlencoded"
      headerMap["Accept"] = "application/json;charset=utf-8"
      headerMap["Client-ID"] = "YOUR_CLIENT_ID"
      headerMap["Client-Name"] = "YOUR_CLIENT_NAME"
      headerMap["Client-Time"] =
        SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(Date())
      return headerMap
    }

    @Suppress("MemberVisibilityCanBePrivate")
    suspend fun requestIssue(
        policyNumber: String?, bPoint: Int = 0, isBPoint: Boolean = true
    ): RespIssue? {
      AppLog.debug(TAG, "requestIssue() $policyNumber")

      // requestIssue sends this map, which holds only Content-Type, rather than requestHeaderMap.
      val cbsHeaderMap: MutableMap<String, String?> = mutableMapOf()
      cbsHeaderMap["Content-Type"] = "application/x-www-form-urlencoded"

      // isBPoint picks the IF_GUBUN code. bPoint fills AMT_BPOINT, while AMT_CMONEY stays 0.
      val issueData = Gson().toJson(
          IssueData(policyNumber = policyNumber, what = if (isBPoint) "SKBIFC003" else "SKBIFC001", bPoint = bPoint)
      )
      AppLog.debug(TAG, "requestIssue() issueData : $issueData")

      // Encryption runs outside the try, so exceptions thrown here reach the caller. A null result
      // is sent as an empty field.
      val enc1 = RltnAes256Util(KEY_1).encrypt(NPSManager.getStbId() ?: "")
      val data = RltnAes256Util(KEY_2).encrypt(issueData)

      // Any exception from the request is printed and turned into null. Callers must therefore
      // treat null as a failure, in addition to checking RespIssue.isSuccess().
      return try {
        RestApi.getCBSService(Global.instance).requestIssue(cbsHeaderMap, enc1 ?: "", "", data ?: "")
      } catch (e: Exception) {
        e.printStackTrace()
        null
      }
    }
  }

  @FormUrlEncoded
  @POST("CPAS/issue")
  suspend fun requestIssue(
      @HeaderMap reqHeaderMap: Map<String, String?>,
      @Field("STB_ID") stbId: String,
      @Field("SERVICE_NUM") serviceNumber: String = "",
      @Field("DATA") data: String
  ): RespIssue?

  @POST("mpoc/v1/confirmCoupon/")
  fun requestRegisterCouponCBS(
    @HeaderMap reqHeaderMap: Map<String, String?>,
    @QueryMap queryMap: Map<String, String?>,
    @Query("method") method: String
  ): Call<RespCouponData>


  data class IssueData(
    @SerializedName("ENCRYPT_YN")
    var encryptYn: String = "Y",
    @SerializedName("CPN_BPNT_POCY_NO")
    var policyNumber: String? = null,
    @SerializedName("IF_GUBUN")
    var what: String = "SKBIFC003",
    @SerializedName("AMT_CMONEY")
    var bCash: Int = 0,
    @SerializedName("AMT_BPOINT")
    var bPoint: Int = 0,
    @SerializedName("OP_ORG")
    var originCode: String = "0000",
    @SerializedName("OP_TIME")
    var time: String = ""
  ) {
    // Runs after the constructor arguments are set. Any time passed in, including through copy(),
    // is replaced by the current time in the form yyyyMMddHHmmss.
    init {
      // 생성 시점의 시각으로 항상 덮어씀
      time = SimpleDateFormat("yyyyMMddHHmmss", Locale.US).format(Date(System.currentTimeMillis()))
    }
  }
}
