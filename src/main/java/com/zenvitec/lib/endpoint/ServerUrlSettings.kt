package com.zenvitec.lib.endpoint

/**
 * Base URL of each [ServerDomain]. The host app sets them with [set]; until then every domain
 * points at this machine.
 */
object ServerUrlSettings {

    private const val DEFAULT_URL = "http://127.0.0.1/"

    private val urls = HashMap<ServerDomain, String>()

    @JvmStatic
    fun set(domain: ServerDomain, url: String) {
        synchronized(urls) { urls[domain] = url }
    }

    /**
     * The domain's base URL with [path] appended; [path] may start with a slash.
     */
    @JvmStatic
    @JvmOverloads
    fun get(domain: ServerDomain, path: String = ""): ServerUrl {
        val base = synchronized(urls) { urls[domain] } ?: DEFAULT_URL
        return ServerUrl(base.trimEnd('/') + "/" + path.trimStart('/'))
    }

    data class ServerUrl(val url: String)
}
