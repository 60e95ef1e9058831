/*
 * Wraps a native streaming client in a Java player. The constructor creates the native instance,
 * builds the environment, video and audio helpers, and starts a looper thread whose handler runs
 * start, stop, restart and resolution changes one at a time. Public calls such as start, stop and
 * changeResolution only queue messages to that thread, while the callback methods below the marker
 * update the shared play state and forward events to listeners through a main-thread handler. A
 * session error or audio underflow during playback starts a bounded restart sequence. While
 * playing, a helper thread samples native statistics every half second, and release tears the
 * native side down on the play thread.
 */
package kr.co.obsaren.trsplayer;

import android.content.Context;
import android.location.Location;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.Surface;
import android.view.SurfaceHolder;

import java.lang.ref.WeakReference;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.URI;
import java.net.URISyntaxException;

public class TRSPlayer {
	static final String TAG = "TRSPlayer";
	static final int MAX_DELAY = 10500;
	/**
	 * Fallback returned by Resolution.fromId for any id that matches no constant.
	 */
	static Resolution minimumResolution = Resolution.SD;
	static boolean useLocationPermission = false;
	/**
	 * Used by _start when the playlist URI carries no explicit port.
	 */
	private static int TRS_PORT = 10353;
	private Context mContext;
	private SurfaceHolder mSurfaceHolder;
	private Handler mMainHandler;
	/**
	 * Native instance pointer passed to every JNI call; zeroed in release only when the native
	 * delete reports 0.
	 */
	private long handle;
	/**
	 * The helper callbacks read handle through this reference at call time, so they see later
	 * changes made by setHandle or release.
	 */
	private TRSPlayer thisPlayer;
	private PlayerEnvironment mPlayerEnvironment;
	private VideoPlayer mVideoPlayer;
	private AudioPlayer mAudioPlayer;
	private OnPlayerStartListener mPlayerStartListener;
	private OnPlayerStopListener mPlayerStopListener;
	private OnBufferingListener mBufferingListener;
	private OnPlayerInfoListener mInfoListener;
	private OnErrorListener mErrorListener;
	private OnScreenEventListener mScreenEventListener;
	private OnRenderStartListener mRenderStartListener;
	private OnStatListener mStatListener;
	private OnInitializePlayerListener mInitializePlayerListener;
	private Handler mThreadHandler;
	/**
	 * Filled by setPublishingPointIdList; while it is null, a successful start is still reported
	 * to the start listener as onPlayerStartFailed.
	 */
	private Resolution[] mResolutionList;
	private String mCurrentSessionId;
	private Stat mStat;
	private Thread mStatUpdateThread;
	private Reporter mReporter;
	private FileLogger mFileLogger;
	private TRSPlayThread playThread;
	/**
	 * Set when stop arrives while a start is in progress; playStartResult consumes and clears it.
	 */
	private boolean isStopped = false;

	public TRSPlayer(Context context, SurfaceHolder surfaceHolder) {
		// The native instance is created and registered with this object before any helper exists,
		// so the helper callbacks can hand out a valid handle from the start.
		long nativeHandle = JNIInterface.nativeNewInstance();
		JNIInterface.setPlayer(this, nativeHandle);
		handle = nativeHandle;
		thisPlayer = this;

		mContext = context;
		mSurfaceHolder = surfaceHolder;
		mMainHandler = new Handler(Looper.getMainLooper());
		mPlayerEnvironment = new PlayerEnvironment(mContext, new PlayerEnvironment.PlayerCallback() {
			@Override
			public long getHandle() {
				return thisPlayer.handle;
			}
		});
		mVideoPlayer = new VideoPlayer(new VideoPlayer.PlayerCallback() {
			@Override
			public long getHandle() {
				return thisPlayer.handle;
			}
		});

		// The holder is optional; without it, a surface must be supplied later through setSurface.
		if (mSurfaceHolder != null) {
			mSurfaceHolder.addCallback(mVideoPlayer);
			mVideoPlayer.setSurface(mSurfaceHolder.getSurface());
		}

		mAudioPlayer = new AudioPlayer(new AudioPlayer.PlayerCallback() {
			@Override
			public long getHandle() {
				return thisPlayer.handle;
			}
		});

		mStat = new Stat();
		mReporter = null;
		mFileLogger = null;

		playThread = new TRSPlayThread(mPlayerEnvironment, mAudioPlayer, mVideoPlayer, mStat);
		playThread.start();
		// Blocks until the thread's run has created its looper handler, so getHandler below is
		// non-null; waitUntilReady also moves the state to READY.
		playThread.waitUntilReady();
		playThread.setHandle(handle);
		mThreadHandler = playThread.getHandler();

		// All three helpers post their work to the same play-thread queue, so their messages
		// interleave in order with start and stop.
		mPlayerEnvironment.setHandler(mThreadHandler);
		mVideoPlayer.setHandler(mThreadHandler);
		mAudioPlayer.setHandler(mThreadHandler);

		// The screen is not kept on until a start succeeds.
		updateSurfaceScreenOn(false);
	}

	@Deprecated
	public void prepare() {
	}

	@Deprecated
	public void destroy() {
	}

	/**
	 * A null object argument makes each removeMessages call drop every queued message of that
	 * type. TRS_RELEASE is not among the removed types.
	 */
	private void removeAllMessage() {
		mThreadHandler.removeMessages(TRSPlayThread.TRSPlayHandler.TRS_STOP, null);
		mThreadHandler.removeMessages(TRSPlayThread.TRSPlayHandler.TRS_START, null);
		mThreadHandler.removeMessages(TRSPlayThread.TRSPlayHandler.TRS_CHANGE_RESOLUTION, null);
		mThreadHandler.removeMessages(TRSPlayThread.TRSPlayHandler.TRS_SESSION_ERROR, null);
		mThreadHandler.removeMessages(TRSPlayThread.TRSPlayHandler.TRS_UNDERFLOW, null);
		mThreadHandler.removeMessages(TRSPlayThread.TRSPlayHandler.TRS_RESTART, null);
	}

