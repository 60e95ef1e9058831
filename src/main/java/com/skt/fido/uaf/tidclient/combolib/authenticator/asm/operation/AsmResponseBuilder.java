package com.skt.fido.uaf.tidclient.combolib.authenticator.asm.operation;

/**
 * An ASM response as the ASM sends it: status code, response data and extensions.
 */
public class AsmResponseBuilder<T> {
    public int statusCode;
    public T responseData;
    public Object exts;

    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }

    public void setResponseData(T responseData) {
        this.responseData = responseData;
    }

    public void setExts(Object exts) {
        this.exts = exts;
    }
}
