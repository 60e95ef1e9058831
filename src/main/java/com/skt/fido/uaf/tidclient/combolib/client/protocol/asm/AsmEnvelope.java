package com.skt.fido.uaf.tidclient.combolib.client.protocol.asm;

/**
 * An ASM response: status code and the response data.
 */
public class AsmEnvelope<T> {
    public short statusCode;
    public T responseData;

    public short getStatusCode() {
        return statusCode;
    }

    public T getPayload() {
        return responseData;
    }
}
