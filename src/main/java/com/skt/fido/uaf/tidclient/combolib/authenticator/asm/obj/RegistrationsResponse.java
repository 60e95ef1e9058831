package com.skt.fido.uaf.tidclient.combolib.authenticator.asm.obj;

import java.util.List;

/**
 * The response data of an ASM GetRegistrations request.
 */
public class RegistrationsResponse {
    public List<Registration> appRegs;
}
