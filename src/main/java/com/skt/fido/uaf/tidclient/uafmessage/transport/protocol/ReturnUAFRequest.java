/*
 * Holds a status code, UAF request text, operation and lifetime value as public fields filled by
 * whoever builds it; toString prints all four for logging.
 */
package com.skt.fido.uaf.tidclient.uafmessage.transport.protocol;

public class ReturnUAFRequest {
    public int statusCode;
    public String uafRequest;
    public String op;
    public long lifetimeMillis;

    @Override
    public String toString() {
        return "ReturnUAFRequest{" +
                "statusCode=" + statusCode +
                ", uafRequest='" + uafRequest + '\'' +
                ", op='" + op + '\'' +
                ", lifetimeMillis=" + lifetimeMillis +
                '}';
    }
}
