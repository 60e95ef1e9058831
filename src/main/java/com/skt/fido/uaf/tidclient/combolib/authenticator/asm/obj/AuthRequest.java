/*
 * Holds the args of an ASM Authenticate request with read accessors; isValid requires appID and
 * finalChallenge and leaves keyIDs and transaction optional.
 */
package com.skt.fido.uaf.tidclient.combolib.authenticator.asm.obj;

import com.skt.fido.uaf.tidclient.combolib.authenticator.common.dict.TransactionContent;

/**
 * The args of an ASM Authenticate request.
 */
public class AuthRequest {
    public String appID;
    public String finalChallenge;
    public String[] keyIDs;
    public TransactionContent[] transaction;

    /**
     * Only null fails; empty strings pass.
     */
    public boolean isValid() {
        return appID != null && finalChallenge != null;
    }

    public String getAppID() {
        return appID;
    }

    public String getFinalChallenge() {
        return finalChallenge;
    }

    public String[] getKeyIds() {
        return keyIDs;
    }

    public TransactionContent[] getTransactionContents() {
        return transaction;
    }
}
