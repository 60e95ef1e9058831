/*
 * Template for handling one ASM reply: read the envelope, accept it only when its status is OK,
 * then validate, parse, store a non-null result and build the JSON to hand back. Any other status
 * is thrown as an AsmException carrying that status code before the subclass sees the payload.
 */
package com.skt.fido.uaf.tidclient.combolib.client.asm.service;

import com.skt.fido.uaf.tidclient.combolib.client.exception.AsmException;
import com.skt.fido.uaf.tidclient.combolib.client.protocol.asm.AsmEnvelope;
import com.skt.fido.uaf.tidclient.combolib.client.protocol.asm.AsmErrorCode;

public abstract class AsmOperation {

	public abstract AsmEnvelope readMessage();
	public abstract void validateMessage(AsmEnvelope envelope);
	public abstract Object parseResponse(AsmEnvelope envelope); 
	public abstract void storeResult(Object result);
	public abstract String buildResultJson();
	
	public final String execute() {
		AsmEnvelope envelope=readMessage();
		
		short statusCode= envelope.getStatusCode();
		if (statusCode==AsmErrorCode.OK.shortValue()) {
			validateMessage(envelope);
			
			Object resultObj=parseResponse(envelope);
			if (resultObj!=null) {
				storeResult(resultObj);
			}
			return buildResultJson();
		}
		else {
			throw new AsmException(statusCode,true);
		}		
	}

	/**
	 * Same steps as execute, but with the flag false the result is only stored and null is
	 * returned, so results can be gathered before a single build.
	 */
	public final String executeWithResult(boolean handleResultFlg ) {
		AsmEnvelope envelope=readMessage();
		
		short statusCode= envelope.getStatusCode();
		if (statusCode==AsmErrorCode.OK.shortValue()) {
			validateMessage(envelope);
			
			Object resultObj=parseResponse(envelope);
			if (resultObj!=null) {
				storeResult(resultObj);
			}
			if( handleResultFlg){
				return buildResultJson();
			}else{
				return null;
			}
		}
		else {
			throw new AsmException(statusCode,true);
		}		
	}

}
