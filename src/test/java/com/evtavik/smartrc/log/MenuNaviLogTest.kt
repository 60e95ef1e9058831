/*
 * Checks that one MenuNaviBuilder send posts its log to two paths on a local HttpServer, /api/logs
 * and /app/track, set as MNLogService's VMS URLs. The server queues each request's path and body
 * and answers 200 with result "0000". The test waits up to ten seconds for each of two entries and
 * checks that both carry the page and action ids.
 */
package com.evtavik.smartrc.log

import com.evtavik.smartrc.server.RestApi
import com.evtavik.smartrc.server.mnlog.MNLogService
import com.sun.net.httpserver.HttpServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.net.InetSocketAddress
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit

/** Job 21: a navigation log built by MenuNaviBuilder reaches the log servers the VMS server list names. */
@RunWith(RobolectricTestRunner::class)
class MenuNaviLogTest {
    private val received = LinkedBlockingQueue<Pair<String, String>>()
    /**
     * Bound to loopback on port 0 so the system picks a free port, read back later through
     * address.port.
     */
    private val logServer = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        createContext("/") { ex ->
            received.add(ex.requestURI.path to ex.requestBody.readBytes().toString(Charsets.UTF_8))
            val answer = "{\"result\":\"0000\"}".toByteArray()
            ex.sendResponseHeaders(200, answer.size.toLong())
            ex.responseBody.use { it.write(answer) }
        }
        start()
    }

    @After
    fun tearDown() {
        // Delay 0 stops the server without waiting for open exchanges to finish.
        logServer.stop(0)
    }

    @Test
    fun sendPostsRealNameAndNonRealNameLogs() {
        RestApi.init(RuntimeEnvironment.getApplication()) // this test's settings: no custom server that an earlier test saved
        val base = "http://127.0.0.1:${logServer.address.port}"
        MNLogService.requestUrlFromVms = "$base/api/logs"
        MNLogService.npiRequestUrlFromVms = "$base/app/track"
        MNLogService.initUrls(0)

        MenuNaviBuilder().setPageId("/guide").setActionId("page_show").send()

        // Each poll waits up to 10 s and yields null on timeout, which the next line reports as a
        // missing log.
        val logs = listOf(received.poll(10, TimeUnit.SECONDS), received.poll(10, TimeUnit.SECONDS))
        logs.forEach { assertNotNull("two logs arrive", it) }
        // Compared as a set because the two posts may arrive in either order.
        assertEquals(setOf("/api/logs", "/app/track"), logs.map { it!!.first }.toSet())
        logs.forEach { assertTrue(it!!.second, it.second.contains("\"page_id\":\"/guide\"") && it.second.contains("\"action_id\":\"page_show\"")) }
    }
}
