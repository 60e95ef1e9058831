/*
 * Models a reservation server reply: the JSON key RVSResponse holds a ReservationInfo with status
 * fields and a nested ReservationList. ReservationInfo folds the companion's result and status
 * codes into simpler answers. jsResult reports "OK" for success and for every duplicate code,
 * while isSuccess and isDuplicated tell the two apart.
 */
package com.evtavik.smartrc.server.rvs

import com.google.gson.annotations.SerializedName

class RespReservationInfo {

    @SerializedName("RVSResponse")
    @JvmField
    var reservationInfo: ReservationInfo? = null

    data class ReservationInfo (
            @SerializedName("if_no")
            @JvmField
            var ifNo: String? = null,

            @SerializedName("ver")
            @JvmField
            var apiVersion: String? = null,

            // response status information
            @JvmField
            var result: String? = null,

            @JvmField
            var status: String? = null,
            @JvmField
            var reason: String? = null,
            @JvmField
            var method: String? = null,
            @JvmField
            var message: String? = null,
            @JvmField
            var count: String? = null,
            @JvmField
            var totalCount: String? = null,
            @JvmField
            var sort: String? = null,
            @JvmField
            var order: String? = null,
            @JvmField
            var contents: ReservationList? = null
    ) {
        /**
         * Never reads as null: a missing contents or item gives an empty list. Writing creates
         * contents if needed and stores a mutable copy; assigning null reads back as empty.
         */
        var reservationList: List<Reservation>?
            get() = contents?.item ?: emptyList()
            set(itemList) {
                if (contents == null) {
                    contents = ReservationList()
                }
                contents!!.item = itemList?.toMutableList()
            }

        /**
         * A duplicate status wins: status "40005" with result "9999" gives "OK". Otherwise result
         * "2004" gives "OK" and result "9999" passes through unchanged.
         */
        @Transient
        var jsResult: String? = null
            get() = if (isDuplicatedForUi4) {
                "OK"
            } else when (result) {
                RESULT_SUCCESS -> "OK"
                RESULT_DUPLICATION_ITEM_UI5 -> "OK"
                RESULT_DUPLICATION_ITEM_BY_STB -> "OK"
                RESULT_DUPLICATION_ITEM_BY_MOBILE -> "OK"
                else -> result
            }

        /**
         * False for duplicates even though jsResult then reports "OK".
         */
        val isSuccess: Boolean
            get() = RESULT_SUCCESS == result
        val isDuplicated: Boolean
            get() = isDuplicatedForUi4 || RESULT_DUPLICATION_ITEM_UI5 == result || RESULT_DUPLICATION_ITEM_BY_STB == result || RESULT_DUPLICATION_ITEM_BY_MOBILE == result
        private val isDuplicatedForUi4: Boolean
            get() = RESULT_DUPLICATION_ITEM_BY_STB == status || RESULT_DUPLICATION_ITEM_BY_MOBILE == status

        /**
         * Returns 0 when contents or item is missing.
         */
        fun sizeOfReservationList(): Int {
            return contents?.item?.size ?: 0
        }
    }

    companion object {
        /**
         * Compared as exact strings, so "0" does not match.
         */
        const val RESULT_SUCCESS = "0000"
        const val RESULT_DUPLICATION_ITEM_UI5 = "2004"

        // For UI4 (STB)
        const val RESULT_DUPLICATION_ITEM_BY_STB = "40005"

        // For mobile-app
        const val RESULT_DUPLICATION_ITEM_BY_MOBILE = "40105"
    }
}
