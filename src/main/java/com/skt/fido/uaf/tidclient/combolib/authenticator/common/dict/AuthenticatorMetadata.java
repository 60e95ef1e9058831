/*
 * Numeric metadata of an authenticator; userVerification is a long, the rest are ints.
 */
package com.skt.fido.uaf.tidclient.combolib.authenticator.common.dict;

/**
 * An authenticator's metadata.
 */
public class AuthenticatorMetadata {
    public int authenticatorType;
    public int maxKeyHandles;
    public long userVerification;
    public int keyProtection;
    public int matcherProtection;
    public int tcDisplay;
    public int authenticationAlg;
}
