// Stand-in for the player engine's playback controller, whose engine is absent: it hands playback on to android.media.MediaPlayer;
// it has no decryption, so a stream whose playlist names a key never plays: it ends in the engine's licence error.
package com.lantalia.media;

import android.content.Context;
import android.media.MediaFormat;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.SurfaceHolder;

import com.lantalia.media.filter.FilterListener;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * A MediaPlayer-like controller. The listeners get this controller instead of the MediaPlayer.
 * The chunk filter is kept for the engine; MediaPlayer loads the stream itself, and its infos
 * (buffering begun and ended) are passed on. It reads the playlist first: when it names a key,
 * the Widevine licence server among the options (if any) is asked for that key's licence, and
 * whatever it answers, playback ends in the engine's licence error (-100800), as this stand-in
 * can't decrypt.
 */
public class PlaybackController {
    public interface OnPreparedListener {
        void onPrepared(PlaybackController controller);
    }

    public interface OnErrorListener {
        boolean onError(PlaybackController controller, int what, int extra);
    }

    public interface OnBufferingUpdateListener {
        void onBufferingUpdate(PlaybackController controller, int percent);
    }

    public interface OnSeekCompleteListener {
        void onSeekComplete(PlaybackController controller);
    }

    public interface OnCompletionListener {
        void onCompletion(PlaybackController controller);
    }

    public interface OnVideoSizeChangedListener {
        void onVideoSizeChanged(PlaybackController controller, int width, int height);
    }

    public interface OnInfoListener {
        boolean onInfo(PlaybackController controller, int what, int extra);
    }

    public interface OnTimedTextListener {
        void onTimedText(PlaybackController controller, TimedText text);
    }

    /** One track of the prepared stream; the type codes are MediaPlayer.TrackInfo's (1 video, 2 audio). */
    public static class TrackInfo {
        private final int trackType;
        private final String mimeType;
        private final String language;

        TrackInfo(MediaPlayer.TrackInfo info) {
            trackType = info.getTrackType();
            MediaFormat format = info.getFormat();
            mimeType = format != null ? format.getString(MediaFormat.KEY_MIME) : null;
            language = info.getLanguage();
        }

        public int getTrackType() {
            return trackType;
        }

        public String getMimeType() {
            return mimeType;
        }

        public String getLanguage() {
            return language;
        }
    }

    /** The video output: keeps the tile layout provider and the surface count; tile composition is the renderer's job. */
    public static class VideoOutput {
        private TileController layoutProvider;
        private int surfaceCount = 1;

        public void setVideoLayoutProvider(TileController provider) {
            layoutProvider = provider;
        }

        public void setSurfaceCount(int count) {
            surfaceCount = count;
        }
    }

    protected final VideoOutput player = new VideoOutput();

    /** The engine's error code for a licence the licence server did not grant. */
    public static final int ERROR_DRM_LICENSE = -100800;

    private final MediaPlayer mediaPlayer = new MediaPlayer();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnPreparedListener preparedListener;
    private OnBufferingUpdateListener bufferingListener;
    private OnErrorListener errorListener;
    private OnInfoListener infoListener;
    private Uri source;
    private int resets;
    private FilterListener filterListener;
    private PlayerOptions options;
    private int startPositionMs;
    private int bufferedPercent;

    public PlaybackController() {
        mediaPlayer.setOnPreparedListener(mp -> {
            // The start position is applied before the listener hears of the preparation.
            if (startPositionMs > 0) mp.seekTo(startPositionMs);
            if (preparedListener != null) preparedListener.onPrepared(this);
        });
        mediaPlayer.setOnBufferingUpdateListener((mp, percent) -> {
            bufferedPercent = percent;
            if (bufferingListener != null) bufferingListener.onBufferingUpdate(this, percent);
        });
    }

    public void setDataSource(Context context, Uri uri, Map<String, String> headers) throws IOException {
        mediaPlayer.setDataSource(context, uri, headers);
        source = uri;
    }

    public void setFilterListener(FilterListener listener) {
        filterListener = listener;
    }

    public void prepareAsync(int startPositionMs) {
        prepareAsync(startPositionMs, null);
    }

    public void prepareAsync(int startPositionMs, PlayerOptions options) {
        this.options = options;
        String licenseUrl = options != null && options.getKeys().contains("DRM_WIDEVINE_SERVER_URL") ? options.getString("DRM_WIDEVINE_SERVER_URL") : null;
        String header = options != null && options.getKeys().contains("DRM_WIDEVINE_SERVER_HEADER") ? options.getString("DRM_WIDEVINE_SERVER_HEADER") : null;
        Uri stream = source;
        int reset = resets;
        new Thread(() -> {
            String key = key(stream);
            if (key != null && licenseUrl != null) askLicence(licenseUrl, header, key);
            handler.post(() -> {
                if (reset != resets) return; // reset meanwhile
                if (key != null) {
                    if (errorListener != null) errorListener.onError(this, MediaPlayer.MEDIA_ERROR_UNKNOWN, ERROR_DRM_LICENSE);
                    return;
                }
                this.startPositionMs = startPositionMs;
                bufferedPercent = 0;
                mediaPlayer.prepareAsync();
            });
        }).start();
    }