	/**
	 * Returns false when the sleep is interrupted or the flag is set afterwards. Both the caught
	 * exception and Thread.interrupted() clear the flag. All callers in this file pass 0 as the
	 * second argument.
	 */
	private boolean sleep(long delay, int nanosecond) {// 사용하는 곳은 Thread.sleep이랑 똑같이 사용하게 되어있음
		try {
			Thread.sleep(delay, nanosecond * 1000);
		} catch (InterruptedException ie) {
			Log.d(TAG, "sleep() Error " + ie.toString());
			return false;
		}
		if (Thread.interrupted()) {
			Log.d(TAG, "sleep, thread interrupted");
			return false;
		}
		return true;
	}

	private final int SHORT_TERM_STAT_INTERVAL_MILLISECONDS = 500;// 0.5s
	private final int LONG_TERM_STAT_INTERVAL_COUNT = 10;//* 0.5s = 5s
	private final int REPORT_STAT_INTERVAL_COUNT = 12;//* 5s = 60s

	/**
	 * Runs only in PLAY; playStartResult calls it right after setting that state.
	 */
	private void startUpdateStat() {
		if (playThread.getPlayState() != TRSPlayThread.TRSState.PLAY) {
			return;
		}
		mPlayerEnvironment.startUpdateCellMonitor();//cell monitor start
		mPlayerEnvironment.startUpdateLocation();
		// The two counters live on this thread object but are read and changed only inside the
		// runnables it posts to the main thread.
		mStatUpdateThread = new Thread() {
			int shortTermCount = 0;
			int longTermCount = 0;

			public void run() {
				// The sleep below clears the interrupt flag when interrupted, so the loop actually
				// ends when stop, release or a newer startUpdateStat replaces mStatUpdateThread,
				// making the identity check fail.
				while (!isInterrupted() && mStatUpdateThread == this && mStat != null) {// interrupted 상태를 체크하는것
					TRSPlayer.this.sleep(SHORT_TERM_STAT_INTERVAL_MILLISECONDS, 0);

					// This thread only paces the work: each tick posts one runnable, so the native
					// read and all listeners run on the main thread.
					mMainHandler.post(new Runnable() {
						@Override
						public void run() {
							boolean canUpdateLongTerm = false;
							boolean canUpdateShortTerm = false;

							if (isPlaying()) {
								// Example: while playing, each 500 ms tick raises shortTermCount;
								// the 10th tick (5 s) sets canUpdateShortTerm and resets it. Each
								// such event raises longTermCount, and the 12th (60 s) sets
								// canUpdateLongTerm. When not playing, both counters hold and both
								// flags stay false.
								canUpdateShortTerm = (++shortTermCount >= LONG_TERM_STAT_INTERVAL_COUNT);
								if (canUpdateShortTerm) {
									canUpdateLongTerm = (++longTermCount >= REPORT_STAT_INTERVAL_COUNT);
									shortTermCount = 0;
								}

								if (canUpdateLongTerm) {
									longTermCount = 0;
								}
							}

							// Fills mStat in place; the flag asks for short-term values only at
							// the 5 s boundaries.
							JNIInterface.nativeGetStat(handle, mStat, canUpdateShortTerm);

							if (mFileLogger != null) {
								mFileLogger.addStat(mStat);
							}

							if (mStatListener != null) {
								mStatListener.onShortTermStatUpdated(mStat);
							}

							// The reporter sees a sample only every 5 s, with the long-term flag
							// set every 60 s.
							if (canUpdateShortTerm && mReporter != null) {
								mReporter.addStat(mStat, canUpdateLongTerm);
							}
						}
					});
				}

				// After the loop ends, one final sample is read on this thread itself with the
				// flag forced true, then reported and logged, and the file logger is closed.
				JNIInterface.nativeGetStat(handle, mStat, true);

				if (mReporter != null) {
					mReporter.addStat(mStat, true);
				}

				if (mFileLogger != null) {
					mFileLogger.addStat(mStat);
					mFileLogger.close();
				}
			}
		};
		mStatUpdateThread.start();
	}

	private void updateSurfaceScreenOn(final boolean keepOn) {
		if (mSurfaceHolder != null) {
			mSurfaceHolder.setKeepScreenOn(keepOn);
		}

		if (mScreenEventListener != null) {
			mScreenEventListener.onKeepScreenOn(keepOn);
		}
	}

	/**
	 * Ignored unless the play thread is in PLAY; the value is passed to the audio player as its
	 * target delay.
	 */
	public synchronized void changeDelay(int valueInMilliseconds) {
		if (playThread.getPlayState() != TRSPlayThread.TRSState.PLAY) {
			return;
		}
		if (mAudioPlayer != null) {
			mAudioPlayer.setTargetDelay(valueInMilliseconds);
		}
	}//딜레이값을 m 단위로 주어서 변경할 수 있는 함수이다.

	public void changeResolution(Resolution resolution) {
		// Queued without any state check; stop and release drop it again if it is still pending.
		mThreadHandler.sendMessage(mThreadHandler.obtainMessage(TRSPlayThread.TRSPlayHandler.TRS_CHANGE_RESOLUTION, resolution));

	}//해상도는 실시간 변경이 가능

	/**
	 * Constants 1 to 3 are used as the error type and the four-digit codes as the extra value.
	 * onError handles type 2 with extra 2002 itself instead of passing it to the listener.
	 */
	public static class Error {
		public static final int DECODER = 1001;//STOP REQURED
		public static final int SYNC = 1002;//STOP REQURED
		public static final int UNSUPPORTED = 1003;//STOP REQURED
		public static final int BLOCKED = 2001;//STOP REQURED
		public static final int SESSION = 2002;
		public static final int PLAYER = 3;
		public static final int SERVER = 2;
		public static final int STOP_REQUIRED = 1;
		public static final int UNKNOWN_HOST = 3002;//STOP REQURED
		public static final int ALREADY_PLAY = 3001;
		public static final int NO_MEMORY = 3004;//STOP REQURED
		public static final int CANNOT_CONNECTED = 3003;//STOP REQURED
		public static final int END_RESTART = 3005;
	}

