/*
 * Checked DRM-agent exception for a bad argument; it offers message-only and empty constructors,
 * with no cause.
 */
package com.daldavo.exception;

public class DaldavoInvalidParameterException extends DaldavoException {
	private static final long serialVersionUID = 265310742L;
	public DaldavoInvalidParameterException() {
		super();
	}
	public DaldavoInvalidParameterException(String message) {
		super(message);
	}
}
