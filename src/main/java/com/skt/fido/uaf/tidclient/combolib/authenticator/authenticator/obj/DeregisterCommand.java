/*
 * Deregister command carrying the key to remove as a string.
 */
package com.skt.fido.uaf.tidclient.combolib.authenticator.authenticator.obj;

import com.skt.fido.uaf.tidclient.combolib.authenticator.UafCommandTag;

/**
 * A Deregister command.
 */
public class DeregisterCommand extends AuthenticatorCommand {
    public String keyHandleBase64;

    public DeregisterCommand() {
        super(UafCommandTag.TAG_UAFV1_DEREGISTER_CMD);
    }

    /**
     * Stores the given key id in keyHandleBase64; the class has no separate keyID field.
     */
    public void setKeyID(String keyID) {
        this.keyHandleBase64 = keyID;
    }
}
