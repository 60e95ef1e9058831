/*
 * Feeds encoded video samples to native tile composers in one of two modes fixed at construction.
 * In multi-view mode a single composer is built from currentSettings and driven by feedSample,
 * which reports the raw input for primary displays and composed frames for the others through the
 * FrameListener. In ultra-wide mode one composer per size key is created from track settings.
 * fetchComposedFrame picks that composer by the sample's size and writes its output back into the
 * caller's buffer. A HandlerThread builds composers on resize and marks discontinuities, which the
 * next sample turns into a FlushAll.
 */
package com.lantalia.media;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import app.media.stream.Format;

import com.lantalia.media.ibis.IbisLog;
import com.zalvanor.pix_tile_composer.PixTileComposerAPI;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Hashtable;
import java.util.Iterator;

public class TileComposer {
	/**
	 * onPassThroughFrame gets the raw input for primary outputs, with the key-frame flag from bit
	 * 0 of the sample flags. onComposedFrame gets each other output's frame, with quality and
	 * frame taken from the output buffer's g and h fields.
	 */
	public interface FrameListener {
		void onComposedFrame(int streamIndex, long pts, long dts, boolean lastPiece, int size, byte[] data, boolean keyFrame, int quality, int frame);
		void onPassThroughFrame(int streamIndex, long pts, long dts, boolean lastPiece, int size, byte[] data, boolean keyFrame);
	}

	private static final String TAG = "PixTileComposer";

	private ComposerHandler handler;
	private HandlerThread thread;
	private FrameListener listener;
	private ComposerApiWrapper composerApi;
	private TileSettings.ViewMode viewMode;
	private TileSettings currentSettings;
	/**
	 * Keyed by formatKey, such as "1920x1080". storeHandle fills it only in ultra-wide mode, so
	 * createComposer's duplicate check matters only there.
	 */
	private Hashtable<String, Long> composerHandles;
	private int outputCount;
	private PixTileComposerAPI.tc_es_s inputEs;
	/**
	 * width and height are -1 until resize or the first fetchComposedFrame sets them. After that
	 * they hold the size the composer was last configured for.
	 */
	private int width;
	private int height;
	/**
	 * Set on the handler thread by MSG_FLUSH and cleared by the next feedSample or
	 * fetchComposedFrame after it flushes the composer.
	 */
	private boolean discontinuity;
	private long multiViewHandle;
	private TileSettings pendingSettings;
	private TileTrackSettings trackSettings;
	private boolean needsReconfigure;
	/**
	 * True per output when that display is primary: such outputs get the input passed through, and
	 * their composed frames are not delivered. It is null until createComposer runs, and while
	 * null feedSample delivers nothing.
	 */
	private boolean[] passThrough;
	private Object lock;

	public TileComposer(TileSettings.ViewMode mode) {
		this.viewMode = mode;
		composerHandles = new Hashtable<String, Long>();
		listener = null;
		composerApi = new ComposerApiWrapper();
		inputEs = composerApi.new tc_es_s();
		outputCount = 0;
		width = -1;
		height = -1;
		discontinuity = false;
		multiViewHandle = 0;
		pendingSettings = null;
		trackSettings = null;
		needsReconfigure = false;
		passThrough = null;
		lock = new Object();

		thread = new HandlerThread(TAG);
		thread.start();
		handler = new ComposerHandler(thread.getLooper(), this);
	}

	private PixTileComposerAPI.tc_es_s createEsBuffer(int bitrate) {
		PixTileComposerAPI.tc_es_s es_output = composerApi.new tc_es_s();
		es_output.a = 0;
		es_output.b = 0;
		es_output.c = 0;
		es_output.d = 0x04000000;
		es_output.e = 0;
		// twice the estimated rate, converted to bytes
		es_output.j = bitrate * 1000 / 8 * 2;
		es_output.k = new byte[es_output.j];

		return es_output;
	}

