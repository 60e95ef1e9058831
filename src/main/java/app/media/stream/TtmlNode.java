/*
 * Reads the timing, region, style and time-container attributes of a TTML element from an
 * XmlPullParser into fields. The getters expose the times as longs, and an absent value reads as
 * 0. computeEndTime combines those getters to pick an explicit end or derive one from begin plus
 * duration.
 */
package app.media.stream;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Represents a TTML node.
 */
class TtmlNode extends TtmlElement {

    public static int DEFAULT_TIMEOUT_MS = 7 * 1000; // 7 s.
    protected TtmlStyle styleAttributes;
    protected  TimeValue beginTime;
    protected TimeValue duration;
    protected TimeValue endTime;
    protected  String regionId;
    protected StyleReference styleRef;
    protected TimeContainer.TimeContainerType timeContainer;

    public long getBeginTime() {
        return (beginTime == null) ? 0 : beginTime.getValue();
    }

    /**
     * The parser must sit on the element's start tag; on any other event getAttributeCount returns
     * -1 and the loop reads nothing.
     */
    public void parseAttributes(XmlPullParser parser) throws XmlPullParserException, IOException {
        // Base attributes are read first, then the styling-namespace attributes into
        // styleAttributes, and only then the loop below.
        parseBaseAttributes(parser);

        styleAttributes = (TtmlStyle) TtmlParsingUtils.createElement(parser, "http://www.w3.org/ns/ttml#styling");

        int count = parser.getAttributeCount();
        // Unrecognised attribute names are skipped, and a timeContainer value other than par or
        // seq leaves the field as it was.
        for (int idx = 0; idx < count; ++idx) {
            String name = parser.getAttributeName(idx);
            if (name != null) {
                if (name.equals("begin")) {
                    beginTime = TimeValue.parse(parser.getAttributeValue(idx));
                } else if (name.equals("dur")) {
                    duration  = TimeValue.parse(parser.getAttributeValue(idx));
                } else if (name.equals("end")) {
                    endTime  = TimeValue.parse(parser.getAttributeValue(idx));
                } else if (name.equals("region")) {
                    regionId = parser.getAttributeValue(idx);
                } else if (name.equals("style")) {
                    styleRef = StyleReference.parse(parser);
                } else if (name.equals("timeContainer")) {
                    String timeContainerValue = parser.getAttributeValue(idx);
                    if (timeContainerValue != null) {
                        if (timeContainerValue.equals("par")) {
                            timeContainer = TimeContainer.TimeContainerType.PAR;
                        } else if (timeContainerValue.equals("seq")) {
                            timeContainer  = TimeContainer.TimeContainerType.SEQ;
                        }
                    }
                }
            }
        }
    }

    public long getDuration() {
        return (duration == null) ? 0 : duration.getValue();
    }

    public long getEndTime() {
        return (endTime == null) ? 0 : endTime.getValue();
    }

    /// Returns the end time if it is set, otherwise the begin time plus
    /// the duration when both are set, otherwise 0.
    public long computeEndTime() {
        long b = getBeginTime();
        long d = getDuration();
        long e = getEndTime();

        // Zero stands for unset here. Begin 0 with duration 500 yields 0, begin 1000 with duration
        // 500 yields 1500, and an end of 2000 wins over both.
        if (e != 0) return e;
        if (b != 0 && d != 0) return b + d;
        return 0;
    }


}
