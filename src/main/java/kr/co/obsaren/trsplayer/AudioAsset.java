package kr.co.obsaren.trsplayer;

/**
 * Description of one audio track, filled in by nativeGetAudioAsset. extraData holds the codec
 * specific data (csd-0) when the stream carries it.
 */
class AudioAsset {
    int assetId;
    int channelCount;
    int sampleSize;
    int sampleRate;
    byte[] extraData;

    void close() {
        extraData = null;
    }
}
