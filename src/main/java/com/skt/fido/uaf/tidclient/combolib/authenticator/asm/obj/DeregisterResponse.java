package com.skt.fido.uaf.tidclient.combolib.authenticator.asm.obj;

/**
 * The authenticator's Deregister response.
 */
public class DeregisterResponse extends AsmResponse {
}
