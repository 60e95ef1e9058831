/*
 * Models a response that lists the set-top boxes for one user number. Gson maps each JSON key
 * named in SerializedName onto a Kotlin property.
 */
package com.evtavik.smartrc.server.metv

import com.google.gson.annotations.SerializedName

data class RespStbList(
        @SerializedName("user_num")
        var userNum: String
        , @SerializedName("stbList")
        var stbList: ArrayList<StbInfo>
) {

    /**
     * One element of stbList, holding the service number, box id and nickname of a joined box.
     */
    data class StbInfo(
            @SerializedName("joined_user_service_num")
            var joinedUserServiceNum: String

            , @SerializedName("joined_stb_id")
            var joinedStbId: String

            , @SerializedName("joined_nickname")
            var joinedNickname: String
    )
}
