/*
 * Starts an asynchronous VAST load. A VastFetchTask is built for the URL with a new SaxVastParser,
 * wrapped in a CallbackTask, and handed to the AdSdk singleton's runAsync, which decides the
 * thread.
 */
package com.evtavik.nads.internal.sdk;

import com.evtavik.nads.internal.sdk.legacy.AdSdk;
import com.evtavik.nads.internal.sdk.utils.Callback;
import com.evtavik.nads.internal.sdk.utils.CallbackTask;
import com.evtavik.nads.internal.sdk.vast.SaxVastParser;
import com.evtavik.nads.internal.sdk.vast.VastFetchTask;
import com.evtavik.nads.internal.sdk.vast.domain.MediaFileList;

public final class VastLoader {
    public final void loadVast(String url, Callback<MediaFileList> completion) {
        VastFetchTask mediaFileListCallable = new VastFetchTask<>(url, new SaxVastParser());
        // The completion gets onSuccess with the fetched list, or onError with whatever the fetch
        // throws.
        AdSdk.Companion.getInstance().runAsync(new CallbackTask<>(mediaFileListCallable, completion));
    }
}
