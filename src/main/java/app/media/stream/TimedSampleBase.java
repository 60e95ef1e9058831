/*
 * Renderer base that adds a public sample index and a time in microseconds.
 */
package app.media.stream;

public abstract class TimedSampleBase extends BaseRenderer {

	public int sampleIndex;
	public long timeUs;
}
