/*
 * Register command, tagged TAG_UAFV1_REGISTER_CMD, carrying the user name and the final challenge
 * as bytes; both stay null until their setters run.
 */
package com.skt.fido.uaf.tidclient.combolib.authenticator.authenticator.obj;

import com.skt.fido.uaf.tidclient.combolib.authenticator.UafCommandTag;

/**
 * A Register command.
 */
public class EnrollmentData extends AuthenticatorCommand {
    public String username;
    public byte[] finalChallenge;

    public EnrollmentData() {
        super(UafCommandTag.TAG_UAFV1_REGISTER_CMD);
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setFinalChallenge(byte[] finalChallenge) {
        this.finalChallenge = finalChallenge;
    }
}
