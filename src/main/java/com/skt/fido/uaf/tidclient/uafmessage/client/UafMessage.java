/*
 * Holds a UAF protocol message string with optional additional data; toString prints both, quoting
 * the message, e.g. UAFMessage{uafProtocolMessage='x', additionalData=null}.
 */
package com.skt.fido.uaf.tidclient.uafmessage.client;

import com.skt.fido.uaf.tidclient.StringBuilders;

public class UafMessage {
    public String uafProtocolMessage;
    public Object additionalData;

    @Override
    public String toString() {
        return StringBuilders.newBuilder("UAFMessage{")
                .append("uafProtocolMessage='").append(uafProtocolMessage).append('\'')
                .append(", additionalData=").append(additionalData)
                .append('}')
                .toString();
    }
}
