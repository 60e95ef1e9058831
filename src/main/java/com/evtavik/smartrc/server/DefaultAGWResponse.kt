package com.evtavik.smartrc.server

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * The fields every AGW gateway reply carries: interface id, version, result code and reason.
 * Subclasses add the fields of their own interface.
 */
open class DefaultAGWResponse : Serializable {

    @SerializedName("IF")
    var interfaceName: String? = null

    @SerializedName("ver")
    var interfaceVersion: String? = null

    @SerializedName("result")
    var result: String? = null

    @SerializedName("reason")
    var reason: String? = null

    /** Success requires the exact result "0000". */
    open fun isSuccess(): Boolean = result == "0000"
}
