/*
 * Plain serializable record of one pairing response, with public fields set directly by other
 * code.
 */
package com.evtavik.smartrc.server.nps;

import java.io.Serializable;

@Deprecated
public class RCPairingInfo implements Serializable {
	private static final long serialVersionUID = -4449015488147219228L;

	public String version = null;
	public String clientId = null;
	public String clientType = null;
	public int resultCode = 0x9999;
	public String resultPhrase = null;
	
	/**
	 * -1 marks a record whose status nothing has set yet; RCLoginInfo writes 1 when paired and 0
	 * after unpairing.
	 */
	public int pairingStatus = -1;
	public String pairingId = null;
	public String charName = null;
	public String charImageBinary = null;
	public String charImageURL = null;
	
	public String stbId = null;
	public String charId = null;
	public String ip = null;
	public String port = null;
}
