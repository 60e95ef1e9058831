// Stand-in for the config service's generated model (the ad config server is not available here): the list-configs answer.
package com.zenvitec.config.model;

import java.util.ArrayList;
import java.util.List;

public class V1ListConfigsResponse {
    private List<V1Config> configs = new ArrayList<>();

    public List<V1Config> getConfigs() {
        return configs;
    }
}
