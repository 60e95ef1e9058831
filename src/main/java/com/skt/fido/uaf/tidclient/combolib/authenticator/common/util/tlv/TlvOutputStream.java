/*
 * A byte array output stream that can also overwrite bytes it has already written, which the TLV
 * encoder uses to patch in lengths.
 */
package com.skt.fido.uaf.tidclient.combolib.authenticator.common.util.tlv;

import java.io.ByteArrayOutputStream;

public class TlvOutputStream extends ByteArrayOutputStream {

    /**
     * Overwrites bytes that were already written, starting at the given offset.
     */
    public void writeAt(int offset, byte[] src, int byteCount) {
        // The whole range must lie inside the count bytes written so far, not in the spare
        // capacity.
        if ((offset < 0) || (offset > count) || (offset + byteCount > count)) {
            throw new IndexOutOfBoundsException();
        }
        if (byteCount == 0) {
            return;
        }
        System.arraycopy(src, 0, buf, offset, byteCount);
    }

    @Override
    public final int size() {
        return count;
    }

}
