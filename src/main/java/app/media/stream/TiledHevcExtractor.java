/*
 * Sits between a stream reader and a TileComposer: getTrackOutput hands out this object for every
 * id, so all written sample bytes collect in one nalBuffer, and each sampleMetadata call passes
 * the finished sample to the composer's feedSample. The composer answers through onComposedFrame
 * or onPassThroughFrame with an output index, and each index has a TrackHolder wrapping a track
 * output obtained from the wrapped ChunkOutputs in the constructor. A composed track gets its
 * Format by parsing an SPS found in the configuration data of its first frame flagged endOfStream;
 * a pass-through track reuses the Format given to format(), which also resizes the composer.
 * flushTracks clears every track's format so it is sent again.
 */
package app.media.stream;

import com.lantalia.media.TileComposer;
import com.lantalia.media.ibis.IbisLog;

import java.io.ByteArrayOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;

/**
 * Forwards the samples reported by the {@link TileComposer} to one track per tile output,
 * creating an HEVC format from the SPS of the first key frame of each track.
 *
 * As a TrackOutput it buffers the written sample data and feeds each complete sample
 * to the TileComposer.
 */
public class TiledHevcExtractor implements ChunkOutputs, TileComposer.FrameListener, TrackOutput {
    // +--------------------------------------------------------------------------------------------
    // | Constants
    // +--------------------------------------------------------------------------------------------

    private static final String TAG = "TiledExtractorOutput";

    /**
     * Size of the scratch array that sampleData and sampleDataFromInput copy through; larger
     * writes go in several chunks.
     */
    private static final int BUFFER_SIZE = 4096;

    // +--------------------------------------------------------------------------------------------
    // | Member properties
    // +--------------------------------------------------------------------------------------------
    private TileComposer output;
    private ChunkOutputs extractor;
    private Format format;
    private Object lock;

    /**
     * Wraps one output track and remembers the last Format passed through it, which the frame
     * callbacks test for null to decide whether a format must go out first; all other calls are
     * forwarded unchanged.
     */
    public class TrackHolder implements TrackOutput {
        public String trackName;
        public Format format;
        private TrackOutput output;

        public TrackHolder(String trackName, TrackOutput trackOutput) {
            this.trackName = trackName;
            output = trackOutput;
            format = null;
        }

        @Override
        public void format(Format format) {
            this.format = format;
            output.format(format);
        }

        // +--------------------------------------------------
        // | From TrackOutput
        // +--------------------------------------------------
        @Override
        public void sampleData(ParsableByteArray data, int size) {
            output.sampleData(data, size);
        }

        @Override
        public int sampleDataFromInput(ExtractorInput input, int length, boolean allowEndOfStream)
            throws IOException, InterruptedException {
            return output.sampleDataFromInput(input, length, allowEndOfStream);
        }

        @Override
        public void sampleMetadata(long timeUs, int flags, int size, int offset,
                      TrackOutput.CryptoData cryptoData) {
            output.sampleMetadata(timeUs, flags, size, offset, cryptoData);
        }

        /**
         * Writes a whole frame as one sample at offset 0, leaving nothing pending; a null array or
         * non-positive size writes nothing. Flag 1 is set from the endOfStream argument.
         */
        public void sendSample(long timeUs, long duration, int size,
                               byte[] bytes, boolean endOfStream)  {
            if (bytes != null && size > 0) {
                sampleData(new ParsableByteArray(bytes), size);
                // Flag 1 marks a key frame.
                sampleMetadata(timeUs, endOfStream ? 1 : 0, size, 0, null);
            }
        }
    }

    private ByteArrayOutputStream nalBuffer;
    private byte[] buffer;
    private ArrayList<TrackHolder> tracks;

    /**
     * Registers this object as the composer's frame listener and creates one TrackHolder per
     * composer output, with ids counting up from baseOutputId + 128 and names of baseName plus the
     * id; e.g. baseOutputId 0 and three outputs give ids 128, 129 and 130. List position is the
     * trackIndex the composer later reports.
     */
    public TiledHevcExtractor(TileComposer output, ChunkOutputs extractor, String baseName, long baseOutputId) {
        this.output = output;
        this.extractor = extractor;
        this.lock = new Object();
        this.output.setListener(this);

        buffer = new byte[BUFFER_SIZE];
        nalBuffer = new ByteArrayOutputStream();
        tracks = new ArrayList<>();

        int codecId = 2;
        int count = output.getOutputCount();
        long id = baseOutputId + 128;
        for(int i = 0;i < count;i++) {
            TrackOutput trackOutput = extractor.getTrackOutput((int)id, codecId);
            tracks.add(new TrackHolder(baseName + id, trackOutput));
            id++;
        }
    }

