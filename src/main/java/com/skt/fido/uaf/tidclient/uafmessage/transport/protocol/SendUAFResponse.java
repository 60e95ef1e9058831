/*
 * Pairs a UAF response string with its context; both are set in the constructor but stay public
 * and mutable, and toString prints them for logging.
 */
package com.skt.fido.uaf.tidclient.uafmessage.transport.protocol;

public class SendUAFResponse {

    public String uafResponse;
    public String context;

    public SendUAFResponse(String uafResponse, String context) {
        this.uafResponse = uafResponse;
        this.context = context;
    }

    @Override
    public String toString() {
        return "SendUAFResponse{" +
                "uafResponse='" + uafResponse + '\'' +
                ", context='" + context + '\'' +
                '}';
    }
}
