/*
 * Routes each requested track type to a sample queue by matching position in two parallel arrays,
 * logs and falls back to a DummyTrackOutput for unknown types, and fans seeks and sample counts
 * out over the queues.
 */
package app.media.stream;

import android.util.Log;

public class MediaChunkOutput implements ChunkExtractor.TrackOutputProvider {
    protected final int[] trackTypes;
    protected final SampleQueue[] outputs;

    public MediaChunkOutput(int[] trackTypes, SampleQueue[] outputs) {
        this.trackTypes = trackTypes;
        this.outputs = outputs;
    }

    @Override
    public TrackOutput getTrackOutput(int id, int type) {
        for (int i = 0; i < trackTypes.length; i++) {
            if (type == trackTypes[i]) {
                return outputs[i];
            }
        }
        Log.e("BaseMediaChunkOutput", "Unmatched track of type: " + type);
        return new DummyTrackOutput();
    }

    public void seekToUs(long seekPositionUs) {
        for (SampleQueue output : outputs) {
            if (output != null) {
                output.seekToUs(seekPositionUs);
            }
        }
    }

    public int[] getSampleCounts() {
        // Null queues skip both seek and count, so their slot here stays 0.
        int[] sampleCounts = new int[outputs.length];
        for (int i = 0; i < outputs.length; i++) {
            if (outputs[i] != null) {
                sampleCounts[i] = outputs[i].getSampleCount();
            }
        }
        return sampleCounts;
    }
}
