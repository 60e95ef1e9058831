/*
 * Static settings shared by the authenticators: the signing and counter validators, the supported
 * attestation types, the extension list, the digest and hash algorithms and the display
 * characteristics. Every field is public and non-final, so a change made anywhere reaches every
 * reader.
 */
package com.skt.fido.uaf.tidclient.combolib.authenticator.authenticator;

import com.skt.fido.uaf.tidclient.combolib.authenticator.AssertionInfoValidator;
import com.skt.fido.uaf.tidclient.combolib.authenticator.CounterValidator;
import com.skt.fido.uaf.tidclient.combolib.authenticator.common.dict.DictEntry;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * What the fingerprint and PIN authenticators support.
 */
public class AuthenticatorCatalog {
    public static AssertionInfoValidator assertionValidator = AssertionInfoValidator.UAF_ALG_SIGN_SECP256R1_ECDSA_SHA256_DER;
    public static CounterValidator counterValidator = CounterValidator.UAF_ALG_KEY_ECC_X962_DER;
    // TAG_ATTESTATION_BASIC_SURROGATE
    public static List<Integer> attestationTypes = new ArrayList<>(Arrays.asList(0x3E08));
    /**
     * Starts empty.
     */
    public static List<DictEntry> authenticatorList = new ArrayList<>();
    /**
     * Both digest and hash use SHA-256.
     */
    public static String digestAlgorithm = "SHA-256";
    public static String hashAlgorithm = "SHA-256";
    /**
     * An empty array rather than null when no display characteristics are set.
     */
    public static byte[] tcDisplayPNGCharacteristics = new byte[0];
}
