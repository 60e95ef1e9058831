/*
 * Asks one ASM, addressed by component name, for its authenticators. buildIntent builds the FIDO
 * operation intent, carrying the JSON message plus the user name and FIDO type extras. It also
 * registers a fresh AsmInfo holding that intent under asmIndex, so later Authenticate, Register
 * and GetRegistrations calls can reuse it. The reply is read back by AsmInfoLoader.
 */
package com.skt.fido.uaf.tidclient.combolib.client.asm.service;

import android.content.ComponentName;
import android.content.Intent;

import com.skt.fido.uaf.tidclient.combolib.client.asm.AsmSessionStore;
import com.skt.fido.uaf.tidclient.combolib.client.asm.model.AsmInfo;
import com.skt.fido.uaf.tidclient.combolib.client.client.model.ClientRequestModel;
import com.skt.fido.uaf.tidclient.combolib.client.protocol.ProtocolVersion;
import com.skt.fido.uaf.tidclient.combolib.client.protocol.asm.AsmOperationType;
import com.skt.fido.uaf.tidclient.combolib.client.protocol.asm.AsmRequest;
import com.skt.fido.uaf.tidclient.util.Logger2;

import java.util.Random;

// ASM_INFO 조회
public class AsmGetInfo extends AsmDispatcher {

	public AsmSessionStore infoManager;
	public ComponentName component;
	/**
	 * Key under which this ASM's AsmInfo is stored and later looked up.
	 */
	public int asmIndex;
	public String userName;
	public String fidoType;
	public String nextFidoType;

	public AsmGetInfo(ClientRequestModel context, ComponentName component, int asmIndex,
			AsmSessionStore infoManager) {
		this.context=context;
		this.component = component;
		this.asmIndex = asmIndex;
		this.infoManager = infoManager;
	}

	@Override
	public AsmRequest createAsmRequest(ProtocolVersion version) {
		AsmRequest asmRequest=new AsmRequest();
		asmRequest.setOperationType(AsmOperationType.GetInfo);
		asmRequest.setVersion(version);
		
		// GetInfo는 index를 설정하지 않음.
		return asmRequest;
	}

	@Override
	public Object getPayload() {
		return null;  // get info request 은 payload 없음
	}

	@Override
	public Intent buildIntent(String uafMessage) {

		Intent intent = new Intent("org.fidoalliance.intent.FIDO_OPERATION");
		intent.addCategory("android.intent.category.DEFAULT");
		intent.setType("application/fido.uaf_asm+json");
		intent.putExtra("message", uafMessage);
		intent.putExtra("userName", userName);
		intent.putExtra("fidoType", fidoType);
		intent.putExtra("nextFidoType", nextFidoType);
		intent.setComponent(component);

		// A new AsmInfo replaces any entry already at asmIndex, dropping its authenticators and
		// registrations until they are loaded again.
		AsmInfo asmInfo = new AsmInfo();
		asmInfo.intent = intent;
		
		Logger2.debugWithTag("FIDOClient","!!! asmIndex :: " + asmIndex + " // asmInfo :: " + asmInfo);
		
		infoManager.models.put(asmIndex, asmInfo);

		if(infoManager.models.size() < 1) {
		    Logger2.debugWithTag("FIDOClient","ASMInfoManager.asmInfos.size is zero");
		}

		return intent;
	}

	@Override
	public int startActivityForRequest(Intent intent) {
		
		// Seeding with the current time and adding one gives a code from 1 to 32767:
		// nextInt(Short.MAX_VALUE) returns 0 to 32766, so a draw of 0 becomes 1.
		int requestCode=(new Random(System.currentTimeMillis())).nextInt(Short.MAX_VALUE)+1;		
		context.activity.startActivityForResult(intent, requestCode);		
		return requestCode;
	}

}
