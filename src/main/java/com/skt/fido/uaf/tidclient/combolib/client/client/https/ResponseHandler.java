/*
 * Turns a finished HTTPS connection into one of three callbacks. A 2xx status sends the body to
 * onSuccess, any other status sends it to onFailure, and an IOException goes to onException.
 * Subclasses supply the callbacks; processResponse and readBody do the reading.
 */
package com.skt.fido.uaf.tidclient.combolib.client.client.https;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;

public abstract class ResponseHandler {

    public abstract void onFailure(int statusCode, final Map<String, List<String>> headers, byte[] responseBody);

    public abstract void onException(Throwable error);

    public abstract void onSuccess(int statusCode, final Map<String, List<String>> headers, byte[] responseBody);

    public void processResponse(HttpsURLConnection urlConnection) {
        int status;
        try {
            // This call sends the request if it has not been sent yet, so network errors can
            // surface here as an IOException.
            status = urlConnection.getResponseCode();
            long contentLength = urlConnection.getContentLength();
            final Map<String, List<String>> responseHeaders = urlConnection.getHeaderFields();

            // For example, 204 counts as success and 304 counts as failure.
            if (status >= 200 && status < 300) { // Status is 2xx Successful
                InputStream responseContent = urlConnection.getInputStream();
                byte[] body = readBody(responseContent, contentLength);
                onSuccess(status, responseHeaders, body);
            } else {
                // getErrorStream can return null when the server sent no body; readBody then
                // returns an empty array.
                InputStream responseContent = urlConnection.getErrorStream();
                byte[] body = readBody(responseContent, contentLength);
                onFailure(status, responseHeaders, body);
            }
        } catch (IOException exception) {
            onException(exception);
        }
    }

    /**
     * Reads the stream to its end, at most 8192 bytes per read, and returns all bytes read. It
     * never returns null: a null stream gives an empty array. The stream itself is not closed
     * here.
     */
    public byte[] readBody(InputStream responseContent, long contentLength) throws IOException {
        byte[] body = null;
        if (responseContent != null) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            int count;
            while ((count = responseContent.read(buf, 0, buf.length)) != -1) {
                out.write(buf, 0, count);
            }
            out.flush();
            out.close();
            body = out.toByteArray();
        } else {
            body = new byte[0];
        }
        return body;
    }


}
