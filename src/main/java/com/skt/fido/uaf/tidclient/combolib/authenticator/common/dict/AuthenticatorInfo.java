package com.skt.fido.uaf.tidclient.combolib.authenticator.common.dict;

import java.util.List;

/**
 * One authenticator as the authenticator reports it to GetInfo.
 */
public class AuthenticatorInfo {
    public AuthenticatorMetadata metadata;
    public String aaid;
    public int authenticatorIndex;
    public String assertionScheme;
    public List<Integer> attestationTypes;
    public String tcDisplayContentType;
    public byte[] tcDisplayPNGCharacteristics;
}
