/*
 * Collects playback quality data into one shared PlaybackSession and posts it as JSON to
 * reportUri, with all scheduling done on a private HandlerThread. requestStart queues a start
 * message; the handler thread sends a start report and then re-arms an update message every
 * interval.seconds. stopAndWait queues an end message, which sends the closing reports and
 * notifies the caller, who waits at most 300 ms. Each report carries the session id and auth token
 * as headers and goes through its own Loader task, and failures reach errorListener on
 * callbackHandler. The static QoEHelper methods fill the session from player and network events on
 * other threads.
 */
package com.lantalia.media.ibis;

import android.annotation.TargetApi;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.SparseArray;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.media.stream.AdaptationPlugin;
import app.media.stream.ContentType;
import app.media.stream.DataSourceInputStream;
import media.player.internal.engine.core.stream.source.upstream.lib.DataSpec;
import app.media.stream.Format;
import app.media.stream.HttpDataSourceFactory;
import app.media.stream.Loader;
import media.player.internal.engine.core.stream.source.upstream.lib.MediaChunk;
import app.media.stream.MimeTypes;
import app.media.stream.ChunkInfo;
import app.media.stream.TrackGroup;
import app.media.stream.TrackGroupArray;
import media.player.internal.engine.core.stream.source.upstream.lib.Util;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Owns one reporting thread; release must be called to stop it.
 */
public class QoEManager {

    private static final String LOG_TAG = "QoEManager";
    /**
     * Message codes for QoEHandler; each must stay distinct because handleMessage switches on
     * them.
     */
    private final static int QOE__START = 10;
    private final static int QOE__UPDATE = 11;
    private final static int QOE__END = 12;
    private final static int QOE__PERIOD = 15;
    /**
     * Written by QoEHelper from player threads and read under its own lock by the report builders,
     * so any new writer should take the same lock.
     */
    final PlaybackSession report;
    @NonNull
    private final Context context;
    @NonNull
    private final Uri reportUri;
    @NonNull
    private final AdaptationPlugin settings;
    /**
     * Drawn from randomNumber(14, false), so it is nonzero and below 10^14.
     */
    private final long sessionId;
    // handler
    private final HandlerThread handlerThread;
    private final Handler handler;
    private final QoEListener errorListener;
    /**
     * Only set by the constructor; if it is null, reportError drops errors without logging them.
     */
    private Handler callbackHandler;
    /**
     * Replaced whole by applyInterval under the lock on this, while the scheduling methods read
     * seconds directly on the handler thread.
     */
    private AdaptationPlugin.ReportInterval interval;
    /**
     * One-shot flags, touched only on the handler thread, so start and end each run at most once.
     */
    private boolean started, stopped;
    /**
     * Due time of the next update, in elapsedRealtime milliseconds; updateReportInterval derives
     * the last report time from it.
     */
    private long nextReportTime;
    /**
     * Must be set before the first report is due; sendReport refuses to post without it.
     */
    private String authToken;

    /**
     * The handler thread starts here, before any report is requested.
     */
    public QoEManager(@NonNull Context context, @NonNull Uri reportUri, @NonNull AdaptationPlugin settings, Handler handler, QoEListener errorListener) {
        this.context = context;
        this.interval = new AdaptationPlugin.ReportInterval();
        this.reportUri = reportUri;
        this.settings = settings;
        this.callbackHandler = handler;
        this.errorListener = errorListener;
        this.sessionId = QoEHelper.randomNumber(14, false);
        this.handlerThread = new HandlerThread("QoEManager");
        this.handlerThread.start();
        this.handler = new QoEHandler(this.handlerThread.getLooper(), this);
        this.report = new PlaybackSession(sessionId);
        this.report.contentInfo = createDeviceInfo(context);
        if (settings.getConfig().containsKey("plugin.qoe.userInfo")) {
            report.manifestUrl = settings.getConfig().getString("plugin.qoe.userInfo");
        }
        // Uses the default ReportInterval's seconds until applyInterval or updateReportInterval
        // replaces it.
        this.nextReportTime = SystemClock.elapsedRealtime() + interval.seconds * 1000;
    }

    /**
     * Passes the OS release, build product and the Secure ANDROID_ID setting, in that order, with
     * two fixed strings.
     */
    private static PlaybackSession.ContentInfo createDeviceInfo(Context context) {
        String physicalModel = Build.VERSION.RELEASE;
        String clientName = Build.PRODUCT;
        String clientVersion = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return new PlaybackSession.ContentInfo(
            "Android",
            physicalModel,
            "NeoPlayerForAndroid",
            clientName,
            clientVersion);
    }

