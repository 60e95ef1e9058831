/*
 * Sends an Authenticate request to the ASM that owns the chosen authenticator. The base
 * sendRequest calls createAsmRequest with the authenticator's index and attaches the session's
 * authenticate request as payload. buildIntent then finds the stored intent whose AsmInfo lists
 * the same AAID, and that intent is started for a result. There is no constructor, so the caller
 * sets the public fields and context, and AsmGetInfo and AsmInfoLoader must already have filled
 * infoManager.
 */
package com.skt.fido.uaf.tidclient.combolib.client.asm.service;

import android.content.Intent;

import com.skt.fido.uaf.tidclient.combolib.client.asm.AsmSessionStore;
import com.skt.fido.uaf.tidclient.combolib.client.asm.model.AsmInfo;
import com.skt.fido.uaf.tidclient.combolib.client.protocol.AuthOperation;
import com.skt.fido.uaf.tidclient.combolib.client.protocol.ProtocolVersion;
import com.skt.fido.uaf.tidclient.combolib.client.protocol.asm.AsmAuthenticatorInfo;
import com.skt.fido.uaf.tidclient.combolib.client.protocol.asm.AsmOperationType;
import com.skt.fido.uaf.tidclient.combolib.client.protocol.asm.AsmRequest;

import java.util.List;
import java.util.Map;
import java.util.Random;

// 인증 Operation
public class AsmAuthenticate extends AsmDispatcher {

	public String requestJson;
	public AsmSessionStore infoManager;
	public AsmAuthenticatorInfo authenticatorInfo;
	public AuthOperation session;
	
	@Override
	public AsmRequest createAsmRequest(ProtocolVersion version) {
		AsmRequest asmRequest=new AsmRequest();
		asmRequest.setOperationType(AsmOperationType.Authenticate);
		asmRequest.setVersion(version);
		asmRequest.setIndex(authenticatorInfo.getIndex());
		return asmRequest;
	}

	@Override
	public Object getPayload() {
		return session.getAuthenticateRequest();
	}

	@Override
	public Intent buildIntent(String requestJson) {		
		Intent intent=null;
		String aaid= authenticatorInfo.getAaid(); 
		
		// The intent found is the one kept in the store, so the message extra is written onto that
		// shared object and replaces any earlier message. Returning null when no AAID matches
		// makes sendRequest throw.
		for (Map.Entry<Integer, AsmInfo> entry : infoManager.models.entrySet()) {
			intent= entry.getValue().intent;
			AsmInfo asmInfo= entry.getValue();			
			List<AsmAuthenticatorInfo> authenticators= asmInfo.authenticators;
			for(AsmAuthenticatorInfo authenticatorInfo:authenticators) {
				if (authenticatorInfo.getAaid().equals(aaid)) {
					intent.putExtra("message", requestJson);
					return intent;
				}
			}
		}		
		return null;
	}

	@Override
	public int startActivityForRequest(Intent intent) {		
		int requestCode=(new Random(System.currentTimeMillis())).nextInt(Short.MAX_VALUE)+1;		
		context.activity.startActivityForResult(intent, requestCode);		
		return requestCode;
	}
}
