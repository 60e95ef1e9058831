/*
 * Base of the parsed commands: each subclass fixes its UafCommandTag in its constructor, and the
 * base holds the app id and key handle access token they share.
 */
package com.skt.fido.uaf.tidclient.combolib.authenticator.authenticator.obj;

import com.skt.fido.uaf.tidclient.combolib.authenticator.UafCommandTag;

/**
 * A parsed authenticator command.
 */
public class AuthenticatorCommand {
    public UafCommandTag tag;
    public String appId;
    public byte[] accessToken;
    public String suffix;

    public AuthenticatorCommand(UafCommandTag tag) {
        this.tag = tag;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setKeyHandleAccessToken(byte[] accessToken) {
        this.accessToken = accessToken;
    }
}
