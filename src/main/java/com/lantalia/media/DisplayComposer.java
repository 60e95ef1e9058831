/*
 * Drives one native tile composer for a single display. An encoded sample held in a ByteBuffer
 * goes in, and the composed frame is written back into that same buffer. createHandle must run
 * before fetchComposedFrame to build the descriptors and get the handle, and release destroys it.
 * setDisplaySettings only records new settings under the lock; the next fetchComposedFrame applies
 * them through ReconfigureOutput before feeding its sample.
 */
package com.lantalia.media;

import com.zalvanor.pix_tile_composer.PixTileComposerAPI;

import app.media.stream.Format;
import app.media.stream.ReadyCallbacks;

import com.lantalia.media.ibis.IbisLog;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;

public class DisplayComposer {
	private PixTileComposerAPI.tc_es_s esBuffer;
	private long handle;
	private ComposerApiWrapper api;
	private TileComposer.FrameInfo output;
	private TileSettings.DisplaySettings displaySettings;
	/**
	 * Set by setDisplaySettings and cleared by the next fetchComposedFrame once it has
	 * reconfigured, both under lock.
	 */
	private boolean reconfigPending;
	private Object lock;

	public DisplayComposer(TileSettings.DisplaySettings settings) {
		handle = 0;
		api = new ComposerApiWrapper();
		esBuffer = api.new tc_es_s();
		lock = new Object();
		this.displaySettings = settings;

		output = new TileComposer.FrameInfo();
	}

	private PixTileComposerAPI.tc_es_s newEsBuffer(int bitrate) {
		PixTileComposerAPI.tc_es_s buf = api.new tc_es_s();
		buf.a = 0;
		buf.b = 0;
		buf.c = 0;
		buf.d = 0x04000000;
		buf.e = 0;
		// twice the estimated rate, converted to bytes
		buf.j = bitrate * 1000 / 8 * 2;
		// For a rate of 4000 this is 4000 * 1000 / 8 * 2 = 1,000,000 bytes; a rate of 0 gives an
		// empty array.
		buf.k = new byte[buf.j];

		return buf;
	}

	/**
	 * Only the descriptor's index (0), the zero-filled array sized by displayType and the copy of
	 * supportedModes are passed to ReconfigureOutput.
	 */
	private void reconfigure(TileSettings.DisplaySettings settings) {
		PixTileComposerAPI.tc_out_descr_s[] outputDescrArray = new PixTileComposerAPI.tc_out_descr_s[1];

		outputDescrArray[0] = api.new tc_out_descr_s();
		outputDescrArray[0].a = 0;
		outputDescrArray[0].b = 0;
		outputDescrArray[0].c = 0;
		outputDescrArray[0].e = settings.displayType;
		outputDescrArray[0].f = new int[settings.displayType];
		outputDescrArray[0].g = new int[settings.supportedModes.length];
		Arrays.fill(outputDescrArray[0].f, 0);
		System.arraycopy(settings.supportedModes, 0, outputDescrArray[0].g, 0, settings.supportedModes.length);
		outputDescrArray[0].h = settings.width;
		outputDescrArray[0].i = settings.height;
		outputDescrArray[0].d = 1;

		api.ReconfigureOutput(handle, outputDescrArray[0].a,
				outputDescrArray[0].f, outputDescrArray[0].g);
	}

	/**
	 * The wrapper also stays inactive after the destroy, so isActive turns false and a later
	 * createHandle on this instance gets handle 0.
	 */
	public void release() {
		if(handle != 0) {
			api.DestroyTileComposer(handle);
			handle = 0;
		}
	}

