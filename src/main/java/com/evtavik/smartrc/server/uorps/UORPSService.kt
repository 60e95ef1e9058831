/*
 * Asks the server whether this set-top box has a family-product pairing and returns the parsed
 * reply, or null on failure. The companion builds the query from the box ID and MAC address held
 * by NPSManager, adds the shared request headers, and uses a stored developer flag to pick between
 * two Retrofit calls. Cancellation is passed on to the caller, while any other error is logged and
 * turned into null.
 */
package com.evtavik.smartrc.server.uorps

import android.content.Context
import kotlin.coroutines.cancellation.CancellationException
import com.evtavik.smartrc.server.RestApi
import com.evtavik.smartrc.server.getCommonRequestHeader
import com.evtavik.smartrc.server.npsv5.NPSManager
import com.evtavik.smartrc.util.AppLog
import com.evtavik.smartrc.util.SharedPrefUtil
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.QueryMap

interface UORPSService {
    companion object {
        private const val TAG = "UORPSService"
        private const val STAGING_URL = "https://agw-stg.tvservice.example:8443/rps/v5/rps/uorps-service/"
        private const val PRODUCTION_URL = "https://agw.tvservice.example:8443/rps/v5/rps/uorps-service/"

        /**
         * When set, this overrides both built-in URLs in getBaseUrl, whatever isStaging says.
         */
        var vmsUrl: String? = null

        fun getBaseUrl(isStaging: Boolean): String? {
            // For example, with vmsUrl null and isStaging true, this returns STAGING_URL.
            return vmsUrl ?: if (isStaging) {
                STAGING_URL
            } else {
                PRODUCTION_URL
            }
        }

        /** 가족상품 페어링 상태 확인 */
        suspend fun getFamilyPairingState(context: Context): RespFamilyPairingState? {
            return try {
                AppLog.debug(TAG, "getFamilyPairingState()")
                val reqHeaderMap = getCommonRequestHeader()

                // From NPSManager (FamilyPictureRegisterHelper's stbId/macAddr are always null, and
                // reading them would tie this client to MainContainerActivity); stb_id falls back to
                // an empty string, so the parameter is always sent.
                val stbId = NPSManager.getStbId() ?: ""
                val macAddr = NPSManager.getMacWithoutFirstZero() ?: ""

                /**
                 * IF : IF-UORPS-005
                 * 기능 : 가족상품 제휴사 가입 여부 확인
                 * 파라미터 : m: chkPairing, response_format: json, stb_id, mac_addr, add_pair: senior
                 * */
                val reqQueryMap: MutableMap<String, String> = mutableMapOf()
                reqQueryMap["IF"] = "IF-UORPS-005"
                reqQueryMap["m"] = "chkPairing"
                reqQueryMap["response_format"] = "json"
                reqQueryMap["stb_id"] = stbId
                reqQueryMap["mac_addr"] = macAddr
                reqQueryMap["add_pair"] = "senior"

                // If the stored value is not a Boolean, the cast throws, and the catch below turns
                // that into a null result.
                val isDev =
                    SharedPrefUtil.getValue(context, "TYPE_BOOLEAN_IS_DEV_SERVER") as Boolean
                val resp = if (isDev) {
                    RestApi.getUORPSService(context).getFamilyPairingStateSTG(reqHeaderMap, reqQueryMap)
                } else {
                    RestApi.getUORPSService(context).getFamilyPairingState(reqHeaderMap, reqQueryMap)
                }
                AppLog.debug(TAG, "getFamilyPairingState::resp")
                AppLog.debug(TAG, resp.toString())
                // Reading this property runs its lazy check: it is true if any entry in either STB
                // list has seniorGiftYn set to "Y".
                AppLog.debug(TAG, "getFamilyPairingState::resp.isFamilyProductSubscribed=${resp.isFamilyProductSubscribed}")
                resp
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                // Network, parsing and cast errors all end here, so callers must handle a null
                // result.
                e.printStackTrace()
                null
            }
        }
    }
    @GET("chkPairing")
    suspend fun getFamilyPairingState(@HeaderMap reqHeaderMap: Map<String, String>, @QueryMap reqQueryMap: Map<String, String>): RespFamilyPairingState //for final release server

    /**
     * Same relative path and arguments as the call above; only the method name tells the two
     * apart.
     */
    @GET("chkPairing")
    suspend fun getFamilyPairingStateSTG(@HeaderMap reqHeaderMap: Map<String, String>, @QueryMap reqQueryMap: Map<String, String>): RespFamilyPairingState
}
