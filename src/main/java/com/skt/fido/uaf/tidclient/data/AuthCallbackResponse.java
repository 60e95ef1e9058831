/*
 * Adds a callback code, access token and client id to the error fields of ErrorResponse2. Both
 * constructors pass the ErrorCode's numeric code as the status code.
 */
package com.skt.fido.uaf.tidclient.data;

import com.skt.fido.uaf.tidclient.combolib.authenticator.authenticator.ErrorCode;

/**
 *
 * declare Server Response Data
 *
 *
 */
public class AuthCallbackResponse extends ErrorResponse2 {

    public String callbackCode;
    public String accessToken;
    public String clientId;

    public AuthCallbackResponse(ErrorCode errorCode) {
        // With a null message the parent returns right after storing the status, so the error
        // fields stay empty strings.
        super(errorCode.getCode(), null);
    }

    public AuthCallbackResponse(ErrorCode errorCode, String message) {
        super(errorCode.getCode(), message);
    }

    @Override
    public String toString() {
        String str = super.toString() + "\n";
        str += "CallBack Code : " + callbackCode + "\n";
        str += "access Token : " + accessToken + "\n";
        str += "client Id " + clientId;
        return str;
    }
}