	/**
	 * streamOutIndex selects which display becomes the only output, and an index past the list's
	 * end throws. The chosen display goes into a local, so the displaySettings field keeps its
	 * earlier value.
	 */
	public void createHandle(int streamOutIndex, TileSettings settings, int sourceWidth, int sourceHeight) {
		ArrayList<TileSettings.DisplaySettings> displaySettingsList = settings.getDisplays();
		PixTileComposerAPI.tc_in_descr_s[] inputDescrArray = new PixTileComposerAPI.tc_in_descr_s[1];

		int index;
		for (index = 0; index < 1; ++index) {
			inputDescrArray[index] = api.new tc_in_descr_s();
			inputDescrArray[index].a = index;
			inputDescrArray[index].b = sourceWidth;
			inputDescrArray[index].c = sourceHeight;
			inputDescrArray[index].d = settings.getStartRow();
			inputDescrArray[index].e = settings.getStartColumn();
			inputDescrArray[index].f = settings.getSpanHeight();
			inputDescrArray[index].g = settings.getSpanWidth();
			inputDescrArray[index].h = 0;
		}

		PixTileComposerAPI.tc_out_descr_s[] outputDescrArray = new PixTileComposerAPI.tc_out_descr_s[1];
		TileSettings.DisplaySettings displaySettings = displaySettingsList.get(streamOutIndex);

		outputDescrArray[0] = api.new tc_out_descr_s();
		outputDescrArray[0].a = 0;
		outputDescrArray[0].b = 0;
		outputDescrArray[0].c = 0;
		outputDescrArray[0].e = displaySettings.displayType;
		outputDescrArray[0].f = new int[displaySettings.displayType];
		Arrays.fill(outputDescrArray[0].f, 0);
		outputDescrArray[0].g = new int[displaySettings.supportedModes.length];
		System.arraycopy(displaySettings.supportedModes, 0, outputDescrArray[0].g, 0, displaySettings.supportedModes.length);
		outputDescrArray[0].h = displaySettings.width;
		outputDescrArray[0].i = displaySettings.height;
		outputDescrArray[0].d = 1;

		handle = api.CreateTileComposer(1, inputDescrArray, 1, outputDescrArray);
	}

	public void setDisplaySettings(TileSettings.DisplaySettings settings) {
		synchronized (lock) {
			this.displaySettings = settings;
			this.reconfigPending = true;
		}
	}

	/**
	 * The input sample is the bytes from 0 up to inBuffer's current position. On success the
	 * buffer is overwritten from 0 with the composed frame and left positioned at its end. On
	 * failure it is left at the end of the input. format and frame are not read.
	 */
	public boolean fetchComposedFrame(Format format, ByteBuffer inBuffer, int frame, long timeUs, int streamId, ReadyCallbacks.Listener listener) {
		int size = inBuffer.position();
		inBuffer.position(0);

		// Applying the settings, clearing the flag and sending event 0 happen in one locked block,
		// so settings set meanwhile wait for the next call instead of being dropped.
		synchronized (lock) {
			if(reconfigPending) {
				reconfigure(displaySettings);
				reconfigPending = false;
				if(listener != null) {
					listener.onEvent(streamId, 0);
				}
			}
		}

		esBuffer.a = timeUs;
		esBuffer.b = timeUs;
		esBuffer.c = 0;
		esBuffer.d = 0x04000001;
		esBuffer.e = 0;
		esBuffer.j = size;
		// The reused array only grows, so it may be longer than the sample; j carries the real
		// length.
		if (esBuffer.k == null || esBuffer.k.length < size)
			esBuffer.k = new byte[size];

		inBuffer.get(esBuffer.k, 0, size);

		int result = api.PutTileComposerEs(handle, 0, esBuffer, 0);
		if (result != 0)
			IbisLog.warn("PixTileRenderComposer", "PutTileComposerEs Error " + result);

		int bitrate = api.GetEstimatedTcVidEsRate(handle, 0);
		PixTileComposerAPI.tc_es_s es_output = newEsBuffer(bitrate);

		result = api.GetTileComposedVideo(handle, 0, es_output, 0);
		if (result == 0) {
			inBuffer.position(0);
			inBuffer.put(es_output.k, 0, es_output.j);
			inBuffer.position(es_output.j);

			output.timestamp = es_output.a;
			output.keyFrame = es_output.i == 1;
			if(listener != null && es_output.f == 1) {
				listener.onEvent(streamId, 1);
			}

			return true;
		}

		return false;
	}

	public long getTimestamp() {
		return output.timestamp;
	}

	public boolean isKeyFrame() {
		return output.keyFrame;
	}

	public boolean isActive() {
		return handle != 0;
	}
}
