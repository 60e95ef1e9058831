/*
 * Holds one authenticator from an ASM GetInfo answer as public fields; each getter returns a field
 * as is, except getProtocolVersion.
 */
package com.skt.fido.uaf.tidclient.combolib.client.protocol.asm;

import com.skt.fido.uaf.tidclient.combolib.client.protocol.ProtocolVersion;

/**
 * One authenticator of an ASM GetInfo response.
 */
public class AsmAuthenticatorInfo {
    public int authenticatorIndex;
    public ProtocolVersion asmVersions;
    public boolean isUserEnrolled;
    public String aaid;
    public String title;
    public String description;
    public String icon;

    public boolean isUpdated() {
        return isUserEnrolled;
    }

    public int getIndex() {
        return authenticatorIndex;
    }

    public String getAaid() {
        return aaid;
    }

    public short getProtocolVersion() {
        // Only the minor part survives, and a missing version reads as 0: a version with minor 1
        // gives 1, a null one gives 0.
        return asmVersions == null ? 0 : asmVersions.getMinor();
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getIcon() {
        return icon;
    }
}
