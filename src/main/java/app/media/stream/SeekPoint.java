package app.media.stream;

import androidx.annotation.Nullable;

/**
 * Defines a seek point in a media stream.
 */
public final class SeekPoint {
	
	/**
	 * Seek point at time 0 and byte position 0.
	 */
	public static final SeekPoint START = new SeekPoint(0, 0);

	/**
	 * The time of the seek point, in microseconds.
	 */
	public final long timeUs;
	/**
	 * The position of the seek point, in bytes.
	 */
	public final long position;

	/**
	 * @param timeUs The time of the seek point, in microseconds.
	 * @param position The position of the seek point, in bytes.
	 */
	public SeekPoint(long timeUs, long position) {
		this.timeUs = timeUs;
		this.position = position;
	}

	@Override
	public boolean equals(@Nullable Object obj) {
		if (this == obj) {
			return true;
		}
		if (obj == null || getClass() != obj.getClass()) {
			return false;
		}
		SeekPoint other = (SeekPoint) obj;
		return this.timeUs == other.timeUs && this.position == other.position;
	}

	@Override
	public int hashCode() {
		// Each long is cut down to its low 32 bits. Points that are equal still hash equal,
		// because both fields are compared in full.
		int result = (int) timeUs;
		result = 31 * result + (int) position;
		return result;
	}

	@Override
	public String toString() {
		return "[timeUs=" + timeUs + ", position=" + position + "]";
	}
}
