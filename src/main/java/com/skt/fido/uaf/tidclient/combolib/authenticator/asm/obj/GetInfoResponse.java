/*
 * Adds to the inherited status code the authenticators a GetInfo response describes.
 */
package com.skt.fido.uaf.tidclient.combolib.authenticator.asm.obj;

import com.skt.fido.uaf.tidclient.combolib.authenticator.common.dict.AuthenticatorInfo2;

import java.util.List;

/**
 * The authenticator's GetInfo response.
 */
public class GetInfoResponse extends AsmResponse {
    public List<AuthenticatorInfo2> authenticatorInfos;
}
