package com.skt.fido.uaf.tidclient.combolib.authenticator.common.util.etc;

import android.content.Intent;
import android.os.Bundle;

import com.skt.fido.uaf.tidclient.util.Logger2;

import java.util.Iterator;

/**
 * Utility class for dumping EXTRA items of an INTENT object.
 *
 */
public final class IntentDumper {

    /**
     * Dump all EXTRA items of an Intent object to logging facility.
     * @param tag tag for intent dump
     * @param intent Intent to dump
     */
    public static void dumpIntentExtras(String tag, Intent intent) {
        // The intent must not be null. An intent with no extras logs nothing, not even the start
        // and end markers.
        Bundle bun = intent.getExtras();
        if (bun != null) {
            Iterator<String> it = bun.keySet().iterator();
            Logger2.
                    errorWithTag(tag, "Dumping Intent start");
            while (it.hasNext()) {
                String key = it.next();
                // Values are joined through string concatenation, so a null value prints as "null"
                // and other values print through toString.
                Logger2.
                        errorWithTag(tag, "[" + key + "=" + bun.get(key) + "]");
            }
            Logger2.
                    errorWithTag(tag, "Dumping Intent end");
        }
    }



}
