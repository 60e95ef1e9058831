// Stand-in for the absent ExoPlayer-fork core: the renderer's ready callbacks.
package app.media.stream;

public final class ReadyCallbacks {
    private ReadyCallbacks() {
    }

    /** Told of an output's events: 0 a reconfigured output, 1 a composed frame that is the last piece. */
    public interface Listener {
        void onEvent(int streamId, int event);
    }
}
