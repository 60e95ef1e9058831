/*
 * ASM status codes as boxed Short constants: 0 success, 1 general failure, 2 malformed message.
 */
package com.skt.fido.uaf.tidclient.combolib.client.protocol.asm;

/**
 * ASM status codes.
 */
public class AsmErrorCode {
    public static final Short OK = 0;
    public static final Short ERROR = 1;
    public static final Short INVALID_MESSAGE = 2;
}
