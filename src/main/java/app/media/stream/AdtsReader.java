/*
 * Splits an incoming byte stream into frames that start with the sync byte 0x56 and a second byte
 * whose top three bits are set. It reads a 13-bit frame length, gathers that many bytes across
 * calls, and parses each frame bit by bit as an audio/mp4a-latm mux stream. seekTo drives a
 * four-state machine: 0 finds the first sync byte, 1 checks the second byte, 2 reads the length
 * and 3 copies the body. consumeFrame reads an optional stream mux config, which sets the track
 * Format and frame duration, then writes the payload as one sample. onLoadCompleted must run
 * before any frame arrives, because configs and samples are written to trackOutput.
 */
package app.media.stream;

import android.util.Pair;

import androidx.annotation.Nullable;

import java.util.Collections;

public final class AdtsReader implements PlaybackCallback {
    private final String language;
    /**
     * Set once a stream mux config has been parsed; until then, frames that reuse the previous
     * config are dropped.
     */
    private boolean hasHeader;
    private boolean otherDataPresent;
    /**
     * Parser position: 0 seeks the first sync byte, 1 checks the second, 2 reads the length byte,
     * 3 copies the frame body.
     */
    private int state;
    /**
     * Length in bits, since it is passed straight to skipBits.
     */
    private long otherDataLength;
    private String trackId;
    private TrackOutput trackOutput;
    private long timeUs;
    private Format format;
    private long frameDurationUs;
    private final ByteReader buffer;
    private final BitReader bitReader;
    private int frameType;
    private int numSubframes;
    private int audioMuxVersion;
    /**
     * Holds the second sync byte, whose low five bits are the top of the frame length.
     */
    private int adtsHeader;
    /**
     * Number of bytes of the current frame already copied into the shared array.
     */
    private int sampleOffset;
    private int sampleRate;
    private int frameSize;
    private int channelCount;

    public AdtsReader(@Nullable String language) {
        this.language = language;
        buffer = new ByteReader(1024);
        // bitReader reads buffer's own array, so bytes copied through one are visible to the
        // other; growBuffer must rebind it whenever buffer gets a new array.
        bitReader = new BitReader(buffer.data);
    }

    @Override
    public void release() {
        // Returns to sync search and forgets the config, so frames flagged to reuse the old config
        // are dropped until a new one arrives.
        state = 0;
        hasHeader = false;
    }

    @Override
    public void onLoadCompleted(ChunkOutputs output, PayloadReader.ChunkLoadListener listener) {
        listener.generateNewId();
        // Requests an output of track type 1; the format id stored next becomes the id of every
        // Format this reader builds.
        trackOutput = output.getOutput(listener.getTrackId(), 1);
        trackId = listener.getFormatId();
    }

    @Override
    public void discardBuffer(long positionUs, boolean toKeyframe) {
        // Sets the timestamp given to the next emitted frame; later frames advance from it by
        // frameDurationUs.
        this.timeUs = positionUs;
    }

    @Override
    public void seekTo(ByteReader data) throws ParserException {
        // Consumes all input, possibly stopping mid-frame; state, frameSize and sampleOffset carry
        // the partial frame into the next call.
        while (data.bytesLeft() > 0) {
            switch (this.state) {
                case 0:
                    // Sync word: 0x56 followed by a byte with the top three bits set
                    if (data.readUnsignedByte() == 86) {
                        state = 1;
                        break;
                    } else {
                        break;
                    }
                case 1:
                    int secondByte = data.readUnsignedByte();
                    if ((secondByte & 224) == 224) {
                        adtsHeader = secondByte;
                        state = 2;
                        break;
                    } else if (secondByte != 86) {
                        state = 0;
                        break;
                    } else {
                        break;
                    }
                case 2:
                    // The low bits of the second sync byte start the frame length
                    int size = ((adtsHeader & (-225)) << 8) | data.readUnsignedByte();
                    frameSize = size;
                    if (size > buffer.data.length) {
                        growBuffer(size);
                    }
                    sampleOffset = 0;
                    state = 3;
                    break;
                case 3:
                    // A frame may span several calls; each call copies only what is left of both
                    // the input and the frame.
                    int numBytes = Math.min(data.bytesLeft(), frameSize - sampleOffset);
                    data.readBytes(bitReader.data, sampleOffset, numBytes);
                    int i = sampleOffset + numBytes;
                    sampleOffset = i;
                    if (i == frameSize) {
                        // The whole frame is in the array, so bit parsing restarts at byte 0.
                        bitReader.setPosition(0);
                        consumeFrame(bitReader);
                        state = 0;
                        break;
                    } else {
                        break;
                    }
            }
        }
    }

    @Override
    public void reevaluateBuffer() {
    }

    private void growBuffer(int n) {
        buffer.reset(n);
        bitReader.reset(buffer.data);
    }

    private void consumeFrame(BitReader data) throws ParserException {
        // A leading 0 bit means a new config follows; a 1 means the previous config is reused.
        if (!data.readBit()) {
            hasHeader = true;
            parseStreamMuxConfig(data);
        } else if (!hasHeader) {
            return;
        }
        if (audioMuxVersion != 0) {
            throw new ParserException();
        }
        if (numSubframes != 0) {
            throw new ParserException();
        }
        // Only frame length type 0 is handled here; any other type makes readPayloadLength throw.
        int muxLengthBytes = readPayloadLength(data);
        outputFrame(data, muxLengthBytes);
        if (otherDataPresent) {
            data.skipBits((int) otherDataLength);
        }
    }

