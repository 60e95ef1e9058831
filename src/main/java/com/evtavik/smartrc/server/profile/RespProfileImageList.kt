/*
 * Gson model for profile images: the image server value plus one image entry whose paths are kept
 * as strings.
 */
package com.evtavik.smartrc.server.profile

import com.google.gson.annotations.SerializedName

class RespProfileImageList : DefaultResponse() {

    @SerializedName("profile_image_server")
    var profileImageServer: String? = null

    @SerializedName("profile_images")
    var profileImages: ProfileImages? = null

    class ProfileImages {
        @SerializedName("code")
        var code: String? = null
        @SerializedName("image_dim_path")
        var imageDimPath: String? = null
        @SerializedName("image_path")
        var imagePath: String? = null
        @SerializedName("image_typ_cd")
        var imageTypCd: String? = null
        /**
         * Typed as Number, so Gson accepts integer or decimal JSON; convert with toInt() or
         * similar before use.
         */
        @SerializedName("seq_no")
        var seqNo: Number? = null
    }
}
