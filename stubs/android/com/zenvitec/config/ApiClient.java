// Stand-in for the config service's generated API client (the ad config server is not available here): base path and default headers for its calls.
package com.zenvitec.config;

import java.util.LinkedHashMap;
import java.util.Map;

public class ApiClient {
    private String basePath = "http://127.0.0.1";
    private final Map<String, String> defaultHeaderMap = new LinkedHashMap<>();

    public String getBasePath() {
        return basePath;
    }

    public ApiClient setBasePath(String basePath) {
        this.basePath = basePath;
        return this;
    }

    public ApiClient addDefaultHeader(String key, String value) {
        defaultHeaderMap.put(key, value);
        return this;
    }

    public Map<String, String> getDefaultHeaders() {
        return defaultHeaderMap;
    }
}