    private void outputFrame(BitReader data, int sampleSize) {
        int pos = data.getPosition();
        // When the payload starts on a byte boundary it is read in place. For example, bit
        // position 40 becomes byte 5, while position 43 forces the bits to be realigned at index
        // 0.
        if ((pos & 7) == 0) {
            buffer.setPosition(pos >> 3);
        } else {
            data.readBitsInto(buffer.data, 0, sampleSize * 8);
            buffer.setPosition(0);
        }
        // While timeUs holds this sentinel, frames are parsed but no sample is written.
        if (timeUs != -9223372036854775807L) {
            trackOutput.sampleData(buffer, sampleSize);
            trackOutput.sampleMetadata(timeUs, 1, sampleSize, 0, null);
            timeUs += frameDurationUs;
        }
    }

    private void parseStreamMuxConfig(BitReader data) throws ParserException {
        // The local value is the first version bit and steers the branches below; the field
        // instead stores the second bit, which must be 0.
        int audioMuxVersion = data.readBits(1);
        int i = 0;
        if (audioMuxVersion == 1) {
            i = data.readBits(1);
        }
        this.audioMuxVersion = i;
        if (this.audioMuxVersion != 0) {
            throw new ParserException();
        }
        if (audioMuxVersion == 1) {
            readVarLength(data);
        }
        // This flag bit must be set, or the config is rejected.
        if (!data.readBit()) {
            throw new ParserException();
        }
        this.numSubframes = data.readBits(6);
        int numProgram = data.readBits(4);
        int numLayer = data.readBits(3);
        // Only a single program with a single layer is accepted.
        if (numProgram != 0 || numLayer != 0) {
            throw new ParserException();
        }
        if (audioMuxVersion == 0) {
            int startPosition = data.getPosition();
            int audioSpecificConfigSize = parseAudioSpecificConfig(data);
            // The config is measured first, then re-read from its start so its exact bits can be
            // copied out.
            data.setPosition(startPosition);
            // Bits are rounded up to whole bytes; for example, 13 bits need (13 + 7) / 8 = 2
            // bytes.
            byte[] audioSpecificConfig = new byte[(audioSpecificConfigSize + 7) / 8];
            data.readBitsInto(audioSpecificConfig, 0, audioSpecificConfigSize);
            Format format = Format.createAudioSampleFormat(trackId, "audio/mp4a-latm", null, -1, -1, channelCount, sampleRate, Collections.singletonList(audioSpecificConfig), null, 0, language);
            // Repeated identical configs leave the output format and frame duration untouched.
            if (!format.equals(this.format)) {
                this.format = format;
                // Duration of 1024 samples in microseconds; for example, 44100 Hz gives 1024000000
                // / 44100 = 23219.
                this.frameDurationUs = 1024000000L / format.sampleRate;
                this.trackOutput.format(format);
            }
        } else {
            int ascLen = (int) readVarLength(data);
            int sizeBeforeAsc = parseAudioSpecificConfig(data);
            // Skips whatever the length field covers beyond the parsed config bits.
            data.skipBits(ascLen - sizeBeforeAsc);
        }
        parseFrameLengthType(data);
        boolean hasOtherData = data.readBit();
        this.otherDataPresent = hasOtherData;
        this.otherDataLength = 0L;
        if (hasOtherData) {
            if (audioMuxVersion == 1) {
                this.otherDataLength = readVarLength(data);
            } else {
                boolean z = false;
                do {
                    z = data.readBit();
                    // Each step adds 8 bits while the escape bit is set; for example, (1, 0x01)
                    // then (0, 0x20) gives (1 << 8) + 32 = 288.
                    this.otherDataLength = (this.otherDataLength << 8) + data.readBits(8);
                } while (z);
            }
        }
        // A set flag means an 8-bit field follows, which is skipped.
        if (data.readBit()) {
            data.skipBits(8);
        }
    }

    private void parseFrameLengthType(BitReader data) {
        // The type is kept for readPayloadLength; the bits skipped per type follow the switch
        // below, with type 2 skipping nothing.
        int i = data.readBits(3);
        this.frameType = i;
        switch (i) {
            case 0:
                data.skipBits(8);
                return;
            case 1:
                data.skipBits(9);
                return;
            case 2:
            default:
                return;
            case 3:
            case 4:
            case 5:
                data.skipBits(6);
                return;
            case 6:
            case 7:
                data.skipBits(1);
                return;
        }
    }

    private int parseAudioSpecificConfig(BitReader data) throws ParserException {
        // The return value is the number of bits the config used, measured as the drop in
        // remaining bits.
        int startPos = data.bitsLeft();
        Pair<Integer, Integer> config = AacUtil.readAudioSpecificConfig(data, true);
        this.sampleRate = config.first.intValue();
        this.channelCount = config.second.intValue();
        return startPos - data.bitsLeft();
    }

    private int readPayloadLength(BitReader data) throws ParserException {
        int payloadLengthInBytes = 0;
        switch (this.frameType) {
            case 0:
                int tmp = 0;
                // Length bytes are summed until one is below 255; for example, 255, 255, 10 gives
                // 520.
                do {
                    tmp = data.readBits(8);
                    payloadLengthInBytes += tmp;
                } while (tmp == 255);
                return payloadLengthInBytes;
            default:
                throw new ParserException();
        }
    }

    private static long readVarLength(BitReader data) {
        // A 2-bit count selects 8, 16, 24 or 32 value bits; for example, 1 reads 16 bits.
        int e = data.readBits(2);
        int i = data.readBits((e + 1) * 8);
        return i;
    }
}