    /** The id of the key the stream's playlist names (its URI's data), or null for a stream without one or unread. */
    private static String key(Uri stream) {
        try {
            Matcher key = Pattern.compile("#EXT-X-KEY:METHOD=SAMPLE-AES.*URI=\"(?:[^\",]*,)?([^\"]*)\"")
                    .matcher(read(new URL(stream.toString()).openConnection()));
            return key.find() ? key.group(1) : null;
        } catch (Exception e) {
            return null;
        }
    }

    /** Sends the licence server the licence request for the key; no answer is of use without decryption. */
    private static void askLicence(String licenseUrl, String header, String key) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(licenseUrl).openConnection();
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            if (header != null && header.contains(":")) {
                connection.setRequestProperty(header.substring(0, header.indexOf(':')), header.substring(header.indexOf(':') + 1));
            }
            try (java.io.OutputStream out = connection.getOutputStream()) {
                out.write(key.getBytes(StandardCharsets.UTF_8));
            }
            connection.getResponseCode();
        } catch (Exception ignored) {
        }
    }

    private static String read(java.net.URLConnection connection) throws IOException {
        try (InputStream in = connection.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    public void start() {
        mediaPlayer.start();
    }

    public void pause() {
        mediaPlayer.pause();
    }

    public void seekTo(int msec) {
        mediaPlayer.seekTo(msec);
    }

    /** Stops playback and returns to the idle state, ready for a new data source. */
    public void reset() {
        resets++;
        mediaPlayer.reset();
        onReset();
    }

    public void release() {
        mediaPlayer.release();
        onRelease();
    }

    /** Called after {@link #reset()}. */
    protected void onReset() {
    }

    /** Called after {@link #release()}. */
    protected void onRelease() {
    }

    public int getDuration() {
        return mediaPlayer.getDuration();
    }

    public int getCurrentPosition() {
        return mediaPlayer.getCurrentPosition();
    }

    /** The position up to which the stream is buffered, from the last buffering percentage. */
    public int getBufferedPosition() {
        return (int) ((long) mediaPlayer.getDuration() * bufferedPercent / 100);
    }

    /** A live stream reports no duration and cannot seek. */
    public boolean isSeekable() {
        return mediaPlayer.getDuration() > 0;
    }

    public boolean isPlaying() {
        return mediaPlayer.isPlaying();
    }

    public int getVideoWidth() {
        return mediaPlayer.getVideoWidth();
    }

    public TrackInfo[] getTrackInfo() {
        MediaPlayer.TrackInfo[] infos = mediaPlayer.getTrackInfo();
        TrackInfo[] tracks = new TrackInfo[infos.length];
        for (int i = 0; i < infos.length; i++) {
            tracks[i] = new TrackInfo(infos[i]);
        }
        return tracks;
    }

    public void selectTrack(int index) {
        mediaPlayer.selectTrack(index);
    }

    public void deselectTrack(int index) {
        mediaPlayer.deselectTrack(index);
    }

    /** The speed in percent: 100 is normal speed. */
    public int getSpeed() {
        return Math.round(mediaPlayer.getPlaybackParams().getSpeed() * 100);
    }

    public void setSpeed(int percent) {
        mediaPlayer.setPlaybackParams(mediaPlayer.getPlaybackParams().setSpeed(percent / 100f));
    }

    public void setDisplay(SurfaceHolder holder) {
        mediaPlayer.setDisplay(holder);
    }

    public void setLooping(boolean looping) {
        mediaPlayer.setLooping(looping);
    }

    public void setScreenOnWhilePlaying(boolean screenOn) {
        mediaPlayer.setScreenOnWhilePlaying(screenOn);
    }

    public void setVolume(float volume) {
        setVolume(volume, volume);
    }

    public void setVolume(float left, float right) {
        mediaPlayer.setVolume(left, right);
    }

    public void setOnPreparedListener(OnPreparedListener listener) {
        preparedListener = listener;
    }

    public void setOnBufferingUpdateListener(OnBufferingUpdateListener listener) {
        bufferingListener = listener;
    }

    public void setOnErrorListener(OnErrorListener listener) {
        errorListener = listener;
        mediaPlayer.setOnErrorListener(listener == null ? null : (mp, what, extra) -> listener.onError(this, what, extra));
    }

    public void setOnSeekCompleteListener(OnSeekCompleteListener listener) {
        mediaPlayer.setOnSeekCompleteListener(listener == null ? null : mp -> listener.onSeekComplete(this));
    }

    public void setOnCompletionListener(OnCompletionListener listener) {
        mediaPlayer.setOnCompletionListener(listener == null ? null : mp -> listener.onCompletion(this));
    }

    public void setOnVideoSizeChangedListener(OnVideoSizeChangedListener listener) {
        mediaPlayer.setOnVideoSizeChangedListener(listener == null ? null : (mp, width, height) -> listener.onVideoSizeChanged(this, width, height));
    }

    public void setOnInfoListener(OnInfoListener listener) {
        infoListener = listener;
        mediaPlayer.setOnInfoListener(listener == null ? null : (mp, what, extra) -> listener.onInfo(this, what, extra));
    }

    public void setOnTimedTextListener(OnTimedTextListener listener) {
        mediaPlayer.setOnTimedTextListener(listener == null ? null
                : (mp, text) -> listener.onTimedText(this, text == null ? null : new TimedText(text.getText())));
    }
}
