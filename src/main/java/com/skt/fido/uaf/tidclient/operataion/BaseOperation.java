/*
 * Builds the FIDO operation intent that subclasses launch, with each constructor in the chain
 * adding one more extra: the three-argument form sets the action, the MIME type, the ComboActivity
 * target and UAFIntentType; the message form adds "message"; the response-code form adds
 * "responseCode".
 */
package com.skt.fido.uaf.tidclient.operataion;

import android.app.Activity;
import android.content.Intent;

import com.skt.fido.uaf.tidclient.MessageTypeNames;

public abstract class BaseOperation {

    public int                  type;
    public Intent            intent;
    public Activity activity;

    public BaseOperation(Activity activity, int type, boolean isLaunch) {
        getOperationType();
        this.activity = activity;

        intent = new Intent("org.fidoalliance.intent.FIDO_OPERATION");
        intent.setType("application/fido.uaf_client+json");
        intent.setClassName(this.activity, "com.skt.fido.uaf.tidclient.combolib.ComboActivity");

        intent.putExtra("UAFIntentType", MessageTypeNames.getTypeName(type));
    }

    public BaseOperation(Activity activity, int type, String message, boolean isLaunch) {
        this(activity, type, isLaunch);

        intent.putExtra("message", message);
    }

    public BaseOperation(Activity activity, int type, String message, int responseCode, boolean isLaunch) {
        this(activity, type, message, isLaunch);
        // The code is narrowed to a short, so values outside -32768 to 32767 wrap; 70000 arrives
        // as 4464.
        intent.putExtra("responseCode", (short) responseCode);
    }

    public abstract String getOperationType();
}
