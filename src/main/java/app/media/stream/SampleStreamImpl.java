package app.media.stream;

import java.io.IOException;

/**
 * Serves the samples of one chunk in time order. A chunk can be swapped for a newer one without
 * losing the read position.
 */
final class SampleStreamImpl implements SampleStream {

	private final Track track;
	private final SampleDataQueue sampleData;

	private MediaChunk chunk;
	private long[] sampleTimesUs;
	private boolean lastChunk;

	/** Set once the track has been handed out. */
	private boolean formatSent;
	private long pendingSeekUs;
	private int readIndex;

	SampleStreamImpl(MediaChunk first, Track track, boolean lastChunk) {

		this.track = track;
		this.chunk = first;

		sampleData = new SampleDataQueue();

		pendingSeekUs = -9223372036854775807L;
		sampleTimesUs = first.sampleTimesUs;
		reset(first, lastChunk);
	}

	String getTrackId() {
		return chunk.id();
	}

	/**
	 * Keeps the read position by time across the swap. A pending seek wins. Otherwise reading
	 * resumes at the first sample at or after the last one read.
	 */
	void reset(MediaChunk chunk, boolean lastChunk) {

		// Time of the last sample read, if any.
		long readixTimeUs;
		if (readIndex == 0) {
			readixTimeUs = -9223372036854775807L;
		} else {
			readixTimeUs = sampleTimesUs[readIndex - 1];
		}
		this.lastChunk = lastChunk;
		this.chunk = chunk;

		sampleTimesUs = chunk.sampleTimesUs;
		// Re-apply a pending seek, else continue after the last read sample.
		final long seekUsPos = pendingSeekUs;
		if (seekUsPos != -9223372036854775807L) {
			seekToUs(seekUsPos);
		} else if (readixTimeUs != -9223372036854775807L) {
			readIndex = Util.binarySearchCeil(sampleTimesUs, readixTimeUs, false, false);
		}
	}


	public void seekToUs(long timeUs) {

		readIndex = Util.binarySearchCeil(sampleTimesUs, timeUs, true, false);

		// Past the last sample while more may still arrive: keep the seek pending.
		final boolean timeUsOutOfBounds = lastChunk && readIndex == sampleTimesUs.length;

		pendingSeekUs = timeUsOutOfBounds ? timeUs : -9223372036854775807L;
	}

	@Override
	public int skipData(long positionUs) {

		int skipCount = 0;

		// Never moves backwards. A position before the current sample skips 0.
		skipCount = Math.max(readIndex, Util.binarySearchCeil(sampleTimesUs, positionUs, true, false));
		skipCount -= readIndex;
		readIndex += skipCount;

		return skipCount;
	}

	@Override
	public void configure(FormatHolder formatHolder, long timeUs) {
	}

	@Override
	public boolean isReady() {
		return true;
	}

	@Override
	public void maybeThrowError() throws IOException {
	}

	@Override
	public int readData(DecoderInputBuffer buffer, DecoderInputBufferFlags flags, boolean requireFormat) {
		// The track is handed out before any sample, and again whenever the caller asks for the
		// format.
		if (requireFormat || !formatSent) {
			buffer.track = track;
			formatSent = true;
			// format read
			return -5;
		}

		if (readIndex == sampleTimesUs.length) {
			// No more samples: end the stream unless more may still arrive.
			if (!lastChunk) {
				flags.setFlags(4);
				// buffer read
				return -4;
			}
			// nothing read
			return -3;
		}

		int index = readIndex++;
		byte[] sample = sampleData.encode(chunk.samples[index], chunk.timescale);

		if (sample != null) {
			flags.ensureSpaceForWrite(sample.length);
			flags.setFlags(1);
			flags.data.put(sample);
			flags.timeUs = sampleTimesUs[index];
			return -4;
		}

		return -3;
	}
}
