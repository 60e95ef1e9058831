/*
 * Shows a web page in a WebView and turns a message posted by the page's script into the activity
 * result. onCreate reads a URL, an optional cookie and a FIDO result string from the launching
 * intent, stores the cookie for the URL's host and loads the page. The page then calls
 * rpclient.postMessage with JSON whose functionType decides what goes back. The FIDO result is
 * held in fidoResult so the bridge can copy it into the result intent it builds.
 */
package com.skt.fido.uaf.tidclient.scenes;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.skt.fido.uaf.tidclient.StringBuilders;
import com.skt.fido.uaf.tidclient.util.BaseActivity2;
import com.skt.fido.uaf.tidclient.util.JsonUtils;
import com.skt.fido.uaf.tidclient.util.Logger2;
import com.skt.tid.R;

import org.json.JSONException;
import org.json.JSONObject;

public class RpCustomWebActivity extends BaseActivity2 {
    private static final String TAG = "RpCustomWebActivity";

    public WebView webView;
    /**
     * Filled from INTENT_FIDO_RESULT in onCreate and copied into each result intent postMessage
     * builds, cancelled ones included, except after a JSON error.
     */
    public String fidoResult;
    public CookieManager cookieManager;

    public static final int RESULT_CANCELED = Activity.RESULT_CANCELED;

    @Override
    public void onBackPressed() {
        // Back first steps through the WebView history and only leaves the activity, through the
        // default handling, when there is no page to go back to.
        if (null != webView && webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_in_web);

        webView = findViewById(R.id.webview);
        View close = findViewById(R.id.close);
        close.setOnClickListener(new CloseClickListener(this));


        // Remote debugging of the page is turned on only for debuggable builds on KitKat or later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT
                && (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
            WebView.setWebContentsDebuggingEnabled(true);
        }

        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setSaveFormData(false);
        webSettings.setSavePassword(false);
        webSettings.setAllowFileAccess(false);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setUseWideViewPort(true);

        webSettings.setDomStorageEnabled(true);

        webSettings.setAppCacheEnabled(true);

        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);


        // Every load goes to the network rather than to the HTTP cache.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);   //cacheControl


        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

            // Compatibility mode lets a secure page load some insecure subresources, such as
            // images, under the WebView's own rules.
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }


        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {

            // Fixes text at 100 percent so the system font size setting does not rescale the page.
            webSettings.setTextZoom(100);
        }


        webView.setWebViewClient(new RpWebViewClient(this));
        webView.setWebChromeClient(new RpWebChromeClient(this));
        // Exposes JsBridge to page script as window.rpclient, so the page calls
        // rpclient.postMessage(json).
        webView.addJavascriptInterface(new JsBridge(), "rpclient");

        if(getIntent() != null) {
            String url = getIntent().getStringExtra("INTENT_URL");
            String cookie = getIntent().getStringExtra("INTENT_COOKIE");
            fidoResult = getIntent().getStringExtra("INTENT_FIDO_RESULT");
            Uri uri = Uri.parse(url);
            String domain = uri.getHost();


            if(!TextUtils.isEmpty(cookie)) {
                cookieManager = CookieManager.getInstance();
                cookieManager.setAcceptCookie(true);
                cookieManager.setCookie(domain, cookie);
                // Before Lollipop cookies reach storage through CookieSyncManager; from Lollipop
                // flush writes them at once, so they are in place before loadUrl sends the first
                // request.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                    CookieSyncManager.createInstance(this).sync();
                } else {
                    CookieManager.getInstance().flush();
                }
            }

            webView.loadUrl(url);
        } else {
            // With no launching intent there is nothing to load, so the activity closes straight
            // away.
            finish();
        }
    }

    public class JsBridge {

        @JavascriptInterface
        public void postMessage(String message) {
            // the message may carry an access token, so its content is not logged
            Logger2.debugWithTag(TAG, "postMessage");

            try {
                JSONObject json = new JSONObject(message);
                String functionType = JsonUtils.getStringOrEmpty(json, "functionType");
                Intent intentWebData = new Intent();
                intentWebData.putExtra("INTENT_WEB_CALLBACK_TYPE", functionType);
                intentWebData.putExtra("INTENT_FIDO_RESULT", fidoResult);

                // Example: {"functionType":"code","code":"abc"} returns RESULT_OK with
                // INTENT_WEB_CALLBACK_CODE set to "abc"; "accessToken" instead copies accessToken,
                // clientId, sub and channelId.
                if (TextUtils.equals(functionType, "code")) {
                    String code = JsonUtils.getStringOrEmpty(json, "code");
                    intentWebData.putExtra("INTENT_WEB_CALLBACK_CODE", code);
                } else if (TextUtils.equals(functionType, "accessToken")) {
                    String accessToken = JsonUtils.getStringOrEmpty(json, "accessToken");
                    String clientId = JsonUtils.getStringOrEmpty(json, "clientId");
                    String sub = JsonUtils.getStringOrEmpty(json, "sub");
                    String channelId = JsonUtils.getStringOrEmpty(json, "channelId");

                    intentWebData.putExtra("INTENT_WEB_CALLBACK_ACCESS_TOKEN", accessToken);
                    intentWebData.putExtra("INTENT_WEB_CALLBACK_CLIENT_ID", clientId);
                    intentWebData.putExtra("INTENT_WEB_CALLBACK_SUB", sub);
                    intentWebData.putExtra("INTENT_WEB_CALLBACK_CHANNEL_ID", channelId);
                } else {
                    // Any other functionType still returns the intent carrying the type and the
                    // FIDO result, but as RESULT_CANCELED.
                    setResult(RESULT_CANCELED, intentWebData);
                    finish();
                    return;
                }

                setResult(Activity.RESULT_OK, intentWebData);
                finish();

            } catch (JSONException e) {
                Logger2.errorWithTag(TAG, StringBuilders.newBuilder("JSONException : ").append(e.getMessage()).toString());
                // Malformed JSON ends with RESULT_CANCELED and no data intent, so the caller gets
                // neither the callback type nor the FIDO result.
                setResult(RESULT_CANCELED);
                finish();
            }
        }
    }
}
