/*
 * Plays AAC audio on a dedicated thread: it pulls compressed samples from the native side through
 * JNIInterface, decodes them with MediaCodec, passes the PCM through SoundTouch for tempo control
 * and writes the result to an AudioTrack. start() creates the thread and sets mRunning. stop()
 * interrupts it and clears mRunning, and the loop itself then frees the decoder, track and assets.
 * The loop first waits until the native side reports a consistent asset count, then builds the
 * decoder from the first asset. Each decoded buffer is held until the native clock reaches its
 * presentation time, and the tempo is nudged so the measured delay stays near mTargetDelay.
 */
package kr.co.obsaren.trsplayer;

import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;
import android.media.MediaCodec;
import android.media.MediaCodec.BufferInfo;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.os.Build;
import android.os.Handler;
import android.os.Process;
import android.util.Log;

import java.io.IOException;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.Arrays;

class AudioPlayer {
	private final static String TAG = "TRS AudioPlayer";

    public class AssetRetrieveTimeoutException extends Exception {};

	/**
	 * Indices into TEMPO_RATE_ARRAY; calculateTempo picks only these three (0.97, 1.0 and 1.03).
	 */
	private final static int FAST_SAMPLERATE_INDEX = 2;
	private final static int NORMAL_SAMPLERATE_INDEX = 1;
	private final static int SLOW_SAMPLERATE_INDEX = 0;
	private final static int INITIAL_SAMPLERATE_INDEX = -1;

	// Allowed audio sync error in msec
	private final static int tolerance = 60;
	
	/**
	 * Multipliers passed to SoundTouch.setTempo, selected by index in calculateTempo.
	 */
	private final static double[] TEMPO_RATE_ARRAY = {0.97, 1.0, 1.03, 0.95};

    private PlayerCallback playerCallback = null;

    /**
     * Holds an asset id, not a position; it stays -1 until the loop has loaded the assets, and
     * every decoder re-init resets it to the lowest id.
     */
    private int selectedAudioTrack = -1;
    private int nMaxAssets = -1;
    private int[] assetIds;
    private AudioAsset[] assets;

	private SoundTouch mSoundTouch = null;
	/**
	 * A value of -1 makes the next calculateTempo call setTempo whatever index it picks;
	 * initDecoder resets it.
	 */
	private int mLastTempo = -1;
    /**
     * Target delay in milliseconds, compared against the measured delay in calculateTempo.
     */
    private long mTargetDelay = 0;

    String MIME_TYPE = "audio/mp4a-latm";

	private AudioTrack mAudioTrack = null;
	private MediaCodec mDecoder = null;
	private Thread mThread = null;

	private Handler handler;
	
	private int mChannelCount = 0;
	private int mSampleRate	= 0;
	/**
	 * Volatile because start() and stop() write it on the caller's thread while the player thread
	 * reads it.
	 */
	private volatile boolean mRunning = false;

	AudioPlayer(PlayerCallback playerCallback){
        this.playerCallback = playerCallback;
    }

	AudioPlayer(Handler _handler, PlayerCallback playerCallback)
	{
		this.handler = _handler;
        this.playerCallback = playerCallback;
        this.selectedAudioTrack = -1;
        this.nMaxAssets = -1;
	}

    /**
     * Measures delay as now minus (presentation minus sample delay). With now 10000, presentation
     * 9800 and delay 100, actualDelay is 300; with a target of 200 the difference of 100 exceeds
     * tolerance and actual is above target, so the fast tempo 1.03 is chosen. mLastTempo changes
     * only when setTempo succeeds, so a failed change is retried on the next buffer. It needs a
     * non-null mSoundTouch.
     */
    private void calculateTempo(double presentationMsec, double delayMsec) {
        long actualDelay = JNIInterface.nativeGetCurrentMsec() - (long)(presentationMsec - delayMsec);
    	long diff = Math.abs(actualDelay - mTargetDelay);
    	int newTempoIndex = NORMAL_SAMPLERATE_INDEX;

   		if (diff < tolerance) {
			newTempoIndex = NORMAL_SAMPLERATE_INDEX;
		} else if (actualDelay < mTargetDelay) {
			newTempoIndex = SLOW_SAMPLERATE_INDEX;
		} else {
   			newTempoIndex = FAST_SAMPLERATE_INDEX;
		}

    	if (mLastTempo != newTempoIndex) {
    		if (mSoundTouch.setTempo(TEMPO_RATE_ARRAY[newTempoIndex])) {
    			JNIInterface.onTempoChanged(playerCallback.getHandle(), mSoundTouch.getTempo());
    			mLastTempo = newTempoIndex;
    		}
    	}
    }