	/**
	 * In multi-view mode the new handle replaces the single one, and the old one is destroyed
	 * first; in ultra-wide mode the handle is stored under its size key.
	 */
	private void storeHandle(int width, int height, long handle) {
		switch (viewMode) {
		case MULTI_VIEW:
			if (multiViewHandle != 0)
				composerApi.DestroyTileComposer(multiViewHandle);
			multiViewHandle = handle;

			break;
		case ULTRA_WIDE_VIEW:
			String key = formatKey(width, height);
			composerHandles.put(key, Long.valueOf(handle));

			break;
		}
	}

	/**
	 * In multi-view mode, unless canReuseComposer allows reuse, the old composer is destroyed, a
	 * new one is built and the method returns. Otherwise, and always in ultra-wide mode, outputs
	 * are reconfigured in place; the ultra-wide handle is 0 when no composer exists for the size.
	 */
	private void reconfigure(int width, int height, TileSettings settings) {
		long COMPOSER_HANDLE = 0;

		switch (viewMode) {
		case MULTI_VIEW:
			COMPOSER_HANDLE = multiViewHandle;
			boolean resused = canReuseComposer(settings);

			if(!resused) {
				if(COMPOSER_HANDLE != 0) {
					composerApi.DestroyTileComposer(multiViewHandle);
					multiViewHandle = 0;
				}
				setCurrentSettings(settings);
				createComposer(settings, width, height);

				return;
			}
			break;
		case ULTRA_WIDE_VIEW:
			COMPOSER_HANDLE = getHandle(width, height);

			break;
		}

		// On the reuse path currentSettings is not replaced, so the outputCount last set decides
		// how many displays are read from the new settings.
		ArrayList<TileSettings.DisplaySettings> displaySettingsList = settings.getDisplays();
		PixTileComposerAPI.tc_out_descr_s[] outputDescrArray = new PixTileComposerAPI.tc_out_descr_s[outputCount];
		int index;

		for (index = 0; index < outputCount; ++index) {
			TileSettings.DisplaySettings displaySettings = displaySettingsList.get(index);
			outputDescrArray[index] = composerApi.new tc_out_descr_s();
			outputDescrArray[index].a = index;
			outputDescrArray[index].b = 0;
			outputDescrArray[index].c = 0;
			outputDescrArray[index].e = displaySettings.displayType;
			outputDescrArray[index].f = new int[displaySettings.displayType];
			outputDescrArray[index].g = new int[displaySettings.supportedModes.length];
			Arrays.fill(outputDescrArray[index].f, 0);
			System.arraycopy(displaySettings.supportedModes, 0, outputDescrArray[index].g, 0, displaySettings.supportedModes.length);
			outputDescrArray[index].h = displaySettings.width;
			outputDescrArray[index].i = displaySettings.height;
			outputDescrArray[index].d = 1;
		}

		for (index = 0; index < outputCount; ++index) {
			composerApi.ReconfigureOutput(COMPOSER_HANDLE, outputDescrArray[index].a,
										  outputDescrArray[index].f, outputDescrArray[index].g);
		}
	}

	/**
	 * True only when the current and new settings each list exactly one display of equal width and
	 * height. For example, a new 1920x1080 display with other modes reuses a 1920x1080 composer,
	 * but a new list of two displays forces a rebuild.
	 */
	private boolean canReuseComposer(TileSettings settings){
		if(currentSettings == null)
			return false;

		ArrayList<TileSettings.DisplaySettings> displaySettingsListNew = settings.getDisplays();
		if(displaySettingsListNew.size() != 1)
			return false;

		ArrayList<TileSettings.DisplaySettings> displaySettingsListCur = currentSettings.getDisplays();
		if(displaySettingsListCur.size() != 1)
			return false;

		TileSettings.DisplaySettings displaySettingsNew = displaySettingsListNew.get(0);
		TileSettings.DisplaySettings displaySettingsCur = displaySettingsListCur.get(0);

		if(displaySettingsNew.width == displaySettingsCur.width &&
				displaySettingsNew.height == displaySettingsCur.height) {
			return true;
		}
		return false;
	}

