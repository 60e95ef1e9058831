// Stand-in for the T-ID sign-in SDK's web-view URL event listener (written here as no registry serves the SDK).
package com.skt.tid.view.custom

interface UrlLoadInterface {
    fun onTidLoginResult(type: String?, result: String?)

    fun onTidResourceResult(type: String?, result: String?)

    fun onUnknownUrl(type: String?, url: String?)
}
