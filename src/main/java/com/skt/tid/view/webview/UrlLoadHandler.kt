/*
 * Turns URL events recognised by the custom web view into activity results. For login results,
 * type "REOPEN_INAPP" selects the reopen event, and any other type, null included, selects the
 * main login event; resource results have their own event. All of these go through deliverResult.
 * An unknown URL instead ends the activity with RESULT_OK and the URL in the "result" extra, then
 * calls finishJob.
 */
package com.skt.tid.view.webview

import android.app.Activity
import android.content.Intent
import com.skt.tid.TidAuthLib
import com.skt.tid.utils.Debug
import com.skt.tid.view.custom.UrlLoadInterface

class UrlLoadHandler(private val activity: TidWebViewActivity) : UrlLoadInterface {
    override fun onTidLoginResult(type: String?, result: String?) {
        if ("REOPEN_INAPP" == type) {
            TidWebViewActivity.DEFAULT_CODE
            activity.deliverResult(JsBridge.WebViewEvent.WEBVIEW_REOPEN_INAPP_RESULT, result);
        } else {
            TidWebViewActivity.DEFAULT_CODE
            activity.deliverResult(JsBridge.WebViewEvent.APPVIEW_MAIN_LOGIN_RESULT, result);
        }
    }

    override fun onTidResourceResult(type: String?, result: String?) {
        TidWebViewActivity.DEFAULT_CODE
        activity.deliverResult(JsBridge.WebViewEvent.WEBVIEW_RESOURCE_RESULT, result);
    }

    override fun onUnknownUrl(type: String?, url: String?) {
        Debug.d(">>Type : $type, Url : $url")
        // No callback is invoked on this path, so the URL reaches the caller only through the
        // activity result.
        val data = Intent()
        data.putExtra("result", url);
        activity.setResult(Activity.RESULT_OK, data);
        activity.finish();

        TidAuthLib.getInstance().finishJob();
    }
}
