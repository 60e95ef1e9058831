package com.skt.fido.uaf.tidclient.combolib.client.protocol.asm;

/**
 * The requestType of an ASM request.
 */
public enum AsmOperationType {
    GetInfo, Register, Authenticate, Deregister, GetRegistrations, OpenSettings
}