	private String formatKey(int width, int height) {
		return String.format("%dx%d", width, height);
	}

	private void reconfigureWithSize(TileSettings settings) {
		reconfigure(width, height, settings);
	}

	public TileSettings getCurrentSettings() {
		return currentSettings;
	}

	/**
	 * width and height change at once on the caller's thread. The composer for the new size is
	 * built later, on the handler thread, from currentSettings.
	 */
	public void resize(int w, int h) {
		width = w;
		height = h;

		handler.sendMessage(handler.obtainMessage(ComposerHandler.MSG_RESIZE, w, h));
	}

	/**
	 * Multi-view settings wait in pendingSettings until the next feedSample. Ultra-wide settings
	 * are stored per size in trackSettings, which setTrackSettings must set first. A reconfigure
	 * is flagged only for the current size; other sizes pick up their settings when
	 * fetchComposedFrame switches to them.
	 */
	public void updateSettings(int width, int height, TileSettings settings) {
		synchronized (lock) {
			switch (viewMode) {
			case MULTI_VIEW:
				pendingSettings = settings;

				break;
			case ULTRA_WIDE_VIEW:
				trackSettings.setSettings(width, height, settings);

				if (width == this.width && height == this.height)
					needsReconfigure = true;

				break;
			default:
				break;
			}
		}
	}

	/**
	 * In multi-view mode this must precede createComposer, because outputCount sizes both the
	 * descriptors and passThrough.
	 */
	public void setCurrentSettings(TileSettings settings) {
		currentSettings = settings;
		outputCount = getOutputCount();
	}

	/**
	 * One input descriptor covers the given size and the settings' tile window, and one output
	 * descriptor is made for each of the first outputCount displays. The settings must list at
	 * least that many displays, or get throws.
	 */
	public void createComposer(TileSettings settings, int width, int height) {
		String key = formatKey(width, height);

		// Check before creating
		if (composerHandles.containsKey(key))
			return;

		ArrayList<TileSettings.DisplaySettings> displaySettingsList = settings.getDisplays();
		PixTileComposerAPI.tc_in_descr_s[] inputDescrArray = new PixTileComposerAPI.tc_in_descr_s[1];

		int index;
		for (index = 0; index < 1; ++index) {
			inputDescrArray[index] = composerApi.new tc_in_descr_s();
			inputDescrArray[index].a = index;
			inputDescrArray[index].b = width;
			inputDescrArray[index].c = height;
			inputDescrArray[index].d = settings.getStartRow();
			inputDescrArray[index].e = settings.getStartColumn();
			inputDescrArray[index].f = settings.getSpanHeight();
			inputDescrArray[index].g = settings.getSpanWidth();
			inputDescrArray[index].h = 0;
		}

		PixTileComposerAPI.tc_out_descr_s[] outputDescrArray = new PixTileComposerAPI.tc_out_descr_s[outputCount];
		passThrough = new boolean[outputCount];

		for (index = 0; index < outputCount; ++index) {
			TileSettings.DisplaySettings displaySettings = displaySettingsList.get(index);
			outputDescrArray[index] = composerApi.new tc_out_descr_s();
			outputDescrArray[index].a = index;
			outputDescrArray[index].b = 0;
			outputDescrArray[index].c = 0;
			outputDescrArray[index].e = displaySettings.displayType;
			outputDescrArray[index].f = new int[displaySettings.displayType];
			Arrays.fill(outputDescrArray[index].f, 0);
			outputDescrArray[index].g = new int[displaySettings.supportedModes.length];
			System.arraycopy(displaySettings.supportedModes, 0, outputDescrArray[index].g, 0, displaySettings.supportedModes.length);
			outputDescrArray[index].h = displaySettings.width;
			outputDescrArray[index].i = displaySettings.height;
			outputDescrArray[index].d = 1;
			passThrough[index] = displaySettings.primary;
		}

		long handle = composerApi.CreateTileComposer(1, inputDescrArray, outputCount, outputDescrArray);
		storeHandle(width, height, handle);
	}

