/*
 * Feeds a small VAST 3.0 document to SaxVastParser as UTF-8 bytes and checks the ads that
 * getMediaFiles returns. Each ad carries its impression URLs and one creative with sequence,
 * duration, skip offset, tracking URLs, click-through and media file URL. The second test edits
 * the shared document to add a progress event whose offset has milliseconds, and checks that only
 * that event is left out.
 */
package com.evtavik.nads.internal.sdk.vast;

import static org.junit.Assert.assertEquals;

import com.evtavik.nads.internal.sdk.vast.domain.Ad2;
import com.evtavik.nads.internal.sdk.vast.domain.Creative2;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The pre-roll ad's VAST answer gives the video to play and the URLs to report to. */
@RunWith(RobolectricTestRunner.class)
public class SaxVastParserTest {
    /**
     * One inline ad with one linear creative. Each URL and each number in it is distinct, so a
     * field read from the wrong element shows up as a mismatch.
     */
    private static final String VAST = "<VAST version=\"3.0\"><Ad id=\"1\"><InLine>"
            + "<Impression>http://ads.test/imp</Impression>"
            + "<Creatives><Creative sequence=\"2\"><Linear skipoffset=\"00:00:05\">"
            + "<Duration>00:00:15</Duration>"
            + "<TrackingEvents>"
            + "<Tracking event=\"firstQuartile\">http://ads.test/q1</Tracking>"
            + "<Tracking event=\"skip\">http://ads.test/skip</Tracking>"
            + "<Tracking event=\"progress\" offset=\"00:00:10\">http://ads.test/p10</Tracking>"
            + "</TrackingEvents>"
            + "<VideoClicks><ClickThrough>http://ads.test/landing</ClickThrough></VideoClicks>"
            + "<MediaFiles><MediaFile delivery=\"progressive\" type=\"video/mp4\" width=\"640\" height=\"360\">"
            + "http://ads.test/ad.mp4</MediaFile></MediaFiles>"
            + "</Linear></Creative></Creatives></InLine></Ad></VAST>";

    @Test
    public void readsTheAdsVideoTimingAndReportUrls() {
        List<Ad2> ads = new SaxVastParser()
                .parse(new ByteArrayInputStream(VAST.getBytes(StandardCharsets.UTF_8)))
                .getMediaFiles();

        assertEquals(1, ads.size());
        Ad2 ad = ads.get(0);
        assertEquals(Arrays.asList("http://ads.test/imp"), ad.getImpression());
        Creative2 creative = ad.getCreative();
        assertEquals(Integer.valueOf(2), creative.getSequence());
        // The Duration 00:00:15 comes back as the Integer 15, and skipoffset 00:00:05 comes back
        // as the plain int 5.
        assertEquals(Integer.valueOf(15), creative.getDuration());
        assertEquals(5, creative.getSkipOffset());
        assertEquals(Arrays.asList("http://ads.test/q1"), creative.getFirstQuartileUrl());
        assertEquals(Arrays.asList("http://ads.test/skip"), creative.getSkipUrl());
        // The progress event's offset 00:00:10 is kept as 10 seconds. Its URL sits in a separate
        // list, one entry in each.
        assertEquals(Arrays.asList(10), creative.getProgressOffset());
        assertEquals(Arrays.asList("http://ads.test/p10"), creative.getProgressUrl());
        assertEquals("http://ads.test/landing", creative.getClickThrough());
        assertEquals("http://ads.test/ad.mp4", creative.getMediaFiles().get(0).getUrl());
    }

    /**
     * A progress event whose offset has milliseconds ("HH:MM:SS.mmm", as VAST allows) is left out with its URL; the
     * ad and its other progress event are read.
     */
    @Test
    public void readsTheAdPastAProgressOffsetWithMilliseconds() {
        // Puts a whole p5 progress element just before the opening tag of the p10 one. The
        // document then holds two progress events, the first with offset 00:00:05.000.
        String vast = VAST.replace("<Tracking event=\"progress\" offset=\"00:00:10\">",
                "<Tracking event=\"progress\" offset=\"00:00:05.000\">http://ads.test/p5</Tracking>"
                        + "<Tracking event=\"progress\" offset=\"00:00:10\">");
        List<Ad2> ads = new SaxVastParser()
                .parse(new ByteArrayInputStream(vast.getBytes(StandardCharsets.UTF_8)))
                .getMediaFiles();

        assertEquals(1, ads.size());
        Creative2 creative = ads.get(0).getCreative();
        // Only the 10 s offset and its URL remain: the fractional one goes together with its URL,
        // so both lists hold one entry each.
        assertEquals(Arrays.asList(10), creative.getProgressOffset());
        assertEquals(Arrays.asList("http://ads.test/p10"), creative.getProgressUrl());
        assertEquals("http://ads.test/ad.mp4", creative.getMediaFiles().get(0).getUrl());
    }
}
