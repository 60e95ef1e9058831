/*
 * Chooses the endpoints that navigation logs and a second log stream are posted to, and sends them
 * through Retrofit. initUrls fixes both URLs from a server mode, so the "FromVms" values must be
 * assigned before it runs for them to count. Reading either URL passes through onCustomServer,
 * which keeps only the path when RestApi.customServerUrl() returns a base. getTrustedHosts and the
 * companion send function both work from these effective values.
 */
package com.evtavik.smartrc.server.mnlog

import com.evtavik.smartrc.log.MenuNaviItem
import com.evtavik.smartrc.server.RestApi
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.Url

interface MNLogService {

    companion object {
        private const val PRODUCTION_URL = "https://btvplog-live.skbroadband.com:8443/api/logs"
        private const val DEVELOPMENT_URL = "https://btvplog-dev.skbroadband.com:8443/api/logs"

        private const val NPI_PRODUCTION_URL = "https://collection-canvas.skbroadband.com/v2/btvplus/app/track"
        private const val NPI_DEVELOPMENT_URL = "https://collection-canvas.skbroadband.com/dev/btvplus/app/track"

        /**
         * Holds the production default until initUrls runs; the setter is private, so only
         * initUrls changes it, and the getter returns the custom-server form.
         */
        var requestUrl: String = PRODUCTION_URL
            get() = onCustomServer(field)
            private set
        /**
         * Read only by initUrls in its fallback branch, so a later assignment has no effect until
         * initUrls is called again.
         */
        var requestUrlFromVms: String? = null // mn log url from vms

        var npiRequestUrl: String = NPI_PRODUCTION_URL
            get() = onCustomServer(field)
            private set
        var npiRequestUrlFromVms: String? = null // npi log url from vms

        /** The log server's path on the custom server of developer mode when one is set, as every other service. */
        private fun onCustomServer(url: String): String =
            RestApi.customServerUrl()?.let { it.removeSuffix("/") + java.net.URI(url).path } ?: url

        /**
         * Modes 1 and 2 set fixed pairs; any other value takes each VMS URL on its own, so mode 0
         * with only npiRequestUrlFromVms set gives the production log URL plus that npi URL.
         */
        fun initUrls(serverMode: Int) {
            when(serverMode) {
                // production server
                1 -> {
                    requestUrl = PRODUCTION_URL
                    npiRequestUrl = NPI_PRODUCTION_URL
                }

                // development server
                2 -> {
                    requestUrl = DEVELOPMENT_URL
                    npiRequestUrl = NPI_DEVELOPMENT_URL
                }

                else -> {
                    // mn log url from vms
                    requestUrl = requestUrlFromVms ?: PRODUCTION_URL

                    // npi log url from vms
                    npiRequestUrl = npiRequestUrlFromVms ?: NPI_PRODUCTION_URL
                }
            }
        }

        fun getRequestHeaderMap() = mutableMapOf<String, String>().apply {
            put("Content-Type", "application/json")
            put("Accept", "application/json")
        }

        /**
         * Goes through the getters, so with a custom server both entries name the custom host.
         */
        fun getTrustedHosts() : List<String> {
            return listOf(
                com.evtavik.smartrc.server.getHost(requestUrl),
                com.evtavik.smartrc.server.getHost(npiRequestUrl)
            )
        }

        /**
         * Yields null both when the call throws, after printing the stack trace, and when the
         * server sends no body.
         */
        suspend fun sendNavigationLogByStringBody(reqUrl: String?, logItem: String?) : RespLog? = try {
            RestApi.mnlogService.sendNavigationLogByStringBody(reqUrl, getRequestHeaderMap(), logItem)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    @POST
    fun requestNavigationLog(@Url reqUrl: String, @HeaderMap mapHeader : Map<String, String>, @Body log : MenuNaviItem) : Call<RespLog?>

    @POST
    suspend fun sendNavigationLogByStringBody(@Url reqUrl: String?, @HeaderMap reqHeaderMap : Map<String, String>, @Body logItem : String?) : RespLog?

}
