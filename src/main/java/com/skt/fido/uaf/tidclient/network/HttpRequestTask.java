/*
 * Performs one blocking HTTP request on the thread that runs it and reports the result to a
 * RequestCallback on the Android main thread. run() logs the request, builds the URL, and opens an
 * HttpURLConnection with 10-second connect and read timeouts. It then sends the headers and the
 * optional body and reads the whole response as text. Statuses 200 to 399 go to onSuccess as an
 * HttpResult that carries the headers and the tag. Any other status, an IOException or a malformed
 * URL goes to onFailure as an ApiResponse. The client field is stored but is not read inside
 * run().
 */
package com.skt.fido.uaf.tidclient.network;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.skt.fido.uaf.tidclient.combolib.authenticator.authenticator.ErrorCode;
import com.skt.fido.uaf.tidclient.network.data.ApiResponse;
import com.skt.fido.uaf.tidclient.network.data.HttpResult;
import com.skt.fido.uaf.tidclient.util.Logger2;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HttpRequestTask implements Runnable {
    public final NetworkExecutor client;
    public final String url;
    public final String method;
    /**
     * A raw map: each key and value is cast to String when the request is built, so a non-String
     * entry throws ClassCastException, which this class does not catch.
     */
    public final HashMap headers;
    public final String body;
    public final RequestCallback callback;
    /**
     * Echoed back to the caller: in HttpResult on success and as ApiResponse.payload on HTTP or
     * I/O failure, but not on a malformed URL.
     */
    public final Object tag;

    public HttpRequestTask(
            NetworkExecutor client,
            String url,
            String method,
            HashMap headers,
            String body,
            RequestCallback callback,
            Object tag) {
        this.client = client;
        this.url = url;
        this.method = method;
        this.headers = headers;
        this.body = body;
        this.callback = callback;
        this.tag = tag;
    }

    @Override
    public void run() {
        StringBuilder builder = new StringBuilder();
        String unDecode = url;
        try {
            // Decoding is used only for the log line. If an escape is bad, such as a lone "%", the
            // raw URL is logged instead.
            unDecode = URLDecoder.decode(url, "utf-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
        }

        Logger2.debugWithTag("c", builder.append("method").append(" : ").append(method).append("\n")
                .append("url").append(" : ").append(url).append("\n")
                .append("url(Decode)").append(" : ").append(unDecode).append("\n")
                .append("header").append(" : ").append(headers != null ? headers.toString() : "").append("\n")
                .append("Body").append(" : ").append(body).toString());

        URL url_ = null;
        try {
            url_ = new URL(url);
        } catch (MalformedURLException exception) {
            Logger2.error(exception.getLocalizedMessage());
            // Failures are posted to the main looper just as successes are, so callbacks run on
            // the main thread whichever path is taken.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    ApiResponse error = new ApiResponse();
                    error.status = ErrorCode.NETWORK_ERROR.getCode();
                    exception.getMessage();
                    error.text = exception.toString();
                    callback.onFailure(error);
                }
            });
            return;
        }

        HttpURLConnection urlConnection = null;
        try {
            urlConnection = (HttpURLConnection) url_.openConnection();
            urlConnection.setRequestMethod(method);
            urlConnection.setConnectTimeout(10000);
            urlConnection.setReadTimeout(10000);
            urlConnection.setDoInput(true);
            // Redirects are not followed, so a 302 reaches the branch below and its Location
            // header is handled there.
            urlConnection.setInstanceFollowRedirects(false);
            // No user agent is configured, so this header is never set
            String userAgent = null;
            if (!TextUtils.isEmpty(userAgent)) {
                urlConnection.setRequestProperty("User-Agent", userAgent);
            }
            if (headers != null) {
                for (Object habObject: headers.keySet()) {
                    String habKey = (String) habObject;
                    String habValue = (String) headers.get(habKey);
                    Logger2.debug(habKey + " " + habValue);
                    urlConnection.addRequestProperty(habKey, habValue);
                }
            }

            // A null body sends no payload; an empty string still turns on output and writes zero
            // bytes.
            if (body != null) {
                urlConnection.setDoOutput(true);
                OutputStream os = urlConnection.getOutputStream();
                os.write(body.getBytes());
                os.flush();
                os.close();
            }
            int responseCode = urlConnection.getResponseCode();
            Map<String, List<String>> headerFields = urlConnection.getHeaderFields();
            String responseString = null;
            // For a 302 the body is skipped and the Location header becomes the response text.
            // Because 302 lies within 200 to 399, the callback receives it as a success.
            if (responseCode != HttpURLConnection.HTTP_MOVED_TEMP) {
                StringBuilder tmpStringBuilder = new StringBuilder();

                // getErrorStream returns null when there is no error body, so successful responses
                // fall back to the normal input stream.
                InputStream in = urlConnection.getErrorStream();
                if (in == null) {
                    in = urlConnection.getInputStream();
                }
                BufferedReader rd = new BufferedReader(new InputStreamReader(in));
                // readLine strips line terminators, so a body "a\nb" arrives as "ab".
                while (true) {
                    String it = rd.readLine();
                    if (it == null) {
                        break;
                    }
                    tmpStringBuilder.append(it);
                }
                rd.close();
                responseString = tmpStringBuilder.toString();
            } else {
                responseString = urlConnection.getHeaderField("Location");
            }
            urlConnection.disconnect();

            Logger2.debug("Code : " + responseCode + " [ " + urlConnection.getRequestMethod() + "] ");
            Logger2.debug("Response : " + responseString);

            final String responseText = responseString;
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    // For example, 204 or 304 goes to onSuccess, while 401 or 500 goes to
                    // onFailure with the status and the body text.
                    if (responseCode >= 200 && responseCode < 400) {
                        callback.onSuccess(new HttpResult(responseCode, headerFields, responseText, tag));
                    } else {
                        ApiResponse failureResult = new ApiResponse();
                        failureResult.status = responseCode;
                        failureResult.text = responseText;
                        failureResult.payload = tag;
                        callback.onFailure(failureResult);
                    }
                }
            });
        } catch (IOException e) {
            String message = e.getMessage();
            // Extra logcat output is written only when Logger2.enabled is set.
            if (Logger2.enabled) {
                String logTag = "RpClient_";
                String msg = message;
                Log.e(logTag, msg + ": " + e.getMessage());
            }
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    ApiResponse failureResult = new ApiResponse();
                    // I/O failures such as timeouts or refused connections report status 999
                    // instead of an HTTP code.
                    failureResult.status = 999;
                    e.getMessage();
                    failureResult.text = e.getLocalizedMessage();
                    failureResult.payload = tag;
                    callback.onFailure(failureResult);
                }
            });
        } finally {
            // Runs on every exit path after openConnection succeeded, including the IOException
            // path.
            if (urlConnection != null) {
                urlConnection.disconnect();
            }
        }
    }
}
