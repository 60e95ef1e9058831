// Stand-in for the absent ExoPlayer-fork core: the sample buffer handed to a decoder, with its time and flags (1 = key frame).
package app.media.stream;

import java.nio.ByteBuffer;

public class DecoderInputBufferFlags {
    public ByteBuffer data;
    public long timeUs;
    private int flags;

    public void setFlags(int flags) {
        this.flags = flags;
    }

    public void addFlag(int flag) {
        flags |= flag;
    }
}
