/*
 * Holds the operation and context of a request for a UAF message, with a toString for logging.
 */
package com.skt.fido.uaf.tidclient.uafmessage.transport.protocol;

public class GetUAFRequest {

    public String op;

    public String context;

    // previousOp is accepted but not stored
    public GetUAFRequest(String op, String previousOp, String context) {
        this.op = op;
        this.context = context;
    }

    @Override
    public String toString() {
        // previousRequest is always printed as null, since no field holds that value.
        return "GetUAFRequest{" +
                "op='" + op + '\'' +
                ", previousRequest='" + (String) null + '\'' +
                ", context='" + context + '\'' +
                '}';
    }
}
