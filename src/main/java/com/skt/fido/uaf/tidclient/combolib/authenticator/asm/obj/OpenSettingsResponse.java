package com.skt.fido.uaf.tidclient.combolib.authenticator.asm.obj;

/**
 * The authenticator's OpenSettings response.
 */
public class OpenSettingsResponse extends AsmResponse {
}
