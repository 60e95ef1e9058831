/*
 * Extends the pairing record with login session data. Pairing copies a pairing response into this
 * object, and unPairing clears the pairing identity while leaving the session, client and address
 * fields as they are.
 */
package com.evtavik.smartrc.server.nps;

import android.graphics.drawable.Drawable;

import java.io.Serializable;

@Deprecated
public class RCLoginInfo extends RCPairingInfo implements Serializable{
	private static final long serialVersionUID = 3097588359912901008L;

	public String sessionId = null;
	public Drawable charImage = null;

	public String loginMsg = null;
	public String loginAction = null;
	public String readableClientId = null;
	
	/**
	 * 전달받은 페어링 정보를 복사한다.
	 *
	 * @param response
	 */
	public void Pairing(RCPairingInfo response) {
		this.version = response.version;
		clientId = response.clientId;
		clientType = response.clientType;
		resultCode = response.resultCode;
		resultPhrase = response.resultPhrase;
		pairingStatus = response.pairingStatus;
		pairingId = response.pairingId;
		charName = response.charName;
		charImageBinary = response.charImageBinary;
		charImageURL = response.charImageURL;
		stbId = response.stbId;
		charId = response.charId;
		ip = response.ip;
		port = response.port;
		// pairingId, charId, stbId 가 모두 있으면 페어링 상태로 지정
		if (!(pairingId == null) & (!((charId == null)|(stbId == null)))) {
			pairingStatus = 1;
		}
	}
	
	public void unPairing() {
		charName = "";
		charImage = null;
		charId = null;
		stbId = null;
		pairingId = null;
		pairingStatus = 0;
		
		readableClientId = null;
	}
}
