package com.lantalia.media.ibis;

import android.annotation.TargetApi;
import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;
import android.view.Surface;
import android.view.SurfaceHolder;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lantalia.media.AuthSession;
import com.lantalia.media.MediaContext;
import com.lantalia.media.MediaSettings;
import com.lantalia.media.PlayerOptions;
import com.lantalia.media.TileController;
import com.lantalia.media.TileSettings;

import app.media.stream.Ac3Extractor;
import app.media.stream.AdaptationPlugin;
import app.media.stream.AdtsExtractor;
import app.media.stream.Allocator;
import app.media.stream.AmrExtractor;
import app.media.stream.ApicFrame;
import app.media.stream.AudioRendererListener;
import app.media.stream.BandwidthAwareTrackSelection;
import app.media.stream.BandwidthEstimator;
import app.media.stream.BandwidthTrackSelection;
import app.media.stream.BinaryFrame;
import app.media.stream.ChapterFrame;
import app.media.stream.ChapterTocFrame;
import app.media.stream.CommentFrame;
import app.media.stream.DashChunkSource;
import app.media.stream.DashManifest;
import app.media.stream.DashMediaSource;
import app.media.stream.DataRequest;
import app.media.stream.DataSource;
import app.media.stream.DecoderCounters;
import app.media.stream.DefaultDataSourceFactory;
import app.media.stream.DefaultExtractorsFactory;
import app.media.stream.DefaultHttpDataSourceFactory;
import app.media.stream.DefaultLoadControl;
import app.media.stream.DefaultRenderersFactory;
import app.media.stream.DrmEvents;
import app.media.stream.DrmSessionManager;
import app.media.stream.EventMessage;
import app.media.stream.ExtractorMediaSource;
import app.media.stream.ExtractorsFactory;
import app.media.stream.FlvExtractor;
import app.media.stream.FragmentedMp4Extractor;
import app.media.stream.FrameworkCrypto;
import app.media.stream.FrameworkMediaDrmBridge;
import app.media.stream.HeaderParser;
import app.media.stream.HlsExtractorFactory;
import app.media.stream.HlsManifest;
import app.media.stream.HlsMediaPlaylist;
import app.media.stream.HlsMediaSource;
import app.media.stream.HttpDataSource;
import app.media.stream.HttpMediaDrmCallback;
import app.media.stream.LoadControl;
import app.media.stream.LoadErrorMapper;
import app.media.stream.MatroskaExtractor;
import app.media.stream.MediaDrmBridge;
import app.media.stream.MediaDrmCallback;
import app.media.stream.MediaSource;
import app.media.stream.MediaSourceEventListener;
import app.media.stream.MediaSourceListener;
import app.media.stream.MessageException;
import app.media.stream.MetadataOutput;
import app.media.stream.Mp3Extractor;
import app.media.stream.NetkitConfig;
import app.media.stream.OggExtractor;
import app.media.stream.ParseResult;
import app.media.stream.PlaybackErrorMapper;
import app.media.stream.PlaybackParameters;
import app.media.stream.Player;
import app.media.stream.PlayerFactory;
import app.media.stream.InternalPlayer;
import app.media.stream.PlayerMessage;
import app.media.stream.PrivFrame;
import app.media.stream.PsExtractor;
import app.media.stream.Renderer;
import app.media.stream.RenderersFactory;
import app.media.stream.Segment;
import app.media.stream.SsChunkSource;
import app.media.stream.SsManifest;
import app.media.stream.SsMediaSource;
import app.media.stream.SubtitleDecoder;
import app.media.stream.SubtitleUtils;
import app.media.stream.TextInformationFrame;
import app.media.stream.TextOutput;
import app.media.stream.ThrowableErrorMapper;
import app.media.stream.TimeFormatter;
import app.media.stream.Timeline;
import app.media.stream.Track;
import app.media.stream.TrackGroupArray;
import app.media.stream.TrackSelection;
import app.media.stream.TrackSelectionArray;
import app.media.stream.TrackSelectionHelper;
import app.media.stream.TrackSelector;
import app.media.stream.TrackTypes;
import app.media.stream.TsExtractor;
import app.media.stream.UnsupportedDrmException;
import app.media.stream.UrlLinkFrame;
import app.media.stream.Util;
import app.media.stream.VideoRendererListener;
import app.media.stream.VideoScalingMode;
import app.media.stream.WavExtractor;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * State codes used by mCurState are the ones stateName prints: 1 IDLE, 2 INITIALIZED, 3 PREPARING,
 * 4 PREPARED, 5 STARTED, 6 PAUSED, 7 STOPPED, 8 COMPLETED, 9 END, and 10 for the error state set
 * by notifyError. Renderer track types follow describeTrackType: 1 audio, 2 video, 3 text.
 */
@TargetApi(16)
public class IbisPlayer {

    private static final String TAG = "IbisPlayer";

    /**
     * Class-wide flag read and set only inside the synchronized static registerCodecs, so the
     * error parsers and the subtitle decoder factory are registered once no matter how many
     * players are built.
     */
    private static boolean codecsRegistered;

    /**
     * When true, prepareInternal obtains an audio session id if none is held and passes it to the
     * track selector for tunneled playback; it starts out false.
     */
    private boolean tunneled;
    /**
     * Rebuilt on every prepareInternal call from the current track selection factory, and also
     * passed to the engine.
     */
    private TrackSelector player;
    private Map<String, String> requestHeaders;
    private AdaptationPlugin drmPlugin;
    private PlayerListener listener;
    /**
     * Quality-of-experience session; created in prepareInternal only when a DRM plugin,
     * fallbackUri and sourceUri are all present, so every use in this class checks it for null
     * first.
     */
    private QoEManager motorFrontend;
    /**
     * Handler that polls position and bandwidth into the QoE report; it exists only alongside
     * motorFrontend and is torn down in releaseResources.
     */
    private PositionReporter positionReporter;
    /**
     * Helper built in prepareInternal over the same selector and factory; the track query and
     * selection methods dereference it, so they need a prior prepare.
     */
    private TrackSelectionHelper trackSelector;
    private UriDataSourceFactory dataSourceFactory;
    private PlayerOptions configuration;
    /**
     * Created anew by every setMediaSource call; authCallback reads its token on success.
     */
    private AuthSession authenticator;
    private boolean looping;
    /**
     * Created by the first prepareInternal and rebuilt from the old instance by later ones; reset
     * stops it but keeps the object so the next prepare can reuse it.
     */
    private InternalPlayer internalPlayer;
    /**
     * Order of this array defines the renderer indices used by findRendererIndex, track selection
     * and the surface and volume messages.
     */
    private Renderer[] renderers;
    private RendererListener rendererListener;
    private int videoRendererCount;
    private int audioRendererCount;
    private Track videoFormat;
    private Track audioFormat;
    private SurfaceHolder surfaceHolder;
    private RenderListener videoSizeChangedListener;
    private AudioRendererListener audioListener;
    private VideoRendererListener videoListener;
    private DecoderCounters videoCounters;
    private DecoderCounters audioCounters;
    /**
     * sourceUri, fallbackUri and authRequest are cleared by reset; a non-null fallbackUri makes
     * setMediaSource authenticate, and all three with a plugin turn on the QoE session.
     */
    private Uri sourceUri;
    private Uri fallbackUri;
    private String authRequest;
    /**
     * Gate for checkPreparation: authRequired is raised by setMediaSource before authenticating,
     * and authDone once either auth callback has fired.
     */
    private boolean authRequired = false;
    private boolean authDone = false;
    /**
     * Both outcomes mark authentication as done and re-run checkPreparation, so a failed
     * authentication only drops the requirement and still lets the prepared event through; success
     * keeps the requirement and hands the token to the QoE session.
     */
    private AuthSession.AuthListener authCallback = new AuthSession.AuthListener() {
        @Override
        public void onAuthSuccess() {
            IbisLog.debug(TAG, "qoe authentication success");
            authDone = true;
            authRequired = true;
            String token = authenticator.getToken();
            if (motorFrontend != null) {
                // Token is applied before checkPreparation, because that call may ask the QoE
                // session to start.
                motorFrontend.setAuthToken(token);
            }
            checkPreparation();
        }

        @Override
        public void onAuthFailure(IOException e) {
            IbisLog.warn(TAG, "qoe authentication failed " + e);
            authDone = true;
            authRequired = false;
            checkPreparation();
        }

        // Token refresh results are ignored; only the first authentication affects preparation.
        @Override
        public void onRefreshSuccess() {
        }

        @Override
        public void onRefreshFailure(IOException e) {
        }
    };
    private String mimeType = null;
    /**
     * Lock object is the player itself, so holding it is the same as a synchronized block on this
     * instance; every state check and transition below takes it.
     */
    private final Object mStateLock = this;
    /**
     * Starts at 1 (IDLE), the only state setDataSource accepts.
     */
    private int mCurState = 1;
    private final String userAgent;
    private final LoadListener sourceCallbacks;
    private Context context;
    /**
     * Caller's handler; every postMessage and postMessageWithObject event is delivered to it.
     */
    private final Handler callbackHandler;
    /**
     * Built on the caller's looper, so engine, media source and DRM callbacks and the QoE poller
     * run on the same thread that handles callbackHandler messages.
     */
    private final Handler playbackHandler;
    private final StatsTicker statsTicker;
    private float volume;
    private float leftVolume;
    private float rightVolume;
    /**
     * 0 means no session; onAudioSessionId updates it, onAudioDisabled clears it, and tunneled
     * prepares generate one only while it is 0.
     */
    private int audioSessionId;
    private VideoScalingMode videoScalingMode;
    private int displayMode;
    /**
     * Cleared by reset and release.
     */
    private Map<String, String> pendingHeaders;
    /**
     * prepared is raised only by the first READY seen while preparing; checkPreparation needs it
     * before posting the prepared event.
     */
    private boolean prepared;
    private boolean preparing;
    /**
     * buffering is set by a normal seek so the next READY ends the rebuffer; seekPending is set by
     * a forced seek so the next READY is swallowed without a buffering-end event.
     */
    private boolean buffering;
    private boolean seekPending;
    /**
     * True when setDataSource saw a URL whose lowercase form starts with "http"; stall events, QoE
     * segments and the stats ticker are used only for such sources.
     */
    private boolean networkSource;
    /**
     * Cleared before close is tried, so a close that throws is never retried.
     */
    private boolean pluginOpened;
    private int videoWidth;
    private int videoHeight;
    private String dataUrl;
    private final CopyOnWriteArrayList<RenderListener> listeners;
    /**
     * Last engine playback state mirrored by updatePlayingState; onPlayerStateChanged reads it
     * before updating to tell whether the state changed.
     */
    private int playbackState;
    private boolean playing;
    private StreamLoader streamLoader;
    /**
     * Raised when playback reaches the engine's ended state; the next start() forces a seek to 0
     * before playing, and any seek clears it.
     */
    private boolean pendingRestart;
    @NonNull
    private PlayerConfig playerConfig;
    /**
     * Live bookkeeping set by onTimelineChanged: isLive from the manifest, startOffset captured
     * once from the first window, endTime refreshed from the window duration; getPosition and
     * seekInternal read them.
     */
    private boolean isLive;
    private boolean startTimeSet;
    private long startOffset;
    private long endTime;
    /**
     * Last value from onPresentationDelay; seekInternal subtracts it from the upper seek bound.
     */
    private long presentationDelay;
    /**
     * bandwidthMeter and bandwidthListener are the same object, viewed as an estimator and as the
     * transfer listener handed to data sources.
     */
    private final BandwidthEstimator bandwidthMeter;
    private final MediaSourceListener<Object> bandwidthListener;
    /**
     * Chunk index of the previous live media chunk, or -1 when there is none; -1 keeps the first
     * chunk after a prepare or a bitrate switch from being reported as out of sequence.
     */
    private long lastSequence;
    /**
     * Highest bitrate in the selected video group, computed at the first READY; while it is -1 or
     * 0, reportStatus and the READY handler use 4000000 instead.
     */
    private int maxBitrate;
    /**
     * lastVideoBitrate tracks bitrate switches among loading chunks, lastVideoFormatBitrate tracks
     * the decoder input format; -1 means nothing seen yet, so the first value is always posted.
     */
    private int lastVideoBitrate;
    private long lastVideoFormatBitrate;
    /**
     * surfaces always has surfaceCount slots; setSurfaceCount replaces the array and discards any
     * stored surfaces.
     */
    private int surfaceCount;
    private Surface[] surfaces;
    /**
     * Passed to the track selector as its tile controller at prepare time and used by
     * onVideoReconfigured to map view indices to layout indices.
     */
    private TileController videoLayoutProvider;

