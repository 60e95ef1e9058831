/*
 * Serializable context for a UAF operation; the constructor keeps only username and device info,
 * leaving transactionId, packageName and aaid for callers to set through the public fields.
 */
package com.skt.fido.uaf.tidclient.uafmessage.transport.common;

import com.skt.fido.uaf.tidclient.StringBuilders;

import java.io.Serializable;
import java.util.ArrayList;

public class UafContext implements Serializable {
    public String username;
    public String transactionId;
    public String packageName;
    public ArrayList<String> aaid;
    public DeviceInfo2 deviceInfo;

    /**
     * @param context     unused
     * @param username    username
     * @param policyId    unused
     * @param deviceInfo  device info
     * @param transaction unused
     */
    public UafContext(String context, String username, Integer policyId, DeviceInfo2 deviceInfo, String transaction) {
        this.username = username;
        this.deviceInfo = deviceInfo;
    }

    @Override
    public String toString() {
        // policyID, transactionData and transactions always print as null, as the class holds no
        // such values; the other fields print as set, with deviceInfo using DeviceInfo2's own
        // toString.
        return StringBuilders.newBuilder("UAFContext{")
                .append("username='").append(username).append('\'')
                .append(", policyID=").append((Object) null)
                .append(", transactionData='").append((String) null).append('\'')
                .append(", deviceInfo='").append(deviceInfo).append('\'')
                .append(", transactionID='").append(transactionId).append('\'')
                .append(", transactions='").append((Object) null).append('\'')
                .append(", aaid='").append(aaid).append('\'')
                .append(", packageName='").append(packageName).append('\'')

                .append('}')
                .toString();
    }
}
