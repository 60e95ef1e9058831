/*
 * Holds one reservation as nullable strings and converts its start, end and reservation times
 * between yyyy-MM-dd'T'HH:mm:ss text and epoch milliseconds. Each getXxxLong parses its string on
 * first use and caches the number in a transient field. Each setXxxLong stores the number and
 * rewrites the string. Being body properties, these caches and before are left out of equals,
 * hashCode and copy.
 */
package com.evtavik.smartrc.server.rvs

import java.text.SimpleDateFormat
import java.util.Date

data class Reservation(
        @JvmField
        var sid: String? = null,
        @JvmField
        var channelNo: String? = null,
        @JvmField
        var channelName: String? = null,

        @JvmField
        var programName: String? = null,

        // String="2017-05-12T00:11:00", long=millisecond
        @JvmField
        var startTime: String? = null,
        @JvmField
        var endTime: String? = null,

        @JvmField
        var reservationTime: String? = null
) {

    @Transient
    private var startTimeLong: Long? = null

    @Transient
    private var endTimeLong: Long? = null

    @Transient
    private var reservationTimeLong: Long? = null

    fun getReservationTimeLong(): Long? {
        // Parses only while the cache is null, so assigning reservationTime directly afterwards
        // leaves the old number in place.
        if (reservationTimeLong == null) {
            reservationTimeLong = try {
                // A new formatter is made on each call and uses the JVM default time zone, so
                // "2017-05-12T00:11:00" maps to different milliseconds on hosts in different
                // zones.
                val sdf = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss")
                sdf.parse(reservationTime).time
            } catch (e: Exception) {
                e.printStackTrace()
                // Any parse failure caches 0L, so later calls return 0L without retrying.
                0L
            }
        }

        return reservationTimeLong
    }

    fun setReservationTimeLong(value: Long?) {
        reservationTimeLong = value
        reservationTime = try {
            val sdf = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss")
            // A null value makes !! throw here, leaving reservationTime empty and the cache null;
            // the next get then caches 0L.
            sdf.format(Date(reservationTimeLong!!))
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }
    }

    fun getStartTimeLong(): Long? {
        if (startTimeLong == null) {
            startTimeLong = try {
                val sdf = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss")

                sdf.parse(startTime).time
            } catch (e: Exception) {
                e.printStackTrace()
                0L
            }
        }

        return startTimeLong
    }

    fun setStartTimeLong(value: Long?) {
        startTimeLong = value
        startTime = try {
            val sdf = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss")

            sdf.format(Date(startTimeLong!!))
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }
    }

    fun getEndTimeLong(): Long? {
        if (endTimeLong == null) {
            endTimeLong = try {
                val sdf = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss")

                sdf.parse(endTime).time
            } catch (e: Exception) {
                e.printStackTrace()
                0L
            }
        }

        return endTimeLong
    }

    fun setEndTimeLong(value: Long?) {
        endTimeLong = value
        endTime = try {
            val sdf = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss")

            sdf.format(Date(endTimeLong!!))
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }
    }

    /**
     * Starts at 1 on every new instance and is excluded from serialization.
     */
    @JvmField
    @Transient
    var before: Int = 1

    companion object {
        const val BEFORE_OPTION_NOTIFY_AGAIN = -100
    }
}
