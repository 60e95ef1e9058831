/*
 * Decodes an H.264 ("video/avc") stream with MediaCodec onto a Surface on its own thread, pulling
 * track format and compressed samples from native code through JNIInterface using the callback's
 * handle. start() spawns the thread that runs playerLoop, and stop() clears mRunning and
 * interrupts it. The loop then releases the decoder and the native-backed asset and sample
 * objects. A surface must be supplied through setSurface or surfaceChanged before an asset
 * arrives, or initDecoder reports error 1001. Each pass fills one input buffer, drains one output
 * buffer, and holds a frame until the native clock reaches its timestamp before rendering or
 * dropping it.
 */
package kr.co.obsaren.trsplayer;

import android.media.MediaCodec;
import android.media.MediaFormat;
import android.os.Build;
import android.os.Handler;
import android.util.Log;
import android.view.Surface;
import android.view.SurfaceHolder;

import java.io.IOException;
import java.nio.Buffer;
import java.nio.ByteBuffer;

/**
 * Of the SurfaceHolder callbacks, only surfaceChanged acts; surfaceCreated and surfaceDestroyed
 * just log.
 */
class VideoPlayer implements SurfaceHolder.Callback {

    private static final String TAG = "TRS VideoPlayer";
    /**
     * Used both to build the MediaFormat and to pick the decoder, so the two always agree.
     */
    String MIME_TYPE = "video/avc";
    private MediaCodec mDecoder = null;
    private Thread mThread = null;
    private Surface mSurface = null;    // Render Target
    /**
     * initDecoder overwrites both destination sizes with the asset's size, so values from
     * setSurface last only until the next decoder init.
     */
    private int mDstWidth = 0;         // Render target width
    private int mDstHeight = 0;        // Render target heigtht
    /**
     * Zero until a decoder is configured and again after close; the output-format-changed branch
     * compares against these.
     */
    private int mSrcWidth = 0;         // source video width
    private int mSrcHeight = 0;        // source video height
    /**
     * Set by start before the thread runs; cleared by stop and by the initDecoder failures that
     * should end the loop.
     */
    private volatile boolean mRunning = false;  // access from multi thread
    private Handler handler;
    private PlayerCallback playerCallback = null;

    VideoPlayer(PlayerCallback callback) {
        this.playerCallback = callback;
    }

    VideoPlayer(Handler handler, PlayerCallback playerCallback) {
        this.handler = handler;
        this.playerCallback = playerCallback;
    }

    /**
     * If stop or release throws IllegalStateException it is logged and the reference is dropped
     * anyway, so the next init builds a new codec.
     */
    private synchronized void close() {

        if (mDecoder != null) {
            try {
                mDecoder.stop();
                mDecoder.release();
            } catch (IllegalStateException e) {
                Log.e(TAG, "close() Error " + e.toString());
            }
            mDecoder = null;
        }
        mSrcWidth = mSrcHeight = 0;
    }

    /**
     * Native clock in ms plus the tempo delay converted from microseconds; for example 10000 ms
     * with 250000 us gives 10250.
     */
    private long getVideoMsec() {
        return JNIInterface.nativeGetCurrentMsec() + JNIInterface.getTempoDelayUsec(playerCallback.getHandle()) / 1000;
    }

