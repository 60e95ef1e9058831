// Stand-in for the point service's generated API (the ad point server is not available here): GETs the app's
// point config and balance from the client's base path as JSON.
package com.zenvitec.point.api;

import com.google.gson.Gson;
import com.zenvitec.config.ApiClient;
import com.zenvitec.lib.point.data.model.AppConfigEntity;
import com.zenvitec.point.model.V1Balance;

import java.io.IOException;
import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class PointServiceApi {
    private final ApiClient apiClient = new ApiClient();
    private final OkHttpClient httpClient = new OkHttpClient();

    public ApiClient getApiClient() {
        return apiClient;
    }

    public AppConfigEntity getAppConfig() throws IOException {
        return get("v1/point/app-config", AppConfigEntity.class);
    }

    public V1Balance getBalance() throws IOException {
        return get("v1/point/balance", V1Balance.class);
    }

    private <T> T get(String path, Class<T> type) throws IOException {
        Request.Builder request = new Request.Builder().url(HttpUrl.get(apiClient.getBasePath()).newBuilder().addPathSegments(path).build());
        for (Map.Entry<String, String> header : apiClient.getDefaultHeaders().entrySet()) {
            request.header(header.getKey(), header.getValue());
        }
        try (Response response = httpClient.newCall(request.build()).execute()) {
            if (!response.isSuccessful() || response.body() == null) {
                throw new IOException(path + " failed: HTTP " + response.code());
            }
            return new Gson().fromJson(response.body().charStream(), type);
        }
    }
}
