/*
 * Checks one saved push through the notification DAO under Robolectric: insert it, find it among
 * unread rows, mark it read by message id, then delete by time. Each step reads back through the
 * same DAO, so the asserts depend on this order.
 */
package com.evtavik.smartrc.my.database

import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Job 3: a received push is kept in the notification box and read there until it is marked read. */
@RunWith(RobolectricTestRunner::class)
class NotiDbTest {
    @Test
    fun savedPushIsUnreadUntilMarkedRead() {
        val dao = NotiDb.getInstance(RuntimeEnvironment.getApplication()).getNotiDao()
        val now = System.currentTimeMillis()
        dao.insert(NotiEntity().apply {
            msgId = "msg-1"
            title = "new episode"
            pushType = 1
            value02 = "synopsis"
            receivedTime = now
        })

        // The window opens one second before now, so the row stamped with now falls inside it.
        val unread = dao.getUnreadSince(now - 1000)
        assertEquals(listOf("msg-1"), unread.map { it.msgId })
        assertEquals("synopsis", unread[0].value02)

        dao.markReadByMsgId("msg-1")
        assertTrue(dao.getUnreadSince(now - 1000).isEmpty())
        // The marked row still shows among recent rows, with read set to 1.
        assertEquals(1, dao.getRecentSince(now - 1000).single().read)

        // The cutoff now + 1 lies just past the row's receivedTime, so the row counts as older and
        // is removed.
        dao.deleteBefore(now + 1)
        assertTrue(dao.getRecentSince(now - 1000).isEmpty())
    }
}
