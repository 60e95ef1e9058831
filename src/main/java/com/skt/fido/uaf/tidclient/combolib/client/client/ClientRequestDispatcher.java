/*
 * Turns UAF intents received by ClientActivity into ASM operations. dispatch branches on the UAF
 * intent type. A discovery request is answered at once with the authenticators collected in the
 * AsmSessionStore, and a completion status just closes the activity. UAF messages go to
 * processRequest, which parses the message, checks every header and keeps the version 1.0
 * registration and authentication requests keyed by their header. It then starts one operation
 * through AsmRegister or AsmAuthenticate and stores it in the session store's services map. When
 * the facet ID resolved from the appID is https and its origin differs from the caller's, the
 * operation is deferred to TrustedFacetCallback, which runs it once the facet list fetched over
 * HTTP has been checked.
 */
package com.skt.fido.uaf.tidclient.combolib.client.client;

import android.app.Activity;
import android.content.Intent;
import android.util.Base64;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.skt.fido.uaf.tidclient.combolib.authenticator.authenticator.ErrorCode;
import com.skt.fido.uaf.tidclient.combolib.client.asm.AsmSessionStore;
import com.skt.fido.uaf.tidclient.combolib.client.asm.model.AsmInfo;
import com.skt.fido.uaf.tidclient.combolib.client.asm.service.AsmAuthenticate;
import com.skt.fido.uaf.tidclient.combolib.client.asm.service.AsmRegister;
import com.skt.fido.uaf.tidclient.combolib.client.client.https.AsyncHttpClient;
import com.skt.fido.uaf.tidclient.combolib.client.client.https.HttpRequestTask;
import com.skt.fido.uaf.tidclient.combolib.client.client.https.ResponseHandler;
import com.skt.fido.uaf.tidclient.combolib.client.client.model.AuthenticatorModel;
import com.skt.fido.uaf.tidclient.combolib.client.client.model.ClientRequestModel;
import com.skt.fido.uaf.tidclient.combolib.client.exception.AsmException;
import com.skt.fido.uaf.tidclient.combolib.client.protocol.AssertionInfo;
import com.skt.fido.uaf.tidclient.combolib.client.protocol.AsmProtocolHandler;
import com.skt.fido.uaf.tidclient.combolib.client.protocol.AuthOperation;
import com.skt.fido.uaf.tidclient.combolib.client.protocol.OperationType;
import com.skt.fido.uaf.tidclient.combolib.client.protocol.ProtocolVersion;
import com.skt.fido.uaf.tidclient.combolib.client.protocol.RequestMessage;
import com.skt.fido.uaf.tidclient.combolib.client.protocol.TrustedFacetList;
import com.skt.fido.uaf.tidclient.combolib.client.protocol.UafHeader;
import com.skt.fido.uaf.tidclient.combolib.client.protocol.UafProtocolData;
import com.skt.fido.uaf.tidclient.combolib.client.protocol.asm.AsmAuthenticatorInfo;
import com.skt.fido.uaf.tidclient.combolib.client.protocol.transport.ProtocolMessage;
import com.skt.fido.uaf.tidclient.combolib.client.protocol.transport.TransportExtra;
import com.skt.fido.uaf.tidclient.combolib.client.protocol.transport.TransportMarker;
import com.skt.fido.uaf.tidclient.combolib.client.protocol.transport.UafIntentTypes;
import com.skt.fido.uaf.tidclient.util.ErrorReporter;
import com.skt.fido.uaf.tidclient.util.Logger2;
import com.skt.tid.R;

import java.io.UnsupportedEncodingException;
import java.nio.charset.StandardCharsets;
import java.lang.reflect.Type;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

/**
 * Holds the activity that receives the intents and is finished on every outcome. It also holds the
 * session store, whose models supply the authenticators and whose services map collects the
 * started ASM requests.
 */
public class ClientRequestDispatcher {
    public ClientActivity activity;
    public AsmSessionStore sessionStore;
    public Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    /**
     * Flattened component name of the hosting activity, set once in the constructor and echoed in
     * discovery results.
     */
    public String componentName;

