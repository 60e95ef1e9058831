/*
 * Splits a byte array into a flat list of TLV elements with two-byte tags and lengths in the
 * configured byte order. A constructed element is listed with no value, and the parser moves into
 * its content, so its children follow it in the list as ordinary entries.
 */
package com.skt.fido.uaf.tidclient.combolib.authenticator.common.util.tlv;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.List;

public class TlvParser {
    public ByteOrder order;

    public TlvParser(ByteOrder order) {
        this.order = order;
    }

    /**
     * Parses consecutive TLV entries. Entries whose tag shares bits with the mask
     * are treated as constructed: their value is not copied and parsing continues inside it.
     */
    public List<TlvElement> parseTlvs(int mask, byte[] dataBytes) {

        if(dataBytes == null || dataBytes.length == 0)
        {
            throw new IllegalArgumentException("dataBytes is null");
        }

        List<TlvElement> tlvList = new ArrayList<TlvElement>();

        ByteBuffer buf = ByteBuffer.wrap(dataBytes);
        buf.order(this.order);

        int limit = dataBytes.length;
        while (buf.position() < limit) {

            TlvParser.TlvElement tlvElement = new TlvParser.TlvElement();

            if (buf.remaining() < 4) {
                throw new IllegalArgumentException("truncated tlv header");
            }

            // Tag and length are read as unsigned 16-bit values, so 0xFFFF stays 65535 rather than
            // -1.
            tlvElement.tag = buf.getShort() & 0xffff;
            tlvElement.length = buf.getShort() & 0xffff;
            tlvElement.valueOffset = buf.position();

            // This is also checked for constructed entries, so a nested length longer than the
            // rest of the data is rejected.
            if (tlvElement.length > buf.remaining()) {
                throw new IllegalArgumentException("tlv length exceeds data");
            }

            // With mask 0x1000, tag 0x2201 is copied and skipped over, while tag 0x3201 keeps a
            // null value and parsing continues at its first child.
            if ((tlvElement.tag & mask) == 0) {

                tlvElement.value = new byte[tlvElement.length];
                System.arraycopy(dataBytes, tlvElement.valueOffset, tlvElement.value, 0, tlvElement.length);
                ((Buffer) buf).position(buf.position() + tlvElement.length);
            }
            tlvList.add(tlvElement);
        }
        return tlvList;
    }

    public class TlvElement extends TlvParser.TlvHeader {
        public byte[] value;

        public TlvElement() {

        }
    }

    public class TlvHeader {
        public int tag;
        public int length;
        public int valueOffset;
    }
}
