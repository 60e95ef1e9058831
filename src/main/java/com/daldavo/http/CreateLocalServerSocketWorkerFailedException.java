/*
 * Exception type for failing to create a local server socket worker, built with no message or
 * cause.
 */
package com.daldavo.http;

import com.daldavo.exception.DaldavoException;

public class CreateLocalServerSocketWorkerFailedException extends DaldavoException {
	private static final long serialVersionUID = -2084337917163018204L;
	public CreateLocalServerSocketWorkerFailedException () {
		super();
	}
}
