/*
 * Accumulates player statistics in memory as CSV text, one row per addStat call, until a caller
 * takes the text with toString and resets it with clear. Each row holds a wall-clock timestamp,
 * the device name read at construction, values read from the TRSPlayer (channel, resolution,
 * location, network and cell data, session) and a fixed sequence of Stat counters. The row count
 * and the time of the first row since the last clear are kept so a caller can tell whether rows
 * are pending and when the batch began. The nested CSVBuffer wraps a StringBuffer with chaining
 * helpers: String values are quoted and numbers are written bare.
 */
package kr.co.obsaren.trsplayer;

import android.location.Location;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

public class FileLogBuffer {
    /**
     * Chaining wrapper over a StringBuffer where each append-style method returns this so row
     * fields can be strung together. It writes no separators by itself, so callers add every comma
     * and newline.
     */
    private static class CSVBuffer {
        private StringBuffer sb = new StringBuffer();
        public CSVBuffer append(char ch) {
            sb.append(ch);
            return this;
        }
        public CSVBuffer appendRaw(String str) {
            sb.append(str);
            return this;
        }
        // Writes the value as a double-quoted CSV field.
        CSVBuffer append(String str) {
            sb.append('"').append(str).append('"');
            return this;
        }
        public CSVBuffer appendComma() {
            sb.append(",");
            return this;
        }
        CSVBuffer appendCommaNewline() {
            sb.append(",\n");
            return this;
        }
        CSVBuffer ln() {
            sb.append('\n');
            return this;
        }
        CSVBuffer append(long val) {
            sb.append(val);
            return this;
        }

        /**
         * Doubles use the Double.toString form, so a latitude of 0.0001 is written as 1.0E-4.
         */
        CSVBuffer append(double val) {
            sb.append(val);
            return this;
        }
        /**
         * setLength(0) empties the text but keeps the allocated capacity, which the next batch
         * reuses.
         */
        public CSVBuffer clear() {
            sb.setLength(0);
            return this;
        }
        public int length() {
            return sb.length();
        }

        @Override
        public String toString() {
            return sb.toString();
        }
    }

    private final SimpleDateFormat mDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    private CSVBuffer mStatBuffer;
    private String mDeviceName;
    /**
     * Time of the first row since construction or the last clear; null while no rows are held.
     */
    private Date mStartDate;
    /**
     * Rows appended since the last clear. isEmpty and FileLogger's flush check rely on this count,
     * not on the text length.
     */
    private int mStatCount;

    /**
     * Any Throwable from getDeviceName, errors included, leaves "0" as the device field for every
     * row this buffer writes. The name is read only here.
     */
    FileLogBuffer(TRSPlayer player) {
        try {
            mDeviceName = player.getDeviceName();
        } catch (Throwable e) {
            mDeviceName = "0";
        }
        mDateFormat.setTimeZone(TimeZone.getTimeZone("Asia/Seoul"));
        mStatBuffer = new CSVBuffer();
        mStartDate = null;
    }

