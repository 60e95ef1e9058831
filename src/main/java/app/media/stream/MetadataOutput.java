/*
 * Declares callbacks for video rendering events and, in EventDispatcher, a forwarder that turns
 * each dispatch call into a Runnable posted on a Handler. The listener therefore runs on that
 * handler's thread, not on the caller's. Each dispatch method checks for a listener first and does
 * nothing without one. Posted Runnables run later, in the order they were posted. Primitive
 * arguments are captured at dispatch time, while object arguments such as counters or formats are
 * passed by reference and read when the Runnable runs.
 */
package app.media.stream;

import android.os.Handler;
import android.view.Surface;

import androidx.annotation.Nullable;

/**
 * Listener of video rendering events.
 */
public interface MetadataOutput {

    void onVideoEnabled();

    void onVideoSizeChanged(int width, int height, int unappliedRotationDegrees,
                            float pixelWidthHeightRatio);

    void onRenderedFirstFrame(@Nullable Surface surface);

    void onVideoDisabled();

    /**
     * Unlike onVideoFrameDropCount, this callback carries the elapsed time along with the count.
     */
    void onDroppedFrames(int count, long elapsedMs);

    void onVideoCountersEnabled(DecoderCounters counters);

    void onVideoInputFormatChanged(Track format);

    void onVideoDecoderInitialized(String decoderName, long elapsedRealtimeMs, long initializationDurationMs);

    void onVideoCountersDisabled(DecoderCounters counters);

    void onVideoFrameDropCount(int frameDropCount);


    /**
     * Helper class to dispatch video rendering events to {@link MetadataOutput}.
     */
    final class EventDispatcher {

        /**
         * Set to null whenever listener is null; the dispatch methods touch it only when a
         * listener exists.
         */
        @Nullable
        private final Handler handler;
        @Nullable
        private final MetadataOutput listener;

        public EventDispatcher(@Nullable Handler handler, @Nullable MetadataOutput listener) {
            // A handler is required only when there is a listener to deliver to. With no listener,
            // the handler is dropped and every dispatch call becomes a no-op.
            this.handler = listener != null ? Assertions.checkNotNull(handler) : null;
            this.listener = listener;
        }

        public void dispatchVideoEnabled() {
            if (listener != null) {
                handler.post(
                        new Runnable() {
                            @Override
                            public void run() {
                                listener.onVideoEnabled();
                            }
                        });
            }
        }

        /**
         * frameDropCount is effectively final, which lets the anonymous Runnable capture it.
         */
        public void dispatchVideoFrameDropCount(int frameDropCount){
            if (listener != null){
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onVideoFrameDropCount(frameDropCount);
                    }
                });
            }
        }

        public void dispatchVideoSizeChanged(
                final int width, final int height, final int unappliedRotationDegrees,
                final float pixelWidthHeightRatio) {
            if (this.listener != null) {
                handler.post(
                        new Runnable() {
                            @Override
                            public void run() {
                                listener.onVideoSizeChanged(width, height, unappliedRotationDegrees,
                                        pixelWidthHeightRatio);
                            }
                        });
            }
        }

        public void dispatchDroppedFrames(final int count, final long elapsedMs){
            if (this.listener != null) {
                handler.post(
                        new Runnable() {
                            @Override
                            public void run() {
                                listener.onDroppedFrames(count, elapsedMs);
                            }
                        });
            }
        }

        /**
         * Forwards the surface as given, null included, since onRenderedFirstFrame accepts a null
         * surface.
         */
        public void dispatchRenderedFirstFrame(final Surface surface) {
            if (listener != null) {
                handler.post(
                        new Runnable() {
                            @Override
                            public void run() {
                                listener.onRenderedFirstFrame(surface);
                            }
                        });
            }
        }

        /**
         * Only the reference is captured, so the listener sees the counters as they are when the
         * Runnable runs, not as they were at this call.
         */
        public void dispatchVideoCountersEnabled(final DecoderCounters counters) {
            if (listener != null) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onVideoCountersEnabled(counters);
                    }
                });
            }
        }

        public void dispatchVideoInputFormatChanged(final Track format) {
            if (listener != null) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onVideoInputFormatChanged(format);
                    }
                });
            }
        }

        /**
         * initializedTimestampMs reaches the listener as its elapsedRealtimeMs argument.
         */
        public void dispatchVideoDecoderInitialized(String decoderName, long initializedTimestampMs, long initializationDurationMs){
            if (listener != null){
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onVideoDecoderInitialized(decoderName, initializedTimestampMs ,
                                initializationDurationMs);
                    }
                });
            }

        }

       /**
        * Like the other dispatchers, this returns at once. The listener learns of the disable only
        * when the handler processes the posted Runnable.
        */
       public void dispatchVideoDisabled() {
            if (listener != null) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onVideoDisabled();
                    }
                });
            }
        }

        public void dispatchVideoCountersDisabled(final DecoderCounters counters) {
            if (listener != null) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Runs inside the Runnable, so ensureUpdated happens on the handler's
                        // thread just before the listener reads the counters, not on the
                        // dispatching thread.
                        counters.ensureUpdated();
                        listener.onVideoCountersDisabled(counters);
                    }
                });
            }
        }
    }
}