    public int getMaxCountOfAudioTrack() {
        return this.nMaxAssets;
    }

    public int getSelectedAudioAssetId() { return this.selectedAudioTrack; }

    /**
     * index is a position in the sorted assetIds array; the choice takes effect in the player
     * loop's sample filter. The catch returns false when nMaxAssets is set but the id array has
     * not been built yet.
     */
    public boolean selectTrack(int index) {
        if((index >= this.nMaxAssets) || (index < 0)) return false;
        try {
            selectedAudioTrack = this.assetIds[index];
        } catch (NullPointerException e) {
            return false;
        }
        return true;
    }

	/**
	 * The AudioTrack is released even if stop() throws; the decoder reference is dropped whether
	 * or not stop/release succeed. The format fields are reset to zero.
	 */
	private synchronized void close() {
		if (mAudioTrack != null) {
			try {
				mAudioTrack.stop();
			}
			catch (Exception e) {
				Log.e(TAG, "close() Error AudioTrack has not been stopped: "+ e.toString());
			}
			mAudioTrack.release();
			mAudioTrack = null;
		}

		if (mDecoder != null) {
			try {
				mDecoder.stop();
				mDecoder.release();
			}
			catch (IllegalStateException e) {
				Log.e(TAG, "close() Error "+ e.toString());
			}
			mDecoder = null;
		}

		if (mSoundTouch != null) {
			mSoundTouch = null;
		}

		mChannelCount = 0;
		mSampleRate	= 0;
	}

	/**
	 * Native clock in milliseconds plus SoundTouch's processing latency, converted from
	 * microseconds.
	 */
	private long getAudioMsec() {
		return mSoundTouch == null ? 0 :
			JNIInterface.nativeGetCurrentMsec() + mSoundTouch.getTempoDelayUsec() / 1000;
	}

    public void setHandler(Handler _handler) {
        this.handler = _handler;
    }

