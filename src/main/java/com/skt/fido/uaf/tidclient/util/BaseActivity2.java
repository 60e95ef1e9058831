/*
 * Base activity that logs each lifecycle step it overrides, tagged with the runtime subclass's
 * simple name, through Logger2.warn, so output appears only when Logger2.enabled is set.
 */
package com.skt.fido.uaf.tidclient.util;

import android.app.Activity;
import android.os.Bundle;

import androidx.annotation.Nullable;

public class BaseActivity2 extends Activity {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // The super call comes first, as Android requires lifecycle overrides to call through.
        super.onCreate(savedInstanceState);

        Logger2.warn(this.getClass().getSimpleName(), " --- onCreate ---");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        Logger2.warn(this.getClass().getSimpleName(), " --- onDestroy ---");
    }

    @Override
    public void onPause() {
        super.onPause();

        Logger2.warn(this.getClass().getSimpleName(), " --- onPause ---");
    }

    @Override
    public void onResume() {
        super.onResume();

        Logger2.warn(this.getClass().getSimpleName(), " --- onResume ---");
    }
}
