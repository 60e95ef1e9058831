/*
 * Holds a UAF message's operation header as public fields read through getters; appID alone has a
 * setter, so callers can replace it in place.
 */
package com.skt.fido.uaf.tidclient.combolib.client.protocol;

import java.util.List;

/**
 * Header of a UAF protocol message (operationHeader).
 */
public class UafHeader {
    public ProtocolVersion upv;
    public OperationType op;
    public String appID;
    public String serverData;
    /**
     * Extensions, each an id with its data string; null when never assigned.
     */
    public List<RequestMessage> exts;

    public ProtocolVersion getUpv() {
        return upv;
    }

    public OperationType getOp() {
        return op;
    }

    public String getAppId() {
        return appID;
    }

    public void setAppId(String appID) {
        this.appID = appID;
    }

    public String getServerData() {
        return serverData;
    }

    public List<RequestMessage> getExts() {
        return exts;
    }
}
