/*
 * Handles the server's reply after the client posts its UAF response. Statuses 200, 202 and 226
 * are parsed as a ProtocolMessage and reported to the listener as success: code 0, or code 4 with
 * a cookie for 226. The completion status for the original request is then sent through
 * ClientState.runOperation. Other statuses and transport failures reach the listener's onError,
 * and transport failures are also sent to ErrorReporter under the segment sendUAFResponse.
 */
package com.skt.fido.uaf.tidclient;

import android.app.Activity;

import com.skt.fido.uaf.tidclient.data.ResultData;
import com.skt.fido.uaf.tidclient.network.RequestCallback;
import com.skt.fido.uaf.tidclient.network.data.ApiResponse;
import com.skt.fido.uaf.tidclient.network.data.HttpResult;
import com.skt.fido.uaf.tidclient.scenes.ResultCallback;
import com.skt.fido.uaf.tidclient.uafmessage.client.UafMessage;
import com.skt.fido.uaf.tidclient.uafmessage.transport.common.StatusCodes;
import com.skt.fido.uaf.tidclient.uafmessage.transport.protocol.ProtocolMessage;
import com.skt.fido.uaf.tidclient.util.ErrorReporter;
import com.skt.fido.uaf.tidclient.util.Logger2;
import com.skt.fido.uaf.tidclient.util.ObjectDumper;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;

public class SendResponseCallback implements RequestCallback {

    public final Activity activity;
    /**
     * The original client request; after a successful reply it is passed to runOperation as the
     * completion status message.
     */
    public final UafMessage uafClientRequest;

    public SendResponseCallback(Activity activity, UafMessage uafClientRequest) {
        this.activity = activity;
        this.uafClientRequest = uafClientRequest;
    }

    @Override
    public void onSuccess(HttpResult httpResult) {
        int mode = ClientState.lastStatus;
        Logger2.warn("e", StringBuilders.newBuilder("OnSuccess in: (")
                .append(httpResult.statusCode)
                .append(")")
                .append(ObjectDumper.dumpFields(httpResult))
                .append("")
                .toString());

        // Any other status skips parsing and goes to onError with that status.
        if (httpResult.statusCode == 200 || httpResult.statusCode == 202 || httpResult.statusCode == 226) {

            // Gson returns null for an empty body, which with a listener set leads to the onError
            // branch below.
            ProtocolMessage transmission = ClientState.gson.fromJson(httpResult.body, ProtocolMessage.class);

            if (ClientState.listener != null) {
                if (transmission != null) {
                    StringBuilder builder = StringBuilders.newBuilder( "sendUAFResponse succeed\nServerResponse: ")
                            .append(ObjectDumper.dumpGetters(transmission))
                            .append("\n")
                            .append(StatusCodes.getDescription(0));
                    String resultText = builder.toString();
                    Logger2.debugWithTag("e", "sendUAFResponse Result : " + resultText);

                    ResultData resultData;
                    if (httpResult.statusCode == 226) {
                        // status 226 hands back the first set-cookie header
                        resultData = new ResultData(4, resultText);
                        // The header map is read under the lowercase key; if the header is absent
                        // or the list is empty, message becomes "".
                        List<String> cookies = httpResult.headers.get("set-cookie");
                        resultData.message = (cookies != null && cookies.size() != 0) ? cookies.get(0) : "";
                    } else {
                        resultData = new ResultData(0, resultText);
                    }

                    // The parsed server message is attached, so the listener can read the reply's
                    // fields as well as the text.
                    resultData.transportMessage = transmission;
                    ((ResultCallback) ClientState.listener).onResult(resultData);
                }
                else {
                    ((ResultCallback) ClientState.listener).onError(httpResult.statusCode, new ResultData(-1, "sendUAFResponse failed"));
                    // Returning here skips the completion operation, so a reply without a body
                    // never starts it.
                    return;
                }
            }

            // a missing server response fails here
            transmission.getClass();
            // Runs after the listener has been notified, with id 0, even when no listener is set.
            ClientState.runOperation(activity, uafClientRequest, 0);
            return;
        }

        if (ClientState.listener != null) {
            ((ResultCallback) ClientState.listener).onError(httpResult.statusCode, new ResultData(httpResult.statusCode));
        }
    }

    @Override
    public void onFailure(ApiResponse error) {
        int mode = ClientState.lastStatus;
        Logger2.errorWithTag("e", StringBuilders.newBuilder( "onError: ")
                .append(ObjectDumper.dumpGetters(error)).toString());
        ErrorReporter reporter = ErrorReporter.getInstance()
                .setCode(StringBuilders.newBuilder("").append(error.status).toString())
                .setMessage(error.text);

        String segment = "sendUAFResponse";
        try {
            // Encoding this ASCII-only name leaves it unchanged; if encoding throws, the plain
            // name is kept.
            segment = URLEncoder.encode("sendUAFResponse", "utf-8");
        } catch (UnsupportedEncodingException e) {
        }
        reporter.params.put("segment", segment);
        reporter.sendLog(false);

        // Transport failures use onError here, whereas DeregisterCallback reports them through
        // onResult.
        if (ClientState.listener != null) {
            ResultData resultData;
            resultData = new ResultData(error.status);
            ObjectDumper.dumpGetters(error);
            ((ResultCallback) ClientState.listener).onError(error.status, resultData);
        }
    }
}
