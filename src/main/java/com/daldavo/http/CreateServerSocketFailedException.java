/*
 * Exception type for failing to create a server socket, built with no message or cause.
 */
package com.daldavo.http;

import com.daldavo.exception.DaldavoException;

public class CreateServerSocketFailedException extends DaldavoException {
	private static final long serialVersionUID = -3224511309861809559L;
	public CreateServerSocketFailedException () {
		super();
	}
}
