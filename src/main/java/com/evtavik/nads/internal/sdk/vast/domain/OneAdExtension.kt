/*
 * Holds a request timeout defaulting to 3000 and an optional list of OneAdPolicy entries.
 */
package com.evtavik.nads.internal.sdk.vast.domain

data class OneAdExtension(
    var adRequestTimeout: Long? = 3000,
    var oneAdPolices: MutableList<OneAdPolicy>? = ArrayList(2)
) {

    companion object
}
