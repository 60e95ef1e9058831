/*
 * Room DAO over the events table. Every call returns an RxJava type, so each query runs only when
 * it is subscribed to, on whatever thread the caller picks.
 */
package com.zenvitec.bi.data.repository.event.local

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.zenvitec.bi.data.model.EventData
import io.reactivex.Completable
import io.reactivex.Single

@Dao
interface EventsDao {

    /**
     * Keeps only rows newer than from and puts the newest ids first, so when there are more rows
     * than limit, the oldest ones are left out.
     */
    @Query("SELECT * FROM events WHERE created_at > :from ORDER BY id DESC LIMIT :limit")
    fun getEvents(from: Long, limit: Int): Single<List<EventData>>

    @Query("SELECT COUNT(id) FROM events WHERE created_at > :from ORDER BY id DESC")
    fun getEventsCount(from: Long): Single<Int>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertEvent(eventData: Collection<EventData>): Completable

    @Query("DELETE FROM events WHERE id IN (:ids)")
    fun deleteEvents(ids: List<Int>): Completable

    @Query("DELETE FROM events WHERE created_at < :upperBound")
    fun deleteEventsTo(upperBound: Long): Completable
}
