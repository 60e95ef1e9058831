/*
 * Exception type for a range format that is not supported, built with no message or cause.
 */
package com.daldavo.http.parser;

import com.daldavo.exception.DaldavoException;

public class UnsupportedRangeFormatException extends DaldavoException{
	private static final long serialVersionUID = -8752754849246190273L;
	public UnsupportedRangeFormatException(){
		super();
	}
}
