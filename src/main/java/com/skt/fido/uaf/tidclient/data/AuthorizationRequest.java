/*
 * Parses a JSON authorization message into an operation, app id, transaction id, AMR string and
 * authenticator list, then lets callers take the AMR values one at a time from the front. All
 * parsing happens in the constructor. On null input, or when a JSON error stops parsing, the
 * object keeps its defaults and any fields already set, and no exception escapes.
 */
package com.skt.fido.uaf.tidclient.data;

import com.skt.fido.uaf.tidclient.StringBuilders;
import com.skt.fido.uaf.tidclient.util.JsonUtils;
import com.skt.fido.uaf.tidclient.util.Logger2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * RpServer의 Authorization Data 를 Mapping할 수 있는 Class
 */
public class AuthorizationRequest {
    public String op = "";
    public List<Authenticator> authenticators = new ArrayList<>();
    public String appId;
    public String transactionId;
    public String amrType = "";
    public ArrayList<String> amrValues = new ArrayList<>();

    public AuthorizationRequest(String authMsg) {
        if (authMsg == null) return;
        try {
            JSONObject responseObject = new JSONObject(authMsg);
            op = JsonUtils.getStringOrEmpty(responseObject,"op");
            appId = JsonUtils.getStringOrEmpty(responseObject,"app_id");
            transactionId = JsonUtils.getStringOrEmpty(responseObject,"transaction_id");
            amrType = JsonUtils.getStringOrEmpty(responseObject,"amr");

            // Splitting on one space turns "pin face" into [pin, face]; an empty amr yields a
            // single empty-string element.
            String[] temp = amrType.split(" ");
            amrValues.addAll(Arrays.asList(temp));

            JSONArray jsonArray = JsonUtils.getJsonArrayOrNull(responseObject,"authenticators");
            // Without an authenticators array the list stays empty. An element that is not an
            // object throws JSONException, which ends the loop and keeps the authenticators added
            // before it.
            for (int i = 0; jsonArray != null && i < jsonArray.length(); i++) {
                JSONObject authenticatorObject = jsonArray.getJSONObject(i);
                // Only the username is kept; the display value is passed in but the constructor
                // discards it.
                Authenticator authenticator = new Authenticator(
                        JsonUtils.getStringOrEmpty(authenticatorObject,"username"),
                        JsonUtils.getStringOrEmpty(authenticatorObject,"display")
                );
                authenticators.add(authenticator);
            }
        } catch (JSONException e) {
            Logger2.error(StringBuilders.newBuilder("Json Parsing error : ")
                    .append(e.getMessage())
                    .toString());
        }
    }

    public String getFirstUsername() {
        if (authenticators == null || authenticators.size() == 0) return "";
        return authenticators.get(0).username;
    }

    public String removeFirstAmr() {
        // Removes and returns the head, so repeated calls walk the AMR values in message order;
        // once the list is exhausted each call returns the empty string.
        if (amrValues.size() == 0) return "";
        String first = amrValues.get(0);
        amrValues.remove(0);
        return first;
    }

    @Override
    public String toString() {
        String str = "op : " + op + "\n";
        str += "appId : " + appId + "\n";
        str += "transactionId : " + transactionId + "\n";
        str += "amrType : " + amrType + "\n";
        str += "Authenticator : " + authenticators +  "\n";
        return str;
    }

    /**
     * This is a non-static inner class, so every instance needs an enclosing AuthorizationRequest.
     */
    public class Authenticator {
        public String username;

        public Authenticator(String username, String display) {
            this.username = username;
        }
    }
}
