/*
 * Room DAO over my_noti_table: stores received pushes, deletes or marks read everything received
 * before a cutoff, and lists what came after one, either unread only or all newest first.
 */
package com.evtavik.smartrc.my.database

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface NotiDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(noti: NotiEntity)

    /**
     * Both cutoffs are strict: a row received exactly at date is neither deleted, marked read nor
     * listed.
     */
    @Query("DELETE FROM my_noti_table where received_time < :date")
    fun deleteBefore(date: Long)

    @Query("UPDATE my_noti_table SET read=1 where received_time < :date")
    fun markReadBefore(date: Long)

    @Query("SELECT * FROM my_noti_table where read=0 and received_time > :date")
    fun getUnreadSince(date: Long): List<NotiEntity>

    @Query("UPDATE my_noti_table SET read=1 where msg_id= :msgId")
    fun markReadByMsgId(msgId: String?)

    @Query("SELECT * FROM my_noti_table where received_time > :date order by received_time desc")
    fun getRecentSince(date: Long): List<NotiEntity>
}
