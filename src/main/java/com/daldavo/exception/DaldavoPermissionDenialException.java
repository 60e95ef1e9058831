/*
 * Checked DRM-agent exception for a denied permission, built with or without a message.
 */
package com.daldavo.exception;

public class DaldavoPermissionDenialException extends DaldavoException {
	private static final long serialVersionUID = 524580207L;
	public DaldavoPermissionDenialException() {
		super();
	}
	public DaldavoPermissionDenialException(String message) {
		super(message);
	}
}
