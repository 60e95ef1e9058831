package kr.co.obsaren.trsplayer;

/**
 * Description of the video track, filled in by nativeGetVideoAsset. extraData holds the codec
 * specific data (csd-0) when the stream carries it.
 */
class VideoAsset {
    int width;
    int height;
    byte[] extraData;

    void close() {
        extraData = null;
    }
}
