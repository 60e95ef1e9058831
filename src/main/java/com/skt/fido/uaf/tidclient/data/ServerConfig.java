package com.skt.fido.uaf.tidclient.data;

/**
 * Base URL of the server.
 */
public class ServerConfig {

    /**
     * The field is not final, so it can be reassigned at runtime.
     */
    public static String baseUrl = "https://api-test.example";
}
