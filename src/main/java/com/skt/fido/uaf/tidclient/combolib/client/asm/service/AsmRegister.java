/*
 * Sends a Register request to the ASM that owns the chosen authenticator. createAsmRequest takes
 * the authenticator's index, and the payload comes from protocolHandler.getRegisterRequest.
 * buildIntent finds the stored intent of the AsmInfo listing the same AAID. There is no
 * constructor, so the caller sets the public fields and context, and the store must already hold
 * GetInfo results.
 */
package com.skt.fido.uaf.tidclient.combolib.client.asm.service;

import android.content.Intent;

import com.skt.fido.uaf.tidclient.combolib.client.asm.AsmSessionStore;
import com.skt.fido.uaf.tidclient.combolib.client.asm.model.AsmInfo;
import com.skt.fido.uaf.tidclient.combolib.client.protocol.AsmProtocolHandler;
import com.skt.fido.uaf.tidclient.combolib.client.protocol.ProtocolVersion;
import com.skt.fido.uaf.tidclient.combolib.client.protocol.asm.AsmAuthenticatorInfo;
import com.skt.fido.uaf.tidclient.combolib.client.protocol.asm.AsmOperationType;
import com.skt.fido.uaf.tidclient.combolib.client.protocol.asm.AsmRequest;

import java.util.List;
import java.util.Map;
import java.util.Random;

// 회원가입 Operation
public class AsmRegister extends AsmDispatcher {
	
	public AsmAuthenticatorInfo authenticator;
	public AsmProtocolHandler protocolHandler;
	public String message;
	public AsmSessionStore infoManager;	
	
	@Override
	public AsmRequest createAsmRequest(ProtocolVersion version) {
		AsmRequest asmRequest=new AsmRequest();
		asmRequest.setOperationType(AsmOperationType.Register);
		asmRequest.setVersion(version);
		asmRequest.setIndex(authenticator.getIndex());
		return asmRequest;
	}

	@Override
	public Object getPayload() {
		return protocolHandler.getRegisterRequest();
	}
	
	// Intent 생성 : asmMessage를 실어 ASM(Authenticator) 호출 준비를 한다
	@Override
	public Intent buildIntent(String requestJson) {
		Intent intent=null;
		String aaid= authenticator.getAaid(); 		
		// Entries are walked in map order and the first AsmInfo that lists the AAID wins; the
		// message extra is written onto the intent kept in the store.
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
		// No match makes sendRequest throw AsmException.
		return null;
	}

	// Register용 Request
	@Override
	public int startActivityForRequest(Intent intent) {		
		// Code from 1 to 32767, returned so the activity result can be matched to this request.
		int requestCode=(new Random(System.currentTimeMillis())).nextInt(Short.MAX_VALUE)+1;		
		context.activity.startActivityForResult(intent, requestCode);
		return requestCode;
	}

}
