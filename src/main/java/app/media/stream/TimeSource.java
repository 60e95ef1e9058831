/*
 * Reports playback position and duration in microseconds, with an update-listener interface.
 */
package app.media.stream;

public interface TimeSource {
    interface TimeListener {
        void onTimeUpdate(int mediaType, long positionUs, long durationUs);
    }

    long getPositionUs();
    long getDurationUs();
}