    /**
     * Returns false on any failure. Bad surface or size, or an IOException, reports error 1001. An
     * IllegalArgumentException reports 1003 and stops the loop. An IllegalStateException in
     * configure or start returns false with no report, so the loop retries.
     */
    private synchronized boolean initDecoder(VideoAsset v) {
        mDstWidth = v.width;
        mDstHeight = v.height;

        if (mSurface == null || mDstWidth <= 0 || mDstHeight <= 0) {
            Log.d(TAG, "Video initDecoder -1 : " + mSurface + "/" + mDstWidth + "/" + mDstHeight);
            JNIInterface.onError(playerCallback.getHandle(), 1, 1001);
            return false;
        }

        Log.d(TAG, "Video initDecoder : " + mSurface + "/" + mDstWidth + "/" + mDstHeight);

        if (v.width <= 0 || v.height <= 0) {
            Log.d(TAG, "Video initDecoder -2");
            JNIInterface.onError(playerCallback.getHandle(), 1, 1001);
            return false;
        }

        MediaFormat mf = MediaFormat.createVideoFormat(MIME_TYPE, v.width, v.height);

        // Codec-specific data goes in as "csd-0", and a hex dump is logged at verbose level first.
        if ( v.extraData != null && v.extraData.length > 0) {
            StringBuilder buf = new StringBuilder();
            for (int i = 0; i < v.extraData.length; i++) {
                buf.append(String.format("%02x", v.extraData[i]));
                buf.append(" ");
            }
            Log.v(TAG, "Extra data: [" + buf.toString() + "]");
            mf.setByteBuffer("csd-0", ByteBuffer.wrap(v.extraData));
        }
        // Input buffers are sized to the pixel count; 1920x1080 allows 2073600 bytes per sample.
        mf.setInteger(MediaFormat.KEY_MAX_INPUT_SIZE, v.width * v.height);

        // The old decoder goes before a new one is made; finally clears the field even if stop
        // throws.
        if (mDecoder != null) {
            try {
                mDecoder.stop();
                mDecoder.release();
            } catch (IllegalStateException e) {
                Log.e(TAG, "Decoder Error " + e.toString());
            } finally {
                mDecoder = null;
            }
        }
        try {
            MediaCodec decoder = MediaCodec.createDecoderByType(MIME_TYPE);
            // An invalid surface releases the new codec and clears mRunning, so the loop exits
            // instead of retrying.
            if (mSurface.isValid()) {
                try {
                    decoder.configure(mf, mSurface, null, 0);
                    decoder.start();
                } catch (IllegalStateException e) {
                    e.printStackTrace();
                    decoder.release();
                    return false;
                } catch (IllegalArgumentException e) {
                    decoder.release();
                    throw e;
                }
            } else {
                Log.e(TAG, "TRSPlayer Surface is not valid");
                decoder.release();
                mRunning = false;
                mDecoder = null;
                return false;
            }
            mDecoder = decoder;
        } catch (IllegalArgumentException e) {
            mRunning = false;
            JNIInterface.onError(playerCallback.getHandle(), 1, 1003);
            Log.e(TAG, "Decoder Error " + e.toString());
            return false;
        } catch (IOException e) {
            mRunning = false;
            Log.e(TAG, "Decoder Error " + e.toString());
            JNIInterface.onError(playerCallback.getHandle(), 1, 1001);
            return false;
        }
        // Source size is recorded and reported to native code only after the decoder started.
        mSrcWidth = v.width;
        mSrcHeight = v.height;
        JNIInterface.setSourceVideoChanged(playerCallback.getHandle(), mSrcWidth, mSrcHeight);
        // getCodecInfo needs API 18.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            Log.d(TAG, "Video Player Decoder Init: " + mSrcWidth + "x" + mSrcHeight + ", " + mDecoder.getCodecInfo());
        }
        return true;
    }

    /**
     * The dequeued input index survives across passes until a sample fills it. Clearing init after
     * any codec error makes the next pass fetch the asset again and rebuild the decoder.
     */
    private void playerLoop() {
        android.os.Process.setThreadPriority(-19); // urgent audio priority
        MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
        VideoAsset video = new VideoAsset();
        MediaSample sample = new MediaSample();
        boolean underflow = false;
        boolean init = false;
        // Latest sample's delayUsec; it is added to queued timestamps and reported with each
        // rendered frame.
        long delay = 0;
        boolean first = false;
        int index = -1;
        // Cached input buffer array, used only below API 21.
        ByteBuffer[] inpbufs = null;
        while (mRunning) {
//            Wait until codec is ready
            if (!init) {
                android.os.Process.setThreadPriority(-19);
                // No asset from native code yet, so it yields and polls again.
                if (!JNIInterface.nativeGetVideoAsset(playerCallback.getHandle(), video)) {
                    Thread.yield();
                    continue;
                }

//                initDecoder can take time, submit new video track width and height
                if (!initDecoder(video)) {
                    Log.d(TAG, "video initDecoder failed");
                }
                // A failed init may leave no decoder; the loop keeps retrying unless initDecoder
                // also cleared mRunning.
                if (mDecoder == null) {
                    Thread.yield();
                    continue;
                }

                inpbufs = mDecoder.getInputBuffers();
                init = true;
                // After setup the thread drops from the urgent priority to display priority.
                android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_DISPLAY);
                index = -1;
            }

            // A buffer left unfilled by an underflow is kept and reused rather than dequeuing
            // another.
            if (index < 0) {
                try {
                    // Timeout 0 makes this non-blocking; a negative result means no buffer is free
                    // yet.
                    index = mDecoder.dequeueInputBuffer(0);
                } catch (IllegalStateException e) {
                    Log.e(TAG, "dequeueInputBuffer Error:" + e.toString());
                    init = false;
                }
            }

            if (!mRunning) break;

            if (index >= 0) {
                ((Buffer) sample.buf).clear();
                // False means no sample is ready; the held index stays for the next pass.
                if (JNIInterface.nativeGetVideoSample(playerCallback.getHandle(), sample)) {
                    try {
                        // Reads the sample's backing array directly. A failed copy is logged and
                        // the sample skipped; the buffer is kept for the next sample.
                        byte[] data = sample.buf.array();
                        int offset = sample.buf.arrayOffset();
                        ByteBuffer inp;
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                            inp = mDecoder.getInputBuffer(index);
                        } else {
                            inp = inpbufs[index];
                        }
                        ((Buffer) inp).clear();
                        inp.put(data, offset, sample.sampleSize);
                    } catch (Exception e){
                        Log.e(TAG, "Bytebuffer Error " + e.toString());
                        // The sample is dropped and this pass skips output draining; the index is
                        // kept for the next sample.
                        continue;
                    }

                    delay = sample.delayUsec;
                    if (!mRunning) break;
                    try {
                        // Presentation time is the sample timestamp plus the delay, e.g. 2000000 +
                        // 40000 = 2040000 us.
                        mDecoder.queueInputBuffer(
                                        index,
                                            0, sample.sampleSize,
                                            sample.timeStampUsec + delay, 0);
                    } catch (IllegalStateException e) {
                        Log.e(TAG, "queueInputBuffer Error" + e.toString());
                        init = false;
                    }
                    // Cleared so the next pass dequeues a fresh input buffer.
                    index = -1;
                    underflow = false;
                } else {
                    underflow = true;
                }
            }

            if (underflow && !mRunning) {
                android.util.Log.d("TAG", "video underflow");
                continue;
            }

            int ret = -1;
            try {
                // Non-blocking; negative codes mean buffers changed, format changed or nothing
                // ready.
                ret = mDecoder.dequeueOutputBuffer(info, 0);
            } catch (IllegalStateException e) {
                Log.e(TAG, "dequeueOutputBuffer Error" + e.toString());
                init = false;
                ret = -1;
            }

            if (!mRunning) break;

            switch (ret) {
                case MediaCodec.INFO_OUTPUT_BUFFERS_CHANGED: {
                    Log.d(TAG, "INFO_OUTPUT_BUFFERS_CHANGED");
                }
                break;

                case MediaCodec.INFO_OUTPUT_FORMAT_CHANGED: {
                    MediaFormat fmt = mDecoder.getOutputFormat();
                    Log.d(TAG, "New format " + mDecoder.getOutputFormat() + ", " + fmt.toString());
                    // The asset is read again, and native code is told only when the size really
                    // differs.
                    if (JNIInterface.nativeGetVideoAsset(playerCallback.getHandle(), video)) {

                        if (mSrcWidth != video.width || mSrcHeight != video.height) {
                            mSrcWidth = video.width;
                            mSrcHeight = video.height;
                            JNIInterface.setSourceVideoChanged(playerCallback.getHandle(), mSrcWidth, mSrcHeight);
                        }
                    }
                }
                break;

                case MediaCodec.INFO_TRY_AGAIN_LATER:
                break;

                default: {
                    // Microseconds to ms, then it waits in 1 ms sleeps until the clock catches up;
                    // an interrupt from stop ends the wait early.
                    long msec = info.presentationTimeUs / 1000;
                    long vmsec = getVideoMsec();
                    while (msec > vmsec && sleep(1, 0)) {
                        vmsec = getVideoMsec();
                    }

                    if (mRunning) {
                        // With the clock at 10000, a frame at 9600 renders, but one at 9400 fails
                        // 9400 >= 9500 and is released unrendered.
                        boolean rendering = msec >= (vmsec - 500);  // render frames up to 500 msec late
                        JNIInterface.nativeOnVideoRendered(playerCallback.getHandle(), info.presentationTimeUs, delay, rendering);
                        try {
                            mDecoder.releaseOutputBuffer(ret, rendering);
                            // Reported once per thread run, on the first frame actually drawn.
                            if (rendering && !first) {
                                JNIInterface.onVideoRenderStarted(playerCallback.getHandle());
                                first = true;
                            }
                        } catch (IllegalStateException e) {
                            Log.e(TAG, "releaseOutputBuffer Error" + e.toString());
                            init = false;
                        }
                    }
                }
            }