    public ClientRequestDispatcher(ClientActivity activity_, AsmSessionStore asmRegistry_) {
        activity = activity_;
        sessionStore = asmRegistry_;
        // getCallingPackage reports a caller only when the activity was started for a result, so
        // the logged package can be null.
        Logger2.verbose("FidoClient", "ClientRequestDispatcher Call Package : " + activity.getCallingPackage());
        componentName = activity_.getComponentName().flattenToString();
    }

    /**
     * Handles a completion-status intent. A missing or empty message raises PROTOCOL_ERROR;
     * otherwise the activity finishes with RESULT_OK and no result data. A missing responseCode
     * reads as Short.MAX_VALUE, so only an explicit Short.MIN_VALUE fails that check.
     */
    public void handleResultIntent(Intent intent) {
        String message = intent.getStringExtra("message");
        short badCode = Short.MAX_VALUE;
        short errorCode = intent.getShortExtra("responseCode",
                badCode);
        if (message == null || message.isEmpty() || errorCode == Short.MIN_VALUE) {
            throw new AsmException(ErrorCode.PROTOCOL_ERROR.getCode(), false);
        }
        activity.setResult(Activity.RESULT_OK, null);
        activity.finish();
    }

    /**
     * Routes by UAF intent type number: 1 is discovery, 3 a UAF operation, 5 the same operation
     * with channel bindings and 7 a completion status. Any other value is ignored. The request
     * paths raise AsmException with PROTOCOL_ERROR before processing when the message is missing
     * or empty, and for type 5 also when channelBindings is.
     */
    public void dispatch(Intent intent, int uafType) {
        Logger2.verbose("FidoClient", "Start " + UafIntentTypes.nameOf(uafType) + " request processing.");

        if (uafType == 1) { // answers with discovery data
            // The UAF versions this library accepts: only 1.0, matching the version filter in
            // processRequest.
            ArrayList<ProtocolVersion> combolibSupportedUafVersions = new ArrayList<>();
            combolibSupportedUafVersions.add(new ProtocolVersion((short) 1, (short) 0));
            ArrayList<AsmAuthenticatorInfo> authenticatorInfoList = new ArrayList<>();
            // Flattens the authenticators of every registered ASM into one list, in the models
            // map's iteration order.
            for (Map.Entry<Integer, AsmInfo> entry : sessionStore.models.entrySet()) {
                authenticatorInfoList.addAll(entry.getValue().authenticators);
            }
            Vector<TransportMarker> supportedTransportMarkers =
                    new Vector<TransportMarker>();
            for (AsmAuthenticatorInfo authenticatorInfo : authenticatorInfoList) {
                // Each authenticator becomes one TransportMarker, and isUserEnrolled takes the
                // value of isUpdated.
                TransportMarker transportMarker = new TransportMarker();
                transportMarker.aaid = authenticatorInfo.getAaid();
                transportMarker.title = authenticatorInfo.getTitle();
                transportMarker.description = authenticatorInfo.getDescription();
                transportMarker.isUserEnrolled = authenticatorInfo.isUpdated();
                supportedTransportMarkers.add(transportMarker);
            }
            // 1.0 is the fallback client version. The string resource is read as major.minor, so a
            // value of "1.2" gives ProtocolVersion(1, 2). A missing resource, a value without a
            // dot or a non-numeric part is logged and leaves 1.0.
            ProtocolVersion clientLibVersion = new ProtocolVersion((short) 1, (short) 0);
            try {
                String compileVersion = activity.getString(R.string.fido_combo_client_version);
                clientLibVersion = new ProtocolVersion(Short.parseShort(compileVersion.split("\\.")[0]),
                        Short.parseShort(compileVersion.split("\\.")[1]));
            } catch (Exception e) {
                Logger2.warn("FidoClient", e.getMessage());
            }
            TransportExtra transportExtra = new TransportExtra();
            transportExtra.supportedUAFVersions = combolibSupportedUafVersions;
            transportExtra.clientVersion = clientLibVersion;
            transportExtra.availableAuthenticators = supportedTransportMarkers;
            // The reply is tagged with the name of intent type 2 and carries the discovery JSON,
            // the component name and errorCode OK.
            Intent resultIntent = new Intent();
            resultIntent.putExtra("UAFIntentType",
                    UafIntentTypes.nameOf(2));
            resultIntent.putExtra("componentName", componentName);
            resultIntent.putExtra("discoveryData", gson.toJson(transportExtra));
            resultIntent.putExtra("errorCode", ErrorCode.OK.getCode());

            activity.setResult(Activity.RESULT_OK, resultIntent);
            activity.finish();
        } else if (uafType == 3) { // UAF message
            ClientRequestModel clientRequestModel;
            String uafMessage = intent.getStringExtra("message");
            String facetId = intent.getStringExtra("origin");

            if (uafMessage == null || uafMessage.isEmpty()) {
                throw new AsmException(ErrorCode.PROTOCOL_ERROR.getCode(), false);
            }

            // The builder fills uafMessage and protocolData from the intent, and these are the
            // strings processRequest parses.
            clientRequestModel = new ClientRequestModel.Builder(activity, intent).build();

            String uafProtocolMessage = clientRequestModel.uafMessage;
            String packageInfoString = clientRequestModel.protocolData;
            // protocolMessage is parsed here only to be logged; processRequest parses both strings
            // again itself.
            ProtocolMessage protocolMessage = gson.fromJson(uafProtocolMessage,
                    ProtocolMessage.class);
            UafProtocolData uafProtocolData = gson.fromJson(packageInfoString,
                    UafProtocolData.class);

            Logger2.verbose("FidoClient", "uafMessage = " + gson.toJson(protocolMessage));
            // Passes true as finishCurrentAppAndFullScreenMode, while the channel-binding path
            // passes false.
            processRequest(clientRequestModel, true);
            // finishActivity closes a sub-activity started with this request code; it does not end
            // this activity itself.
            activity.finishActivity(ErrorCode.OK.getCode());
        } else if (uafType == 5) { // UAF message with channel bindings
            // Unlike type 3, the request model is built before the message and channelBindings
            // checks.
            ClientRequestModel clientRequestModel = new ClientRequestModel.Builder(activity, intent).build();
            String uafMessage = intent.getStringExtra("message");
            String facetId = intent.getStringExtra("origin");
            String tlsUnique = intent.getStringExtra("channelBindings");

            // channelBindings is checked only for presence; finalChallenge always sends an empty
            // channel binding.
            if (uafMessage == null || uafMessage.isEmpty() || tlsUnique == null || tlsUnique.isEmpty()) {
                throw new AsmException(ErrorCode.PROTOCOL_ERROR.getCode(), false);
            }
            processRequest(clientRequestModel, false);

        } else if (uafType == 7) { // completion status
            handleResultIntent(intent);
        }
    }