	/**
	 * Forces a single output and creates one composer per entry before keeping the settings. Each
	 * entry's track id and track type serve as width and height, so they form the size key and the
	 * input size.
	 */
	public void setTrackSettings(TileTrackSettings trackSettings) {
		outputCount = 1;

		for (int index = 0; index < trackSettings.getEntryCount(); ++index) {
			TileSettings settings = trackSettings.getSettingsAt(index);
			int width = trackSettings.getTrackId(index);
			int height = trackSettings.getTrackType(index);

			createComposer(settings, width, height);
		}

		this.trackSettings = trackSettings;
	}

	public void setListener(FrameListener listener) {
		this.listener = listener;
	}

	/**
	 * Runs only in multi-view mode. Pending settings are applied first. A flagged discontinuity
	 * then marks the sample and flushes the composer before sample[offset..offset+size) is copied
	 * and put.
	 */
	public void feedSample(byte[] sample, long time, int flags, int size, int offset) {
		if(viewMode != TileSettings.ViewMode.MULTI_VIEW)
			return;

		synchronized (lock) {
			if (pendingSettings != null) {
				reconfigureWithSize(pendingSettings);

				pendingSettings = null;
			}
		}

		inputEs.a = time;
		inputEs.b = time;
		inputEs.c = 0;
		inputEs.d = 0x04000001;
		inputEs.e = 0;

		if (discontinuity) {
			inputEs.e = 1;

			IbisLog.debug(TAG, "Sample discontinuity");
			composerApi.FlushAll(multiViewHandle, 0);
			discontinuity = false;
		}

		inputEs.j = size;
		if (inputEs.k == null || inputEs.k.length < size)
			inputEs.k = new byte[size];

		System.arraycopy(sample, offset, inputEs.k, 0, size);

		for (int index = 0; index < outputCount; ++index) {
			if (passThrough != null && passThrough[index] && listener != null)
				listener.onPassThroughFrame(index, time, time, false, inputEs.j, inputEs.k, (flags & 1) == 1);
		}

		int result = composerApi.PutTileComposerEs(multiViewHandle, 0, inputEs, 0);

		if (result != 0)
			IbisLog.warn(TAG, "PutTileComposerEs Error " + result);

		int bitrate = composerApi.GetEstimatedTcVidEsRate(multiViewHandle, 0);
		// One output buffer, sized once from the rate estimate, is reused for every output index
		// in the loop below.
		PixTileComposerAPI.tc_es_s es_output = createEsBuffer(bitrate);


		for (int index = 0; index < outputCount; ++index) {
			result = composerApi.GetTileComposedVideo(multiViewHandle, index, es_output, 0);

			if (result == 0 && passThrough != null && !passThrough[index]) {
				if (listener != null)
					listener.onComposedFrame(index, es_output.a, es_output.b,
											 es_output.f == 1, es_output.j, es_output.k,
											 es_output.i == 1, es_output.g, es_output.h);
			}
		}
	}

