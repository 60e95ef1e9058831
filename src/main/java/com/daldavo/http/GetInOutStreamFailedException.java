/*
 * Exception type for failing to obtain input or output streams, built with no message or cause.
 */
package com.daldavo.http;

import com.daldavo.exception.DaldavoException;

public class GetInOutStreamFailedException extends DaldavoException {
	private static final long serialVersionUID = -6171542682266537648L;
	public GetInOutStreamFailedException () {
		super();
	}
}
