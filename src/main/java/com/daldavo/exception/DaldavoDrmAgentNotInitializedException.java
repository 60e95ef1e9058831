/*
 * Checked DaldavoException signalling that the DRM agent was used before it was initialized, with
 * an optional message.
 */
package com.daldavo.exception;

public class DaldavoDrmAgentNotInitializedException extends DaldavoException {
	private static final long serialVersionUID = 797732345L;
	public DaldavoDrmAgentNotInitializedException() {
		super();
	}
	public DaldavoDrmAgentNotInitializedException(String message) {
		super(message);
	}
}
