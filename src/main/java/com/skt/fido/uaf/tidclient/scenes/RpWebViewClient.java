/*
 * Page client for RpCustomWebActivity that keeps the default navigation handling and only logs
 * each page start and finish with its URL, under the same tag as that activity so their log lines
 * appear together.
 */
package com.skt.fido.uaf.tidclient.scenes;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.skt.fido.uaf.tidclient.util.Logger2;

public class RpWebViewClient extends WebViewClient {
    private static final String TAG = "RpCustomWebActivity";

    public RpWebViewClient(RpCustomWebActivity activity) {
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);

        Logger2.debugWithTag(TAG, "onPageFinish : " + url);
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);

        Logger2.debugWithTag(TAG, "onPageStart : " + url);
    }
}