    /**
     * Keeps the last report time (nextReportTime minus the old interval) and adds the new interval
     * to it. Example: old 30 s, new 10 s, nextReportTime 130 s gives prev 100 s and next 110 s; at
     * now 105 s the update fires in 5 s, but at now 115 s next is already past, so the 130 s
     * schedule is kept.
     */
    private void updateReportInterval(int value) {
        IbisLog.debug(LOG_TAG, "updating QOE report interval=" + interval.seconds + "->" + value);
        long prevInterval = interval.seconds * 1000;
        interval.seconds = value;
        long newInterval = value * 1000;
        long prev = nextReportTime - prevInterval;
        long now = SystemClock.elapsedRealtime();
        long next;
        if (prevInterval < newInterval) {
            next = prev + newInterval;
        } else {
            next = prev + newInterval;
            if (now >= next) {
                next = nextReportTime;
            }
        }

        String msg = String.format(Locale.US, "QoE interval update: interval=%d->%d, prev=%d now=%d, next=%d",
            prevInterval,
            interval.seconds * 1000,
            prev / 1000,
            now / 1000,
            next / 1000
        );
        IbisLog.debug(LOG_TAG, msg);

        // Clears the pending timer so only one update message stays queued after rescheduling.
        handler.removeMessages(QOE__UPDATE);
        nextReportTime = next;
        handler.sendEmptyMessageDelayed(QOE__UPDATE, next - now);
    }

