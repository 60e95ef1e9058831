/*
 * Public final subclass of UrlReporter that only passes its URL to the parent constructor.
 */
package com.evtavik.nads.internal.sdk;

import com.evtavik.nads.internal.sdk.network.UrlReporter;

public final class NetworkRequest extends UrlReporter {
    public NetworkRequest(String url) {
        super(url);
    }
}
