/*
 * Checks that DurationParser.INSTANCE.parseDuration turns an "HH:MM:SS" string into whole seconds
 * and gives null for input it doesn't read.
 */
package com.evtavik.nads.internal.sdk.vast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The pre-roll ad's VAST duration ("HH:MM:SS") decides how long the ad runs. */
@RunWith(RobolectricTestRunner.class)
public class DurationParserTest {
    @Test
    public void readsHoursMinutesSeconds() {
        // 1 h, 2 min and 3 s give 3600 + 120 + 3 = 3723 seconds.
        assertEquals(Integer.valueOf(3723), DurationParser.INSTANCE.parseDuration("01:02:03"));
    }

    @Test
    public void rejectsEmptyShortAndFractionalDurations() {
        assertNull(DurationParser.INSTANCE.parseDuration(""));
        // Two fields, or three with a fraction, each give null instead of a partial value.
        assertNull(DurationParser.INSTANCE.parseDuration("00:15"));
        assertNull(DurationParser.INSTANCE.parseDuration("00:00:15.500"));
    }
}
