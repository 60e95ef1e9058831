/*
 * Exception type that carries a given throwable as its cause.
 */
package com.skt.tid.exception

class WrappedCauseException(e: Throwable) : Throwable(e)
