/*
 * Asks an ASM already known from GetInfo for its registrations, reusing the intent stored at
 * asmIndex. The request carries no payload. AsmDispatcher serializes it, and this class puts the
 * JSON on the stored intent before launching it; RegistrationLoader reads the reply.
 */
package com.skt.fido.uaf.tidclient.combolib.client.asm.service;

import android.content.Intent;

import com.skt.fido.uaf.tidclient.combolib.client.asm.AsmSessionStore;
import com.skt.fido.uaf.tidclient.combolib.client.client.model.ClientRequestModel;
import com.skt.fido.uaf.tidclient.combolib.client.protocol.ProtocolVersion;
import com.skt.fido.uaf.tidclient.combolib.client.protocol.asm.AsmOperationType;
import com.skt.fido.uaf.tidclient.combolib.client.protocol.asm.AsmRequest;

import java.util.Random;

public class AsmGetRegistrations extends AsmDispatcher {

	public int asmIndex;
	public short protocolVersion;
	public AsmSessionStore infoManager;

	public AsmGetRegistrations(ClientRequestModel context, int asmIndex, short minorVersion, AsmSessionStore infoManager) {
		this.context=context;
		this.asmIndex = asmIndex;
		this.protocolVersion=minorVersion;
		this.infoManager = infoManager;
	}

	@Override
	public AsmRequest createAsmRequest(ProtocolVersion version) {
		AsmRequest asmRequest=new AsmRequest();
		asmRequest.setOperationType(AsmOperationType.GetRegistrations);
		asmRequest.setVersion(version);
		// The index field is set from the short passed in as minorVersion, not from asmIndex.
		asmRequest.setIndex(protocolVersion);
		return asmRequest;
	}

	@Override
	public Object getPayload() {
		return null;
	}

	@Override
	public Intent buildIntent(String requestJson) {
		// asmIndex must already have an entry from AsmGetInfo; the stored intent is reused, so its
		// message extra is overwritten.
		Intent intent=infoManager.models.get(asmIndex).intent;
		intent.putExtra("message", requestJson);		
		return intent;
	}

	@Override
	public int startActivityForRequest(Intent intent) {		
		int requestCode=(new Random(System.currentTimeMillis())).nextInt(Short.MAX_VALUE)+1;		
		context.activity.startActivityForResult(intent, requestCode);		
		return requestCode;		
	}

}
