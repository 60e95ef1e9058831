/*
 * Declares the native methods of the library loaded under the name trs, and keeps a static map
 * from native handle to TRSPlayer so that handle-based static methods can reach the matching
 * player. setPlayer registers a player under a handle and gives the player that handle;
 * removePlayer drops the mapping. Every other handle-taking method with a body looks the player up
 * and forwards its arguments to a TRSPlayer method. When no player is registered under the handle,
 * it does nothing, or returns 0 or false where a value is expected. Of the methods with bodies,
 * only setHighThreadPriority takes no handle.
 */
package kr.co.obsaren.trsplayer;

import java.util.HashMap;

class JNIInterface {
    /**
     * Keyed by native handle. HashMap.put replaces any earlier player under the same handle, and
     * an unknown handle looks up as null, which every forwarding method treats as no player.
     */
    private static HashMap<Long, TRSPlayer> playerMap;

    /**
     * Invoking any of these static methods first initializes the class, so the static block below
     * has loaded the library before the first native call is linked.
     */
    static native long nativeDeleteInstance(long handler);

    static native boolean nativeGetAudioAsset(long handler, AudioAsset audioAsset);

    static native boolean nativeGetAudioSample(long handler, MediaSample audioSample);

    static native long nativeGetCurrentMsec();

    static native int nativeGetCurrentPublishingPoint(long handler);

    static native long nativeGetCurrentUsec();

    static native int nativeGetMaxCountOfAudioAssets(long handler);

    static native int nativeGetNumberOfAudioAssets(long handler);

    static native void nativeGetStat(long handler, Stat stat, boolean clear);

    static native boolean nativeGetVideoAsset(long handler, VideoAsset videoAsset);

    static native boolean nativeGetVideoSample(long handler, MediaSample videoSample);

    static native long nativeNewInstance();

    static native void nativeOnAudioRendered(long handler, long renderTimestamp, long frameTimestamp, boolean unexpectedState);

    static native void nativeOnVideoRendered(long handler, long renderTimestamp, long frameTimestamp, boolean repeat);

    static native void nativeRelease(long handler);

    static native void nativeResetRelativeTime();

    static native void nativeSetNeedReconnect(long handler);

    static native void nativeSetPublishingPoint(long handler, int publishingPointId);

    static native void nativeSetSimulateLoss(long handler, double rate);

    static native boolean nativeStartPlay(long handler, String url, String sessionId, String redirectUrl, short numberOfAudioBuffer, int numberOfVideoBuffer, int resolution, int publishingPoint);

    static native void nativeStopPlay(long handler);

    static {
        // On Android the name trs maps to libtrs.so. The map is created in the same block, so it
        // exists before any other static method of the class can run.
        System.loadLibrary("trs");
        playerMap = new HashMap<>();
    }

    /**
     * The player is put in the map before it receives the handle, so by the time setHandle runs, a
     * lookup for that handle already finds this player.
     */
    static void setPlayer(TRSPlayer player, long handle) {
        playerMap.put(Long.valueOf(handle), player);
        player.setHandle(handle);
    }

    /**
     * After removal, every forwarding method ignores calls for this handle. Removing a handle that
     * is not registered changes nothing.
     */
    static void removePlayer(long handle) {
        playerMap.remove(Long.valueOf(handle));
    }

    /**
     * Returns 0 when no player is registered for the handle; otherwise it returns the player's own
     * value.
     */
    static long getTempoDelayUsec(long playerHandle) {
        TRSPlayer player = playerMap.get(Long.valueOf(playerHandle));
        if (player != null) {
            return player.getTempoDelayUsec();
        }
        return 0L;
    }

    static void changeDelay(long playerHandle, int delay) {
        TRSPlayer player = playerMap.get(Long.valueOf(playerHandle));
        if (player != null) {
            player.changeDelay(delay);
        }
    }

    /**
     * False when no player is registered; otherwise the player's own answer. isVideoPlaying
     * follows the same rule.
     */
    static boolean isAudioPlaying(long playerHandle) {
        TRSPlayer player = playerMap.get(Long.valueOf(playerHandle));
        boolean playing = player != null && player.isAudioPlaying();
        return playing;
    }

    static boolean isVideoPlaying(long playerHandle) {
        TRSPlayer player = playerMap.get(Long.valueOf(playerHandle));
        return player != null && player.isVideoPlaying();
    }

    static void onAdaptiveBitrateWillChange(long playerHandle, int bitrate) {
        TRSPlayer player = playerMap.get(Long.valueOf(playerHandle));
        if (player != null) {
            player.onAdaptiveBitrateWillChange(bitrate);
        }
    }

    static void onAudioRenderStarted(long playerHandle) {
        TRSPlayer player = playerMap.get(Long.valueOf(playerHandle));
        if (player != null) {
            player.onAudioRenderStarted();
        }
    }

    static void onAudioUnderflow(long playerHandle) {
        TRSPlayer player = playerMap.get(Long.valueOf(playerHandle));
        if (player != null) {
            player.onAudioUnderflow();
        }
    }

