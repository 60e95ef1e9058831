/*
 * Exception type for a read failure, built with no message or cause.
 */
package com.daldavo.asset;

import com.daldavo.exception.DaldavoException;

public class ReadErrorException extends DaldavoException {
	private static final long serialVersionUID = -4133615264647395602L;
	public ReadErrorException () {
		super();
	}
}
