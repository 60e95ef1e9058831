/*
 * Logs an intent at debug level under the caller's simple class name.
 */
package com.skt.fido.uaf.tidclient.combolib.client.client.util;

import android.content.Intent;

import com.skt.fido.uaf.tidclient.util.Logger2;

/**
 * Logs an intent's action, type and extra keys.
 */
public class IntentLogger {
    public static void log(Class<?> from, Intent intent) {
        // A null intent logs nothing; with no extras, the key list prints as [].
        if (intent != null) {
            Logger2.debugWithTag(from.getSimpleName(), intent.getAction() + " " + intent.getType() + " " + (intent.getExtras() != null ? intent.getExtras().keySet() : "[]"));
        }
    }
}
