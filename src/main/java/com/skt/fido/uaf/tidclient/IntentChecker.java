/*
 * Checks a result Intent from the FIDO client and extracts its error code. Checks run in order:
 * the Intent exists, its UAFIntentType equals the requested type, and its componentName is
 * non-empty. Any failed check returns the ERR_UNKNOWN code.
 */
package com.skt.fido.uaf.tidclient;

import android.content.Intent;

import com.skt.fido.uaf.tidclient.combolib.authenticator.authenticator.ErrorCode;
import com.skt.fido.uaf.tidclient.util.Logger2;

public class IntentChecker {
    public static int getIntentErrorCode(Intent data, String uafIntentType) {
        if (data == null) {
            Logger2.verbose("a", "Intent data is null");
            return ErrorCode.ERR_UNKNOWN.getCode();
        }

        String tempUafIntentType = data.getStringExtra("UAFIntentType");
        // The comparison is exact and case-sensitive, so a reply to a different request type is
        // rejected.
        if (tempUafIntentType == null || !tempUafIntentType.equals(uafIntentType)) {
            Logger2.debugWithTag("a", "UafIntentType is null or received UafIntentType differs from request");
            return ErrorCode.ERR_UNKNOWN.getCode();
        } else {
            String componentName = data.getStringExtra("componentName");
            if (componentName == null || componentName.equals("")) {
                Logger2.debugWithTag("a", "Invalid component name of FIDO Client");
                return ErrorCode.ERR_UNKNOWN.getCode();
            } else {
                // If the Intent passed every check but has no errorCode extra, the ERR_UNKNOWN
                // code is returned as the default.
                return data.getIntExtra("errorCode", (short) ErrorCode.ERR_UNKNOWN.getCode());
            }
        }
    }
}
