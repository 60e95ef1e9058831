package com.skt.fido.uaf.tidclient.combolib.client.protocol;

/**
 * UAF protocol version (upv): major and minor number.
 */
public class ProtocolVersion {
    public Short major;
    public Short minor;

    public ProtocolVersion(short major, short minor) {
        this.major = major;
        this.minor = minor;
    }

    public Short getMajor() {
        return major;
    }

    public Short getMinor() {
        return minor;
    }

    /**
     * Sets the major number when none is set yet, otherwise the minor one.
     */
    public void setVersion(short version) {
        if (major == null) {
            major = version;
        } else {
            minor = version;
        }
    }
}
