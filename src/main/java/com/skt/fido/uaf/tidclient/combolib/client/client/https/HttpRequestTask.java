/*
 * A Runnable that makes one HTTPS request to url with the client's headers and hands the open
 * connection to the handler. The handler then sees the success, failure or exception. In the shown
 * code the method is always GET and the parameter map is always empty, so no query string or body
 * is added.
 */
package com.skt.fido.uaf.tidclient.combolib.client.client.https;

import java.net.URL;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;

public class HttpRequestTask implements Runnable {

    public final AsyncHttpClient client;
    public final String url;
    public final ResponseHandler handler;

    public HttpRequestTask(AsyncHttpClient client, String url, ResponseHandler handler) {
        this.client = client;
        this.url = url;
        this.handler = handler;
    }

    @Override
    public void run() {
        String requestUrl = url;
        HttpMethod method = HttpMethod.GET;
        RequestParams params = new RequestParams();
        // parameters of requests without a body are sent in the query string
        if (method != HttpMethod.POST && method != HttpMethod.PUT && params.params.size() > 0) {
            requestUrl = requestUrl + "?" + params.encodeParams();
        }
        HttpsURLConnection connection = null;
        try {
            // A non-https URL fails this cast with ClassCastException, which the catch below
            // passes to onException.
            connection = (HttpsURLConnection) new URL(requestUrl).openConnection();
            // Every socket of this connection comes from TlsSocketFactory, which limits it to
            // TLSv1.1 and TLSv1.2 and drops weak cipher suites.
            connection.setSSLSocketFactory(new TlsSocketFactory());
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            connection.setUseCaches(false);
            // Redirects are not followed, so a 3xx status reaches the handler as a failure.
            connection.setInstanceFollowRedirects(false);
            connection.setRequestMethod(method.method);
            connection.setDoInput(true);
            // Client headers are copied in map order, including Accept and User-Agent.
            for (Map.Entry<String, String> header : client.headers.entrySet()) {
                connection.setRequestProperty(header.getKey(), header.getValue());
            }
            connection.connect();
            if (method == HttpMethod.POST) {
                connection.setDoOutput(true);
                byte[] body = params.encodeParams().getBytes();
                connection.setRequestProperty("Content-Type",
                        "application/x-www-form-urlencoded;charset=" + params.charset.name());
                connection.setRequestProperty("Content-Length", Long.toString(body.length));
                connection.setFixedLengthStreamingMode(body.length);
                try {
                    connection.getOutputStream().write(body);
                } catch (Exception ignored) {
                }
            }
            // The handler must read the whole body within processResponse, because the finally
            // block disconnects as soon as it returns.
            handler.processResponse(connection);
        } catch (Exception e) {
            // This also catches failures from building TlsSocketFactory and from connecting or
            // timing out after 10 seconds.
            handler.onException(e);
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

}
