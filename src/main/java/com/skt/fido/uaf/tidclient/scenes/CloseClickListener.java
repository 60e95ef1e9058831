/*
 * Click handler for the close button of RpCustomWebActivity; it ends that screen with
 * RESULT_CANCELED and no result data.
 */
package com.skt.fido.uaf.tidclient.scenes;

import android.app.Activity;
import android.view.View;

public class CloseClickListener implements View.OnClickListener {
    public final RpCustomWebActivity activity;

    public CloseClickListener(RpCustomWebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.setResult(Activity.RESULT_CANCELED);
        activity.finish();
    }
}
