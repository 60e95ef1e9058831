// Stand-in for the absent ExoPlayer-fork core: the input an extractor reads from.
package app.media.stream;

import java.io.IOException;

public interface ExtractorInput {
    /** Reads up to length bytes into target at offset; returns the count read, or -1 at the end of the input. */
    int read(byte[] target, int offset, int length) throws IOException, InterruptedException;
}
