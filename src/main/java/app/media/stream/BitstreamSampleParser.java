/*
 * Decodes one sample buffer. A fixed-width bit header yields a 33-bit timestamp, a 12-bit track id
 * and an 8-bit block type, and the payload is then handed to the parser for that block type
 * through the byte reader. A StreamConfig is kept between calls and rebuilt whenever the input's
 * start position changes. It is passed to the subframe and extended payload parsers.
 */
package app.media.stream;

import java.nio.ByteBuffer;

public final class BitstreamSampleParser implements SampleParser {

    private final ByteReader byteReader;
    private final BitReader bitReader;
    private StreamConfig config;

    public BitstreamSampleParser() {
        this.byteReader = new ByteReader();
        this.bitReader = new BitReader();
    }

    @Override
    public ParseResult parse(SampleInput input) throws ParseException2 {
        // The config is reused while the start position matches, and recreated for a new start
        // with offset streamLength - startPosition.
        if (this.config == null || input.startPosition != this.config.getStartPosition()) {
            this.config = new StreamConfig(input.streamLength);
            this.config.setOffset(input.streamLength - input.startPosition);
        }

        ByteBuffer buffer = input.buffer;
        byte[] rawBytes = buffer.array();
        int pos = buffer.limit();

        this.byteReader.reset(rawBytes, pos);
        this.bitReader.reset(rawBytes, pos);

        // The header is 39 + 33 + 20 + 12 + 8 = 112 bits, which is the 14 bytes the byte reader
        // skips to reach the payload.
        this.bitReader.skipBits(39);

        // 33-bit timestamp: 1 high bit followed by 32 low bits
        long timestamp = (((long) this.bitReader.readBits(1)) << 32) | (((long) this.bitReader.readBits(32)) & 0xFFFFFFFFL);
        this.bitReader.skipBits(20);

        int trackId = this.bitReader.readBits(12);
        int blockType = this.bitReader.readBits(8);
        this.byteReader.skipBytes(14);

        MediaSample parsedSample = null;

        // Any other block type leaves parsedSample null and yields an empty ParseResult.
        switch (blockType) {
            case 0x00:
                parsedSample = new NullPayload();
                break;
            case 0xFF:
                parsedSample = ChunkedPayload.parse(this.byteReader, trackId, timestamp);
                break;
            case 0x04:
                parsedSample = PassThroughPayload.parse(this.byteReader);
                break;
            case 0x05:
                parsedSample = SubframePayload.parse(this.byteReader, timestamp, this.config);
                break;
            case 0x06:
                parsedSample = ExtendedPayload.parse(this.byteReader, timestamp, this.config);
                break;
        }

        return (parsedSample != null) ? new ParseResult(parsedSample) : new ParseResult();
    }
}
