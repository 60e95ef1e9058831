/*
 * Builds a string of the requested length, each character drawn uniformly from 62 digits and
 * letters by one shared Random; zero or a negative length gives an empty string.
 */
package com.daldavo.etc;

import java.util.Random;

public class RandomStringGenerator{
	private static final String ALPHABET =
			"1234567890ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz";
	private static final int N = ALPHABET.length();

	private static final Random random = new Random();

	public static String randomString(final int length) {
		final StringBuilder builder = new StringBuilder(24);

		for (int i = 0; i < length; i++) {
			builder.append(ALPHABET.charAt(random.nextInt(N)));
		}

		return builder.toString();
	}
}