	private static class ErrorHandleForRetry {
		static final int RETRY = 2;
		static final int BLOCKED = 1;

		/**
		 * Returns BLOCKED for the seven listed codes and RETRY for anything else. For example,
		 * check(3003) gives BLOCKED and check(2002) gives RETRY.
		 */
		static int check(int extra) {
			boolean result = false;
			switch (extra) {
				case Error.BLOCKED:
				case Error.DECODER:
				case Error.SYNC:
				case Error.UNSUPPORTED:
					result = true;
					break;
				case Error.CANNOT_CONNECTED:
				case Error.NO_MEMORY:
				case Error.UNKNOWN_HOST:
					result = true;
					break;
			}
			return result ? ErrorHandleForRetry.BLOCKED : ErrorHandleForRetry.RETRY;
		}
	}

	/**
	 * Looper thread that owns the native start, stop and restart sequence. All its player methods
	 * run from TRSPlayHandler, one message at a time.
	 */
	private static class TRSPlayThread extends Thread {
		private boolean mAbrEnabled;
		private PlayerEnvironment mPlayerEnvironment;
		private AudioPlayer mAudioPlayer;
		private VideoPlayer mVideoPlayer;
		private long nativeHandle;
		private TRSState state = TRSState.CREATE;
		private Stat mStat;
		private TRSPlayHandler mHandler;
		/**
		 * restartCount counts start attempts in the current restart sequence. firstRestartCount
		 * counts restarts since the last successful fresh start. Both end the sequence at
		 * MAX_RESTART_COUNT.
		 */
		private int restartCount = 0;
		private final int MAX_RESTART_COUNT = 3;
		private int firstRestartCount = 0;
		private final Object mLock = new Object();
		/**
		 * Flag for the handshake between run and waitUntilReady, guarded by mLock.
		 */
		private volatile boolean mReady = false;
		private long mPlayStartTimeStamp;

		public TRSPlayThread(PlayerEnvironment PlayerEnvironment,
												 AudioPlayer AudioPlayer, VideoPlayer VideoPlayer,
												 Stat stat) {
			mPlayerEnvironment = PlayerEnvironment;
			mAudioPlayer = AudioPlayer;
			mVideoPlayer = VideoPlayer;
			mStat = stat;
		}

		public TRSPlayHandler getHandler() {
			return mHandler;
		}

