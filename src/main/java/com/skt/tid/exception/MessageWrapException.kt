/*
 * Exception type built either from a message or from a cause.
 */
package com.skt.tid.exception

class MessageWrapException : Throwable{
    constructor(message: String) : super(message)
    constructor(e: Throwable) : super(e)
}
