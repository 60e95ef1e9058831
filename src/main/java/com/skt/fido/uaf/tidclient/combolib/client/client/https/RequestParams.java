/*
 * Holds string key/value pairs and encodes them as an application/x-www-form-urlencoded string.
 */
package com.skt.fido.uaf.tidclient.combolib.client.client.https;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.nio.charset.Charset;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class RequestParams {

    public final static Charset DEFAULT_CHARSET = Charset.forName("UTF-8");

    public ConcurrentHashMap<String, String> params;

    public Charset charset = DEFAULT_CHARSET;

    public RequestParams() {
        this.params = new ConcurrentHashMap<String, String>();
    }

    /**
     * Gives "k1=v1&k2=v2", with each key and value URL-encoded; for example {"a b" = "c&d"} gives
     * "a+b=c%26d". Pair order follows ConcurrentHashMap iteration, not insertion order.
     */
    public String encodeParams() {
        try {
            StringBuilder result = new StringBuilder();
            for (Map.Entry<String, String> entry : params.entrySet()) {
                // The "&" goes only between pairs, so an empty map gives "".
                if (result.length() > 0)
                    result.append("&");

                result.append(URLEncoder.encode(entry.getKey(), charset.name()));
                result.append("=");
                result.append(URLEncoder.encode(entry.getValue(), charset.name()));
            }
            return result.toString();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return "";
        }
    }

}
