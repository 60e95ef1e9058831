// Stand-in for the T-ID sign-in SDK's error-log result callback (written here as no registry serves the SDK): logs the outcome.
package com.skt.tid.common

import com.skt.tid.common.callback.ResultCallback
import com.skt.tid.common.utils.SdkLogger

open class ResultCallbackImpl : ResultCallback {
    open fun onResult(result: Int) {
        SdkLogger.log("_SSOCommon_", "result:$result")
    }

    open fun onFailure(code: Int, e: Throwable?) {
        SdkLogger.e("_SSOCommon_", "failure:$code ${e?.message}")
    }
}
