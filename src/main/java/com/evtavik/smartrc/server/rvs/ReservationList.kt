/*
 * Carries the reservation items under the contents key; item stays null when absent.
 */
package com.evtavik.smartrc.server.rvs

data class ReservationList(
        var item: MutableList<Reservation>? = null
)
