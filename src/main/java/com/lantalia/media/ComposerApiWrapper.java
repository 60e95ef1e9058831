/*
 * Wraps the native tile composer API so each call runs under one private lock and is refused once
 * the wrapper has gone inactive. The flag starts true and is cleared by the first
 * DestroyTileComposer, whatever its handle, after that call has tried to release the native
 * composer. From then on, create, destroy and rate queries return 0, and flush, fetch, put and
 * reconfigure return -1, without reaching the native layer.
 */
package com.lantalia.media;

import com.lantalia.media.ibis.IbisLog;
import com.zalvanor.pix_tile_composer.PixTileComposerAPI;

public class ComposerApiWrapper extends PixTileComposerAPI {
	private boolean active;
	private Object lock;

	public ComposerApiWrapper() {
		active = true;
		lock = new Object();
	}

	@Override
	public long CreateTileComposer(int n, tc_in_descr_s[] tc_in_descr_array, int m, tc_out_descr_s[] tc_out_descr_array) {
		synchronized (lock) {
			if (!active)
				return 0;

			return super.CreateTileComposer(n, tc_in_descr_array, m, tc_out_descr_array);
		}
	}

	@Override
	public int DestroyTileComposer(long handle) {
		synchronized (lock) {
			if (!active)
				return 0;

			int time = 0;

			// Retry until the native composer is released, about 3 seconds at most
			while (super.DestroyTileComposer(handle) != 0) {
				// Each failed attempt sleeps 100 ms, so the loop stops after 31 sleeps and 32
				// native calls, about 3.1 s. The flag is cleared and 0 returned even if the
				// release never succeeded.
				if (time > 30) {
					IbisLog.error("PixTileComposerAPIWrapper", "Error PixTileComposerAPI DestroyTileComposer time out 3sec");

					break;
				}

				try {
					Thread.sleep(100);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}

				++time;
			}

			active = false;
			return 0;
		}
	}

	@Override
	public int FlushAll(long handle, int flags) {
		synchronized (lock) {
			if (!active)
				return -1;

			return super.FlushAll(handle, flags);
		}
	}

	@Override
	public int GetEstimatedTcVidEsRate(long handle, int index) {
		synchronized (lock) {
			if (!active)
				return 0;
			return super.GetEstimatedTcVidEsRate(handle, index);
		}
	}

	@Override
	public int GetTileComposedVideo(long handle, int index, tc_es_s tc_es_s, int flags) {
		synchronized (lock) {
			if (!active)
				return -1;

			return super.GetTileComposedVideo(handle, index, tc_es_s, flags);
		}
	}

	@Override
	public int PutTileComposerEs(long handle, int index, tc_es_s tc_es_s, int flags) {
		synchronized (lock) {
			if (!active)
				return -1;

			return super.PutTileComposerEs(handle, index, tc_es_s, flags);
		}
	}

	@Override
	public int ReconfigureOutput(long handle, int index, int[] tc_out_tile_array, int[] tc_out_offset_array) {
		synchronized (lock) {
			if (!active)
				return -1;

			return super.ReconfigureOutput(handle, index, tc_out_tile_array, tc_out_offset_array);
		}
	}
}
