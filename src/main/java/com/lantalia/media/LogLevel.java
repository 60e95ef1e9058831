package com.lantalia.media;

/**
 * SDK log levels for {@link AppLogger#setLevel(LogLevel)}, from the most to the least verbose.
 */
public enum LogLevel {
    VERBOSE(0),
    DEBUG(1),
    INFO(2),
    WARN(3),
    ERROR(4),
    FATAL(5),
    SILENT(6);

    private final int value;

    LogLevel(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