    /**
     * Stores the final challenge, built from the header's appID and the server challenge, on the
     * handler as fcParams. It then starts an AsmRegister with the first reported authenticator and
     * keeps it in sessionStore.services under the value sendRequest returns.
     */
    public final void processRegistration(ClientRequestModel clientRequestModel, AsmProtocolHandler asmProtocolHandler, UafProtocolData uafProtocolData, boolean finishCurrentAppAndFullScreenMode) {
        Logger2.verbose("FidoClient", "processRegistration : " + clientRequestModel.toString());
        asmProtocolHandler.fcParams = finalChallenge(asmProtocolHandler.header.getAppId(), asmProtocolHandler.challenge);
        AsmRegister register = new AsmRegister();
        register.context = clientRequestModel;
        // chooseAuthenticator throws NO_SUITABLE_AUTHENTICATOR when no ASM reported an
        // authenticator, so nothing is sent or stored in that case.
        register.authenticator = chooseAuthenticator();
        register.protocolHandler = asmProtocolHandler;
        register.infoManager = sessionStore;
        sessionStore.services.put(register.sendRequest(), register);
    }

    /**
     * Same flow as processRegistration for an authentication request. The final challenge goes
     * into the AuthOperation's fcParams, and an AsmAuthenticate is started against the first
     * reported authenticator and stored under sendRequest's result.
     */
    public final void processAuthentication(ClientRequestModel clientRequestModel, AuthOperation authOperation) {
        Logger2.verbose("FidoClient", "processAuthentication : " + clientRequestModel.toString());
        authOperation.fcParams = finalChallenge(authOperation.header.getAppId(), authOperation.challenge);
        AsmAuthenticate authenticate = new AsmAuthenticate();
        authenticate.context = clientRequestModel;
        authenticate.authenticatorInfo = chooseAuthenticator();
        authenticate.session = authOperation;
        authenticate.infoManager = sessionStore;
        sessionStore.services.put(authenticate.sendRequest(), authenticate);
    }

