/*
 * Relays a relying-party app's request through a FIDO UAF flow and returns the outcome to that app
 * as a VIEW intent. handleIntent runs from onCreate and onNewIntent and dispatches on the
 * INTENT_TYPE extra: authorize callbacks, FIDO requests, web consent pages and echoed results. A
 * FIDO request goes through startFidoFlow, which copies options into static ClientState fields,
 * installs a ClientState listener and calls startFidoRequest to POST to the getUafRequest
 * endpoint. onActivityResult forwards FIDO client results to the sendUafResponse endpoint. Failed
 * steps can move to the next authenticator through tryAutoNextStep, and every reply to the caller
 * is built by createResultIntent.
 */
package com.skt.fido.uaf.tidclient.scenes;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.WindowManager;
import android.webkit.URLUtil;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.google.gson.Gson;
import com.skt.fido.uaf.tidclient.ClientState;
import com.skt.fido.uaf.tidclient.DeregisterCallback;
import com.skt.fido.uaf.tidclient.IntentChecker;
import com.skt.fido.uaf.tidclient.MessageTypeNames;
import com.skt.fido.uaf.tidclient.SendResponseCallback;
import com.skt.fido.uaf.tidclient.combolib.authenticator.asm.helper.KeyInfoDbHelper;
import com.skt.fido.uaf.tidclient.combolib.authenticator.asm.obj.KeyHandleRecord;
import com.skt.fido.uaf.tidclient.combolib.authenticator.authenticator.ErrorCode;
import com.skt.fido.uaf.tidclient.data.AuthCallbackResponse;
import com.skt.fido.uaf.tidclient.data.AuthorizationRequest;
import com.skt.fido.uaf.tidclient.data.ResultData;
import com.skt.fido.uaf.tidclient.data.ServerConfig;
import com.skt.fido.uaf.tidclient.network.HttpRequestTask;
import com.skt.fido.uaf.tidclient.network.NetworkExecutor;
import com.skt.fido.uaf.tidclient.network.request.RequestTypes;
import com.skt.fido.uaf.tidclient.uafmessage.client.UafMessage;
import com.skt.fido.uaf.tidclient.uafmessage.transport.common.DeviceInfo2;
import com.skt.fido.uaf.tidclient.uafmessage.transport.common.DeviceInfoCallback;
import com.skt.fido.uaf.tidclient.uafmessage.transport.common.ProtocolObject;
import com.skt.fido.uaf.tidclient.uafmessage.transport.common.UafContext;
import com.skt.fido.uaf.tidclient.uafmessage.transport.protocol.GetUAFRequest;
import com.skt.fido.uaf.tidclient.uafmessage.transport.protocol.SendUAFResponse;
import com.skt.fido.uaf.tidclient.util.AdidHelper;
import com.skt.fido.uaf.tidclient.util.AdidPreferences;
import com.skt.fido.uaf.tidclient.util.BaseActivity2;
import com.skt.fido.uaf.tidclient.util.ErrorReporter;
import com.skt.fido.uaf.tidclient.util.Logger2;
import com.skt.tid.R;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public class FidoRelayActivity extends BaseActivity2 {
    /**
     * Status code that onResult treats as success. It is a case label, so it must stay a
     * compile-time constant.
     */
    public static final int defaultResultCode = 0;
    /**
     * Package of the calling app, read again from the backPackageName extra on each handleIntent
     * call. createResultIntent targets it.
     */
    public String rpPackageName;
    /**
     * Filled from the space-separated INTENT_FIDO_ACR_VALUES extra in startFidoFlow. Each call
     * appends its tokens to the entries already held.
     */
    public ArrayList<String> acrValues = new ArrayList<>();

    /**
     * Builds the intent that carries a result back to the caller. With a package name the intent
     * is explicit and aims at RpExternalReceptionActivity inside that package. With a null or
     * empty name it stays implicit, holding only the VIEW action, so the system resolves the
     * receiver. Callers add the INTENT_FIDO_RESULT extra themselves.
     */
    public final Intent createResultIntent(String intentType) {
        Intent redirectIntent = new Intent("android.intent.action.VIEW");
        if (!TextUtils.isEmpty(rpPackageName)) {
            redirectIntent.setComponent(new ComponentName(rpPackageName, "com.skt.fido.uaf.tidclient.scenes.RpExternalReceptionActivity"));
        }
        redirectIntent.putExtra("INTENT_TYPE", intentType);
        return redirectIntent;
    }

    /**
     * Entry point for every incoming intent. A null intent closes the activity at once. Otherwise
     * rpPackageName is refreshed before dispatch, so any result intent built later targets the
     * latest caller.
     */
    public final void handleIntent(Intent intent) {

        StringBuilder dumpIntentData = new StringBuilder();
        // Builds a debug dump of the data URI parts and the extra keys. It runs before the null
        // check, so a null intent logs an empty dump.
        if(intent != null) {

            if (intent.getData() != null) {
                dumpIntentData.append("host").append(" : ").append(intent.getData().getHost()).append("\n");
                dumpIntentData.append("Scheme").append(" : ").append(intent.getData().getScheme()).append("\n");
                dumpIntentData.append("path").append(" : ").append(intent.getData().getPath()).append("\n");
                dumpIntentData.append("query").append(" : ").append(intent.getData().getQuery()).append("\n");
            }

            Bundle bundle = intent.getExtras();
            if(bundle != null) {
                Set<String> keys = bundle.keySet();
                Iterator<String> it = keys.iterator();

                // Extras are listed by key only, their values may hold tokens or cookies.
                dumpIntentData.append("Dumping Intent start").append("\n");
                while (it.hasNext()) {
                    String key = it.next();
                    dumpIntentData.append("[" + key + "]").append("\n");
                }
                dumpIntentData.append("Dumping Intent end").append("\n");
            }
        }

        Logger2.debugWithTag("a", dumpIntentData.toString());

        if (intent == null) {
            finish();
            return;
        }

        String intentType = intent.getStringExtra("INTENT_TYPE");
        intent.getIntExtra("INTENT_SEND_FROM_RP", 0);
        this.rpPackageName = intent.getStringExtra("backPackageName");

        // Authorize callback. The INTENT_AUTHORIZE_PROCESS_TYPE extra selects how the callback
        // data is read; when the extra is absent it defaults to -1, which falls through to the
        // default failure.
        if (TextUtils.equals(intentType, "INTENT_RESULT_TYPE_AUTHORIZE")) {
            AuthCallbackResponse restResponse = null;
            switch (intent.getIntExtra("INTENT_AUTHORIZE_PROCESS_TYPE", -1)) {
                // 81 reads the callback code from an extra, 82 reads an access token and client
                // ID, 83 reads the callback query parameter of the data URI, and 84 reads an error
                // message.
                case 81 :
                    restResponse = new AuthCallbackResponse(ErrorCode.OK);
                    restResponse.callbackCode = intent.getStringExtra("INTENT_WEB_CALLBACK_CODE");
                    break;
                case 82 :
                    restResponse = new AuthCallbackResponse(ErrorCode.OK);
                    restResponse.accessToken = intent.getStringExtra("INTENT_WEB_CALLBACK_ACCESS_TOKEN");
                    restResponse.clientId = intent.getStringExtra("INTENT_WEB_CALLBACK_CLIENT_ID");
                    break;
                case 83 :
                    if (intent.getData() == null) {
                        restResponse = new AuthCallbackResponse(ErrorCode.AUTHORIZE_FAIL, "Intent get Data is null");
                        break;
                    } else {
                        try {
                            // getQueryParameter throws UnsupportedOperationException for a URI
                            // that is not hierarchical, such as one of the form scheme:opaque. The
                            // catch below turns that into an AUTHORIZE_FAIL response.
                            String callbackCode = intent.getData().getQueryParameter("callback");
                            if (!TextUtils.isEmpty(callbackCode)) {
                                restResponse = new AuthCallbackResponse(ErrorCode.OK);
                                restResponse.callbackCode = callbackCode;
                                break;
                            }
                            // A URI with no callback parameter, or an empty one, fails with the
                            // whole URI text as the message.
                            restResponse = new AuthCallbackResponse(ErrorCode.AUTHORIZE_FAIL, intent.getData().toString());
                            break;
                        } catch (UnsupportedOperationException e) {
                            restResponse = new AuthCallbackResponse(ErrorCode.AUTHORIZE_FAIL, new StringBuilder("UnsupportedOperationException : ").append(e.getMessage()).toString());
                            break;
                        }
                    }
                case 84 :
                    // The message extra is read as JSON, and its integer code field becomes
                    // detailCode. For example, {"code":401} gives "401". An empty message is
                    // parsed as {}, and a missing or null code keeps "0".
                    String errorMessage = intent.getStringExtra("message");
                    String errorCode = "0";
                    try {
                        JSONObject errorInfo = new JSONObject(TextUtils.isEmpty(errorMessage) ? "{}" : errorMessage);
                        // getInt also accepts a numeric string such as "401". A value that cannot
                        // be read as an int throws, and the code stays "0".
                        errorCode = !errorInfo.isNull("code") ? String.valueOf(errorInfo.getInt("code")) : errorCode;
                    } catch (JSONException e) {
                        // a message that is not JSON keeps the code "0"
                    }
                    restResponse = new AuthCallbackResponse(ErrorCode.AUTHORIZE_FAIL, errorMessage);
                    restResponse.detailCode = errorCode;
                    break;
                default:
                    restResponse = new AuthCallbackResponse(ErrorCode.AUTHORIZE_FAIL, "no init Intent Type");
            }

            Logger2.debugWithTag("a", new StringBuilder("getLoginCallbackByConsumer is Null ? ").append(true).toString());

            // Every authorize branch ends here by closing the activity.
            finish();
        } else if (TextUtils.equals(intentType, "INTENT_REQUEST_FIDO")) {

            // A FIDO request first makes sure an ADID is available. With no device ID yet,
            // startFidoFlow runs from the asynchronous AdidHelper callback; otherwise it runs
            // directly.
            if(TextUtils.isEmpty(DeviceInfo2.getInstance().deviceId)){
                AdidHelper.fetchAdid(getBaseContext(), new AdidHelper.AdidCallback() {
                    @Override
                    public void onAdidReceived(String result) {
                        String adId = result;
                        Context context = getBaseContext();
                        String vendor = Build.MANUFACTURER;
                        String model = Build.MODEL;
                        String os = Build.VERSION.RELEASE;

                        if(TextUtils.isEmpty(result)){
                            adId = AdidPreferences.create(context).getAdid();
                        }
                        // The flow starts whether or not an ADID came back.
                        startFidoFlow(intent);
                    }
                });
            } else {
                startFidoFlow(intent);
            }
        } else if (TextUtils.equals(intentType, "INTENT_REQUEST_WEB_CONSENT")) {
            // Opens the consent page in RpCustomWebActivity. Request code 1900 routes its result
            // to the first branch of onActivityResult.
            Intent request = new Intent(this, RpCustomWebActivity.class);
            request.putExtra("INTENT_URL", intent.getStringExtra("INTENT_URL"));
            request.putExtra("INTENT_COOKIE", intent.getStringExtra("INTENT_COOKIE"));
            startActivityForResult(request, 1900);
        } else if (TextUtils.equals(intentType, "INTENT_FIDO_RESULT") || TextUtils.equals("INTENT_FIDO_RESULT_FAIL", intentType)) {
            intent.getStringExtra("INTENT_FIDO_RESULT");
            finish();
        } else {
            finish();
        }
    }

    /**
     * Sends a ResultData to the caller as Gson JSON under INTENT_FIDO_RESULT, with type
     * INTENT_FIDO_RESULT_FAIL. It does not finish the activity; tryAutoNextStep returns false
     * after calling it, so its caller closes.
     */
    public final void sendFailure(ResultData result) {
        Intent redirectIntent = createResultIntent("INTENT_FIDO_RESULT_FAIL");
        String res = new Gson().toJson(result);
        redirectIntent.putExtra("INTENT_FIDO_RESULT", res);
        startActivity(redirectIntent);
    }

    /**
     * Decides whether a failed step is retried with the next authenticator. It returns true only
     * when a new startFidoRequest was issued, and then the caller keeps the activity open. On
     * false, the failure has already been sent through sendFailure.
     */
    public static boolean tryAutoNextStep(FidoRelayActivity activity, ResultData result, AuthorizationRequest authRequest) {
        // A permanently lost key is governed by ClientState.busy, set from the
        // isAutoNextStepByError extra. Any other status is governed by ClientState.debugEnabled,
        // set from isAutoNextStepByCancel. Both are written in startFidoFlow, so that method must
        // run first.
        boolean isAutoNextStep = result.statusCode == ErrorCode.KEY_DISAPPEARD_PERMANENTLY.getCode() ? ClientState.busy : ClientState.debugEnabled;
        // A retry also needs errorType 3 and a status other than USER_FORCE_CANCEL. A forced user
        // cancel therefore always goes straight to sendFailure.
        if (result.statusCode != ErrorCode.USER_FORCE_CANCEL.getCode() && result.errorType == 3 && isAutoNextStep) {
            Context context = activity.getBaseContext();
            // The AMR returned here is compared case-insensitively. Only pin and fpt continue; any
            // other value ends the flow with sendFailure.
            String amrName = authRequest.removeFirstAmr();

            if (TextUtils.equals(amrName.toLowerCase(), "pin")) {
                KeyInfoDbHelper.getInstance(context).query("SELECT * FROM key_information WHERE authenticatoridx = " + 1);
            } else if (TextUtils.equals(amrName.toLowerCase(), "fpt")) {
                KeyInfoDbHelper.getInstance(context).query("SELECT * FROM key_information WHERE authenticatoridx = " + 0);
            } else {
                activity.sendFailure(result);
                return false;
            }

            // The retry runs only while authenticators remain. The first remaining amrValues
            // entry, or an empty string, becomes the next-step hint. acrValues is passed as null
            // and server sync is off, so a dereg retry sends an empty AAID list.
            if (authRequest.authenticators.size() > 0) {
                String acrValues;
                String nextAmr = "";
                if (authRequest.amrValues.size() > 0) {
                    acrValues = authRequest.amrValues.get(0);
                } else {
                    acrValues = nextAmr;
                }
                activity.startFidoRequest(authRequest.op, amrName, authRequest.transactionId, authRequest.getFirstUsername(), null, acrValues, false);
                return true;
            }
        }
        activity.sendFailure(result);
        return false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        boolean isSended = false;
        if (requestCode == 1900) {
            // A consent result that carries data leaves the activity open; only a missing result
            // closes it.
            if (data == null) {
                finish();
            }
        } else if (requestCode != 1901) {
            // With no pending client operation, the error is reported through ClientState. The
            // activity then closes, since isSended stays false.
            if (!ClientState.pending) {
                ClientState.notifyError(-1, "Not Found FIDO Client");
            } else if (RESULT_OK == resultCode) {
                String discoverData = null;
                switch (requestCode) {
                    // A successful code 0 needs no further step here.
                    case 0:
                        isSended = true;
                        break;
                    case 1:
                        // Discovery data is read only when the result intent's error code is OK.
                        // Otherwise null is logged and passed to notifyError with code 3.
                        int discoverErrorCode = IntentChecker.getIntentErrorCode(data, MessageTypeNames.getTypeName(1));
                        if (ErrorCode.OK.getCode() == discoverErrorCode) {
                            discoverData = data.getStringExtra("discoveryData");
                        }
                        Logger2.verbose("e", "DiscoverData: " + discoverData);
                        ClientState.notifyError(3, "DiscoverData: \n" + discoverData);
                        isSended = true;
                        break;
                    case 2:
                    case 3:
                    case 4:
                        // Results for codes 2 to 4 carry a UAF message only when the intent's
                        // error code is OK. An empty or missing message is reported as OK status
                        // for that request code, and the server is not contacted.
                        int errorCode = IntentChecker.getIntentErrorCode(data, MessageTypeNames.getTypeName(5));
                        String uafMessageString = ErrorCode.OK.getCode() == errorCode ? data.getStringExtra("message") : null;
                        Logger2.verbose("e", "uafMessageString: " + uafMessageString);
                        if (TextUtils.isEmpty(uafMessageString)) {
                            ClientState.notifyStatusWithCode(ErrorCode.OK.getCode(), requestCode);
                        } else {
                            ClientState.ResultListener listener;
                            UafContext uafContext;
                            String uafContextString;
                            String lastMessage = ClientState.lastMessage;
                            UafMessage msg = ClientState.gson.fromJson(uafMessageString, UafMessage.class);
                            // The context sent with the response reuses the username that
                            // startFidoRequest stored in ClientState.lastMessage, plus
                            // ClientState.lastStatus. The transaction ID and AAID are cleared to
                            // null.
                            uafContext = new UafContext(null, lastMessage, ClientState.lastStatus, DeviceInfo2.getInstance(), null);
                            uafContext.transactionId = null;
                            uafContext.aaid = null;
                            if( requestCode != 2 && requestCode != 3 && requestCode != 4) {
                                if(requestCode == 5) {
                                    ArrayList<String> temp = new ArrayList<>();
                                    temp.add("CD01#07D2");
                                    temp.add("CD01#07D1");
                                    uafContext.aaid = temp;
                                }else{

                                    listener = ClientState.listener;
                                    if(listener != null) {

                                        ResultData result = new ResultData(-1, "No init RequestCode");
                                        listener.onError(-1, result);
                                    }
                                    isSended = true;
                                    break;
                                }
                            }

                            uafContext.packageName = getPackageName();
                            uafContextString = ClientState.gson.toJson(uafContext);
                            Logger2.warn("e", "UAFContext:" + uafContextString);

                            Logger2.warn(new StringBuilder("UAF RESP(").append(RequestTypes.names.containsKey(requestCode) ? (String) RequestTypes.names.get(requestCode) : "").append(")").toString(), msg.uafProtocolMessage);
                            // Nothing is sent when baseUrl plus this path is not a valid URL.
                            // isSended is still set afterwards, so the activity stays open.
                            if (URLUtil.isValidUrl(ServerConfig.baseUrl + "/uaf/v10/fido/sendUafResponse")) {
                                // A null context string is reported to ErrorReporter, with
                                // URL-encoded message and segment, instead of being sent.
                                if (uafContextString == null) {
                                    ErrorReporter reporter = ErrorReporter.getInstance();
                                    reporter.params.put("code", "-1");
                                    String message = "UAF Context is null";
                                    try {
                                        message = URLEncoder.encode("UAF Context is null", "utf-8");
                                    } catch (UnsupportedEncodingException e) {
                                        // the plain text is kept
                                    }
                                    reporter.params.put("message", message);
                                    String segment = "sendUAFResponse";
                                    try {
                                        segment = URLEncoder.encode("sendUAFResponse", "utf-8");
                                    } catch (UnsupportedEncodingException e) {
                                        // the plain text is kept
                                    }
                                    reporter.params.put("segment", segment);
                                    reporter.sendLog(false);
                                } else {
                                    // Posts the protocol message and context on the shared
                                    // NetworkExecutor, which is created on first use.
                                    // SendResponseCallback receives the server reply together with
                                    // this activity and the parsed message.
                                    SendUAFResponse sendUAFResponse = new SendUAFResponse(msg.uafProtocolMessage, uafContextString);
                                    if (NetworkExecutor.instance == null) {
                                        NetworkExecutor.instance = new NetworkExecutor();
                                    }
                                    NetworkExecutor networkExecutor = NetworkExecutor.instance;
                                    HashMap<String, String> headers = new HashMap<>();
                                    headers.put("Content-Type", "application/fido+uaf; charset=utf-8");
                                    headers.put("Accept", "application/fido+uaf");
                                    networkExecutor.executor.execute(new HttpRequestTask(networkExecutor, ServerConfig.baseUrl + "/uaf/v10/fido/sendUafResponse", "POST", headers, new Gson().toJson(sendUAFResponse), new SendResponseCallback(this, msg), null));
                                }
                            }
                        }
                        isSended = true;
                        break;
                    // A successful deregistration is reported through notifyError with code 2, the
                    // same call the failure branch makes.
                    case 5:
                        ClientState.notifyError(2, "Deregistration complete");
                        isSended = true;
                        break;
                    // An unknown code is reported, and the activity then closes because isSended
                    // stays false.
                    default:
                        ClientState.notifyError(-1, "Unsupported operation");
                        break;
                }
            } else {
                // On cancel or failure, each code from 0 to 5 reads the error code from the result
                // intent and reports it, so the ClientState listener decides the next step. A code
                // outside 0 to 5 closes the activity.
                switch (requestCode) {
                    case 0:
                        int checkPolicyErrorCode = IntentChecker.getIntentErrorCode(data, MessageTypeNames.getTypeName(3));
                        Logger2.warn("e", "onActivityResult resultCode is not RESULT_OK. ErrorCode is: " + checkPolicyErrorCode);
                        ClientState.notifyStatusWithCode(checkPolicyErrorCode, requestCode);
                        isSended = true;
                        break;
                    case 1:
                        int discoverErrorCode = IntentChecker.getIntentErrorCode(data, MessageTypeNames.getTypeName(1));
                        Logger2.warn("e", "onActivityResult resultCode is not RESULT_OK. ErrorCode is: " + discoverErrorCode);
                        ClientState.notifyStatusWithCode(discoverErrorCode, requestCode);
                        isSended = true;
                        break;
                    case 2:
                    case 3:
                    case 4:
                        int operationErrorCode = IntentChecker.getIntentErrorCode(data, MessageTypeNames.getTypeName(5));
                        Logger2.warn("e", "onActivityResult resultCode is not RESULT_OK. ErrorCode is: " + operationErrorCode);
                        ClientState.notifyStatusWithCode(operationErrorCode, requestCode);
                        isSended = true;
                        break;
                    // Deregistration is reported as complete even when the client returned a
                    // failure; the error code is only logged.
                    case 5:
                        Logger2.warn("e", "onActivityResult resultCode is not RESULT_OK. ErrorCode is: " + IntentChecker.getIntentErrorCode(data, MessageTypeNames.getTypeName(5)));
                        ClientState.notifyError(2, "Deregistration complete");
                        isSended = true;
                        break;
                }
            }
            if (!isSended) {
                finish();
            }
        } else if (data == null) {
            finish();
        } else {
            // Result of the web page opened for status 4. The stored FIDO result JSON is parsed
            // again, and its callbackUrl is replaced by the callback query parameter of the
            // INTENT_WEB_CALLBACK_CODE URI. Only RESULT_OK forwards the transport message to the
            // caller; both outcomes close the activity.
            String fidoResult = data.getStringExtra("INTENT_FIDO_RESULT");
            String callback = data.getStringExtra("INTENT_WEB_CALLBACK_CODE");
            ResultData resultData = new Gson().fromJson(fidoResult, ResultData.class);
            resultData.transportMessage.callbackUrl = Uri.parse(callback).getQueryParameter("callback");
            if (resultCode == RESULT_OK) {
                Intent request = createResultIntent("INTENT_FIDO_RESULT");
                request.putExtra("INTENT_FIDO_RESULT", new Gson().toJson(resultData.transportMessage));
                startActivity(request);
                finish();
            } else {
                finish();
            }

        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // From Lollipop on, the status bar gets a transparent color. setStatusBarColor takes
        // effect only with FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS set and FLAG_TRANSLUCENT_STATUS
        // cleared, hence the two flag calls first.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.colorTransparent));
        }

        handleIntent(getIntent());
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Logger2.debugWithTag("a", "onNewIntent : " + intent);
        handleIntent(intent);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Sets up a FIDO run from the request intent. It initialises client state once, copies options
     * from extras into ClientState and preferences, installs a result listener, then issues the
     * first startFidoRequest. The options are static fields, so a later request overwrites those
     * of an earlier one.
     */
    public final void startFidoFlow(Intent intent) {
        // One-time setup. inProgress is set at the end of the block, so later runs skip the ADID
        // fetch and keep lastStatus as it stands.
        if (!ClientState.inProgress) {
            Context context = getBaseContext();
            synchronized (ClientState.class) {
                Log.d("e", new StringBuilder().append("SK FIDO CLIENT VERSION  : ").append("1.1.0").append(" (").append(1).append(")").toString());
                if (TextUtils.isEmpty("ONLY_FIDO_PROCESS_KEY")) {
                    throw new IllegalStateException("RpClient client ID is Null");
                }
                PreferenceManager.getDefaultSharedPreferences(context);
                // When no DeviceInfo2 instance exists yet, it is filled asynchronously through
                // DeviceInfoCallback.
                synchronized (DeviceInfo2.class) {
                    if (DeviceInfo2.instance == null) {
                        AdidHelper.fetchAdid(context, new DeviceInfoCallback(context));
                    }
                }
                ClientState.context = context;
                ClientState.lastStatus = 1;
                ClientState.inProgress = true;
            }
        }

        ClientState.setDebugMode(intent.getBooleanExtra("INTENT_FIDO_LOG", false));
        ClientState.ready = intent.getBooleanExtra("INTENT_FIDO_LOCALE", true);
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
        // getBooleanExtra returns a primitive boolean. The boxed value is never null and is
        // neither a String nor an Integer, so the flag is always written with putBoolean and
        // committed synchronously.
        Boolean isFidoDupl = intent.getBooleanExtra("INTENT_ENABLE_FIDO_DUPLICATION", false);
        SharedPreferences.Editor editor = pref.edit();
        if (isFidoDupl != null) {
            if ((Object) isFidoDupl instanceof String) {
                editor.putString("PREF_FIDO_ENABLE_FIDO_DUPLICATION", isFidoDupl.toString());
            } else if ((Object) isFidoDupl instanceof Integer) {
                editor.putInt("PREF_FIDO_ENABLE_FIDO_DUPLICATION", ((Integer) (Object) isFidoDupl).intValue());
            } else {
                editor.putBoolean("PREF_FIDO_ENABLE_FIDO_DUPLICATION", isFidoDupl.booleanValue());
            }
            editor.commit();
        }
        // A non-empty host extra replaces ServerConfig.baseUrl for every later request, including
        // the sendUafResponse call in onActivityResult.
        String newHost = intent.getStringExtra("host");
        if (!TextUtils.isEmpty(newHost)) {
            ServerConfig.baseUrl = newHost;
        }
        // By default, statuses other than KEY_DISAPPEARD_PERMANENTLY move on to the next
        // authenticator, and that status does not. tryAutoNextStep reads these values from
        // ClientState.debugEnabled and ClientState.busy.
        boolean isAutoNextStepByCancel = intent.getBooleanExtra("isAutoNextStepByCancel", true);
        boolean isAutoNextStepByError = intent.getBooleanExtra("isAutoNextStepByError", false);
        ClientState.debugEnabled = isAutoNextStepByCancel;
        ClientState.busy = isAutoNextStepByError;
        AuthorizationRequest authRequest = new AuthorizationRequest(intent.getStringExtra("INTENT_FIDO_CHALLENGE"));
        boolean isSyncWithServer = intent.getBooleanExtra("INTENT_FIDO_SYNC_STATE", true);
        String acrValues = intent.getStringExtra("INTENT_FIDO_ACR_VALUES");
        // For example, "pin fpt" adds two entries. The raw string also goes to startFidoRequest,
        // where a dereg turns it into AAIDs.
        if (!TextUtils.isEmpty(acrValues)) {
            this.acrValues.addAll(Arrays.asList(acrValues.split(" ")));
        }
        Logger2.warn("a", "isSyncServerWithApp : " + isSyncWithServer);
        // The listener captures authRequest, so retries from tryAutoNextStep continue on the same
        // AuthorizationRequest object.
        ClientState.listener = new ClientState.ResultListener() {
            public void onError(int requestCode, ResultData result) {
                ErrorReporter.instance = null;
                boolean isSended = FidoRelayActivity.tryAutoNextStep(FidoRelayActivity.this, result, authRequest);
                if (!isSended) {
                    finish();
                }
            }

            public void onResult(ResultData result) {
                Logger2.debugWithTag("a", "Fido Result " + result);
                Intent request;
                // Status 0 forwards the transport message and status 2 the whole result. Status 4
                // opens the callback URL in a web page and leaves closing to onActivityResult. Any
                // other status tries the next authenticator.
                switch (result.statusCode) {
                    case defaultResultCode :
                        if (result.transportMessage == null) {
                            Logger2.errorWithTag("a", "1 result.serverResponse is null / FIDO Error : " + result);
                            request = createResultIntent("INTENT_FIDO_RESULT_FAIL");
                            startActivity(request);
                            ErrorReporter.instance = null;
                            finish();
                            return;
                        }
                        request = createResultIntent("INTENT_FIDO_RESULT");
                        // A callbackUrl that is not an http or https URL is replaced by its
                        // callback query parameter. For example, a URI ending in ?callback=abc
                        // yields abc; without that parameter it becomes null.
                        if (!URLUtil.isNetworkUrl(result.transportMessage.callbackUrl)) {
                            Uri uri = Uri.parse(result.transportMessage.callbackUrl);
                            result.transportMessage.callbackUrl = uri.getQueryParameter("callback");
                        }
                        request.putExtra("INTENT_FIDO_RESULT", new Gson().toJson(result.transportMessage));
                        startActivity(request);
                        break;
                    case 2:
                        request = createResultIntent("INTENT_FIDO_RESULT");
                        request.putExtra("INTENT_FIDO_RESULT", new Gson().toJson(result));
                        startActivity(request);
                        break;
                    case 4:
                        if (result.transportMessage == null) {
                            Logger2.errorWithTag("a", "3 result.serverResponse is null / FIDO Error : " + result);
                            request = createResultIntent("INTENT_FIDO_RESULT_FAIL");
                            startActivity(request);
                            return;
                        }
                        request = new Intent(FidoRelayActivity.this, RpCustomWebActivity.class);
                        request.putExtra("INTENT_URL", result.transportMessage.callbackUrl);
                        request.putExtra("INTENT_FIDO_RESULT", new Gson().toJson(result));
                        // The result message is handed to the web page as its cookie.
                        request.putExtra("INTENT_COOKIE", result.message);
                        startActivityForResult(request, 1901);
                        return;
                    default:
                        Logger2.errorWithTag("a", "FIDO Error : " + result);
                        if (FidoRelayActivity.tryAutoNextStep(FidoRelayActivity.this, result, authRequest)) {
                            return;
                        }
                        break;
                }
                // Reached after status 0, status 2 or a declined retry. The error report state is
                // dropped and the activity closes.
                ErrorReporter.instance = null;
                finish();
            }
        };
        // The first AMR chooses the authenticator, and the following amrValues entry, if any, is
        // passed as the next-step hint. An empty AMR or an empty authenticator list fails back to
        // the caller with a plain-text message rather than JSON.
        if (authRequest.authenticators.size() > 0) {
            String nextAmr = "";
            String amrName = authRequest.removeFirstAmr();
            if (TextUtils.isEmpty(amrName)) {
                Intent response = createResultIntent("INTENT_FIDO_RESULT_FAIL");
                response.putExtra("INTENT_FIDO_RESULT", "AMR type is Null");
                startActivity(response);
                finish();
                return;
            }
            if (authRequest.amrValues.size() > 0) {
                nextAmr = authRequest.amrValues.get(0);
            }
            startFidoRequest(authRequest.op, amrName, authRequest.transactionId, authRequest.getFirstUsername(), acrValues, nextAmr, isSyncWithServer);
            return;
        }
        Intent response = createResultIntent("INTENT_FIDO_RESULT_FAIL");
        response.putExtra("INTENT_FIDO_RESULT", "Fido Authenticator is Zero");
        startActivity(response);
        finish();
    }

    /**
     * Asks the server for a UAF request. The AMR picks PIN for pin and FINGER otherwise. The
     * operation picks type 3 for auth, 5 for dereg (which always uses PIN) and 2 for reg or any
     * other name. The reply goes to DeregisterCallback with the type, authenticator, username and
     * bundle. When the URL is invalid, nothing is sent and no callback follows.
     */
    public final void startFidoRequest(String operation, String amrs, String transactionId, String username, String acrValues, String nextStepAmrs, boolean isSyncWithServer) {
        ClientState.AuthType authenticator = ClientState.AuthType.FINGER;
        if (TextUtils.equals(amrs.toLowerCase(), "pin")) {
            authenticator = ClientState.AuthType.PIN;
        }
        // operations other than auth and dereg are sent as registration
        int type = 2;
        if (TextUtils.equals(operation.toLowerCase(), "reg")) {
            type = 2;
        } else if (TextUtils.equals(operation.toLowerCase(), "auth")) {
            type = 3;
        } else if (TextUtils.equals(operation.toLowerCase(), "Dereg".toLowerCase())) {
            authenticator = ClientState.AuthType.PIN;
            type = 5;
        }

        Bundle bundle = new Bundle();
        bundle.putSerializable("fidoType", authenticator);
        ClientState.AuthType nextAuthenticator = null;
        if (!TextUtils.isEmpty(nextStepAmrs)) {
            // nextStepAmrs is matched case-insensitively against the AuthType names, so "pin"
            // gives PIN. An unmatched value leaves nextFidoType null.
            for (int i = 0; i < ClientState.AuthType.values().length; i++) {
                if (TextUtils.equals(nextStepAmrs.toLowerCase(), ClientState.AuthType.values()[i].name().toLowerCase())) {
                    nextAuthenticator = ClientState.AuthType.values()[i];
                    break;
                }
            }
        }
        bundle.putSerializable("nextFidoType", nextAuthenticator);
        ClientState.AuthType fidoType = (ClientState.AuthType) bundle.getSerializable("fidoType");
        if (fidoType == null) {
            ClientState.listener.onResult(new ResultData(-1, "type is null or 0 (" + fidoType + ")"));
            return;
        }
        // ErrorReporter is created on first use and tagged with the transaction ID. The listener
        // resets the instance to null when a run ends, so the next run starts fresh.
        if (ErrorReporter.instance == null) {
            ErrorReporter.instance = new ErrorReporter();
        }
        ErrorReporter.instance.params.put("tid", transactionId);
        // The username is kept in ClientState.lastMessage because onActivityResult builds the
        // response context from it.
        ClientState.lastMessage = username;
        UafContext uafContext = new UafContext(null, username, ClientState.lastStatus, DeviceInfo2.getInstance(), null);
        uafContext.transactionId = transactionId;
        if (type == 2 || type == 3 || type == 4) {
            if (isSyncWithServer) {
                Context context = getBaseContext();
                ArrayList<ProtocolObject> certifiedAAIDs =  new ArrayList<>();
                ArrayList<KeyHandleRecord> regedList = KeyInfoDbHelper.getInstance(context).query("SELECT * FROM key_information");
                Iterator it = regedList.iterator();
                while (it.hasNext()) {
                    KeyHandleRecord record = (KeyHandleRecord) it.next();
                    ProtocolObject aaid = new ProtocolObject();
                    record.getAaid();
                    certifiedAAIDs.add(aaid);
                }
            }
        } else if (type == 5) {
            // Dereg maps each space-separated ACR token to an AAID: PIN to CD01#07D1, FPT or
            // bio-fpt to CD01#07D2, and anything else to an empty string. The list keeps one entry
            // per token, so "PIN bio-fpt face" gives three entries, the last one empty. A null or
            // empty acrValues gives an empty list.
            ArrayList<String> arrayList = new ArrayList<>();
            if (!TextUtils.isEmpty(acrValues)) {
                String[] amrValues = acrValues.split(" ");
                if (amrValues != null) {
                    for (String amr : amrValues) {
                        String aaid = "";
                        if (!TextUtils.isEmpty(amr)) {
                            if (TextUtils.equals(amr.toUpperCase(), "PIN")) {
                                aaid = "CD01#07D1";
                            } else if (TextUtils.equals(amr.toUpperCase(), "FPT") || TextUtils.equals(amr.toLowerCase(), "bio-fpt")) {
                                aaid = "CD01#07D2";
                            }
                        }
                        arrayList.add(aaid);
                    }
                }
            }
            uafContext.aaid = arrayList;
        } else {
            return;
        }

        uafContext.packageName = getPackageName();
        Logger2.warn("e", "UAFContext:" + ClientState.gson.toJson(uafContext));
        String url = ServerConfig.baseUrl + "/uaf/v10/fido/getUafRequest";
        if (URLUtil.isValidUrl(url)) {
            // RequestTypes.nameOf turns the numeric type into its operation name for the request
            // body. The headers mark both the body and the reply as FIDO UAF content.
            GetUAFRequest serviceRequest = new GetUAFRequest(RequestTypes.nameOf(type), null, new Gson().toJson(uafContext));
            if (NetworkExecutor.instance == null) {
                NetworkExecutor.instance = new NetworkExecutor();
            }
            NetworkExecutor networkExecutor = NetworkExecutor.instance;
            HashMap<String, String> headers = new HashMap<>();
            headers.put("Content-Type", "application/fido+uaf; charset=utf-8");
            headers.put("Accept", "application/fido+uaf");
            networkExecutor.executor.execute(new HttpRequestTask(networkExecutor, url, "POST", headers, new Gson().toJson(serviceRequest), new DeregisterCallback(type, fidoType, this, username, bundle), null));
        }
    }

}
