/*
 * Decides whether an HEVC frame is a key frame by labelling it I, P or B. Until both SPS and PPS
 * have been found, in the track's first initialization entry or in incoming frames, frames are
 * scanned for them and reported as I. The parsed fields (CTB counts and two values read from the
 * PPS) steer later slice-header reads. After that, frames with subsample info are labelled by the
 * NAL unit types at each subsample start, and other frames by the slice_type in their first slice
 * header. isInterCoded wraps classifyFrame and treats errors, I, SI and Unknown as not
 * inter-coded.
 */
package app.media.stream;

import java.nio.ByteBuffer;

/**
 * Frame classifier which supports only HEVC (ISO/IEC 23008-2 Recommendation ITU-T H.265)
 * sequences with SPS and PPS nal units in record.
 */
class HevcFrameClassifier implements FrameClassifier {

    /**
     * Only the first initialization entry is scanned, and only 4-byte start codes are found in it;
     * with no entries, parameter sets must arrive in frame data through classifyFrame.
     */
    public HevcFrameClassifier(Track track) {
        if (track.initializationData.size() > 0) {
            byte[] data = track.initializationData.get(0);
            parseParameterSets(data, 0, data.length);
        }
    }
    /** bit utility */
    static private int log2(final float val) {
        // Gives the floor of the base-2 log for values of 1 and above through the change-of-base
        // formula; e.g. 12 gives 3.58, truncated by the int cast to 3.
        return (int) (Math.log(val)/Math.log(2));
    }

    /**
     * Names the 6-bit NAL unit type; ids with no constant (10 to 15, 22 to 31, 41 and up) map to
     * HEVC_NAL_UNKNOWN, whose id is -1.
     */
    enum NalUnitType {
        HEVC_NAL_UNKNOWN(-1),
        HEVC_NAL_TRAIL_N(0),
        HEVC_NAL_TRAIL_R(1),
        HEVC_NAL_TSA_N(2),
        HEVC_NAL_TSA_R(3),
        HEVC_NAL_STSA_N(4),
        HEVC_NAL_STSA_R(5),
        HEVC_NAL_RADL_N(6),
        HEVC_NAL_RADL_R(7),
        HEVC_NAL_RASL_N(8),
        HEVC_NAL_RASL_R(9),
        HEVC_NAL_BLA_W_LP(16),
        HEVC_NAL_BLA_W_RADL(17),
        HEVC_NAL_BLA_N_LP(18),
        HEVC_NAL_IDR_W_RADL(19),
        HEVC_NAL_IDR_N_LP(20),
        HEVC_NAL_CRA_NUT(21),
        HEVC_NAL_VPS(32),
        HEVC_NAL_SPS(33),
        HEVC_NAL_PPS(34),
        HEVC_NAL_AUD(35),
        HEVC_NAL_EOS_NUT(36),
        HEVC_NAL_EOB_NUT(37),
        HEVC_NAL_FD_NU(38),
        HEVC_NAL_SEI_PREFIX(39),
        HEVC_NAL_SEI_SUFFIX(40),;

        private int id;
        NalUnitType(int id) {
            this.id = id;
        }

        public static NalUnitType fromId(int id) {
            // The nested switches cover the ranges 0 to 9, 16 to 21 and 32 to 40 in turn; any
            // other id falls through to UNKNOWN.
            switch (id) {
                case 0:
                    return HEVC_NAL_TRAIL_N;
                case 1:
                    return HEVC_NAL_TRAIL_R;
                case 2:
                    return HEVC_NAL_TSA_N;
                case 3:
                    return HEVC_NAL_TSA_R;
                case 4:
                    return HEVC_NAL_STSA_N;
                case 5:
                    return HEVC_NAL_STSA_R;
                case 6:
                    return HEVC_NAL_RADL_N;
                case 7:
                    return HEVC_NAL_RADL_R;
                case 8:
                    return HEVC_NAL_RASL_N;
                case 9:
                    return HEVC_NAL_RASL_R;
                default:
                    switch(id) {
                        case 16:
                            return HEVC_NAL_BLA_W_LP;
                        case 17:
                            return HEVC_NAL_BLA_W_RADL;
                        case 18:
                            return HEVC_NAL_BLA_N_LP;
                        case 19:
                            return HEVC_NAL_IDR_W_RADL;
                        case 20:
                            return HEVC_NAL_IDR_N_LP;
                        case 21:
                            return HEVC_NAL_CRA_NUT;
                        default:
                            switch(id) {
                                case 32:
                                    return HEVC_NAL_VPS;
                                case 33:
                                    return HEVC_NAL_SPS;
                                case 34:
                                    return HEVC_NAL_PPS;
                                case 35:
                                    return HEVC_NAL_AUD;
                                case 36:
                                    return HEVC_NAL_EOS_NUT;
                                case 37:
                                    return HEVC_NAL_EOB_NUT;
                                case 38:
                                    return HEVC_NAL_FD_NU;
                                case 39:
                                    return HEVC_NAL_SEI_PREFIX;
                                case 40:
                                    return HEVC_NAL_SEI_SUFFIX;
                                default:
                                    return HEVC_NAL_UNKNOWN;
                            }
                    }
            }

        }

