/*
 * An unchecked exception that the SAX parser throws to wrap configuration, XML and I/O failures.
 */
package com.evtavik.nads.internal.sdk.vast

class VastParserException : RuntimeException {

    constructor() : super()

    constructor(message: String, cause: Throwable) : super(message, cause)
}
