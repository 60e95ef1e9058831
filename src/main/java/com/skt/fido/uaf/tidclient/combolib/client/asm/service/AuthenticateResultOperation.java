/*
 * Turns ASM Authenticate replies into the transport message for the server. Each reply is read
 * from context.asmResponse, checked to carry records and responses, and added to a static list.
 * buildResultJson converts every collected reply into an assertion record, wraps them in one
 * protocol message with the session's header and fcParams, and serializes it twice. Because the
 * lists are static, replies gathered by executeWithResult(false) across instances all go into the
 * next built message.
 */
package com.skt.fido.uaf.tidclient.combolib.client.asm.service;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.skt.fido.uaf.tidclient.combolib.client.client.model.ClientRequestModel;
import com.skt.fido.uaf.tidclient.combolib.client.protocol.AuthOperation;
import com.skt.fido.uaf.tidclient.combolib.client.protocol.ProtocolMessage;
import com.skt.fido.uaf.tidclient.combolib.client.protocol.UafRecord;
import com.skt.fido.uaf.tidclient.combolib.client.protocol.asm.AsmAuthenticatorInfo;
import com.skt.fido.uaf.tidclient.combolib.client.protocol.asm.AsmEnvelope;
import com.skt.fido.uaf.tidclient.combolib.client.protocol.asm.AsmErrorCode;
import com.skt.fido.uaf.tidclient.combolib.client.protocol.asm.AuthenticateResponse;
import com.skt.fido.uaf.tidclient.combolib.client.exception.AsmException;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

// 서명 Operation
public class AuthenticateResultOperation extends AsmOperation {	
	
	public ClientRequestModel context;
	public AuthOperation session;
	/**
	 * Shared by all instances and emptied only at the end of buildResultJson.
	 */
	public static List<UafRecord> records= new ArrayList<UafRecord>();
	public static List<Object> responses= new ArrayList<Object>();
	
	public AuthenticateResultOperation(ClientRequestModel context, AsmAuthenticatorInfo authenticatorInfo, AuthOperation session, String responseJson) {
		super();		
		this.context=context;
		this.session=session;
	}

	@Override
	public Object parseResponse(AsmEnvelope envelope) {
		// The cast matches the type validateMessage has already checked.
		AuthenticateResponse response=(AuthenticateResponse)(envelope.getPayload());		
		return response;
	}

	@Override
	public void storeResult(Object result) {
		responses.add(result);
	}

	@Override
	public AsmEnvelope readMessage() {
		String requestJson= context.asmResponse;
		
		Gson gson=new GsonBuilder().disableHtmlEscaping().create();
		
		Type type= new TypeToken<AsmEnvelope<AuthenticateResponse>>(){}.getType();
		AsmEnvelope<AuthenticateResponse> envelope=(AsmEnvelope<AuthenticateResponse>)gson.fromJson(requestJson, type );
		
		return envelope;
	}

	@Override
	public void validateMessage(AsmEnvelope envelope) {
		Object payload= envelope.getPayload();
		if (payload==null || !(payload instanceof AuthenticateResponse)) {
			throw new AsmException(AsmErrorCode.INVALID_MESSAGE.shortValue(),true);
		}
		
		AuthenticateResponse response= (AuthenticateResponse)payload;
		
		//응답에 record 데이터는 항상 있어야 하고, 실패시에는 response 데이터는 없다.
		if( response.getRecords()==null || response.getRecords().isEmpty() || response.getResponses()==null || response.getResponses().isEmpty())
			throw new AsmException(AsmErrorCode.INVALID_MESSAGE.shortValue(),true);
	}

	@Override
	public String buildResultJson() {
	    // authenticate 응답을 ProtocolMessage로 변경
		for (Object responseOjb:responses) {
			// For example, two stored replies give two records in the assertions of the one
			// protocol message.
			UafRecord record= new UafRecord();
			record.assertion= ((AuthenticateResponse) responseOjb).assertion;
			record.assertionScheme= ((AuthenticateResponse) responseOjb).assertionScheme;
			records.add(record);
		}

		com.skt.fido.uaf.tidclient.combolib.client.protocol.ProtocolMessage protocolMessage= new com.skt.fido.uaf.tidclient.combolib.client.protocol.ProtocolMessage();
		protocolMessage.header= session.header;
		protocolMessage.fcParams= session.fcParams;
		// Copied, so the clear below does not empty this list.
		protocolMessage.assertions= new ArrayList<UafRecord>(records);
		
		List<com.skt.fido.uaf.tidclient.combolib.client.protocol.ProtocolMessage> ppmArray = new ArrayList<ProtocolMessage>();
		ppmArray.add(protocolMessage);
		Gson gson= (new GsonBuilder()).disableHtmlEscaping().create();
		// The array is serialized first and that JSON string is stored in the transport message,
		// which is serialized again, so the protocol message travels as an escaped string inside
		// the outer JSON.
		String ppm = gson.toJson(ppmArray);
		
		com.skt.fido.uaf.tidclient.combolib.client.protocol.transport.ProtocolMessage msg = new com.skt.fido.uaf.tidclient.combolib.client.protocol.transport.ProtocolMessage();
		msg.setProtocolMessage(ppm);
		
		String responseJson= gson.toJson(msg);
		
		// Clearing both lists ends the batch, so the next reply starts a new message.
		records.clear();
		responses.clear();

		return responseJson;
	}

}
