/*
 * Receives an HTTP request's outcome: onSuccess with an HttpResult, or onFailure with an
 * ApiResponse.
 */
package com.skt.fido.uaf.tidclient.network;

import com.skt.fido.uaf.tidclient.network.data.ApiResponse;
import com.skt.fido.uaf.tidclient.network.data.HttpResult;

public interface RequestCallback {
    void onSuccess(HttpResult result);
    void onFailure(ApiResponse error);
}
