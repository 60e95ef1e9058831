// Stand-in for the absent ExoPlayer-fork core: a bit reader over a byte array, with the Exp-Golomb codes of H.264/H.265 headers.
package app.media.stream;

public class ParsableBitArray {
    private final byte[] data;
    private final int limitBits;
    private int bitPosition;

    /** Reads the NAL unit bytes data[offset..limit), without the emulation prevention bytes (the 03 of 00 00 03). */
    public ParsableBitArray(byte[] data, int offset, int limit) {
        byte[] unescaped = new byte[limit - offset];
        int length = 0;
        int zeros = 0;
        for (int i = offset; i < limit; i++) {
            if (zeros >= 2 && data[i] == 3) {
                zeros = 0;
                continue;
            }
            zeros = data[i] == 0 ? zeros + 1 : 0;
            unescaped[length++] = data[i];
        }
        this.data = unescaped;
        this.limitBits = length * 8;
    }

    public boolean readBit() {
        if (bitPosition >= limitBits) {
            throw new IllegalStateException("read past the end");
        }
        boolean bit = (data[bitPosition >> 3] & (0x80 >> (bitPosition & 7))) != 0;
        bitPosition++;
        return bit;
    }

    public void skipBit() {
        skipBits(1);
    }

    public void skipBits(int count) {
        bitPosition += count;
    }

    /** Reads up to 32 bits, most significant first. */
    public int readBits(int count) {
        int value = 0;
        for (int i = 0; i < count; i++) {
            value = (value << 1) | (readBit() ? 1 : 0);
        }
        return value;
    }

    /** ue(v): leading zero bits, a one, then as many bits again. */
    public int readUnsignedExpGolomb() {
        int leadingZeros = 0;
        while (!readBit()) {
            leadingZeros++;
        }
        return (1 << leadingZeros) - 1 + (leadingZeros > 0 ? readBits(leadingZeros) : 0);
    }

    /** se(v): 1, 2, 3, 4 ... map to 1, -1, 2, -2 ... */
    public int readSignedExpGolomb() {
        int codeNum = readUnsignedExpGolomb();
        return (codeNum % 2 == 0 ? -1 : 1) * ((codeNum + 1) / 2);
    }
}
