package com.skt.fido.uaf.tidclient.operataion;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.os.Bundle;

/**
 * Hands a UAF request message to the FIDO client; its result comes back to the activity under the
 * request code.
 */
public class UafOperation extends BaseOperation {
    public UafOperation(Activity activity, String message, String userName, Bundle bundle) {
        // 4: UAF_OPERATION
        super(activity, 4, message, true);
        intent.putExtra("channelBindings", "{}");
        intent.putExtra("userName", userName);
        intent.putExtra("fidoType", String.valueOf(bundle.getSerializable("fidoType")));
    }

    public boolean launch(int requestCode) {
        try {
            activity.startActivityForResult(intent, requestCode);
            return true;
        } catch (ActivityNotFoundException e) {
            return false;
        }
    }

    @Override
    public String getOperationType() {
        return "a";
    }
}