	/**
	 * The handle is looked up by the sample's size before any reconfigure, and the first call
	 * adopts the format's size as current. Example: with 1920x1080 current, a 3840x1080 sample
	 * reconfigures the 3840x1080 composer from trackSettings and makes that size current. The
	 * method returns after the first output that yields a frame.
	 */
	public boolean fetchComposedFrame(Format format, ByteBuffer inBuffer, int frame, long timeUs, FrameInfo output) {
		int size = inBuffer.position();
		inBuffer.position(0);
		if(width < 0)
			width = format.width;
		if(height < 0)
			height = format.height;
		long handle = getHandle(format.width, format.height);
		synchronized (lock) {
			boolean reconfig = format.width != width || format.height != height;
			if(needsReconfigure || reconfig) {
				reconfigure(format.width, format.height, trackSettings.getSettings(format.width, format.height));
				width = format.width;
				height = format.height;
				needsReconfigure = false;
			}
		}

		inputEs.a = timeUs;
		inputEs.b = timeUs;
		inputEs.c = 0;
		inputEs.d = 0x04000001;
		inputEs.e = 0;

		if (discontinuity) {
			IbisLog.debug(TAG, "Sample discontinuity");

			inputEs.e = 1;
			composerApi.FlushAll(handle, 0);
			discontinuity = false;
		}

		inputEs.j = size;
		if (inputEs.k == null || inputEs.k.length < size)
			inputEs.k = new byte[size];

		inBuffer.get(inputEs.k, 0, size);

		int result = composerApi.PutTileComposerEs(handle, 0, inputEs, 0);
		if (result != 0)
			IbisLog.warn(TAG, "PutTileComposerEs Error " + result);

		int bitrate = composerApi.GetEstimatedTcVidEsRate(handle, 0);
		PixTileComposerAPI.tc_es_s es_output = createEsBuffer(bitrate);


		for (int index = 0; index < outputCount; ++index) {
			result = composerApi.GetTileComposedVideo(handle, index, es_output, 0);

			if (result == 0) {
				inBuffer.position(0);
				inBuffer.put(es_output.k, 0, es_output.j);
				inBuffer.position(es_output.j);

				output.timestamp = es_output.a;
				output.keyFrame = es_output.i == 1;

				return true;
			}
		}
		return false;
	}

	public int getOutputCount() {
		if (currentSettings == null)
			return 0;

		ArrayList<TileSettings.DisplaySettings> displaySettingsList = currentSettings.getDisplays();
		if (displaySettingsList == null)
			return 0;

		return displaySettingsList.size();
	}

	public long getHandle(int width, int height) {
		switch (viewMode) {
		case MULTI_VIEW:
			return multiViewHandle;
		case ULTRA_WIDE_VIEW:
			String key = formatKey(width, height);

			if (composerHandles.containsKey(key))
				return composerHandles.get(key).longValue();
			break;
		}

		return 0;
	}

	/**
	 * Destroys the composers of the mode and stops the handler thread; messages still queued are
	 * dropped by the quit.
	 */
	public void release() {
		handler.removeMessages(2);

		switch (viewMode) {
		case MULTI_VIEW:
			if (multiViewHandle != 0) {
				composerApi.DestroyTileComposer(multiViewHandle);

				multiViewHandle = 0;
			}

			break;
		case ULTRA_WIDE_VIEW:
			for (Iterator<String> iterator = composerHandles.keySet().iterator(); iterator.hasNext();) {
				String key = iterator.next();
				long handle = composerHandles.get(key).longValue();

				if (handle != 0)
					composerApi.DestroyTileComposer(handle);
			}

			composerHandles.clear();
			break;
		default:
			break;
		}

		if (thread != null)
			thread.quit();
		thread = null;
	}

	public static class FrameInfo {
		public long timestamp;
		public boolean keyFrame;
	}

	/**
	 * As an inner class it sets the enclosing instance's discontinuity directly, while composer
	 * creation goes through owner.
	 */
	class ComposerHandler extends Handler {
		static final int MSG_RESIZE  = 0;
		static final int MSG_FLUSH   = 3;

		private TileComposer owner;

		public ComposerHandler(Looper looper, TileComposer owner) {
			super(looper);

			this.owner = owner;
		}

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case MSG_RESIZE:
				// In multi-view mode, storeHandle destroys the existing composer and replaces it.
				// In ultra-wide mode, a size that already has a composer is skipped.
				owner.createComposer(owner.currentSettings, msg.arg1, msg.arg2);

				break;
			case MSG_FLUSH:
				discontinuity = true;

				break;
			default:
				break;
			}
		}
	}
}