    /**
     * Throws if handler is null, since its looper is read here; playbackHandler and the
     * StatsTicker share that looper with callbackHandler.
     */
    public IbisPlayer(Handler handler) {
        String ua = MediaSettings.getInstance().getString("player.userAgent");
        // Falls back to "Media Player" when the setting is missing or empty.
        userAgent = TextUtils.isEmpty(ua) ? "Media Player" : ua;
        sourceCallbacks = new SourceCallbacks();
        // Runs on every construction but does its work only for the first player.
        registerCodecs();

        this.context = null;
        this.callbackHandler = handler;
        Looper looper = handler.getLooper();
        this.playbackHandler = new Handler(looper);
        this.statsTicker = new StatsTicker(looper, this);

        this.volume = 1.0f;
        this.leftVolume = 1.0f;
        this.rightVolume = 1.0f;
        this.audioSessionId = 0;
        this.videoScalingMode = VideoScalingMode.DEFAULT;
        this.displayMode = 1;
        this.pendingHeaders = new HashMap<>();

        this.prepared = false;
        this.preparing = false;
        this.buffering = false;
        this.seekPending = false;
        this.networkSource = false;
        this.pluginOpened = false;
        this.videoWidth = 0;
        this.videoHeight = 0;
        this.dataUrl = null;
        this.listeners = new CopyOnWriteArrayList<>();
        this.playbackState = 1;
        this.playing = false;
        this.mimeType = null;
        this.streamLoader = null;
        this.pendingRestart = false;

        this.playerConfig = new PlayerConfig();

        // A configured startup bandwidth of -1 or 0 passes through unchanged; a positive value v
        // becomes (v + 1000) / 0.8, so 2,000,000 turns into 2,001,000 / 0.8 = 2,501,250.
        long defaultBandwidthMeterEstimate = (playerConfig.startupBandwidth == -1) ? -1L : playerConfig.startupBandwidth;
        if (defaultBandwidthMeterEstimate > 0) {
            defaultBandwidthMeterEstimate = (long) ((defaultBandwidthMeterEstimate + 1000) / 0.8f);
        }

        this.isLive = false;
        this.startTimeSet = false;
        this.startOffset = 0;
        this.endTime = 0;
        this.presentationDelay = 0;

        // The meter is seeded with the derived estimate; the cast below gives data sources the
        // same meter as their transfer listener.
        this.bandwidthMeter = new BandwidthMeter(defaultBandwidthMeterEstimate);
        this.bandwidthListener = (MediaSourceListener<Object>) bandwidthMeter;
        this.lastSequence = -1;
        this.maxBitrate = -1;
        this.lastVideoBitrate = -1;
        this.lastVideoFormatBitrate = -1;

        // One surface slot by default; setSurfaceCount must run before setDisplay or prepare to
        // use more.
        surfaceCount = 1;
        surfaces = new Surface[1];
        this.videoLayoutProvider = null;
    }

    /**
     * Drops the event silently when no callback handler is set.
     */
    private void postMessage(int what, int arg1, int arg2) {
        if (callbackHandler != null) {
            Message msg = callbackHandler.obtainMessage(what, arg1, arg2);
            // Delivered asynchronously on the handler's looper, so the caller never waits for the
            // app to handle it.
            callbackHandler.sendMessage(msg);
        }
    }

    /**
     * Carries an object payload such as DRM info, cues or metadata bytes; unlike postMessage it
     * does not check for a null handler.
     */
    private void postMessageWithObject(int what, int arg1, int arg2, Object object) {
        callbackHandler.obtainMessage(what, arg1, arg2, object).sendToTarget();
    }

    /**
     * Shorthand for events with zero arguments: 1 prepared, 2 completed, 4 buffering end.
     */
    private void postState(int what) {
        postMessage(what, 0, 0);
    }

    /**
     * Moves to the error state under the lock first, so state-checked calls made meanwhile fail;
     * then maps the throwable to a category and code, records it in the QoE report, stops that
     * session, releases resources, and only then posts event 100 with category and code. The log
     * shows the code in decimal and hex, e.g. 4097 prints as 4097:1001.
     */
    private void notifyError(Throwable e) {
        synchronized (mStateLock) {
            mCurState = 10;
        }

        ExceptionParser2.ErrorInfo errorInfo = ExceptionParser2.parse(e);
        IbisLog.errorWithThrowable(TAG, "notifying error (" + errorInfo.category + ", " + errorInfo.code + ":" + Integer.toHexString(errorInfo.code) + ")", e);

        if (motorFrontend != null) {
            motorFrontend.getReport().recordError(errorInfo.code, e);
            motorFrontend.stopAndWait();
        }

        releaseResources();
        postMessage(100, errorInfo.category, errorInfo.code);
    }

    /**
     * Reads mCurState without locking itself; callers hold mStateLock around it.
     */
    private boolean isInState(int... states) {
        for (int state : states) {
            if (state == mCurState)
                return true;
        }
        return false;
    }

    /**
     * Stops position polling and drops its pending messages, stops and releases the QoE session,
     * and closes an open plugin; exceptions from close are only logged. The engine, renderers and
     * stream loader are not touched here.
     */
    private void releaseResources() {
        if (positionReporter != null) {
            positionReporter.removeCallbacksAndMessages(null);
            positionReporter = null;
        }

        if (motorFrontend != null) {
            motorFrontend.stopAndWait();
            motorFrontend.release();
            motorFrontend = null;
        }
        if (pluginOpened) {
            try {
                pluginOpened = false;
                drmPlugin.close();
            } catch (Exception e) {
                IbisLog.debug(TAG, "error while closing plugin: " + e);
            }
        }
    }

    /**
     * Does nothing when the plugin is already open or none is set; an open failure goes to
     * notifyError and leaves pluginOpened false, which prepareInternal then checks.
     */
    private void startDrmPlugin() throws IllegalStateException {
        if (pluginOpened) {
            return;
        }
        if (drmPlugin != null) {
            try {
                drmPlugin.open();
                pluginOpened = true;
            } catch (AdaptationPlugin.PluginFailure failure) {
                notifyError(failure);
            }
        }
    }

