/*
 * Builds a JSON report in two text buffers, one for playback statistics and one for player events,
 * then wraps both with device and app details in toString. Reporter calls addStat and addEvent.
 * Each appends one JSON object read from a Stat and from the player, and the per-buffer counts
 * decide when a comma and newline must go before the next object. toString places the buffers
 * inside "stats" and "events" arrays, print logs that text in slices, and clear empties buffers
 * and counts together. The device id comes from getUUID, which stores it in shared preferences.
 */
package kr.co.obsaren.trsplayer;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.Log;

import java.io.UnsupportedEncodingException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.TimeZone;
import java.util.UUID;

class ReportBuffer {
	private static final String PREF_UNIQUE_ID = "PREF_UNIQUE_ID";
	
	private Context mContext;
	private String mUUID, mPhoneNumber, mDeviceName;
	private JSONBuffer mStatBuffer;
	private JSONBuffer mEventBuffer;
	/**
	 * Number of objects written to each buffer since construction or the last clear; a value above
	 * zero means the next object needs a leading separator.
	 */
	private int mStatCount, mEventCount;
	
	private final SimpleDateFormat mDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	
	/**
	 * Any Throwable from the player's phone number or device name getter is logged and replaced by
	 * "0", so neither getter can make construction fail.
	 */
	ReportBuffer(Context context, TRSPlayer player) {
		mContext = context;
		mUUID = getUUID(context);
		try {
			mPhoneNumber = player.getPhoneNumber();
		} catch (Throwable t) {
			mPhoneNumber = "0";
			Log.e("Report : ", t.toString());
		}
		
		try {
			mDeviceName = player.getDeviceName();
		} catch (Throwable t) {
			mDeviceName = "0";
			Log.e("Report : ", t.toString());
		}
		Log.v("UUID : ", mUUID);
		
		mDateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
		mStatBuffer = new JSONBuffer();
		mEventBuffer = new JSONBuffer();
	}
	
	/**
	 * Once an id is stored, each call parses the stored string; only a call that finds none
	 * derives a new one. The method is synchronized on the class, so concurrent callers run one at
	 * a time.
	 */
	static synchronized String getUUID(Context context) {
		UUID uuid = null;
		
	    final SharedPreferences prefs = context.getSharedPreferences(PREF_UNIQUE_ID, Context.MODE_PRIVATE);
	    final String id;
	    id = prefs.getString(PREF_UNIQUE_ID, "");

	    if (id != "") {
	        uuid = UUID.fromString(id);
	    } else {
    		final String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);

    		// Use the Android ID unless it's broken, in which case fallback on deviceId,
    		// unless it's not available, then fallback on a random number which we store
    		// to a prefs file
    		try {
    			// nameUUIDFromBytes hashes the id's UTF-8 bytes into a name-based UUID, so the
    			// same Android ID always gives the same UUID. The Android ID is rejected when it
    			// is null, empty or equal to the one listed string.
    			if (androidId != null && !androidId.isEmpty() && !"9774d56d682e549c".equals(androidId)) {
    				uuid = UUID.nameUUIDFromBytes(androidId.getBytes("utf8"));
    			} else {
    				final String deviceId = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
    				// Without a usable Android ID, the telephony device id is hashed the same way.
    				// Only when that is null is a random UUID used, and it stays stable across
    				// calls only through the stored copy.
    				uuid = deviceId != null ? UUID.nameUUIDFromBytes(deviceId.getBytes("utf8")) : UUID.randomUUID();
    			}
    		} catch (UnsupportedEncodingException e) {
    			e.printStackTrace();
    		} catch (SecurityException e) {
    			// The device ID needs the phone permission; from Android 10 it is refused to ordinary apps.
    			uuid = UUID.randomUUID();
    		}
	    }

