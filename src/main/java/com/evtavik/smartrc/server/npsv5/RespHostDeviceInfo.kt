/*
 * Describes, as Gson-mapped data classes, the JSON reply that carries a host device's details. The
 * top-level object holds a body and a header. The body names the guest and host device ids,
 * service type and session id, and nests the host's settings and version strings. Each
 * @SerializedName ties a property to its JSON key, so renaming a property leaves parsing
 * unchanged, but editing an annotation string changes which key is read.
 */
package com.evtavik.smartrc.server.npsv5

import com.google.gson.annotations.SerializedName

data class RespHostDeviceInfo(
    @SerializedName("body")
    val body: Body,
    @SerializedName("header")
    val header: Header
) {
    /**
     * Every body field is nullable, so a reply that omits a key gives null for that property
     * instead of failing.
     */
    data class Body(
        @SerializedName("guest_deviceid")
        val guestDeviceid: String?,
        @SerializedName("host_deviceid")
        val hostDeviceid: String?,
        @SerializedName("host_deviceinfo")
        val hostDeviceinfo: HostDeviceinfo?,
        @SerializedName("service_type")
        val serviceType: String?,
        @SerializedName("sessionid")
        val sessionid: String?
    )

    data class Header(
        @SerializedName("if_no")
        val if_no: String?,
        @SerializedName("reason")
        val reason: String?,
        @SerializedName("receiver")
        val receiver: String?,
        @SerializedName("response_format")
        val responseFormat: String?,
        @SerializedName("result")
        val result: String?,
        @SerializedName("sender")
        val sender: String?,
        @SerializedName("ver")
        val ver: String?
    )

    /**
     * Every value here, including the age and safety mode, is kept as a raw string, so any numeric
     * or flag meaning must be parsed by the caller.
     */
    data class HostDeviceinfo(
        @SerializedName("adult_safety_mode")
        val adultSafetyMode: String?,
        @SerializedName("restricted_age")
        val restrictedAge: String?,
        @SerializedName("stb_mac_address")
        val stbMacAddress: String?,
        @SerializedName("stb_patch_version")
        val stbPatchVersion: String?,
        @SerializedName("stb_src_agent_version")
        val stbSrcAgentVersion: String?,
        @SerializedName("stb_ui_version")
        val stbUiVersion: String?
    )
}
