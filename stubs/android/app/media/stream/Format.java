// Stand-in for the absent ExoPlayer-fork core: a media format (only the members the project's files use).
package app.media.stream;

import java.util.List;

public final class Format {
    public final String id;
    public final String sampleMimeType;
    public final String codecs;
    public final int bitrate;
    public final int maxInputSize;
    public final int width;
    public final int height;
    public final float frameRate;
    public final List<byte[]> initializationData;
    public final int rotationDegrees;
    public final float pixelWidthHeightRatio;
    public final Object drmInitData;

    private Format(String id, String sampleMimeType, String codecs, int bitrate, int maxInputSize, int width, int height,
                   float frameRate, List<byte[]> initializationData, int rotationDegrees, float pixelWidthHeightRatio,
                   Object drmInitData) {
        this.id = id;
        this.sampleMimeType = sampleMimeType;
        this.codecs = codecs;
        this.bitrate = bitrate;
        this.maxInputSize = maxInputSize;
        this.width = width;
        this.height = height;
        this.frameRate = frameRate;
        this.initializationData = initializationData;
        this.rotationDegrees = rotationDegrees;
        this.pixelWidthHeightRatio = pixelWidthHeightRatio;
        this.drmInitData = drmInitData;
    }

    /** A video sample format; -1 stands for an unknown value. */
    public static Format create(String id, String sampleMimeType, String codecs, int bitrate, int maxInputSize, int width,
                                int height, float frameRate, List<byte[]> initializationData, int rotationDegrees,
                                float pixelWidthHeightRatio, Object drmInitData) {
        return new Format(id, sampleMimeType, codecs, bitrate, maxInputSize, width, height, frameRate,
                initializationData, rotationDegrees, pixelWidthHeightRatio, drmInitData);
    }

    public Format copyWithSize(int width, int height) {
        return new Format(id, sampleMimeType, codecs, bitrate, maxInputSize, width, height, frameRate,
                initializationData, rotationDegrees, pixelWidthHeightRatio, drmInitData);
    }
}
