package com.evtavik.smartrc.server

import com.evtavik.smartrc.util.SharedPrefUtil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class RestApiTest {

    private val context get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        SharedPrefUtil.removeValue(context, RestApi.KEY_CUSTOM_SERVER_URL)
        SharedPrefUtil.removeValue(context, RestApi.KEY_IS_DEV_SERVER)
        RestApi.init(context)
    }

    private fun favoriteUrl() =
        RestApi.metvService.requestFavoriteInfo(emptyMap(), emptyMap()).request().url.toString()

    @Test
    fun serviceUsesItsOwnUrlChosenByTheDevServerSetting() {
        assertEquals("agw.sk-iptv.com", getHost(favoriteUrl()))

        SharedPrefUtil.putValue(context, RestApi.KEY_IS_DEV_SERVER, true)
        RestApi.init(context)

        assertEquals("agw-stg.sk-iptv.com", getHost(favoriteUrl()))
    }

    @Test
    fun customServerUrlIsTheBaseOfEveryServiceAndKeepsTheirPaths() {
        SharedPrefUtil.putValue(context, RestApi.KEY_CUSTOM_SERVER_URL, "http://127.0.0.1:18080")
        RestApi.init(context)

        assertEquals("http://127.0.0.1:18080/metv/v5/bookmark/bookmark/mobilebtv", favoriteUrl())
        assertEquals(
            "http://127.0.0.1:18080/metv/v5/vms/vmsapi/reqVersionCheck",
            RestApi.getNewVmsService(context).requestUpdateInfo(emptyMap(), null).request().url.toString()
        )
    }

    @Test
    fun commonHeaderSignsTheTokenWithItsOwnTimeStamp() {
        val header = RestApi.getCommonRequestHeader()

        val timeStamp = header["TimeStamp"]!!
        assertTrue(timeStamp, Regex("\\d{14}\\.\\d{3}").matches(timeStamp))
        assertEquals(AGWTokenManager.token, header["Token"])
        assertEquals(RestApi.encodeBySHA256(header["Token"] + timeStamp), header["Auth_Val"])
        assertEquals(RestApi.apiKey, header["Api_Key"])
        assertEquals(RestApi.clientId, header["Client_ID"])
    }

    @Test
    fun sha256IsLowerCaseHex() {
        assertEquals(
            "ba7816bf8f01cfea414140de5dae2223b00361a396177a9cb410ff61f20015ad",
            RestApi.encodeBySHA256("abc")
        )
    }
}
