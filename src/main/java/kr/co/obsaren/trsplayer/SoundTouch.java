/*
 * Wraps a native SoundTouch instance from the library loaded in the static block. newInstance
 * returns a handle kept in the handle field, and each package-level method passes that handle to
 * its native counterpart. close deletes the instance and sets the handle to 0. A Tempo object
 * mirrors each tempo the native side accepts, so the resulting delay can be computed in Java.
 */
package kr.co.obsaren.trsplayer;

final class SoundTouch {
	long handle = 0;
	private Tempo mTempo = null;
	
	SoundTouch() {
		handle = newInstance();
		mTempo = new Tempo();
		// Calling setTempo(1) here starts Tempo's clock and sets its last tempo to 1 without
		// adding any delay.
		mTempo.setTempo(1);
	}
	
	private native int Filter(long handle, byte[] samples, long numsamples, byte[] filtered);
	int Filter(byte[] samples, long numsamples, byte[] filtered) {
		return Filter(handle, samples, numsamples, filtered);
	}
	
	private native int Open(long handle, int sampleRate, int channels, int bytePerSample);
	int Open(int sampleRate, int channels, int bytePerSample) {
		return Open(handle, sampleRate, channels, bytePerSample);
	}
	
	private native static long newInstance();
	private native void deleteInstance(long handle);
	
	void close() {
		deleteInstance(handle);
		handle = 0;
	}
	
	double getLastTempo() {
		return mTempo.getLastTempo();
	}
	
	double getTempo() {
		return mTempo.getTempo();
	}
	
	long getTempoDelayUsec() {
		return mTempo.getTempoDelayUsec();
	}
	
	private native int processFile(long handle, String inputFile, String outputFile);
	int processFile(String inputFile, String outputFile) {
		return processFile(handle, inputFile, outputFile);
	}

	private native void setPitchSemiTones(long handle, float pitch);
	void setPitchSemiTones(float pitch) {
		setPitchSemiTones(handle, pitch);
	}
	
	private native void setSpeed(long handle, float speed);
	void setSpeed(float speed) {
		setSpeed(handle, speed);
	}
	
	private native boolean setTempo(long handle, float tempo);
	boolean setTempo(double tempo) {
		// Tempo is updated only when the native call returns true, so a rejected tempo leaves
		// getTempo and the delay figure unchanged.
		if (setTempo(handle, (float)tempo)) {
			mTempo.setTempo(tempo);
			return true;
		} else {
			return false;
		}
	}
	
	public static native String getErrorString();
	public static native String getVersionString();

	static {
		System.loadLibrary("soundtouch");
	}
}
