/*
 * Static converters between integer types and little-endian byte arrays, in which index 0 holds
 * the least significant byte.
 */
package com.skt.fido.uaf.tidclient.combolib.authenticator.common.util.tlv;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class ByteUtils {

    public static int bytesToInt(byte[] b)
    {
        int val = 0;
        for (int i = 0; i < b.length; i++) {
            // Each byte is masked to 0..255 so negative bytes do not sign-extend; {0x01, 0x02}
            // yields 0x0201 = 513.
            val |= (b[i] & 0x000000ff) << (i * 8);
        }
        return val;
    }

    /**
     * Writes the int big-endian and reads it back little-endian.
     */
    public static long intToBytesAsLong(int i)
    {
        byte[] b = new byte[4];
        b[0] = (byte) (i >> 24);
        b[1] = (byte) (i >> 16);
        b[2] = (byte) (i >> 8);
        b[3] = (byte) i ;
        // Example: 0x01020304 becomes bytes 01 02 03 04, which are read back as 0x04030201.
        return ByteUtils.bytesToLong(b);
    }

    public static long bytesToLong(byte[] b)
    {
        long val = 0;
        for (int i = 0; i < b.length; i++) {
            // Widening to long before the shift lets bytes 4 and above land in bits 32 to 63.
            val |= ((long)(b[i] & 0x000000ff)) << (i * 8);
        }
        return val;
    }

    /**
     * Reads only the first byte, as a signed value.
     */
    public static short bytesToShort(byte[] b)
    {
        ByteBuffer buf = ByteBuffer.wrap(b);
        buf.order(ByteOrder.LITTLE_ENDIAN);

        return (short)buf.get();
    }

    public static short byteToShort(byte b)
    {
        short val = 0x00;
        // Gives the unsigned byte value: (byte) 0xFF becomes 255, not -1.
        val = (short)(val | (b & 0x00ff));
        return val;
    }


    public static byte[] longToBytes(long i)
    {
        byte[] b = new byte[4];
        // Keeps only the low 32 bits, least significant byte first.
        b[0] = (byte) (i & 0xFF);
        b[1] = (byte) (i >> 8 & 0xFF);
        b[2] = (byte) (i >> 16 & 0xFF);
        b[3] = (byte) (i >> 24 & 0xFF);
        return b;
    }

    public static byte[] shortToBytes(short i)
    {
        byte[] b = new byte[1];
        b[0] = (byte) ( i & 0xFF);

        return b;
    }

    public static byte[] intToTwoBytes(int i)
    {
        byte[] b = new byte[2];
        // Low 16 bits, least significant first: 0x1234 gives {0x34, 0x12}.
        b[0] = (byte) ( i & 0xFF);
        b[1] = (byte) (i >> 8 & 0xFF);

        return b;
    }
}
