/*
 * Base data object whose toString lists its values through ObjectDumper.dumpGetters.
 */
package com.skt.fido.uaf.tidclient.uafmessage.transport.common;

import com.skt.fido.uaf.tidclient.util.ObjectDumper;

public class ProtocolObject {
    public ProtocolObject() {
    }

    @Override
    public String toString() {
        return ObjectDumper.dumpGetters(this);
    }
}