    @Override
    public void close() {
        IbisLog.error(TAG, "close");
    }

    @Override
    public void onComposedFrame(int trackIndex,
           long timeUs,
           long duration,
           boolean keyFrame,
           int size,
           byte[] data,
           boolean endOfStream,
           int frameWidth,
           int frameHeight) {
        // Until a holder has a format, frames without endOfStream are dropped, because the format
        // is built from the configuration data of such a frame, which is then sent as the first
        // sample.
        TrackHolder holder = tracks.get(trackIndex);
        if (holder.format == null) {
            if (!endOfStream) {
                return;
            }

            // frameWidth and frameHeight give the offset and length of the configuration data.
            if (data == null || frameWidth < 0 || frameHeight < 0
                    || frameWidth > data.length - frameHeight) {
                return;
            }
            // The check above is written as frameWidth > data.length - frameHeight so no sum can
            // overflow; with it, this copy stays inside data.
            byte[] spsOnly = new byte[frameHeight];
            System.arraycopy(data, frameWidth, spsOnly, 0, frameHeight);
            // If no unit of type 33 is found, the frame is dropped and the holder stays without a
            // format.
            byte[] spsNal = findNalUnit(33, spsOnly, frameHeight);

            if (spsNal != null) {
                new ByteArrayOutputStream().toByteArray();
                // The whole configuration blob becomes the initialization data, while only the
                // extracted unit is parsed for size and aspect ratio.
                Format format = parseSps(holder.trackName,  spsOnly, frameHeight, spsNal);

                if (format != null) {
                    holder.format(format);
                    holder.sendSample(timeUs, duration, size, data, endOfStream);
                }
            }
        }
        else {
            holder.sendSample(timeUs, duration, size, data, endOfStream);
        }
    }

    @Override
    public void onPassThroughFrame(int trackIndex,
           long timeUs,
           long duration,
           boolean keyFrame,
           int size,
           byte[] data,
           boolean endOfStream) {
        // The first pass-through frame for a holder forwards the Format last given to format()
        // before its sample.
        TrackHolder holder = tracks.get(trackIndex);

        if (holder.format == null) {
            holder.format(format);
        }

        holder.sendSample(timeUs, duration, size, data, endOfStream);
    }

    // +--------------------------------------------------------------------------------------------
    // | Methods implemented from TrackOutput
    // +--------------------------------------------------------------------------------------------
    @Override
    public void sampleMetadata(long timeUs, int flags, int size, int offset,
                  TrackOutput.CryptoData cryptoData) {
        // nalBuffer holds everything written since the last sample, and the sample ends offset
        // bytes before its end, so it starts at remain = length - size - offset. Example: 5000
        // bytes, size 3700, offset 300 give remain 1000, so feedSample sees the sample at position
        // 1000 and the last 300 bytes are kept. An empty buffer feeds nothing.
        synchronized(lock) {
            byte[] buffer = nalBuffer.toByteArray();

            if (buffer != null && buffer.length > 0) {
                int bytesRead = buffer.length;
                int fullLength = size + offset;
                int remain = bytesRead - fullLength;
                output.feedSample(buffer, timeUs, flags, size, bytesRead - fullLength);

                // Keep the bytes written after this sample.
                nalBuffer.reset();
                // Refills from the copy made by toByteArray, so resetting first does not lose
                // these bytes.
                nalBuffer.write(buffer, remain + size, bytesRead - size - remain);
            }
        }
    }

    @Override
    public void sampleData(ParsableByteArray data, int length) {
        // Copies in chunks of at most 4096 bytes, e.g. 10000 bytes go as 4096, 4096 and 1808.
        while (length > 0) {
            final int toWrite = (length <= buffer.length) ? length : buffer.length;
            data.readBytes(buffer, 0, toWrite);
            length -= toWrite;
            nalBuffer.write(buffer, 0, toWrite);
        }
    }

    @Override
    public int sampleDataFromInput(ExtractorInput input, int length, boolean allowEndOfStream)
        throws IOException, InterruptedException {
        // Loops until length bytes are appended; a read of 0 just tries again. End of input
        // returns -1 when allowed and throws EOFException otherwise; in both cases bytes appended
        // earlier in the call stay in nalBuffer.
        int bytesAppended = 0;
        while (length > 0) {
            final int toRead = (length <= buffer.length) ? length : buffer.length;
            int bytesRead = input.read(buffer, 0, toRead);
            if (bytesRead == -1) {
                if (allowEndOfStream) {
                    return -1;
                }
                throw new EOFException();
            }
            if (bytesRead > 0) {
                bytesAppended += bytesRead;
                length -= bytesRead;
                nalBuffer.write(buffer, 0, bytesRead);
            }
        }

        return bytesAppended;
    }


