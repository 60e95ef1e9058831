/*
 * Holds a cached thread pool, which creates threads on demand and reuses idle ones, and a static
 * instance slot that this class never assigns.
 */
package com.skt.fido.uaf.tidclient.network;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class NetworkExecutor {
    public final ExecutorService executor;

    public static NetworkExecutor instance;

    public NetworkExecutor() {
        new Handler(Looper.getMainLooper());
        executor = Executors.newCachedThreadPool();
    }
}
