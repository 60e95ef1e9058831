/*
 * Accumulates how far playback drifts as the tempo changes. Each setTempo adds elapsed clock time
 * times (current tempo - 1) to a running sum and restarts the clock, and getTempoDelayUsec adds
 * the current segment's share to that sum. For example, 2,000,000 elapsed at tempo 1.1 adds
 * 200,000.
 */
package kr.co.obsaren.trsplayer;

class Tempo {
	private long mDiffStackedUsec = 0;
	private long mStartCalcUsec = 0;
	private double mCurTempo = 1;
	private double mLastTempo = 0.9999;

	double getLastTempo() {
		return mLastTempo;
	}
	
	double getTempo() {
		return mCurTempo;
	}
	
	long getTempoDelayUsec() {
		return mDiffStackedUsec + (long)(((JNIInterface.nativeGetCurrentUsec() - mStartCalcUsec) * (mCurTempo - 1)));
	}
	
	void setTempo(double tempo) {
		if (mStartCalcUsec == 0) {
			mStartCalcUsec = JNIInterface.nativeGetCurrentUsec();
		}
		
		mDiffStackedUsec += (long)((JNIInterface.nativeGetCurrentUsec() - mStartCalcUsec) * (mCurTempo - 1));
		mLastTempo = mCurTempo;
		mCurTempo = tempo;
		mStartCalcUsec = JNIInterface.nativeGetCurrentUsec();
	}
}
