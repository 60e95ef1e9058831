/*
 * Exception type for a failed length query, built with no message or cause.
 */
package com.daldavo.asset;

import com.daldavo.exception.DaldavoException;

public class GetLengthErrorException extends DaldavoException {
	private static final long serialVersionUID = -955262749013818812L;
	public GetLengthErrorException () {
		super();
	}
}