		public void waitUntilReady() {
			synchronized (mLock) {
				// An interrupt is only logged and waiting continues, so this returns only once run
				// has set mReady.
				while (mReady == false) {
					try {
						mLock.wait();
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}

				state = TRSState.READY;
			}
		}

		public void setHandle(long handle) {
			nativeHandle = handle;
		}

		public TRSState getPlayState() {
			return state;
		}

		public void setState(TRSState state) {
			this.state = state;
		}

		public long getStartTime() {
			return mPlayStartTimeStamp;
		}

		@Override
		public void run() {
			// The looper must be prepared before the handler is created so the handler binds to
			// this thread.
			Looper.prepare();
			mHandler = new TRSPlayHandler(this);
			state = TRSState.CREATE;

			synchronized (mLock) {
				mReady = true;
				mLock.notify();
			}

			// Blocks here until release quits the looper.
			Looper.loop();

			synchronized (mLock) {
				mReady = false;
				mHandler = null;
			}
		}

		/**
		 * Resets stats and relative time, records the start time used for render-start delays,
		 * resolves the host to IPv4, and then starts native playback. Returns false on a bad URI,
		 * a failed lookup or no IPv4 address.
		 */
		private boolean _start(String playList, Resolution resolution, int delay, boolean abrEnabled) {
			if(mStat !=null){
				mStat.reset();//st 초기화
			}
			JNIInterface.nativeResetRelativeTime();//0 초기화
			mPlayStartTimeStamp = JNIInterface.nativeGetCurrentMsec();// 플레이 시작 시간
			mPlayerEnvironment.setChannelUrl(playList);
			URI uri = null;
			try {
				uri = new URI(playList);
			} catch (URISyntaxException e) {
				e.printStackTrace();
				return false;
			}
			String ipv4Str = null;
			// A literal dotted IPv4 host skips DNS entirely.
			if (isValidIPv4(uri.getHost())) {
				ipv4Str = uri.getHost();
			} else {
				try {
					Log.v(TAG, "Before resolve domain");
					// For a host that cannot be resolved, getAllByName throws
					// UnknownHostException, which lands in the catch below.
					InetAddress[] inetAddr = InetAddress.getAllByName(uri.getHost());// uri 에서 주소를 받아온다
					// If several IPv4 addresses come back, the last one wins. An IPv6-only result
					// leaves ipv4Str null, and _start returns false without an error callback.
					for (InetAddress address : inetAddr) {
						if (address instanceof Inet4Address) {
							ipv4Str = address.getHostAddress();
							Log.v(TAG, "ip : " + ipv4Str);
						}
					}
					if(inetAddr.length == 0){
						JNIInterface.onError(nativeHandle, Error.PLAYER, Error.UNKNOWN_HOST);
						Log.v(TAG, "resolving failed Error: "+uri.getHost());
					}
				} catch (Exception e) {
					e.printStackTrace();
					Log.v(TAG, "resolving failed Error: "+uri.getHost());
					JNIInterface.onError(nativeHandle, Error.PLAYER, Error.UNKNOWN_HOST);
					return false;
				}
			}

			if(ipv4Str == null){
				return false;
			}

			JNIInterface.onCheckUrlBeforePlay(nativeHandle, playList);

			int port = uri.getPort();
			// URI.getPort returns -1 when the URI has no port.
			if (port < 0) {
				port = TRS_PORT;//10353
			}
			String userAgent = "(TLS-A-2.3.7)";
			// When http.agent is set, its last character is dropped and the player token is
			// appended with its own closing parenthesis. A null property throws inside the try, so
			// the fallback value is kept.
			try {
				String property = System.getProperty("http.agent");
				userAgent = property.substring(0,property.length()-1) + "; TLS-A-2.3.7)";
			} catch (Exception ignored){

			}

			// The last argument is the requested resolution id when adaptive bitrate is on, and -1
			// when it is off.
			boolean started = JNIInterface.nativeStartPlay(
																										 	nativeHandle, ipv4Str,
																											uri.getPath(), userAgent,
																											(short) port,
																											resolution.toId(),
																											delay,
																											abrEnabled ? resolution.toId() : -1
																										 );
			// The delay and player buffer are applied even when the native start failed.
			changeDelay(delay);
			JNIInterface.setPlayerBuffer(nativeHandle, mPlayerEnvironment.mPlayerParam.delay);
			// The native side may settle on another publishing point. A negative value leaves the
			// requested resolution in place.
			int publishingPoint = JNIInterface.nativeGetCurrentPublishingPoint(nativeHandle);

			if (publishingPoint >= 0) {
				mPlayerEnvironment.setResolution(Resolution.fromId(publishingPoint));
			}

			mAbrEnabled = abrEnabled;
			return started;
		}

		private static boolean isValidIPv4(final String value) {
			try {
				if (value == null || value.isEmpty()) {
					return false;
				}
				String[] parts = value.split("\\.");
				if (parts.length != 4) {
					return false;
				}
				for (String part : parts) {
					int i = Integer.parseInt(part);
					if ((i < 0) || (i > 255)) {
						return false;
					}
				}
				// split drops trailing empty strings, so "1.2.3.4." still yields four parts; this
				// check rejects it.
				return !value.endsWith(".");
			} catch (NumberFormatException ex) {
				return false;
			}
		}

		/**
		 * Stops only the cell and location monitors; the stat thread is ended by stop, release or
		 * a replacing startUpdateStat.
		 */
		private void stopUpdateStat() {
			mPlayerEnvironment.stopUpdateCellMonitor();
			mPlayerEnvironment.stopUpdateLocation();
		}

		/**
		 * Unlike the outer changeDelay, this has no state check, because _start calls it while
		 * still STARTING or RESTART.
		 */
		public synchronized void changeDelay(int value) {
			if (mAudioPlayer != null) {
				mAudioPlayer.setTargetDelay(value);
			}
		}

		void changeResolution(Resolution resolution) {
			JNIInterface.nativeSetPublishingPoint(nativeHandle, resolution.toId());
		}

		/**
		 * Leaves the state at STARTING on success; the outer playStartResult moves it to PLAY. On
		 * failure, native playback is stopped and the state returns to READY before the result is
		 * reported.
		 */
		void playerStart() {
			state = TRSState.STARTING;
			// 쓰레드에서 불림
			Log.d(TAG, "[TRSPlayer] START url = " + mPlayerEnvironment.getChannelUrl());

			boolean started = _start(mPlayerEnvironment.getChannelUrl(), mPlayerEnvironment.getResolution(), mPlayerEnvironment.getDelay(), mPlayerEnvironment.isAbrEnabled());

			if (started == false) {
				JNIInterface.nativeStopPlay(nativeHandle);
				state = TRSState.READY;
			}
			else {
				firstRestartCount = 0;
			}

			JNIInterface.playStartResult(nativeHandle, started);
		}

		/**
		 * Acts only from PLAY. Stops native playback, signals buffering and tries one immediate
		 * restart. If that attempt fails, the state stays RESTART and the outer playStartResult
		 * queues TRS_RESTART. firstRestartCount is cleared only by a successful fresh start or by
		 * giving up, so a third restart after one fresh start ends with END_RESTART even if the
		 * earlier restarts worked.
		 */
		void playerRestartFirst() {
			synchronized (TRSPlayThread.this) {
				if (state == TRSState.PLAY) {
					state = TRSState.RESTART;

					firstRestartCount++;
					restartCount++;
					stopUpdateStat();
					JNIInterface.nativeStopPlay(nativeHandle);
					// Called while the state is RESTART, so the outer playStopResult does not
					// notify the stop listener.
					JNIInterface.playStopResult(nativeHandle);
					Log.d(TAG, "[TRSPlayer] first Restart count = "+firstRestartCount);
					if (firstRestartCount >= MAX_RESTART_COUNT) {
						restartCount = 0;
						firstRestartCount = 0;
						state = TRSState.READY;

						JNIInterface.onError(nativeHandle, Error.PLAYER, Error.END_RESTART);
						return;
					}

					JNIInterface.onStartBuffering(nativeHandle);

					Log.d(TAG, "[TRSPlayer] RESTART first url = " + mPlayerEnvironment.getChannelUrl());
					boolean started = _start(mPlayerEnvironment.getChannelUrl(), mPlayerEnvironment.getResolution(), mPlayerEnvironment.getDelay(), mPlayerEnvironment.isAbrEnabled());
					if (started) {
						restartCount = 0;
						JNIInterface.onStopBuffering(nativeHandle);
						// PLAY is set before the result call, so the outer playStartResult starts
						// a new stat thread, which replaces and ends the previous one.
						state = TRSState.PLAY;
					}
					JNIInterface.playStartResult(nativeHandle, started);
				}
			}
		}

		/**
		 * A no-op unless still in RESTART, so a stop in between cancels the retry. Trace: the
		 * first restart leaves restartCount at 1. Failed retries raise it to 2 and then 3, and the
		 * next call gives up with END_RESTART, making three start attempts in all.
		 */
		void playerRestartAgain() {
			if (state != TRSState.RESTART) {
				return;
			}
			if (restartCount < MAX_RESTART_COUNT) {
				++restartCount;
				Log.d(TAG, "[TRSPlayer] RESTART again url = " + mPlayerEnvironment.getChannelUrl());
				boolean started = _start(mPlayerEnvironment.getChannelUrl(), mPlayerEnvironment.getResolution(), mPlayerEnvironment.getDelay(), mPlayerEnvironment.isAbrEnabled());
				if (started) {
					restartCount = 0;
					JNIInterface.onStopBuffering(nativeHandle);
					state = TRSState.PLAY;
				}
				JNIInterface.playStartResult(nativeHandle, started);
			}
			else {
				restartCount = 0;
				state = TRSState.READY;

				JNIInterface.onStopBuffering(nativeHandle);
				JNIInterface.onError(nativeHandle, Error.PLAYER, Error.END_RESTART);
			}
		}

		/**
		 * In RESTART with restartCount 1 (the first restart attempt failed and no retry has run),
		 * only buffering is ended and the state reset. There is no native stop and no
		 * playStopResult call.
		 */
		void playerStop() {
			if (state == TRSState.CREATE || state == TRSState.DESTROY || state == TRSState.READY) {
				return;
			}
			Log.d(TAG, "[TRSPlayer] STOP");

			if (state == TRSState.RESTART && restartCount == 1) {
				restartCount = 0;
				firstRestartCount = 0;
				JNIInterface.onStopBuffering(nativeHandle);
				state = TRSState.READY;
				return;
			}

			stopUpdateStat();
			JNIInterface.nativeStopPlay(nativeHandle);
			state = TRSState.READY;

			JNIInterface.playStopResult(nativeHandle);
		}

		/**
		 * Runs the same teardown as the runnable posted by release, but leaves the looper running
		 * and sets DESTROY.
		 */
		void playerRelease() {
			JNIInterface.nativeRelease(nativeHandle);
			JNIInterface.removePlayer(nativeHandle);

			if (JNIInterface.nativeDeleteInstance(nativeHandle) == 0) {
				nativeHandle = 0;
			}
			mPlayerEnvironment.releaseConnectionReceiver();
			state = TRSState.DESTROY;
		}

		private static class TRSPlayHandler extends Handler {
			public static final int TRS_START = 1;
			public static final int TRS_STOP = 2;
			public static final int TRS_SESSION_ERROR = 3;
			public static final int TRS_UNDERFLOW = 4;
			public static final int TRS_CHANGE_RESOLUTION = 5;
			public static final int TRS_RESTART = 6;
			public static final int TRS_RELEASE = 7;
			/**
			 * Weak reference, so the queued handler does not by itself keep the thread object
			 * reachable.
			 */
			private WeakReference<TRSPlayThread> mWeakTRSPlayThread;

			public TRSPlayHandler(TRSPlayThread thread) {
				mWeakTRSPlayThread = new WeakReference<>(thread);
			}

			@Override
			public void handleMessage(Message msg) {
				int what = msg.what;

				TRSPlayThread playThread = mWeakTRSPlayThread.get();
				if (playThread == null) {
					return;
				}

				switch (what) {
					case TRS_START: {
						playThread.playerStart();
						break;
					}
					// Both triggers share the same first-restart path.
					case TRS_SESSION_ERROR:
					case TRS_UNDERFLOW: {
						playThread.playerRestartFirst();
						break;
					}
					case TRS_RELEASE: {
						playThread.playerRelease();
						break;
					}
					case TRS_STOP: {
						playThread.playerStop();
						break;
					}
					case TRS_CHANGE_RESOLUTION: {
						playThread.changeResolution((Resolution)msg.obj);
						break;
					}
					case TRSPlayHandler.TRS_RESTART:{
						playThread.playerRestartAgain();
						break;
					}
					default: {
						break;
					}
				}
			}
		}

		/**
		 * Transitions shown here: CREATE, then READY after waitUntilReady, then STARTING, then
		 * PLAY. PLAY can go to RESTART, which leads back to PLAY or to READY. release forces
		 * DESTROY from any state.
		 */
		public enum TRSState {
			CREATE, READY, STARTING, PLAY, RESTART, DESTROY
		}
	}

