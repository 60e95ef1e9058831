package com.zenvitec.lib.endpoint

/**
 * The servers the SDK talks to.
 */
enum class ServerDomain {
    BASE,
    LOTTERY
}
