/*
 * Holds a message string with a callback URL; toString lists only the public get methods this
 * class declares, through ObjectDumper.dumpGetters.
 */
package com.skt.fido.uaf.tidclient.uafmessage.transport.protocol;

import com.skt.fido.uaf.tidclient.util.ObjectDumper;

public class ProtocolMessage {

    public String message;
    public String callbackUrl;

    @Override
    public String toString() {
        return ObjectDumper.dumpGetters(this);
    }
}
