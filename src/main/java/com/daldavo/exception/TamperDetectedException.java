package com.daldavo.exception;

/**
 * Thrown when the device-information interface finds the app or device tampered with.
 */
public class TamperDetectedException extends DrmInfoInterfaceException {
	private static final long serialVersionUID = 6120458811372905190L;
	public TamperDetectedException() {
		super();
	}
	public TamperDetectedException(String message) {
		super(message);
	}
}
