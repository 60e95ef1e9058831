/*
 * Sends tagged messages to Android logcat and can also copy them to a file in the app's external
 * cache directory through java.util.logging. The class keeps all of its state in static fields. A
 * message is only output if AppConfig.isConsoleLog is on, its level meets logLevel, and neither
 * tag nor message is null. setContext must run before configure or setFileWrite turns on file
 * writing, because initFileLogger builds the file path from the context. If that setup fails, the
 * exception is printed and fileLogger stays null, so writeLogFile drops file lines without any
 * error.
 */
package com.evtavik.smartrc.util;

import android.content.Context;
import android.util.Log;

import com.evtavik.smartrc.constants.AppConfig;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.logging.FileHandler;
import java.util.logging.Formatter;
import java.util.logging.Level;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

public class AppLog {
	private static final String TAG = "[btv]";
	/**
	 * SimpleDateFormat and Date are not thread-safe, so these two shared instances are only used
	 * inside the synchronized currentTimestamp.
	 */
	private static SimpleDateFormat timeFormat = new SimpleDateFormat("MM-dd HH:mm:ss.SSS", java.util.Locale.US);
	private static Date currentTime = new Date();
	/**
	 * Compared against android.util.Log priorities (VERBOSE 2 up to ERROR 6), and a message passes
	 * when its priority is at least this value. For example, logLevel = Log.INFO makes debug
	 * return early while info and error still print.
	 */
	public static int logLevel = Log.VERBOSE;
	private static boolean fileWriteEnabled = false;
	private static FileHandler fileHandler;
	private static Logger fileLogger;
	private static boolean printTime;
	private static Context context;

	public static void debug(final String msg) {
		debug(TAG, msg);
	}

	public static void error(final String msg) {
		error(TAG, msg);
	}

	/**
	 * The console switch is checked first, so when AppConfig.isConsoleLog is false nothing reaches
	 * the file either, even with file writing enabled.
	 */
	public static void debug(final String tag, final String msg) {
		if (AppConfig.isConsoleLog == false) {
			return;
		}
		if (logLevel > Log.DEBUG) {
			return;
		}
		if (tag == null || msg == null) {
			return;
		}
		// Logcat always gets the fixed TAG, with the caller's tag in brackets inside the text.
		// Only the file line adds a level label such as [DEBUG].
		if (printTime == false) {
			Log.d(TAG, "[" + tag + "] " + msg);
			if (fileWriteEnabled) {
				writeLogFile("[" + tag + "][DEBUG] " + msg);
			}
		} else {
			final String timestamp = currentTimestamp();
			Log.d(TAG, "[" + tag + "] " + timestamp + ": " + msg);

			if (fileWriteEnabled) {
				writeLogFile("[" + tag + "][DEBUG] " + timestamp + ": " + msg);
			}
		}
	}

	public static void error(final String tag, final String msg) {
		if (AppConfig.isConsoleLog == false)
			return;
		if (logLevel > Log.ERROR)
			return;
		if (tag == null || msg == null)
			return;

		if (printTime == false) {
			Log.e(TAG, "[" + tag + "] " + msg);
			if (fileWriteEnabled) {
				writeLogFile("[" + tag + "][ERROR] " + msg);
			}
		} else {
			final String timestamp = currentTimestamp();
			Log.e(TAG, "[" + tag + "] " + timestamp + ": " + msg);

			if (fileWriteEnabled) {
				writeLogFile("[" + tag + "][ERROR] " + timestamp + ": " + msg);
			}
		}
	}

	/**
	 * The stack trace is written to a byte buffer before any filter runs, then appended straight
	 * after msg with no separator between them.
	 */
	public static void error(final String tag, final String msg, Throwable th) {
		ByteArrayOutputStream bytOs = new ByteArrayOutputStream();
		PrintStream ps = new PrintStream(bytOs);
		th.printStackTrace(ps);
		if (AppConfig.isConsoleLog == false)
			return;
		if (logLevel > Log.ERROR)
			return;
		if (tag == null || msg == null)
			return;

		if (printTime == false) {
			Log.e(TAG, "[" + tag + "] " + msg + bytOs.toString());
			if (fileWriteEnabled) {
				writeLogFile("[" + tag + "][ERROR] " + msg + bytOs.toString());
			}
		} else {
			final String timestamp = currentTimestamp();
			Log.e(TAG, "[" + tag + "] " + timestamp + ": " + msg + bytOs.toString());

			if (fileWriteEnabled) {
				writeLogFile("[" + tag + "][ERROR] " + timestamp + ": " + msg + bytOs.toString());
			}
		}
	}

