package com.lantalia.media;

/**
 * Holds a raw byte payload.
 */
public final class PayloadHolder {
    private byte[] bytes;

    /**
     * Constructor for PayloadHolder.
     *
     * @param bytes a byte array from which this object will be created.
     */
    public PayloadHolder(byte[] bytes) {
        // Stores the caller's array without copying, so later changes to it show through getBytes.
        // null is accepted.
        this.bytes = bytes;
    }

    /**
     * Retrieves the byte array associated with this object.
     *
     * @return The byte array associated with this object.
     */
    public byte[] getBytes() {
        return bytes;
    }

}
