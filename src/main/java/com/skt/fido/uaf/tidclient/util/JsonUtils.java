/*
 * Small org.json helpers that turn absent or JSON null values into null or an empty string instead
 * of an exception, plus a check that text parses as a JSON object.
 */
package com.skt.fido.uaf.tidclient.util;

import android.text.TextUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonUtils {

    public static JSONArray getJsonArrayOrNull(JSONObject json, String name) throws JSONException {
        if(!json.isNull(name)) {
            return json.getJSONArray(name);
        }
        return null;
    }

    public static boolean isValidJson(String s) {

        if(TextUtils.isEmpty(s)) {
            return false;
        }

        try {
            // Only object text passes; an array such as [1] throws here and gives false.
            new JSONObject(s);
        } catch (JSONException e) {
            return false;
        }
        return true;
    }

    public static String getStringOrEmpty(JSONObject json, String name) throws JSONException {
        if(json == null) {
            return "";
        }

        if(!json.isNull(name)) {
            return json.getString(name);
        }
        return "";
    }
}
