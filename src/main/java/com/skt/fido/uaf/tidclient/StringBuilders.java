/*
 * Creates a StringBuilder already holding the given text, ready for chained appends.
 */
package com.skt.fido.uaf.tidclient;

public final class StringBuilders {
    public static StringBuilder newBuilder(String content) {
        return new StringBuilder().append(content);
    }
}
