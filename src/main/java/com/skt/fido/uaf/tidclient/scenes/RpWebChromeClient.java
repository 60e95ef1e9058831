/*
 * Chrome client for RpCustomWebActivity that keeps all default WebChromeClient behaviour.
 */
package com.skt.fido.uaf.tidclient.scenes;

import android.webkit.WebChromeClient;

public class RpWebChromeClient extends WebChromeClient {
    public RpWebChromeClient(RpCustomWebActivity activity) {
    }
}
