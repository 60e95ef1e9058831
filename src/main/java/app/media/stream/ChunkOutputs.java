/*
 * Defines per-track output lookup for chunk data, plus callback and close.
 */
package app.media.stream;

public interface ChunkOutputs {
    void close();

    void setCallback(OutputCallback callback);

    TrackOutput getTrackOutput(int trackId, int trackType);
}
