/*
 * Static facade that forwards tagged messages to IbisLog at the matching severity and sets the
 * threshold IbisLog filters on. currentLevel starts at the SILENT value and changes only through
 * setLevel.
 */
package com.lantalia.media;

import com.lantalia.media.ibis.IbisLog;

/**
 * SDK log output and log level control.
 */
public class AppLogger {

    private static int currentLevel = silentLevelCode();

    public static void logError(String tag, String message) {
        IbisLog.error(tag, message);
    }

    // Converts a LogLevel to the native log priority.
    private static int toNativeLevel(LogLevel level) {
        // Any level without its own case here falls to the default priority 3. A null level throws
        // NullPointerException from the switch, so setLevel(null) fails before IbisLog is touched.
        switch (level) {
        case VERBOSE: return 2;
        case INFO: return 4;
        case WARN: return 5;
        case ERROR: return 6;
        case FATAL: return 7;
        case SILENT: return 8;
        default: return 3;
        }
    }

    private static int silentLevelCode(){
        return LogLevel.SILENT.getValue();
    }

    public static void logWarn(String tag, String message) {
        IbisLog.warn(tag, message);
    }

    public static void logVerbose(String tag, String message) {
        IbisLog.verbose(tag, message);
    }

    public static void logDebug(String tag, String message) {
        IbisLog.debug(tag, message);
    }

    /**
     * Sets the SDK log level.
     * @param level {@link LogLevel}
     */
    public static void setLevel(LogLevel level) {
        IbisLog.setLevel(toNativeLevel(level));

        // currentLevel keeps the enum's own value, not the converted priority passed to IbisLog.
        currentLevel = level.getValue();
    }

    public static void logInfo(String tag, String message) {
        IbisLog.info(tag, message);
    }

}
