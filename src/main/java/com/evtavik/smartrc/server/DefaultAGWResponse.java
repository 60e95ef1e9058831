package com.evtavik.smartrc.server;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The fields every AGW gateway reply carries: interface id, version, result code and reason.
 * Subclasses add the fields of their own interface.
 */
public class DefaultAGWResponse implements Serializable {

    @SerializedName("IF")
    private String interfaceName;

    @SerializedName("ver")
    private String interfaceVersion;

    @SerializedName("result")
    private String result;

    @SerializedName("reason")
    private String reason;

    public String getInterfaceName() {
        return interfaceName;
    }

    public void setInterfaceName(String interfaceName) {
        this.interfaceName = interfaceName;
    }

    public String getInterfaceVersion() {
        return interfaceVersion;
    }

    public void setInterfaceVersion(String interfaceVersion) {
        this.interfaceVersion = interfaceVersion;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    /** Success requires the exact result "0000". */
    public boolean isSuccess() {
        return "0000".equals(result);
    }
}
