/*
 * Maps numeric status codes to constants with descriptions. getDescription and messageOf scan the
 * constants in declaration order and fall back to ERR_UNKNOWN's text; getCode and getValue return
 * the same number.
 */
package com.skt.fido.uaf.tidclient.combolib.authenticator.authenticator;

/**
 * Status codes of the client, the ASM and the authenticator, with their descriptions.
 */
public enum ErrorCode {
    OK(0x00, "No error"),
    WAIT_USER_ACTION(0x01, "Waiting for user action"),
    INSECURE_TRANSPORT(0x02, "Insecure transport"),
    USER_CANCELLED(0x03, "User cancelled"),
    UNSUPPORTED_VERSION(0x04, "Unsupported version"),
    NO_SUITABLE_AUTHENTICATOR(0x05, "No suitable authenticator"),
    PROTOCOL_ERROR(0x06, "Protocol error"),
    UNTRUSTED_FACET_ID(0x07, "Untrusted facet id"),
    KEY_DISAPPEARD_PERMANENTLY(0x09, "Key disappeared permanently"),
    AUTHENTICATOR_ACCESS_DENIED(0x0c, "Authenticator access denied"),
    USER_NOT_ENROLLED(0x11, "User not enrolled"),
    /**
     * Shares 0x02 with INSECURE_TRANSPORT, which is declared first, so getDescription(2) returns
     * "Insecure transport" and never this text.
     */
    UAF_ASM_STATUS_ACCESS_DENIED(0x02, "ASM access denied"),
    PIN_FAILURE_COUNT(0x20, "Passcode failure count exceeded"),
    USER_FORCE_CANCEL(0x21, "User force cancel"),
    AUTHORIZE_FAIL(0x22, "Authorization failed"),
    NETWORK_ERROR(0x23, "Network error"),
    ERR_UNKNOWN(0xff, "Unknown error");

    public final int code;
    public final String message;

    ErrorCode(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public int getValue() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    /**
     * The description of the first constant with this code; an unknown code gives ERR_UNKNOWN's.
     */
    public static String getDescription(int code) {
        // Linear scan over the 17 constants; values() returns a fresh array on each call.
        for (ErrorCode errorCode : values()) {
            if (errorCode.code == code) {
                return errorCode.message;
            }
        }
        // Code 0x08 matches no constant, so it gets "Unknown error"; 0xff gives the same text
        // through the loop.
        return ERR_UNKNOWN.message;
    }

    /**
     * Same result as getDescription.
     */
    public static String messageOf(int code) {
        return getDescription(code);
    }
}
