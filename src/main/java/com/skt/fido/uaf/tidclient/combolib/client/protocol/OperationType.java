package com.skt.fido.uaf.tidclient.combolib.client.protocol;

/**
 * The "op" of a UAF message header.
 */
public enum OperationType {
    Reg, Auth, Dereg
}
