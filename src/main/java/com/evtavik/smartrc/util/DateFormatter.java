/*
 * Formats and parses dates with fixed Korean-locale patterns. The static parseIsoDateString
 * matches an ISO 8601 date-time string, builds a SimpleDateFormat pattern for it and returns the
 * date as yy.MM.dd. The instance methods, reached through a lazily created singleton, format epoch
 * millis as yyyy.MM.dd and parse yyyyMMddHHmmss text into millis.
 */
package com.evtavik.smartrc.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Pattern;

/**
 * 날자 프로세싱 매니져
 */
public class DateFormatter {
    private static DateFormatter instance;
    private static SimpleDateFormat shortDateFormat = new SimpleDateFormat ( "yy.MM.dd", Locale.KOREAN );//20.05.15
    private SimpleDateFormat meridiemTimeFormat = new SimpleDateFormat ( "a hh:mm", Locale.KOREA ); // 오후 04:46
    private SimpleDateFormat timeFormat = new SimpleDateFormat ( "hh:mm", Locale.KOREA ); //03:02
    private SimpleDateFormat compactFormat = new SimpleDateFormat( "yyyyMMddHHmmss", Locale.KOREA);
    private SimpleDateFormat koreanDateFormat = new SimpleDateFormat ( "yyyy. MM. dd", Locale.KOREA ); //2020. 05. 15
    private SimpleDateFormat isoDateFormat = new SimpleDateFormat ( "yyyy-MM-dd", Locale.KOREAN );//2020-05-15
    private SimpleDateFormat hourKeyFormat = new SimpleDateFormat("yyyyMMddHH", Locale.KOREAN);
    private SimpleDateFormat meridiemTimeSecFormat = new SimpleDateFormat ( "a hh:mm:ss ", Locale.KOREA ); // 오후 04:46:12

    private SimpleDateFormat dotDateFormat = new SimpleDateFormat ( "yyyy.MM.dd", Locale.KOREA ); //2020.05.15

    public static DateFormatter getInstance() {
        if (instance == null) instance = new DateFormatter();
        return instance;
    }


    /**
     * iso8601 parse string to date format (yy.MM.dd)
     * @param strDate the iso8601 time format string
     * @throws ParseException if strDate is not legal iso8601 time format
     */
    public static String parseIsoDateString(String strDate) throws ParseException {
        if (strDate == null || strDate.isEmpty()) {
            throw new ParseException("Empty string", 0);
        }

        // YYYY-MM-DD
        StringBuilder fmt = new StringBuilder("yyyy-MM-dd");
        int len = strDate.length();
        // i is the error offset reported for a bad time zone: 19 with no fraction, or 23 once .SSS
        // has been consumed.
        int i = 19;
        // Indexes 0 to 18 must hold the date, a separator at index 10 and HH:mm:ss, so a shorter
        // string has no time part.
        if (len < 19) {
            throw new ParseException("Time is needed.", 11);
        }
        if (strDate.charAt(10) == 'T') {
            fmt.append("'T'HH:mm:ss");
        } else if (strDate.charAt(10) == ' ') {
            fmt.append(" HH:mm:ss");
        } else {
            throw new ParseException("Wrong separator", 10);
        }

        String remained = strDate.substring(19);
        // A fraction is accepted only as a dot followed by exactly three digits. For example,
        // "2020-05-15T16:46:12.345+09:00" adds .SSS and leaves "+09:00" for the zone check.
        if (remained.length() >= 4 && Pattern.matches("[.]\\d{3}", strDate.substring(19, 23))) {
            fmt.append(".SSS");
            remained = strDate.substring(23);
            i = 23;
        }
        // An empty remainder means no zone. Z, ±HH and ±HHMM map to X, ±HH:MM maps to XXX, and
        // three capital letters map to the general zone letter Z.
        if (!remained.equals("")) {
            if (remained.equals("Z")) {
                fmt.append("X");
            } else if (Pattern.matches("[+|-]\\d{2}", remained)) {
                fmt.append("X");
            } else if (Pattern.matches("[+|-]\\d{4}", remained)) {
                fmt.append("X");
            } else if (Pattern.matches("[+|-]\\d{2}[:]\\d{2}", remained)) {
                fmt.append("XXX");
            } else if (Pattern.matches("[A-Z]{3}", remained)) {
                fmt.append("Z");
            } else {
                throw new ParseException("Wrong timezone", i);
            }
        }

        SimpleDateFormat simpleDateFormat = new SimpleDateFormat( fmt.toString() );
        Date converted = simpleDateFormat.parse(strDate);

        // Only the date is returned, so the time and zone serve only to parse the input.
        return shortDateFormat.format(converted);
    }

    public String formatDotDate ( long time ) {
        Date converted = new Date(time);
        return dotDateFormat.format ( converted ).toString (  );
    }

    /**
     * Returns 0 instead of throwing when the text is null or does not parse.
     */
    public long parseCompactDate ( String time ) {
        try {
            return compactFormat.parse ( time ).getTime ();
        } catch (Exception e) {
            e.printStackTrace ();
            return 0;
        }
    }

}