    // +--------------------------------------------------------------------------------------------
    // | Public methods
    // +--------------------------------------------------------------------------------------------
    public void flushTracks() {
        // A null format is forwarded to each track output and makes each holder need a format
        // again: composed tracks wait for their next frame flagged endOfStream, pass-through
        // tracks take the current format.
        synchronized(lock) {
            for (TrackHolder holder : tracks) {
                holder.format(null);
            }
        }
    }

    // +--------------------------------------------------------------------------------------------
    // | Methods implemented from ChunkOutputs
    // +--------------------------------------------------------------------------------------------
    @Override
    public void setCallback(OutputCallback listener) {
        extractor.setCallback(listener);
    }

    @Override
    public void format(Format format) {
        IbisLog.debug(TAG, "format");
        // Kept for pass-through tracks, and the composer is sized to the stream's dimensions.
        this.format = format;
        output.resize(format.width, format.height);
    }

    @Override
    public TrackOutput getTrackOutput(int id, int type) {
        // Id and type are ignored, so samples of all tracks of the wrapped stream share nalBuffer
        // and reach the composer in the order written.
        return this;
    }

    /**
     * Reads an HEVC sequence parameter set bit by bit, skipping fields it does not need, to get
     * the cropped picture size and the pixel aspect ratio from the VUI; VUI fields after the
     * aspect ratio are not read. sps must begin with its start code, which the first skip covers.
     */
    private Format parseSps(String trackId, byte[] nal, int length, byte[] sps) {
        int chromaFormatIdc;

        int width;
        int height;
        int cropLeft;
        int cropRight;
        int cropTop;
        int cropBottom;

        ParsableBitArray bitArray = new ParsableBitArray(sps, 0, sps.length);
        // Start code, NAL unit header and sps_video_parameter_set_id.
        bitArray.skipBits(44);

        int maxSubLayersMinus1 = bitArray.readBits(3);

        // sps_temporal_id_nesting_flag
        bitArray.skipBit();

        // general_profile_space, general_tier_flag, general_profile_idc,
        // general_profile_compatibility_flags and the general constraint flags.
        bitArray.skipBits(88);
        // general_level_idc
        bitArray.skipBits(8);

        // Sizes of the optional per-sub-layer profile and level fields are summed while their
        // present flags are read, then skipped together.
        int toSkip = 0;
        for (int i = 0; i < maxSubLayersMinus1; i++) {
            if (bitArray.readBit()) { // sub_layer_profile_present_flag[i]
                toSkip += 89;
            }
            if (bitArray.readBit()) { // sub_layer_level_present_flag[i]
                toSkip += 8;
            }
        }
        bitArray.skipBits(toSkip);

        // Pads the flag pairs out to eight entries, e.g. maxSubLayersMinus1 = 2 skips 12 bits.
        if (maxSubLayersMinus1 > 0) {
            // reserved_zero_2bits
            bitArray.skipBits(2 * (8 - maxSubLayersMinus1));
        }

        // seq_parameter_set_id
        bitArray.readUnsignedExpGolomb();

        chromaFormatIdc = bitArray.readUnsignedExpGolomb();

        if (chromaFormatIdc == 3) {
            // separate_colour_plane_flag
            bitArray.skipBit();
        }

        // pic_width_in_luma_samples
        width = bitArray.readUnsignedExpGolomb();
        // pic_height_in_luma_samples
        height = bitArray.readUnsignedExpGolomb();
        if (bitArray.readBit()) { // conformance_window_flag
            cropLeft = bitArray.readUnsignedExpGolomb();
            cropRight = bitArray.readUnsignedExpGolomb();
            cropTop = bitArray.readUnsignedExpGolomb();
            cropBottom = bitArray.readUnsignedExpGolomb();
            // Crop offsets count in chroma units, so they scale by the subsampling: 2x2 for idc 1,
            // 2x1 for idc 2, 1x1 otherwise. Example: 1088 lines with cropBottom 4 at idc 1 give a
            // height of 1080.
            int subWidthC = (chromaFormatIdc == 1 || chromaFormatIdc == 2) ? 2 : 1;
            int subHeightC = chromaFormatIdc == 1 ? 2 : 1;
            width -= (cropLeft + cropRight) * subWidthC;
            height -= (cropTop + cropBottom) * subHeightC;
        }
        // bit_depth_luma_minus8
        bitArray.readUnsignedExpGolomb();
        // bit_depth_chroma_minus8
        bitArray.readUnsignedExpGolomb();

        // log2_max_pic_order_cnt_lsb_minus4
        int poc = bitArray.readUnsignedExpGolomb();
        // sps_sub_layer_ordering_info_present_flag
        boolean senFlag = bitArray.readBit();
        // With the flag clear only the highest sub-layer's entry is present, e.g.
        // maxSubLayersMinus1 = 2 gives one iteration instead of three.
        int start = senFlag ? 0 : maxSubLayersMinus1;
        for (int i = start; i <= maxSubLayersMinus1; i++) {
            // sps_max_dec_pic_buffering_minus1[i]
            bitArray.readUnsignedExpGolomb();
            // sps_max_num_reorder_pics[i]
            bitArray.readUnsignedExpGolomb();
            // sps_max_latency_increase_plus1[i]
            bitArray.readUnsignedExpGolomb();
        }
        // log2_min_luma_coding_block_size_minus3
        bitArray.readUnsignedExpGolomb();
        // log2_diff_max_min_luma_coding_block_size
        bitArray.readUnsignedExpGolomb();
        // log2_min_luma_transform_block_size_minus2
        bitArray.readUnsignedExpGolomb();
        // log2_diff_max_min_luma_transform_block_size
        bitArray.readUnsignedExpGolomb();
        // max_transform_hierarchy_depth_inter
        bitArray.readUnsignedExpGolomb();
        // max_transform_hierarchy_depth_intra
        bitArray.readUnsignedExpGolomb();

        // scaling_list_enabled_flag
        if (bitArray.readBit()) {
            // sps_scaling_list_data_present_flag
            if (bitArray.readBit()) {
                skipScalingLists(bitArray);
            }
        }

        // amp_enabled_flag, sample_adaptive_offset_enabled_flag
        bitArray.skipBits(2);
        if (bitArray.readBit()) { // pcm_enabled_flag
            // pcm_sample_bit_depth_luma_minus1, pcm_sample_bit_depth_chroma_minus1
            bitArray.skipBits(8);
            // log2_min_pcm_luma_coding_block_size_minus3
            bitArray.readUnsignedExpGolomb();
            // log2_diff_max_min_pcm_luma_coding_block_size
            bitArray.readUnsignedExpGolomb();
            // pcm_loop_filter_disabled_flag
            bitArray.skipBit();
        }

        skipShortTermRefPicSets(bitArray);

        if (bitArray.readBit()) { // long_term_ref_pics_present_flag
            // num_long_term_ref_pics_sps
            int numLongTermRefPicsSps = bitArray.readUnsignedExpGolomb();
            // Each entry is poc + 4 bits wide, e.g. 8 bits when poc is 4.
            for (int i = 0; i < numLongTermRefPicsSps; i++) {
                // lt_ref_pic_poc_lsb_sps[i]
                bitArray.skipBits(poc + 4);
                // used_by_curr_pic_lt_sps_flag[i]
                bitArray.skipBits(1);
            }
        }

        // sps_temporal_mvp_enabled_flag, strong_intra_smoothing_enabled_flag
        bitArray.skipBits(2);

        // Stays 1, square pixels, when there is no VUI or no aspect ratio info.
        float pixelWidthHeightRatio2 = 1;
        // vui_parameters_present_flag
        if (bitArray.readBit()) {
            // aspect_ratio_info_present_flag
            if (bitArray.readBit()) {
                int aspectRatioIdc = bitArray.readBits(8);
                // An extended ratio is width over height, e.g. 4 and 3 give 1.333; a zero in
                // either keeps 1. Indices beyond the table only log a warning.
                if (aspectRatioIdc == 255) { // Extended_SAR
                    int sarWidth = bitArray.readBits(16);
                    int sarHeight = bitArray.readBits(16);
                    if (sarWidth != 0 && sarHeight != 0) {
                        pixelWidthHeightRatio2 = (float) sarWidth / sarHeight;
                    }
                }
                else if (aspectRatioIdc < NalUnitUtil.ASPECT_RATIO_VALUES.length) {
                    pixelWidthHeightRatio2 = NalUnitUtil.ASPECT_RATIO_VALUES[aspectRatioIdc];
                }
                else {
                    IbisLog.warn(TAG, "Unexpected aspect_ratio_idc value: " + aspectRatioIdc);
                }
            }
        }

        return Format.create(trackId, "video/hevc", null,
            -1, -1, width, height, -1.0F, Collections.singletonList(nal),
            -1, pixelWidthHeightRatio2, null);
    }

