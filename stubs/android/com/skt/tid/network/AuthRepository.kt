// The T-ID SDK's server selection, written here as no registry serves the SDK: a server name's sign-in zone.
package com.skt.tid.network

object AuthRepository {
    enum class SERVER(val zone: String) { STG("stg-auth"), PROD("auth") }

    /** The zone of a T-ID host ("stg-auth" or "auth") for a server name as given in a path. */
    @JvmStatic
    fun getServerZoneByPath(path: String?): String =
        SERVER.values().firstOrNull { it.name.equals(path, true) }?.zone ?: SERVER.PROD.zone
}
