// Stand-in for the pre-roll ad server the ad SDK (com.evtavik.nads) talks to: device authentication, ad assignment
// answered with a VAST document of one linear ad whose media file is an HLS playlist served here, and the ad's tracking reports.
package stubs.server;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

import static stubs.server.BackendServer.obj;

public class AdApi {

    /** the ad's tracking events reported ("start", "complete", ...), oldest first */
    public static final List<String> TRACKED = Collections.synchronizedList(new ArrayList<>());

    static void register(BackendServer srv) {
        // a device keeps the id it has, else gets a new one
        srv.route("POST device-service/btv/device/authentication", r -> obj("deviceId", r.p("deviceId", UUID.randomUUID().toString())));
        srv.route("GET assign-service/v1/ad/request", r -> {
            String track = srv.baseUrl() + "ads/track?placementId=" + r.p("placementId", "") + "&event=";
            StringBuilder tracking = new StringBuilder();
            for (String e : new String[] {"start", "firstQuartile", "midpoint", "thirdQuartile", "complete", "skip"}) {
                tracking.append("<Tracking event=\"").append(e).append("\"><![CDATA[").append(track).append(e).append("]]></Tracking>");
            }
            return "<?xml version=\"1.0\" encoding=\"UTF-8\"?><VAST version=\"3.0\"><Ad id=\"AD0001\"><InLine><AdSystem>stand-in</AdSystem>"
                    + "<AdTitle>pre-roll</AdTitle><Impression><![CDATA[" + track + "impression]]></Impression><Creatives><Creative sequence=\"1\">"
                    + "<Linear skipoffset=\"00:00:05\"><Duration>00:00:15</Duration><TrackingEvents>" + tracking + "</TrackingEvents>"
                    + "<MediaFiles><MediaFile delivery=\"streaming\" type=\"application/x-mpegURL\" width=\"1280\" height=\"720\"><![CDATA["
                    + srv.baseUrl() + "ads/AD0001.m3u8]]></MediaFile></MediaFiles></Linear></Creative></Creatives></InLine></Ad></VAST>";
        });
        // the ad's stream: 15 s of MPEG-TS padding segments
        srv.route("GET ads/*", r -> {
            if (r.path.equals("ads/track")) {
                TRACKED.add(r.p("event", ""));
                return "";
            }
            if (r.path.endsWith(".ts")) return CoreApi.TS_PADDING;
            return "#EXTM3U\n#EXT-X-VERSION:3\n#EXT-X-TARGETDURATION:5\n#EXT-X-PLAYLIST-TYPE:VOD\n"
                    + "#EXTINF:5.0,\nAD0001/0.ts\n#EXTINF:5.0,\nAD0001/1.ts\n#EXTINF:5.0,\nAD0001/2.ts\n#EXT-X-ENDLIST\n";
        });
    }
}
