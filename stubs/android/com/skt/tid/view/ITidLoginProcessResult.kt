// Stand-in for the T-ID sign-in SDK's login-page result callback (written here as no registry serves the SDK).
package com.skt.tid.view

import com.skt.tid.view.vo.WebProcessResult

interface ITidLoginProcessResult {
    fun onResult(result: WebProcessResult)
}