    /**
     * Forwards to onCheckVideoCodecByUrlBeforePlay, which has a different name from this method.
     */
    static void onCheckUrlBeforePlay(long playerHandle, String url) {
        TRSPlayer player = playerMap.get(Long.valueOf(playerHandle));
        if (player != null) {
            player.onCheckVideoCodecByUrlBeforePlay(url);
        }
    }

    /**
     * action and errorCode are passed through unchanged.
     */
    static void onError(long playerHandle, int action, int errorCode) {
        TRSPlayer player = playerMap.get(Long.valueOf(playerHandle));
        if (player != null) {
            player.onError(action, errorCode);
        }
    }

    static void onReadyRenderer(long playerHandle, int currentAdaptiveBitrate, int msAbStartTime) {
        TRSPlayer player = playerMap.get(Long.valueOf(playerHandle));
        if (player != null) {
            player.onReadyRenderer(currentAdaptiveBitrate, msAbStartTime);
        }
    }

    static void onStartBuffering(long playerHandle) {
        TRSPlayer player = playerMap.get(Long.valueOf(playerHandle));
        if (player != null) {
            player.onStartBuffering();
        }
    }

    static void onStopBuffering(long playerHandle) {
        TRSPlayer player = playerMap.get(Long.valueOf(playerHandle));
        if (player != null) {
            player.onStopBuffering();
        }
    }

    static void onTempoChanged(long playerHandle, double tempo) {
        TRSPlayer player = playerMap.get(Long.valueOf(playerHandle));
        if (player != null) {
            player.onTempoChanged(tempo);
        }
    }

    static void onVideoRenderStarted(long playerHandle) {
        TRSPlayer player = playerMap.get(Long.valueOf(playerHandle));
        if (player != null) {
            player.onVideoRenderStarted();
        }
    }

    static void playStartResult(long playerHandle, boolean result) {
        TRSPlayer player = playerMap.get(Long.valueOf(playerHandle));
        if (player != null) {
            player.playStartResult(result);
        }
    }

    static void playStopResult(long playerHandle) {
        TRSPlayer player = playerMap.get(Long.valueOf(playerHandle));
        if (player != null) {
            player.playStopResult();
        }
    }

    /**
     * Sets the calling thread's Linux nice value to -18. On Android, lower values mean higher
     * priority, so this ranks above THREAD_PRIORITY_AUDIO (-16) and just below
     * THREAD_PRIORITY_URGENT_AUDIO (-19). It affects whichever thread calls it, and no player is
     * involved.
     */
    static void setHighThreadPriority() {
        android.os.Process.setThreadPriority(-18);
    }

    static void setPlayerBuffer(long playerHandle, int bufferedPlayTime) {
        TRSPlayer player = playerMap.get(Long.valueOf(playerHandle));
        if (player != null) {
            player.onPlayerBufferChanged(bufferedPlayTime);
        }
    }

    static void setSessionId(long playerHandle, String sessionId) {
        TRSPlayer player = playerMap.get(Long.valueOf(playerHandle));
        if (player != null) {
            player.setSessionId(sessionId);
        }
    }

    /**
     * Hands the same array reference to the player; no copy is made here.
     */
    static void setPublishingPointList(long playerHandle, int[] publishingPoint) {
        TRSPlayer player = playerMap.get(Long.valueOf(playerHandle));
        if (player != null) {
            player.setPublishingPointIdList(publishingPoint);
        }
    }

    static void setSourceAudioChanged(long playerHandle, int sampleRate, int channelCount) {
        TRSPlayer player = playerMap.get(Long.valueOf(playerHandle));
        if (player != null) {
            player.onSourceAudioChanged(sampleRate, channelCount);
        }
    }

    static void setSourceVideoChanged(long playerHandle, int width, int height) {
        TRSPlayer player = playerMap.get(Long.valueOf(playerHandle));
        if (player != null) {
            player.onSourceVideoChanged(width, height);
        }
    }

    static void startAudioPlayer(long playerHandle) {
        TRSPlayer player = playerMap.get(Long.valueOf(playerHandle));
        if (player != null) {
            player.startAudioPlayer();
        }
    }

    static void startVideoPlayer(long playerHandle) {
        TRSPlayer player = playerMap.get(Long.valueOf(playerHandle));
        if (player != null) {
            player.startVideoPlayer();
        }
    }

    static void stopAudioPlayer(long playerHandle) {
        TRSPlayer player = playerMap.get(Long.valueOf(playerHandle));
        if (player != null) {
            player.stopAudioPlayer();
        }
    }

    /**
     * Same lookup-and-forward pattern as the methods above; a handle with no registered player
     * makes the call a no-op.
     */
    static void stopVideoPlayer(long playerHandle) {
        TRSPlayer player = playerMap.get(Long.valueOf(playerHandle));
        if (player != null) {
            player.stopVideoPlayer();
        }
    }
}
