/*
 * Records what happens during one playback session: user commands (seek, pause, resume and quality
 * changes), quality events, timed segment markers, network transactions, buffering and rate
 * timers, DRM and manifest details, and the first error. Player callbacks call the synchronized
 * mutators, which append to or overwrite the shared lists and fields under the session's own lock.
 * Some values keep only their first report (startTime, manifest, the error), while the other
 * setters overwrite. reset empties the per-interval lists and counters but leaves configuration,
 * timers, samples, seekCount and error state in place.
 */
package com.lantalia.media.ibis;

import androidx.annotation.NonNull;

import app.media.stream.Format;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class PlaybackSession {
	final long startPosition;
	private final ElapsedTimer segmentTimer = new ElapsedTimer();

	public PlaybackSession(long pos) {
		this.startPosition = pos;
	}

	/**
	 * Only endSegment calls this, and it already holds the lock; the monitor is reentrant, so the
	 * nested block does not block.
	 */
	private void addMarker(int what, long data) {
		synchronized (this) {
			this.markers.add(new Marker(what, data));
		}
	}

	/**
	 * A quality change is stored as a Command whose position field holds the given data value, not
	 * a playback position.
	 */
	public synchronized void addQualityChange(long data) {
		commands.add(new PlaybackSession.Command(Command.Action.quality, data));
	}

	/**
	 * Clears only the listed collections and counters; samples, seekCount, the timers, startTime,
	 * manifest, DRM fields and any recorded error survive a reset.
	 */
	synchronized void reset() {
		markers.clear();
		chunks.clear();
		events.clear();
		totalBytes = 0;
		retryCount = 0;
		lastSample = 0;
		transactions.clear();
		commands.clear();
	}

	/**
	 * In markers produced by endSegment, type holds the segment start divided by 1000 and time
	 * holds the elapsed duration.
	 */
	static class Marker {
		final int type;
		final long time;

		Marker(int type, long time) {
			this.type = type;
			this.time = time;
		}
	}

	static class Chunk {
		int index;
		long offset;

		@NonNull
		long[] sizes;
	}

	/**
	 * addEvent fills type with the current nowSeconds() value, time with the caller's playback
	 * time, and quality with the reported level.
	 */
	static class Event2 {
		final int type;
		final long time;
		final int quality;

		Event2(int what, long time, int data) {
			this.type = what;
			this.time = time;
			this.quality = data;
		}
	}

	static class ContentInfo {
		final String drmSystem;
		final String licenseUrl;
		final String keyId;
		final String provider;
		final String data;

		ContentInfo(String drmSystem, String licenseUrl, String keyId, String provider, String data) {
			this.drmSystem = drmSystem;
			this.licenseUrl = licenseUrl;
			this.keyId = keyId;
			this.provider = provider;
			this.data = data;
		}

	}


	static class TrackHolder {
		final QoEManager.NetworkType format;

		TrackHolder(QoEManager.NetworkType networkType) {
			this.format = networkType;
		}

	}

	static class UrlTrack extends TrackHolder {
		final String uri;
		final String mimeType;
		final String codecs;

		UrlTrack(QoEManager.NetworkType networkType, String uri, String mimeType, String codecs) {
			super(networkType);
			this.uri = uri;
			this.mimeType = mimeType;
			this.codecs = codecs;
		}
	}

	static class Sample {
		int index;
		QoEManager.NetworkType format;
		long size;
	}

	static class Command {
		final Action action;
		final long position;

		enum Action {
			seek,
			pause,
			resume,
			quality
		}

		Command(Action action, long position) {
			this.action = action;
			this.position = position;
		}

	}

	/**
	 * Holds seek, pause, resume and quality commands in arrival order; the methods shown add to it
	 * while holding the session lock.
	 */
	final List<PlaybackSession.Command> commands = new LinkedList<>();

	public static enum StreamType {
		MpegDash, SmoothStreaming, HttpLiveStreaming, unknown
	}

	String licenseUrl;
	UUID drmUuid;
	String drmData;
	boolean drmEnabled;

	Manifest manifest;

	public static class TransactionInfo {
		final Format representation;
		final String name;
		final int type;
		final int bitrate;
		final long index;
		final String detail;
		final long timeStart;
		final long timeEnd;
		final int size;
		final long timestamp;
		final int error;
		final long time;

		/**
		 * The argument that follows timeStart is the one stored in timeEnd.
		 */
		TransactionInfo(Format representation,
						String name,
						int type,
						int bitrate,
						long index,
						String detail,
						long timeStart,
						long timestart,
						int size,
						long timestamp,
						int error,
						long time) {
			this.representation = representation;
			this.name = name;
			this.type = type;
			this.bitrate = bitrate;
			this.index = index;
			this.detail = detail;
			this.timeStart = timeStart;
			this.timeEnd = timestart;
			this.size = size;
			this.timestamp = timestamp;
			this.error = error;
			this.time = time;
		}

		/**
		 * timestamp is printed divided by 1000f, so 1500 appears as 1.5; the other fields are
		 * printed as stored.
		 */
		@Override
		public String toString() {
			return "TransactionInfo(" + "name=" + name + ",type=" + type + ",bitrate=" + bitrate + ",index=" + index + ",time=(" + timeStart + "+" + timeEnd + "),size=" + size + ",timestamp=" + (timestamp / 1000f) + ",error=" + this.error + ",time=" + this.time + ")";
		}
	}

	static class Adaptation {
		final int id;
		final String mimeType;
		final int width;
		final String lang;
		final Track[] tracks;

		Adaptation(int id, String mimeType, int width, String lang, Track[] t) {
			this.id = id;
			this.mimeType = mimeType;
			this.width = width;
			this.lang = lang;
			this.tracks = t;
		}
	}

	static class Manifest {
		final Adaptation[] periods;

		Manifest(Adaptation[] p) {
			this.periods = p;
		}
	}

	static class Track {
		final int index;
		final Integer bitrate;
		final Format representation;

		public Track(int index, Integer bandwidth, Format format) {
			this.index = index;
			this.bitrate = bandwidth;
			this.representation = format;
		}
	}

	Long startTime;
	String manifestUrl;
	final Map<String, String> headers = new HashMap<>();
	StreamType streamType = StreamType.unknown;
	TrackHolder source;
	String contentId;
	ContentInfo contentInfo;
	final ElapsedTimer bufferTimer = new ElapsedTimer();
	final PlaybackClock playTimer = new PlaybackClock();
	final ElapsedTimer rateTimer = new ElapsedTimer();
	/**
	 * These nullable values stay null until their setter has been called.
	 */
	Long durationMs = null;
	Long bufferedTime = null;
	Long lastTime = null;
	final List<PlaybackSession.Marker> markers = new LinkedList<>();
	final List<PlaybackSession.Chunk> chunks = new LinkedList<>();
	final List<PlaybackSession.Event2> events = new LinkedList<>();
	long totalBytes = 0;
	int retryCount = 0;
	long lastSample = 0;
	int errorCode;
	String errorTrace;
	boolean finished;
	final List<TransactionInfo> transactions = new LinkedList<>();
	int seekCount = 0;

	final List<Sample> samples = new LinkedList<>();

	// Only the first reported start time is kept.
	public synchronized void setStartTime(long time) {
		if (startTime == null) {
			startTime = time;
		}
	}

	/**
	 * Consecutive reports of the same quality collapse: reporting qualities 2, 2, 3 stores two
	 * events. An empty list always accepts the first event.
	 */
	public synchronized void addEvent(long time, int quality) {
		int count = events.size();
		if (count > 0 && events.get(count - 1).quality == quality)
			return;
		this.events.add(new PlaybackSession.Event2(QoEManager.QoEHelper.nowSeconds(), time, quality));
	}

	public synchronized void setStreamType(StreamType type) {
		this.streamType = type;
	}

	synchronized void addTransaction(TransactionInfo info) {
		this.transactions.add(info);
	}

	/**
	 * Only the first manifest is kept; later calls are ignored once a non-null manifest has been
	 * stored.
	 */
	public synchronized void setManifest(Manifest m) {
		if (manifest != null)
			return;
		this.manifest = m;
	}

	public synchronized void setSource(TrackHolder root) {
		this.source = root;
	}

	public synchronized void setContentId(String id) {
		contentId = id;
	}

	/**
	 * Not synchronized; a later value for the same header name replaces the earlier one in the
	 * HashMap.
	 */
	public void putHeader(String name, String value) {
		this.headers.put(name, value);
	}

	/**
	 * Also stops the rate timer started by startRateTracking, so the arrival of DRM settings
	 * closes that measured interval.
	 */
	public synchronized void setDrm(UUID uuid, String data, boolean enabled) {
		rateTimer.markEnd();
		drmUuid = uuid;
		drmData = data;
		drmEnabled = enabled;
	}


	public synchronized void startBuffering() {
		bufferTimer.markStart();
	}

	public synchronized void setDuration(long durationMs) {
		this.durationMs = durationMs;
	}

	public synchronized void setLicenseUrl(String licenseUrl) {
		this.licenseUrl = licenseUrl;
	}

	public synchronized void stopBuffering() {
		this.bufferTimer.markEnd();
	}

	public synchronized void setBufferedTime(long ms) {
		bufferedTime = ms;
	}

	public synchronized void finish() {
		finished = true;
	}

	public synchronized void setLastTime(long ms) {
		lastTime = ms;
	}

	public synchronized void startRateTracking() {
		rateTimer.markStart();
	}

	/**
	 * Restarts the playback clock and logs the resume command with the position where playback
	 * continues.
	 */
	public synchronized void resume(long position) {
		playTimer.start();
		commands.add(new Command(Command.Action.resume, position));
	}

	public synchronized void startSegment() {
		segmentTimer.markStart();
	}

	/**
	 * Stops the playback clock so paused time is not counted, then logs the pause command.
	 */
	public synchronized void pause(long position) {
		playTimer.stop();
		commands.add(new Command(Command.Action.pause, position));
	}

	/**
	 * If there is no matching start, for example when startSegment was never called, the timer
	 * lacks a start or an end and no marker is added. Otherwise the start time is divided by 1000
	 * (a start of 5000 gives type 5), and the timer is reset so the next segment begins clean.
	 */
	public synchronized void endSegment() {
		segmentTimer.markEnd();
		if (!segmentTimer.hasStartAndEnd())
			return;
		addMarker((int) (segmentTimer.getStartTime() / 1000), segmentTimer.getElapsedTime());
		segmentTimer.reset();
	}

	/**
	 * Only logs the command; seekCount changes only through countSeek.
	 */
	public synchronized void seek(long position) {
		commands.add(new Command(Command.Action.seek, position));
	}

	public synchronized void countSeek() {
		seekCount++;
	}

	/**
	 * The stack trace is rendered outside the lock, and t must be non-null. Only the first error
	 * is kept, and a session already marked finished by finish() ignores later errors.
	 */
	public void recordError(int errno, Throwable t) {
		StringWriter wr = new StringWriter();
		t.printStackTrace(new PrintWriter(wr));
		String trace = wr.toString();
		synchronized (this) {
			if (!finished) {
				finished = true;
				errorCode = errno;
				errorTrace = trace;
			}
		}
	}

}