    /**
     * Before an engine exists the surface is only stored, and prepareInternal later re-applies
     * every slot. Otherwise it walks the renderers counting only video ones (track type 2) and
     * sends two messages, types 10003 and 1, to the video renderer whose position matches index;
     * if there are fewer video renderers than index + 1, only the store happens.
     */
    private void setSurfaceAt(int index, Surface surface) {
        if (internalPlayer == null) {
            surfaces[index] = surface;
            return;
        }
        List<PlayerMessage> messages = new ArrayList<>();

        int videoRendererIndex = 0;
        for (Renderer renderer : renderers) {
            if (renderer.getTrackType() == 2) {
                if (videoRendererIndex == index) {
                    messages.add(internalPlayer.createMessage(renderer)
                            .setType(10003)
                            .setPayload(Integer.valueOf(index))
                            .send());
                    messages.add(internalPlayer.createMessage(renderer)
                            .setType(1)
                            .setPayload(surfaces[index])
                            .send());
                    break;
                }
                videoRendererIndex++;
            }
        }
        // Blocks until every message is delivered to the playback thread, so the renderer has the
        // surface before the method returns; an interrupt stops the wait and restores the thread's
        // interrupt flag.
        try {
            for (PlayerMessage playerMessage : messages)
                playerMessage.blockUntilDelivered();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        surfaces[index] = surface;
    }

    /**
     * Copies the engine's play-when-ready flag and playback state into the cached fields.
     */
    private void updatePlayingState() {
        boolean isPlaying = internalPlayer.getPlayWhenReady();
        int state = getRendererStatus();
        if (playing != isPlaying || playbackState != state) {
            playing = isPlaying;
            playbackState = state;
        }
    }

    /**
     * Sends the same surface to every video renderer and records it in slot 0, which is the slot
     * onRenderedFirstFrame compares against.
     */
    private void setSurface(Surface surface) {
        if (internalPlayer == null) {
            surfaces[0] = surface;
            return;
        }
        List<PlayerMessage> messages = new ArrayList<>();
        for (Renderer renderer : renderers) {
            if (renderer.getTrackType() == 2) {
                messages.add(internalPlayer.createMessage(renderer)
                        .setType(1)
                        .setPayload(surface)
                        .send());
            }
        }
        try {
            for (PlayerMessage playerMessage : messages)
                playerMessage.blockUntilDelivered();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        surfaces[0] = surface;
    }

    /**
     * Enables every track of group 0 on the first text renderer, e.g. three tracks give indices
     * {0, 1, 2}; with no text renderer the index is -1, getTrackCount returns 0 and nothing is
     * selected.
     */
    private void selectTextTrack() {
        int textRendererIndex = findRendererIndex(3);
        if (getTrackCount(textRendererIndex) > 0) {
            final Track[] trackInfos = getTrackFormats(textRendererIndex, 0);
            if (trackInfos != null && trackInfos.length > 0) {
                final int[] trackIndices = new int[trackInfos.length];
                for (int i = 0; i < trackInfos.length; i++) {
                    trackIndices[i] = i;
                }
                setTrackSelection(textRendererIndex, 0, trackIndices, false, null);
            }
        }
    }

    private boolean isNotInState(int... states) {
        return !isInState(states);
    }

    /**
     * Called from both the first READY and each authentication callback; whichever of the two
     * arrives last passes the gate and posts the prepared event, so the event never goes out while
     * an authentication is still pending.
     */
    private void checkPreparation() {
        IbisLog.debug(TAG, "onCheckPreparation player=" + prepared + " auth=(use=" + authRequired + " done=" + authDone + ")");
        if (prepared && (!authRequired || authDone)) {
            // OnPrepared event
            postState(1);

            if (motorFrontend != null) {
                long pos = getCurrentPosition();
                // This sentinel is what getCurrentPosition returns when it has no value; the start
                // time is recorded only when a real value exists.
                if (pos != -9223372036854775807L) {
                    motorFrontend.getReport().setStartTime(pos);
                }

                motorFrontend.getReport().stopBuffering();
                // Buffering is closed and the session started only after the prepared event has
                // been posted.
                motorFrontend.requestStart();
            }
        }
    }

    /**
     * Runs once a second from StatsTicker and reports only while the engine state is 2 or 3: event
     * 3 with the buffered percentage, then the bandwidth estimate when one exists, then the amount
     * buffered ahead of the play position.
     */
    private void reportStatus() {
        int state = this.playbackState;
        if (state == 3 || state == 2) {
            postMessage(3, getBufferedPosition(), 0);
            if (bandwidthMeter.getBitrateEstimate() > 0L) {
                postMessage(200, 1000002, (int) bandwidthMeter.getBitrateEstimate());
            }
            long bufferedMs = internalPlayer.getBufferedPosition() - internalPlayer.getCurrentPosition();
            int bitrate = this.maxBitrate;
            if (bitrate <= 0) {
                bitrate = 4000000;
            }
            if (bufferedMs > 0L) {
                // With the vendor branch active, maxBitrate 4,000,000 and 2,500 ms ahead, the
                // value is 4,000,000 / 8 * 2,500 / 1,000 = 1,250,000; otherwise the posted value
                // is the 2,500 ms itself.
                if (NetkitConfig.TAG == Vendor.OKSUSU) {
                    // buffered amount in bytes at the highest known bitrate
                    postMessage(200, 1000001, (int) (bitrate / 8 * bufferedMs / 1000L));
                } else {
                    postMessage(200, 1000001, (int) bufferedMs);
                }
            } else {
                // Zero or negative amounts ahead are reported as 0.
                postMessage(200, 1000001, 0);
            }
        }
    }

    /**
     * Ends a seek-induced or stall rebuffer: clears the flag, posts event 4, and closes the QoE
     * segment opened when the stall began.
     */
    private void onRebufferEnd() {
        buffering = false;
        postState(4);

        if (networkSource) {
            QoEManager session = motorFrontend;
            if (session != null) {
                session.getReport().endSegment();
            }
        }
    }

    /**
     * Synchronized on the class so two players built at once cannot both register; parsers are
     * registered in the order shown and are shared by every later ExceptionParser2.parse call.
     */
    private static synchronized void registerCodecs() {
        if (codecsRegistered)
            return;

        codecsRegistered = true;

        ExceptionParser2.registerParser(ExceptionParser.getInstance());
        ExceptionParser2.registerParser(DrmErrorMapper.getInstance());
        ExceptionParser2.registerParser(PlaybackErrorMapper.getInstance());
        ExceptionParser2.registerParser(LoadErrorMapper.getInstance());
        ExceptionParser2.registerParser(ThrowableErrorMapper.getInstance());

        SubtitleUtils.registerDecoderFactory(new SubtitleDecoder.Factory());
    }

    /**
     * Upper bound applied last, then lower, so when max < min the result is min: clamp(0, 90000,
     * 60000) is 60000, clamp(0, -5, 60000) is 0, clamp(0, 500, -100) is 0.
     */
    private static long clamp(long min, long value, long max) {
        return Math.max(min, Math.min(value, max));
    }

    /**
     * Starting playback of a network source also starts the stats loop; pausing leaves it running.
     */
    private void setPlayingInternal(boolean playing) {
        if (networkSource && playing && !statsTicker.running) {
            statsTicker.start();
        }
        internalPlayer.setPlayWhenReady(playing);
    }

    private int getRendererStatus() {
        return internalPlayer.getPlaybackState();
    }

    /**
     * Any code outside 1 to 9, including 10 from notifyError, prints as ERROR.
     */
    private String stateName() {
        switch (mCurState) {
            case 1:
                return "IDLE";
            case 2:
                return "INITIALIZED";
            case 3:
                return "PREPARING";
            case 4:
                return "PREPARED";
            case 5:
                return "STARTED";
            case 6:
                return "PAUSED";
            case 7:
                return "STOPPED";
            case 8:
                return "COMPLETED";
            case 9:
                return "END";
            default:
                return "ERROR";
        }
    }

    /**
     * Picks one container parser by MIME type; unknown types, including the "application/common"
     * placeholder from prepareSource, get the default factory that is given the config. Callers
     * must pass a non-null type, because switching on a null string throws.
     */
    private static ExtractorsFactory createExtractor(String mimeType, PlayerConfig config) {
        switch (mimeType) {
            case "video/MP2P":
                return PsExtractor.FACTORY;
            case "video/MP2T":
                return new TsExtractor.Factory(config);
            case "audio/amr-wb":
            case "audio/3gpp":
                return AmrExtractor.FACTORY;
            case "application/mp4":
                return FragmentedMp4Extractor.FACTORY;
            case "application/ogg":
                return OggExtractor.FACTORY;
            case "audio/aac-adts":
                return AdtsExtractor.FACTORY;
            case "video/x-flv":
                return FlvExtractor.FACTORY;
            case "audio/ac3":
                return Ac3Extractor.FACTORY;
            case "audio/raw":
                return WavExtractor.FACTORY;
            case "application/vnd.oma.skb.drm.content":
                return TsExtractor.DRM_FACTORY;
            case "audio/mpeg":
                return Mp3Extractor.FACTORY;
            case "video/x-matroska":
                return MatroskaExtractor.FACTORY;
            default:
                return new DefaultExtractorsFactory(config);
        }
    }

    /**
     * With the flag false the factory gets no transfer listener, so its transfers do not reach the
     * bandwidth meter; each call in this file passes false, for the second factory given to the
     * SmoothStreaming and DASH sources.
     */
    private DataSource.Factory buildDataSourceFactory(String userAgent, boolean useBandwidthListener) {
        MediaSourceListener<Object> transferListener;
        if (useBandwidthListener) {
            transferListener = bandwidthListener;
        } else {
            transferListener = null;
        }
        return new DefaultDataSourceFactory(context, transferListener, buildHttpDataSource(userAgent, transferListener));
    }

    private HttpDataSource.Factory buildHttpDataSource(
            String userAgent, MediaSourceListener<? super DataSource> listener) {
        return new DefaultHttpDataSourceFactory(userAgent, listener, playerConfig);
    }

    /**
     * Returns null below API level 18, and the renderers are then built without a DRM session
     * manager. The license callback goes through the plugin when one is set, otherwise over HTTP
     * with the player's user agent; the manager reports to the PlayerListener in listener, so
     * prepareInternal creates that listener before calling here.
     */
    private DrmSessionManager<FrameworkCrypto> createDrmSessionManager(String userAgent) {
        if (Util.SDK_INT < 18) {
            return null;
        }

        final MediaDrmCallback drmCallback;
        if (drmPlugin != null) {
            drmCallback = new DrmCallback(drmPlugin, playerConfig);
        } else {
            IbisLog.warn(TAG, "uses IbisMediaDrmCallback");
            drmCallback = new HttpMediaDrmCallback(buildHttpDataSource(userAgent, null), playerConfig);
        }

        // Opens a new framework MediaDrm bridge for whatever scheme UUID the session manager asks
        // for; unsupported schemes surface as UnsupportedDrmException.
        DrmSessionManager.MediaDrmProvider<FrameworkCrypto> mediaDrmProvider = new DrmSessionManager.MediaDrmProvider<FrameworkCrypto>() {
            @Override
            public MediaDrmBridge<FrameworkCrypto> acquire(UUID uuid) throws UnsupportedDrmException {
                return FrameworkMediaDrmBridge.newInstance(uuid);
            }
        };
        return new DrmSessionManager<>(
                context, mediaDrmProvider, drmCallback, null, playbackHandler, listener, false, playerConfig);
    }

    /**
     * Null headers give an empty map; otherwise a new map holding the same key and value
     * references.
     */
    private static Map<String, String> copyHeaders(Map<String, String> headers) {
        Map<String, String> copy = new HashMap<>();
        if (headers != null) {
            for (Map.Entry<String, String> entry : headers.entrySet()) {
                copy.put(entry.getKey(), entry.getValue());
            }
        }
        return copy;
    }

    /**
     * Accepted in every state except END and returns to IDLE. Cancels and drops the loader, resets
     * the config, stops the engine while keeping the object for the next prepare, clears auth,
     * source, live and bitrate bookkeeping, stops the stats loop, removes pending messages from
     * both internal handlers and releases the QoE session and plugin. dataUrl is left as is.
     */
    public void reset() {
        synchronized (mStateLock) {
            if (!isNotInState(9))
                throw new IllegalStateException("Player state is invalid : " + stateName());

            mCurState = 1;
        }
        if (streamLoader != null)
            streamLoader.cancel();
        streamLoader = null;
        playerConfig.reset();

        playing = false;
        playbackState = 1;
        // Engine is stopped rather than released so prepareInternal can rebuild it with
        // PlayerFactory.recreate.
        if (internalPlayer != null)
            internalPlayer.stop(true);
        authRequired = false;
        authDone = false;
        sourceUri = null;
        fallbackUri = null;
        authRequest = null;
        prepared = false;
        mimeType = null;
        pendingRestart = false;

        statsTicker.stop();
        playbackHandler.removeCallbacksAndMessages(null);
        statsTicker.removeCallbacksAndMessages(null);
        releaseResources();

        pendingHeaders.clear();
        presentationDelay = 0;

        isLive = false;
        startTimeSet = false;
        startOffset = 0;
        endTime = 0;

        lastVideoBitrate = -1;
        lastVideoFormatBitrate = -1;

        videoLayoutProvider = null;
    }

    /**
     * Applies the selection through the helper with a false first flag, where selectTrack passes
     * true; a non-null index list also records a quality change at the current position in the QoE
     * report.
     */
    public void setTrackSelection(int rendererIndex, int groupIndex, int[] trackIndices, boolean forceReason, TileSettings tileRange) {
        trackSelector.setSelection(false, rendererIndex, groupIndex, trackIndices, forceReason, tileRange);

        if (motorFrontend != null && trackIndices != null) {
            motorFrontend.getReport().addQualityChange(getPosition());
        }
    }

    /**
     * Accepted from INITIALIZED or STOPPED and moves to PREPARING; the order matters: the
     * PlayerListener must exist before the DRM manager, the QoE session and the loader that report
     * to it, the plugin must be open before the QoE session and track selection use it, and the
     * engine must exist before surfaces are re-applied and the loader is started, since the
     * loader's onLoaded hands a source to that engine.
     */
    public void prepareInternal(long startPositionMs) {
        synchronized (mStateLock) {
            if (isNotInState(2, 7))
                throw new IllegalStateException("Player state is invalid : " + stateName());

            mCurState = 3;
        }

        // Clears bitrate and sequence bookkeeping so the first chunk and format after this prepare
        // are reported.
        lastSequence = -1;
        lastVideoBitrate = -1;
        maxBitrate = -1;

        preparing = true;
        listener = new PlayerListener();
        // A data URL from setDataSource is required.
        if (TextUtils.isEmpty(dataUrl)) {
            throw new IllegalStateException();
        }
        // A failure to open the plugin is reported as an error and ends the prepare here.
        startDrmPlugin();
        if (drmPlugin != null && !pluginOpened) {
            return;
        }
        // QoE reporting runs only when a plugin and both URIs are present; the report is seeded
        // with the data URL as content id, network info, a buffering start and every key and value
        // of the PlayerOptions set by setConfig, which must therefore have been called.
        if (drmPlugin != null && fallbackUri != null && sourceUri != null) {
            motorFrontend = new QoEManager(context, sourceUri, drmPlugin, playbackHandler, listener);
            PlaybackSession mediaInfo = motorFrontend.getReport();
            mediaInfo.setContentId(dataUrl);
            motorFrontend.updateNetworkInfo();
            mediaInfo.startBuffering();

            for (String key : configuration.getKeys()) {
                mediaInfo.putHeader(key, configuration.getValueAsString(key));
            }

            // Starts the 250 ms position poll immediately; it runs until releaseResources removes
            // its messages.
            positionReporter = new PositionReporter(playbackHandler.getLooper(), motorFrontend, this);
            positionReporter.sendEmptyMessage(123);
        }

        DrmSessionManager<FrameworkCrypto> drmSessionManager = createDrmSessionManager(userAgent);

        // Bandwidth-driven selection built from the config's buffer durations; the last argument
        // is the negation of adaptiveEnabled.
        TrackSelection.Factory factory = new BandwidthTrackSelection.BandwidthFactory(bandwidthMeter,
                playerConfig.backBufferDurationMs,
                playerConfig.targetBufferDurationMs,
                25000, 0.8F, !(playerConfig.adaptiveEnabled));

        // With a plugin, selection goes through the plugin-aware factory, which keeps the
        // bandwidth factory as its fallback.
        if (drmPlugin != null) {
            factory = new BandwidthAwareTrackSelection.Factory(bandwidthMeter, drmPlugin).setFallbackFactory(factory);
        }

        player = new TrackSelector(factory);

        // An id of -1 from generateAudioSessionId means none could be made; audioSessionId then
        // stays 0 and tunneling is not applied.
        if (tunneled) {
            if (audioSessionId == 0) {
                int generatedId = TrackTypes.generateAudioSessionId(context);
                if (generatedId != -1) {
                    audioSessionId = generatedId;
                } else {
                    IbisLog.warn(TAG, "failed to create an audio session id for tunneled playback");
                }
            }
            if (audioSessionId != 0) {
                player.setTunnelingAudioSessionId(audioSessionId);
            }
        }

        // Surface count and tile controller are copied into the config that renderers and the
        // engine receive below.
        playerConfig.renderMode = surfaceCount;
        playerConfig.rendererOptions = videoLayoutProvider;
        player.setTileController(playerConfig.rendererOptions);

        trackSelector = new TrackSelectionHelper(player, factory);

        // All media loading goes through this factory, bound to the data URL and the bandwidth
        // listener; prepareSource reads it when it builds the source.
        dataSourceFactory = new UriDataSourceFactory(context, userAgent, Uri.parse(dataUrl), bandwidthListener, playerConfig);

        rendererListener = new RendererListener();
        RenderersFactory rendererFactory = new DefaultRenderersFactory(context, 0, 3000L)
                .setConfig(playerConfig)
                .setAudioSessionId(audioSessionId);

        // One RendererListener serves as the audio, video, text and metadata output of every
        // renderer.
        renderers = rendererFactory.createRenderers(
                playbackHandler, rendererListener, rendererListener, rendererListener, rendererListener, drmSessionManager);

        // Counts renderers by track type, 2 video and 1 audio; other types are not counted.
        videoRendererCount = 0;
        audioRendererCount = 0;
        for (Renderer renderer : renderers) {
            switch (renderer.getTrackType()) {
                case 2:
                    videoRendererCount++;
                    break;
                case 1:
                    audioRendererCount++;
                    break;
                default:
                    break;
            }
        }

        // One loader per data source: it is reused across prepares until reset or release drops
        // it.
        if (streamLoader == null) {
            streamLoader = new StreamLoader(context, dataUrl, requestHeaders, sourceCallbacks, playbackHandler, listener, playerConfig);
        }

        // Minimum buffer is half the maximum, so maxBufferDurationMs 30000 gives 15000 and 30000;
        // the target byte size is fixed and the initial position comes from the config.
        DefaultLoadControl loadControl = new DefaultLoadControl.Builder()
                .setBufferDurationsMs(playerConfig.maxBufferDurationMs / 2, playerConfig.maxBufferDurationMs)
                .setPlaybackBufferDurationsMs(playerConfig.playbackBufferDurationMs, playerConfig.rebufferDurationMs)
                .setTargetBufferBytes(26214400)
                .setInitialPositionMs(playerConfig.startPositionMs)
                .build();

        // The first prepare creates the engine; later prepares stop the old one with a reset and
        // build the new engine from it with the new renderers, selector and load control.
        if (internalPlayer == null) {
            this.internalPlayer = PlayerFactory.create(renderers, player, loadControl, playerConfig, drmPlugin, motorFrontend);
        } else {
            internalPlayer.stop(true);
            this.internalPlayer = PlayerFactory.recreate(internalPlayer, renderers, player, loadControl, drmPlugin);
        }

        this.internalPlayer.addListener(listener);

        // Any work the loader still holds from an earlier prepare is cancelled before start is
        // called again below.
        streamLoader.cancel();

        videoFormat = null;
        audioFormat = null;

        // Re-sends every stored surface to the newly created renderers; each call blocks until
        // delivery.
        for (int i = 0; i < surfaces.length; i++)
            setSurfaceAt(i, surfaces[i]);

        updatePlayingState();
        // A negative start position keeps the one already in the config; otherwise it is converted
        // with TrackTypes.msToUs.
        if (startPositionMs >= 0)
            playerConfig.startPositionUs = TrackTypes.msToUs(startPositionMs);

        // From here on preparation continues asynchronously: the loader's onLoaded leads to
        // prepareSource and its onError to notifyError.
        streamLoader.start(this, dataSourceFactory, drmPlugin, playerConfig);
    }

    /**
     * A forced seek (start after completion, looping) skips the state check; an engine is always
     * required.
     */
    public void seekInternal(long position, boolean forceSeekNoWait) {
        synchronized (mStateLock) {
            if (!forceSeekNoWait && isNotInState(4, 5, 6, 8))
                throw new IllegalStateException("Player state is invalid : " + stateName());

            if (internalPlayer == null)
                throw new IllegalStateException("Player is invalid : " + stateName());
        }

        if (motorFrontend != null) {
            // The QoE report receives the position before the seek, not the target.
            motorFrontend.getReport().seek(getPosition());
        }

        pendingRestart = false;
        // A forced seek marks the next READY to be swallowed; a normal one marks it to end a
        // rebuffer and post event 4.
        if (forceSeekNoWait) {
            seekPending = true;
            buffering = false;
        } else {
            seekPending = false;

            // Vendor branch: when the target lies beyond the buffered position, the rebuffer is
            // ended at once and no seek is issued; getBufferedUs throws outside PREPARED, STARTED,
            // PAUSED and COMPLETED.
            if (NetkitConfig.TAG == Vendor.OKSUSU) {
                long bufferedPosition = getBufferedUs();
                if (bufferedPosition != -9223372036854775807L && bufferedPosition < position) {
                    onRebufferEnd();
                    return;
                }
            }
            buffering = true;
        }
        long newPosition;
        long now = getCurrentPosition();
        // getCurrentPosition yields the sentinel while live, so live seeks are bounded by endTime
        // − presentationDelay: with endTime 120000 and delay 20000, a seek to 150000 becomes
        // 100000, and negative targets become 0.
        if (now != -9223372036854775807L) {
            newPosition = clamp(0, position, now - presentationDelay);
        } else {
            newPosition = clamp(0, position, endTime - presentationDelay);
        }

        internalPlayer.seekTo(newPosition);
    }

    /**
     * Accepted only in IDLE and moves to INITIALIZED. Headers are copied and wrapped read-only, so
     * later changes to the caller's map are not seen; any URL whose lowercase form starts with
     * "http", https included, counts as a network source.
     */
    public void setDataSource(Context context, String url, Map<String, String> headers) {
        synchronized (mStateLock) {
            if (mCurState != 1)
                throw new IllegalStateException("Player state is invalid : " + stateName());

            mCurState = 2;
        }
        MediaContext.init(context);

        this.context = context;
        this.dataUrl = url;
        this.requestHeaders = Collections.unmodifiableMap(headers != null ? copyHeaders(headers) : new HashMap<String, String>());

        final String tempUrl = this.dataUrl.toLowerCase();
        if (tempUrl.startsWith("http") || tempUrl.startsWith("https")) {
            networkSource = true;
        }
    }

    /**
     * Repeated calls return early once END is reached. Cancels the loader, releases the engine,
     * forgets every surface and does the same handler and resource teardown as reset; the released
     * engine object stays in the field, so state checks are what stop later calls.
     */
    public void release() {
        synchronized (mStateLock) {
            if (mCurState == 9)
                return;

            mCurState = 9;
        }
        if (streamLoader != null)
            streamLoader.cancel();
        streamLoader = null;

        this.playing = false;
        this.playbackState = 4;

        if (internalPlayer != null)
            internalPlayer.release();

        for (int i = 0; i < surfaces.length; i++)
            surfaces[i] = null;

        this.mimeType = null;
        this.pendingRestart = false;
        statsTicker.stop();
        playbackHandler.removeCallbacksAndMessages(null);
        statsTicker.removeCallbacksAndMessages(null);
        releaseResources();
        pendingHeaders.clear();
        videoLayoutProvider = null;
    }

    /**
     * Called back by the loader; the media source is always built from dataUrl, and uri only
     * becomes the license URL in the QoE report. An empty MIME type becomes "application/common",
     * which falls to the extractor path.
     */
    public void prepareSource(Uri uri, String mimeType, DataRequest dataRequest) {
        final Uri parsed = Uri.parse(dataUrl);
        MediaSource mediaSource;

        if (TextUtils.isEmpty(mimeType)) {
            this.mimeType = "application/common";
        } else {
            this.mimeType = mimeType;
        }

        switch (this.mimeType) {
            case "application/x-mpegURL":
                HashMap<String, String> hlsHeader = null;
                // Key request headers are parsed from the config string; a parse failure is only
                // logged, and the map, already created, is still passed on.
                if (!TextUtils.isEmpty(playerConfig.fairPlayHeaders)) {
                    hlsHeader = new HashMap<>();
                    try {
                        HeaderParser.parse(hlsHeader, playerConfig.fairPlayHeaders);
                    } catch (IOException e) {
                        IbisLog.warn(TAG, "key request header is invalid");
                    }
                }

                // Adaptive sources get the request headers, the loader's data request, the plugin
                // with the QoE session, the config and a minimum of 30 load retries.
                mediaSource = new HlsMediaSource.Factory(dataSourceFactory)
                        .setExtractorFactory(new HlsExtractorFactory().setConfig(playerConfig))
                        .setRequestHeaders(requestHeaders)
                        .setDataRequest(dataRequest)
                        .setKeyRequestHeaders(hlsHeader)
                        .setPlugin(drmPlugin, motorFrontend)
                        .setConfig(playerConfig)
                        .setMinLoadableRetryCount(30)
                        .createMediaSource(parsed);
                break;
            case "application/vnd.ms-sstr+xml":
                // SmoothStreaming and DASH take a chunk source over the shared data source factory
                // plus a second factory without the bandwidth listener, and use the config's live
                // presentation delay.
                mediaSource = new SsMediaSource.Factory(
                        new SsChunkSource.Factory(dataSourceFactory),
                        buildDataSourceFactory(userAgent, false))
                        .setLivePresentationDelayMs(playerConfig.livePresentationDelayMs)
                        .setRequestHeaders(requestHeaders)
                        .setDataRequest(dataRequest)
                        .setPlugin(drmPlugin, motorFrontend)
                        .setConfig(playerConfig)
                        .setMinLoadableRetryCount(30)
                        .createMediaSource(parsed);
                break;
            case "application/dash+xml":
                mediaSource = new DashMediaSource.Factory(
                        new DashChunkSource.Factory(dataSourceFactory),
                        buildDataSourceFactory(userAgent, false))
                        .setLivePresentationDelayMs(playerConfig.livePresentationDelayMs)
                        .setRequestHeaders(requestHeaders)
                        .setDataRequest(dataRequest)
                        .setPlugin(drmPlugin, motorFrontend)
                        .setConfig(playerConfig)
                        .setMinLoadableRetryCount(30)
                        .createMediaSource(parsed);
                break;
            default:
                // Non-adaptive types use a single extractor chosen by createExtractor and get
                // neither request headers nor the plugin.
                ExtractorsFactory extractor = createExtractor(this.mimeType, playerConfig);
                mediaSource = new ExtractorMediaSource.Factory(dataSourceFactory)
                        .setExtractorsFactory(extractor)
                        .setConfig(playerConfig)
                        .setMinLoadableRetryCount(30)
                        .createMediaSource(parsed);
                break;
        }
        // Source events arrive on playbackHandler at the same PlayerListener that the engine
        // reports to.
        mediaSource.addEventListener(playbackHandler, listener);
        if (motorFrontend != null) {
            if (uri != null) {
                motorFrontend.getReport().setLicenseUrl(uri.toString());
            }

            // Report stream type follows the same MIME mapping as the switch above; everything
            // else is unknown.
            PlaybackSession.StreamType streamType;
            switch (this.mimeType) {
                case "application/x-mpegURL":
                    streamType = PlaybackSession.StreamType.HttpLiveStreaming;
                    break;
                case "application/vnd.ms-sstr+xml":
                    streamType = PlaybackSession.StreamType.SmoothStreaming;
                    break;
                case "application/dash+xml":
                    streamType = PlaybackSession.StreamType.MpegDash;
                    break;
                default:
                    streamType = PlaybackSession.StreamType.unknown;
                    break;
            }
            motorFrontend.getReport().setStreamType(streamType);
        }

        setMediaSource(mediaSource);
    }

    /**
     * Replaces the surface array, discarding stored surfaces, and nothing is sent to renderers;
     * setDisplay or a later prepare fills the new slots.
     */
    public void setSurfaceCount(int surfaceCount) {
        this.surfaceCount = surfaceCount;
        this.surfaces = new Surface[surfaceCount];
    }

    /**
     * Rejected in the error state and in END; a null holder detaches the surface from every video
     * renderer, and the holder's surface goes to all video renderers and slot 0.
     */
    public void setDisplay(SurfaceHolder sh) {
        synchronized (mStateLock) {
            if (!isNotInState(10, 9))
                throw new IllegalStateException("Player state is invalid : " + stateName());
        }

        this.surfaceHolder = sh;
        if (sh == null) {
            setSurface(null);
        } else {
            setSurface(sh.getSurface());
        }
    }

    public void setVideoSizeListener(RenderListener listener2) {
        this.videoSizeChangedListener = listener2;
    }

    /**
     * Returns the sentinel outside PREPARED through COMPLETED (STOPPED included), while live, or
     * without an engine; otherwise it returns the engine's content duration. seekInternal uses the
     * result as its upper bound and checkPreparation as the QoE start time.
     */
    public long getCurrentPosition() {
        synchronized (mStateLock) {
            if (isNotInState(4, 5, 6, 7, 8)) {
                IbisLog.warn(TAG, "Player state is invalid : " + stateName());
                return -9223372036854775807L;
            }
        }
        if (internalPlayer != null && !isLive()) {
            if (isLive) {
                return -9223372036854775807L;
            }
            return internalPlayer.getContentDuration();
        }
        return -9223372036854775807L;
    }

    /**
     * Must be called before prepareInternal for the new config to reach the objects built there;
     * the options are read as QoE headers.
     */
    public void setConfig(@NonNull PlayerConfig playerConfig1, @NonNull PlayerOptions playerOptions) {
        this.playerConfig = playerConfig1;
        this.configuration = playerOptions;
    }

    public void setVideoLayoutProvider(TileController provider) {
        this.videoLayoutProvider = provider;
    }

    /**
     * Valid in every state from IDLE to COMPLETED, 0 otherwise or without an engine. Live
     * positions are measured from the first window's start: an absolute position of 3,600,000 with
     * startOffset 3,540,000 gives 60,000.
     */
    public long getPosition() {
        synchronized (mStateLock) {
            if (isNotInState(1, 2, 4, 3, 5, 6, 7, 8)) {
                IbisLog.warn(TAG, "Player state is invalid : " + stateName());
                return 0;
            }
        }

        if (internalPlayer != null) {
            if (isLive) {
                return internalPlayer.getAbsolutePosition() - startOffset;
            }
            return internalPlayer.getCurrentPosition();
        }

        return 0;
    }

    public void setAudioListener(AudioRendererListener listener2) {
        this.audioListener = listener2;
    }

    /**
     * Prepares the engine, then builds a new AuthSession; authentication runs only when
     * fallbackUri is set, with 2000L as its last argument, and its result reaches authCallback and
     * then checkPreparation.
     */
    public void setMediaSource(MediaSource mediaSource) {
        internalPlayer.prepare(mediaSource);
        authenticator = new AuthSession(context);
        if (fallbackUri != null) {
            authRequired = true;
            authenticator.authenticate(fallbackUri, authRequest, authCallback, 2000L);
        }
    }

    public void setVideoListener(VideoRendererListener listener2) {
        this.videoListener = listener2;
    }

    /**
     * No state or null check; calling it before the first prepare throws.
     */
    public long getDuration() {
        return internalPlayer.getContentDuration();
    }

    public void setDrmPlugin(AdaptationPlugin plugin) {
        drmPlugin = plugin;
    }

    /**
     * Path by which loader errors from SourceCallbacks reach notifyError.
     */
    void onPluginError(Exception e) {
        notifyError(e);
    }

    /**
     * Returns the engine's buffered percentage; reportStatus posts it as arg1 of event 3.
     */
    public int getBufferedPosition() {
        return internalPlayer.getBufferedPercentage();
    }

    public int getVideoWidth() {
        return videoWidth;
    }

    /**
     * A negative renderer index, as findRendererIndex returns for a missing type, gives an empty
     * array instead of querying the helper.
     */
    public Track[] getTrackFormats(int rendererIndex, int groupIndex) {
        if (rendererIndex >= 0) {
            return trackSelector.getTrackFormats(rendererIndex, groupIndex);
        }
        return new Track[0];
    }

    public int getVideoHeight() {
        return videoHeight;
    }

    public boolean isLooping() {
        return looping;
    }

    public boolean isLive() {
        return isLive;
    }

    /**
     * Accepted in PREPARED, STARTED, PAUSED or COMPLETED, and a second call while STARTED is a
     * no-op. After playback ended, the pending restart forces a seek to 0 before play-when-ready
     * is set, so start() replays from the beginning.
     */
    public void start() {
        synchronized (mStateLock) {
            if (isNotInState(4, 5, 6, 8))
                throw new IllegalStateException("Player state is invalid : " + stateName());
            if (internalPlayer == null) {
                throw new IllegalStateException("Player is invalid : " + stateName());
            }

            if (mCurState == 5)
                return;
            mCurState = 5;
        }
        if (motorFrontend != null) {
            motorFrontend.getReport().resume(getPosition());
        }

        if (pendingRestart) {
            seekInternal(0, true);
            pendingRestart = false;
        }
        setPlayingInternal(true);
    }

    /**
     * Selects a single track through the helper with the first flag set to true and no index list.
     */
    public void selectTrack(int rendererIndex, int trackIndex) {
        trackSelector.setSelection(true, rendererIndex, trackIndex, null, false, null);
    }

    /**
     * Outside IDLE to COMPLETED the call is logged and ignored; the flag is read when playback
     * reaches its end.
     */
    public void setLooping(boolean looping) {
        synchronized (mStateLock) {
            if (isNotInState(1, 2, 4, 3, 5, 6, 7, 8)) {
                IbisLog.warn(TAG, "Player state is invalid : " + stateName());
                return;
            }
        }
        this.looping = looping;
    }

    /**
     * Reports speed as a percentage via TrackTypes.speedToPercent, and 100 when the engine has no
     * parameters.
     */
    public int getPlaybackSpeed() {
        Player engine;
        synchronized (mStateLock) {
            engine = internalPlayer;
            if (engine == null)
                throw new IllegalStateException("Player is invalid : " + stateName());
        }

        PlaybackParameters parameters = engine.getPlaybackParameters();
        if (parameters != null) {
            return TrackTypes.speedToPercent(parameters.speed);
        }
        return 100;
    }

    /**
     * Returns 0 for a negative renderer index, which keeps selectTextTrack harmless without a text
     * renderer.
     */
    public int getTrackCount(int rendererIndex) {
        if (rendererIndex >= 0) {
            return trackSelector.getTrackCount(rendererIndex);
        }
        return 0;
    }

    /**
     * Strict variant: throws outside PREPARED, STARTED, PAUSED and COMPLETED or without an engine;
     * the engine reference is taken under the lock and used after it.
     */
    public long getBufferedUs() {
        InternalPlayer engine;
        synchronized (mStateLock) {
            if (isNotInState(4, 5, 6, 8))
                throw new IllegalStateException("Player state is invalid : " + stateName());

            engine = internalPlayer;
            if (engine == null)
                throw new IllegalStateException("Player is invalid : " + stateName());
        }
        return engine.getContentBufferedPosition();
    }

    /**
     * Accepted in STARTED, PAUSED or COMPLETED and moves to PAUSED; a second pause is a no-op.
     * Only play-when-ready is cleared, so the stats loop keeps running.
     */
    public void pause() {
        synchronized (mStateLock) {
            if (isNotInState(5, 6, 8))
                throw new IllegalStateException("Player state is invalid : " + stateName());

            if (internalPlayer == null)
                throw new IllegalStateException("Player is invalid : " + stateName());

            if (mCurState == 6)
                return;
            mCurState = 6;
        }

        if (motorFrontend != null) {
            motorFrontend.getReport().pause(getPosition());
        }
        setPlayingInternal(false);
    }

    /**
     * Returns the first renderer of the type, or -1 when there is none or no prepare has built
     * renderers.
     */
    public int findRendererIndex(int trackType) {
        if (renderers != null) {
            for (int rendererIndex = 0; rendererIndex < renderers.length; rendererIndex++) {
                if (renderers[rendererIndex].getTrackType() == trackType) {
                    return rendererIndex;
                }
            }
        }
        return -1;
    }

    /**
     * Rejected in the error state and END, and only logged without an engine; the gain is sent as
     * message type 2 to each audio renderer without waiting for delivery, unlike surface messages.
     */
    public void setVolume(float gain) {
        synchronized (mStateLock) {
            if (isNotInState(1, 2, 4, 3, 5, 6, 7, 8))
                throw new IllegalStateException("Player state is invalid : " + stateName());

            if (internalPlayer == null) {
                IbisLog.warn(TAG, "Player is invalid : " + stateName());
                return;
            }
        }

        volume = gain;
        leftVolume = gain;
        rightVolume = gain;

        for (Renderer renderer : renderers) {
            if (renderer.getTrackType() == 1) {
                internalPlayer.createMessage(renderer)
                        .setType(2)
                        .setPayload(Float.valueOf(gain))
                        .send();
            }
        }
    }

    /**
     * Silently ignored outside PREPARED to COMPLETED; the percentage is converted with
     * TrackTypes.percentToSpeed and pitch stays at 1.0.
     */
    public void setPlaybackSpeed(int speed) {
        Player engine;
        synchronized (mStateLock) {
            if (isNotInState(4, 5, 6, 8))
                return;

            engine = internalPlayer;
            if (engine == null)
                throw new IllegalStateException("Player is invalid : " + stateName());
        }

        engine.setPlaybackParameters(new PlaybackParameters(TrackTypes.percentToSpeed(speed), 1.0f));
    }

    /**
     * Same gating as setVolume; volume takes the left gain, and both gains go to each audio
     * renderer as a pair in message type 10001.
     */
    public void setStereoVolume(float leftGain, float rightGain) {
        synchronized (mStateLock) {
            if (isNotInState(1, 2, 4, 3, 5, 6, 7, 8))
                throw new IllegalStateException("Player state is invalid : " + stateName());

            if (internalPlayer == null) {
                IbisLog.warn(TAG, "Player is invalid : " + stateName());
                return;
            }
        }

        volume = leftGain;
        leftVolume = leftGain;
        rightVolume = rightGain;

        Pair<Float, Float> stereo = new Pair<>(leftVolume, rightVolume);
        for (Renderer renderer : renderers) {
            if (renderer.getTrackType() == 1) {
                internalPlayer.createMessage(renderer)
                        .setType(10001)
                        .setPayload(stereo)
                        .send();
            }
        }
    }

    /**
     * Holds weak references so pending messages do not keep the player or session alive; once
     * either is collected, updates stop but the 250 ms loop keeps rescheduling until
     * releaseResources removes its messages.
     */
    private static class PositionReporter extends Handler {
        final WeakReference<QoEManager> sessionRef;
        final WeakReference<IbisPlayer> playerRef;

        PositionReporter(Looper looper, QoEManager session, IbisPlayer player) {
            super(looper);
            this.sessionRef = new WeakReference<>(session);
            this.playerRef = new WeakReference<>(player);
        }

        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 123) {
                QoEManager session = sessionRef.get();
                IbisPlayer mediaPlayer = playerRef.get();
                // Nothing is written until the meter has a positive estimate.
                if (session != null && mediaPlayer != null && mediaPlayer.bandwidthMeter.getBitrateEstimate() > 0) {
                    PlaybackSession report = session.getReport();
                    long position = mediaPlayer.getPosition();
                    // With duration 600000 and position 150000, setLastTime gets 450000 and
                    // setDuration gets 150000; a negative difference is skipped.
                    long remaining = mediaPlayer.getDuration() - position;
                    if (remaining >= 0) {
                        report.setLastTime(remaining);
                    }

                    report.setDuration(position);
                    report.setBufferedTime(mediaPlayer.bandwidthMeter.getBitrateEstimate());
                }
                // Rescheduled on every tick, whether or not anything was reported.
                sendMessageDelayed(obtainMessage(123), 250L);
            }
        }
    }

