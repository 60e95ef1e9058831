/*
 * Selects a sample queue for a track by matching its id first and its type second, and falls back
 * to a new dummy output.
 */
package app.media.stream;

import com.lantalia.media.ibis.IbisLog;

/**
 * helper class to get TrackOutput
 */
public class TileChunkOutputSelector extends MediaChunkOutput {
    private int [] trackIds;
    public TileChunkOutputSelector(int [] trackTypes, SampleQueue [] outputs, int [] trackIds) {
        super(trackTypes, outputs);
        this.trackIds = trackIds;
    }

    @Override
    public TrackOutput getTrackOutput(int trackId, int trackType) {
        // Index i in trackIds, trackTypes and outputs describes one track. The first index
        // matching the id wins, and only if no id matches does the first type match count.
        for(int i=0; i<trackIds.length;++i){
            if(trackIds[i] == trackId) {
                return outputs[i];
            }
        }

        for(int i=0;i<trackTypes.length;++i) {
            /* trackType is checked only after the track ids */
            if(trackType == trackTypes[i]) {
                return outputs[i];
            }
        }

        IbisLog.warn("TileMediaChunkOutput", "Unmatched track of type: " + trackType);
        return new DummyTrackOutput();
    }
}
