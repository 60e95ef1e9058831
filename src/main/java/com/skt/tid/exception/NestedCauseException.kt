/*
 * Exception type whose only constructor takes the wrapped cause.
 */
package com.skt.tid.exception

class NestedCauseException(e: Throwable) : Throwable(e)
