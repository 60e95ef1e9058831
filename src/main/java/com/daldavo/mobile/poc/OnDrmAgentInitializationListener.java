/*
 * A callback pair for agent start-up; DrmAgent's constructor calls OnInitialization after a
 * successful native setup.
 */
package com.daldavo.mobile.poc;

public interface OnDrmAgentInitializationListener {
	public void OnInitialization();
	
	public void OnError(String errorCode);
}
