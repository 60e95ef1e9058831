package com.evtavik.smartrc.util;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Skips the full requested count, reading single bytes when the wrapped
 * stream's skip makes no progress.
 */
class FullySkippingInputStream extends FilterInputStream {
    public FullySkippingInputStream(InputStream in) {
        super(in);
    }

    @Override
    public long skip(long n) throws IOException {
        long total = 0;
        long skipped;

        while (total < n) {
            long skip = n - total;
            skipped = in.skip(skip);
            // A zero from the wrapped skip need not mean end of stream, so one byte is read to
            // tell a stall from EOF. A negative read ends the loop, and n <= 0 returns 0.
            if (skipped == 0L) {
                if (read() < 0)
                    break;

                skipped = 1;
            }

            total += skipped;
        }

        return total;
    }
}
