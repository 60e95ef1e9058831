// Stand-in for the T-ID sign-in SDK's authorize-request parameter values (written here as no registry serves the SDK).
package com.skt.tid.constants

object AuthorizeConstants {
    enum class RESPONSE_TYPE(val value: String) { CODE("code") }

    enum class RESPONSE_MODE(val value: String)

    enum class PROMPT(val value: String)

    enum class GRANT(val value: String) { AUTHORIZATION_CODE("authorization_code") }

    enum class DISPLAY(val value: String) { SCHEME("scheme"), SESSION("session") }

    enum class ACR(val value: String) { POS("pos") }
}