    /**
     * The first authenticator the ASMs reported; without one there is no suitable authenticator.
     */
    public final AsmAuthenticatorInfo chooseAuthenticator() {
        // Scans the ASMs in the models map's iteration order and skips those with no
        // authenticators. With two ASMs where the first reported none, the second one's first
        // authenticator is returned.
        for (AsmInfo asmInfo : sessionStore.models.values()) {
            if (!asmInfo.authenticators.isEmpty()) {
                return asmInfo.authenticators.get(0);
            }
        }
        throw new AsmException(ErrorCode.NO_SUITABLE_AUTHENTICATOR.getCode(), false);
    }

    /**
     * The base64url FinalChallengeParams the authenticator signs: appID, server challenge, the
     * calling app's facet ID and the (empty) channel binding.
     */
    public final String finalChallenge(String appId, String challenge) {
        // LinkedHashMap keeps insertion order, so the JSON fields appear as appID, challenge,
        // facetID, channelBinding.
        Map<String, Object> params = new LinkedHashMap<>();
        params.put("appID", appId);
        params.put("challenge", challenge);
        // facetID is the calling app's key hash, not the facet ID that processRequest resolves
        // from the appID.
        params.put("facetID", FacetValidator.getCallingAppKeyHash(activity));
        // An empty map serializes as {}.
        params.put("channelBinding", new HashMap<String, String>());
        // The JSON is UTF-8 encoded, then base64url-encoded without padding or line breaks. For
        // example, 4 bytes of JSON give 6 characters instead of 8 characters ending in "==".
        return Base64.encodeToString(gson.toJson(params).getBytes(StandardCharsets.UTF_8), Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP);
    }

