/*
 * Exception type that wraps a cause or is created without one.
 */
package com.skt.tid.exception

class DefaultWrapException : Throwable {
    constructor(e: Throwable) : super(e)
    constructor() : super()
}
