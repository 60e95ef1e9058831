/*
 * Handles the server's reply to a request for a UAF request. A 200 reply with a valid JSON body is
 * parsed into a ReturnUAFRequest. For request type 5, keys named in the reply are deleted locally
 * and code 2 is reported; for other types, the UAF request is wrapped in a UafMessage and launched
 * through UafOperation. Other replies are reported to ClientState.listener with their HTTP status.
 * Transport failures are logged to ErrorReporter under the segment GetUAFRequest before the
 * listener is told. ClientState.pending records whether an operation is left running.
 */
package com.skt.fido.uaf.tidclient;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.skt.fido.uaf.tidclient.combolib.authenticator.asm.AuthenticatorStore;
import com.skt.fido.uaf.tidclient.combolib.authenticator.asm.obj.KeyHandleRecord;
import com.skt.fido.uaf.tidclient.combolib.authenticator.authenticator.AuthenticatorCatalog;
import com.skt.fido.uaf.tidclient.combolib.authenticator.authenticator.ErrorCode;
import com.skt.fido.uaf.tidclient.combolib.authenticator.common.dict.DictEntry;
import com.skt.fido.uaf.tidclient.combolib.authenticator.common.util.CommonUtils;
import com.skt.fido.uaf.tidclient.data.ResultData;
import com.skt.fido.uaf.tidclient.network.RequestCallback;
import com.skt.fido.uaf.tidclient.network.data.ApiResponse;
import com.skt.fido.uaf.tidclient.network.data.HttpResult;
import com.skt.fido.uaf.tidclient.operataion.UafOperation;
import com.skt.fido.uaf.tidclient.scenes.ResultCallback;
import com.skt.fido.uaf.tidclient.uafmessage.client.UafMessage;
import com.skt.fido.uaf.tidclient.uafmessage.transport.common.StatusCodes;
import com.skt.fido.uaf.tidclient.uafmessage.transport.protocol.ReturnUAFRequest;
import com.skt.fido.uaf.tidclient.util.JsonUtils;
import com.skt.fido.uaf.tidclient.util.Logger2;
import com.skt.fido.uaf.tidclient.util.ErrorReporter;
import com.skt.fido.uaf.tidclient.util.ObjectDumper;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public class DeregisterCallback implements RequestCallback {

    /**
     * Value 5 selects local deregistration; any other value is passed to UafOperation.launch.
     */
    public final int requestType;
    public final ClientState.AuthType authType;
    public final Activity activity;
    /**
     * Holds the constructor's setKeyID argument and is handed to UafOperation as given.
     */
    public final String userName;
    public final Bundle bundle;

    public DeregisterCallback(int requestType, ClientState.AuthType authType, Activity activity, String setKeyID, Bundle bundle) {
        this.requestType = requestType;
        this.authType = authType;
        this.activity = activity;
        this.userName = setKeyID;
        this.bundle = bundle;
    }

    @Override
    public void onSuccess(HttpResult result) {

        int mode = ClientState.lastStatus;
        Logger2.debugWithTag("e", "onResponse : " + result);

        try {
            Logger2.warn("e", "onSuccess in: (" + result.statusCode + ")" + ObjectDumper.dumpFields(result));

            // Only exactly 200 with a parseable body proceeds; 202, non-JSON bodies and error
            // codes fall to the else branch and report the raw HTTP status.
            if (result.statusCode == 200 && JsonUtils.isValidJson(result.body)) {

                ReturnUAFRequest uafRequest = new Gson().fromJson(result.body, ReturnUAFRequest.class);
                // an empty response fails here and is reported as an unknown error
                uafRequest.getClass();

                // With a null authType, a good reply produces no callback and leaves pending
                // unchanged.
                if (authType != null) {

                    // Request type 5 removes matching local keys; any other type hands the UAF
                    // request to the FIDO client, whose result comes back to the activity under
                    // the request type; a reply without a UAF request is a failure with code -1.
                    if (requestType == 5) {//dereg
                        // uafRequest is a JSON array string and only its first element is read; an
                        // empty array deletes nothing, reports nothing and leaves pending
                        // unchanged.
                        JSONArray jsonArray = new JSONArray(uafRequest.uafRequest);
                        if (jsonArray.length() > 0) {
                            // A first element without an "authenticators" array throws
                            // JSONException, which ends in the catch below and is reported as
                            // ERR_UNKNOWN.
                            JSONArray authenticators = jsonArray.getJSONObject(0).getJSONArray("authenticators");
                            AuthenticatorStore store = new AuthenticatorStore(activity.getBaseContext());
                            // For each authenticator in the list, the stored record with the same
                            // keyID (its app and caller) is removed; other users' keys stay.
                            for (int i = 0; i < authenticators.length(); i++) {

                                String aaid = authenticators.getJSONObject(i).getString("aaid");
                                String keyID = authenticators.getJSONObject(i).getString("keyID");
                                // The full key list is loaded anew for each authenticator entry in
                                // the reply.
                                List<KeyHandleRecord> installedRecords = store.getAllKeys();

                                for (KeyHandleRecord keyInformation : installedRecords) {
                                    mode = ClientState.lastStatus;
                                    Logger2.debugWithTag("e", "keyInformation.getKeyID() : " + keyInformation.getKeyID() + " //keyID : " + keyID + " / " + aaid);

                                    // Records match on keyID alone; the aaid is not compared with
                                    // the record and only selects keyIndex.
                                    if (TextUtils.equals(keyInformation.getKeyID(), keyID)) {
                                        List<DictEntry> arrayList = AuthenticatorCatalog.authenticatorList;

                                        int keyIndex;
                                        // "CD01#07D2" gives index 0 and "CD01#07D1" gives 1; any
                                        // other aaid still deletes, passing -1 to deleteKey.
                                        if (TextUtils.equals(aaid, "CD01#07D2")) {
                                            keyIndex = 0;
                                        } else if (TextUtils.equals(aaid, "CD01#07D1")) {
                                            keyIndex = 1;
                                        } else {
                                            keyIndex = -1;
                                        }
                                        store.deleteKey(keyIndex, keyInformation.getAppID(), keyID, keyInformation.getCallerID());
                                        // The keystore entry alias is built by joining aaid and
                                        // keyID, and it is removed after the store record.
                                        String alias = CommonUtils.join(aaid, keyID);
                                        CommonUtils.deleteKeyStoreEntry(alias);
                                    }
                                }
                            }
                            // Pending is set and code 2 is reported even when no stored record
                            // matched.
                            ClientState.setPending(true);
                            ClientState.notifyError(2, "Deregistration complete");
                        }
                    } else if (uafRequest.uafRequest != null) {
                        UafMessage message = new UafMessage();
                        message.uafProtocolMessage = uafRequest.uafRequest;
                        // Pending mirrors whether UafOperation.launch reported a successful start;
                        // the outcome itself reaches the activity later.
                        ClientState.setPending(new UafOperation(activity, ClientState.gson.toJson(message), userName, bundle).launch(requestType));
                    } else {
                        Logger2.warn("e", "uafRequest is null.");
                        // The message carries the server's UAF status code followed by its
                        // description on a new line.
                        String errMsg = "UafRequest is null. UafStatusCode: " + uafRequest.statusCode + "\n" +
                                StatusCodes.getDescription(uafRequest.statusCode);
                        if (ClientState.listener != null) {
                            ResultData resultData = new ResultData(-1, errMsg);
                            ((ResultCallback) ClientState.listener).onResult(resultData);
                        }
                        // Nothing is left running, so pending is cleared after the -1 result.
                        ClientState.setPending(false);
                    }
                }
            } else {
                if (ClientState.listener != null) {
                    // Built from the HTTP status alone, so the listener sees the transport code
                    // rather than a UAF status.
                    ResultData resultData = new ResultData(result.statusCode);
                    ((ResultCallback) ClientState.listener).onResult(resultData);
                }
            }
        } catch (Exception e) {
            // JSON, parsing and store errors all surface as ERR_UNKNOWN; pending is not changed on
            // this path.
            ResultData resultData = new ResultData(ErrorCode.ERR_UNKNOWN);
            e.getMessage();
            if (ClientState.listener != null) {
                ((ResultCallback) ClientState.listener).onResult(resultData);
            }
        }
    }

    /**
     * Network-level failure: the error is logged and reported before the listener gets a
     * ResultData carrying error.status through onResult.
     */
    @Override
    public void onFailure(ApiResponse error) {

        int mode = ClientState.lastStatus;
        Logger2.errorWithTag("e", StringBuilders.newBuilder( "onError: ")
                .append(ObjectDumper.dumpGetters(error)).toString());
        ErrorReporter reporter = ErrorReporter.getInstance()
                .setCode(StringBuilders.newBuilder( "").append(error.status).toString())
                .setMessage(error.text);

        String segment = "GetUAFRequest";
        try {
            // Encoding this ASCII-only name leaves it unchanged; if encoding throws, the plain
            // name set above is kept.
            segment = URLEncoder.encode("GetUAFRequest", "utf-8");
        } catch (UnsupportedEncodingException e) {
        }
        reporter.params.put("segment", segment);
        // The report is sent before the listener is notified, with or without a listener set.
        reporter.sendLog(false);

        if (ClientState.listener != null) {
            ResultData resultData = new ResultData(error.status);
            ObjectDumper.dumpGetters(error);
            ((ResultCallback) ClientState.listener).onResult(resultData);
        }
    }

}
