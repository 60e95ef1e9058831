/*
 * Wraps a GetRegistrations answer's list of app registrations; null until the field is assigned.
 */
package com.skt.fido.uaf.tidclient.combolib.client.protocol.asm;

import java.util.List;

/**
 * ASM GetRegistrations response data.
 */
public class GetRegistrationsResponse {
    public List<AsmRegistration> appRegs;

    public List<AsmRegistration> getRegistrations() {
        return appRegs;
    }
}
