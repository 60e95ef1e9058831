/*
 * Turns an ASM JSON request into either a base64url TLV command for the fingerprint authenticator
 * or a finished JSON response for the calling client. handleRequest calls processRequest, which
 * parses the request with Gson, checks it and switches on its type. GetInfo, Register,
 * Authenticate and OpenSettings yield an "authenticator" message; the other types and every error
 * yield a "client" one. An authenticator message is packed by buildAuthenticatorIntent and handed
 * to FingerprintAuthenticator2. A client message is wrapped by buildAsmIntent and set as the
 * activity result, and the activity then finishes.
 */
package com.skt.fido.uaf.tidclient.combolib.authenticator.asm;

import android.app.Activity;
import android.content.Intent;
import android.util.Base64;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.skt.fido.uaf.tidclient.combolib.authenticator.UafCommandTag;
import com.skt.fido.uaf.tidclient.combolib.authenticator.UafDataTag;
import com.skt.fido.uaf.tidclient.combolib.authenticator.UafFieldTag;
import com.skt.fido.uaf.tidclient.combolib.authenticator.authenticator.ErrorCode;
import com.skt.fido.uaf.tidclient.combolib.authenticator.authenticator.FingerprintAuthenticator2;
import com.skt.fido.uaf.tidclient.combolib.authenticator.asm.obj.AuthRequest;
import com.skt.fido.uaf.tidclient.combolib.authenticator.asm.obj.DeregisterRequest;
import com.skt.fido.uaf.tidclient.combolib.authenticator.asm.obj.KeyHandleRecord;
import com.skt.fido.uaf.tidclient.combolib.authenticator.asm.obj.RegisterRequest;
import com.skt.fido.uaf.tidclient.combolib.authenticator.asm.obj.Registration;
import com.skt.fido.uaf.tidclient.combolib.authenticator.asm.obj.RegistrationsResponse;
import com.skt.fido.uaf.tidclient.combolib.client.protocol.asm.AsmRequest;
import com.skt.fido.uaf.tidclient.combolib.authenticator.asm.operation.AsmResponseBuilder;
import com.skt.fido.uaf.tidclient.combolib.authenticator.common.util.tlv.ByteUtils;
import com.skt.fido.uaf.tidclient.combolib.authenticator.common.util.tlv.TlvEncoder;
import com.skt.fido.uaf.tidclient.util.Logger2;

