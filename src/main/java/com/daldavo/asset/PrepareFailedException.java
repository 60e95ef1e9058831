/*
 * Exception type for a failed prepare step, built with no message or cause.
 */
package com.daldavo.asset;

import com.daldavo.exception.DaldavoException;

public class PrepareFailedException extends DaldavoException {
	private static final long serialVersionUID = -1356952525632934699L;
	public PrepareFailedException () {
		super();
	}
}