//            yield hints to the scheduler that the current thread is willing to give up the processor
            Thread.yield();
        }
        // Clearing mThread lets isPlaying return false and start run again.
        close();
        video.close();
        sample.close();
        mThread = null;
        Log.d(TAG, "Video Player thread finished");
    }

    /**
     * Because usec is converted to nanoseconds, it must stay below 1000 or Thread.sleep rejects
     * it. Returns false if interrupted, and Thread.interrupted also clears the flag.
     */
    private boolean sleep(long msec, int usec) {
        int nsec = usec * 1000;
        try {
            Thread.sleep(msec, nsec);
        } catch (InterruptedException e) {
            Log.d(TAG, "sleep() Error " + e.toString());
            return false;
        }

        if (Thread.interrupted()) {
            Log.d(TAG, "sleep, thread interrupted");
            return false;
        }
        return true;
    }

    /**
     * True from start until the loop's cleanup, not merely until stop is called.
     */
    synchronized boolean isPlaying() {
        return mThread != null;
    }

    public void setHandler(Handler handler) {
        this.handler = handler;
    }

    synchronized void setSurface(Surface surface) {
        mSurface = surface;
    }

    /**
     * A new surface only reaches a decoder at the next initDecoder; the running codec keeps the
     * one it was configured with.
     */
    synchronized void setSurface(Surface surface, int width, int height) {
        Log.d(TAG, "Set Surface " + width + "x" + height);
        setSurface(surface);
        mDstWidth = width;
        mDstHeight = height;
    }

    /**
     * Only one thread at a time; returns false while a previous loop is still finishing.
     */
    synchronized boolean start() {
        if (mThread != null) return false;

        mThread = new Thread(new Runnable() {
            @Override
            public void run() {
                playerLoop();
            }
        });
        mRunning = true;
        mThread.start();
        return true;
    }

    /**
     * Does not wait; the thread stops on its own, and isPlaying stays true until then.
     */
    synchronized void stop() {
        if (mThread == null) return;

        mThread.interrupt();
        mRunning = false;
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        Log.d(TAG, "surfaceChanged " + width + "x" + height);
        setSurface(holder.getSurface(),
                width,
                height
        );
    }

    @Override
    public void surfaceCreated(SurfaceHolder surfaceHolder) {
        Log.d(TAG, "surfaceCreated");
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        Log.d(TAG, "surfaceDestroyed");
    }

    /**
     * getHandle's value is passed as the first argument to every JNIInterface call here.
     */
    interface PlayerCallback {
        long getHandle();
    }
}