    /**
     * Validates and runs one UAF message. The outer JSON's protocol message field holds a JSON
     * array. It is parsed first as generic AuthenticatorModel entries to check each header, then
     * re-parsed per operation type into AsmProtocolHandler or AuthOperation objects keyed by
     * header. Any failed check raises PROTOCOL_ERROR. Only the first map entry in iteration order
     * is acted on: it either starts a facet-list fetch or starts its operation directly.
     */
    public final void processRequest(final ClientRequestModel clientRequestModel, final boolean finishCurrentAppAndFullScreenMode) {
        String uafMessage = clientRequestModel.uafMessage;
        String packageInfoString = clientRequestModel.protocolData;
        ProtocolMessage protocolMessage = gson.fromJson(uafMessage,
                ProtocolMessage.class);
        final UafProtocolData uafProtocolData = gson.fromJson(packageInfoString,
                UafProtocolData.class);

        // A null or empty protocol message is logged and then rejected with PROTOCOL_ERROR.
        boolean testResult = (protocolMessage.getProtocolMessage() == null || protocolMessage.getProtocolMessage().isEmpty()) ? false : true;
        if (false == testResult) {
            Logger2.errorWithTag("FidoClient", "uafProtocolMessage is not present or a field doesn't correspond to its type and value");
        }

        if (testResult == false) {
            throw new AsmException(ErrorCode.PROTOCOL_ERROR.getCode(), false);
        } else {
            String uafProtocolMessage = protocolMessage.getProtocolMessage();
            // ClientModelListToken supplies the list type Gson needs to parse the array into
            // AuthenticatorModel entries.
            Type uafMessageModelListType = new ClientModelListToken(this).getType();
            List<AuthenticatorModel> authenticatorModelList = gson.fromJson(uafProtocolMessage,
                    uafMessageModelListType);

            // Collects the validated requests under their headers. It stays empty when no entry is
            // a version 1.0 Reg or Auth request, and that case is rejected after the loop.
            final Map<UafHeader, Object> authOperationHerderMap = new HashMap<UafHeader, Object>();

            // Each header check runs only if the previous one passed, so testResult ends true only
            // when every check passes, and only the first failure is logged.
            for (AuthenticatorModel authenticatorModel : authenticatorModelList) {
                UafHeader header = authenticatorModel.getHeader();
                testResult = (header == null) ? false : true;
                if (false == testResult) {
                    Logger2.errorWithTag("FidoClient", "header is not present or a field doesn't correspond to its type and value");
                } else {
                    testResult = header.getUpv() != null && header.getUpv().getMajor() != null && header.getUpv().getMinor() != null; // check upv
                    if (false == testResult) {
                        Logger2.errorWithTag("FidoClient", "upv is not present or a field doesn't correspond to its type and value");
                    } else {
                        testResult = header.getOp() == null ? false : true; // check op
                        if (false == testResult) {
                            Logger2.errorWithTag("FidoClient", "op is not present or a field doesn't correspond to its type and value");
                        } else {
                            // appID and serverData may be absent; they fail only when longer than
                            // 512 and 1536 characters respectively.
                            testResult = header.getAppId() != null && header.getAppId().length() > 512 ? false : true; // check appID
                            if (false == testResult) {
                                Logger2.errorWithTag("FidoClient", "appID is not present or a field doesn't correspond to its type and value");
                            } else {
                                testResult = header.getServerData() != null && header.getServerData().length() > 1536 ? false : true;
                                if (false == testResult) {
                                    Logger2.errorWithTag("FidoClient", "serverData is not present or a field doesn't correspond to its type and value");
                                } else {
                                    // Each extension is checked by RequestValidator, and the scan
                                    // stops at the first invalid one.
                                    if (header.getExts() != null) {
                                        Iterator<RequestMessage> requestMsgAtt = header.getExts().iterator();
                                        while (requestMsgAtt.hasNext()) {
                                            RequestMessage req = requestMsgAtt.next();
                                            testResult = RequestValidator.isValidRequest(req);
                                            if (!testResult) {
                                                Logger2.errorWithTag("FidoClient", "exts is not present or a field doesn't correspond to its type and value");
                                                break;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }

                // One failing header rejects the whole message, even when the other entries are
                // valid.
                if (testResult == false) {
                    throw new AsmException(ErrorCode.PROTOCOL_ERROR.getCode(), false);
                }

                // Entries of other versions pass validation but add nothing to the map; for
                // example, an entry with upv 1.1 is ignored.
                if (header.getUpv().getMajor().shortValue() != 1 || header.getUpv().getMinor().shortValue() != 0) {
                    continue; // only protocol version 1.0 is handled
                }

                OperationType operationType = header.getOp();
                // For a 1.0 entry, each request is kept under its header; a request without its
                // challenge (or a registration without its username) rejects the whole message.
                if (operationType == OperationType.Reg) {
                    // The whole message array is re-parsed here as registration requests, not just
                    // the current entry, and this repeats for each Reg entry in the array.
                    Type regRequestListType = new AsmProtocolHandlerListToken(this).getType();
                    List<AsmProtocolHandler> asmProtocolHandlerList = gson.fromJson(uafProtocolMessage,
                            regRequestListType);
                    for (AsmProtocolHandler asmProtocolHandler : asmProtocolHandlerList) {
                        if (asmProtocolHandler.challenge == null || asmProtocolHandler.username == null) {
                            Logger2.errorWithTag("FidoClient", "challenge is not present or a field doesn't correspond to its type and value");
                            throw new AsmException(ErrorCode.PROTOCOL_ERROR.getCode(), false);
                        }
                        authOperationHerderMap.put(asmProtocolHandler.header, asmProtocolHandler);
                    }
                } else if (operationType == OperationType.Auth) {
                    // As with registration, every array element is re-parsed as an AuthOperation
                    // each time an Auth entry is met.
                    Type authOperationListType = new AuthOperationListToken(this).getType();
                    List<AuthOperation> asmAuthOperationList = gson.fromJson(uafProtocolMessage,
                            authOperationListType);
                    for (AuthOperation asmAuthOperation : asmAuthOperationList) {
                        if (asmAuthOperation.challenge == null) {
                            Logger2.errorWithTag("FidoClient", "challenge is not present or a field doesn't correspond to its type and value");
                            throw new AsmException(ErrorCode.PROTOCOL_ERROR.getCode(), false);
                        }
                        authOperationHerderMap.put(asmAuthOperation.header, asmAuthOperation);
                    }
                } else if (operationType == OperationType.Dereg) {
                    Type authenticatorInfoListType = new AssertionInfoListToken(this).getType();
                    List<AssertionInfo> authenticatorInfoList =
                            gson.fromJson(uafProtocolMessage, authenticatorInfoListType);
                    // every request is reported and the message is rejected
                    for (AssertionInfo assertionInfo : authenticatorInfoList) {
                        Logger2.errorWithTag("FidoClient", "authenticators is not present or a field doesn't correspond to its type and value");
                    }
                    throw new AsmException(ErrorCode.PROTOCOL_ERROR.getCode(), false);
                }
            }

            // With no 1.0 Reg or Auth request there is nothing to run, so the message is rejected.
            if (authOperationHerderMap.size() == 0) {
                throw new AsmException(ErrorCode.PROTOCOL_ERROR.getCode(), false);
            }

            TrustedFacetCallback trustedFacetCallback;
            for (Map.Entry<UafHeader, Object> entry : authOperationHerderMap.entrySet()) {
                UafHeader header = entry.getKey();

                OperationType operationType = header.getOp();

                // "Trusted Facets Validation"
                String facetId = FacetValidator.resolveFacetId(activity, header.getAppId());
                String callingAppId = FacetValidator.getCallingAppKeyHash(activity);

                if (header.getAppId() != null && !header.getAppId().isEmpty()) {
                    // Only an https facet ID can need the fetch. Other facet IDs, and an https one
                    // whose origin matches the caller's, go straight to processing.
                    if (facetId != null && facetId.startsWith("https")) { // needs trustedFacetCallback
                        URI appIdUri;
                        URI callingAppIdUri;
                        try {
                            appIdUri = new URI(facetId);
                            callingAppIdUri = new URI(callingAppId);
                        } catch (URISyntaxException e) {
                            // sneakyThrow rethrows the checked URISyntaxException unchanged
                            // without declaring it, so it leaves processRequest as-is rather than
                            // as an AsmException.
                            throw sneakyThrow(e);
                        }
                        String originOfAppID = appIdUri.getScheme() + appIdUri.getHost() + appIdUri.getPort();
                        String originOfCallingAppID = callingAppIdUri.getScheme() + callingAppIdUri.getHost() + callingAppIdUri.getPort();
                        // if origin of appID and origin of caller are different
                        if (!originOfAppID.equalsIgnoreCase(originOfCallingAppID)) {
                            // The callback keeps the request object so its onSuccess can start
                            // that request after validation. The fetch runs on the client's
                            // executor, and the loop stops here, leaving the operation to the
                            // callback.
                            trustedFacetCallback = new TrustedFacetCallback(facetId, callingAppId, clientRequestModel, entry.getValue(), uafProtocolData, finishCurrentAppAndFullScreenMode);
                            AsyncHttpClient httpClient = new AsyncHttpClient();
                            RedirectFollowingCallback redirectFollowingCallback = new RedirectFollowingCallback(trustedFacetCallback);
                            httpClient.executor.execute(new HttpRequestTask(httpClient, facetId, redirectFollowingCallback));
                            break;
                        }
                    }
                } else {
                    // A missing or empty appID is replaced by the caller's key hash, so
                    // finalChallenge then signs that value as the appID.
                    header.setAppId(callingAppId);
                }
                if (operationType == OperationType.Reg) {
                    // processRegistration or processAuthentication runs for the first entry only,
                    // and break ends the loop after it.
                    processRegistration(clientRequestModel, (AsmProtocolHandler) entry.getValue(), uafProtocolData, finishCurrentAppAndFullScreenMode);
                    break;
                } else if (operationType == OperationType.Auth) {
                    processAuthentication(clientRequestModel, (AuthOperation) entry.getValue());
                    break;
                } else if (operationType == OperationType.Dereg) {
                    AssertionInfo assertionInfo = (AssertionInfo) entry.getValue();
                    throw null;
                }
            }
        }
    }

    /**
     * Casts to an unchecked type parameter so the compiler accepts throwing a checked exception
     * without a throws clause. The RuntimeException return type lets callers write throw
     * sneakyThrow(e), which ends the branch; the method never actually returns.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Receives the facet-list response for one deferred request. url is the fetched facet ID and
     * origin is the caller's key hash. When isValidatedFacetId accepts them, it starts the same
     * registration or authentication processRequest would have run. Every failure ends the
     * activity through finishWithError with the request's transport name. As an inner class, it
     * uses the enclosing dispatcher's activity and gson.
     */
    public class TrustedFacetCallback extends ResponseHandler {
        public String origin;
        public String url;
        public ClientRequestModel request;
        public Object callbackTarget;
        public UafProtocolData uafMessage;
        public boolean sendResult;

        public TrustedFacetCallback(String url_, String origin_, ClientRequestModel r_, Object callbackTarget_, UafProtocolData uafMessage_, boolean finishCurrentAppAndFullScreenMode) {
            origin = origin_;
            url = url_;
            request = r_;
            callbackTarget = callbackTarget_;
            uafMessage = uafMessage_;
            sendResult = finishCurrentAppAndFullScreenMode;
        }

        @Override
        public void onFailure(int statusCode, Map<String, List<String>> headers, byte[] data) {
            // Non-redirect HTTP failures reach here through RedirectFollowingCallback and end with
            // ERR_UNKNOWN, whatever the status code.
            int errorCode = ErrorCode.ERR_UNKNOWN.getCode();
            int transportType = request.transportType;
            String transport = activity.toTransportType(transportType);
            activity.finishWithError(transport, errorCode);
        }

        @Override
        public void onException(Throwable error) {
            // Errors from redirect handling carry their AsmException code, such as
            // INSECURE_TRANSPORT or UNTRUSTED_FACET_ID; any other Throwable is reported as
            // ERR_UNKNOWN.
            int errorCode = ErrorCode.ERR_UNKNOWN.getCode();
            if (error instanceof AsmException) {
                errorCode = ((AsmException) error).errorCode;
            }

            int transportType = request.transportType;
            String transport = activity.toTransportType(transportType);
            activity.finishWithError(transport, errorCode);
        }

        @Override
        public void onSuccess(int statusCode, Map<String, List<String>> headers, byte[] data) {
            try {
                // The response body is decoded as UTF-8 before Gson parses it into a
                // TrustedFacetList.
                String trustedFacetsString = new String(data, "UTF-8");

                Logger2.verbose("FidoClient", "trustedFacets = " + trustedFacetsString);

                TrustedFacetList trustedFacetList = gson.fromJson(trustedFacetsString,
                        TrustedFacetList.class);

                // Checks the fetched facet ID and the caller's key hash against the parsed list.
                boolean isValidatedFacetId = FacetValidator.isValidatedFacetId(url, origin, trustedFacetList);

                if (!isValidatedFacetId) {
                    // Before failing with UNTRUSTED_FACET_ID, the rejection is reported with the
                    // caller's key hash as its message and a URL-encoded segment text, in which
                    // spaces become '+'.
                    ErrorReporter errorReporter = ErrorReporter.getInstance().setCode(ErrorCode.UNTRUSTED_FACET_ID.name()).setMessage("" + origin);
                    String segment = "facetID is untrusted";
                    HashMap<String, String> params = errorReporter.params;
                    try {
                        segment = URLEncoder.encode("facetID is untrusted", "utf-8");
                    } catch (UnsupportedEncodingException e) {
                        // the unencoded text is sent instead
                    }
                    params.put("segment", segment);
                    errorReporter.sendLog(true);

                    // The AsmException is caught below, and its UNTRUSTED_FACET_ID code is passed
                    // to finishWithError.
                    throw new AsmException(ErrorCode.UNTRUSTED_FACET_ID.getCode(), false);
                }

                // The runtime type of the stored request selects the operation to start.
                if (callbackTarget instanceof AsmProtocolHandler) {
                    processRegistration(request, (AsmProtocolHandler) callbackTarget, uafMessage, sendResult);
                } else if (callbackTarget instanceof AuthOperation) {
                    processAuthentication(request, (AuthOperation) callbackTarget);
                } else if (callbackTarget instanceof AssertionInfo) {
                    throw null;
                }
            } catch (Exception e) {
                // Any exception, including NO_SUITABLE_AUTHENTICATOR from processRegistration or
                // processAuthentication, ends the activity. AsmException codes are kept, and any
                // other exception becomes ERR_UNKNOWN.
                int errorCode = ErrorCode.ERR_UNKNOWN.getCode();
                if (e instanceof AsmException) {
                    errorCode = ((AsmException) e).errorCode;
                }

                int transportType = request.transportType;
                String transport = activity.toTransportType(transportType);
                activity.finishWithError(transport, errorCode);
            }
        }
    }
}
