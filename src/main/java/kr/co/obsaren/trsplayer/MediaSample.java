package kr.co.obsaren.trsplayer;

import java.nio.ByteBuffer;

/**
 * One audio or video sample, filled in by nativeGetAudioSample/nativeGetVideoSample: the data goes
 * into buf (a heap buffer, so the players can read its backing array) and the fields describe it.
 */
class MediaSample {
    /** Room for the largest sample the native side hands over. */
    static final int MAX_SAMPLE_SIZE = 2 * 1024 * 1024;

    ByteBuffer buf = ByteBuffer.allocate(MAX_SAMPLE_SIZE);
    int assetId;
    int sampleSize;
    long timeStampUsec;
    long delayUsec;

    void close() {
        buf = null;
    }
}