    /**
     * Walks the scaling list data only to move past it: six matrices per size, but for the largest
     * size only ids 0 and 3.
     */
    private void skipScalingLists(ParsableBitArray bitArray) {
        for (int sizeId = 0; sizeId < 4; sizeId++) {
            for (int matrixId = 0; matrixId < 6; matrixId += sizeId == 3 ? 3 : 1) {
                if (!bitArray.readBit()) {
                    // scaling_list_pred_matrix_id_delta
                    bitArray.readUnsignedExpGolomb();
                } else {
                    // The count is 16 for sizeId 0 and capped at 64 for the rest; sizes 2 and 3
                    // read a DC coefficient first.
                    int coefNum = Math.min(64, 1 << (4 + (sizeId << 1)));
                    if (sizeId > 1) {
                        //scaling_list_dc_coef_16x16 or scaling_list_dc_coef_32x32
                        bitArray.readSignedExpGolomb();
                    }
                    for (int i = 0; i < coefNum; i++) {
                        //scaling_list_delta_coef
                        bitArray.readSignedExpGolomb();
                    }
                }
            }
        }
    }

    /**
     * Returns a copy of the first unit of the given type in data up to bytesRead, starting at its
     * start code, or null if none. Each unit runs to the next start code found at least three
     * bytes past its own; the last runs to bytesRead.
     */
    private byte[] findNalUnit(int type, byte[] data, int bytesRead)  {
        boolean[] prefixFlags = new boolean[3];
        int start = NalUnitUtil.findNalStart(data, 0, bytesRead, prefixFlags);
        if (start == bytesRead) {
            return null;
        }

        ByteArrayOutputStream dest = new ByteArrayOutputStream();
        int bufferOffset = start;

        while (bufferOffset < bytesRead) {
            int nalUnitType = NalUnitUtil.getNalUnitType(data, bufferOffset);
            int nextNalUnit = NalUnitUtil.findNalStart(data, bufferOffset + 3, bytesRead, prefixFlags);
            if (nextNalUnit == bytesRead) {
                if (nalUnitType == type) {
                    dest.write(data, bufferOffset, bytesRead - bufferOffset);
                    return dest.toByteArray();
                }
                break;
            }
            else {
                if (nalUnitType == type) {
                    // A unit followed by another stops one byte short of the next start code.
                    dest.write(data, bufferOffset, nextNalUnit - bufferOffset - 1);
                    return dest.toByteArray();
                }
                bufferOffset = nextNalUnit;
            }
        }

        return null;
    }

