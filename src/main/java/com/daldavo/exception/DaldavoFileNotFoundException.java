/*
 * Checked DRM-agent exception for a file that cannot be found, built with or without a message.
 */
package com.daldavo.exception;

public class DaldavoFileNotFoundException extends DaldavoException {
	private static final long serialVersionUID = 183975355L;
	public DaldavoFileNotFoundException() {
		super();
	}
	public DaldavoFileNotFoundException(String message) {
		super(message);
	}
}
