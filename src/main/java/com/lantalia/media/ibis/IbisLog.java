/*
 * Wraps android.util.Log behind one process-wide threshold: a message is written only when the
 * threshold is at or below that message's priority.
 */
package com.lantalia.media.ibis;

import android.util.Log;

/**
 * Log utility.
 */
public class IbisLog {
  /**
   * Starts at DEBUG, so verbose messages are dropped until setLevel lowers the threshold.
   */
  private static int level = Log.DEBUG;

  /**
   * Affects every caller, since the threshold is static; for example, Log.WARN keeps only the warn
   * and error methods.
   */
  public static void setLevel(int loglevel) {
    level = loglevel;
  }

  public static void verbose(String tag, String message) {
    if (level <= Log.VERBOSE) {
      Log.v(tag, message);
    }
  }

  public static void debug(String tag, String message) {
    if (level <= Log.DEBUG) {
      Log.d(tag, message);
    }
  }

  public static void info(String tag, String message) {
    if (level <= Log.INFO) {
      Log.i(tag, message);
    }
  }

  public static void infoWithThrowable(final String tag, final String message,
                                       final Throwable throwable) {
    if (level <= Log.INFO) {
      Log.i(tag, message, throwable);
    }
  }


  public static void warn(String tag, String message) {
    if (level <= Log.WARN) {
      Log.w(tag, message);
    }
  }

  public static void warnWithThrowable(final String tag, final String message,
                                       final Throwable throwable) {
    if (level <= Log.WARN) {
      Log.w(tag, message, throwable);
    }
  }

  public static void error(String tag, String message) {
    if (level <= Log.ERROR) {
      Log.e(tag, message);
    }
  }

  public static void errorWithThrowable(final String tag, final String message,
                                        final Throwable throwable) {
    if (level <= Log.ERROR) {
      Log.e(tag, message, throwable);
    }
  }
}
