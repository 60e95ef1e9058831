/*
 * Holds race block fields as nullable Strings that default to empty rather than null, each exposed
 * as a public Java field, and implements Serializable.
 */
package com.evtavik.smartrc.log

import java.io.Serializable

import kotlin.jvm.JvmField

data class MenuNaviRaceItem(
        @JvmField
        var call_id: String? = "",
        @JvmField
        var block_title: String? = "",
        @JvmField
        var block_id: String? = "",
        @JvmField
        var session_id: String? = "",
        @JvmField
        var poster_url: String? = "",
        @JvmField
        var sequence: String? = "",
        @JvmField
        var track_id: String? = "") : MenuNaviEmptyItem() , Serializable