        public int getId() {
            return this.id;
        }

        public boolean isIrap() {
            // Among the constants, exactly the BLA, IDR and CRA types (16 to 21) return true here.
            return (this.id >= 16 && this.id <= 23);
        }
    }

    /**
     * Both are set once the SPS and the PPS have each been parsed without an exception; together
     * they move classifyFrame from scanning for parameter sets to classifying slices.
     */
    private boolean hasSps = false;
    private boolean hasPps = false;

    private byte[] scratchBuffer = new byte[16];
    private int bufferOffset = 0;

    private boolean headerFlag = false;
    private int pendingBytes = 0;

    /**
     * Reusable copy of the current frame; it grows to the largest frame seen and is never shrunk.
     */
    private byte[] frameBuffer = new byte[16];

    /**
     * Slice-header state: the CTB counts come from the SPS, temporalIdNested and maxSubLayers from
     * the bits parsePpsHeader reads, and noRaslOutputFlag from the last slice that read it, which
     * keeps its value when a slice does not read it.
     */
    private boolean noRaslOutputFlag;
    private int widthInCtbs;
    private int heightInCtbs;
    private int maxSubLayers;
    private boolean temporalIdNested;

    /** return 'false' if the slice is highly likely to be 'I' frame.   */
    @Override
    public boolean isInterCoded(final ByteBuffer buffer, SubsampleInfo chunk, final int originalOffset) {
        // Unknown remains the result if classification throws, so a failed parse counts as not
        // inter-coded.
        FrameType type = FrameType.Unknown;

        try {
            type = classifyFrame(buffer, chunk, originalOffset);
        } catch(Exception e) {
            e.printStackTrace();
        }

        // Only P and B count as inter-coded.
        return !(type == FrameType.I || type == FrameType.SI || type == FrameType.Unknown);
    }

    /**
     * Classifies the frame by the nal unit types of its units in a byte array.
     */
    public FrameType classifySliceTypes(final byte[] buffer, SubsampleInfo chunk) {
        FrameType type = FrameType.I;
        boolean isPframe = false;
        boolean isBframe = false;
        boolean isIframe = false;

        int nalUnitType;

        // offset walks the subsamples, each assumed to begin with a 4-byte start code, and
        // advances by that subsample's clear plus encrypted size.
        int offset = 0;
        for(int i =0; i < chunk.subsampleCount; ++i) {
            // a 4 byte start code is followed by the nal unit header
            nalUnitType = (buffer[offset + 4] & 0x7f) >> 1;
            NalUnitType.fromId(nalUnitType);

            // TRAIL_N marks B, TRAIL_R marks P, every other type up to 32 (VPS included) marks I,
            // and types above 32 such as SPS, PPS and SEI leave all three marks unchanged.
            if (nalUnitType == NalUnitType.HEVC_NAL_TRAIL_N.getId()) {
                isBframe = true;
            } else if (nalUnitType == NalUnitType.HEVC_NAL_TRAIL_R.getId()) {
                isPframe = true;
            } else if (nalUnitType <= NalUnitType.HEVC_NAL_VPS.getId()) {
                isIframe = true;
            }
            offset += chunk.clearSizes[i] + chunk.encryptedSizes[i];
        }

        if (isIframe == false) {
            if (isPframe == true) {
                type = FrameType.P;
            } else if (isBframe == true) {
                type = FrameType.B;
            }
        }
        return type;
    }

