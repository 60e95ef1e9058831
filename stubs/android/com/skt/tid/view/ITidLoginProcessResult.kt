// Stand-in for the T-ID sign-in SDK's login-page result callback (the sign-in service is not available here).
package com.skt.tid.view

import com.skt.tid.view.vo.WebProcessResult

interface ITidLoginProcessResult {
    fun onResult(result: WebProcessResult)
}
