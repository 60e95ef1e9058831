/*
 * Generic strategy for turning an input stream into a parsed value of type T.
 */
package com.evtavik.nads.internal.sdk.vast;

import java.io.InputStream;

public interface VastParser<T> {
    T parse(InputStream input);
}
