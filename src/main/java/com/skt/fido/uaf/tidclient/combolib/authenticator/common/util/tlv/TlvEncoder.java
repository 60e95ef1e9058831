/*
 * Builds a TLV byte stream in which every tag and every length takes two bytes in the configured
 * byte order. A plain entry is written in one step. A constructed entry writes its tag and a
 * two-byte placeholder and pushes the placeholder's offset onto a stack; the matching end call
 * patches in the real length once the nested content is written. build returns the bytes only when
 * every begin has been closed, and it resets the state for reuse.
 */
package com.skt.fido.uaf.tidclient.combolib.authenticator.common.util.tlv;

import java.nio.ByteOrder;
import java.util.Stack;

/**
 * Encodes TLV data with 2-byte tags and 2-byte lengths in the given byte order.
 */

public class TlvEncoder {
    public TlvOutputStream buffer;
    public Stack<Integer> nestingStack;
    public ByteOrder order;

    /**
     * Zero bytes written where a constructed length will later be overwritten.
     */
    public byte[] lengthPlaceholder = new byte[2];


    public TlvEncoder(ByteOrder order) {
        this.order = order;
        this.nestingStack = new Stack<Integer>();
        this.buffer = new TlvOutputStream();
    }

    public TlvEncoder addTlv(int tag, byte[] tlvValue) {
        if (65535 < tag || tlvValue == null || 65535 < tlvValue.length) {
            throw new IllegalArgumentException("invalid paramters");
        }

        // Tags use the same two-byte encoding as lengths.
        byte[] tagBytes = encodeLength(tag);
        this.buffer.write(tagBytes, 0, 2);

        byte[] lengthBytes = encodeLength(tlvValue.length);
        this.buffer.write(lengthBytes, 0, 2);

        this.buffer.write(tlvValue, 0, tlvValue.length);

        return this;
    }

    /**
     * Returns the encoded bytes and resets the encoder.
     */
    public byte[] build() {
        // An unclosed constructed entry would leave placeholder bytes in the output, so building
        // is refused.
        if (!this.nestingStack.isEmpty()) {
            throw new IllegalStateException();
        }
        byte[] rawData = this.buffer.toByteArray();
        this.buffer = new TlvOutputStream();
        this.nestingStack = new Stack<Integer>();
        this.lengthPlaceholder = new byte[2];
        return rawData;
    }

    public final byte[] encodeLength(int length) {
        byte[] lengthBytes = new byte[2];

        if (ByteOrder.BIG_ENDIAN == this.order) {
            lengthBytes[0] = (byte) (length >> 8);
            lengthBytes[1] = (byte) length;
        } else {
            lengthBytes[0] = (byte) length;
            lengthBytes[1] = (byte) (length >> 8);
        }

        return lengthBytes;
    }

    /**
     * Fills in the length reserved by the matching beginConstructed call.
     */
    public TlvEncoder endConstructed() {
        if (this.nestingStack.isEmpty()) {
            throw new IllegalStateException();
        }
        int offset = this.nestingStack.pop();
        // The stored offset points at the placeholder, so the content length is everything after
        // its two bytes. Example: beginConstructed on an empty buffer puts the placeholder at 2;
        // after one addTlv with a 3-byte value the size is 11, giving 11 - 2 - 2 = 7.
        int length = this.buffer.size() - offset - 2;

        if (65535 < length) {
            throw new IllegalArgumentException("exceeds max value size");
        }

        byte[] lengthBytes = encodeLength(length);

        this.buffer.writeAt(offset, lengthBytes, 2);

        return this;
    }

    /**
     * Writes the tag and reserves space for the length of the nested content.
     */
    public TlvEncoder beginConstructed(int tag) {
        if (65535 < tag) {
            throw new IllegalArgumentException("invalid parameters");
        }

        byte[] tagBytes = encodeLength(tag);
        this.buffer.write(tagBytes, 0, 2);

        this.nestingStack.push(this.buffer.size());

        this.buffer.write(this.lengthPlaceholder, 0, 2);
        return this;
    }
}
