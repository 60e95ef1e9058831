/*
 * Sits between DaldavoException and TamperDetectedException, so one catch covers every
 * device-information failure. Its constructors accept a message, a cause or both.
 */
package com.daldavo.exception;

/**
 * Failures reported by the device-information interface.
 */
public class DrmInfoInterfaceException extends DaldavoException {
	private static final long serialVersionUID = -3359270127780472317L;
	public DrmInfoInterfaceException() {
		super();
	}
	public DrmInfoInterfaceException(String message) {
		super(message);
	}
	public DrmInfoInterfaceException(String message, Throwable cause) {
		super(message, cause);
	}
	public DrmInfoInterfaceException(Throwable cause) {
		super(cause);
	}
}
