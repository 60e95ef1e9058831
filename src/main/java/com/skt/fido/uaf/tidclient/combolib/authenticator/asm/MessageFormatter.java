/*
 * Concatenates text, an integer and more text; for example, ("a = '", 3, "'") gives a = '3'.
 */
package com.skt.fido.uaf.tidclient.combolib.authenticator.asm;

public final class MessageFormatter {

	public static String joinClause(String fixedMessage, int code, String endMarker) {
		return new StringBuilder(fixedMessage)
				.append(code)
				.append(endMarker)
				.toString();
	}
}
