// Stand-in for the absent ExoPlayer-fork core: the callback a ChunkOutputs hands its track information to.
package app.media.stream;

public interface OutputCallback {
}
