package com.skt.fido.uaf.tidclient.uafmessage.transport.protocol;

public class ReturnUAFRequest {

    @Override
    public String toString() {
        // Every value printed is a constant zero or null, since this class holds no state of its
        // own.
        return "ReturnUAFRequest{" +
                "statusCode=" + 0 +
                ", uafRequest='" + (String) null + '\'' +
                ", op='" + (String) null + '\'' +
                ", lifetimeMillis=" + 0L +
                '}';
    }
}