    /**
     * Appends one row whose fields are read at call time from the player and the Stat. Every field
     * is followed by a comma except the last, and String fields come out quoted.
     */
    void addStat(TRSPlayer player, Stat stat) {
        Calendar now = Calendar.getInstance();
        // Long division and then narrowing to int, e.g. a value of 125999 gives 125. The result
        // fills the fourth field of the row.
        int totalDurationInSec = (int)(stat.get(16) / 1000);
        int elapsedTimeInMsec = totalDurationInSec / 1000;
        // The first row of a batch fixes the start time that FileLogger turns into the log file
        // name.
        if (mStatCount == 0) {
            mStartDate = now.getTime();
        }
        // Epoch milliseconds from the wall clock, unquoted.
        mStatBuffer.append(now.getTimeInMillis()).appendComma();
        mStatBuffer.append(mDeviceName).appendComma();
        mStatBuffer.append(stat.getShortTermDuration() / 1000L).appendComma();
        mStatBuffer.append((long)totalDurationInSec).appendComma();
        mStatBuffer.append(player.getCurrentChannelUrl()).appendComma();
        mStatBuffer.append(player.getCurrentResolution().toString()).appendComma();
        mStatBuffer.append(stat.getTotalDuration() / 1000L).appendComma();
        Location location = player.getCurrentLocation();
        // Without a location both coordinate fields stay empty, so the later columns keep their
        // positions.
        if (location == null) {
            mStatBuffer.appendComma();
            mStatBuffer.appendComma();
        } else {
            mStatBuffer.append(location.getLatitude()).appendComma();
            mStatBuffer.append(location.getLongitude()).appendComma();
        }

        mStatBuffer.append(player.getCurrentNetworkType()).appendComma();
        mStatBuffer.append(player.getCurrentSignalStrength()).appendComma();
        mStatBuffer.append(player.getCurrentENBId()).appendComma();
        mStatBuffer.append(player.getCurrentPhysicalCellId()).appendComma();
        mStatBuffer.append(player.getCurrentSessionId()).appendComma();
        // Stat ids below follow the column order of the header written by FileLogger.
        mStatBuffer.append(stat.getForShortTerm(32)).appendComma();
        mStatBuffer.append(stat.getForShortTerm(33)).appendComma();
        mStatBuffer.append(stat.getForShortTerm(34)).appendComma();
        mStatBuffer.append(stat.getForShortTerm(320)).appendComma();
        mStatBuffer.append(stat.getForShortTerm(288)).appendComma();
        mStatBuffer.append(stat.getForShortTerm(272)).appendComma();
        mStatBuffer.append(stat.getForShortTerm(273)).appendComma();
        mStatBuffer.append(stat.getForShortTerm(274)).appendComma();
        mStatBuffer.append(stat.getForShortTerm(275)).appendComma();
        mStatBuffer.append(stat.getForShortTerm(278)).appendComma();
        mStatBuffer.append(stat.getForShortTerm(279)).appendComma();
        mStatBuffer.append(stat.getForShortTerm(280)).appendComma();
        mStatBuffer.append(stat.getForShortTerm(276)).appendComma();
        mStatBuffer.append(stat.getForShortTerm(277)).appendComma();
        // Integer division truncates, e.g. 2999 becomes 2; the same applies to the other divided
        // ids.
        mStatBuffer.append(stat.getForShortTerm(5136) / 1000L).appendComma();
        mStatBuffer.append(stat.getForShortTerm(4672)).appendComma();
        mStatBuffer.append(stat.getForShortTerm(4673)).appendComma();
        mStatBuffer.append(stat.getForShortTerm(4880)).appendComma();
        mStatBuffer.append(stat.getForShortTerm(4882)).appendComma();
        mStatBuffer.append(stat.getForShortTerm(4885)).appendComma();
        mStatBuffer.append(stat.getForShortTerm(4881)).appendComma();
        mStatBuffer.append(stat.getForShortTerm(4884)).appendComma();
        mStatBuffer.append(stat.getForShortTerm(4896)).appendComma();
        mStatBuffer.append(stat.getForShortTerm(4897)).appendComma();
        mStatBuffer.append(stat.getForShortTerm(9232) / 1000L).appendComma();
        mStatBuffer.append(stat.getForShortTerm(8768)).appendComma();
        mStatBuffer.append(stat.getForShortTerm(8769)).appendComma();
        mStatBuffer.append(stat.getForShortTerm(8976)).appendComma();
        mStatBuffer.append(stat.getForShortTerm(8978)).appendComma();
        mStatBuffer.append(stat.getForShortTerm(8981)).appendComma();
        mStatBuffer.append(stat.getForShortTerm(8977)).appendComma();
        mStatBuffer.append(stat.getForShortTerm(8980)).appendComma();
        mStatBuffer.append(stat.getForShortTerm(8992)).appendComma();
        // The row ends with two newlines, so rows in the output are separated by a blank line.
        mStatBuffer.append(stat.getForShortTerm(8993)).ln();
        mStatBuffer.ln();
        ++mStatCount;
    }

    /**
     * Resets the text, the count and the start date together, so the next addStat begins a new
     * batch with a fresh start time.
     */
    public void clear() {
        mStatBuffer.clear();
        mStatCount = 0;
        mStartDate = null;
    }

    Date getStartDate() {
        return mStartDate;
    }

    int getStatCount() {
        return mStatCount;
    }

    boolean isEmpty() {
        return mStatCount == 0;
    }

    @Override
    public String toString() {
        return mStatBuffer.toString();
    }
}
