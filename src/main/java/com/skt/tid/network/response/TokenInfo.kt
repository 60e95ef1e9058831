/*
 * Carries a token response parsed by Gson: the four annotated properties bind snake_case JSON
 * keys, and the other three default to null.
 */
package com.skt.tid.network.response

import com.google.gson.annotations.SerializedName

data class TokenInfo(
    @SerializedName("access_token")
    var accessToken : String?,
    @SerializedName("refresh_token")
    var refreshToken : String?,
    @SerializedName("expires_in")
    var expiresIn : Int?,
    @SerializedName("id_token")
    var idToken : String?,
    var codeVerifier : String? = null,
    var userInfo : Map<String, Any>? = null,
    var createDate : String? = null
)
