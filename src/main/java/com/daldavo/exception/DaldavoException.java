/*
 * Its four constructors pass message and cause straight to Exception, so callers can wrap
 * lower-level failures and still catch one type.
 */
package com.daldavo.exception;

/**
 * Base of the DRM agent's checked exceptions.
 */
public class DaldavoException extends Exception {
	private static final long serialVersionUID = 4410823796021435471L;
	public DaldavoException() {
		super();
	}
	public DaldavoException(String message) {
		super(message);
	}
	public DaldavoException(String message, Throwable cause) {
		super(message, cause);
	}
	public DaldavoException(Throwable cause) {
		super(cause);
	}
}
