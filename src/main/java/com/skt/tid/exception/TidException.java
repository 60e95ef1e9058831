/*
 * Declares an empty checked throwable type that adds no fields or behaviour.
 */
package com.skt.tid.exception;

public final class TidException extends Throwable {}
