// Stand-in for the absent ExoPlayer-fork core: the receiver of one track's format, sample data and sample metadata.
package app.media.stream;

import java.io.IOException;

public interface TrackOutput {
    void format(Format format);

    void sampleData(ParsableByteArray data, int length);

    int sampleDataFromInput(ExtractorInput input, int length, boolean allowEndOfStream)
            throws IOException, InterruptedException;

    void sampleMetadata(long timeUs, int flags, int size, int offset, CryptoData cryptoData);

    /** The encryption data of a sample. */
    final class CryptoData {
    }
}
