/*
 * Writes Android log lines under one fixed tag, with each message wrapped by formatLog together
 * with the caller's location. The static enabled flag gates every method, and a null message is
 * dropped. debugWithTag also splits long messages so that each piece is logged with its own trace
 * header.
 */
package com.skt.fido.uaf.tidclient.util;

import android.text.TextUtils;
import android.util.Log;

public class Logger2 {

    /**
     * False until set, so nothing is logged by default.
     */
    public static boolean enabled;

    // tag는 LOG_TAG를 사용해야 한다.
    private static final String LOG_TAG = "RpClient_";

    public static void info(String tag, String msg) {
        if(enabled) {

            if(msg == null) {
                return;
            }

            Log.i(LOG_TAG, formatLog(tag, msg));
        }
    }

    public static void warn(String tag, String msg) {
        if(enabled) {
            if(msg == null) {
                return;
            }

            Log.w(LOG_TAG, formatLog(tag, msg));
        }
    }

    public static void verbose(String tag, String msg) {
        if(enabled) {

            if(msg == null) {
                return;
            }

            Log.v(LOG_TAG, formatLog(tag, msg));
        }
    }

    public static void debug(String msg) {
        if(enabled) {
            if(msg == null) {
                return;
            }

            Log.d(LOG_TAG, formatLog("", msg));
        }
    }

    public static void debugWithTag(String tag, String msg) {
        if(enabled) {
            if(msg == null) {
                return;
            }

            // Example: 9000 chars gives chunkCount 2, so the pieces are 0-4000, 4000-8000 and
            // 8000-9000; at exactly 8000 chars the last pass logs an empty piece.
            if (msg.length() > 4000) {
                Log.v(LOG_TAG, "msg.length = " + msg.length());
                int chunkCount = msg.length() / 4000;     // integer division
                for (int i = 0; i <= chunkCount; i++) {
                    int max = 4000 * (i + 1);
                    if (max >= msg.length()) {
                        Log.d(LOG_TAG, formatLog(tag, msg.substring(4000 * i)));
                    } else {
                        Log.d(LOG_TAG, formatLog(tag, msg.substring(4000 * i, max)));
                    }
                }
            } else {
                Log.d(LOG_TAG, formatLog(tag, msg));
            }
        }
    }

    public static void error(String msg) {
        if(enabled) {
            if(msg == null) {
                return;
            }

            Log.e(LOG_TAG, formatLog("", msg));
        }
    }

    public static void errorWithTag(String tag, String msg) {
        if(enabled) {
            if(msg == null) {
                return;
            }

            Log.e(LOG_TAG, formatLog(tag, msg));
        }
    }

    /**
     * Builds three parts: a first line with the tag and up to two caller frames, outer first and
     * each more indented, then a line with the tag and message, then a line with the tag and a
     * fixed separator.
     */
    public static String formatLog(String tag, String message) {
        final int COMPONENT_IDX = 5;

        StringBuilder logBuilder = new StringBuilder();
        logBuilder.append(tag).append(" ");


        int methodIdx = 0;

        // frame just before the first caller outside this class, -1 if none
        int firstClassIdx = -1;
        StackTraceElement[] stackTrace = Thread.currentThread().getStackTrace();
        // Frames below COMPONENT_IDX are never examined; the loop below reads the frames at
        // firstClassIdx + 2 and + 1.
        for (int idx = COMPONENT_IDX; idx < stackTrace.length; idx++) {
            if (!TextUtils.equals(stackTrace[idx].getClassName(), Logger2.class.getName())) {
                firstClassIdx = idx - 1;
                break;
            }
        }

        int secondClassIdx = 0;
        // This branch shrinks the count so the indexes stay inside the array; the check in the
        // loop skips any that still fall past the end.
        if(firstClassIdx + 2 > stackTrace.length) {
            // 이상한경우..
            secondClassIdx = stackTrace.length - firstClassIdx - 1;
        } else {
            secondClassIdx = 2;
        }

        StringBuilder traceSb = new StringBuilder();
        String indentStr = " ";
        for (int idx = secondClassIdx; idx >= 1; idx--) {
            methodIdx = idx + firstClassIdx;

            if(methodIdx >= stackTrace.length) {
                continue;
            }

            // Each trace entry starts with the tag, so the first output line shows it twice, once
            // from logBuilder and once here.
            traceSb.append(tag);
            traceSb.append(indentStr);

            String stackTraceClazzName = stackTrace[methodIdx].getClassName();
            // Keeps the text after the last dot, so com.example.Foo becomes Foo; a name with no
            // dot is kept whole since lastIndexOf gives -1.
            String simpleClassName = TextUtils.isEmpty(stackTraceClazzName) ? "" : stackTraceClazzName.substring(stackTraceClazzName.lastIndexOf(".") + 1);
            traceSb.append(simpleClassName);

            traceSb.append(".");
            traceSb.append(stackTrace[methodIdx].getMethodName());
            traceSb.append(" ");

            traceSb.append(" (");
            traceSb.append(stackTrace[methodIdx].getFileName());
            traceSb.append(":");
            traceSb.append(stackTrace[methodIdx].getLineNumber());
            traceSb.append(")");

            indentStr += "   ";

            // Only the outer entry ends with a newline; the inner entry is closed by the newline
            // added after the trace.
            if(idx == secondClassIdx) {
                traceSb.append("\n");
            }
        }

        logBuilder.append(traceSb.toString());
        logBuilder.append("\n");
        logBuilder.append(tag);
        logBuilder.append(" ");
        logBuilder.append(message);

        // 아래쪽 라인
        logBuilder.append("\n");
        logBuilder.append(tag);
        logBuilder.append(" ");
        logBuilder.append("\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500");

        return logBuilder.toString();
    }
}
