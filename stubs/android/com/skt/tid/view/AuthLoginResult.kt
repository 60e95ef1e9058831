// The T-ID SDK's login callback, written here as no registry serves the SDK: TidAuthLib answers it with the tokens or an error.
package com.skt.tid.view

import com.skt.tid.network.response.ErrorResponse
import com.skt.tid.network.response.TokenInfo

interface AuthLoginResult {
    fun onFailure(error: ErrorResponse)
    fun onResponse(result: TokenInfo?)
}
