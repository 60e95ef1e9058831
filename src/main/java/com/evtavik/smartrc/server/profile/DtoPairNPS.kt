/*
 * Gson model of one pairing record. Each nullable String property is filled from the JSON key in
 * its SerializedName, and stays null when that key is absent.
 */
package com.evtavik.smartrc.server.profile

import com.google.gson.annotations.SerializedName

class DtoPairNPS {

    @SerializedName("pairingid")
    var pairingId: String? = null

    @SerializedName("pairing_list_deviceid")
    var pairingListDeviceId: String? = null

    @SerializedName("pairing_time")
    var pairingTime: String? = null

    @SerializedName("user_name")
    var userName: String? = null

    @SerializedName("service_type")
    var serviceType: String? = null

    @SerializedName("pairing_deviceid")
    var pairingDeviceId: String? = null

}
