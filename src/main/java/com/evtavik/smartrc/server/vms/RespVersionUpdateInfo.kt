/*
 * Holds the version-check reply as Gson fills it: one nullable string per top-level key, plus a
 * nested ServerListObject for server_list. Every property is a var that defaults to null, so any
 * key missing from the JSON stays null, and readers must check each value before use. The
 * companion holds four string constants named for update modes.
 */
package com.evtavik.smartrc.server.vms

import com.google.gson.annotations.SerializedName

/**
 * Response Body 구성
 */
class RespVersionUpdateInfo {
    @SerializedName("if")
    var interfaceName: String? = null
    @SerializedName("ver")
    var ver: String? = null
    @SerializedName("result")
    var result: String? = null
    @SerializedName("service_type")
    var serviceType: String? = null
    @SerializedName("latest_version")
    var latestVersion: String? = null
    /**
     * Kept as the raw string from the reply and not mapped to any enum here, so an unknown value
     * passes through unchanged and string comparisons against it are exact and case-sensitive.
     */
    @SerializedName("update_mode")
    var updateMode: String? = null
    @SerializedName("update_msg")
    var updateMsg: String? = null
    @SerializedName("update_button_msg")
    var updateButtonMsg: String? = null
    @SerializedName("update_url")
    var updateUrl: String? = null
    /**
     * The three image URLs arrive as separate numbered keys rather than a list, so each one is
     * read on its own and any of them may be null.
     */
    @SerializedName("update_img_url_1")
    var updateImgUrl_1: String? = null
    @SerializedName("update_img_url_2")
    var updateImgUrl_2: String? = null
    @SerializedName("update_img_url_3")
    var updateImgUrl_3: String? = null
    @SerializedName("review_mode")
    var reviewMode: String? = null
    /**
     * Null when the reply has no server_list object; in that case none of the nested values are
     * available.
     */
    @SerializedName("server_list")
    var serverListObject: ServerListObject? = null
    @SerializedName("device_id")
    var deviceId: String? = null
    @SerializedName("reason")
    var reason: String? = null

    /**
     * Maps each key inside server_list to a nullable string property whose Kotlin name keeps the
     * JSON spelling, including underscores and mixed case; by default Gson ignores any JSON key
     * that has no matching property.
     */
    class ServerListObject {
        @SerializedName("andappver")
        var andappver: String? = null
        @SerializedName("iosappver")
        var iosappver: String? = null
        @SerializedName("sdm")
        var sdm: String? = null
        @SerializedName("stacm")
        var stacm: String? = null
        @SerializedName("profile")
        var profile: String? = null
        @SerializedName("wepg")
        var wepg: String? = null
        @SerializedName("idps")
        var idps: String? = null
        @SerializedName("nps")
        var nps: String? = null
        @SerializedName("npsv5")
        var npsv5: String? = null
        @SerializedName("stimage")
        var stimage: String? = null
        @SerializedName("lgs")
        var lgs: String? = null
        @SerializedName("navilog")
        var navilog: String? = null
        @SerializedName("navilognpi")
        var navilognpi: String? = null
        @SerializedName("push")
        var push: String? = null
        @SerializedName("mgmrps")
        var mgmrps: String? = null
        @SerializedName("hotbill")
        var hotbill: String? = null
        @SerializedName("scs2")
        var scs2: String? = null
        @SerializedName("image")
        var image: String? = null
        @SerializedName("zeroconf")
        var zeroconf: String? = null
        @SerializedName("metv")
        var metv: String? = null
        @SerializedName("upmc")
        var upmc: String? = null
        @SerializedName("pucr")
        var pucr: String? = null
        @SerializedName("search2")
        var search2: String? = null
        @SerializedName("rvs")
        var rvs: String? = null
        @SerializedName("metv2")
        var metv2: String? = null
        @SerializedName("event")
        var event: String? = null
        @SerializedName("event_n")
        var event_n: String? = null
        @SerializedName("eventAnd")
        var eventAnd: String? = null
        @SerializedName("me")
        var me: String? = null
        @SerializedName("me_n")
        var me_n: String? = null
        @SerializedName("meAnd")
        var meAnd: String? = null
        @SerializedName("btvplus")
        var btvplus: String? = null
        @SerializedName("btvplus_n")
        var btvplus_n: String? = null
        @SerializedName("btvplusAnd")
        var btvplusAnd: String? = null
        @SerializedName("ems")
        var ems: String? = null
        @SerializedName("pss")
        var pss: String? = null
        @SerializedName("euxp")
        var euxp: String? = null
        @SerializedName("xpg")
        var xpg: String? = null
        @SerializedName("kms")
        var kms: String? = null
        @SerializedName("eps")
        var eps: String? = null
        @SerializedName("mBtvAOS")
        var mBtvAOS: String? = null
        @SerializedName("rvs2")
        var rvs2: String? = null
        @SerializedName("uorps")
        var uorps: String? = null
    }

    /**
     * Because they are const vals, these are inlined wherever they are used, so they can also
     * appear in when branches and annotations.
     */
    companion object {
        const val UPDATE_NONE = "none"
        const val UPDATE_RECOMMEND = "recommend"
        const val UPDATE_FORCE = "force"
        const val UPDATE_BYPASS = "bypass"
    }
}
