/*
 * Wraps a ResponseHandler so that HTTP redirects met while fetching a facet list are followed
 * before the wrapped handler sees a result. Success and exceptions pass through unchanged. A
 * redirect is followed only when the FIDO-AppID-Redirect-Authorized header holds "true" and the
 * Location is https, and each hop uses a fresh AsyncHttpClient and a new wrapper around the same
 * delegate. The hop count lives in the static FacetValidator.counter.
 */
package com.skt.fido.uaf.tidclient.combolib.client.client;

import android.util.Log;

import com.skt.fido.uaf.tidclient.combolib.authenticator.authenticator.ErrorCode;
import com.skt.fido.uaf.tidclient.combolib.client.client.https.AsyncHttpClient;
import com.skt.fido.uaf.tidclient.combolib.client.client.https.HttpRequestTask;
import com.skt.fido.uaf.tidclient.combolib.client.client.https.ResponseHandler;
import com.skt.fido.uaf.tidclient.combolib.client.exception.AsmException;

import java.util.List;
import java.util.Map;

public class RedirectFollowingCallback extends ResponseHandler {
    public final ResponseHandler delegate;

    public RedirectFollowingCallback(ResponseHandler delegate_) {
        super();
        delegate = delegate_;

    }

    @Override
    public void onFailure(int statusCode, Map<String, List<String>> headers, byte[] data) {
        // only redirect status codes are followed
        if (statusCode < 300 || statusCode > 307 || statusCode == 304 || statusCode == 306) {
            delegate.onFailure(statusCode, headers, data);
        } else if (++FacetValidator.counter <= 3) {
            List<String> items = headers.get("FIDO-AppID-Redirect-Authorized");
            AsmException error = null;
            // A missing or non-"true" authorization header fails with UNTRUSTED_FACET_ID, and a
            // missing or non-https Location fails with INSECURE_TRANSPORT.
            if (items != null && items.contains("true")) {
                items = headers.get("Location");
                if (items != null && items.size() > 0 && items.get(0).startsWith("https")) {
                    String location = items.get(0);
                    ResponseHandler handler = delegate;
                    AsyncHttpClient asyncClient = new AsyncHttpClient();
                    RedirectFollowingCallback callback =
                            new RedirectFollowingCallback(handler);
                    asyncClient.executor.execute(new HttpRequestTask(asyncClient, location, callback));
                } else {
                    error = new AsmException(ErrorCode.INSECURE_TRANSPORT.getCode(), false);
                    delegate.onException(error);
                }
            } else {
                error = new AsmException(ErrorCode.UNTRUSTED_FACET_ID.getCode(), false);
                delegate.onException(error);
            }
        } else {
            Log.e("FidoClient", "Too many(" + FacetValidator.counter + " times) redirect url.");
            FacetValidator.counter = 0;

            AsmException error = new AsmException(ErrorCode.UNTRUSTED_FACET_ID.getCode(), false);
            delegate.onException(error);
        }
    }

    @Override
    public void onException(Throwable error) {
        delegate.onException(error);
    }

    @Override
    public void onSuccess(int statusCode, Map<String, List<String>> headers, byte[] data) {
        delegate.onSuccess(statusCode, headers, data);
    }


}
