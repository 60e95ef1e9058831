package com.evtavik.smartrc.server

import com.evtavik.smartrc.util.SharedPrefUtil
import okhttp3.Request
import okio.Timeout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.io.IOException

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

    @Test
    fun failedCallIsRetriedWithAFreshCopyUntilItSucceeds() {
        val attempts = mutableListOf<FakeCall>()
        val call = FakeCall(failures = 2, attempts = attempts)
        var body: String? = null

        call.enqueueWithRetry(object : Callback<String> {
            override fun onResponse(call: Call<String>, response: Response<String>) {
                body = response.body()
            }

            override fun onFailure(call: Call<String>, t: Throwable) = throw AssertionError(t)
        })

        assertEquals("ok", body)
        assertEquals(3, attempts.size)
        assertEquals(3, attempts.distinct().size)
    }

    @Test
    fun retriesStopAfterTheLastOneAndACancelledCallIsNotRetried() {
        val attempts = mutableListOf<FakeCall>()
        var failure: Throwable? = null
        val callback = object : Callback<String> {
            override fun onResponse(call: Call<String>, response: Response<String>) = throw AssertionError()
            override fun onFailure(call: Call<String>, t: Throwable) {
                failure = t
            }
        }

        FakeCall(failures = 10, attempts = attempts).enqueueWithRetry(callback)
        assertTrue(failure is IOException)
        assertEquals(3, attempts.size)

        attempts.clear()
        failure = null
        FakeCall(failures = 10, attempts = attempts).apply { cancel() }.enqueueWithRetry(callback)
        assertTrue(failure is IOException)
        assertEquals(1, attempts.size)
    }

    /** A call that fails [failures] times in all (across its clones), then answers "ok". */
    private class FakeCall(
        private var failures: Int,
        private val attempts: MutableList<FakeCall>
    ) : Call<String> {
        private var canceled = false

        override fun enqueue(callback: Callback<String>) {
            attempts.add(this)
            if (attempts.size <= failures) callback.onFailure(this, IOException("down"))
            else callback.onResponse(this, Response.success("ok"))
        }

        override fun clone(): Call<String> = FakeCall(failures, attempts)
        override fun execute(): Response<String> = throw UnsupportedOperationException()
        override fun isExecuted() = attempts.contains(this)
        override fun cancel() {
            canceled = true
        }

        override fun isCanceled() = canceled
        override fun request(): Request = Request.Builder().url("http://127.0.0.1/").build()
        override fun timeout(): Timeout = Timeout.NONE
    }
}
