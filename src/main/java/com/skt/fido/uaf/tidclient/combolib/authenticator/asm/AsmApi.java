/*
 * Declares the single ASM operation: turning an Authenticate request into the bytes of a Sign
 * command for one authenticator.
 */
package com.skt.fido.uaf.tidclient.combolib.authenticator.asm;

import com.skt.fido.uaf.tidclient.combolib.authenticator.asm.obj.AuthRequest;

import java.io.UnsupportedEncodingException;
import java.security.NoSuchAlgorithmException;

/**
 * Builds authenticator commands from ASM requests.
 */
public interface AsmApi {
    /**
     * Refusals come as AsmException with the status the ASM answers; the signature also lets
     * text-encoding and digest-algorithm exceptions escape.
     */
    byte[] buildSignCommand(int authenticatorIndex, AuthRequest authRequest, String showUserName, byte[] keyHandle,
            String accountName) throws AsmException, UnsupportedEncodingException, NoSuchAlgorithmException;
}