    /**
     * Classifies the frame by the nal unit types of its units in a buffer.
     */
    public FrameType classifyBufferSlices(final ByteBuffer buffer, SubsampleInfo chunk, final int originalOffset) {
        FrameType type = FrameType.I;
        boolean isPframe = false;
        boolean isBframe = false;
        boolean isIframe = false;

        int nalUnitType;

        // The caller's position is saved and restored because the relative get below moves it; the
        // offsets are absolute, starting at originalOffset.
        int original = buffer.position();
        int offset = originalOffset;

        for(int i =0; i < chunk.subsampleCount; ++i) {
            // a 4 byte start code is followed by the nal unit header
            buffer.position(offset+4);

            nalUnitType = (buffer.get() & 0x7f) >> 1;
            NalUnitType.fromId(nalUnitType);

            if (nalUnitType == NalUnitType.HEVC_NAL_TRAIL_N.getId()) {
                isBframe = true;
            } else if (nalUnitType == NalUnitType.HEVC_NAL_TRAIL_R.getId()) {
                isPframe = true;
            } else if (nalUnitType <= NalUnitType.HEVC_NAL_VPS.getId()) {
                isIframe = true;
            }
            offset += chunk.clearSizes[i] + chunk.encryptedSizes[i];
        }
        buffer.position(original);

        if (isIframe == false) {
            if (isPframe == true) {
                type = FrameType.P;
            } else if (isBframe == true) {
                type = FrameType.B;
            }
        }
        return type;
    }

    /**
     * Expects the buffer position to mark the end of the frame and originalOffset its start; the
     * frame bytes in between are what gets classified.
     */
    public FrameType classifyFrame(final ByteBuffer buffer, SubsampleInfo chunk, final int originalOffset) {

        /** do not fallback to other method to classify if chunk meta is available */
        if (hasSps == true && hasPps == true) {
            // With both parameter sets known and a subsample layout, types are read from the
            // buffer in place without copying.
            if (chunk != null && chunk.subsampleCount > 0) {
                final FrameType type = classifyBufferSlices(buffer, chunk, originalOffset);
                return type;
            }
        }

        /**
         * copy the frame bytes; parameter sets are parsed from them
         * until both SPS and PPS are known.
         */
        final int originalPosition = buffer.position();
        // The frame length is the distance from the start offset to the current position; e.g.
        // originalOffset 100 with position 1600 copies 1500 bytes.
        final int length = originalPosition - originalOffset;

        buffer.position(originalOffset);
        if (frameBuffer.length < length) {
            frameBuffer = new byte[length];
        }
        buffer.get(frameBuffer, 0, length);
        // Restores the caller's position after the bulk get has advanced it.
        buffer.position(originalPosition);

        if (hasSps == true && hasPps == true) {
            if (chunk != null && chunk.subsampleCount > 0) {
                return classifySliceTypes(frameBuffer, chunk);
            }
        } else {
            // Frames seen before both parameter sets are known are scanned for SPS and PPS and
            // treated as key frames.
            parseParameterSets(frameBuffer, 0, length);
            return FrameType.I;
        }

        FrameType type = FrameType.I;
        try {
            // Without subsample info the type comes from the first slice header; a parse failure
            // leaves I.
            type = classifyFirstSlice(frameBuffer, 0, length);
        } catch(Exception e) {
            e.printStackTrace();
        }
        return type;
    }

    /**
     * Matches only the 4-byte pattern 00 00 00 01 at start positions below end - 4. When there is
     * no match it returns end + 1, so a caller passing limit - 1 gets limit back.
     */
    private int findStartCode(byte[] data, int start, int end) {
        for (int i = start; i < end - 4; i++) {
            if (data[i] == 0x0 && data[i + 1] == 0x0 && data[i + 2] == 0x0 && data[i + 3] == 0x1) return i;
        }
        return end + 1;
    }

