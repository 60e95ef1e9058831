package com.skt.fido.uaf.tidclient.combolib.client.asm;

import com.skt.fido.uaf.tidclient.combolib.client.asm.model.AsmInfo;
import com.skt.fido.uaf.tidclient.combolib.client.asm.service.AsmDispatcher;
import com.skt.fido.uaf.tidclient.util.Logger2;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * A storage class in which ASM related modules are stored for a client session.
 *
 */
public class AsmSessionStore {

    /**
     * Keyed by ASM index.
     */
    public Map<Integer, AsmInfo> models;

    /**
     * Keyed by the id that sendRequest returns. An empty map means no ASM response is still
     * awaited.
     */
    public Map<Integer, AsmDispatcher> services;

    public int counter;

    public AsmSessionStore() {
        models = null;
        services = null;
        counter = 0;

        // Concurrent maps allow entries to be added and removed from more than one thread without
        // extra locking.
        models = new ConcurrentHashMap<>();

        if(services != null){
            services.clear();
        } else {
            services = new ConcurrentHashMap<>();
        }
    }

    /**
     * Method to clear a session. Removes all authenticator metadata and related
     * instances.
     */
    public void clearSessions() {
        if (models != null) {
            Logger2         .
                    debugWithTag("SKPFIDOClient", "!!! ASM INFO clser (2) : " + models);
            models.clear();
        }
        if (services != null) {
            services.clear();
        }
    }
}
