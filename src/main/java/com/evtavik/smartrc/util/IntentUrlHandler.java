/*
 * Handles URLs of the form "intent:<data>#Intent;key=value;...". The part before "#Intent;"
 * becomes the target URI, and an ACTION_VIEW activity is started for it. If no activity can handle
 * it and a package= attribute exists, the store listing for that package is opened instead. The
 * method returns true whenever the form and at least one known attribute are present, even if
 * nothing could be launched.
 */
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
                // With no scheme, action, category or package attribute, the URL is not handled.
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

    /**
     * Keys are stored with their trailing "=". Tokens such as "#Intent" and "end" match no prefix
     * and are dropped. Of the four keys collected, only scheme and package are read by the callers
     * here.
     */
    private static HashMap<String, String> parseIntentExtras(String data) {
        HashMap<String, String> result = new HashMap<>();
        StringTokenizer tokenizer = new StringTokenizer(data, ";");
        String token;
        while (tokenizer.hasMoreElements()) {
            token = tokenizer.nextToken();
            if (token.startsWith("scheme=")) {
                result.put("scheme=", token.substring("scheme=".length()));
            } else if (token.startsWith("action=")) {
                result.put("action=", token.substring("action=".length()));
            } else if (token.startsWith("category=")) {
                result.put("category=", token.substring("category=".length()));
            } else if (token.startsWith("package=")) {
                result.put("package=", token.substring("package=".length()));
            }
        }
        return result.isEmpty() ? null : result;
    }
}