    /**
     * Calls reportStatus once a second while running; stop only clears the flag, so the next tick
     * sees it and does not reschedule, and reset and release also remove the pending tick.
     */
    public static class StatsTicker extends Handler {
        private boolean running = false;
        WeakReference<IbisPlayer> playerRef;

        public StatsTicker(Looper looper, IbisPlayer player) {
            super(looper);
            this.running = false;
            this.playerRef = new WeakReference<>(player);
        }

        /**
         * A no-op while running, which keeps repeated starts from play calls and the first READY
         * from stacking extra loops.
         */
        private void start() {
            if (!running) {
                running = true;
                sendEmptyMessage(1111);
            }
        }

        private void stop() {
            running = false;
        }

        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1111) {
                IbisPlayer player = playerRef.get();
                if (player != null && running) {
                    player.reportStatus();
                    sendEmptyMessageDelayed(1111, 1000);
                }
            }
        }
    }

    /**
     * Single receiver for engine, media source, DRM, QoE and bandwidth events; it runs on
     * playbackHandler's looper and reads and writes the outer player's fields directly.
     */
    class PlayerListener implements QoEManager.QoEListener, DrmEvents.Listener, MediaSourceEventListener,
            BandwidthEstimator.EventListener, LoadControl, Player.EventListener {

        /**
         * For bitrate 2048000 with 1280x720 video the text is "2000K(2048000) video/avc, avc1
         * lang=undef [1280x720, 30.0]"; a 2-channel 48000 Hz audio format adds " [stereo,
         * 48000Hz]", and -1 sizes or rates drop their bracket.
         */
        private String describeFormat(Track format) {
            if (format == null) {
                return "no-format";
            }

            return new StringBuilder()
                    .append("")
                    .append(format.bitrate / 1024)
                    .append("K(")
                    .append(format.bitrate)
                    .append(") ")
                    .append(format.sampleMimeType)
                    .append(", ")
                    .append(format.codecs)
                    .append(" lang=")
                    .append(format.language == null ? "undef" : format.language)
                    .append(format.width != -1 && format.height != -1 ? " [" + format.width + "x" + format.height + ", " + format.frameRate + "]" : "")
                    .append(format.channelCount != -1 && format.sampleRate != -1
                            ? " [" + (format.channelCount == 1 ? "mono" : format.channelCount == 2 ? "stereo" : format.channelCount + "ch") + ", " + format.sampleRate + "Hz]"
                            : "")
                    .toString();
        }

        /**
         * Values of 10000 and above print as custom_ plus the value, e.g. custom_10002; other
         * unknown values print as undef_, e.g. undef_7. The two helpers below follow the same
         * rule.
         */
        private String describeChunkType(int type) {
            switch (type) {
                case 0:
                    return "unknown";
                case 1:
                    return "media";
                case 2:
                    return "mediaInit";
                case 3:
                    return "drm";
                case 4:
                    return "manifest";
                default:
                    if (type >= 10000) {
                        return "custom_" + type;
                    }
                    return "undef_" + type;
            }
        }

        private String describeTrackType(int trackType) {
            switch (trackType) {
                case -1:
                    return "unknown";
                case 0:
                    return "default";
                case 1:
                    return "audio";
                case 2:
                    return "video";
                case 3:
                    return "text";
                case 4:
                    return "metadata";
                default:
                    if (trackType >= 10000) {
                        return "custom_" + trackType;
                    }
                    return "undef_" + trackType;
            }
        }

        private String describeReason(int reason) {
            switch (reason) {
                case 0:
                    return "unknown";
                case 1:
                    return "initial";
                case 2:
                    return "manual";
                case 3:
                    return "adaptive";
                case 4:
                    return "trickPlay";
                default:
                    if (reason >= 10000) {
                        return "custom_" + reason;
                    }
                    return "undef_" + reason;
            }
        }

        /**
         * Acts only on actual state changes. State 2 after preparation is a stall; the first 3
         * while preparing finishes preparation, and later 3s end a seek, swallow a forced seek or
         * end a stall; state 4 either loops or completes.
         */
        @Override
        public void onPlayerStateChanged(boolean ready, int playbackState1) {
            // Previous state must be read before updatePlayingState overwrites the cached value.
            int previousState = playbackState;
            boolean stateChanged = previousState != playbackState1;

            updatePlayingState();
            if (stateChanged && callbackHandler != null) {
                if (playbackState1 == 2) {
                    // Buffering during preparation or caused by a seek is not a stall, so only a
                    // settled network source posts 701 and opens a QoE segment.
                    if (prepared && !buffering && !seekPending && networkSource) {
                        postMessage(200, 701, 0);
                        if (motorFrontend != null) {
                            motorFrontend.getReport().startSegment();
                        }
                    }
                } else if (playbackState1 == 3) {
                    if (!prepared && preparing) {
                        if (buffering)
                            buffering = false;

                        if (seekPending)
                            seekPending = false;

                        // PREPARED is set under the lock so state checks on other threads see it
                        // together with the prepared flag.
                        synchronized (mStateLock) {
                            prepared = true;
                            preparing = false;
                            int savedState = mCurState;
                            mCurState = 4;
                        }

                        // maxBitrate becomes the largest bitrate in the selected video group, e.g.
                        // 800000, 2500000 and 5000000 give 5000000; any exception is printed and
                        // preparation continues.
                        try {
                            int videoIndex = findRendererIndex(2);
                            int groupIndex = trackSelector.getSelectedGroupIndex(videoIndex);
                            if (groupIndex >= 0) {
                                Track[] trackInfos = getTrackFormats(videoIndex, groupIndex);
                                for (Track trackInfo : trackInfos) {
                                    if (maxBitrate < trackInfo.bitrate) {
                                        maxBitrate = trackInfo.bitrate;
                                    }
                                }
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }

                        selectTextTrack();
                        if (bandwidthMeter.getBitrateEstimate() > 0) {
                            postMessage(200, 1000002, (int) bandwidthMeter.getBitrateEstimate());
                        }
                        if (NetkitConfig.TAG == Vendor.OKSUSU) {
                            // With maxBitrate 4,000,000 the posted value is 4,000,000 / 8 * 40 =
                            // 20,000,000.
                            int bitrate = (maxBitrate <= 0) ? 4000000 : maxBitrate;
                            // bytes for 40 ms at the highest known bitrate
                            postMessage(200, 704, bitrate / 8 * 40);
                        }
                        // Prepared event goes out here unless an authentication is still pending.
                        checkPreparation();
                        if (networkSource) {
                            statsTicker.start();
                        }
                    } else if (buffering) {
                        onRebufferEnd();
                    } else if (seekPending) {
                        seekPending = false;
                    } else if (networkSource) {
                        postMessage(200, 702, 0);
                        if (motorFrontend != null) {
                            motorFrontend.getReport().endSegment();
                        }
                    }
                } else if (playbackState1 == 4) {
                    // pendingRestart is set before branching; the looping path clears it again
                    // after its forced seek, whose following READY is swallowed.
                    pendingRestart = true;
                    if (looping) {
                        seekInternal(0, true);
                        pendingRestart = false;
                        internalPlayer.setPlayWhenReady(true);
                    } else {
                        if (buffering) {
                            onRebufferEnd();
                        }

                        // On completion the stats loop stops, play-when-ready and speed are reset,
                        // the state becomes COMPLETED, the QoE report is finished and event 2
                        // posted.
                        statsTicker.stop();

                        internalPlayer.setPlayWhenReady(false);
                        internalPlayer.setPlaybackParameters(PlaybackParameters.DEFAULT);

                        synchronized (mStateLock) {
                            mCurState = 8;
                        }

                        if (motorFrontend != null) {
                            motorFrontend.getReport().finish();
                            motorFrontend.stopAndWait();
                        }

                        postState(2);
                    }
                }
            }
        }

        @Override
        public void onDrmKeysLoaded(UUID uuid) {
            if (motorFrontend != null) {
                motorFrontend.getReport().startRateTracking();
            }
        }

        /**
         * A load error only counts on the QoE report and is logged; it does not end playback here.
         */
        @Override
        public void onLoadError(int windowIndex, @Nullable MediaSource.MediaPeriodId period, MediaSourceEventListener.LoadEventInfo loadEventInfo,
                MediaSourceEventListener.MediaLoadData mediaLoadData, IOException e, boolean wasCanceled) {
            if (motorFrontend != null) {
                motorFrontend.getReport().countSeek();
            }

            ExceptionParser2.ErrorInfo info = ExceptionParser2.parse(e);
            IbisLog.debug(TAG, String.format(Locale.US, "chunk load err (%d, %d): %s/%s/%s @[%s~%s] %.3f format:%s", info.category, info.code,
                    describeChunkType(mediaLoadData.dataType), describeTrackType(mediaLoadData.trackType), describeReason(mediaLoadData.trackSelectionReason),
                    TimeFormatter.format(mediaLoadData.mediaStartTimeMs), TimeFormatter.format(mediaLoadData.mediaEndTimeMs),
                    loadEventInfo.elapsedRealtimeMs / 1000.0, describeFormat(mediaLoadData.trackFormat)));
        }

        /**
         * Logs every window, then decides liveness from the manifest type: dynamic DASH, live
         * SmoothStreaming, or an HLS playlist without an end tag. A null manifest keeps the
         * previous value.
         */
        @Override
        public void onTimelineChanged(Timeline timeline, Object manifest, int reason) {
            IbisLog.info(TAG, String.format(Locale.US, "=== timeline changed:%d", reason));
            for (int i = 0; i < timeline.getWindowCount(); i++) {
                Timeline.Window ct = new Timeline.Window();
                timeline.getWindow(i, ct);

                IbisLog.info(TAG, String.format(Locale.US, "=== window [%d/%d] : defaultPos=%.3f, posInFP=%.3f dur=%.3f", i, timeline.getWindowCount(),
                        ct.getDefaultPositionMs() / 1000.0f, ct.getPositionInFirstPeriodMs() / 1000.0f, ct.getDurationMs() / 1000.0f));
            }

            if (manifest != null) {
                boolean live = false;
                if (manifest instanceof DashManifest) {
                    live = ((DashManifest) manifest).dynamic;
                } else if (manifest instanceof SsManifest) {
                    live = ((SsManifest) manifest).isLive;
                } else if (manifest instanceof HlsMediaPlaylist) {
                    live = !((HlsMediaPlaylist) manifest).hasEndTag;
                } else if (manifest instanceof HlsManifest) {
                    HlsMediaPlaylist inner = ((HlsManifest) manifest).mediaPlaylist;
                    if (inner != null) {
                        live = !inner.hasEndTag;
                    }
                }

                IbisPlayer.this.isLive = live;
            }

            // For live content, startOffset is taken from the first window once per prepare cycle
            // (reset clears startTimeSet), while endTime follows each update.
            if (!timeline.isEmpty() && isLive) { // live
                Timeline.Window ct = new Timeline.Window();
                timeline.getWindow(0, ct);

                if (!startTimeSet) {
                    // get start time
                    startTimeSet = true;
                    startOffset = ct.getPositionInFirstPeriodMs();
                }
                // current time
                endTime = ct.getDurationMs();
            }
        }

        @Override
        public void onUpstreamDiscarded(int windowIndex, @Nullable MediaSource.MediaPeriodId period, MediaSourceEventListener.MediaLoadData mediaLoadData) {
            IbisLog.debug(TAG, "upstream discarded: " + describeTrackType(mediaLoadData.trackType) + ", "
                    + TimeFormatter.format(mediaLoadData.mediaStartTimeMs) + "~" + TimeFormatter.format(mediaLoadData.mediaEndTimeMs));
        }

        @Override
        public void onDrmSessionAcquired(UUID uuid, DrmEvents.DrmInfo drmInfo) {
            // Event 202 with zero arguments marks a successful acquisition and carries the DRM
            // info object.
            postMessageWithObject(202, 0, 0, drmInfo);
            if (motorFrontend != null)
                motorFrontend.getReport().setDrm(uuid, drmInfo.drmType, drmInfo.drmVersion);
        }

        @Override
        public void onPlayerError(MessageException e) {
            notifyError(e);
        }

        /**
         * A DRM session error only posts event 202 with its category and code; it does not move
         * the player to the error state.
         */
        @Override
        public void onDrmSessionError(Exception ex, DrmEvents.DrmInfo drmInfo) {
            ExceptionParser2.ErrorInfo info = ExceptionParser2.parse(ex);
            postMessageWithObject(202, info.category, info.code, drmInfo);
        }

        @Override
        public void onMediaPeriodReleased(int windowIndex, MediaSource.MediaPeriodId period) {
            IbisLog.debug(TAG, String.format(Locale.US, "period released: window=%d period(index=%d sequence=%d)",
                    windowIndex, period.periodIndex, period.windowSequenceNumber));
        }

        @Override
        public void onMediaPeriodCreated(int windowIndex, MediaSource.MediaPeriodId period) {
            IbisLog.debug(TAG, String.format(Locale.US, "period created: window=%d period(index=%d sequence=%d)",
                    windowIndex, period.periodIndex, period.windowSequenceNumber));
        }

        /**
         * Video or default media chunks with a known bitrate add a QoE event; with bitrates
         * 1200000 then 2400000, event 1000010 is posted for both because the tracker starts at -1.
         */
        @Override
        public void onLoadStarted(int windowIndex, @Nullable MediaSource.MediaPeriodId period, MediaSourceEventListener.LoadEventInfo loadEventInfo,
                MediaSourceEventListener.MediaLoadData mediaLoadData) {
            int trackType = mediaLoadData.trackType;
            Track trackFormat = mediaLoadData.trackFormat;
            if (motorFrontend != null && (trackType == 0 || trackType == 2) && mediaLoadData.dataType == 1
                    && trackFormat != null && trackFormat.bitrate != -1) {
                motorFrontend.getReport().addEvent(mediaLoadData.mediaStartTimeMs, trackFormat.bitrate);
            }
            IbisLog.debug(TAG, String.format(Locale.US, "chunk load start: %s/%s/%s @[%s~%s] %.3f format:%s",
                    describeChunkType(mediaLoadData.dataType), describeTrackType(mediaLoadData.trackType), describeReason(mediaLoadData.trackSelectionReason),
                    TimeFormatter.format(mediaLoadData.mediaStartTimeMs), TimeFormatter.format(mediaLoadData.mediaEndTimeMs),
                    loadEventInfo.elapsedRealtimeMs / 1000.0, describeFormat(mediaLoadData.trackFormat)));

            if (mediaLoadData.dataType == 1 && (mediaLoadData.trackType == 0 || mediaLoadData.trackType == 2)) {
                Track loadedFormat = mediaLoadData.trackFormat;
                if (loadedFormat != null && loadedFormat.bitrate != -1) {
                    // Looks at media chunks of video or default tracks only. A bitrate change posts once and
                    // clears lastSequence, so the switch is not reported as a sequence gap below.
                    if (lastVideoBitrate != mediaLoadData.trackFormat.bitrate) {
                        postMessage(200, 1000010, mediaLoadData.trackFormat.bitrate);
                        lastSequence = -1;
                    }
                    lastVideoBitrate = mediaLoadData.trackFormat.bitrate;
                }
            }
        }

        @Override
        public void onLoadCanceled(int windowIndex, @Nullable MediaSource.MediaPeriodId period, MediaSourceEventListener.LoadEventInfo loadEventInfo,
                MediaSourceEventListener.MediaLoadData mediaLoadData) {
            IbisLog.debug(TAG, String.format(Locale.US, "chunk load canceled: %s/%s/%s @[%s~%s] %.3f format:%s",
                    describeChunkType(mediaLoadData.dataType), describeTrackType(mediaLoadData.trackType), describeReason(mediaLoadData.trackSelectionReason),
                    TimeFormatter.format(mediaLoadData.mediaStartTimeMs), TimeFormatter.format(mediaLoadData.mediaEndTimeMs),
                    loadEventInfo.elapsedRealtimeMs / 1000.0, describeFormat(mediaLoadData.trackFormat)));
        }

        @Override
        public void onPresentationDelay(int windowIndex, @Nullable MediaSource.MediaPeriodId mediaPeriodId, long presentationDelay1) {
            IbisLog.debug(TAG, "presentation delay " + presentationDelay1);
            presentationDelay = presentationDelay1;
        }

        /**
         * The logged rate is bits per millisecond, i.e. kbit/s, with +1 keeping a zero duration
         * from dividing by zero: 500,000 bytes in 999 ms gives 4,000,000 / 1,000 = 4000.
         */
        @Override
        public void onLoadCompleted(int windowIndex, @Nullable MediaSource.MediaPeriodId period, MediaSourceEventListener.LoadEventInfo loadEventInfo,
                MediaSourceEventListener.MediaLoadData mediaLoadData) {
            IbisLog.debug(TAG, String.format(Locale.US, "chunk load end: %s/%s/%s @[%s~%s] %.3f %db/%dms(%dKbps) format:%s",
                    describeChunkType(mediaLoadData.dataType), describeTrackType(mediaLoadData.trackType), describeReason(mediaLoadData.trackSelectionReason),
                    TimeFormatter.format(mediaLoadData.mediaStartTimeMs), TimeFormatter.format(mediaLoadData.mediaEndTimeMs),
                    loadEventInfo.elapsedRealtimeMs / 1000.0, loadEventInfo.bytesLoaded, loadEventInfo.loadDurationMs,
                    loadEventInfo.bytesLoaded * 8 / (loadEventInfo.loadDurationMs + 1), describeFormat(mediaLoadData.trackFormat)));

            // Vendor branch for live media chunks: after chunk 10, chunk 9 posts 1000051, chunk 12
            // posts 1000052 and chunk 11 posts nothing, each with the load time converted by
            // msToUs.
            if (NetkitConfig.TAG == Vendor.OKSUSU && mediaLoadData.dataType == 1 && isLive()) {
                // report segments that arrive earlier than the previous one or skip ahead
                if ((lastSequence >= 0) && (mediaLoadData.chunkIndex < lastSequence)) {
                    postMessage(200, 1000051, (int) TrackTypes.msToUs(loadEventInfo.loadDurationMs));
                } else if ((lastSequence >= 0) && (mediaLoadData.chunkIndex > (lastSequence + 1))) {
                    postMessage(200, 1000052, (int) TrackTypes.msToUs(loadEventInfo.loadDurationMs));
                }
                lastSequence = mediaLoadData.chunkIndex;
            }
        }

        /**
         * View index is mapped through the tile map to a layout index; without a provider or a
         * match the event is only logged. Mode 0 posts 1000053, any other mode 1000054.
         */
        @Override
        public void onVideoReconfigured(int viewIndex, int mode) {
            int layoutIndex;
            if (videoLayoutProvider != null) {
                layoutIndex = videoLayoutProvider.getTileMap().findLayoutIndex(viewIndex);
            } else {
                layoutIndex = -1;
            }
            if (layoutIndex == -1) {
                IbisLog.debug(TAG, "Error VideoReconfigure layout not found " + viewIndex + ", " + mode);
                return;
            }
            if (mode == 0) {
                postMessage(200, 1000053, layoutIndex);
            } else {
                postMessage(200, 1000054, layoutIndex);
            }
        }

        @Override
        public void onError(Exception ex) {
            // QoE failures are only logged and do not affect playback.
            IbisLog.errorWithThrowable(TAG, "qoe error: " + ex, ex);
        }

        /**
         * These callbacks are left empty; the events they carry have no effect on this player.
         */
        @Override
        public void onPrepared() {
        }

        @Override
        public void onPositionDiscontinuity(int reason) {
        }

        @Override
        public void onLoadingChanged(boolean isLoading) {
        }

        @Override
        public void onStopped() {
        }

        @Override
        public void onBandwidthSample(int elapsedMs, long bytes, long bitrate) {
        }

        @Override
        public void onPlaybackParametersChanged(PlaybackParameters value) {
        }

        @Override
        public void onReleased() {
        }

        /**
         * LoadControl answers are fixed: no allocator, no back buffer, and false for starting
         * playback and continuing loading.
         */
        @Override
        public Allocator getAllocator() {
            return null;
        }

        @Override
        public void onTracksSelected(Renderer[] renderers, TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {
        }

        @Override
        public long getBackBufferDurationUs() {
            return 0;
        }

        @Override
        public boolean retainBackBufferFromKeyframe() {
            return false;
        }

        @Override
        public void onSeekProcessed() {
        }

        @Override
        public void onDownstreamFormatChanged(int windowIndex, @Nullable MediaSource.MediaPeriodId period, MediaSourceEventListener.MediaLoadData mediaLoadData) {
        }

        @Override
        public void onDrmKeysRestored() {
        }

        @Override
        public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {
        }

        @Override
        public void onDrmKeysRemoved() {
        }

        @Override
        public boolean shouldStartPlayback(long bufferedDurationUs, float playbackSpeed, boolean rebuffering) {
            return false;
        }

        @Override
        public boolean shouldContinueLoading(long bufferedDurationUs, float playbackSpeed) {
            return false;
        }

        @Override
        public void onReadingStarted(int windowIndex, MediaSource.MediaPeriodId period) {
        }
    }

    /**
     * Caches formats, decoder counters and the audio session id, forwards renderer events to the
     * optional app listeners, and turns some events into callbackHandler messages; it runs on the
     * playback thread.
     */
    private final class RendererListener implements AudioRendererListener, TextOutput, MetadataOutput, VideoRendererListener {

        @Override
        public void onVideoDecoderInitialized(String decoderName, long initializedTimestampMs, long initializationDurationMs) {
            if (videoListener != null) {
                videoListener.onVideoDecoderInitialized(decoderName, initializedTimestampMs, initializationDurationMs);
            }
        }

        @Override
        public void onBufferDropped() {
            postMessage(200, 100105, 0);
        }

        @Override
        public void onAudioInputFormatChanged(Track format) {
            audioFormat = format;
            if (audioListener != null) {
                audioListener.onAudioInputFormatChanged(format);
            }
        }

        @Override
        public void onVideoEnabled(DecoderCounters counters) {
            videoCounters = counters;
            if (videoListener != null) {
                videoListener.onVideoEnabled(counters);
            }
        }

        /**
         * Clearing the session id makes the next tunneled prepare generate a fresh one.
         */
        @Override
        public void onAudioDisabled(DecoderCounters counters) {
            if (audioListener != null) {
                audioListener.onAudioDisabled(counters);
            }
            audioFormat = null;
            audioCounters = null;
            audioSessionId = 0;
        }

        @Override
        public void onTrackLagging(int value) {
            postMessage(200, 700, value);
        }

        @Override
        public void onVideoDisabled(DecoderCounters counters) {
            if (videoListener != null) {
                videoListener.onVideoDisabled(counters);
            }
            videoFormat = null;
            videoCounters = null;
        }

        /**
         * Each non-null entry posts one event 400 with the entry's payload as bytes, strings
         * encoded with the platform default charset; entry types with no payload case, or a null
         * string, post a null object.
         */
        @Override
        public void onMetadata(ParseResult metadata) {
            if (metadata == null || metadata.length() <= 0) {
                return;
            }

            for (int i = 0; i < metadata.length(); i++) {
                ParseResult.Entry entry = metadata.get(i);
                if (entry == null)
                    continue;

                byte[] bytes = null;

                if (entry instanceof TextInformationFrame && ((TextInformationFrame) entry).value != null) {
                    bytes = ((TextInformationFrame) entry).value.getBytes();
                } else if (entry instanceof TextInformationFrame && ((TextInformationFrame) entry).value != null) {
                    bytes = ((TextInformationFrame) entry).value.getBytes();
                } else if (entry instanceof UrlLinkFrame && ((UrlLinkFrame) entry).url != null) {
                    bytes = ((UrlLinkFrame) entry).url.getBytes();
                } else if (entry instanceof PrivFrame) {
                    bytes = ((PrivFrame) entry).privateData;
                } else if (entry instanceof EventMessage) {
                    bytes = ((EventMessage) entry).messageData;
                } else if (entry instanceof ApicFrame) {
                    Log.w(TAG, "unsupported id3 frame - ApicFrame");
                } else if (entry instanceof CommentFrame && ((CommentFrame) entry).text != null) {
                    bytes = ((CommentFrame) entry).text.getBytes();
                } else if (entry instanceof ChapterFrame) {
                    Log.w(TAG, "unsupported id3 frame - ChapterFrame");
                } else if (entry instanceof ChapterTocFrame) {
                    Log.w(TAG, "unsupported id3 frame - ChapterTocFrame");
                } else if (entry instanceof BinaryFrame) {
                    bytes = ((BinaryFrame) entry).data;
                }
                postMessageWithObject(400, -1, -1, bytes);
            }
        }

        @Override
        public void onAudioEnabled(DecoderCounters counters) {
            audioCounters = counters;
            if (audioListener != null) {
                audioListener.onAudioEnabled(counters);
            }
        }

        @Override
        public void onAudioSessionId(int audioSessionId) {
            IbisPlayer.this.audioSessionId = audioSessionId;
            if (audioListener != null) {
                audioListener.onAudioSessionId(audioSessionId);
            }
        }

        /**
         * Event 1000011 goes out only for positive bitrates that differ from the last one; reset
         * clears the tracker so the first format after it is posted.
         */
        @Override
        public void onVideoInputFormatChanged(Track format) {
            videoFormat = format;

            // check video bitrate
            if (format.bitrate > 0 && lastVideoFormatBitrate != format.bitrate) {
                lastVideoFormatBitrate = format.bitrate;
                postMessage(200, 1000011, (int) lastVideoFormatBitrate);
            }

            if (videoListener != null) {
                videoListener.onVideoInputFormatChanged(format);
            }
        }

        @Override
        public void onAudioDecoderInitialized(String decoderName, long initializedTimestampMs, long initializationDurationMs) {
            if (audioListener != null) {
                audioListener.onAudioDecoderInitialized(decoderName, initializedTimestampMs, initializationDurationMs);
            }
        }

        @Override
        public void onDroppedFrames(int count, long elapsedMs) {
            if (videoListener != null) {
                videoListener.onDroppedFrames(count, elapsedMs);
            }
        }

        /**
         * Width is scaled by the pixel aspect ratio before it is stored and posted as event 5: 720
         * at ratio 1.4222 becomes (int) 1023.98 = 1023. Listeners receive the scaled width
         * together with the original ratio.
         */
        @Override
        public void onVideoSizeChanged(int width, int height, int unappliedRotationDegrees, float pixelWidthHeightRatio) {
            if (pixelWidthHeightRatio > 0.0f) {
                width = (int) (width * pixelWidthHeightRatio);
            }

            videoWidth = width;
            videoHeight = height;

            postMessage(5, width, height);

            if (videoSizeChangedListener != null) {
                videoSizeChangedListener.onVideoSizeChanged(width, height, unappliedRotationDegrees, pixelWidthHeightRatio);
            }
            if (videoListener != null) {
                videoListener.onVideoSizeChanged(width, height, unappliedRotationDegrees, pixelWidthHeightRatio);
            }
        }

        @Override
        public void onRenderedFirstFrame(Surface surface) {
            // Only a first frame on the surface stored in slot 0, compared by identity, notifies
            // the size listener.
            if (videoSizeChangedListener != null && surfaces[0] == surface) {
                videoSizeChangedListener.onFirstFrameRendered();
            }

            if (videoListener != null) {
                videoListener.onRenderedFirstFrame(surface);
            }
        }

        @Override
        public void onRenderingStarted() {
            postMessage(200, 3, 0);
        }

        @Override
        public void onAudioSinkUnderrun(int bufferSize, long bufferSizeMs, long elapsedSinceLastFeedMs) {
            if (audioListener != null) {
                audioListener.onAudioSinkUnderrun(bufferSize, bufferSizeMs, elapsedSinceLastFeedMs);
            }
        }

        @Override
        public void onCues(List<Segment> cues) {
            // Subtitle cues go to the app as event 99 carrying the cue list.
            postMessageWithObject(99, 0, 0, cues);
        }
    }

    /**
     * Bridge from the StreamLoader: errors become player errors through onPluginError, and a
     * loaded source is built and prepared through prepareSource.
     */
    private final class SourceCallbacks implements LoadListener {

        @Override
        public void onError(Exception e) {
            onPluginError(e);
        }

        @Override
        public void onLoaded(Uri uri, String mimeType, DataRequest dataRequest) {
            prepareSource(uri, mimeType, dataRequest);
        }
    }

    /**
     * Notified through setVideoSizeListener with the aspect-corrected width and only for first
     * frames on slot 0.
     */
    public interface RenderListener {
        void onFirstFrameRendered();

        void onVideoSizeChanged(int width, int height, int unappliedRotationDegrees, float pixelWidthHeightRatio);
    }
}
