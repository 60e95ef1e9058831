/*
 * HTTP methods a request can use, each holding its verb string.
 */
package com.skt.fido.uaf.tidclient.combolib.client.client.https;

/**
 * HTTP request methods.
 */
public enum HttpMethod {
    GET("GET"), POST("POST"), PUT("PUT");

    public final String method;

    HttpMethod(String method) {
        this.method = method;
    }
}
