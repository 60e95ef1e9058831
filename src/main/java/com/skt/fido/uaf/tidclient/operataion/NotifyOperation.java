/*
 * Fixes the operation type to 6, the NOTIFY entry in RequestTypes, and starts the prepared intent
 * from the given activity.
 */
package com.skt.fido.uaf.tidclient.operataion;

import android.app.Activity;
import android.content.ActivityNotFoundException;

public class NotifyOperation extends BaseOperation {
    public NotifyOperation(Activity activity, String message, int responseCode, boolean isLaunch) {
        // 6: NOTIFY
        super(activity, 6, message, responseCode, isLaunch);
    }

    /**
     * Returns false instead of throwing when no activity matches the intent, so callers must check
     * the result.
     */
    public boolean launch() {
        try {
            activity.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException e) {
            return false;
        }
    }

    @Override
    public String getOperationType() {
        return "b";
    }
}