	public void setSurface(Surface surface, int width, int height) {
		if (mVideoPlayer != null) {
			mVideoPlayer.setSurface(surface, width, height);
		}
	}

	public void setSimulateLoss(double rate) {
		JNIInterface.nativeSetSimulateLoss(handle, rate);
	}

	boolean isVideoPlaying() {
		return mVideoPlayer != null && mVideoPlayer.isPlaying();
	}

	boolean isAudioPlaying() {
		return mAudioPlayer != null && mAudioPlayer.isPlaying();
	}

	void startVideoPlayer() {
		if (mVideoPlayer != null) {
			// Blocks the calling thread for 700 ms before starting video.
			sleep(700, 0);
			mVideoPlayer.start();
		}
	}

	void startAudioPlayer() {
		if (mAudioPlayer != null) {
			mAudioPlayer.start();
		}
	}

	void stopVideoPlayer() {
		if (mVideoPlayer != null) {
			mVideoPlayer.stop();
		}
	}

	void stopAudioPlayer() {
		if (mAudioPlayer != null) {
			mAudioPlayer.stop();
		}
	}

	void setSessionId(String sessionId) {
		mCurrentSessionId = sessionId;
	}

	int getCurrentSignalStrength() {
		return mPlayerEnvironment.getCurrentSignalStrength();
	}//query

	int getCurrentCellId() {
		return mPlayerEnvironment.getCurrentCellId();
	}//query

	int getCurrentENBId() {
		return mPlayerEnvironment.getCurrentENBId();
	}//query

	int getCurrentPhysicalCellId() {
		return mPlayerEnvironment.getCurrentPhysicalCellId();
	}//query

	String getCurrentNetworkType() {
		return mPlayerEnvironment.getCurrentNetworkType();
	}//query

	String getPhoneNumber() {
		return mPlayerEnvironment.getPhoneNumber();
	}//query

	String getDeviceName() {
		return mPlayerEnvironment.getDeviceName();
	}//query

	Location getCurrentLocation() {
		return mPlayerEnvironment.getCurrentLocation();
	}//query

	String getCurrentSessionId() {
		return mCurrentSessionId;
	}//query

	String getCurrentChannelUrl() {
		return mPlayerEnvironment.getChannelUrl();
	}//query

	Resolution getCurrentResolution() {
		return mPlayerEnvironment.getResolution();
	}//query

	public String getUUID() {
		// With no context, returns an empty string instead of asking ReportBuffer.
		if (mContext == null) {
			return "";
		}
		return ReportBuffer.getUUID(mContext);
	}//query

