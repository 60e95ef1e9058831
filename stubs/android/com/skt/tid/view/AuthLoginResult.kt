// Stand-in for the T-ID SDK's login callback (the sign-in service is not available here).
package com.skt.tid.view

import com.skt.tid.network.response.ErrorResponse
import com.skt.tid.network.response.TokenInfo

interface AuthLoginResult {
    fun onFailure(error: ErrorResponse)
    fun onResponse(result: TokenInfo?)
}
