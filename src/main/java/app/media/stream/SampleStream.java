/*
 * Per-track sample source: readiness, skipping to a time, error reporting, and reading into
 * decoder buffers.
 */
package app.media.stream;

import java.io.IOException;

public interface SampleStream {

	boolean isReady();

	int skipData(long positionUs);

	void maybeThrowError() throws IOException;

	int readData(DecoderInputBuffer buffer, DecoderInputBufferFlags flags, boolean requireFormat);
	void configure(FormatHolder formatHolder, long timeUs);

}
