/*
 * Device-info failure that carries an int return code alongside the usual message and cause. Every
 * one of the four constructors takes that code and stores it unchanged for getErrorCode. The class
 * extends DrmInfoInterfaceException rather than DaldavoException directly.
 */
package com.daldavo.exception;

public class GetDeviceInfoFailedException extends DrmInfoInterfaceException {
	private static final long serialVersionUID = -7913075847295539270L;
	private final int mRetCode;
	public int getErrorCode(){return mRetCode;}
	
	public GetDeviceInfoFailedException(int retCode) {
		super();
		mRetCode = retCode;
	}
	public GetDeviceInfoFailedException(String message, int retCode) {
		super(message);
		mRetCode = retCode;
	}
	public GetDeviceInfoFailedException(String message, Throwable cause, int retCode) {
		super(message, cause);
		mRetCode = retCode;
	}
	public GetDeviceInfoFailedException(Throwable cause, int retCode) {
		super(cause);
		mRetCode = retCode;
	}
}