import java.io.IOException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AsmRequestProcessor implements AsmRequestHandler {
    /**
     * The listener passed to the constructor; several methods cast it to ASMActivity for its
     * result, finish, userName and fidoType.
     */
    public AuthResponseListener activity;
    /**
     * Builds Sign commands and computes key handle access tokens; Register casts it back to
     * AsmClient.
     */
    public AsmApi interactor;
    public FingerprintAuthenticator2 authenticatorHandler;

    /**
     * The callback must be an ASMActivity, because its app context is read through that cast
     * before any request is handled.
     */
    public AsmRequestProcessor(AuthResponseListener callback) {
        this.activity = callback;
        interactor = new AsmClient(((ASMActivity) callback).getAppContext());
        authenticatorHandler = new FingerprintAuthenticator2(activity);
    }

    @Override
    public void handleRequest(String jsonRequest, String callerId, byte[] channelBinding) {
        // a missing request is answered with ERR_UNKNOWN
        if(jsonRequest != null) {
            AsmMessage message = processRequest(jsonRequest, callerId, channelBinding);
            // Only the four command-building request types set target to "authenticator";
            // everything else ends the activity with a response.
            if ("authenticator".equals(message.target)) {
                Intent authIntent = buildAuthenticatorIntent(message);
                authenticatorHandler.handleIntent(authIntent);
            } else {
                Intent asmIntent = buildAsmIntent(message.payload);
                ((ASMActivity) activity).setResult(Activity.RESULT_OK, asmIntent);
                ((ASMActivity) activity).finish();
            }
        }
        else
        {
            // Sent through the same intent and result path as a normal response, so the caller
            // always gets a reply.
            Intent asmIntent = buildAsmIntent(buildResponseJson(ErrorCode.ERR_UNKNOWN.getValue(), null));
            ((ASMActivity) activity).setResult(Activity.RESULT_OK, asmIntent);
            ((ASMActivity) activity).finish();
        }
    }

    /**
     * Never returns null. Every failure becomes a "client" message holding a JSON error status.
     * Only GetInfo, Register, Authenticate and OpenSettings reach the end of the method, where
     * index, appId, callerId and the raw request are filled in.
     */
    public final AsmMessage processRequest(String jsonRequest, String callerId, byte[] channelBinding) {
        Logger2.debugWithTag("d", "ASM Request: " + jsonRequest);

        Gson gson = new Gson();
        AsmRequest asmRequest;
        AsmMessage message = null;
        String appId = null;
        try {
            // Any malformed JSON is turned into an ERR_UNKNOWN client reply instead of an
            // exception.
            asmRequest = gson.fromJson(jsonRequest, AsmRequest.class);
        } catch (JsonSyntaxException ex) {
            Logger2.debugWithTag("d", "JsonSyntaxException ::: " + ex.getMessage());
            return new AsmMessage("client", buildResponseJson(ErrorCode.ERR_UNKNOWN.getValue(), null));
        }

        if (!asmRequest.isValid()) {
            Logger2.debugWithTag("d", "request is Valid ::: " + asmRequest);
            return new AsmMessage("client", buildResponseJson(ErrorCode.ERR_UNKNOWN.getValue(), null));
        }
        // Cases that return early skip the common field filling after the switch; the cases that
        // break fall through to it.
        switch (asmRequest.getRequestType()) {
            case GetInfo:
                // The encoder is shared static state of AsmClient.tlvBuilder.
                TlvEncoder encoder = AsmClient.tlvBuilder.getEncoder();
                UafCommandTag getInfoTag = UafCommandTag.TAG_UAFV1_GETINFO_CMD;
                // Builds the GetInfo command once only to log it; the next line encodes a second
                // build from a fresh getEncoder() call.
                Logger2.errorWithTag("d", "mASMInteractor.prepareGetInfoCommand() :: " + encoder.beginConstructed(getInfoTag.getValue()).endConstructed().build());
                // The command is a constructed GetInfo tag with no children. Like every command
                // here, it is encoded as URL-safe base64 with no padding and no line wraps.
                String encodedStr = Base64.encodeToString(AsmClient.tlvBuilder.getEncoder().beginConstructed(getInfoTag.getValue()).endConstructed().build(), Base64.NO_PADDING | Base64.NO_WRAP | Base64.URL_SAFE);
                message = new AsmMessage("authenticator", encodedStr);
                Logger2.debugWithTag("d", "GET_INFO_CMD_REQ: " + encodedStr);
                break;
            case Register:
                // Serializing the generic args back to JSON and parsing that again converts them
                // into a typed RegisterRequest.
                final String regArgument = gson.toJson(asmRequest.getArgs());
                Logger2.verbose("d", regArgument);
                try {
                    RegisterRequest registerRequest = gson.fromJson(regArgument, RegisterRequest.class);
                    // The authenticator receives the SHA-256 of the final challenge and the key
                    // handle access token the Sign command is later built with.
                    MessageDigest digest = MessageDigest.getInstance("SHA-256");
                    // UTF-8 bytes of the final challenge are hashed to a 32-byte digest, which
                    // becomes the TAG_FINAL_CHALLENGE value.
                    byte[] finalChallengeHash = digest.digest(registerRequest.finalChallenge.getBytes("UTF-8"));
                    // TLV children, in order: authenticator index as a short, app id, challenge
                    // hash, username, attestation type in two bytes, and the access token derived
                    // from app id and username. shortValue keeps only the low 16 bits of the
                    // index.
                    String registerCommand = Base64.encodeToString(AsmClient.tlvBuilder.getEncoder()
                            .beginConstructed(UafCommandTag.TAG_UAFV1_REGISTER_CMD.getValue())
                            .addTlv(UafDataTag.TAG_AUTHENTICATOR_INDEX.getValue(), ByteUtils.shortToBytes(asmRequest.getAuthenticatorIndex().shortValue()))
                            .addTlv(UafDataTag.TAG_APPID.getValue(), registerRequest.appID.getBytes("UTF-8"))
                            .addTlv(UafFieldTag.TAG_FINAL_CHALLENGE.getValue(), finalChallengeHash)
                            .addTlv(UafDataTag.TAG_USERNAME.getValue(), registerRequest.username.getBytes("UTF-8"))
                            .addTlv(UafDataTag.TAG_ATTESTATION_TYPE.getValue(), ByteUtils.intToTwoBytes(registerRequest.attestationType))
                            .addTlv(UafDataTag.TAG_KEYHANDLE_ACCESS_TOKEN.getValue(), ((AsmClient) interactor).computeAccessToken(registerRequest.appID, registerRequest.username))
                            .endConstructed().build(), Base64.NO_PADDING | Base64.NO_WRAP | Base64.URL_SAFE);
                    message = new AsmMessage("authenticator", registerCommand);
                    // Remembered so that the authenticator intent can carry the app id of this
                    // registration.
                    appId = registerRequest.appID;
                    Logger2.debugWithTag("d", "REGISTER_CMD_REQ: " + registerCommand);
                } catch (NoSuchAlgorithmException | IOException | JsonSyntaxException | NullPointerException ex) {
                    return new AsmMessage("client", buildResponseJson(ErrorCode.ERR_UNKNOWN.getValue(), null));
                }
                break;
            case Authenticate:
                final String authArgument = gson.toJson(asmRequest.getArgs());
                Logger2.verbose("d", authArgument);
                try {
                    AuthRequest authRequest = gson.fromJson(authArgument, AuthRequest.class);
                    if (!authRequest.isValid()) {
                        return new AsmMessage("client", buildResponseJson(ErrorCode.ERR_UNKNOWN.getValue(), null));
                    }
                    // Checked before unboxing on the next line, which would otherwise throw.
                    if (asmRequest.getAuthenticatorIndex() == null) {
                        return new AsmMessage("client", buildResponseJson(ErrorCode.ERR_UNKNOWN.getValue(), null));
                    }
                    int authenticatorIndex = asmRequest.getAuthenticatorIndex();
                    // The user name comes from the hosting ASMActivity, not from the request.
                    String signCommand = Base64.encodeToString(
                            interactor.buildSignCommand(authenticatorIndex, authRequest, ((ASMActivity) activity).userName, null, null),
                            Base64.NO_PADDING | Base64.NO_WRAP | Base64.URL_SAFE);
                    message = new AsmMessage("authenticator", signCommand);
                    appId = authRequest.getAppID();
                    Logger2.debugWithTag("d", "SIGN_CMD_REQ: " + signCommand);
                } catch (NoSuchAlgorithmException | IOException | JsonSyntaxException ex) {
                    return new AsmMessage("client", buildResponseJson(ErrorCode.ERR_UNKNOWN.getValue(), null));
                } catch (AsmException ex) {
                    return new AsmMessage("client", buildResponseJson(ex.statusCode, null));
                }
                break;
            case Deregister:

                final String deregArgument = gson.toJson(asmRequest.getArgs());
                Logger2.verbose("d", deregArgument);

                // deregistration is only parsed here and always answered with ERR_UNKNOWN
                try {
                    gson.fromJson(deregArgument, DeregisterRequest.class);
                    return new AsmMessage("client", buildResponseJson(ErrorCode.ERR_UNKNOWN.getValue(), null));
                } catch (JsonSyntaxException ex) {
                    return new AsmMessage("client", buildResponseJson(ErrorCode.ERR_UNKNOWN.getValue(), null));
                }
            case GetRegistrations:
                // The index is unboxed here, so this case needs it to be present.
                int registrationsIndex = asmRequest.getAuthenticatorIndex();
                final RegistrationsResponse registrationsResponse = new RegistrationsResponse();
                // Reads every stored key of that authenticator; the filter on the caller happens
                // below.
                List<KeyHandleRecord> records = AsmClient.keyHandleRepository.getKeysByAuthenticator(registrationsIndex);
                List<Registration> registrations = new ArrayList<>();
                if (records.size() > 0) {
                    // group the caller's key ids by app id
                    Map<String, List<String>> keyIdsByAppId = new HashMap<>();
                    for (KeyHandleRecord record : records) {
                        // Only keys registered by the same caller are reported. For example,
                        // records (A, k1), (A, k2) and (B, k3) give two registrations, A with [k1,
                        // k2] and B with [k3]. Their order follows HashMap iteration and is not
                        // fixed.
                        if (callerId.equals(record.getCallerID())) {
                            if (keyIdsByAppId.containsKey(record.getAppID())) {
                                keyIdsByAppId.get(record.getAppID()).add(record.getKeyID());
                                continue;
                            }
                            List<String> keyIds = new ArrayList<>();
                            keyIds.add(record.getKeyID());
                            keyIdsByAppId.put(record.getAppID(), keyIds);
                        }
                    }
                    if (keyIdsByAppId.size() > 0) {
                        for (Map.Entry<String, List<String>> entry : keyIdsByAppId.entrySet()) {
                            Registration registration = new Registration();
                            registration.appID = entry.getKey();
                            registration.keyIDs = entry.getValue();
                            registrations.add(registration);
                        }
                    }
                }
                registrationsResponse.appRegs = registrations;
                // Status OK is returned even when appRegs is an empty list.
                return new AsmMessage("client", buildResponseJson(ErrorCode.OK.getValue(), registrationsResponse));
            case OpenSettings:
                int settingsIndex = asmRequest.getAuthenticatorIndex();
                // The index is narrowed to a short, as in Register, before it is written as
                // TAG_AUTHENTICATOR_INDEX.
                String encodedOpenSettingsCmd = Base64.encodeToString(AsmClient.tlvBuilder.getEncoder().beginConstructed(UafCommandTag.TAG_UAFV1_OPEN_SETTINGS_CMD.getValue())
                        .addTlv(UafDataTag.TAG_AUTHENTICATOR_INDEX.getValue(), ByteUtils.shortToBytes((short) settingsIndex))
                        .endConstructed().build(), Base64.NO_PADDING | Base64.NO_WRAP | Base64.URL_SAFE);
                message = new AsmMessage("authenticator", encodedOpenSettingsCmd);
                Logger2.debugWithTag("d", "OPENSETTINGS_CMD_REQ: " + encodedOpenSettingsCmd);
                break;
            default:
                return new AsmMessage("client", buildResponseJson(ErrorCode.ERR_UNKNOWN.getValue(), null));
        }
        // Kept as a string, null when the request had no index; buildAuthenticatorIntent passes it
        // on unchanged.
        message.authenticatorIndex = asmRequest.getAuthenticatorIndex()!=null ? asmRequest.getAuthenticatorIndex().toString() : null;
        message.appId = appId;
        message.callerId = callerId;
        // The raw request JSON travels with the command so that the authenticator side can read
        // the original request.
        message.asmRequest = jsonRequest;
        return message;
    }


    /**
     * Wraps the status and optional data in an AsmResponseBuilder and serializes it. Default Gson
     * omits null fields, so a null responseData and the null exts do not appear in the JSON.
     */
    public final String buildResponseJson(int statusCode, Object responseData) {
        String jsonData;
        AsmResponseBuilder<Object> builder = new AsmResponseBuilder<Object>();
        builder.setStatusCode(statusCode);
        builder.setResponseData(responseData);
        builder.setExts(null);
        Gson gson = new Gson();
        jsonData = gson.toJson(builder);
        Logger2.verbose("d", "ASM Response: " + jsonData);
        return jsonData;
    }

    /**
     * The FIDO operation action and the ASM JSON MIME type mark the reply. fidoType and userName
     * are copied from the activity so they go back with the result.
     */
    public final Intent buildAsmIntent(String responseData) {
        Intent intent = new Intent();
        intent.setAction("org.fidoalliance.intent.FIDO_OPERATION");
        intent.setType("application/fido.uaf_asm+json");
        intent.putExtra("message", responseData);

        intent.putExtra("fidoType", ((ASMActivity) activity).fidoType);
        intent.putExtra("userName", ((ASMActivity) activity).userName);

        return intent;
    }

    /**
     * No action is set; the intent goes directly to FingerprintAuthenticator2.handleIntent, which
     * reads these extras by key.
     */
    public final Intent buildAuthenticatorIntent(AsmMessage asmMessage) {
        Intent intent = new Intent();

        intent.putExtra("AuthCommand", asmMessage.payload);
        intent.putExtra("AppID", asmMessage.appId);
        intent.putExtra("CallerID", asmMessage.callerId);
        intent.putExtra("AuthenticatorIndex", asmMessage.authenticatorIndex);
        intent.putExtra("ASMRequest", asmMessage.asmRequest);

        return intent;
    }

    /**
     * simple tuple
     */
    public class AsmMessage {
        /**
         * The index, app id, caller id and request are set only after the switch, so client
         * messages built earlier leave them null.
         */
        public String authenticatorIndex;
        public String appId;
        public String callerId;
        public String asmRequest;
        /**
         * Either "authenticator" or "client"; handleRequest routes on this. The payload is then a
         * base64 command or a response JSON.
         */
        public String target;
        public String payload;

        public AsmMessage(String targetRole, String command) {
            target = targetRole;
            payload = command;
        }
    }
}
