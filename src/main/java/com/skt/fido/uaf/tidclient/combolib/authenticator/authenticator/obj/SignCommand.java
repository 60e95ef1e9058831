/*
 * Sign command carrying the final challenge, optional transaction content and the key handles to
 * sign with.
 */
package com.skt.fido.uaf.tidclient.combolib.authenticator.authenticator.obj;

import com.skt.fido.uaf.tidclient.combolib.authenticator.UafCommandTag;

import java.util.ArrayList;
import java.util.List;

/**
 * A Sign command.
 */
public class SignCommand extends AuthenticatorCommand {
    public byte[] finalChallenge;
    public byte[] transactionContent;
    /**
     * Starts as an empty list, so callers can add handles without calling setKeyIds.
     */
    public List<byte[]> keyHandles = new ArrayList<>();

    public SignCommand() {
        super(UafCommandTag.TAG_UAFV1_SIGN_CMD);
    }

    public void setFinalChallenge(byte[] finalChallenge) {
        this.finalChallenge = finalChallenge;
    }

    public void setTransactionContent(byte[] transactionContent) {
        this.transactionContent = transactionContent;
    }

    /**
     * Assigns the caller's list itself, so later changes to it show here; null leaves no list.
     */
    public void setKeyIds(List<byte[]> keyHandles) {
        this.keyHandles = keyHandles;
    }
}
