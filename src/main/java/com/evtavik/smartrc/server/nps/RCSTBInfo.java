/*
 * Serializable record of set-top box versions, identifiers and age-restriction settings, with
 * public fields set directly by other code.
 */
package com.evtavik.smartrc.server.nps;

import java.io.Serializable;

@Deprecated
public class RCSTBInfo implements Serializable {
	
	private static final long serialVersionUID = 2914919308172544009L;

	public String version = null;
	public String sessionID = null;

	public int restrictedAge = -1;
	public int AdultSafetyMode = -1;

	public int resultCode = 0x9999;
	public String resultPhrase = null;

	public String STBSrcAgentVersion = null;
	public String STBUIVersion = null;
	public String STBPatchVersion = null;
	public String STBCD = null;
	public String STBMacAddr = null;
	
	/**
	 * Resets only restrictedAge to its -1 default; AdultSafetyMode, the session and all version
	 * fields keep their values.
	 */
	public void unPairing() {
		restrictedAge = -1;
	}
}
