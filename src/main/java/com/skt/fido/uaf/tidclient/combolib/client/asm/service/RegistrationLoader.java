/*
 * Reads the ASM's GetRegistrations reply and stores its registration list in the AsmInfo at
 * asmIndex under registrationIndex. As an AsmOperation it parses context.asmResponse as an
 * envelope of GetRegistrationsResponse and requires status OK. It rejects a wrong payload type or
 * any null entry, then stores the list; it returns no result JSON.
 */
package com.skt.fido.uaf.tidclient.combolib.client.asm.service;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.skt.fido.uaf.tidclient.combolib.client.asm.AsmSessionStore;
import com.skt.fido.uaf.tidclient.combolib.client.client.model.ClientRequestModel;
import com.skt.fido.uaf.tidclient.combolib.client.exception.AsmException;
import com.skt.fido.uaf.tidclient.combolib.client.protocol.asm.AsmEnvelope;
import com.skt.fido.uaf.tidclient.combolib.client.protocol.asm.AsmErrorCode;
import com.skt.fido.uaf.tidclient.combolib.client.protocol.asm.AsmRegistration;
import com.skt.fido.uaf.tidclient.combolib.client.protocol.asm.GetRegistrationsResponse;

import java.lang.reflect.Type;
import java.util.List;

// ASM GetRegistrations response 확인하기
public class RegistrationLoader extends AsmOperation {

	public ClientRequestModel context;
	public int asmIndex;
	/**
	 * Key in the AsmInfo's registrations map; a later load with the same key replaces the list.
	 */
	public int registrationIndex;
	public AsmSessionStore infoManager;
	
	public RegistrationLoader(ClientRequestModel context, int asmIndex, int registrationIndex, AsmSessionStore infoManager) {
		super();
		this.context=context;
		this.asmIndex = asmIndex;
		this.registrationIndex = registrationIndex;
		this.infoManager = infoManager;
	}

	@Override
	public Object parseResponse(AsmEnvelope envelope) {
		return envelope.getPayload();
	}

	@Override
	public void storeResult(Object result) {
		GetRegistrationsResponse response= (GetRegistrationsResponse)result;
		if (response.getRegistrations()!=null) {
			// Needs an AsmInfo already stored at asmIndex by AsmGetInfo; a null list is skipped,
			// since the map does not accept null values.
			infoManager.models.get(asmIndex).registrations.put(registrationIndex, response.getRegistrations());						
		}
	}

	@Override
	public AsmEnvelope readMessage() {
		String requestJson= context.asmResponse;
		
		Gson gson=new GsonBuilder().disableHtmlEscaping().create();
		
		Type type= new TypeToken<AsmEnvelope<GetRegistrationsResponse>>(){}.getType();
		AsmEnvelope<GetRegistrationsResponse> envelope=(AsmEnvelope<GetRegistrationsResponse>)gson.fromJson(requestJson, type );
		
		return envelope;
	}

	@Override
	public void validateMessage(AsmEnvelope envelope) {
		Object payload= envelope.getPayload();		
		if (payload==null || !(payload instanceof GetRegistrationsResponse)) {
			throw new AsmException(AsmErrorCode.INVALID_MESSAGE.shortValue(),true);	
		}
		
		List<AsmRegistration> registrations= ((GetRegistrationsResponse) payload).getRegistrations();
		// A missing list passes validation and simply stores nothing; a list with a null element
		// fails as INVALID_MESSAGE.
		if (registrations!=null) {
			for(AsmRegistration registration: registrations) {
				if(registration == null) {
					throw new AsmException(AsmErrorCode.INVALID_MESSAGE.shortValue(),true);
				}
			}
		}
	}

	@Override
	public String buildResultJson() {
		// Returning null makes execute return null; callers read the results from the store.
		return null;
	}

}