    /**
     * Reads just enough of the SPS to size the picture in coding tree blocks. Only with a single
     * sub-layer, chroma format 1 and id 0 are widthInCtbs and heightInCtbs set and true returned;
     * otherwise it returns false and leaves them unchanged.
     */
    private boolean parseSpsHeader(final byte[] data, final int positionInit, final int limit) {
        NalBitReader scratch = new NalBitReader(data, positionInit, limit);

        // skip start code and nal header
        scratch.skipBits(48);

        // parse sps
        int sudId = scratch.readBits(4);
        int maxSubLayersMinus1 = scratch.readBits(3);

        scratch.skipBits(1); // skip temporal_id_nesting_flag

        // profile_tier_level
        scratch.skipBits(88);
        // With the 88 bits above, 96 bits (12 bytes) are skipped before the per-sub-layer flags.
        scratch.skipBits(8); // general_level_idc

        // skip sub layers indicator and reserved bytes
        int subLayerFlagSkip = 0;
        // All flag pairs are read first and the bits they imply are skipped afterwards in one
        // call; with maxSubLayersMinus1 at 0, nothing is read or skipped.
        for (int i = 0; i < maxSubLayersMinus1; i++) {
            if (scratch.readBit()) subLayerFlagSkip += 89; // sub_layer_profile_present_flag
            if (scratch.readBit()) subLayerFlagSkip += 8; // sub_layer_level_present_flag
        }
        scratch.skipBits(subLayerFlagSkip);
        if (maxSubLayersMinus1 > 0) {
            // For example, maxSubLayersMinus1 = 2 skips (8 - 2) * 2 = 12 bits.
            scratch.skipBits((8 - maxSubLayersMinus1) * 2); // reserved_zero_2bits
        }

        long spsId = scratch.readUnsignedExpGolomb(); // sps_seq_parameter_set_id
        int chromaFormat = scratch.readUnsignedExpGolomb(); // chroma_format_idc
        // Chroma format 3 carries one extra flag bit before the picture size.
        if (chromaFormat == 3) scratch.skipBits( 1); // separate_colour_plane_flag

        if (maxSubLayersMinus1 == 0 && chromaFormat == 1 && spsId == 0L) {
            int width = scratch.readUnsignedExpGolomb();
            int height = scratch.readUnsignedExpGolomb();

            if (scratch.readBit()) { // Conformance Window flag
                // CONFORMANCE_WINDOW_LEFT/RIGHT/TOP/BOTTOM
                scratch.readUnsignedExpGolomb();
                scratch.readUnsignedExpGolomb();
                scratch.readUnsignedExpGolomb();
                scratch.readUnsignedExpGolomb();
            }
            // bit_depth_luma, bit_depth_chroma, log2_max_pic_order_cnt_lsb
            scratch.readUnsignedExpGolomb();
            scratch.readUnsignedExpGolomb();
            scratch.readUnsignedExpGolomb();
            // If this flag bit is set, the three values are read for every sub-layer; otherwise
            // they are read only for the last one.
            int subLayer = scratch.readBit() ? 0 : maxSubLayersMinus1;
            for (int i = subLayer; i <= maxSubLayersMinus1; ++i) {
                // max_dec_pic_buffering, max_num_reorder_pics, max_latency_increase
                scratch.readUnsignedExpGolomb();
                scratch.readUnsignedExpGolomb();
                scratch.readUnsignedExpGolomb();
            }
            // Both exp-Golomb values are summed with 3 in reading order; e.g. 0 then 3 give 6, so
            // ctbSize is 64.
            final int log2CtbSize = scratch.readUnsignedExpGolomb() + 3 + scratch.readUnsignedExpGolomb();
            final int ctbSize = 1 << log2CtbSize;
            // Addition binds tighter than the shift, so this is a ceiling division: width 1920
            // gives (1920 + 63) >> 6 = 30, and height 1080 gives 1143 >> 6 = 17.
            widthInCtbs = width + ctbSize - 1 >> log2CtbSize;
            heightInCtbs = height + ctbSize - 1 >> log2CtbSize;

            return true;
        } else {
            return false;
        }
    }

    /**
     * return false if failed
     */
    private boolean parsePpsHeader(final byte[] data, final int positionInit, final int limit) {
        // Each of the two leading exp-Golomb ids is checked for readability first. The next bit is
        // stored in temporalIdNested, one bit is skipped, and a 3-bit count is stored in
        // maxSubLayers; classifyFirstSlice depends on both.
        NalBitReader scratch = new NalBitReader(data, positionInit, limit);

        // skip start code and nal header
        scratch.skipBits(48);

        // pps parse
        if (scratch.canReadExpGolomb() == false) {
            return false;
        }
        int ppsId = scratch.readUnsignedExpGolomb();
        if (scratch.canReadExpGolomb() == false) {
            return false;
        }
        int sudId = scratch.readUnsignedExpGolomb();
        temporalIdNested = scratch.readBit();
        scratch.skipBits(1); // ouput flag
        maxSubLayers = scratch.readBits(3);

        return true;
    }

    /**
     * parse and cache SPS & PPS info.
     */
    private void parseParameterSets(final byte[] data, final int limit0, final int limit1) {
        // Handles one unit per pass: it reads the type at the start code found from positionInit,
        // bounds the unit by the next start code after that, and continues from there. The loop
        // ends when no further start code exists, because findStartCode then returns limit1.
        int positionInit;
        int nalOffset;

        positionInit = limit0;
        while (positionInit < limit1) {
            nalOffset = findStartCode(data, positionInit, limit1);
            int partialPositionInit = positionInit + 1;
            int partialLimit0 = limit1 - 1;
            int unitIndex = findStartCode(data, partialPositionInit, partialLimit0);
            // For example, header byte 0x42 gives 33 (SPS) and 0x44 gives 34 (PPS); other types
            // are passed over.
            int unitType = (data[nalOffset + 4] & 0x7f) >> 1;

            NalUnitType nalUnitType = NalUnitType.fromId(unitType);
            switch (nalUnitType) {
                case HEVC_NAL_SPS:
                    try {
                        parseSpsHeader(data, nalOffset, unitIndex);
                        // The flag is set only when parsing does not throw; an exception is
                        // printed and the loop moves to the next unit.
                        hasSps = true;
                    } catch(Exception e) {
                        e.printStackTrace();
                    }
                    break;

                case HEVC_NAL_PPS:
                    try {
                        parsePpsHeader(data, nalOffset, unitIndex);
                        hasPps = true;
                    } catch(Exception e) {
                        e.printStackTrace();
                    }
                    break;
            }

            positionInit = unitIndex;
        }
    }

