package com.skt.fido.uaf.tidclient.combolib.authenticator.authenticator.obj;

/**
 * The registration and signature counters of a key.
 */
public class Counters {
    public long regCounter;
    public long signCounter;

    public Counters(long regCounter, long signCounter) {
        this.regCounter = regCounter;
        this.signCounter = signCounter;
    }
}
