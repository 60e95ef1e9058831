/*
 * Sums running time across start/stop spans using the monotonic elapsedRealtime clock;
 * runningSince of zero means stopped, so repeated start or stop calls change nothing.
 */
package com.lantalia.media.ibis;

import android.os.SystemClock;

class PlaybackClock {
    private long runningSince = 0;
    private long accumulatedMillis = 0;

    void start() {
        if (runningSince == 0) runningSince = SystemClock.elapsedRealtime();
    }

    void stop() {
        if (runningSince != 0) {
            accumulatedMillis += (SystemClock.elapsedRealtime() - runningSince);
            runningSince = 0;
        }
    }

    int getAccumulatedSeconds() {
        return (int)(accumulatedMillis / 1000);
    }
}
