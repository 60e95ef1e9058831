/*
 * A callback that receives an error code string; each DrmAsset and its native sessions keep one.
 */
package com.daldavo.mobile.poc;

public interface OnDrmAgentErrorListener {
	public void onError(String errorCode);
}
