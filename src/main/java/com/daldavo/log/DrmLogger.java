/*
 * Wraps Android's Log in a process-wide singleton. Each message gets a fixed tag, followed by the
 * calling class, its source file name and its line number. getInstance creates the single instance
 * lazily, and the three log methods differ only in the Log priority they use.
 */
package com.daldavo.log;

import android.os.Environment;
import android.util.Log;

import java.io.BufferedWriter;
import java.io.IOException;

public class DrmLogger {
	private final static String TAG = "MobilePocDrmAgent";
	private static DrmLogger instance = null;
	private BufferedWriter writer = null;
	private String storagePath = Environment.getExternalStorageDirectory().getAbsolutePath();
	private final static boolean ENABLE = true;
	
	/**
	 * Synchronized so that concurrent first calls create only one instance; every later call
	 * returns that same object.
	 */
	public static synchronized DrmLogger getInstance() {
		if (instance == null)
			instance = new DrmLogger();

		return instance;
	}
	
	private DrmLogger() {
		
	}
	
	public void logDebug(String message) {
		// A null message is dropped silently instead of being logged.
		if (message == null) {
			return;
		} else {
			// Frame 0 of a Throwable created here is logDebug itself, so index 1 is its caller; a
			// call from DrmAgent yields "msg||Class:...DrmAgent||Function:DrmAgent.java||Line:n".
			Log.d(TAG, new StringBuilder(message).append("||Class:")
					.append(new Throwable().getStackTrace()[1].getClassName()).append("||Function:")
					.append(new Throwable().getStackTrace()[1].getFileName()).append("||Line:")
					.append(new Throwable().getStackTrace()[1].getLineNumber()).toString());
		}
	}
	
	public static boolean isEnabled() {
		return DrmLogger.ENABLE;
	}
	
	public void logError(String message) {
		if (message == null)
			return;
		else {
			Log.e(TAG, new StringBuilder(message).append("||Class:")
					.append(new Throwable().getStackTrace()[1].getClassName()).append("||Function:")
					.append(new Throwable().getStackTrace()[1].getFileName()).append("||Line:")
					.append(new Throwable().getStackTrace()[1].getLineNumber()).toString());
		}
	}

	public void logInfo(String message) {
		if (message == null)
			return;
		else {
			Log.i(TAG, new StringBuilder(message).append("||Class:")
					.append(new Throwable().getStackTrace()[1].getClassName()).append("||Function:")
					.append(new Throwable().getStackTrace()[1].getFileName()).append("||Line:")
					.append(new Throwable().getStackTrace()[1].getLineNumber()).toString());
		}
	}

	@Override
	protected void finalize() {
		if (writer != null) {
			try {
				writer.close();
				writer = null;
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}
}
