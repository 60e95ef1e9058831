/*
 * Gives each instance its own TlvParser, set to the shared static byte order.
 */
package com.skt.fido.uaf.tidclient.combolib.authenticator.common.helper;

import com.skt.fido.uaf.tidclient.combolib.authenticator.common.util.tlv.TlvParser;

import java.nio.ByteOrder;

/**
 * Reads UAF TLV messages, which are little-endian.
 */
public class TlvHelper {
    /**
     * Static and read by TlvRequestBuilder too; changing it affects only parsers and encoders
     * created afterwards.
     */
    public static ByteOrder byteOrder = ByteOrder.LITTLE_ENDIAN;

    public TlvParser parser = new TlvParser(byteOrder);

    public TlvParser getParser() {
        return parser;
    }
}
