/*
 * Callbacks for releasing, re-evaluating, discarding and seeking buffered data, and for load
 * completion.
 */
package app.media.stream;

public interface PlaybackCallback {

	void release();

	void reevaluateBuffer();

	void discardBuffer(long startPosUs, boolean sameThread);

	void seekTo(ParsableByteArray dataHolder) throws ParserException;

	void onLoadCompleted(Format format, ChunkLoader.ChunkLoadListener Callback);

}