    /**
     * Consumes the short-term reference picture sets without keeping them, so the fields after
     * them line up.
     */
    private static void skipShortTermRefPicSets(ParsableBitArray bitArray) {
        // num_short_term_ref_pic_sets
        int numShortTermRefPicSets = bitArray.readUnsignedExpGolomb();
        boolean interRefPicSetPredictionFlag = false;
        // NumDeltaPocs[RefRpsIdx]
        int previousNumDeltaPocs = 0;
        for (int i = 0; i < numShortTermRefPicSets; i++) {
            if (i != 0) {
                // inter_ref_pic_set_prediction_flag
                interRefPicSetPredictionFlag = bitArray.readBit();
            }
            // The first set is never predicted because the flag is only read from the second on; a
            // predicted set reads one more used flag than the delta POC count of the last
            // explicitly coded set.
            if (interRefPicSetPredictionFlag) {
                // delta_rps_sign
                bitArray.skipBit();
                // abs_delta_rps_minus1
                bitArray.readUnsignedExpGolomb();
                for (int j = 0; j <= previousNumDeltaPocs; j++) {
                    // used_by_curr_pic_flag[j]
                    if (bitArray.readBit()) {
                        // use_delta_flag[j]
                        bitArray.skipBit();
                    }
                }
            } else {
                // num_negative_pics
                int numNegativePics = bitArray.readUnsignedExpGolomb();
                // num_positive_pics
                int numPositivePics = bitArray.readUnsignedExpGolomb();
                // Only explicitly coded sets update this count, so a predicted set refers to the
                // most recent of them.
                previousNumDeltaPocs = numNegativePics + numPositivePics;
                for (int j = 0; j < numNegativePics; j++) {
                    // delta_poc_s0_minus1[j]
                    bitArray.readUnsignedExpGolomb();
                    // used_by_curr_pic_s0_flag[j]
                    bitArray.skipBit();
                }
                for (int j = 0; j < numPositivePics; j++) {
                    // delta_poc_s1_minus1[j]
                    bitArray.readUnsignedExpGolomb();
                    // used_by_curr_pic_s1_flag[j]
                    bitArray.skipBit();
                }
            }
        }
    }
}
