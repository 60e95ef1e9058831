/*
 * An ASM request filled in through setters and read back through getters.
 */
package com.skt.fido.uaf.tidclient.combolib.client.protocol.asm;

import com.skt.fido.uaf.tidclient.combolib.client.protocol.ProtocolVersion;

/**
 * An ASM request, as the client sends it and the ASM reads it.
 */
public class AsmRequest {
    public AsmOperationType requestType;
    public ProtocolVersion asmVersion;
    /**
     * Boxed so a request with no authenticator chosen leaves it null; setIndex boxes its int.
     */
    public Integer authenticatorIndex;
    public Object args;

    public void setOperationType(AsmOperationType requestType) {
        this.requestType = requestType;
    }

    public void setVersion(ProtocolVersion asmVersion) {
        this.asmVersion = asmVersion;
    }

    public void setIndex(int authenticatorIndex) {
        this.authenticatorIndex = authenticatorIndex;
    }

    public void setPayload(Object args) {
        this.args = args;
    }

    /**
     * Checks only the type: a request with a type but no version, index or args still counts as
     * valid.
     */
    public boolean isValid() {
        return requestType != null;
    }

    public AsmOperationType getRequestType() {
        return requestType;
    }

    public Object getArgs() {
        return args;
    }

    public Integer getAuthenticatorIndex() {
        return authenticatorIndex;
    }
}
