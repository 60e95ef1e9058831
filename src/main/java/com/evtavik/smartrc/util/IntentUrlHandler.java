package com.evtavik.smartrc.util;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.util.HashMap;
import java.util.StringTokenizer;

public class IntentUrlHandler {

    public static boolean handleIntentUrl(Context context, String urlIntent) {
        if (urlIntent.startsWith("intent:")) {
            int splitPoint = urlIntent.indexOf("#Intent;");
            if ( splitPoint > 0 ) {
                String schemeUrl = urlIntent.substring("intent:".length(), splitPoint);
                HashMap<String, String> attributes = parseIntentExtras(urlIntent.substring(splitPoint));
                if (attributes == null) return false;

                try {
                    // Open other app
                    schemeUrl = resolveSchemeUrl(schemeUrl, attributes);
                    context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(schemeUrl)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                } catch (ActivityNotFoundException e) {
                    // Go to market
                    if (attributes.containsKey("package=")) {
                        String marketUrl = "market://details?id=" + attributes.get("package=");
                        try {
                            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(marketUrl)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                        } catch (ActivityNotFoundException ignored) {
                            // No store app available
                        }
                    }
                }
                return true;
            }
        }
        return false;
    }

    private static String resolveSchemeUrl(String schemeUrl, HashMap<String, String> attributes) {
        if (schemeUrl.startsWith("//") && attributes.containsKey("scheme=")) {
            return attributes.get("scheme=") + ":" + schemeUrl;
        }
        return schemeUrl;
    }

    private static HashMap<String, String> parseIntentExtras(String data) {
        HashMap<String, String> result = new HashMap<>();
        StringTokenizer t = new StringTokenizer(data, ";");
        String s;
        while (t.hasMoreElements()) {
            s = t.nextToken();
            if (s.startsWith("scheme=")) {
                result.put("scheme=", s.substring("scheme=".length()));
            } else if (s.startsWith("action=")) {
                result.put("action=", s.substring("action=".length()));
            } else if (s.startsWith("category=")) {
                result.put("category=", s.substring("category=".length()));
            } else if (s.startsWith("package=")) {
                result.put("package=", s.substring("package=".length()));
            }
        }
        return result.isEmpty() ? null : result;
    }
}
