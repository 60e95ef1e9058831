package com.skt.fido.uaf.tidclient.combolib.authenticator.authenticator;

/**
 * The authenticator's registration counter and its per-key signature counters.
 */
public interface CounterStorage {
    long getRegCounter();

    void setRegCounter(long counter);

    long getSignCounter(String keyId);

    void setSignCounter(String keyId, long counter);
}
