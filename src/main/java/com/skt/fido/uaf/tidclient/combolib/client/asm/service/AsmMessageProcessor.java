/*
 * Parses a stored ASM response into a payload, checks it, and packs the collected payloads into
 * the JSON string the client returns. The calls follow the data: readMessage decodes
 * request.asmResponse, validateMessage rejects payloads without authenticator info or preference,
 * parseResponse extracts the payload, and storeResult queues it. buildResultJson then turns every
 * queued payload into an AuthenticatorRecord and wraps them with the handler's header and
 * fcParams. The two lists are static, so every instance shares them until buildResultJson clears
 * them.
 */
package com.skt.fido.uaf.tidclient.combolib.client.asm.service;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.skt.fido.uaf.tidclient.combolib.client.client.model.ClientRequestModel;
import com.skt.fido.uaf.tidclient.combolib.client.exception.AsmException;
import com.skt.fido.uaf.tidclient.combolib.client.protocol.AsmProtocolHandler;
import com.skt.fido.uaf.tidclient.combolib.client.protocol.AuthenticatorRecord;
import com.skt.fido.uaf.tidclient.combolib.client.protocol.ClientResponse;
import com.skt.fido.uaf.tidclient.combolib.client.protocol.asm.AsmAuthenticatorInfo;
import com.skt.fido.uaf.tidclient.combolib.client.protocol.asm.AsmEnvelope;
import com.skt.fido.uaf.tidclient.combolib.client.protocol.asm.AsmErrorCode;
import com.skt.fido.uaf.tidclient.combolib.client.protocol.asm.AsmPayload;
import com.skt.fido.uaf.tidclient.combolib.client.protocol.transport.ProtocolMessage;

import java.util.ArrayList;
import java.util.List;

public class AsmMessageProcessor extends AsmOperation {

    /**
     * Must be set before readMessage, which reads its asmResponse field.
     */
    public ClientRequestModel request = null;
    public AsmProtocolHandler handler;

    /**
     * Static, so records from every instance share this list; buildResultJson fills and then
     * clears it within one call.
     */
    public static List<AuthenticatorRecord> protocolItems = new ArrayList<>();
    /**
     * Static queue that storeResult adds to; buildResultJson reads it and then clears it.
     */
    public static List<Object> pendingObjects = new ArrayList<>();

    public AsmMessageProcessor(ClientRequestModel request, AsmAuthenticatorInfo authenticator, AsmProtocolHandler handler, String message) {
        this.request = request;
        this.handler = handler;
    }

    @Override
    public Object parseResponse(AsmEnvelope message) {
        AsmPayload p = (AsmPayload) message.getPayload();
        return p;
    }

    @Override
    public void storeResult(Object result) {
        pendingObjects.add(result);
    }

    @Override
    public AsmEnvelope readMessage() {
        // The anonymous TypeToken keeps the generic AsmPayload argument, so Gson builds an
        // AsmPayload for the payload field.
        AsmEnvelope msg = new Gson().fromJson(this.request.asmResponse, new TypeToken<AsmEnvelope<AsmPayload>>(){}.getType());
        return msg;
    }

    @Override
    public void validateMessage(AsmEnvelope message) {
        // Also guards the casts in parseResponse and below, which would throw ClassCastException
        // for a payload of another type.
        if (message.getPayload() == null || !(message.getPayload() instanceof AsmPayload)) {
            throw new AsmException(AsmErrorCode.ERROR.shortValue(), true);
        }

        AsmPayload payload = (AsmPayload) message.getPayload();

        if (payload.getAuthenticatorInfo() == null || payload.getAuthenticatorInfo().isEmpty() ||
                payload.getPreference() == null || payload.getPreference().isEmpty()) {
            throw new AsmException(AsmErrorCode.ERROR.shortValue(), true);
        }
    }

    @Override
    public String buildResultJson() {
        // The raw cast through ArrayList lets the Object queue be read as payloads; a
        // non-AsmPayload entry would fail here with ClassCastException.
        for (AsmPayload payload : (ArrayList<AsmPayload>) (ArrayList) pendingObjects) {
            AuthenticatorRecord rec = new AuthenticatorRecord();
            rec.assertion = payload.assertion;
            rec.assertionScheme = payload.assertionScheme;
            protocolItems.add(rec);
        }

        ClientResponse report = new ClientResponse();
        report.header = handler.header;
        report.fcParams = handler.fcParams;
        report.assertions = new ArrayList<>(protocolItems);

        ArrayList<ClientResponse> responses = new ArrayList<>();
        responses.add(report);

        Gson gson = new GsonBuilder().disableHtmlEscaping().create();
        // The list is serialized to a string and then serialized again inside ProtocolMessage, so
        // the result holds it as an escaped JSON string.
        String responseString = gson.toJson(responses);
        ProtocolMessage response = new ProtocolMessage();
        response.setProtocolMessage(responseString);

        String result = gson.toJson(response);
        // Clearing both static lists keeps this batch out of the next result.
        protocolItems.clear();
        pendingObjects.clear();

        return result;
    }
}
