/*
 * Turns the state a PlaybackSession has gathered into three JSON reports: a start report, an end
 * report and a summary report. Each builder copies session fields into report model objects,
 * substituting -1 or 0 for absent values, and returns the model's toJson result, wrapping any
 * JSONException in IllegalStateException. The builders also change the session: the start report
 * may close the buffer timer, the summary report stops the play clock, and the end report always
 * calls session.reset(), so anything else needed from the session must be read before
 * buildEndReport runs.
 */
package com.lantalia.media.ibis;

import androidx.annotation.NonNull;

import app.media.stream.AdaptationSet;
import app.media.stream.CarrierInfo;
import app.media.stream.player.qoe.ibis.report.json.model.ChunkInfo;
import app.media.stream.player.qoe.ibis.report.json.model.CommandInfo;
import app.media.stream.ContentType;
import app.media.stream.player.qoe.ibis.report.json.model.DeviceInfo;
import app.media.stream.player.qoe.ibis.report.json.model.DrmInfo;
import app.media.stream.player.qoe.ibis.report.json.model.EndReport;
import app.media.stream.player.qoe.ibis.report.json.model.HeaderInfo;
import app.media.stream.player.qoe.ibis.report.json.model.MarkerInfo;
import app.media.stream.player.qoe.ibis.report.json.model.NetworkInfo;
import app.media.stream.player.qoe.ibis.report.json.model.QualityEvent;
import app.media.stream.Representation;
import app.media.stream.player.qoe.ibis.report.json.model.SampleInfo;
import app.media.stream.player.qoe.ibis.report.json.model.StartReport;
import app.media.stream.player.qoe.ibis.report.json.model.SummaryReport;
import app.media.stream.player.qoe.ibis.report.json.model.TransactionReport;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class IbisJsonBuilder {
    public static JSONObject buildStartReport(@NonNull PlaybackSession session) throws IllegalStateException {
        // Device info is built unconditionally, so a missing contentInfo is rejected up front with
        // IllegalStateException instead of failing on a null dereference.
        if (session.contentInfo == null) throw new IllegalStateException("device information is not set");
        final DeviceInfo deviceInfo = new DeviceInfo(
                session.contentInfo.drmSystem,
                session.contentInfo.licenseUrl,
                session.contentInfo.keyId,
                session.contentInfo.provider,
                session.contentInfo.data
        );
        // Network info stays null when there is no source or when the source format maps to
        // unknown or _2G; carrier details are filled only for UrlTrack sources, so any other
        // source type yields network info with a null carrier.
        NetworkInfo networkInfo = null;
        if (session.source != null) {
            CarrierInfo carrierInfo = null;
            if (session.source instanceof PlaybackSession.UrlTrack) {
                carrierInfo = new CarrierInfo(
                        ((PlaybackSession.UrlTrack) session.source).uri,
                        ((PlaybackSession.UrlTrack) session.source).mimeType,
                        ((PlaybackSession.UrlTrack) session.source).codecs
                );
            }
            ContentType.NetworkTypeEnum networkType = QoEManager.QoEHelper.toReportNetworkType(session.source.format);
            if (networkType != ContentType.NetworkTypeEnum.unknown && networkType != ContentType.NetworkTypeEnum._2G) {
                networkInfo = new NetworkInfo(carrierInfo, networkType);
            }
        }
        // Any non-zero errorCode marks the start as error; zero means prepared.
        ContentType.State state = (session.errorCode == 0 ? ContentType.State.prepared : ContentType.State.error);
        // The header array follows the map's own iteration order, one entry per header.
        HeaderInfo[] headers = new HeaderInfo[session.headers.size()];
        int i = 0;
        for (Map.Entry<String, String> entry : session.headers.entrySet()) {
            headers[i++] = new HeaderInfo(entry.getKey(), entry.getValue());
        }
        DrmInfo drmInfo = null;
        // DRM info is reported only when a DRM UUID is set; its timing is the rate timer's elapsed
        // milliseconds, or -1 if that timer lacks a start or an end.
        if (session.drmUuid != null)
            drmInfo = new DrmInfo(session.drmUuid.toString(), session.drmData, session.rateTimer.getElapsedTime());
        // Closes a still-open buffering interval when the report is built, so the reported
        // buffering time runs up to now; if the timer was never started its start stays -1 and the
        // elapsed value is still -1, and an interval already closed keeps its earlier end.
        if (!session.bufferTimer.hasStartAndEnd()) session.bufferTimer.markEnd();
        // A null startTime is reported as -1.
        final long startTime = (session.startTime != null) ? session.startTime : -1;
        AdaptationSet[] adaptationSets = null;
        // Adaptation sets are reported only when a manifest with periods exists; each period
        // becomes one set, and a period without tracks gets null representations rather than an
        // empty array.
        if (session.manifest != null && session.manifest.periods != null) {
            PlaybackSession.Adaptation[] srcSet = session.manifest.periods;
            adaptationSets = new AdaptationSet[srcSet.length];
            for (i = 0; i < adaptationSets.length; i++) {
                PlaybackSession.Adaptation src = srcSet[i];
                Representation[] representations = null;
                if (src.tracks != null) {
                    representations = new Representation[src.tracks.length];
                    for (int t = 0; t < src.tracks.length; t++) {
                        PlaybackSession.Track srcTrack = src.tracks[t];
                        // A track with no bitrate is reported with bitrate 0.
                        int bitrate = 0;
                        if (srcTrack.bitrate != null) bitrate = srcTrack.bitrate;
                        representations[t] = new Representation(srcTrack.index, bitrate);
                    }
                }
                adaptationSets[i] = new AdaptationSet(
                        src.id,
                        src.mimeType,
                        QoEManager.QoEHelper.toTrackType(src.width),
                        src.lang,
                        representations
                );
            }
        }
        try {
            final StartReport startReport = new StartReport(
                    session.startPosition,
                    QoEManager.QoEHelper.nowSeconds(),
                    state,
                    deviceInfo,
                    networkInfo,
                    session.contentId,
                    session.licenseUrl,
                    headers,
                    drmInfo,
                    session.bufferTimer.getElapsedTime(),
                    startTime,
                    adaptationSets,
                    session.manifestUrl
            );
            return startReport.toJson();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    public static JSONObject buildEndReport(PlaybackSession session) {
        try {
            // Absent values become -1; lastTime is divided by 1000 with truncation, so 125400
            // becomes 125, and the cast to int would wrap for quotients beyond the int range.
            final long bufferingTime = (session.bufferedTime != null) ? session.bufferedTime : -1;
            final int trackTime = (session.lastTime != null) ? (int) (session.lastTime / 1000) : -1;
            final long durationTime = (session.durationMs != null) ? session.durationMs : -1;
            // Average bytes per retry uses integer division and stays 0 when retryCount is zero or
            // less; for example 10000 bytes over 3 retries gives 3333.
            long avgBper = 0;
            if (session.retryCount > 0) {
                avgBper = session.totalBytes / session.retryCount;
            }
            List<SampleInfo> sampleInfos = new ArrayList<>();
            // The network-type test looks at the session source's format, not the sample's, so it
            // keeps either every sample or none; each kept sample then carries the network type of
            // its own format, and session.source must be non-null whenever samples exist.
            for (int i = 0; i < session.samples.size(); i++) {
                PlaybackSession.Sample sample = session.samples.get(i);
                ContentType.NetworkTypeEnum networkType = QoEManager.QoEHelper.toReportNetworkType(session.source.format);
                if (networkType != ContentType.NetworkTypeEnum.unknown && networkType != ContentType.NetworkTypeEnum._2G) {
                    sampleInfos.add(new SampleInfo(sample.index, QoEManager.QoEHelper.toReportNetworkType(sample.format), sample.size));
                }
            }
            SampleInfo[] samplesInfo = sampleInfos.toArray(new SampleInfo[sampleInfos.size()]);
            QualityEvent[] events = new QualityEvent[session.events.size()];
            for (int i = 0; i < events.length; i++) {
                PlaybackSession.QualityChange src = session.events.get(i);
                events[i] = new QualityEvent(
                        src.type, src.time, src.quality
                );
            }
            // Each chunk reports the truncated mean of its sizes plus how many sizes it has: sizes
            // {100, 200, 301} give 601 / 3 = 200 with count 3, and an empty sizes array gives 0
            // with count 0.
            ChunkInfo[] chunks = new ChunkInfo[session.chunks.size()];
            for (int i = 0; i < chunks.length; i++) {
                PlaybackSession.Chunk c = session.chunks.get(i);
                long batchSize = 0;
                if (c.sizes.length > 0) {
                    long chunkSize = 0;
                    for (long s : c.sizes) {
                        chunkSize += s;
                    }
                    batchSize = chunkSize / c.sizes.length;
                }
                chunks[i] = new ChunkInfo(
                        c.index,
                        c.offset,
                        batchSize,
                        c.sizes.length
                );
            }
            MarkerInfo[] markers = new MarkerInfo[session.markers.size()];
            for (int i = 0; i < markers.length; i++) {
                PlaybackSession.Marker marker = session.markers.get(i);
                markers[i] = new MarkerInfo(marker.type, marker.time);
            }
            // Only seek, pause, resume and quality commands are kept; any other action leaves the
            // type unknown and the command is dropped, so the command array can be shorter than
            // session.commands.
            List<CommandInfo> commandInfoList = new ArrayList<>(session.commands.size());
            for (PlaybackSession.Command command : session.commands) {
                ContentType.ActionType a = ContentType.ActionType.unknown;
                switch (command.action) {
                    case seek:
                        a = ContentType.ActionType.seek;
                        break;
                    case pause:
                        a = ContentType.ActionType.pause;
                        break;
                    case resume:
                        a = ContentType.ActionType.resume;
                        break;
                    case quality:
                        a = ContentType.ActionType.quality;
                        break;
                }
                if (a != ContentType.ActionType.unknown)
                    commandInfoList.add(new CommandInfo(command.position, a));
            }
            CommandInfo[] commands = commandInfoList.toArray(new CommandInfo[commandInfoList.size()]);
            PlaybackSession.Adaptation[] adaptations = null;
            if (session.manifest != null) {
                adaptations = session.manifest.periods;
            }
            TransactionReport[] transactions = new TransactionReport[session.transactions.size()];
            for (int i = 0; i < transactions.length; i++) {
                PlaybackSession.TransactionInfo src = session.transactions.get(i);
                // Period and track indexes stay -1 when there is no manifest or no track whose
                // representation equals the transaction's.
                int periodIndex = -1;
                int trackIndex = -1;
                if (adaptations != null) {
                    // A match in a later period replaces an earlier one
                    for (int p = 0; p < adaptations.length; p++) {
                        PlaybackSession.Adaptation a = adaptations[p];
                        // The break leaves only this track loop, so within one period the first
                        // matching track wins while the period loop keeps going.
                        for (int t = 0; a.tracks != null && t < a.tracks.length; t++) {
                            PlaybackSession.Track ti = a.tracks[t];
                            if (src.representation.equals(ti.representation)) {
                                periodIndex = p;
                                trackIndex = t;
                                break;
                            }
                        }
                    }
                }
                // The timestamp is divided by 1000 and truncated to int, and the success flag is
                // true only when error is 0.
                transactions[i] = new TransactionReport(
                        src.index,
                        periodIndex,
                        trackIndex,
                        src.detail,
                        src.timeStart,
                        src.timeEnd,
                        src.size,
                        src.bitrate,
                        (int)(src.timestamp / 1000),
                        src.time,
                        (src.error == 0)
                );
            }
            // A NullPointerException thrown while building or serializing the report is rethrown
            // as IllegalArgumentException, while JSON failures become IllegalStateException.
            try {
                final EndReport endReport = new EndReport(session.startPosition,
                        QoEManager.QoEHelper.nowSeconds(),
                        bufferingTime,
                        trackTime,
                        durationTime,
                        session.lastSample,
                        avgBper,
                        samplesInfo,
                        null,
                        events,
                        chunks,
                        session.seekCount,
                        markers,
                        commands,
                        transactions
                );
                return endReport.toJson();
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            } catch (NullPointerException e) {
                throw new IllegalArgumentException(e);
            }
        } finally {
            // Runs whether or not a report was produced, so the session's data is cleared even
            // when building fails and a second call sees only what reset leaves behind.
            session.reset();
        }
    }

    public static JSONObject buildSummaryReport(PlaybackSession session) throws IllegalStateException {
        // Unlike the end report, a missing duration is reported here as 0, not -1.
        final long durationTime = (session.durationMs != null) ? session.durationMs : 0;
        // Stopping the clock folds the current running span into the total before it is read; the
        // clock is not restarted here.
        session.playTimer.stop();
        // Whole seconds, truncated: 2999 ms accumulated gives 2.
        final int playTime = session.playTimer.getAccumulatedSeconds();

        try {
            // contentInfo is not checked here; if it is null the resulting NullPointerException
            // becomes IllegalArgumentException below.
            final DeviceInfo deviceInfo = new DeviceInfo(
                    session.contentInfo.drmSystem,
                    session.contentInfo.licenseUrl,
                    session.contentInfo.keyId,
                    session.contentInfo.provider,
                    session.contentInfo.data
            );
            final SummaryReport summaryReport;
            // Only a non-zero errorCode selects the constructor that adds the error code and
            // trace.
            if (session.errorCode == 0) {
                summaryReport = new SummaryReport(
                        session.startPosition,
                        QoEManager.QoEHelper.nowSeconds(),
                        durationTime,
                        deviceInfo,
                        session.contentId,
                        playTime
                );
            } else {
                summaryReport = new SummaryReport(
                        session.startPosition,
                        QoEManager.QoEHelper.nowSeconds(),
                        durationTime,
                        deviceInfo,
                        session.contentId,
                        playTime,
                        session.errorCode,
                        session.errorTrace
                );
            }
            return summaryReport.toJson();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        } catch (NullPointerException e) {
            throw new IllegalArgumentException(e);
        }
    }
}
