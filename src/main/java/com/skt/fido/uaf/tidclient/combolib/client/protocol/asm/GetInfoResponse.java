/*
 * Wraps a GetInfo answer's authenticator list; null until the field is assigned.
 */
package com.skt.fido.uaf.tidclient.combolib.client.protocol.asm;

import java.util.List;

/**
 * ASM GetInfo response data.
 */
public class GetInfoResponse {
    public List<AsmAuthenticatorInfo> Authenticators;

    public List<AsmAuthenticatorInfo> getAuthenticators() {
        return Authenticators;
    }
}
