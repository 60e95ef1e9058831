/*
 * Scans MPEG-2 video stream data for start codes, writing every byte to the track output at once
 * and later reporting each access unit's timestamp, key-frame flag, size and trailing-byte offset
 * when the next picture or sequence header start code ends it. While no format is known, the first
 * sequence header and at most one following extension are gathered in a NalBuffer; the start code
 * that completes it triggers parseSequenceHeader, which yields the Format and the frame duration.
 * Timestamps come from packetStarted, or are spaced by that duration. createTracks must run before
 * consume, which writes to the output it obtains.
 */
package app.media.stream;

import android.util.Pair;

import java.util.Arrays;
import java.util.Collections;

/**
 * A parser of media samples for MPEG-2 video.
 */
public final class Mpeg2Reader implements PlaybackCallback {
    /**
     * Indexed by the sequence header's frame rate code minus one, so code 1 maps to 23.976 and
     * code 8 to 60; other codes leave the frame duration at zero.
     */
    private static final double[] FRAME_RATES = {
        23.976023976023978,
        24.0,
        25.0,
        29.97002997002997,
        30.0,
        50.0,
        59.94005994005994,
        60.0,
    };

    /**
     * Values of the byte after a 00 00 01 prefix: picture and sequence header codes end the
     * current access unit, a group code marks it as a key frame, and an extension code stays
     * inside the buffered header.
     */
    private static final int START_PICTURE = 0x00;
    private static final int START_SEQUENCE_HEADER = 0xB3;
    private static final int START_EXTENSION = 0xB5;
    private static final int START_GROUP = 0xB8;

    private static final long TIME_UNSET = -9223372036854775807L;


    /**
     * Holds one sequence header as contiguous bytes starting with its 00 00 01 prefix; append
     * ignores everything until a sequence header start code sets started.
     */
    private static final class NalBuffer {
        private static final byte[] START_CODE = {0x00, 0x00, 0x1};

        private boolean started;

        public byte[] data;
        public int length;

        // Offset of the sequence extension within data.
        public int extensionOffset;

        public NalBuffer(int initialCapacity) {
            data = new byte[initialCapacity];
        }

        public void reset() {
            started = false;
            length = 0;
            extensionOffset = 0;
        }

        /**
         * Grows to twice the needed size, e.g. length 120 plus 20 new bytes in a 128-byte array
         * gives 280 bytes.
         */
        public void append(byte[] newData, int offset, int limit) {
            if (!started) {
                return;
            }
            int readLength = limit - offset;
            if (data.length < length + readLength) {
                data = Arrays.copyOf(data, (length + readLength) * 2);
            }
            System.arraycopy(newData, offset, data, length, readLength);
            length += readLength;
        }

        /**
         * Returns true once the header is complete, that is when any start code other than the
         * first extension arrives while collecting. bytesAlreadyPassed removes prefix bytes of
         * that start code appended from earlier data, so the buffer ends right before it. The
         * first extension instead records where its prefix begins and stays buffered.
         */
        public boolean handleStartCode(int startCodeValue, int bytesAlreadyPassed) {
            if (started) {
                length -= bytesAlreadyPassed;
                if (extensionOffset != 0 || startCodeValue != START_EXTENSION) {
                    started = false;
                    return true;
                }
                extensionOffset = length;
            } else if (startCodeValue == START_SEQUENCE_HEADER) {
                started = true;
            }
            append(START_CODE, 0, START_CODE.length);
            return false;
        }
    }

    // +--------------------------------------------------------------------------------------------
    // | Member variables
    // +--------------------------------------------------------------------------------------------
    private final boolean[] startCodeState;
    private final NalBuffer sequenceBuffer;

    private TrackOutput output;

    private String trackId;
    private boolean formatFound;
    private boolean sequenceStarted;
    private boolean lastPictureStart;
    private boolean gopHeaderSeen;
    private long bytesRead;
    private long currentTimeUs;
    private long frameDuration;
    private long lastStartPos;
    private long pendingTimestamp;

    // +--------------------------------------------------------------------------------------------
    // | Constructor and Override methods
    // +--------------------------------------------------------------------------------------------
    public Mpeg2Reader() {
        startCodeState = new boolean[4];
        sequenceBuffer = new NalBuffer(128);
    }