	public void setOnPlayerStartListener(OnPlayerStartListener listener) {
		mPlayerStartListener = listener;
	}

	public void setOnPlayerStopListener(OnPlayerStopListener listener) {
		mPlayerStopListener = listener;
	}

	public void setOnBufferingListener(OnBufferingListener listener) {
		mBufferingListener = listener;
	}

	public void setOnErrorListener(OnErrorListener listener) {
		mErrorListener = listener;
	}

	public void setOnScreenEventListener(OnScreenEventListener listener) {
		mScreenEventListener = listener;
	}

	public void setOnInitializePlayerListener(OnInitializePlayerListener listener) {
		mInitializePlayerListener = listener;
	}

	public void setOnPlayerInfoListener(OnPlayerInfoListener listener) {
		mInfoListener = listener;
	}

	public void setOnPhoneStateListener(PlayerEnvironment.OnPhoneStateListener listener) {
		// These two listeners are stored directly on the environment, not on this player.
		mPlayerEnvironment.mPhoneStateListener = listener;
	}

	public void setOnNetworkInfoListener(PlayerEnvironment.OnNetworkTypeChangedListener listener) {
		mPlayerEnvironment.mNetworkInfoListener = listener;
	}

	public void setOnStatListener(OnStatListener listener) {
		mStatListener = listener;
	}

	public void setOnRenderStartListener(OnRenderStartListener listener) {
		mRenderStartListener = listener;
	}

	public void setAudioMIMETYPE(String mime){
		if (mVideoPlayer != null) {
			mAudioPlayer.MIME_TYPE = mime;
		}
	}
	public void setVideoMIMETYPE(String mime){
		if (mVideoPlayer != null) {
			mVideoPlayer.MIME_TYPE = mime;
		}
	}


	public int getMaxCountOfAudioTrack(){
		return mAudioPlayer.getMaxCountOfAudioTrack();
	}

	public int getSelectedAudioAssetId(){
		return mAudioPlayer.getSelectedAudioAssetId();
	}

	public boolean selectAudioTrack(int assetId){
		return mAudioPlayer.selectTrack(assetId);
	}

	public boolean setVolume(float volume){
		// Returns false without calling into the audio player unless audio is currently playing.
		return isAudioPlaying() && mAudioPlayer.setVolume(volume);
	}

	long getTempoDelayUsec(){
		if (mAudioPlayer != null) {
			return mAudioPlayer.getTempoDelayUsec();
		} else {
			return 0;
		}
	}

	/**
	 * The playlist, resolution, delay and ABR flag are written to the environment before the
	 * message is queued, because playerStart reads them from there on the play thread. The
	 * listener passed in replaces any earlier one.
	 */
	public void start(String playList, Resolution resolution, int delay, boolean enableAdaptiveBitrate, OnPlayerStartListener listener) {
		// Repeating the current URL first drops queued start requests, so back-to-back starts of
		// one channel collapse into a single one.
		if (mPlayerEnvironment.getChannelUrl() != null && mPlayerEnvironment.getChannelUrl().equals(playList)) {
			mThreadHandler.removeMessages(TRSPlayThread.TRSPlayHandler.TRS_START, null);
		}

		mPlayerEnvironment.setPlayerEnvironment(resolution, delay);
		mPlayerEnvironment.setChannelUrl(playList);
		mPlayerEnvironment.setAbrEnabled(enableAdaptiveBitrate);
		mPlayerStartListener = listener;

		try {
			mThreadHandler.sendMessage(mThreadHandler.obtainMessage(TRSPlayThread.TRSPlayHandler.TRS_START));
		} catch (NullPointerException npe) {
			Log.e(TAG, "handler is null");
		}
	}

	public void stop() {
		stop(null);
	}

	public void stop(OnPlayerStopListener listener) {
		// playStartResult then skips the start listener and stat updates and forces PLAY, so the
		// TRS_STOP queued below runs the full native stop path even after a failed start.
		if (playThread.getPlayState() == TRSPlayThread.TRSState.STARTING) {
			isStopped = true;
		}

		mPlayerStopListener = listener;
		try {
			if (mStatUpdateThread != null) {
				mStatUpdateThread.interrupt();//실행 중인 쓰레드에 인터럽트를 설정합니다. 해당 쓰레드에서 Interrupted Exception이 발생할 수 있습니다.
				mStatUpdateThread = null;
			}
			// Pending start, restart and resolution requests are dropped so the stop is not
			// preceded by queued work.
			removeAllMessage();

			mThreadHandler.sendMessage(mThreadHandler.obtainMessage(TRSPlayThread.TRSPlayHandler.TRS_STOP));
		} catch (NullPointerException npe) {
			Log.e(TAG, "handler is null");
		}
	}

	public void release() {
		try {
			// DESTROY is set at once from the caller's thread, so isPlaying and isReady turn false
			// before the native teardown runs.
			playThread.setState(TRSPlayThread.TRSState.DESTROY);

			mPlayerEnvironment.stopUpdateCellMonitor();
			mPlayerEnvironment.stopUpdateLocation();
			updateSurfaceScreenOn(false);

			if (mSurfaceHolder != null) {
				mVideoPlayer.setSurface(null);
				mSurfaceHolder.removeCallback(mVideoPlayer);
			}

			removeAllMessage();//Message Pending 되어 있는 것 제거
			if (mStatUpdateThread != null) {
				mStatUpdateThread.interrupt();//실행 중인 쓰레드에 인터럽트를 설정합니다. 해당 쓰레드에서 Interrupted Exception이 발생할 수 있습니다.
				mStatUpdateThread = null;
			}
			// The native instance is released on the play thread once it finishes its current
			// message, and that thread's loop then ends, dropping anything still queued.
			mThreadHandler.post(new Runnable() {
				@Override
				public void run() {
					JNIInterface.nativeRelease(handle);
					JNIInterface.removePlayer(handle);
					// handle is cleared only when the native delete reports 0.
					if (JNIInterface.nativeDeleteInstance(handle) == 0) {
						handle = 0;
					}
					mPlayerEnvironment.releaseConnectionReceiver();
					playThread.setHandle(0);
					// Once quit, further sends through mThreadHandler are no longer delivered.
					mThreadHandler.getLooper().quit();
				}
			});
		} catch (NullPointerException npe) {
			Log.e(TAG, "handler is null");
		}
	}