	    // Write the value out to the prefs file
	    prefs.edit().putString(PREF_UNIQUE_ID, uuid.toString()).apply();
	    return uuid.toString();
	}
	
	/**
	 * Appends one event object holding time_stamp, action, param and result.
	 */
	void addEvent(TRSPlayer player, Stat stat, String action, String param, String result) {
		// The first object gets no leading separator and every later one is preceded by a comma
		// and newline, so the buffer stays a plain list body for the events array in toString.
		if (mEventCount > 0) {
			mEventBuffer.appendCommaNewline();
		}
		mEventBuffer.appendRaw("{").appendNewline();
		
		Calendar cal = Calendar.getInstance();
		// The offset is kept as a long and narrowed to int only after dividing. Dividing twice by
		// 1000 turns microseconds into whole seconds, for example 2,500,000 becomes 2.
		long totalDuration = stat.getForLongTerm(Stat.GLOBAL_STAT_KEY_DEVICE_TIME_OFFSET);
		cal.add(Calendar.SECOND, (int)(totalDuration / 1000 / 1000));
		
		// time_stamp is the shifted calendar's epoch milliseconds written as a bare number, while
		// append(String) writes action, param and result as quoted strings.
		mEventBuffer.append("time_stamp").appendRaw(":").append(cal.getTimeInMillis()).appendComma();
		mEventBuffer.append("action").appendRaw(":").append(action).appendComma();
		mEventBuffer.append("param").appendRaw(":").append(param).appendComma();
		mEventBuffer.append("result").appendRaw(":").append(result);
		
		mEventBuffer.appendRaw("}");
		
		mEventCount++;
	}
	
	/**
	 * Appends one stat object with a time_stamp and the nested groups general, session, packet,
	 * video_player and audio_player, read from the player's current state and from the Stat's
	 * long-term map and durations.
	 */
	void addStat(TRSPlayer player, Stat stat) {
		if (mStatCount > 0) {
			mStatBuffer.appendCommaNewline();
		}
		mStatBuffer.appendRaw("{").appendNewline();
		
		Calendar cal = Calendar.getInstance();
		// The division runs before the cast, so this is milliseconds, for example 2,500,000
		// becomes 2500. The next line truncates it to 2 seconds.
		int totalDuration = (int)(stat.getForLongTerm(Stat.GLOBAL_STAT_KEY_DEVICE_TIME_OFFSET) / 1000);
		cal.add(Calendar.SECOND, totalDuration / 1000);
		
		mStatBuffer.append("time_stamp").appendChar(':').append(cal.getTimeInMillis()).appendComma();
		mStatBuffer.append("general").appendRaw(":{");
			// The long-term duration is divided by 1000, for example 5,000,000 becomes 5000.
			mStatBuffer.append("duration_in_msec").appendRaw(":").append(stat.getLongTermDuration() / 1000).appendComma();
			// This writes the millisecond offset computed above, for example 2500, not the 2 whole
			// seconds by which the timestamp was shifted.
			mStatBuffer.append("device_time_diff_in_msec").appendRaw(":").append(totalDuration).appendComma();
			String channel = player.getCurrentChannelUrl();
			String chName = "Unknown";
			// The tests run in order and the first substring found wins, so a URL containing
			// "iitp" is reported as Spotv; a URL with no match stays Unknown.
			if (channel.contains("spotv") || channel.contains("iitp")) {
				chName = "Spotv";
			} else if (channel.contains("tvn")) {
				chName = "Tvn";
			} else if (channel.contains("ytn")) {
				chName = "Ytn";
			} else if (channel.contains("jtbc")) {
				chName = "Jtbc";
			}
			mStatBuffer.append("channel").appendRaw(":").append(chName).appendComma();
			mStatBuffer.append("resolution").appendRaw(":").append(player.getCurrentResolution().toString()).appendComma();
			mStatBuffer.append("elapsed_time_in_msec").appendRaw(":").append(stat.getTotalDuration() / 1000).appendComma();
			Location loc = player.getCurrentLocation();
			if (loc == null) {
				// A null argument can only match append(String), the one overload that takes a
				// reference, so both coordinates get the quoted text "null".
				mStatBuffer.append("gps_latitude").appendRaw(":").append(null).appendComma();
				mStatBuffer.append("gps_longitude").appendRaw(":").append(null).appendComma();
			} else {
				mStatBuffer.append("gps_latitude").appendRaw(":").append(loc.getLatitude()).appendComma();
				mStatBuffer.append("gps_longitude").appendRaw(":").append(loc.getLongitude()).appendComma();
			}
			mStatBuffer.append("network_type").appendRaw(":").append(player.getCurrentNetworkType()).appendComma();
			mStatBuffer.append("signal_strength").appendRaw(":").append(player.getCurrentSignalStrength()).appendComma();
			mStatBuffer.append("enb_id").appendRaw(":").append(player.getCurrentENBId()).appendComma();
			mStatBuffer.append("physical_cell_id").appendRaw(":").append(player.getCurrentPhysicalCellId());
		// Each nested group closes with a brace and a comma because another key follows it.
		mStatBuffer.appendRaw("}").appendComma();
		

		mStatBuffer.append("session").appendRaw(":{");
			mStatBuffer.append("session_id").appendRaw(":").append(player.getCurrentSessionId()).appendComma();
			mStatBuffer.append("refresh_count").appendRaw(":").append(stat.getForLongTerm(Stat.GLOBAL_STAT_KEY_SESSION_REFRESH_COUNT)).appendComma();
			mStatBuffer.append("reconnect_count").appendRaw(":").append(stat.getForLongTerm(Stat.GLOBAL_STAT_KEY_SESSION_RECONNECT_COUNT)).appendComma();
			mStatBuffer.append("reconnect_fail_count").appendRaw(":").append(stat.getForLongTerm(Stat.GLOBAL_STAT_KEY_SESSION_RECONNECT_FAIL_COUNT));
		mStatBuffer.appendRaw("}").appendComma();

		mStatBuffer.append("packet").appendRaw(":{");
			mStatBuffer.append("jitter").appendRaw(":").append(stat.getForLongTerm(Stat.PACKET_STAT_KEY_JITTER)).appendComma();
			// Received bytes are turned into bits and divided by the whole long-term seconds plus
			// one. The plus one keeps the divisor above zero for durations under 1,000,000.
			// Example: 1,000,000 bytes over 4,000,000 gives 8,000,000 / 5 = 1,600,000.
			mStatBuffer.append("received_bytes").appendRaw(":").append(stat.getForLongTerm(Stat.PACKET_STAT_KEY_RECEIVED_PACKET_BYTES) * 8 / (stat.getLongTermDuration() / 1000000 + 1)).appendComma();
			mStatBuffer.append("received_count").appendRaw(":").append(stat.getForLongTerm(Stat.PACKET_STAT_KEY_RECEIVED_PACKET_COUNT)).appendComma();
			mStatBuffer.append("loss_count").appendRaw(":").append(stat.getForLongTerm(Stat.PACKET_STAT_KEY_LOSS_PACKET_COUNT)).appendComma();
			mStatBuffer.append("reordered_count").appendRaw(":").append(stat.getForLongTerm(Stat.PACKET_STAT_KEY_REORDERED_PACKET_COUNT)).appendComma();
			mStatBuffer.append("ignored_count").appendRaw(":").append(stat.getForLongTerm(Stat.PACKET_STAT_KEY_IGNORED_PACKET_COUNT)).appendComma();
			mStatBuffer.append("arq_requested_count").appendRaw(":").append(stat.getForLongTerm(Stat.PACKET_STAT_KEY_REQUESTED_PACKET_COUNT)).appendComma();
			mStatBuffer.append("duplicate_count").appendRaw(":").append(stat.getForLongTerm(Stat.PACKET_STAT_KEY_DUPLICATE_PACKET_COUNT)).appendComma();
			mStatBuffer.append("discarded_count").appendRaw(":").append(stat.getForLongTerm(Stat.PACKET_STAT_KEY_DISCARD_PACKET_COUNT)).appendComma();
			mStatBuffer.append("pop_count").appendRaw(":").append(stat.getForLongTerm(Stat.PACKET_STAT_KEY_POP_PACKET_COUNT)).appendComma();
			mStatBuffer.append("final_loss_count").appendRaw(":").append(stat.getForLongTerm(Stat.PACKET_STAT_KEY_POP_LOSS_PACKET_COUNT));
		mStatBuffer.appendRaw("}").appendComma();
		

		mStatBuffer.append("video_player").appendRaw(":{");
			// The render time offset is divided by 1000, the same scaling as the other _in_msec
			// fields.
			mStatBuffer.append("render_time_offset_in_msec").appendRaw(":").append(stat.getForLongTerm(Stat.VIDEO_PLAYER_STAT_KEY_RENDER_TIME_OFFSET) / 1000).appendComma();
			mStatBuffer.append("sample_overflow_count").appendRaw(":").append(stat.getForLongTerm(Stat.VIDEO_SAMPLE_STAT_KEY_OVERFLOW_COUNT)).appendComma();
			mStatBuffer.append("sample_underflow_count").appendRaw(":").append(stat.getForLongTerm(Stat.VIDEO_SAMPLE_STAT_KEY_UNDERFLOW_COUNT)).appendComma();
			mStatBuffer.append("frame_total_count").appendRaw(":").append(stat.getForLongTerm(Stat.VIDEO_FRAME_STAT_KEY_TOTAL_COUNT)).appendComma();
			mStatBuffer.append("frame_skipped_count").appendRaw(":").append(stat.getForLongTerm(Stat.VIDEO_FRAME_STAT_KEY_SKIPPED_COUNT)).appendComma();
			mStatBuffer.append("frame_loss_count").appendRaw(":").append(stat.getForLongTerm(Stat.VIDEO_FRAME_STAT_KEY_LOSS_COUNT)).appendComma();
			mStatBuffer.append("frame_delayed_count").appendRaw(":").append(stat.getForLongTerm(Stat.VIDEO_FRAME_STAT_KEY_DELAYED_COUNT)).appendComma();
			mStatBuffer.append("frame_discarded_count").appendRaw(":").append(stat.getForLongTerm(Stat.VIDEO_FRAME_STAT_KEY_IGNORED_COUNT)).appendComma();
			mStatBuffer.append("sample_buffer_count").appendRaw(":").append(stat.getForLongTerm(Stat.VIDEO_SAMPLE_STAT_KEY_BUFFER_SIZE)).appendComma();
			mStatBuffer.append("sample_buffer_buffered_count").appendRaw(":").append(stat.getForLongTerm(Stat.VIDEO_SAMPLE_STAT_KEY_BUFFERED_COUNT));
		mStatBuffer.appendRaw("}").appendComma();
		

		mStatBuffer.append("audio_player").appendRaw(":{");
			mStatBuffer.append("render_time_offset_in_msec").appendRaw(":").append(stat.getForLongTerm(Stat.AUDIO_PLAYER_STAT_KEY_RENDER_TIME_OFFSET) / 1000).appendComma();
			mStatBuffer.append("sample_overflow_count").appendRaw(":").append(stat.getForLongTerm(Stat.AUDIO_SAMPLE_STAT_KEY_OVERFLOW_COUNT)).appendComma();
			mStatBuffer.append("sample_underflow_count").appendRaw(":").append(stat.getForLongTerm(Stat.AUDIO_SAMPLE_STAT_KEY_UNDERFLOW_COUNT)).appendComma();
			mStatBuffer.append("frame_total_count").appendRaw(":").append(stat.getForLongTerm(Stat.AUDIO_FRAME_STAT_KEY_TOTAL_COUNT)).appendComma();
			mStatBuffer.append("frame_skipped_count").appendRaw(":").append(stat.getForLongTerm(Stat.AUDIO_FRAME_STAT_KEY_SKIPPED_COUNT)).appendComma();
			mStatBuffer.append("frame_loss_count").appendRaw(":").append(stat.getForLongTerm(Stat.AUDIO_FRAME_STAT_KEY_LOSS_COUNT)).appendComma();
			mStatBuffer.append("frame_delayed_count").appendRaw(":").append(stat.getForLongTerm(Stat.AUDIO_FRAME_STAT_KEY_DELAYED_COUNT)).appendComma();
			mStatBuffer.append("frame_discarded_count").appendRaw(":").append(stat.getForLongTerm(Stat.AUDIO_FRAME_STAT_KEY_IGNORED_COUNT)).appendComma();
			mStatBuffer.append("sample_buffer_count").appendRaw(":").append(stat.getForLongTerm(Stat.AUDIO_SAMPLE_STAT_KEY_BUFFER_SIZE)).appendComma();
			mStatBuffer.append("sample_buffer_buffered_count").appendRaw(":").append(stat.getForLongTerm(Stat.AUDIO_SAMPLE_STAT_KEY_BUFFERED_COUNT)).appendNewline();
		// The first brace closes audio_player and the second closes the whole stat object.
		mStatBuffer.appendRaw("}");
		mStatBuffer.appendRaw("}");
		
		// The count is raised only after the object is complete, so the next call knows to add the
		// separator.
		mStatCount++;
	}
	
	/**
	 * Buffers and counts are reset together, since a count left above zero would put a leading
	 * comma before the next object.
	 */
	public void	clear() {
		mStatBuffer.clear();
		mStatCount = 0;
		
		mEventBuffer.clear();
		mEventCount = 0;
	}
	
	int getStatCount() {
		return mStatCount;
	}
	
	/**
	 * True only when neither buffer has received an object since construction or the last clear.
	 */
	boolean isEmpty() {
		return (mStatCount == 0 && mEventCount == 0) ? true : false;
	}
	
	/**
	 * Logs the whole report in slices of up to 2000 characters. The loop runs length / 2000 + 1
	 * times, so a 4500-character report gives slices 0-2000, 2000-4000 and 4000-4500.
	 */
	void print(final String TAG) {
		String msg = toString();
		
		int len = 0;
		while(len <= msg.length() / 2000) {
			int st = 2000 * len;
			int endindex = 2000 * (len + 1);
			if(endindex > msg.length())
				endindex = msg.length();
			
			Log.d(TAG, msg.substring(st, endindex));
			
			len += 1;
		}
	}
	
	@Override
	public String toString() {
		// Capacity starts at the two buffers' combined length, and the header fields are appended
		// beyond that.
		StringBuffer sb = new StringBuffer(mStatBuffer.length() + mEventBuffer.length());
		sb.append("{");
		sb.append("\"uuid\":\"").append(mUUID).append("\",");
		// phone_number is left out when it is null; the constructor substitutes "0" only when the
		// getter throws.
		if (mPhoneNumber != null) {
			sb.append("  \"phone_number\":\"").append(mPhoneNumber).append("\",");
		}
		sb.append("  \"device_model\":\"").append(mDeviceName).append("\",");
		sb.append(" \"os\":\"").append("ANDROID").append("\",");
		sb.append(" \"os_version\":\"").append(Build.VERSION.SDK_INT).append("\",");
		// app_name is the text of the application's label resource.
		int labelRes = mContext.getApplicationInfo().labelRes;
		sb.append("  \"app_name\":\"").append(mContext.getString(labelRes)).append("\",");
		
		try {
			// If the package lookup fails, app_version is left out and the rest of the report is
			// unchanged.
			PackageInfo pInfo = mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0);
			sb.append("  \"app_version\":\"").append(pInfo.versionName).append("\",");
		} catch (PackageManager.NameNotFoundException e) {
		}
		
		// The two buffers hold comma-separated objects without brackets, so they are placed
		// straight inside array brackets here.
		sb.append("  \"stats\":[").append(mStatBuffer).append("  ],");
		sb.append("  \"events\":[").append(mEventBuffer).append("  ]");
		sb.append("}");
		return sb.toString();
	}
	
	/**
	 * Wraps a StringBuffer with appenders that return the buffer for chaining. append(String)
	 * wraps its text in double quotes for keys and string values, while appendRaw, appendChar and
	 * the comma and newline helpers write their text unquoted.
	 */
	private static class JSONBuffer {
		private StringBuffer sb = new StringBuffer();
		
		JSONBuffer() {
		}
		
		public JSONBuffer appendRaw(String s) {
			sb.append(s);
			return this;
		}
		
		JSONBuffer append(String s) {
			sb.append('"').append(s).append('"');
			return this;
		}
		
		JSONBuffer append(long l) {
			sb.append(l);
			return this;
		}
		
		JSONBuffer append(double d) {
			sb.append(d);
			return this;
		}
		
		public JSONBuffer appendComma() {
			sb.append(",");
			return this;
		}
		
		/**
		 * setLength(0) empties the text but keeps the allocated capacity for the next report.
		 */
		public JSONBuffer clear() {
			sb.setLength(0);
			return this;
		}

		JSONBuffer appendCommaNewline() {
			sb.append(",\n");
			return this;
		}
		
		public int length() {
			return sb.length();
		}
		
		JSONBuffer appendNewline() {
			sb.append('\n');
			return this;
		}
		
		@Override
		public String toString() {
			return sb.toString();
		}

		public JSONBuffer appendChar(char c) {
			sb.append(c);
			return this;
		}
	}
}
