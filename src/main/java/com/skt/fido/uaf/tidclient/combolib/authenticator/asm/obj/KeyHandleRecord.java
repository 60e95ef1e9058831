/*
 * One row of key_information, filled column by column by KeyInfoDbHelper.query, with a getter for
 * each field except the index.
 */
package com.skt.fido.uaf.tidclient.combolib.authenticator.asm.obj;

/**
 * One registered key as the ASM stores it.
 */
public class KeyHandleRecord {
    /**
     * Read from the authenticatoridx column; it has no getter, so callers read the field directly.
     */
    public int authenticatorIndex;
    public String aaid;
    public String appID;
    public String keyID;
    public String keyHandle;
    public String callerID;
    public String username;
    public String accountName;

    public String getAaid() {
        return aaid;
    }

    public String getAppID() {
        return appID;
    }

    public String getKeyID() {
        return keyID;
    }

    public String getKeyHandle() {
        return keyHandle;
    }

    public String getCallerID() {
        return callerID;
    }

    public String getUsername() {
        return username;
    }

    public String getAccountName() {
        return accountName;
    }
}
