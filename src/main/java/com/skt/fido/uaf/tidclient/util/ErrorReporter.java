/*
 * Sends SDK error reports to the server as GET query parameters. One shared instance collects
 * values through chained setters into a single map. That map keeps them between reports, so a code
 * or message set earlier is sent again unless it is overwritten. sendLog adds the current time,
 * builds the URL from ServerConfig.baseUrl and runs the request on the NetworkExecutor's executor
 * without using the reply.
 */
package com.skt.fido.uaf.tidclient.util;

import android.text.TextUtils;

import com.skt.fido.uaf.tidclient.ClientState;
import com.skt.fido.uaf.tidclient.data.ServerConfig;
import com.skt.fido.uaf.tidclient.network.HttpRequestTask;
import com.skt.fido.uaf.tidclient.network.NetworkExecutor;
import com.skt.fido.uaf.tidclient.network.RequestCallback;
import com.skt.fido.uaf.tidclient.network.data.ApiResponse;
import com.skt.fido.uaf.tidclient.network.data.HttpResult;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

public class ErrorReporter {

    public HashMap<String, String> params;
    public NetworkExecutor client;
    public static ErrorReporter instance;

    public ErrorReporter() {
        params = new HashMap<>();

        client = new NetworkExecutor();
        // The package name is set only once, when the instance is made.
        setPackageName(ClientState.getPackageName());
    }

    public static ErrorReporter getInstance() {
        // The instance is created lazily on first use and reused afterwards.
        if(instance == null) {
            instance = new ErrorReporter();
        }
        return instance;
    }

    public ErrorReporter setCode(String code) {
        params.put("code", code);
        return this;
    }

    public ErrorReporter setMessage(String message) {
        try {
            // URLEncoder.encode throws NullPointerException on null, so message must be non-null;
            // the encoded form is stored, so sendLog appends it as is.
            message = URLEncoder.encode(message, "utf-8");
        } catch (UnsupportedEncodingException e) {
        }
        params.put("message", message);
        return this;
    }

    public ErrorReporter setPackageName(String packageName) {
        params.put("packageName", packageName);
        return this;
    }

    public ErrorReporter setSegment(String segment) {
        try {
            segment = URLEncoder.encode(segment, "utf-8");
        } catch (UnsupportedEncodingException e) {
        }
        params.put("segment", segment);
        return this;
    }

    public void sendLog(boolean isAll) {
        if(!isAll && TextUtils.equals("release", "debug")) {
            Logger2.debug("release is No Send Error Log");
            return;
        }

        Date date = new Date();
        SimpleDateFormat mFormatter = new SimpleDateFormat("yyyyMMddHHmmss", Locale.KOREA);

        // Fourteen digits, from year down to seconds, replaced on each send.
        params.put("date", mFormatter.format(date));

        StringBuilder url = new StringBuilder(ServerConfig.baseUrl + "/trace/v10/sdk/error");
        url.append("?");
        // HashMap order is unspecified, so parameters may appear in any order; only message and
        // segment are URL-encoded, by their setters.
        for(String key : params.keySet()) {
            url.append(key);
            url.append("=");
            url.append(params.get(key));
            url.append("&");
        }

        // drop the trailing '&' after the last parameter
        url.setLength(url.length() - 1);

        String requestUrl = url.toString();

        // Both callbacks are empty, so success and failure are not reported back.
        client.executor.execute(new HttpRequestTask(client, requestUrl, "GET", null, null, new RequestCallback() {
            @Override
            public void onSuccess(HttpResult result) {
            }

            @Override
            public void onFailure(ApiResponse errorData) {

            }
        }, null));
    }

    public void sendLogDefault() {
        sendLog(false);
    }
}