	/**
	 * SoundTouch is created first so getAudioMsec has an object even when a later step fails. Each
	 * failure path clears mRunning and reports an error code to the native side, so a failed init
	 * ends the player loop. It returns true only when the decoder, SoundTouch and AudioTrack are
	 * all ready.
	 */
	private synchronized boolean initDecoder(AudioAsset assetInfo) {
		mSoundTouch = new SoundTouch();

        if(assetInfo.channelCount <= 0 || assetInfo.sampleSize <= 0 || assetInfo.sampleRate <= 0) {
            mRunning = false;
            JNIInterface.onError(playerCallback.getHandle(), 1, 1001);
            return false;
        }

		MediaFormat format = MediaFormat.createAudioFormat(MIME_TYPE,
				assetInfo.sampleRate, assetInfo.channelCount);
		format.setInteger(MediaFormat.KEY_AAC_PROFILE, MediaCodecInfo.CodecProfileLevel.AACObjectLC);
		format.setInteger(MediaFormat.KEY_MAX_INPUT_SIZE, 0);

		byte[] csdData = assetInfo.extraData;

		// Stream extra data is used as codec config as-is; without it a two-byte AAC
		// AudioSpecificConfig is built and the input is marked as ADTS.
		if((csdData != null) && (csdData.length > 0)) {
			ByteBuffer csdBuffer = ByteBuffer.wrap(csdData);
			format.setByteBuffer("csd-0", csdBuffer);
		} else {
			format.setInteger(MediaFormat.KEY_IS_ADTS, 1);

			final int sampleRateTable[] = { 96000, 88200, 64000, 48000, 44100,
					32000, 24000, 22050, 16000, 12000, 11025, 8000 };

			// Defaults to index 3 (48000) when the rate is not in the table; the rates are unique,
			// so at most one entry matches.
			int sampleIndex = 3;
			for (int i = 0, n = sampleRateTable.length; i < n; i++) {
				if (sampleRateTable[i] == assetInfo.sampleRate)
					sampleIndex = i;
			}

			// AAC LC config built from the sample rate index and channel count.
			byte[] bytes = new byte[2];
			// 0x10 puts object type 2 (AAC LC) in the top five bits; the top three bits of the
			// 4-bit rate index fill the rest. For 44100 (index 4) byte 0 is 0x12 and byte 1 is
			// 0x00 | (2 << 3) = 0x10 for stereo.
			bytes[0] = 0x10;
			bytes[0] |= sampleIndex >> 1;

			bytes[1] = (byte) ((sampleIndex << 7) & 0x80);
			bytes[1] |= assetInfo.channelCount << 3;
			ByteBuffer csdBuffer = ByteBuffer.wrap(bytes);
			format.setByteBuffer("csd-0", csdBuffer);
		}

		// The loop re-inits after codec errors, so any earlier decoder and track are freed before
		// new ones are made.
		if (mDecoder != null) {
			try {
				mDecoder.stop();
				mDecoder.release();
			} catch (IllegalStateException e) {
				Log.d(TAG, "Decoder Error: " + e.toString());
			} finally {
				mDecoder = null;
			}
		}
		if (mAudioTrack != null) {
			try {
				mAudioTrack.stop();
				mAudioTrack.release();
			} catch (IllegalStateException e) {
				Log.d(TAG, "AudioTrack Error: " + e.toString());
			} finally {
				mAudioTrack = null;
			}
		}

		// Init AudioDecoder; it is kept only once it has started
		MediaCodec codec = null;
		// mDecoder and the format fields are set only after start() succeeds. Argument and state
		// errors release the partly built codec and report 1003; IOException from creating the
		// codec reports 1001.
		try {
			codec = MediaCodec.createDecoderByType(MIME_TYPE);
			codec.configure(format, null, null, 0);
			codec.start();
			mDecoder = codec;

			mChannelCount = assetInfo.channelCount;
			mSampleRate = assetInfo.sampleRate;
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2)
				Log.d(TAG, "Audio Player Decoder Init: " + assetInfo.channelCount + ", " +
                        assetInfo.sampleSize + ", " + assetInfo.sampleRate  + ", " + codec.getCodecInfo());
		} catch (IllegalArgumentException | IllegalStateException e) {
			if (codec != null) codec.release();
			mDecoder = null;
			mRunning = false;
			JNIInterface.onError(playerCallback.getHandle(), 1, 1003);
			Log.e(TAG, "Decoder Error " + e.toString());
			return false;
		} catch (IOException e) {
			mRunning = false;
			JNIInterface.onError(playerCallback.getHandle(), 1, 1001);
			Log.d(TAG, "Decoder Error: " + e.toString());
			return false;
		}

