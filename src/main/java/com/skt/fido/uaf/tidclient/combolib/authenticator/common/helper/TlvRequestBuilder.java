/*
 * Encodes authenticator responses as UAF TLV through one TlvEncoder per builder, in TlvHelper's
 * byte order. In each method below, every beginConstructed is paired with an endConstructed before
 * build, so nested tags close innermost first.
 */
package com.skt.fido.uaf.tidclient.combolib.authenticator.common.helper;

import com.skt.fido.uaf.tidclient.combolib.authenticator.UafCommandTag;
import com.skt.fido.uaf.tidclient.combolib.authenticator.UafDataTag;
import com.skt.fido.uaf.tidclient.combolib.authenticator.UafFieldTag;
import com.skt.fido.uaf.tidclient.combolib.authenticator.common.dict.AuthenticatorInfo;
import com.skt.fido.uaf.tidclient.combolib.authenticator.common.util.tlv.ByteUtils;
import com.skt.fido.uaf.tidclient.combolib.authenticator.common.util.tlv.TlvEncoder;

import java.io.IOException;
import java.util.List;

/**
 * Writes UAF TLV messages, which are little-endian.
 */
public class TlvRequestBuilder {
    /**
     * Created with the byte order TlvHelper.byteOrder holds when the builder is constructed; every
     * build method on this builder writes through it.
     */
    public TlvEncoder encoder = new TlvEncoder(TlvHelper.byteOrder);

    public TlvEncoder getEncoder() {
        return encoder;
    }

    /**
     * A command response holding only the status code.
     */
    public byte[] buildErrorResponse(UafCommandTag tag, int statusCode) {
        // The status code is written as two bytes by ByteUtils.intToTwoBytes, for example 0xff for
        // ERR_UNKNOWN.
        return encoder.beginConstructed(tag.getValue())
                .addTlv(UafDataTag.TAG_STATUS_CODE.getValue(), ByteUtils.intToTwoBytes(statusCode))
                .endConstructed().build();
    }

    /**
     * The GetInfo response: status code, API version 1, then each authenticator's info.
     */
    public byte[] buildGetInfoResponse(int statusCode, List<AuthenticatorInfo> authenticatorInfos) throws IOException {
        // The API version is one byte of value 1; the outer response tag stays open until the
        // final line.
        encoder.beginConstructed(UafCommandTag.TAG_UAFV1_GETINFO_CMD_RESPONSE.getValue())
                .addTlv(UafDataTag.TAG_STATUS_CODE.getValue(), ByteUtils.intToTwoBytes(statusCode))
                .addTlv(UafDataTag.TAG_API_VERSION.getValue(), new byte[]{1});
        // An empty list leaves only the status code and API version inside the response tag; a
        // null list throws NullPointerException.
        for (AuthenticatorInfo info : authenticatorInfos) {
            // The index is cast to a byte, so values above 127 wrap, for example 200 becomes -56.
            // aaid, assertionScheme and tcDisplayContentType must be non-null, or getBytes throws.
            encoder.beginConstructed(UafDataTag.TAG_AUTHENTICATOR_INFO.getValue())
                    .addTlv(UafDataTag.TAG_AUTHENTICATOR_INDEX.getValue(), new byte[]{(byte) info.authenticatorIndex})
                    .addTlv(UafFieldTag.TAG_AAID.getValue(), info.aaid.getBytes("UTF-8"))
                    .addTlv(UafDataTag.TAG_ASSERTION_SCHEME.getValue(), info.assertionScheme.getBytes("UTF-8"))
                    .addTlv(UafDataTag.TAG_TC_DISPLAY_CONTENT_TYPE.getValue(), info.tcDisplayContentType.getBytes("UTF-8"));
            // Each attestation type becomes its own two-byte TLV inside the info tag, for example
            // 0x3E08 from AuthenticatorCatalog.
            for (Integer attestationType : info.attestationTypes) {
                encoder.addTlv(UafDataTag.TAG_ATTESTATION_TYPE.getValue(), ByteUtils.intToTwoBytes(attestationType));
            }
            // Closes this authenticator's info before the next one opens.
            encoder.endConstructed();
        }
        // Closes the response tag opened before the loop.
        return encoder.endConstructed().build();
    }
}