    /**
     * Classifies the frame by the slice type of its first slice.
     */
    private FrameType classifyFirstSlice(final byte[] data, final int limit0, final int limit) {
        FrameType type = FrameType.I;
        int lastBitsDiscarded = 3;
        // A 3-byte start code is assumed when data[2] is 1, and a 4-byte one otherwise, so the
        // header byte sits at offset 3 or 4.
        if (data[2] != 0x1) {
            lastBitsDiscarded++;
        }

        int unitType = (data[limit0+lastBitsDiscarded] & 0x7f) >> 1;

        NalUnitType nalUnitType = NalUnitType.fromId(unitType);
        switch (nalUnitType) {
            case HEVC_NAL_SPS:
            case HEVC_NAL_PPS:
            case HEVC_NAL_VPS:
                // skip leading non-slice units
            case HEVC_NAL_SEI_PREFIX:
            case HEVC_NAL_AUD:
                int unitIndex = findStartCode(data, limit0+1, limit-1);
                if (unitIndex != limit) {
                    type = classifyFirstSlice(data, unitIndex, limit);
                }
                break;

            case HEVC_NAL_BLA_W_LP:
            case HEVC_NAL_BLA_W_RADL:
            case HEVC_NAL_BLA_N_LP:
            case HEVC_NAL_IDR_W_RADL:
            case HEVC_NAL_IDR_N_LP:
            case HEVC_NAL_CRA_NUT:
            case HEVC_NAL_TRAIL_N:
            case HEVC_NAL_TRAIL_R:
            case HEVC_NAL_TSA_N:
            case HEVC_NAL_TSA_R:
            case HEVC_NAL_STSA_N:
            case HEVC_NAL_STSA_R:
            case HEVC_NAL_RADL_N:
            case HEVC_NAL_RADL_R:
            case HEVC_NAL_RASL_N:
            case HEVC_NAL_RASL_R:
                lastBitsDiscarded = 3;
                if (data[2] != 0x1) {
                    lastBitsDiscarded++;
                }
                // slice header starts after the 2 byte nal header
                NalBitReader scratch = new NalBitReader(data, limit0+lastBitsDiscarded+2, limit);

                boolean firstSliceInPicFlag = scratch.readBit();
                // unused
                if (nalUnitType.isIrap()) {
                    // IRAP slices carry one extra flag bit after the first-slice flag, read here
                    // only to advance the reader.
                    boolean noOutputOfPriorPicsFlag = scratch.readBit();
                }
                boolean ppsId = scratch.canReadExpGolomb();
                if (ppsId == false) {
                    return type;
                }
                int sudId = scratch.readUnsignedExpGolomb();

                // Slices after the first in a picture read one more bit and skip the address bits;
                // e.g. 30 by 17 CTBs give log2(2 × 509) = log2(1018) = 9 bits skipped.
                if (firstSliceInPicFlag == false && temporalIdNested == true) {
                    noRaslOutputFlag = scratch.readBit();
                    scratch.skipBits(log2(
                            2.0f * (widthInCtbs * heightInCtbs - 1))
                    ); // ctb addr
                }

                /***
                 * //slice_type by order
                 * B_SLICE = 0, P_SLICE = 1, I_SLICE = 2
                 * SP slice and SI slice are not a part of HEVC(H.265) SPECIFICATION
                 * */
                // skip the extra slice header bits before slice_type
                if (noRaslOutputFlag == false) {
                    scratch.skipBits(maxSubLayers);
                    boolean sliceTypeFlag = scratch.canReadExpGolomb();
                    if (sliceTypeFlag == false) {
                        return type;
                    }
                    int sliceTypeCode = scratch.readUnsignedExpGolomb();
                    switch (sliceTypeCode) {
                        default:
                            break;

                        case 0:
                            type = FrameType.B;
                            break;

                        case 1:
                            type = FrameType.P;
                            break;

                        case 2:
                            type = FrameType.I;
                            break;
                    }
                }
                break;

            default:
                break;
        }
        return type;
    }
}
