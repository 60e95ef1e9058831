/*
 * Holds playback statistics as integer keys mapped to long values in three separate maps, one each
 * for total, short-term and long-term figures, plus one duration for each. Each map has its own
 * put and get, and every get returns 0 for a key that was never stored. ReportBuffer reads the
 * long-term map and the durations through getForLongTerm and the duration getters. reset clears
 * all three maps but leaves the durations as they are.
 */
package kr.co.obsaren.trsplayer;

import java.util.HashMap;

public class Stat {
	public static final int GLOBAL_STAT_KEY_SESSION_REFRESH_COUNT   			= 32;
	public static final int GLOBAL_STAT_KEY_SESSION_RECONNECT_COUNT   			= 33;
	public static final int GLOBAL_STAT_KEY_SESSION_RECONNECT_FAIL_COUNT   		= 34;
	/**
	 * ReportBuffer divides this offset by 1,000,000 to shift report timestamps by whole seconds.
	 */
	public static final int GLOBAL_STAT_KEY_DEVICE_TIME_OFFSET		   			= 16;
	
	public static final int PACKET_STAT_KEY_RECEIVED_PACKET_COUNT   			= 272;
	public static final int PACKET_STAT_KEY_LOSS_PACKET_COUNT   				= 273;
	public static final int PACKET_STAT_KEY_REORDERED_PACKET_COUNT  			= 274;
	public static final int PACKET_STAT_KEY_IGNORED_PACKET_COUNT   				= 275;
	public static final int PACKET_STAT_KEY_POP_PACKET_COUNT   					= 276;
	public static final int PACKET_STAT_KEY_POP_LOSS_PACKET_COUNT   			= 277;
	public static final int PACKET_STAT_KEY_REQUESTED_PACKET_COUNT		   		= 278;
	public static final int PACKET_STAT_KEY_DUPLICATE_PACKET_COUNT		  		= 279;
	public static final int PACKET_STAT_KEY_DISCARD_PACKET_COUNT  				= 280;
	public static final int PACKET_STAT_KEY_PACKET_BUFFER_SIZE					= 304;
	public static final int PACKET_STAT_KEY_BUFFERED_PACKET_COUNT				= 305;
	public static final int PACKET_STAT_KEY_BUFFERED_LOSS_COUNT					= 306;
	public static final int PACKET_STAT_KEY_BUFFER_CLEAR_COUNT					= 307;
	public static final int PACKET_STAT_KEY_RECEIVED_PACKET_BYTES				= 288;
	public static final int PACKET_STAT_KEY_JITTER									= 320;
	
	/**
	 * Video keys are a shared relative number plus 4096, and audio keys are the same number plus
	 * 8192; for example, sample total count is 4624 for video and 8720 for audio. The largest
	 * relative number, 1073, is below 4096, so video, audio, packet and global keys all stay
	 * distinct in one map.
	 */
	private static final int VIDEO_STAT_OFFSET						   			= 4096;
	public static final int VIDEO_SAMPLE_STAT_KEY_TOTAL_COUNT					= (VIDEO_STAT_OFFSET + 528);
	public static final int VIDEO_SAMPLE_STAT_KEY_BUFFER_SIZE					= (VIDEO_STAT_OFFSET + 800);
	public static final int VIDEO_SAMPLE_STAT_KEY_BUFFERED_COUNT				= (VIDEO_STAT_OFFSET + 801);
	public static final int VIDEO_SAMPLE_STAT_KEY_MPU_INTERVAL					= (VIDEO_STAT_OFFSET + 545);
	public static final int VIDEO_SAMPLE_STAT_KEY_SAMPLES_IN_MPU				= (VIDEO_STAT_OFFSET + 544);
	public static final int VIDEO_SAMPLE_STAT_KEY_OVERFLOW_COUNT				= (VIDEO_STAT_OFFSET + 576);
	public static final int VIDEO_SAMPLE_STAT_KEY_UNDERFLOW_COUNT				= (VIDEO_STAT_OFFSET + 577);
 
	
	public static final int VIDEO_FRAME_STAT_KEY_TOTAL_COUNT					= (VIDEO_STAT_OFFSET + 784); // The number of total frames
	public static final int VIDEO_FRAME_STAT_KEY_SKIPPED_COUNT					= (VIDEO_STAT_OFFSET + 786); // The number of skipped frames
	public static final int VIDEO_FRAME_STAT_KEY_DELAYED_COUNT					= (VIDEO_STAT_OFFSET + 785); // The number of delayed frames (but not skipped)
	public static final int VIDEO_FRAME_STAT_KEY_IGNORED_COUNT					= (VIDEO_STAT_OFFSET + 788); // The number of ignored frames
	public static final int VIDEO_FRAME_STAT_KEY_LOSS_COUNT						= (VIDEO_STAT_OFFSET + 789); // The number of loss frames
	public static final int VIDEO_PLAYER_STAT_KEY_RENDER_TIME_OFFSET			= (VIDEO_STAT_OFFSET + 1040);  
	
