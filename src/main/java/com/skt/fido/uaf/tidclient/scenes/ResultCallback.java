package com.skt.fido.uaf.tidclient.scenes;

import com.skt.fido.uaf.tidclient.data.ResultData;

/**
 * Receives the outcome of a FIDO request; ClientState.listener must implement it.
 */
public interface ResultCallback {
    void onResult(ResultData result);

    void onError(int statusCode, ResultData result);
}
