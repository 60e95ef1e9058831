// Stand-in for the config service's generated API (the ad config server is not available here): GETs the unit's configs from basePath as JSON.
package com.zenvitec.config.api;

import com.google.gson.Gson;
import com.zenvitec.config.ApiClient;
import com.zenvitec.config.model.V1ListConfigsResponse;

import java.io.IOException;
import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class ConfigServiceApi {
    private final ApiClient apiClient = new ApiClient();
    private final OkHttpClient httpClient = new OkHttpClient();

    public ApiClient getApiClient() {
        return apiClient;
    }

    public V1ListConfigsResponse listConfigs(String appId, String unitId, String ifa) throws IOException {
        HttpUrl.Builder url = HttpUrl.get(apiClient.getBasePath()).newBuilder()
                .addPathSegments("v1/configs")
                .addQueryParameter("app_id", appId)
                .addQueryParameter("unit_id", unitId);
        if (ifa != null) {
            url.addQueryParameter("ifa", ifa);
        }
        Request.Builder request = new Request.Builder().url(url.build());
        for (Map.Entry<String, String> header : apiClient.getDefaultHeaders().entrySet()) {
            request.header(header.getKey(), header.getValue());
        }
        try (Response response = httpClient.newCall(request.build()).execute()) {
            if (!response.isSuccessful() || response.body() == null) {
                throw new IOException("listConfigs failed: HTTP " + response.code());
            }
            return new Gson().fromJson(response.body().charStream(), V1ListConfigsResponse.class);
        }
    }
}