	/******************************************************************************************/

	/** @memo TRS Player NativeClient Callbacks **/
	public boolean isPlaying() {
		return (playThread.getPlayState() == TRSPlayThread.TRSState.PLAY);
	}

	public boolean isReady() {
		return (playThread.getPlayState() == TRSPlayThread.TRSState.READY);
	}

	/**
	 * onStopResult
	 */
	public void playStopResult() {
		updateSurfaceScreenOn(false);

		if (playThread.getPlayState() != TRSPlayThread.TRSState.RESTART) {
			mMainHandler.post(new Runnable() {
				@Override
				public void run() {
					if (mPlayerStopListener != null) {
						mPlayerStopListener.onPlayerStopped(TRSPlayer.this);
					}
				}
			});
		}
		sleep(700, 0);
	}

	/**
	 * onStartResult
	 */
	public void playStartResult(final boolean isStartedStatus) {
		// A failed restart attempt waits 100 ms and then queues TRS_RESTART through the main
		// thread, which leads to playerRestartAgain.
		if (playThread.getPlayState() == TRSPlayThread.TRSState.RESTART && !isStartedStatus) {
			sleep(100, 0);
			mMainHandler.post(new Runnable() {
				@Override
				public void run() {
					try {
						mThreadHandler.sendMessage(mThreadHandler.obtainMessage(TRSPlayThread.TRSPlayHandler.TRS_RESTART));
					} catch (NullPointerException e) {
						e.printStackTrace();
					}
				}
			});
			return;
		}

		if (isStopped) {
			isStopped = false;
			playThread.setState(TRSPlayThread.TRSState.PLAY);
			return;
		}

		// Success also covers restarts, so the start listener is notified again after each
		// successful restart.
		if (isStartedStatus) {
			playThread.setState(TRSPlayThread.TRSState.PLAY);
			updateSurfaceScreenOn(true);
			startUpdateStat();
		}

		if (mPlayerStartListener != null) {
			mMainHandler.post(new Runnable() {
				@Override
				public void run() {
					// Success is reported only when the publishing point list has already been
					// supplied; otherwise the failure callback is used.
					if (isStartedStatus && mResolutionList != null) {
						mPlayerStartListener.onPlayerStarted(TRSPlayer.this, mPlayerEnvironment.getChannelUrl(), mResolutionList, mPlayerEnvironment.getResolution());
					} else {
						mPlayerStartListener.onPlayerStartFailed(TRSPlayer.this, mPlayerEnvironment.getChannelUrl());
					}
				}
			});
		}
	}

	/**
	 * onStartBuffering
	 */
	void onStartBuffering() {
		if (mBufferingListener != null) {
			mMainHandler.post(new Runnable() {
				@Override
				public void run() {
					try {
						mBufferingListener.onStartBuffering();
					} catch (NullPointerException npe) {
						Log.e(TAG, "bufferingListener is null");
					}
				}
			});
		}
	}

	/**
	 * onStopBuffering
	 */
	void onStopBuffering() {
		 if (mBufferingListener != null) {
			mMainHandler.post(new Runnable() {
				@Override
				public void run() {
					try {
						mBufferingListener.onStopBuffering();
					} catch (NullPointerException npe) {
						Log.e(TAG, "bufferingListener is null");
					}
				}
			});
		 }
	}

	/**
	 * onError Callback
	 */
	void onError(final int type, final int extra) {
		// Type 2 with extra 2002 (SERVER and SESSION) never reaches the error listener. During
		// PLAY it becomes TRS_SESSION_ERROR, sent through the main thread; otherwise it is
		// dropped.
		if (type == 2/* TRS Error */ && extra == 2002/*session error*/) {
				if (playThread.getPlayState() == TRSPlayThread.TRSState.PLAY) {
					mMainHandler.post(new Runnable() {
						@Override
						public void run() {
							mThreadHandler.sendMessage(mThreadHandler.obtainMessage(TRSPlayThread.TRSPlayHandler.TRS_SESSION_ERROR));
						}
					});
				}

				return;
		}

		// mMainHandler is built on the main looper, so the looper check holds and only a missing
		// listener skips the post.
		if (mErrorListener != null && mMainHandler.getLooper() == Looper.getMainLooper()) {
			mMainHandler.post(new Runnable() {
				@Override
				public void run() {
					try {
						mErrorListener.onError(type, extra);
					} catch (NullPointerException npe) {
						Log.e(TAG, "errorListener is null");
					}
				}
			});
		}
	}

	/**
	 * onUnderFlow Callback
	 */
	void onAudioUnderflow() {
		// Outside PLAY, for example during a restart or while stopped, underflows are ignored.
		// Otherwise the request goes through the main thread to the play thread.
		if(playThread.getPlayState() == TRSPlayThread.TRSState.PLAY) {
			mMainHandler.post(new Runnable() {
				@Override
				public void run() {
					mThreadHandler.sendMessage(mThreadHandler.obtainMessage(TRSPlayThread.TRSPlayHandler.TRS_UNDERFLOW));
				}
			});
		}
	}

	/**
	 * onAudioRenderStarted Callback
	 */
	void onAudioRenderStarted() {
		if (mRenderStartListener != null) {
			// Milliseconds since the start time recorded by the latest _start call, which restarts
			// also reset.
			final long after_start = JNIInterface.nativeGetCurrentMsec() - playThread.getStartTime();
			mMainHandler.post(new Runnable() {
				@Override
				public void run() {
					try {
						mRenderStartListener.onAudioRenderStarted(TRSPlayer.this, after_start);
					} catch (NullPointerException npe) {
						Log.e(TAG, "renderStartListener is null");
					}
				}
			});
		}
	}

