/*
 * Sets up an HTTP client whose header map is preset for fetching trusted-apps JSON, and which
 * holds a thread pool that requests can run on.
 */
package com.skt.fido.uaf.tidclient.combolib.client.client.https;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class AsyncHttpClient extends HttpClientBase{

    public final ExecutorService executor;
     


    public AsyncHttpClient() {
        addHeader("Accept", "application/fido.trusted-apps+json");
        // Replaces the "Java-Async-Http" User-Agent that the base constructor set; the header
        // keeps its first position in the map.
        addHeader("User-Agent", "DEMO-FIDO-CLIENT");
        addHeader("Cache-Control", "no-cache");
        addHeader("Pragma", "no-cache");
        // A cached pool creates threads as tasks arrive and reuses idle ones.
        executor = Executors.newCachedThreadPool();
        
    }


}
