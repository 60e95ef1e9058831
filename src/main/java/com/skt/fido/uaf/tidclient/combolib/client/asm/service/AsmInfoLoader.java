/*
 * Reads the ASM's GetInfo reply from the request model and saves the reported authenticators into
 * the AsmInfo stored at asmIndex. It plugs into AsmOperation.execute: the JSON in
 * context.asmResponse is parsed as an envelope of GetInfoResponse, checked for status and payload
 * type, then stored. It builds no result JSON, so execute returns null.
 */
package com.skt.fido.uaf.tidclient.combolib.client.asm.service;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.skt.fido.uaf.tidclient.combolib.client.asm.AsmSessionStore;
import com.skt.fido.uaf.tidclient.combolib.client.asm.model.AsmInfo;
import com.skt.fido.uaf.tidclient.combolib.client.client.model.ClientRequestModel;
import com.skt.fido.uaf.tidclient.combolib.client.exception.AsmException;
import com.skt.fido.uaf.tidclient.combolib.client.protocol.asm.AsmAuthenticatorInfo;
import com.skt.fido.uaf.tidclient.combolib.client.protocol.asm.AsmEnvelope;
import com.skt.fido.uaf.tidclient.combolib.client.protocol.asm.AsmErrorCode;
import com.skt.fido.uaf.tidclient.combolib.client.protocol.asm.GetInfoResponse;

import java.lang.reflect.Type;
import java.util.List;

// ASM GetInfo response 확인하기 
public class AsmInfoLoader extends AsmOperation {
	
	public ClientRequestModel context;
	public AsmSessionStore infoManager;
	public int asmIndex;

	public AsmInfoLoader(ClientRequestModel context, int asmIndex, AsmSessionStore infoManager) {
		super();
		this.context=context;
		this.asmIndex = asmIndex;
		this.infoManager = infoManager;
	}

	@Override
	public Object parseResponse(AsmEnvelope envelope) {
		return envelope.getPayload();
	}

	@Override
	public void storeResult(Object result) {
		GetInfoResponse response= (GetInfoResponse)result;
		List<AsmAuthenticatorInfo> authenticators=response.getAuthenticators();
		
		// An empty or missing list, or no entry at asmIndex, leaves the earlier authenticators in
		// place; AsmAuthenticate and AsmRegister search that list by AAID.
		if(authenticators != null && authenticators.size() > 0) {
			AsmInfo asmInfo=infoManager.models.get(asmIndex);
			if(asmInfo!=null) {
				asmInfo.authenticators = authenticators;
			}
		}
	}

	@Override
	public AsmEnvelope readMessage() {
		String requestJson= context.asmResponse;
		
		Gson gson=new GsonBuilder().disableHtmlEscaping().create();
		
		// The TypeToken keeps the generic payload type, so Gson builds a GetInfoResponse rather
		// than a generic map.
		Type type= new TypeToken<AsmEnvelope<GetInfoResponse>>(){}.getType();
		AsmEnvelope<GetInfoResponse> envelope=(AsmEnvelope<GetInfoResponse>)gson.fromJson(requestJson, type );
		
		return envelope;
	}

	@Override
	public void validateMessage(AsmEnvelope envelope) {
		Object payload= envelope.getPayload();
		// A payload of any other type, or none at all, is reported as INVALID_MESSAGE.
		if (payload==null || !(payload instanceof GetInfoResponse)) {
			throw new AsmException(AsmErrorCode.INVALID_MESSAGE.shortValue(),true);	
		}
	}

	@Override
	public String buildResultJson() {
		return null;
	}

	
}