	/**
	 * onVideoRenderStarted Callback
	 */
	void onVideoRenderStarted() {
		if (mRenderStartListener != null) {
			final long after_start = JNIInterface.nativeGetCurrentMsec() - playThread.getStartTime();
			mMainHandler.post(new Runnable() {
				@Override
				public void run() {
					try {
						mRenderStartListener.onVideoRenderStarted(TRSPlayer.this, after_start);
					} catch (NullPointerException npe) {
						Log.e(TAG, "renderStartListener is null");
					}
				}
			});
		}
	}

	/**
	 * PlayerBufferChanged Callback
	 */
	void onPlayerBufferChanged(final int newPlayerBuffer) {
		if (mInfoListener != null && mMainHandler.getLooper() == Looper.getMainLooper()) {
			mMainHandler.post(new Runnable() {
				@Override
				public void run() {
					try {
						mInfoListener.onPlayerBufferChanged(newPlayerBuffer);
					} catch (NullPointerException npe) {
						Log.e(TAG, "infoListener is null");
					}
				}
			});
		}
	}

	/**
	 * AdaptiveBitrateChanged Callback
	 */
	void onAdaptiveBitrateWillChange(final int publishingPoint) {
		// The resolution is updated on the calling thread before the post.
		mPlayerEnvironment.setResolution(Resolution.fromId(publishingPoint));
		if (mInfoListener != null) {
			mMainHandler.post(new Runnable() {
				@Override
				public void run() {
					try {
						mInfoListener.onAdaptiveBitrateChanged(Resolution.fromId(publishingPoint));
					} catch (NullPointerException npe) {
						Log.e(TAG, "infoListener is null");
					}
				}
			});
		}
	}

	/**
	 * Tempo Changed Callback
	 */
	void onTempoChanged(final double tempo) {
		if (mInfoListener != null) {
			mMainHandler.post(new Runnable() {
				@Override
				public void run() {
					try {
						mInfoListener.onTempoChanged(tempo);
					} catch (NullPointerException npe) {
						Log.e(TAG, "infoListener is null");
					}
				}
			});
		}
	}

	/**
	 * SourceVideo Changed Callback
	 */
	void onSourceVideoChanged(final int width, final int height) {
		if (mInfoListener != null) {
			mMainHandler.post(new Runnable() {
				@Override
				public void run() {
					try {
						mInfoListener.onSourceVideoChanged(width, height);
					} catch (NullPointerException npe) {
						Log.e(TAG, "infoListener is null");
					}
				}
			});
		}
	}

	/**
	 * SourceAudio Changed Callback
	 */
	void onSourceAudioChanged(final int samplerate, final int channelCount) {
		if (mInfoListener != null) {
			mMainHandler.post(new Runnable() {
				@Override
				public void run() {
					try {
						mInfoListener.onSourceAudioChanged(samplerate, channelCount);
					} catch (NullPointerException npe) {
						Log.e(TAG, "infoListener is null");
					}
				}
			});
		}
	}

	/**
	 * Notify OnReadyRender Callback
	 */
	void onReadyRenderer(final int width, final int height) {
		if (mScreenEventListener != null) {
			mMainHandler.post(new Runnable() {
				@Override
				public void run() {
					// Unlike the other forwarders, this listener call has no try block.
					mScreenEventListener.onReadyRenderer(width, height);
				}
			});
		}
	}

	void onCheckVideoCodecByUrlBeforePlay(final String url) {
		if (mInitializePlayerListener != null && mMainHandler.getLooper() == Looper.getMainLooper()) {
			mMainHandler.post(new Runnable() {
				@Override
				public void run() {
					mInitializePlayerListener.onCheckVideoCodecByUrlBeforePlay(url);
				}
			});
		}
	}

	void setHandle(long handle) {
		this.handle = handle;
	}

	void setPublishingPointIdList(int[] ids) {
		// A null array throws here. Unknown ids map to minimumResolution, so the list can contain
		// repeats.
		mResolutionList = new Resolution[ids.length];
		for (int i = 0; i < ids.length; i++) {
			mResolutionList[i] = Resolution.fromId(ids[i]);
		}
	}

	public interface OnStatListener {
		void onShortTermStatUpdated(Stat stat);
	}

	public interface OnScreenEventListener {
		void onReadyRenderer(int width, int height);

		void onKeepScreenOn(boolean keepOn);
	}

	public interface OnBufferingListener {
		void onStartBuffering();

		void onStopBuffering();
	}

	public interface OnErrorListener {
		void onError(int type, int extra);
	}

	public interface OnRenderStartListener {
		void onAudioRenderStarted(TRSPlayer player, long afterStart);

		void onVideoRenderStarted(TRSPlayer player, long afterStart);
	}

	public interface OnPlayerInfoListener {
		void onSourceVideoChanged(int width, int height);

		void onSourceAudioChanged(int samplerate, int channelCount);

		void onAdaptiveBitrateChanged(Resolution resolution);

		void onTempoChanged(double tempo);

		void onPlayerBufferChanged(int newPlayerBuffer);
	}

	public interface OnPlayerStopListener {
		void onPlayerStopped(TRSPlayer player);
	}

	public interface OnPlayerStartListener {
		void onPlayerStarted(TRSPlayer player, String playList, Resolution[] resolutionList, Resolution currentResolution);

		void onPlayerStartFailed(TRSPlayer player, String playList);
	}

	public interface OnInitializePlayerListener {
		void onCheckVideoCodecByUrlBeforePlay(String playlist);
	}

	public enum Resolution {
		/**
		 * The ids here are the values exchanged with the native publishing point calls; NONE uses
		 * -1.
		 */
		NONE(-1), FHD(0), HD(1), SD(2), LD(3), AUDIO(4);

		private final int id;

		Resolution(int resId) {
			this.id = resId;
		}

		public int toId() {
			return id;
		}

		/**
		 * Linear search: fromId(1) gives HD, fromId(-1) gives NONE, and fromId(7) gives
		 * minimumResolution, which is SD unless changed.
		 */
		public static Resolution fromId(int id) {
			for (Resolution resolution : Resolution.values()) {
				if (resolution.toId() == id) {
					return resolution;
				}
			}

			return minimumResolution;
		}
	}
}
