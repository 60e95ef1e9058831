package com.skt.fido.uaf.tidclient.combolib.authenticator.common.dict;

import java.util.List;

/**
 * One authenticator of a GetInfo response as the ASM reads it.
 */
public class AuthenticatorInfo2 {
    public short version;
    public String aaid;
    public String description;
    public String assertionScheme;
    public DictInfo dictInfo;
    public List<DictEntry> dictEntries;
    public List<String> attestationTypes;
    public List<Integer> userVerifications;
}
