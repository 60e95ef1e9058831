/*
 * Adds an HTTP Basic Authorization header to a request's header map from a username and password
 * set through the setters; the query-parameter list is not touched.
 */
package com.zenvitec.config.auth;

import com.zenvitec.config.Pair;
import com.squareup.okhttp.Credentials;

import java.util.List;
import java.util.Map;

/**
 * An Auth Implementation for HTTP Basic Auth
 *
 */
public class HttpBasicAuth implements Authentication {
    private String username;
    private String password;

    /**
     * Apply Authentication
     *
     * @param name Query Params
     * @param headers Headers
     */
    @Override
    public void applyToParams(List<Pair> name, Map<String, String> headers) {
        // With neither credential set no header is written; if only one is set, the other is sent
        // as an empty string, so username "a" with a null password encodes "a:".
        if (username == null && password == null) {
            return;
        }
        headers.put("Authorization", Credentials.basic(username == null ? "" : username, password == null ? "" : password));
    }

    public String getPassword() {
        return password;
    }

    public String getUsername() {
        return username;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setUsername(String username) {
        this.username = username;
    }
}
