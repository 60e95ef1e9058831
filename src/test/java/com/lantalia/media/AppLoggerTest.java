package com.lantalia.media;

import static org.junit.Assert.assertEquals;

import com.lantalia.media.ibis.IbisLog;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/** The player's log level (set once by the app: VERBOSE with console logging, else ERROR). */
@RunWith(RobolectricTestRunner.class)
public class AppLoggerTest {
    @After
    public void restore() {
        AppLogger.setLevel(LogLevel.DEBUG);
    }

    @Test
    public void errorLevelDropsDebugButKeepsErrors() {
        AppLogger.setLevel(LogLevel.ERROR);
        IbisLog.debug("AppLoggerTest", "dropped");
        IbisLog.error("AppLoggerTest", "kept");
        assertEquals(1, ShadowLog.getLogsForTag("AppLoggerTest").size());
        assertEquals("kept", ShadowLog.getLogsForTag("AppLoggerTest").get(0).msg);
    }

    @Test
    public void verboseLevelLetsVerboseThrough() {
        AppLogger.setLevel(LogLevel.VERBOSE);
        IbisLog.verbose("AppLoggerTest", "shown");
        assertEquals(1, ShadowLog.getLogsForTag("AppLoggerTest").size());
    }
}