	/**
	 * Synchronized because every caller shares one Date and one formatter. Each call resets the
	 * Date to the current time and formats it as month-day time with milliseconds.
	 */
	private static synchronized String currentTimestamp() {
		currentTime.setTime(System.currentTimeMillis());
		return timeFormat.format(currentTime);
	}

	/**
	 * This needs setContext to have run first. Any exception thrown here reaches initFileLogger,
	 * which catches it.
	 */
	public static String logFilePath() throws Exception {
		return context.getExternalCacheDir().getPath() + File.separator + "btvplus.log";
	}

	public static void info(final String tag, final String msg) {
		if (AppConfig.isConsoleLog == false)
			return;
		if (logLevel > Log.INFO)
			return;
		if (tag == null || msg == null)
			return;

		if (printTime == false) {
			Log.i(TAG, "[" + tag + "] " + msg);
			if (fileWriteEnabled) {
				writeLogFile("[" + tag + "][INFO] " + msg);
			}
		} else {
			final String timestamp = currentTimestamp();
			Log.i(TAG, "[" + tag + "] " + timestamp + ": " + msg);

			if (fileWriteEnabled) {
				writeLogFile("[" + tag + "][INFO] " + timestamp + ": " + msg);
			}
		}
	}

	public static void setContext(Context ctxt) {
		context = ctxt;
	}

	/**
	 * A shorthand that always turns timestamps on.
	 */
	public static void setFileWrite(boolean isFileWrite) {
		configure(isFileWrite, true);
	}

	/**
	 * Each call resets logLevel to VERBOSE, so a level set earlier is lost. Passing false only
	 * stops writeLogFile and leaves any open handler in place.
	 */
	public static void configure(boolean isFileWrite, boolean isPrintTime) {
		logLevel = Log.VERBOSE;
		fileWriteEnabled = isFileWrite;
		printTime = isPrintTime;

		if (isFileWrite) {
			initFileLogger();
		}
	}

	/**
	 * The handler and the logger are each created once and reused when file writing is turned on
	 * again. The FileHandler arguments are a 524,288-byte limit (512 × 1024), a count of one file,
	 * and append mode.
	 */
	private static void initFileLogger() {
		fileWriteEnabled = true;
		try {
			if (fileHandler == null) {
				fileHandler = new FileHandler(logFilePath(), 512 * 1024, 1, true);
				fileHandler.setFormatter(new Formatter() {
					@Override
					public String format(LogRecord record) {
						Date date = new Date();
						SimpleDateFormat sdf = new SimpleDateFormat("MM-dd HH:mm:ss.SSS: ", Locale.getDefault());
						date.setTime(System.currentTimeMillis());
						StringBuilder sb = new StringBuilder(80);
						sb.append(sdf.format(date)).append(record.getMessage());
						return sb.toString();
					}
				});
			}

			// setUseParentHandlers(false) keeps these records away from the root logger's
			// handlers, so they go only to the file handler.
			if (fileLogger == null) {
				fileLogger = Logger.getLogger(AppLog.class.getName());
				fileLogger.addHandler(fileHandler);
				fileLogger.setLevel(Level.ALL);
				fileLogger.setUseParentHandlers(false);
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Scans the class's declared fields in order, reading each one with get(null), and returns the
	 * name of the first field whose value equals the target. For example, with static ints A = 1
	 * and B = 1 and a target of 1, it returns "A". Exceptions are logged under
	 * "printVariableName", and the method then returns "unknown".
	 */
	public static String findFieldName(Class<?> targetClassName, Object targetValriable) {
		final String DEFAULT_FIELD = "unknown";

		try {
			Field[] fields = targetClassName.getDeclaredFields();
			for (Field curField : fields) {
				curField.setAccessible(true);

				if ((curField.get(null) != null) && targetValriable.equals((curField.get(null)))) {
					return curField.getName();
				}
			}
		} catch (IllegalArgumentException e) {
			AppLog.error("printVariableName", e.toString());
		} catch (IllegalAccessException e) {
			AppLog.error("printVariableName", e.toString());
		} catch (Exception e) {
			AppLog.error("printVariableName", e.toString());
		}

		return DEFAULT_FIELD;
	}

	/**
	 * The "\n" is appended here because the formatter ends records without a newline.
	 */
	private static void writeLogFile(String argLogContent) {
		if (fileLogger != null && fileWriteEnabled) {
			fileLogger.log(Level.INFO, String.format("%s\n", argLogContent));
		}
	}

}
