// Stand-in for the config service's generated model (the ad config server is not available here): one config entry.
package com.zenvitec.config.model;

public class V1Config {
    private String key;
    private String value;

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }
}
