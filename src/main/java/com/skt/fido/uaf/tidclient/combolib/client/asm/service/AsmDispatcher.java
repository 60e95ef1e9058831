/*
 * Template for sending one request to an ASM through an Android activity. sendRequest fixes the
 * order: build the request for version 1.0, attach the payload, and serialize it with Gson. The
 * subclass then wraps the JSON in an intent, launches it and returns the request code the caller
 * matches against the activity result.
 */
package com.skt.fido.uaf.tidclient.combolib.client.asm.service;

import android.content.Intent;

import com.google.gson.Gson;
import com.skt.fido.uaf.tidclient.combolib.authenticator.authenticator.ErrorCode;
import com.skt.fido.uaf.tidclient.combolib.client.client.model.ClientRequestModel;
import com.skt.fido.uaf.tidclient.combolib.client.exception.AsmException;
import com.skt.fido.uaf.tidclient.combolib.client.protocol.ProtocolVersion;
import com.skt.fido.uaf.tidclient.combolib.client.protocol.asm.AsmRequest;
import com.skt.fido.uaf.tidclient.util.Logger2;

// AsmDispatcher.java - ASM invocation call interface
public abstract class AsmDispatcher {	

	/**
	 * Must be set before sendRequest, since the subclasses launch through its activity.
	 */
	public ClientRequestModel context;
	
	public abstract AsmRequest createAsmRequest(ProtocolVersion version);  
	public abstract Object getPayload();
	public abstract Intent buildIntent(String requestJson); 
	public abstract int startActivityForRequest(Intent intent);

	public final int sendRequest() {
		
		ProtocolVersion pv= new ProtocolVersion((short) 1, (short) 0);
		
		AsmRequest asmRequest=createAsmRequest(pv);
		Object payload= getPayload();
		// GetInfo and GetRegistrations return no payload, so the payload field is left unset for
		// them.
		if (payload!=null) {
			asmRequest.setPayload(payload);
		}
		
		Gson gson= new Gson();
		String requestJson=gson.toJson(asmRequest,AsmRequest.class);
		
		Logger2.debugWithTag("b","message : " + requestJson );
		
		Intent intent= buildIntent(requestJson);

		
		// A null intent means no ASM matched the request; it is reported as ERR_UNKNOWN with the
		// flag false.
		if (intent!=null) {			
			return startActivityForRequest(intent);
		}
		else {
			throw new AsmException(ErrorCode.ERR_UNKNOWN.getCode(), false);
		}
		
	}	
	
}
