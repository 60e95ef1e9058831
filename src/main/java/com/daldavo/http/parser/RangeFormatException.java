/*
 * Exception type for a malformed range value, built with no message or cause.
 */
package com.daldavo.http.parser;

import com.daldavo.exception.DaldavoException;

public class RangeFormatException extends DaldavoException{
	private static final long serialVersionUID = 7729598397424008021L;
	public RangeFormatException(){
		super();
	}
}