	private static final int AUDIO_STAT_OFFSET						   			= 8192;
	public static final int AUDIO_SAMPLE_STAT_KEY_TOTAL_COUNT					= (AUDIO_STAT_OFFSET + 528);
	public static final int AUDIO_SAMPLE_STAT_KEY_BUFFER_SIZE					= (AUDIO_STAT_OFFSET + 800);
	public static final int AUDIO_SAMPLE_STAT_KEY_BUFFERED_COUNT				= (AUDIO_STAT_OFFSET + 801);
	public static final int AUDIO_SAMPLE_STAT_KEY_MPU_INTERVAL					= (AUDIO_STAT_OFFSET + 545);
	public static final int AUDIO_SAMPLE_STAT_KEY_SAMPLES_IN_MPU				= (AUDIO_STAT_OFFSET + 544);
	public static final int AUDIO_SAMPLE_STAT_KEY_OVERFLOW_COUNT				= (AUDIO_STAT_OFFSET + 576);
	public static final int AUDIO_SAMPLE_STAT_KEY_UNDERFLOW_COUNT				= (AUDIO_STAT_OFFSET + 577);

	
	public static final int AUDIO_FRAME_STAT_KEY_TOTAL_COUNT					= (AUDIO_STAT_OFFSET + 784); // The number of total frames
	public static final int AUDIO_FRAME_STAT_KEY_SKIPPED_COUNT					= (AUDIO_STAT_OFFSET + 786); // The number of skipped frames
	public static final int AUDIO_FRAME_STAT_KEY_DELAYED_COUNT					= (AUDIO_STAT_OFFSET + 785); // The number of delayed frames (but not skipped)
	public static final int AUDIO_FRAME_STAT_KEY_IGNORED_COUNT					= (AUDIO_STAT_OFFSET + 788); // The number of ignored frames
	public static final int AUDIO_FRAME_STAT_KEY_LOSS_COUNT						= (AUDIO_STAT_OFFSET + 789); // The number of loss frames
	public static final int AUDIO_PLAYER_STAT_KEY_RENDER_TIME_OFFSET			= (AUDIO_STAT_OFFSET + 1040);  
	public static final int AUDIO_PLAYER_STAT_KEY_AUDIO_CHANNEL_COUNT			= (AUDIO_STAT_OFFSET + 1072);
	public static final int AUDIO_PLAYER_STAT_KEY_AUDIO_SAMPLE_RATE				= (AUDIO_STAT_OFFSET + 1073);
	
	/**
	 * Separate maps let the same key hold a different value for each period, and a put into one
	 * map never changes the others.
	 */
	private HashMap<Integer, Long> mMapTotal = new HashMap<Integer, Long>();
	private HashMap<Integer, Long> mMapShortTerm = new HashMap<Integer, Long>();
	private HashMap<Integer, Long> mMapLongTerm = new HashMap<Integer, Long>();
	
	/**
	 * The durations are plain fields that start at 0, change only through their setters, and are
	 * not touched by reset.
	 */
	private long mTotalDuration;
	private long mLongTermDuration;
	private long mShortTermDuration;
	
	Stat() {
	}
	
	/**
	 * A missing key and a stored 0 both return 0, so callers cannot tell them apart.
	 */
	public long get(int key) {
		Long value = mMapTotal.get(key);
		if (value == null) {
			value = (long) 0;
		}
		
		return value;
	}
	
	public long getForLongTerm(int key) {
		Long value = mMapLongTerm.get(key);
		if (value == null) {
			value = (long) 0;
		}
		
		return value;
	}
	
	public long getForShortTerm(int key) {
		Long value = mMapShortTerm.get(key);
		if (value == null) {
			value = (long) 0;
		}

		return value;
	}
	
	public long getLongTermDuration() {
		return mLongTermDuration;
	}
	
	public long getShortTermDuration() {
		return mShortTermDuration;
	}
	
	public long getTotalDuration() {
		return mTotalDuration;
	}
	
	/**
	 * Each put replaces any earlier value for the key rather than adding to it.
	 */
	public void put(int key, long value) {
		mMapTotal.put(key, value);
	}
	
	public void putForLongTerm(int key, long value) {
		mMapLongTerm.put(key, value);
	}
	
	public void putForShortTerm(int key, long value) {
		mMapShortTerm.put(key, value);
	}
	
	/**
	 * Only the maps are cleared; the three durations keep their last values until they are set
	 * again.
	 */
	public void reset() {
		mMapTotal.clear();
		mMapShortTerm.clear();
		mMapLongTerm.clear();
	}
	
	public void setLongTermDuration(long duration) {
		mLongTermDuration = duration;
	}
	
	public void setShortTermDuration(long duration) {
		mShortTermDuration = duration;
	}
	
	public void setTotalDuration(long duration) {
		mTotalDuration = duration;
	}
}