		// Init Sound Touch
		try {
			// SoundTouch runs on 16-bit samples, matching the AudioTrack encoding. play() is
			// called here so the loop's writes are heard at once, and the tempo index is reset for
			// the new stream.
			mSoundTouch.Open(assetInfo.sampleRate, 16, assetInfo.channelCount);
			// Init AudioTrack
			int minBufSize = AudioTrack.getMinBufferSize(mSampleRate, AudioFormat.CHANNEL_OUT_STEREO,
							AudioFormat.ENCODING_PCM_16BIT);
			mAudioTrack = new AudioTrack(
                    AudioManager.STREAM_MUSIC,
                    mSampleRate,
                    mChannelCount == 2 ? AudioFormat.CHANNEL_OUT_STEREO : AudioFormat.CHANNEL_OUT_MONO,
					AudioFormat.ENCODING_PCM_16BIT, minBufSize,
                    AudioTrack.MODE_STREAM);
			mAudioTrack.play();

			mLastTempo = -1;
            JNIInterface.setSourceAudioChanged(playerCallback.getHandle(), mSampleRate, mChannelCount);
		} catch (Exception e) {
			mRunning = false;
			JNIInterface.onError(playerCallback.getHandle(), 1, 1001);
			Log.e(TAG, "AudioTrack Error: " + e.toString());
			return false;
		}
		return true;
	}

	/**
	 * Stays true after stop() until playerLoop finishes its cleanup and clears mThread.
	 */
	synchronized boolean isPlaying() {
		return mThread != null;
	}

	/**
	 * mRunning is set before the thread starts so the loop's first check sees true; a second start
	 * while a thread exists returns false.
	 */
	synchronized boolean start() {
		if(mThread != null) {
			return false;
		}

		mThread = new Thread(new Runnable() {
			public void run() {
				playerLoop();
			}
		});
		mThread.setPriority(Thread.MAX_PRIORITY);
		mRunning = true;
		mThread.start();
		return true;
	}

	/**
	 * The interrupt wakes the pacing sleep in playerLoop. Cleanup happens on the player thread, so
	 * this returns before resources are released.
	 */
	synchronized void stop() {
		if (mThread == null)
			return;

		mThread.interrupt();
		mRunning = false;
	}

	/*
	 * Decodes audio samples fetched from the native side and renders them
	 * through SoundTouch and AudioTrack until stop() is called.
	*/
	private void playerLoop() {
		// Any IllegalStateException from the codec drops back to INIT, which re-reads the assets
		// and rebuilds the decoder.
		final int AUDIO_DECODER_STATE_INIT = 0;
		final int AUDIO_DECODER_STATE_INITED = 1;

		Process.setThreadPriority(Process.THREAD_PRIORITY_URGENT_AUDIO);

		BufferInfo audioInfo = new BufferInfo();
		AudioAsset assetInfo = new AudioAsset();
		MediaSample inputSample = new MediaSample();

		int decoderState = AUDIO_DECODER_STATE_INIT;
		ByteBuffer[] inputBuffers = null;
		ByteBuffer[] outputBuffers = null;

		// State
		// Time (msec) at which no input sample was available, 0 if not starving
		long starvationStartMsec = 0;
		// Delay of the last sample queued; it is added to its timestamp and reused when the output
		// is rendered.
		long lastDelayUsec = 0;
		int inputIndex = -1;
		int outputIndex = -1;

		byte[] sourceBuffer = null;
		byte[] outBuffer = null;
		int outLen = 0;

		// Starvation is reported only after the first write, so the startup wait is never flagged
		// as an underflow.
		boolean is_first_rendered = false;

        // Result of the latest fetch; the output stage uses it to decide whether to write silence.
        boolean gotSample = false;
        // Limits silence writes to 10 until a real buffer plays again.
        int replayRetryCount = 0;

		while (mRunning) {
			// Decoder Init
			if (decoderState == AUDIO_DECODER_STATE_INIT) {
				// At this point, we must get the max count of audio asset
                nMaxAssets = JNIInterface.nativeGetMaxCountOfAudioAssets(playerCallback.getHandle());
                // A negative count means the native side is not ready; the loop spins with yield
                // until it is.
                if(nMaxAssets < 0) {
                    Thread.yield();
                    continue;
                }

				// And, we must get all extra data about each audio asset
                int nAssets = JNIInterface.nativeGetNumberOfAudioAssets(playerCallback.getHandle());
				if(nAssets == 0) {
					Thread.yield();
					continue;
				}

				// Waits until every asset the native side expects has arrived.
				if(nMaxAssets != nAssets) {
					Thread.yield();
					continue;
				}

                // Frees any assets from an earlier init (or the placeholder object) before
                // replacing them.
                closeAssets(assetInfo);
                assets = new AudioAsset[nAssets];

                for(int i = 0; i < nAssets; i++)
				{
                    assetInfo = new AudioAsset();
                    JNIInterface.nativeGetAudioAsset(playerCallback.getHandle(), assetInfo);
                    assets[i] = assetInfo;
				}

				Log.d(TAG, "Audio Asset Retrieved");

				// The decoder is always built from the first asset. On failure initDecoder has
				// cleared mRunning, so the continue below ends the loop.
				if (!initDecoder(assets[0]))
				{
					Log.d(TAG, "audio initDecoder failed");
				}

                assetIds = new int[nAssets];
                for(int i = 0; i < nAssets; i++) {
                    assetIds[i] = assets[i].assetId;
                }
                // Sorted so selectTrack positions follow ascending asset id; the lowest id becomes
                // the default.
                Arrays.sort(assetIds);
                selectedAudioTrack = assetIds[0];
				
				if (mDecoder == null) {
					Thread.yield();
					continue;
				}

				// The buffer arrays are used below API 21 only. inputIndex is reset because an
				// index from the old codec is invalid.
				inputBuffers = mDecoder.getInputBuffers();
				outputBuffers = mDecoder.getOutputBuffers();
				decoderState = AUDIO_DECODER_STATE_INITED;
				inputIndex = -1;
			}

			// Input to Decoder
			if(inputIndex < 0) {
				try {
					// Timeout 0 makes this non-blocking; a held index is kept across passes until
					// a sample fills it.
					inputIndex = mDecoder.dequeueInputBuffer(0);
				} catch (IllegalStateException e) {
					Log.e(TAG, "dequeueInputBuffer Error: " + e.toString());
					decoderState = AUDIO_DECODER_STATE_INIT;
				}
			}

			if (!mRunning) break;

            if (inputIndex >= 0) {
                ((Buffer) inputSample.buf).clear();
                // Skip samples of tracks other than the selected one
                do {
                    // Fetches and discards samples of other assets until one of the selected asset
                    // arrives or none is left; with a single asset every sample is kept.
                    gotSample = JNIInterface.nativeGetAudioSample(playerCallback.getHandle(), inputSample);
                } while (gotSample && mRunning && (assetIds.length != 1) && (selectedAudioTrack != inputSample.assetId));
                if(gotSample) {
                    // Reads the sample's backing array at its offset, so inputSample.buf must be
                    // array-backed.
                    byte[] sourceData = inputSample.buf.array();
                    int offset = inputSample.buf.arrayOffset();

                    try {
                        ByteBuffer inputStream =
                                Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP ?
                                mDecoder.getInputBuffer(inputIndex) : inputBuffers[inputIndex];
                        ((Buffer) inputStream).clear();

                        // If the copy fails, continue skips queueing and keeps inputIndex, so the
                        // same codec buffer is reused and the sample is lost.
                        inputStream.put(sourceData, offset, inputSample.sampleSize);
                    } catch (Exception e) {
                        Log.d(TAG, "Bytebuffer Error: " + e.toString());
                        starvationStartMsec = 0;
                        continue;
                    }

                    lastDelayUsec = inputSample.delayUsec;

                    if (!mRunning) break;

                    try {
                        // The presentation timestamp is shifted by the sample's delay.
                        mDecoder.queueInputBuffer(inputIndex, 0, inputSample.sampleSize,
                                inputSample.timeStampUsec + lastDelayUsec, 0);
                    } catch (IllegalStateException e) {
                        Log.e(TAG, "queueInputBuffer Error: " + e.toString());
                        decoderState = AUDIO_DECODER_STATE_INIT;
                    }
                    inputIndex = -1;
                    starvationStartMsec = 0;
                } else {
                    // The first miss records the time; after more than 1000 ms of misses buffering
                    // and underflow are reported and the timer restarts, so reports repeat about
                    // once a second.
                    if(is_first_rendered) {
                        long m = JNIInterface.nativeGetCurrentMsec();
                        if (starvationStartMsec == 0) {
                            starvationStartMsec = m;
                        } else if (m - starvationStartMsec > 1000) {
                            JNIInterface.onStartBuffering(playerCallback.getHandle());
                            JNIInterface.onAudioUnderflow(playerCallback.getHandle());
                            starvationStartMsec = 0;
                        }
                    }
                }
            }

			try {
				outputIndex = mDecoder.dequeueOutputBuffer(audioInfo, 0);
			} catch (IllegalStateException e) {
				Log.e(TAG, "dequeueOutputBuffer Error: " + e.toString() );
				outputIndex = -1;
				decoderState = AUDIO_DECODER_STATE_INIT;
			}

			if (!mRunning) break;

			switch (outputIndex) {
				// Updates the rate and channel count used for write lengths; the AudioTrack itself
				// is not rebuilt.
				case MediaCodec.INFO_OUTPUT_FORMAT_CHANGED:
					try {
						MediaFormat newFormat = mDecoder.getOutputFormat();
						Log.d(TAG, "New format " + mDecoder.getOutputFormat() + ", " + newFormat.toString() );
						mChannelCount = newFormat.getInteger(MediaFormat.KEY_CHANNEL_COUNT);
						mSampleRate = newFormat.getInteger(MediaFormat.KEY_SAMPLE_RATE);

                        JNIInterface.setSourceAudioChanged(playerCallback.getHandle(), mSampleRate, mChannelCount);
					} catch (Exception e) {
						Log.d(TAG, "Exception :" + e.toString() );
					}
					break;
				case MediaCodec.INFO_OUTPUT_BUFFERS_CHANGED:
					Log.d(TAG, "INFO_OUTPUT_BUFFERS_CHANGED");
					outputBuffers = mDecoder.getOutputBuffers();
					break;
				case MediaCodec.INFO_TRY_AGAIN_LATER:
					Thread.yield();
					break;
				default: {
					// Any other value is the index of a decoded buffer.
					final long AudioPresentationUSec = audioInfo.presentationTimeUs;
					final long AudioPresentationMsec = AudioPresentationUSec / 1000;
					long lastAudioTime = getAudioMsec();

					// Sleeps 1 ms at a time until the audio clock passes the presentation time;
					// with presentation 5000 and clock 4990 that is about eleven sleeps. An
					// interrupt breaks out.
					while (AudioPresentationMsec >= lastAudioTime) {
						if (!sleep(1, 0)) {
							break;
						}
						lastAudioTime = getAudioMsec();
					}

					if (!mRunning) break;

					// A buffer more than tolerance behind the clock is dropped: clock 5100 and
					// presentation 5000 gives 5000 >= 5040, false.
					final boolean playing = AudioPresentationMsec >= lastAudioTime - tolerance ? true : false;

                    ByteBuffer outputStream = null;
                    try {
                        // Rendering is reported and tempo updated even for dropped buffers.
                        JNIInterface.nativeOnAudioRendered(playerCallback.getHandle(), AudioPresentationUSec, lastDelayUsec, playing);
                        calculateTempo(AudioPresentationMsec, lastDelayUsec / 1000);
                        outputStream = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP ?
                                mDecoder.getOutputBuffer(outputIndex) : outputBuffers[outputIndex];
                    } catch (IllegalStateException e) {
                        JNIInterface.onError(playerCallback.getHandle(), 1, 1001);
                        Log.e(TAG, "releaseOutputBuffer Error: " + e.toString());
                        decoderState = AUDIO_DECODER_STATE_INIT;
                        break;
                    }

					// New arrays for every buffer; the output gets four times the decoded size as
					// room for SoundTouch.
					sourceBuffer = new byte[audioInfo.size];
					outBuffer = new byte[audioInfo.size * 4];
					
					if (playing && outputStream != null) {
                        try {
                            outputStream.get(sourceBuffer);
                            ((Buffer) outputStream).clear();
							if (audioInfo.size > 0) {
								// outLen counts frames of 16-bit samples, so the byte length is
								// channels * frames * 2; stereo with 1024 frames writes 4096
								// bytes.
								outLen = mSoundTouch.Filter(sourceBuffer, audioInfo.size, outBuffer);
	                            if (outLen > 0) {
	                                mAudioTrack.write(outBuffer, 0, mChannelCount * outLen * 2);
	                            }
								
								if(!is_first_rendered){
									JNIInterface.onAudioRenderStarted(playerCallback.getHandle());
									is_first_rendered = true;
								}
							}
							replayRetryCount = 0;
                        } catch (IllegalStateException e) {
                            replayRetryCount = 0;
                            JNIInterface.onError(playerCallback.getHandle(), 1, 1001);
                            Log.e(TAG, "releaseOutputBuffer Error: " + e.toString());
                            decoderState = AUDIO_DECODER_STATE_INIT;
                            break;
                        }
					} else {
						// Writes silence only when the last fetch missed, using the length from
						// the last successful filter.
						if (!gotSample && replayRetryCount < 10) {
							Log.d(TAG, "replay audio buffer: " + replayRetryCount + "/" + playing + "/" + outputStream);
							// outBuffer is freshly allocated, so this writes silence
							mAudioTrack.write(outBuffer, 0, mChannelCount * outLen * 2);
							++replayRetryCount;
						}
					}

					try {
						// Every decoded buffer goes back to the codec whether written or dropped.
						mDecoder.releaseOutputBuffer(outputIndex, false);
					} catch (IllegalStateException e) {
                        JNIInterface.onError(playerCallback.getHandle(), 1, 1001);
						Log.e(TAG, "releaseOutputBuffer Error: " + e.toString());
						decoderState = AUDIO_DECODER_STATE_INIT;
					}
				}
			} // switch

			Thread.yield();
		} // while

		// Cleanup runs on the player thread; mThread is cleared last so isPlaying stays true until
		// resources are freed.
		close();
		closeAssets(assetInfo);
		inputSample.close();

		mThread = null;
		Log.d(TAG, "Audio Player thread finished");
	}

	/**
	 * Closes every stored asset and drops the array; with no array only the given object is
	 * closed.
	 */
	private void closeAssets(AudioAsset current) {
		if (assets == null) {
			current.close();
			return;
		}
		for (AudioAsset a : assets) {
			a.close();
		}
		assets = null;
	}

	/**
	 * nsec is multiplied by 1000 before use as nanoseconds, so it must stay at or below 999 or
	 * Thread.sleep rejects it. It returns false on interrupt, which also clears the interrupt
	 * flag.
	 */
	private boolean sleep(long msec, int nsec) {
		try {
			Thread.sleep(msec, nsec * 1000);
		} catch (InterruptedException e) {
			Log.d(TAG, "sleep() Error " + e.toString());
			return false;
		}
		if (Thread.interrupted()) {
			Log.d(TAG, "sleep, thread interrupted");
			return false;
		}
		return true;
	}

    /**
     * Uses setVolume from API 21, otherwise the same value on both channels; returns false before
     * the AudioTrack exists.
     */
    public boolean setVolume(float value) {
        try {
            if(Build.VERSION.SDK_INT >= 21) {
                mAudioTrack.setVolume(value);
            } else {
                mAudioTrack.setStereoVolume(value, value);
            }
        } catch (NullPointerException e) {
            return false;
        }

        return true;
    }

    /**
     * Milliseconds, read by calculateTempo on the player thread.
     */
    void setTargetDelay(long delay) {
    	this.mTargetDelay = delay;
    }

    /**
     * SoundTouch latency in microseconds, or 0 before initDecoder and after close().
     */
    long getTempoDelayUsec() {
    	return mSoundTouch == null ? 0 : mSoundTouch.getTempoDelayUsec();
    }
    
    /**
     * getHandle supplies the native handle passed to every JNIInterface call.
     */
    interface PlayerCallback {
        long getHandle();
    }
}
