/*
 * Keeps the request headers shared by subclasses, starting with a default User-Agent.
 */
package com.skt.fido.uaf.tidclient.combolib.client.client.https;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public abstract class HttpClientBase {

    public final Map<String, String> headers;
    
    public HttpClientBase() {
        // A LinkedHashMap keeps headers in the order first added. Putting an existing name again
        // replaces the value but keeps its position.
        headers = Collections.synchronizedMap(new LinkedHashMap<String, String>());
        setUserAgent("Java-Async-Http");
    }


    public void setUserAgent(String userAgent) {
        headers.put("User-Agent", userAgent);
    }

    public void addHeader(String headerName, String value) {
        headers.put(headerName, value);
    }
    

}
