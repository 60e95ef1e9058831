package com.skt.fido.uaf.tidclient.combolib.authenticator.asm;

import android.content.Intent;

/**
 * Receives the authenticator's response to a command.
 */
public interface AuthResponseListener {
    void handleAuthResponse(Intent data);
}
