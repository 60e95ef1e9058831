package com.skt.tid.exception

/**
 * @param e 발생된 예외.
 */
class ChainedException(e: Throwable) : Throwable(e)