    /**
     * Holds the lock on this while posting, so the listener runs later on callbackHandler's
     * thread, not on the reporting thread.
     */
    private void reportError(final Exception error) {
        synchronized (this) {
            if (callbackHandler != null) {
                IbisLog.errorWithThrowable(LOG_TAG, "ERROR: ", error);
                callbackHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        errorListener.onError(error);
                    }
                });
            }
        }
    }

    /**
     * Headers are added only when the property has the expected type: a Long session id and a
     * String token. A new Loader is made per report, and its callbacks ignore the outcome.
     * Encoding or loader start failures go to reportError.
     */
    private void postReport(String json, Map<String, Object> properties) {
        try {
            byte[] postBody = json.getBytes("UTF-8");
            Map<String, String> headers = new HashMap<>(properties.size());
            if (properties.containsKey("sessionId") && properties.get("sessionId") instanceof Long) {
                headers.put("x-session-id", properties.get("sessionId").toString());
            }
            if (properties.containsKey("authenticationToken") && properties.get("authenticationToken") instanceof String) {
                headers.put("x-access-token", (properties.get("authenticationToken").toString()));
            }

            Loader loader = new Loader("QoePostLoader", null);
            loader.startLoading(new QoEPostTask(reportUri, postBody, headers), new Loader.LoaderCallback<QoEPostTask>() {
                @Override
                public void onLoadCompleted(QoEPostTask loadable, long elapsedRealtimeMs, long loadDurationMs) {
                }

                @Override
                public void onLoadCanceled(QoEPostTask loadable, long elapsedRealtimeMs, long loadDurationMs, boolean released) {
                }

                @Override
                public int onLoadError(QoEPostTask loadable, long elapsedRealtimeMs, long loadDurationMs, IOException error) {
                    return 0;
                }
            }, 3);
        } catch (Exception e) {
            reportError(e);
        }
    }

    /**
     * Tokens longer than 5 characters are cut for the log, so "abcdefgh" prints as "abcde...";
     * entries are joined as [key=value],[key=value].
     */
    private static void logProperties(Map<String, Object> props) {
        StringBuilder buffer = new StringBuilder();
        for (Map.Entry<String, Object> entry : props.entrySet()) {
            Object value = entry.getValue();
            if (entry.getKey().equals("authenticationToken") && value instanceof String) {
                String token = (String) value;
                if (token.length() > 5)
                    value = token.substring(0, 5) + "...";
            }
            if (buffer.length() != 0) {
                buffer.append(",");
            }
            buffer.append("[" + entry.getKey() + "=" + value + "]");
        }

        IbisLog.debug(LOG_TAG, "properties: " + buffer.toString());
    }

    /**
     * Pulls the session id back out of the built JSON, where -1 means absent. A missing token
     * raises PluginFailure, which goes to the listener and posts nothing.
     */
    private void sendReport(final JSONObject reportJSON) {
        try {
            String json = reportJSON.toString();

            Map<String, Object> properties = new HashMap();
            long sessionId = QoEHelper.optLong(reportJSON, "sessionId", -1);
            if (sessionId != -1) {
                properties.put("sessionId", sessionId);
            }

            // Read once into a local, so the null check and the header use see the same value even
            // if setAuthToken runs in between.
            String token = authToken;
            if (token == null) {
                throw new AdaptationPlugin.PluginFailure("authentication token missing");
            }
            properties.put("authenticationToken", token);
            logProperties(properties);

            postReport(json, properties);
        } catch (AdaptationPlugin.PluginFailure failure) {
            reportError(failure);
        }
    }

    @NonNull
    private AdaptationPlugin.ReportInterval copyInterval() {
        synchronized (this) {
            return interval.copy();
        }
    }

    /**
     * Builds and hands off the JSON while holding the session lock, so QoEHelper writes from other
     * threads cannot change the session mid-build. Build errors are only logged and never reach
     * the listener.
     */
    private void sendStartReport() {
        try {
            JSONObject report;
            synchronized (this.report) {
                report = IbisJsonBuilder.buildStartReport(this.report);
                sendReport(report);
            }
        } catch (Exception e) {
            IbisLog.warn(LOG_TAG, "failed to generate QOE start message" + e);
        }
    }

    /**
     * Sent by each timer tick and once more at stop; errors are only logged.
     */
    private void sendUpdateReport() {
        try {
            JSONObject report;
            synchronized (this.report) {
                report = IbisJsonBuilder.buildEndReport(this.report);
                sendReport(report);
            }
        } catch (Exception e) {
            IbisLog.warn(LOG_TAG, "failed to generate QOE update message" + e);
        }
    }

    /**
     * Sent once, by stopReporting, after the last update report.
     */
    private void sendFinalReport() {
        try {
            JSONObject report;
            synchronized (this.report) {
                report = IbisJsonBuilder.buildSummaryReport(this.report);
                sendReport(report);
            }
        } catch (Exception e) {
            IbisLog.warn(LOG_TAG, "failed to generate QOE update message" + e);
        }
    }

    /**
     * Sends the start report first, then arms the first update one interval later and records its
     * due time for updateReportInterval.
     */
    private void startReporting() {
        if (started) {
            return;
        }
        started = true;

        sendStartReport();
        nextReportTime = SystemClock.elapsedRealtime() + interval.seconds * 1000;
        handler.sendEmptyMessageDelayed(QOE__UPDATE, interval.seconds * 1000);
    }

    /**
     * Re-arms after sending, so each gap is measured from the end of the send, and a new
     * interval.seconds takes effect at the next tick.
     */
    private void onReportTimer() {
        sendUpdateReport();
        nextReportTime = SystemClock.elapsedRealtime() + interval.seconds * 1000;
        handler.sendEmptyMessageDelayed(QOE__UPDATE, interval.seconds * 1000);
    }

    /**
     * Removing with a null token clears every queued message, so no update fires after the final
     * report. If start never ran, a start report is sent first so the server still gets start,
     * update and summary in that order.
     */
    private void stopReporting() {
        if (stopped) {
            return;
        }
        stopped = true;

        handler.removeCallbacksAndMessages(null);

        if (!started) {
            sendStartReport();
        }
        sendUpdateReport();
        sendFinalReport();
    }

    /**
     * Lets the plugin fill a copy of the interval. If the plugin fails, the failure goes to both
     * the plugin and the listener, and the copy is still applied. An unknown network type passes a
     * null source to the session.
     */
    public void updateNetworkInfo() {
        AdaptationPlugin.ReportInterval interval = copyInterval();
        try {
            settings.reportInterval(interval);
        } catch (AdaptationPlugin.PluginFailure failure) {
            settings.reportFailure(failure);
            reportError(failure);
        }
        applyInterval(interval);

        PlaybackSession.TrackHolder musSrc = null;
        NetworkType type = QoEHelper.getNetworkType(context);
        if (type != NetworkType.unknown) {
            musSrc = new PlaybackSession.TrackHolder(type);
            musSrc = QoEHelper.addOperatorInfo(context, musSrc);
        }
        getReport().setSource(musSrc);
    }

    /**
     * Only swaps the object and resets nextReportTime; an already queued update message keeps its
     * old delay.
     */
    public void applyInterval(@NonNull AdaptationPlugin.ReportInterval copy) {
        synchronized (this) {
            this.interval = copy;
            nextReportTime = SystemClock.elapsedRealtime() + copy.seconds * 1000;
        }
    }

    /**
     * Read by sendReport on the handler thread, so a new token applies from the next report sent.
     */
    public void setAuthToken(String authToken) {
        this.authToken = authToken;
    }

    /**
     * Quits the looper, so messages queued after this are not handled.
     */
    public void release() {
        handler.removeCallbacksAndMessages(null);
        handlerThread.quit();
    }

    /**
     * Returns at once; startReporting runs later on the handler thread.
     */
    public void requestStart() {
        handler.sendEmptyMessage(QOE__START);
    }

    /**
     * The message is sent while this lock is held. The handler's notify needs the same lock, and
     * wait releases it, so the notify cannot come before the caller is waiting. After 300 ms the
     * caller returns even if reports are still being sent.
     */
    public void stopAndWait() {
        synchronized (this) {
            handler.sendEmptyMessage(QOE__END);
            // the handler thread notifies once the final reports are sent
            try {
                wait(300);
            } catch (InterruptedException e) {
                // Restores the interrupt flag so callers up the stack still see it.
                Thread.currentThread().interrupt();
            }
        }
    }

    public PlaybackSession getReport() {
        return this.report;
    }

    /**
     * Mapped one-to-one onto the report's enum by toReportNetworkType.
     */
    enum NetworkType {DataNetwork_2G, DataNetwork_3G, DataNetwork_LTE, WiFi, ethernet, unknown}

    public interface QoEListener {
        void onError(final Exception error);
    }

    /**
     * cancel does nothing, so a started post always runs until it finishes or fails.
     */
    private static class QoEPostTask implements Loader.Loadable {

        final Uri uri;
        final byte[] body;
        final Map<String, String> headers;

        public QoEPostTask(Uri uri, byte[] body, Map<String, String> headers) {
            this.uri = uri;
            this.body = body;
            this.headers = headers;
        }

        @Override
        public void cancel() {
        }

        @Override
        public void load() throws IOException {
            DataSpec dataSpec = new DataSpec(uri, body, 0, 0, -1L, headers, null, 0, -9223372036854775807L, -9223372036854775807L);

            HttpDataSourceFactory dataSourceFactory = new HttpDataSourceFactory("INIMediaPlayer (default)", null);
            DataSourceInputStream stream = new DataSourceInputStream(dataSourceFactory, dataSpec);
            // Reads the whole response before closing; closeQuietly in finally closes the stream
            // even if open or read throws.
            try {
                stream.open();
                byte[] data = readStream(stream);
                new String(data, "UTF-8");
            } finally {
                Util.closeQuietly(stream);
            }
        }

        /**
         * Copies the stream in 4 KB blocks until read returns -1; an empty response yields an
         * empty array.
         */
        private byte[] readStream(InputStream reader) throws IOException {
            ByteArrayOutputStream os = new ByteArrayOutputStream(4096);
            byte[] buffer = new byte[4096];
            while (true) {
                int read = reader.read(buffer, 0, buffer.length);
                if (read == -1) {
                    break;
                }
                os.write(buffer, 0, read);
            }
            return os.toByteArray();
        }
    }

    /**
     * Holds the manager only weakly, so queued messages do not keep it alive; once it is
     * collected, messages are ignored.
     */
    private static class QoEHandler extends Handler {
        WeakReference<QoEManager> ownerRef;

        QoEHandler(Looper looper, QoEManager owner) {
            super(looper);
            ownerRef = new WeakReference<>(owner);
        }

        @Override
        public void handleMessage(Message msg) {
            QoEManager owner = ownerRef.get();
            if (owner == null) {
                return;
            }

            IbisLog.debug(LOG_TAG, "QOE message : type=" + msg.what + " arg1=" + msg.arg1);
            switch (msg.what) {
                case QOE__START:
                    owner.startReporting();
                    break;
                case QOE__UPDATE:
                    owner.onReportTimer();
                    break;
                case QOE__END:
                    owner.stopReporting();
                    // Wakes stopAndWait after the final reports are sent; if nobody is waiting,
                    // the notify has no effect.
                    synchronized (owner) {
                        owner.notify();
                    }
                    break;
                case QOE__PERIOD:
                    // arg1 carries the new interval in seconds.
                    owner.updateReportInterval(msg.arg1);
                    break;
            }
        }
    }

    /**
     * Static helpers whose Random and subtype map are shared by every manager in the process.
     */
    public static class QoEHelper {
        private static Random random = new Random();
        private static SparseArray<NetworkType> subtypeMap = null;

        public static long now() {
            return System.currentTimeMillis();
        }

        /**
         * Rejects 0 or more than 18 digits, since 10^19 does not fit in a long. For 14 digits the
         * value is reduced modulo 10^14, giving up to 99999999999999, so shorter numbers such as
         * 42 can occur. Without withZero it draws again until nonzero.
         */
        static long randomNumber(int numberOfDigits, boolean withZero) throws IllegalArgumentException {
            if (numberOfDigits > 18 || numberOfDigits <= 0) {
                throw new IllegalArgumentException("numberOfDigits "
                    + numberOfDigits
                    + " is too large for the value");
            }

            long rand;
            do {
                rand = Math.abs(random.nextLong()) % pow(10, numberOfDigits);
            } while (! withZero && rand == 0);
            return rand;
        }

        /**
         * API 28 and above use the Network API. Older levels map the active NetworkInfo: Wi-Fi
         * counts only when connected, mobile maps by subtype, ethernet maps directly, and anything
         * else stays unknown. Exceptions, such as a missing network-state permission, are logged
         * and give unknown.
         */
        static NetworkType getNetworkType(Context context) {
            if (Build.VERSION.SDK_INT >= 28)
                return getNetworkTypeApi28(context);

            NetworkType type = NetworkType.unknown;
            try {
                ConnectivityManager connectService = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
                if (connectService == null) {
                    throw new Exception("failed to get ConnectivityManager");
                }

                NetworkInfo net = connectService.getActiveNetworkInfo();
                if (net != null) {
                    int netType = net.getType();
                    int subtype = net.getSubtype();

                    if (netType == ConnectivityManager.TYPE_WIFI) {
                        if (net.isConnected())
                            type = NetworkType.WiFi;

                    } else if (netType == ConnectivityManager.TYPE_MOBILE) {
                        type = getCellularNetworkType(subtype);
                    } else if (netType == ConnectivityManager.TYPE_ETHERNET) {
                        type = NetworkType.ethernet;
                    }
                    IbisLog.info(LOG_TAG, "networkType=" + type + " type=" + netType);
                }
            } catch (Exception e) {
                IbisLog.info(LOG_TAG, "no permission for the connectivity service");
            }
            return type;
        }

        /**
         * Plain repeated multiplication; randomNumber caps the exponent at 18, so 10^18 still
         * fits.
         */
        private static long pow(int base, int exponent) {
            long result = 1;
            for (int index = 0; index < exponent; index++) {
                result *= base;
            }
            return result;
        }

        static ContentType.ContentKind toTrackType(int type) {
            // Both 0 and 2 map to video; 4 and any unlisted value give unknown.
            switch (type) {
                case 0:
                    return ContentType.ContentKind.video;
                case 1:
                    return ContentType.ContentKind.audio;
                case 2:
                    return ContentType.ContentKind.video;
                case 3:
                    return ContentType.ContentKind.text;
                case 4:
                default:
                    return ContentType.ContentKind.unknown;
            }
        }

        static ContentType.NetworkTypeEnum toReportNetworkType(NetworkType type) {
            switch (type) {
                case DataNetwork_2G:
                    return ContentType.NetworkTypeEnum._2G;
                case DataNetwork_3G:
                    return ContentType.NetworkTypeEnum._3G;
                case DataNetwork_LTE:
                    return ContentType.NetworkTypeEnum.LTE;
                case WiFi:
                    return ContentType.NetworkTypeEnum.WiFi;
                case ethernet:
                    return ContentType.NetworkTypeEnum.ethernet;
                case unknown:
                default:
                    return ContentType.NetworkTypeEnum.unknown;
            }
        }

        @Nullable
        private static String getFormatId(@Nullable Format format) {
            if (format == null)
                return null;
            return format.id;
        }

        /**
         * Replaces the session's manifest with one Adaptation per group, indexed by position. A
         * bitrate of -1 becomes a null bandwidth. The group's id, type and language come from its
         * first format; an empty group gets a null id, type -1 and a null language.
         */
        public static void reportTrackGroups(QoEManager owner, TrackGroupArray groups) {
            PlaybackSession.Adaptation[] reportAdapts = new PlaybackSession.Adaptation[groups.length];

            for (int groupIndex = 0; groupIndex < groups.length; groupIndex++) {
                TrackGroup group = groups.get(groupIndex);
                PlaybackSession.Track[] tracks = new PlaybackSession.Track[group.length];
                for (int index = 0; index < group.length; index++) {
                    Format format = group.getFormat(index);
                    Integer bandwidth = format.bitrate != -1 ? format.bitrate : null;
                    tracks[index] = new PlaybackSession.Track(index, bandwidth, format);
                }
                Format format = null;
                if (group.length > 0)
                    format = group.getFormat(0);
                String language = null;
                int track_type = -1;
                if (format != null) {
                    track_type = MimeTypes.getTrackType(format.containerMimeType);
                    language = format.language;
                }
                String groupId = getFormatId(format);

                reportAdapts[groupIndex] = new PlaybackSession.Adaptation(groupIndex, groupId, track_type, language, tracks);
            }
            PlaybackSession.Manifest manifest = new PlaybackSession.Manifest(reportAdapts);
            owner.getReport().setManifest(manifest);
        }

        /**
         * Only MediaChunk instances are recorded; others are ignored. loadStartTime must be
         * wall-clock milliseconds, because issueTime subtracts it from System.currentTimeMillis.
         */
        public static void reportChunk(QoEManager owner, ChunkInfo chunk, int trackType, int error, long loadStartTime) {
            if (owner == null)
                return;

            long issueTime = now() - loadStartTime;
            PlaybackSession.TransactionInfo info = null;
            if (chunk instanceof MediaChunk) {
                MediaChunk mediaChunk = (MediaChunk) chunk;
                Format format = mediaChunk.format;

                String transactionName = getFormatId(format);
                // An unknown bitrate (-1) is reported as 0.
                int bitrate = format.bitrate != -1 ? format.bitrate : 0;
                String url = mediaChunk.dataSpec.uri.toString();
                long contentIndex = mediaChunk.chunkIndex;
                // Microseconds become milliseconds: start 4000000 and end 6000000 give position
                // 4000 and duration 2000.
                long playbackPosition = mediaChunk.startTimeUs / 1000;
                long duration = (mediaChunk.endTimeUs - mediaChunk.startTimeUs) / 1000;
                long size = mediaChunk.getBytesLoaded();
                info = new PlaybackSession.TransactionInfo(format,
                    transactionName,
                    trackType,
                    bitrate,
                    contentIndex,
                    url,
                    playbackPosition,
                    duration,
                    (int) size,
                    issueTime,
                    error,
                    loadStartTime);
                owner.getReport().addTransaction(info);
            }
        }

        /**
         * A null exception records error code 0; otherwise the code comes from ExceptionParser2.
         */
        public static void reportLoadError(QoEManager owner,
                                           ChunkInfo chunk,
                                           int trackType,
                                           Exception ex,
                                           long loadStartTime) {

            int errorCode = 0;
            if (ex != null) {
                ExceptionParser2.ErrorInfo parsed = ExceptionParser2.parse((Exception) ex);
                errorCode = parsed.code;
            }
            reportChunk(owner, chunk, trackType, errorCode, loadStartTime);
        }

        public static int nowSeconds() {
            return (int) (System.currentTimeMillis() / 1000);
        }

        /**
         * getLong throws JSONException when the key is missing or cannot be read as a long, and
         * then defval is returned.
         */
        private static long optLong(JSONObject obj, String key, int defval) {
            try {
                return obj.getLong(key);
            } catch (JSONException e) {
                return defval;
            }
        }

        /**
         * getNetworkOperator returns MCC then MNC, so the first three characters are the MCC and
         * the rest the MNC. Parsing to int drops leading zeros: "310012" gives "310" and "12". An
         * empty operator string or no telephony service returns the holder unchanged.
         */
        private static PlaybackSession.TrackHolder addOperatorInfo(Context context, PlaybackSession.TrackHolder mm) {
            TelephonyManager phone = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            if (phone == null)
                return mm;
            String operator = phone.getNetworkOperatorName();
            String networkOperator = phone.getNetworkOperator();
            if (!TextUtils.isEmpty(networkOperator)) {
                int mcc = Integer.parseInt(networkOperator.substring(0, 3));
                int mnc = Integer.parseInt(networkOperator.substring(3));
                return new PlaybackSession.UrlTrack(mm.format, operator, Integer.toString(mcc), Integer.toString(mnc));
            }
            return mm;
        }

        @TargetApi(13)
        private static NetworkType getCellularNetworkType(int networkType) {
            if (subtypeMap == null) {
                subtypeMap = new SparseArray<NetworkType>();
                subtypeMap.put(TelephonyManager.NETWORK_TYPE_UNKNOWN, NetworkType.unknown);

                final NetworkType DataNetwork_2G = NetworkType.DataNetwork_2G;
                subtypeMap.put(TelephonyManager.NETWORK_TYPE_GPRS, DataNetwork_2G);
                subtypeMap.put(TelephonyManager.NETWORK_TYPE_EDGE, DataNetwork_2G);

                final NetworkType DataNetwork_3G = NetworkType.DataNetwork_3G;
                subtypeMap.put(TelephonyManager.NETWORK_TYPE_UMTS, DataNetwork_3G);
                subtypeMap.put(TelephonyManager.NETWORK_TYPE_CDMA, DataNetwork_2G);
                subtypeMap.put(TelephonyManager.NETWORK_TYPE_EVDO_0, DataNetwork_3G);
                subtypeMap.put(TelephonyManager.NETWORK_TYPE_EVDO_A, DataNetwork_3G);
                subtypeMap.put(TelephonyManager.NETWORK_TYPE_EVDO_B, DataNetwork_3G);
                subtypeMap.put(TelephonyManager.NETWORK_TYPE_1xRTT, DataNetwork_2G);
                subtypeMap.put(TelephonyManager.NETWORK_TYPE_HSDPA, DataNetwork_3G);
                subtypeMap.put(TelephonyManager.NETWORK_TYPE_HSUPA, DataNetwork_3G);
                subtypeMap.put(TelephonyManager.NETWORK_TYPE_HSPA, DataNetwork_3G);

                final NetworkType DataNetwork_LTE = NetworkType.DataNetwork_LTE;
                subtypeMap.put(TelephonyManager.NETWORK_TYPE_LTE, DataNetwork_LTE);
                subtypeMap.put(TelephonyManager.NETWORK_TYPE_HSPAP, DataNetwork_3G);
                subtypeMap.put(TelephonyManager.NETWORK_TYPE_IDEN, DataNetwork_2G);
                subtypeMap.put(TelephonyManager.NETWORK_TYPE_EHRPD, DataNetwork_3G);

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
                    subtypeMap.put(TelephonyManager.NETWORK_TYPE_GSM, DataNetwork_2G);
                    subtypeMap.put(TelephonyManager.NETWORK_TYPE_TD_SCDMA, DataNetwork_3G);
                    subtypeMap.put(TelephonyManager.NETWORK_TYPE_IWLAN, NetworkType.WiFi);
                }

                // LTE carrier aggregation, not a public constant in the SDK
                subtypeMap.put(19, DataNetwork_LTE);
            }
            // The key check makes unknown the explicit result for unmapped subtypes, instead of
            // the null that get would return.
            return subtypeMap.indexOfKey(networkType) >= 0 ? subtypeMap.get(networkType) : NetworkType.unknown;
        }

        @TargetApi(28)
        static NetworkType getNetworkTypeApi28(Context context) {
            NetworkType type = NetworkType.unknown;
            try {
                ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
                if (cm == null) {
                    throw new Exception("fails to get ConnectivityManager");
                }

                Network net = cm.getActiveNetwork();
                NetworkCapabilities nc = null;
                if (net != null) {
                    NetworkInfo networkInfo = cm.getNetworkInfo(net);
                    nc = cm.getNetworkCapabilities(net);
                    if (nc.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
                        if (networkInfo.isConnected())
                            type = NetworkType.WiFi;
                    } else if (nc.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)) {
                        type = NetworkType.ethernet;
                    } else if (nc.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
                        type = getCellularNetworkType(networkInfo.getSubtype());
                    }
                }
            } catch (Exception e) {
                IbisLog.info(LOG_TAG, "no permission for the connectivity service");
            }
            return type;
        }
    }
}