    /**
     * Width and height are 12-bit fields packed into bytes 4 to 6 after the 00 00 01 B3 prefix;
     * byte 7 holds the aspect code in its high nibble and the frame rate code in its low one. The
     * whole buffer becomes the format's initialization data.
     */
    private static Pair<Format, Long> parseSequenceHeader(NalBuffer sequenceBuffer,
                                                          String trackId) {
        byte[] sequenceHeader = Arrays.copyOf(sequenceBuffer.data, sequenceBuffer.length);
        int width = sequenceHeader[4] & 0xFF;
        int height = sequenceHeader[5] & 0xFF;
        int height1 = sequenceHeader[6] & 0xFF;
        // Example: bytes 0x2D 0x02 0x40 give width 0x2D0 = 720 and height 0x240 = 576.
        width = (width << 4) | (height >> 4);
        height = (height & 0xF) << 8 | height1;

        float pixelWidthHeightRatio;
        // The pixel ratio is the display ratio divided by width/height, e.g. code 2 at 720x576
        // gives (4 * 576) / (3 * 720) ≈ 1.067; other codes give square pixels.
        switch ((sequenceHeader[7] & 0xF0) >> 4) {
          case 0x02:
            pixelWidthHeightRatio = (4f * height) / (3f * width);
            break;
          case 0x03:
            pixelWidthHeightRatio = (16f * height) / (9f * width);
            break;
          case 0x04:
            pixelWidthHeightRatio = (121f * height) / (100f * width);
            break;
          default:
            pixelWidthHeightRatio = 1;
            break;
        }

        Format format = Format.create(trackId, "video/mpeg2", null,
                -1, -1, width, height, -1.0F,
                Collections.singletonList(sequenceHeader), -1, pixelWidthHeightRatio, null);

        long frameDuration = 0;
        int frameRateCodeIndex = (sequenceHeader[7] & 0xF) - 1;
        if (frameRateCodeIndex >= 0 && frameRateCodeIndex < FRAME_RATES.length) {
            double frameRate = FRAME_RATES[(sequenceHeader[7] & 0xF) - 1];
            // The extension's rate bits sit nine bytes past its prefix; equal n and d mean a
            // factor of 1, while e.g. n = 1, d = 0 doubles the rate.
            int extensionStart  = sequenceBuffer.extensionOffset + 9;
            if (extensionStart >= 0 && extensionStart < sequenceHeader.length) {
                int frameRateExtensionN = (sequenceHeader[extensionStart] & 0x60) >> 5;
                int frameRateExtensionD = sequenceHeader[extensionStart] & 0x1F;
                if (frameRateExtensionN != frameRateExtensionD) {
                    frameRate *= (double) (frameRateExtensionN + 1) / (frameRateExtensionD + 1);
                }
            }
            // Truncated to whole microseconds: 25 fps gives 40000 and 29.97 fps gives 33366.
            frameDuration = (long) (1000000.0 / frameRate);
        }

        return Pair.create(format, frameDuration);
    }

    @Override
    public void reset() {
        NalUnitUtil.clearPrefixFlags(startCodeState);
        sequenceBuffer.reset();
        bytesRead = 0;
        sequenceStarted = false;
    }

    @Override
    public void createTracks(ChunkOutputs extractorOutput, PayloadReader.ChunkLoadListener loadListener) {
        loadListener.start();
        trackId = loadListener.getTrackName();
        output = extractorOutput.getOutput(loadListener.getTrackId(), 2);
    }

    @Override
    public void packetStarted(long time, boolean seekTable) {
        pendingTimestamp = time;
    }

    @Override
    public void consume(ParsableByteArray data)     {
        int offset = data.position();
        int limit = data.limit();
        final byte[] dataArray = data.data;

        // Append the data to the buffer.
        bytesRead += data.bytesLeft();
        output.sampleData(data, data.bytesLeft());

        while (true) {
            // A result equal to limit means no start code remains in this chunk; a result before
            // offset means its prefix began in earlier data.
            int startCodeOffset = NalUnitUtil.findNalStart(dataArray, offset, limit, startCodeState);

            if (startCodeOffset == limit) {
                // We've scanned to the end of the data without finding the start of another access unit.
                if (!formatFound) {
                    sequenceBuffer.append(dataArray, offset, limit);
                }
                break;
            }

            int startCodeValue = data.data[startCodeOffset + 3] & 0xFF;

            if (!formatFound) {
                int lengthToStartCode = startCodeOffset - offset;
                if (lengthToStartCode > 0) {
                    sequenceBuffer.append(dataArray, offset, startCodeOffset);
                }
                // A negative distance is the count of prefix bytes already appended last time,
                // which handleStartCode trims.
                int bytesAlreadyPassed = lengthToStartCode < 0 ? -lengthToStartCode : 0;
                if (sequenceBuffer.handleStartCode(startCodeValue, bytesAlreadyPassed)) {
                    Pair<Format, Long> result = parseSequenceHeader(sequenceBuffer, trackId);
                    output.format(result.first);
                    frameDuration = result.second;
                    formatFound = true;
                }
            }

            if (startCodeValue == START_PICTURE || startCodeValue == START_SEQUENCE_HEADER) {
                // If we have a previous access unit, write its sample data
                int bytesWrittenPastPosition = limit - startCodeOffset;
                if (sequenceStarted && lastPictureStart && formatFound) {
                    // Flag 1 marks a key frame.
                    int flags = gopHeaderSeen ? 1 : 0;
                    // Example: a unit starting at stream position 1000, with bytesRead 5000 and
                    // the new start code 300 bytes before limit, gives size 3700 and offset 300.
                    int size = (int) (bytesRead - lastStartPos) - bytesWrittenPastPosition;
                    output.sampleMetadata(currentTimeUs, flags, size, bytesWrittenPastPosition, null);
                }
                // Start the new access unit.
                if (!sequenceStarted || lastPictureStart) {
                    // Only reached for the first unit or after a picture start code, so a picture
                    // right after a sequence header stays in the same sample as that header and
                    // any group header.
                    lastStartPos = bytesRead - bytesWrittenPastPosition;
                    // Without a pending timestamp the unit follows the previous one by a frame,
                    // e.g. 100000 + 40000 = 140000 µs; the very first one starts at 0.
                    currentTimeUs = pendingTimestamp != TIME_UNSET ? pendingTimestamp
                            : (sequenceStarted ? currentTimeUs + frameDuration : 0);
                    gopHeaderSeen = false;
                    pendingTimestamp = TIME_UNSET;
                    sequenceStarted = true;
                }
                lastPictureStart = startCodeValue == START_PICTURE;
            } else if (startCodeValue == START_GROUP) {
                gopHeaderSeen = true;
            }

            // Resuming at the value byte keeps the same 00 00 01 prefix from matching again.
            offset = startCodeOffset + 3;
        }
    }

    @Override
    public void packetFinished() {
    }
}
