/*
 * Separate entry activity that adds nothing to FidoRelayActivity; its onCreate only defers to the
 * parent.
 */
package com.skt.fido.uaf.tidclient.scenes;

import android.os.Bundle;

import androidx.annotation.Nullable;

public class RpExternalReceptionActivity extends FidoRelayActivity {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
