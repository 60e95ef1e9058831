/*
 * Exception type signalling use before initialization, built with no message or cause.
 */
package com.daldavo.http;

import com.daldavo.exception.DaldavoException;

public class NotInitializedException extends DaldavoException {
	private static final long serialVersionUID = -7529649494340762547L;
	public NotInitializedException () {
		super();
	}
}
