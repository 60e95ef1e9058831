/*
 * Keeps a static user-agent string that initUserAgent rebuilds from the OS release and the package
 * name.
 */
package app.media.stream;

import android.content.Context;
import android.os.Build;

public class UserAgent {

    private static String userAgent = "exampleagent/2.0 (Android)";

    public static void initUserAgent(Context context) {
        final String device = Build.VERSION.RELEASE;
        String appName;

        // Stays as the fallback if the package-name lookup throws.
        appName = "Unknown Application";

        try {
            appName = context.getApplicationContext().getApplicationInfo().packageName;
        } catch (Exception ignored) {
        }

        userAgent = "exampleagent/2.0 (Android " + device + "; " + appName + ")";
    }

    public static String getUserAgent() {
        return userAgent;
    }

}
