package com.zenvitec.config.auth;

import com.zenvitec.config.Pair;

import java.util.List;
import java.util.Map;

/**
 * Adds a request's credentials to its query parameters or headers.
 */
public interface Authentication {
    /**
     * Apply authentication settings to header and query params.
     *
     * @param queryParams List of query parameters
     * @param headerParams Map of header parameters
     */
    void applyToParams(List<Pair> queryParams, Map<String, String> headerParams);
}
